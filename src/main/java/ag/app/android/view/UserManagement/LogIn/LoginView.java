/*
 * Defines what the login flow asks of its screen: the bookings navigation, button loading, phone
 * setup and the unknown-user case.
 */
package ag.app.android.view.UserManagement.LogIn;

import ag.app.android.mvp.View;

public interface LoginView extends View, ag.app.android.view.GenericInterfaces.Error {

    void goToAllBookings();

    void showLoginButtonLoading();

    void hideLoginButtonLoading();

    void setupPhoneEdit(String phoneNumber);

    void userDoesNotExist();

}
