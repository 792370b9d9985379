/*
 * Sends the email requests for one user through V2UserApi and copies each success into the user
 * object stored through Preferences. The fragment must set user before any call, and email before
 * delete or resend, because callbacks read these fields again later. Results reach the attached
 * view as success or error messages and loading changes. changesHasOccurred records an add or a
 * delete so the fragment can report it on destroy. A successful add can chain a second request
 * that makes the new email primary.
 */
package ag.app.android.view.Profile.Email;

import ag.app.android.Control.Preferences;
import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Integration.api.V2UserApi;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.Model.User.AddEmailRequest;
import ag.app.android.Model.User.Email;
import ag.app.android.Model.User.User;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.mvp.BasePresenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ag.app.android.Utils.ConnectivityUtils;

public final class EmailPresenter extends BasePresenter<EmailView> {

    @Inject
    public V2UserApi v2UserApi;
    @Inject
    public Context context;
    @Inject
    public Preferences preferences;
    public final String TAG = "EmailPresenter";
    /**
     * user is the signed-in user whose email list is edited. email is the address being shown, and
     * it is null in add mode.
     */
    public User user;
    public Email email;

    /**
     * Read by the fragment in onDestroy. Nothing resets it once it is true.
     */
    public boolean changesHasOccurred = false;

    @Inject
    public EmailPresenter() {

    }

    /**
     * Drops the error when no view is attached, so callbacks can call it without checking first.
     */
    public void showError(String message) {
        if (isViewAttached()) {
            getView().showError(message);
        }
    }

