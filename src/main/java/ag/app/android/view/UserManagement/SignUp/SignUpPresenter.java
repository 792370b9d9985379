/*
 * Drives the phone-number sign-up screen by issuing API calls and routing their results to a
 * PhoneNumberView through callback objects. The simple requests each hand the presenter to a
 * dedicated callback class, which either updates the view or fills the privacyPolicy and
 * termsAndConditions fields. createVaerifyUser chains three requests: it creates the user, then
 * signs in with the returned phone number and user id, then stores the session token in
 * preferences and sends a confirmation code. Every view call in the chain is guarded by
 * isViewAttached, and the shared retries field bounds repeated sign-in attempts.
 */
package ag.app.android.view.UserManagement.SignUp;

import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Control.Preferences;
import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Integration.api.V2SecurityApi;
import ag.app.android.Integration.api.V2UserApi;
import ag.app.android.Integration.api.V2VerifyUserApi;
import ag.app.android.Integration.api.V3UserApi;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.Model.User.TermsOfService.TermsOfServiceContent;
import ag.app.android.Model.User.User;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.mvp.BasePresenter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;

import javax.inject.Inject;

import ag.app.android.Utils.ConnectivityUtils;

import okhttp3.ResponseBody;

public final class SignUpPresenter extends BasePresenter<PhoneNumberView> {

    @Inject
    public V2UserApi v2UserApi;
    @Inject
    public V2SecurityApi v2SecurityApi;
    @Inject
    public V3UserApi v3UserApi;
    @Inject
    public AGLogger logger;
    @Inject
    public Context context;
    @Inject
    public Preferences preferences;
    @Inject
    public V2VerifyUserApi v2VGUserApi;
    /**
     * Filled asynchronously by PrivacyPolicyCallback; it stays null until that request succeeds,
     * so readers must tolerate null.
     */
    public TermsOfServiceContent privacyPolicy;
    /**
     * Filled asynchronously by TermsAndConditionsCallback, with the same null rule as
     * privacyPolicy.
     */
    public TermsOfServiceContent termsAndConditions;
    public final String TAG = "SignUpPresenter";
    /**
     * Counts consecutive 401 replies to the sign-in request. It is reset to 0 at the start of each
     * createVaerifyUser call and is read by the nested callbacks through the presenter.
     */
    public int retries = 0;

    @Inject
    public SignUpPresenter() {
    }

    /**
     * Fire-and-forget: the result lands in privacyPolicy later, so reading the field right after
     * this returns may still give the old value.
     */
    public final void getLatestPrivacyPolicy() {
        v2UserApi.getLatestPrivacyPolicy().enqueue(new PrivacyPolicyCallback(this));
    }

    public final void getLatestTermsAndConditions() {
        v2UserApi.getLatestTermsAndConditions().enqueue(new TermsAndConditionsCallback(this));
    }

    /**
     * Does not show a loading indicator itself, though the failure paths of ConfirmCodeCallback
     * hide one.
     */
    public final void confirmPhoneNumber(String phoneNumber, String code) {
        v2UserApi.confirmPhoneNumber(phoneNumber, code).enqueue(new ConfirmCodeCallback(this));
    }

    /**
     * Unlike the code request inside createVaerifyUser, this path does not touch the loading
     * indicator and reports a 409 like any other failure.
     */
    public final void sendCode(String phoneNumber) {
        v3UserApi.sendConfirmationCode(phoneNumber).enqueue(new SendCodeCallback(this));
    }

