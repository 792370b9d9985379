package ag.app.android.view.GenericInterfaces;

import ag.app.android.mvp.View;

//Generic interface for showing error views
public interface Error extends View {

    /**
     * Receives either a localized string or the server's own error message.
     */
    void showError(String message);
}