    /**
     * Posts the typed address with the user id. On success it appends the returned Email to the
     * user's stored list and may chain makeEmailPrimary. Loading then ends in that chained call
     * rather than here.
     */
    void addEmail(String email, boolean isPrimary) {
        v2UserApi.addEmail(
            new AddEmailRequest(email, this.user.getUserId())
        ).enqueue(new ApiCallback<Email>() {
            @Override
            public void onSuccess(Email newEmail) {
                changesHasOccurred = true;
                try {
                    // The message is shown before the list is updated. A later exception is only
                    // printed, so the user can see success while the stored list stays unchanged.
                    String message = context.getString(R.string.profile_addEmailSuccess, email);
                    if (isViewAttached()) {
                        getView().showSuccess(message);
                    }
                    List<Email> emails = user.getEmails();
                    // An empty list from the user is replaced by a new list, so the add below
                    // always has a list to add to.
                    if (Utils.isCollectionEmpty(emails)) {
                        emails = new ArrayList<>();
                    }
                    // The typed address overwrites the address in the response body before the
                    // email is stored.
                    newEmail.setEmail(email);
                    emails.add(newEmail);
                    user.setEmails(emails);
                    preferences.setCurrentUser(user);
                    // Example: a user with no emails adds one, the size becomes 1, and it is made
                    // primary even when the switch is off. The success message was already shown,
                    // so showMessage is false.
                    if (emails.size() == 1 || isPrimary) {
                        makeEmailPrimary(newEmail.getId(), false);
                    } else {
                        getView().hideLoading();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiError t) {
                if (isViewAttached()) {
                    Log.e(TAG, "", t);
                    // Status 409 means the server already has this address. Every other ApiError
                    // is reported as an unreachable network.
                    if (t.getCode() == 409) {
                        showError(context.getString(R.string.profile_emailAlreadyAdded));
                    } else {
                        showError(context.getString(R.string.common_networkNotReachable));
                    }
                    getView().hideLoading();
                }
            }

            @Override
            public void onCustomServerError(ServerErrorResponse customErrorResponse) {
                if (isViewAttached()) {
                    showError(customErrorResponse.getDescription());
                }
            }
        });
    }

    public void resendConfirmationEmail() {
        // Without a non-empty address, no request is sent.
        if (this.email != null && this.email.getEmail() != null && !TextUtils.isEmpty(this.email.getEmail())) {
            v2UserApi.resendConfirmationMail(
                this.email.getEmail()
            ).enqueue(new ApiCallback<Void>() {
                @Override
                public void onSuccess(Void response) {
                    // The success text reuses the add-email message with the current address.
                    String message = context.getString(R.string.profile_addEmailSuccess, email.getEmail());
                    if (isViewAttached()) {
                        getView().showSuccess(message);
                    }
                }

                @Override
                public void onError(ApiError t) {
                    Log.e(TAG, "", t);
                    // A failure while connected gets the rateHotelDialog_error string. Only an
                    // offline failure gets the network message.
                    if (ConnectivityUtils.isConnected(context)) {
                        showError(context.getString(R.string.rateHotelDialog_error));
                    } else {
                        showError(context.getString(R.string.common_networkNotReachable));
                    }
                }

                @Override
                public void onCustomServerError(ServerErrorResponse customErrorResponse) {
                    showError(customErrorResponse.getDescription());
                }
            });
        }
    }

    /**
     * Marks emailId as primary on the server and then in the stored list. With showMessage false,
     * only the loading state is ended.
     */
    void makeEmailPrimary(String emailId, boolean showMessage) {
        this.v2UserApi.makeEmailPrimary(
            this.user.getUserId(),
            emailId
        ).enqueue(new ApiCallback<Void>() {
            @Override
            public void onSuccess(Void response) {
                if (!Utils.isCollectionEmpty(user.getEmails())) {
                    List<Email> emails = user.getEmails();
                    for (Email email : user.getEmails()) {
                        // Exactly the emails whose id equals emailId become primary, and all
                        // others are cleared. For example, with ids 1, 2 and 3 and emailId 2, only
                        // email 2 stays primary.
                        email.setPrimary(email.getId().equals(emailId));
                    }
                    user.setEmails(emails);
                    preferences.setCurrentUser(user);
                }
                if (isViewAttached()) {
                    if (showMessage) {
                        getView().showSuccess(context.getString(R.string.profile_changesSaved));
                    }
                    // The loading state is ended whether or not a message was shown.
                    getView().hideLoading();
                }
            }

            @Override
            public void onError(ApiError t) {
                if (isViewAttached()) {
                    Log.e(TAG, "", t);
                    showError(context.getString(R.string.common_networkNotReachable));
                }
            }

            @Override
            public void onCustomServerError(ServerErrorResponse customErrorResponse) {
                if (isViewAttached()) {
                    showError(customErrorResponse.getDescription());
                }
            }
        });
    }

    /**
     * Needs email to be set, which happens only in edit mode. On success it removes every stored
     * email with the same id and tells the view which address went.
     */
    void deleteEmail() {
        this.v2UserApi.deleteEmail(
            this.user.getUserId(),
            this.email.getId()
        ).enqueue(new ApiCallback<Void>() {
            @Override
            public void onSuccess(Void response) {
                try {
                    // If the user has no email list, nothing is stored, the flag stays false, and
                    // the view is not told.
                    if (user.getEmails() != null) {
                        // A new list is filled with every email except the deleted one, rather
                        // than removing items from the current list.
                        List<Email> emails = new ArrayList<>();
                        for (Email currentEmail : user.getEmails()) {
                            if (!currentEmail.getId().equals(email.getId())) {
                                emails.add(currentEmail);
                            }
                        }
                        user.setEmails(emails);
                        preferences.setCurrentUser(user);
                        changesHasOccurred = true;
                        if (isViewAttached()) {
                            getView().emailDeleted(email.getEmail());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiError t) {
                Log.e(TAG, "", t);
                // showError checks attachment itself, so no check is needed here.
                showError(context.getString(R.string.common_networkNotReachable));
            }

            @Override
            public void onCustomServerError(ServerErrorResponse customErrorResponse) {
                if (isViewAttached()) {
                    showError(customErrorResponse.getDescription());
                }
            }
        });
    }
}
