package ag.app.android.view.UserManagement.SignUp;

import ag.app.android.mvp.View;

/**
 * View for the create-user step. showLoginScreen is the fallback after repeated login failures.
 */
public interface CreateUserView extends View, ag.app.android.view.GenericInterfaces.Error {

    /**
     * Hide the loading indicator
     */
    void hideLoading();

    /**
     * Tell the view that the user has successfully logged in
     */
    void userLoggedIn();

    /**
     * Show the login screen to the user
     */
    void showLoginScreen();
}
