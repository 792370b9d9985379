/*
 * Signs in the user just created, stores the returned session token in preferences, records a
 * metric and requests the confirmation code. A 401 from sign-in is retried every 2 seconds from a
 * new SignInCallback, up to 15 times per chain, using the presenter's shared retries counter.
 * Other failures show the network error.
 */
package ag.app.android.view.UserManagement.SignUp.FinishAccount;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.Model.User.User;

import android.util.Log;

import com.google.gson.JsonObject;

public final class SignInCallback extends ApiCallback<JsonObject> {

    public final FinishAccountPresenter presenter;
    public final User user;


    public SignInCallback(FinishAccountPresenter presenter, User user) {
        super();
        this.presenter = presenter;
        this.user = user;
    }

    @Override
    public final void onSuccess(JsonObject jsonObject) {
        if (presenter.isViewAttached()) {
            Log.d("Class", "onSuccess: works");

            // Expects a response shaped like {"Sessions":[{"Token":"..."}]} and takes the token
            // from the first session. A missing key makes Gson's get return null, which throws
            // NullPointerException here; an empty array throws IndexOutOfBoundsException.
            String accessToken = jsonObject.get("Sessions").getAsJsonArray()
                    .get(0)
                    .getAsJsonObject()
                    .get("Token")
                    .getAsString();

            // The token is stored before the code request below is enqueued.
            presenter.preferences.setToken(accessToken);

            String phoneNumber = user.getPhoneNumber();

            presenter.logger.withMetricI(new VerificationCodeRequestMetrics(presenter));

            if (presenter.isViewAttached()) {
                presenter.getView().showLoading();
            }

            presenter.v3UserApi.sendConfirmationCode(phoneNumber).enqueue(new SendCodeCallback(presenter));

        }
    }

    @Override
    public final void onCustomServerError(ServerErrorResponse serverErrorResponse) {
        Log.d("Class", "onCustomServerError: nowork server");
        // showNetworkError does its own attached check, which is why this call has no guard.
        presenter.showNetworkError();
    }

    @Override
    public final void onError(ApiError error) {

        // Retry sign-in after a delay while the new user is not yet authorized
        if (error.getCode() == 401 && presenter.retries < 15) {
            presenter.retries++;


            // The no-argument Handler binds to the calling thread's Looper, so this callback must
            // run on a thread that has one. The delayed lambda keeps the presenter and user alive
            // until it fires.
            new android.os.Handler().postDelayed(
                    () -> {

                        presenter.securityApi.signInVaerify(user.getPhoneNumber(), user.getUserId()).enqueue(new SignInCallback(presenter, user));
                    },
                    Integer.valueOf(2000));
        } else {
            presenter.showNetworkError();
        }

        Log.d("Class", "onError: nowork");
    }
}