    /**
     * Creates the pending user of the phone number. After the user is created, this runs sign-in
     * verification, stores the session token and then sends a confirmation code to the new number.
     */
    public final void createVaerifyUser(String phoneNumber) {
        if (isViewAttached()) {
            getView().showLoading();
        }
        Log.d(TAG, "createVaerifyUser: entered");
        retries = 0;
        // Captured so the nested anonymous callbacks can reach the presenter's fields and view.
        final SignUpPresenter presenter = this;
        v2VGUserApi.createUser(phoneNumber).enqueue(new ApiCallback() {
            @Override
            public final void onSuccess(Object obj) {
                final User user = (User) obj;
                // Sign-in and code sending only start if the view is still attached when the user
                // is created; otherwise the chain stops after the create step.
                if (presenter.isViewAttached()) {
                    presenter.getView().hideLoading();
                    // The view is told to move on before sign-in and code sending finish, and
                    // their later results still go to this presenter's view if it is attached.
                    presenter.getView().showCreateUserActivity();
                    presenter.v2SecurityApi.signInVaerify(user.getPhoneNumber(), user.getUserId()).enqueue(new ApiCallback() {

                        @Override
                        public final void onError(ApiError apiError) {
                            // Example: the first 401 sets retries to 1 and schedules another
                            // attempt. After attempt k fails, retries equals k, so the 16th
                            // failing attempt finds retries at 15 and falls through to the error
                            // snackbar. That gives at most 16 sign-in attempts and 15 delays of
                            // 2000 ms, about 30 seconds.
                            if (apiError.getCode() == 401 && presenter.retries < 15) {
                                presenter.retries = presenter.retries + 1;
                                // Retry the sign-in verification after a short delay
                                ApiCallback retry = this;
                                // Re-enqueues this same callback object, so each later 401 comes
                                // back here and keeps counting.
                                new Handler().postDelayed(() -> presenter.v2SecurityApi.signInVaerify(user.getPhoneNumber(), user.getUserId()).enqueue(retry), 2000);

                            } else if (presenter.isViewAttached()) {
                                Utils.showErrorSnackbar(presenter.context,
                                        Utils.getString(presenter.context, R.string.common_generalErrorMessage));
                            }
                            // Logged for every error, including ones that only schedule a retry.
                            Log.d(presenter.TAG, "onError: nowork");
                        }

                        @Override
                        public final void onSuccess(Object obj) {
                            JsonObject asJsonObject = (JsonObject) obj;
                            if (presenter.isViewAttached()) {
                                Log.d(presenter.TAG, "onSuccess: works");
                                // Expects a Sessions array with at least one element whose Token
                                // is a string, and only the first session's token is stored. A
                                // missing key or an empty array makes these Gson calls throw.
                                JsonArray asJsonArray = asJsonObject.get("Sessions").getAsJsonArray();
                                // The token is saved before the confirmation code is requested, so
                                // it is already in preferences when that request is made.
                                presenter.preferences.setToken(asJsonArray.get(0).getAsJsonObject().get("Token").getAsString());
                                final String phoneNumber = user.getPhoneNumber();
                                // Records a count of 1 for this metric each time a code is
                                // requested through the create-user path.
                                presenter.logger.withMetricI(new HashMap<String, Integer>() {
                                    {
                                        put("DidTapRequestVerificationCodeCreateUser", 1);
                                    }
                                });
                                if (presenter.isViewAttached()) {
                                    // Loading is shown again because it was hidden when the user
                                    // was created.
                                    presenter.getView().showLoading();
                                }
                                presenter.v3UserApi.sendConfirmationCode(phoneNumber).enqueue(new ApiCallback() {
                                    @Override
                                    public final void onSuccess(Object obj) {
                                        ResponseBody responseBody = (ResponseBody) obj;
                                        if (presenter.isViewAttached()) {
                                            presenter.getView().hideLoading();
                                        }
                                    }

                                    @Override
                                    public final void onError(ApiError apiError) {
                                        if (!presenter.isViewAttached()) {
                                            return;
                                        }
                                        // Connectivity is checked first, so when the device is
                                        // offline the network message wins even over a 409.
                                        if (!ConnectivityUtils.isConnected(presenter.context)) {
                                            presenter.getView().showError(Utils.getString(presenter.context, R.string.common_networkNotReachable));
                                        } else if (apiError.getCode() == 409) {
                                            User user = new User();
                                            user.setPhoneNumber(presenter.getView().getPhoneNumber());
                                            presenter.preferences.setCurrentUser(user);
                                            presenter.getView().phoneNumberUnavailable();
                                        } else if (presenter.isViewAttached()) {
                                            Utils.showErrorSnackbar(presenter.context,
                                                    Utils.getString(presenter.context, R.string.common_generalErrorMessage));
                                        }
                                        // Reached on every error branch, since the early return
                                        // already ensured an attached view.
                                        presenter.getView().hideLoading();
                                    }

                                    @Override
                                    public final void onCustomServerError(ServerErrorResponse serverErrorResponse) {
                                        if (presenter.isViewAttached()) {
                                            // Shows the server's own description rather than the
                                            // generic error message.
                                            presenter.getView().showError(serverErrorResponse.getDescription());
                                            presenter.getView().hideLoading();
                                        }
                                    }
                                });

                            }
                        }

                        @Override
                        public final void onCustomServerError(ServerErrorResponse serverErrorResponse) {
                            // Unlike the create-user failure paths, sign-in failures do not hide
                            // the loading indicator, because it was already hidden when the user
                            // was created.
                            Log.d(presenter.TAG, "onCustomServerError: nowork server");
                            if (presenter.isViewAttached()) {
                                presenter.getView().showError(serverErrorResponse.getDescription());
                            }
                        }
                    });
                    // Logged right after the sign-in request is queued, before its result is
                    // known.
                    Log.d(presenter.TAG, "onSuccess: works");
                }
            }

            @Override
            public final void onError(ApiError apiError) {
                Log.d(presenter.TAG, "onError: nowork");
                // A failed create step ends the chain: loading is hidden and only the generic
                // error snackbar is shown.
                if (presenter.isViewAttached()) {
                    presenter.getView().hideLoading();
                    Utils.showErrorSnackbar(presenter.context,
                            Utils.getString(presenter.context, R.string.common_generalErrorMessage));
                }
            }

            @Override
            public final void onCustomServerError(ServerErrorResponse serverErrorResponse) {
                Log.d(presenter.TAG, "onCustomServerError: nowork server");
                if (presenter.isViewAttached()) {
                    presenter.getView().showError(serverErrorResponse.getDescription());
                    presenter.getView().hideLoading();
                }
            }
        });
    }
}
