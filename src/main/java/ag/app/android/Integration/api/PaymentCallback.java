/*
 * Adapts a Retrofit callback into four outcomes that subclasses implement: success, a generic
 * error, a parsed custom server error and a parsed payment error. onFailure covers requests that
 * produced no HTTP response, and onResponse routes by status code. Some statuses first post
 * app-wide events on the default EventBus: 403 and 426 post a logout message, and 429 posts a
 * cooldown message. One outcome runs per response. The exception is the generic path: if reading
 * the body fails there, no outcome runs.
 */
package ag.app.android.Integration.api;

import ag.app.android.Event.CooldownMessage;
import ag.app.android.Event.LogoutUserMessage;
import ag.app.android.Model.Response.HttpErrorResponse;
import ag.app.android.Model.Response.PaymentErrorResponse;
import ag.app.android.Model.Response.ServerErrorResponse;

import android.util.Log;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Wrapper for a callback to enqueue Retrofit calls.
 */

@Keep
public abstract class PaymentCallback<T> implements Callback<T> {
    private final String TAG = "ApiCallback";
    private final int UpgradeRequired = 426;
    private final int Cooldown = 429;
    private final int ServerError = 520; // Could be anything
    private final int PaymentResponse = 521; // Payment Response

    public PaymentCallback() { 
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Failures without an HTTP response get code -1, which no real status uses, so onError can
        // tell them apart from server replies.
        ApiError error = new ApiError(t.getMessage());
        error.code = -1;
        this.onError(error);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // A 2xx reply hands the decoded body to onSuccess; it may be null, for example with
        // Call<Void> or an empty body.
        if (response.isSuccessful()) {
            onSuccess(response.body());
        } else {
            if (response.code() == 403)
            {
                LogoutUserMessage message = new LogoutUserMessage();
                message.reason = "Not Authorized";
                EventBus.getDefault().post(message);
            }

            if (response.code() == UpgradeRequired)
            {
                LogoutUserMessage message = new LogoutUserMessage();
                message.reason = "Upgrade Required";
                EventBus.getDefault().post(message);
            }

            // An error body can be read only once, so the 429 text is kept here and reused by the
            // generic path below instead of being read again.
            String cooldownBody = null;
            if (response.code() == Cooldown)
            {
                Gson gson = new Gson();
                try {
                    cooldownBody = response.errorBody().string();
                    // An empty body parses to null; then no cooldown event is posted, but onError
                    // still follows.
                    HttpErrorResponse responseModel = gson.fromJson(cooldownBody, HttpErrorResponse.class);
                    if (responseModel != null) {
                        CooldownMessage message = new CooldownMessage(responseModel.getTimeOutSeconds());
                        EventBus.getDefault().post(message);
                    }
                } catch (IOException | JsonParseException e) {
                    e.printStackTrace();
                }
            }

            if (response.code() == ServerError)
            {
                Gson gson = new Gson();
                ServerErrorResponse serverError = null;
                try {
                    serverError = gson.fromJson(response.errorBody().string(), ServerErrorResponse.class);
                } catch (IOException | JsonParseException e) {
                    e.printStackTrace();
                }
                // Called even when reading or parsing failed, in which case it receives null. The
                // return then skips onError.
                onCustomServerError(serverError);

                return;
            }
            if (response.code() == PaymentResponse)
            {
                Gson gson = new Gson();
                PaymentErrorResponse paymentError = null;
                try {
                    paymentError = gson.fromJson(response.errorBody().string(), PaymentErrorResponse.class);
                } catch (IOException | JsonParseException e) {
                    e.printStackTrace();
                }
                onPaymentError(paymentError);
                return;
            }
            // For example, a 403 posts the logout message and then reaches this point, so onError
            // gets the body text with code 403. A 429 gets the saved body with code 429.
            String message = "";
            try {
                int code = response.code();
                message = cooldownBody != null ? cooldownBody : response.errorBody().string();
                ApiError error = new ApiError(message);
                error.code = code;
                this.onError(error);
            } catch (IOException e) {
                // If the body cannot be read, only a log entry is written and no callback method
                // runs.
                Log.d(TAG, "", e);
            }

        }
    }

    public abstract void onError(ApiError error);


    public abstract void onSuccess(T response);

    public abstract void onCustomServerError(ServerErrorResponse response);

    public abstract void onPaymentError(PaymentErrorResponse response);

}
