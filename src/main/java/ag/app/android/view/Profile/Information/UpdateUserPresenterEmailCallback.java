/*
 * Handles the result of an email API call. On success it sets the returned Email's address to the
 * one the call was made with, appends it to the user's email list and saves the user as the
 * current user through the presenter's preferences. The error callbacks do nothing.
 */
package ag.app.android.view.Profile.Information;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.Model.User.Email;
import ag.app.android.Model.User.User;
import ag.app.android.Utils.Utils;

import java.util.ArrayList;
import java.util.List;

public final class UpdateUserPresenterEmailCallback extends ApiCallback<Email> {

    private final UpdateUserPresenter presenter;
    private final User user;
    private final String email;

    UpdateUserPresenterEmailCallback(UpdateUserPresenter presenter, User user, String email) {
        this.presenter = presenter;
        this.user = user;
        this.email = email;
    }

    @Override
    public void onSuccess(Email result) {
        User user = this.user;
        try {
            List<Email> emails = user.getEmails();

            // A null or empty list is replaced by a new one, so a user with no emails ends up with
            // exactly one.
            if (Utils.isCollectionEmpty(emails)) {
                emails = new ArrayList<>();
            }

            // The stored entry always carries the address given to this callback, whatever address
            // the response held.
            result.setEmail(email);
            emails.add(result);
            user.setEmails(emails);

            presenter.preferences.setCurrentUser(user);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(ApiError error) {
    }

    @Override
    public void onCustomServerError(ServerErrorResponse errorResponse) {
    }
}
