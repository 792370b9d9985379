/*
 * Runs the save of the profile edits. updateUser sends the update request, and its success
 * callback either reports the profile as updated or chains an addEmail request. Every callback
 * checks isViewAttached before touching the view, and failures become the server's message, a
 * no-network text or a general error text.
 */
package ag.app.android.view.Grab.InformationFragment;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Integration.api.V2UserApi;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.Model.User.AddEmailRequest;
import ag.app.android.Model.User.Address;
import ag.app.android.Model.User.Email;
import ag.app.android.Model.User.UpdateUserRequest;
import ag.app.android.Model.User.User;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.mvp.BasePresenter;

import android.content.Context;

import java.util.ArrayList;

import javax.inject.Inject;

import ag.app.android.Utils.ConnectivityUtils;
import ag.app.android.Utils.StringUtils;

import okhttp3.ResponseBody;

/**
 * Saves profile edits and, when the user has an email set that is not stored yet, registers that
 * address afterwards.
 */
public final class GrabInformationPresenter extends BasePresenter<GrabInformationView> {

    @Inject
    public V2UserApi userApi;

    @Inject
    public Context context;

    public void updateUser(final User user) {
        // Replaces a missing address on the caller's user object, so the address getters below
        // never hit null.
        if (user.getAddress() == null) {
            user.setAddress(new Address());
        }

        // The country is sent twice: inside the copied Address and as a separate argument.
        userApi.updateUser(
                new UpdateUserRequest(
                        user.getUserId(),
                        user.getFirstName(),
                        user.getLastName(),
                        user.getBirthDate(),
                        new Address(
                                user.getAddress().getStreetName(),
                                user.getAddress().getStreetNumber(),
                                user.getAddress().getCity(),
                                user.getAddress().getPostcode(),
                                user.getAddress().getCountry(),
                                user.getAddress().getState()
                        ),
                        user.getPassport(),
                        user.getAddress().getCountry(),
                        user.getNationality(),
                        user.getGender(),
                        user.getTitle()
                )).enqueue(new ApiCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody value) {
                // If the view has detached by now, nothing more happens, and the email is not
                // added either.
                if (isViewAttached()) {
                    if (StringUtils.isBlank(user.getEmail())) {
                        getView().onProfileUpdated(user);
                    } else {
                        // With no stored email list, the loop is skipped and the add request is
                        // always sent.
                        if (user.getEmails() != null) {
                            for (Email email : user.getEmails()) {
                                // A stored email that equals the current one finishes the update;
                                // the add request is then not sent.
                                if (email.getEmail().equals(user.getEmail())) {
                                    getView().onProfileUpdated(user);
                                    return;
                                }
                            }
                        }

                        userApi.addEmail(
                                new AddEmailRequest(
                                        user.getEmail(),
                                        user.getUserId()
                                )
                        ).enqueue(new ApiCallback<Email>() {
                            @Override
                            public void onCustomServerError(ServerErrorResponse err) {
                                if (isViewAttached()) {
                                    getView().showError(err.getMessage());
                                }
                            }

                            @Override
                            public void onError(ApiError apiError) {
                                if (isViewAttached()) {
                                    // Offline, the user sees the network message; otherwise the
                                    // general error text.
                                    if (!ConnectivityUtils.isConnected(context)) {
                                        getView().showError(Utils.getString(context, R.string.common_networkNotReachable));
                                    } else {
                                        getView().showError(Utils.getString(context, R.string.rateHotelDialog_error));
                                    }
                                }
                            }

                            @Override
                            public void onSuccess(Email email) {
                                // The user's email list is replaced by a list holding only the new
                                // entry. For example, a user with two stored emails ends up with
                                // one.
                                ArrayList<Email> emails = new ArrayList<>();
                                // The returned entry's address is overwritten with the one the
                                // user entered.
                                email.setEmail(user.getEmail());
                                emails.add(email);
                                user.setEmails(emails);

                                // The user object is updated even when the view has detached, but
                                // the view is only notified while attached.
                                if (isViewAttached()) {
                                    getView().showEmailAdded(user.getEmail());
                                    getView().onProfileUpdated(user);
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onCustomServerError(ServerErrorResponse err) {
                if (isViewAttached()) {
                    getView().showError(err.getMessage());
                }
            }

            @Override
            public void onError(ApiError apiError) {
                if (isViewAttached()) {
                    if (!ConnectivityUtils.isConnected(context)) {
                        getView().showError(Utils.getString(context, R.string.common_networkNotReachable));
                    } else {
                        getView().showError(Utils.getString(context, R.string.rateHotelDialog_error));
                    }
                }
            }
        });
    }
}
