package ag.app.android.view.GenericInterfaces;

import ag.app.android.mvp.View;

//Generic interface for showing the loader above a view
public interface Loading extends View {

    /**
     * Shows the loader above the view while work is pending; hideLoading removes it.
     */
    void showLoading();

    void hideLoading();
}
