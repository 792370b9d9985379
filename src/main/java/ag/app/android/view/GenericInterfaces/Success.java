package ag.app.android.view.GenericInterfaces;

import ag.app.android.mvp.View;

//Generic interface for showing a success message
public interface Success extends View {

    /**
     * Counterpart to Error.showError for a completed action.
     */
    void showSuccess(String message);
}
