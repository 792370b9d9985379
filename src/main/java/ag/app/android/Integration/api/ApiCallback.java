/*
 * Turns a Retrofit callback into three abstract outcomes: onSuccess for 2xx bodies,
 * onCustomServerError for status 520, and onError for transport failures and all other non-2xx
 * statuses. Before an error is delivered, events go out on the default EventBus. Statuses 403 and
 * 426 each post a LogoutUserMessage with a reason, and 429 parses the error body and posts a
 * CooldownMessage. An OkHttp error body can be read only once, so the 429 branch keeps the text it
 * read for the later onError.
 */
package ag.app.android.Integration.api;

import ag.app.android.Event.CooldownMessage;
import ag.app.android.Event.LogoutUserMessage;
import ag.app.android.Model.Response.HttpErrorResponse;
import ag.app.android.Model.Response.ServerErrorResponse;

import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Keep
public abstract class ApiCallback<T> implements Callback<T> {

    final String TAG = "ApiCallback";
    /**
     * Status codes that get their own branches in onResponse, next to the literal 403.
     */
    private final int UpgradeRequired = 426;
    private final int Cooldown = 429;
    private final int ServerError = 520;

    @Override
    public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
        // A transport failure has no HTTP status, so code -1 marks it apart from real status
        // codes. The message is the throwable's message and may be null.
        ApiError apiError = new ApiError(t.getMessage());
        apiError.code = -1;
        this.onError(apiError);
    }

    @Override
    public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
        if (response.isSuccessful()) {
            this.onSuccess(response.body());
        } else {
            // A 403 does not end processing. After the logout event is posted, the same response
            // still falls through to onError below, and 426 behaves the same way.
            if (response.code() == 403) {
                LogoutUserMessage logout = new LogoutUserMessage();
                logout.reason = "Not Authorized";
                EventBus.getDefault().post(logout);
            }
            if (response.code() == UpgradeRequired) {
                LogoutUserMessage logout = new LogoutUserMessage();
                logout.reason = "Upgrade Required";

                EventBus.getDefault().post(logout);
            }
            // Stays null unless the status is 429. In that case it keeps the body text, because
            // string() consumes the stream and a second read below could not return it again.
            String cooldownBody = null;
            if(response.code() == Cooldown) {
                Gson gson = new Gson();

                HttpErrorResponse errorResponse = null;
                try {
                    cooldownBody = response.errorBody().string();
                    errorResponse = gson.fromJson(cooldownBody, HttpErrorResponse.class);
                    if (errorResponse != null) {
                        // Example: a 429 body whose parsed timeout is 30 posts
                        // CooldownMessage(30). If Gson returns null, as it does for an empty body,
                        // no event is posted but onError still runs with the body text.
                        CooldownMessage message = new CooldownMessage(errorResponse.getTimeOutSeconds());
                        EventBus.getDefault().post(message);
                    }
                } catch (IOException | JsonParseException e) {
                    e.printStackTrace();
                }
            }
            // 520 goes only to onCustomServerError, and the return skips onError. The argument is
            // null if reading or parsing the body failed.
            if(response.code() == ServerError) {
                Gson gson = new Gson();

                ServerErrorResponse errorResponse = null;
                try {
                    errorResponse = gson.fromJson(response.errorBody().string(), ServerErrorResponse.class);
                } catch (IOException | JsonParseException e) {
                    e.printStackTrace();
                }

                this.onCustomServerError(errorResponse);

                return;
            }

            // If reading the body throws IOException, onError is never called and the failure is
            // only logged at debug level.
            try {
                int httpStatusCode = response.code();
                ApiError error = null;
                // For 429 the cached text is reused, and for other codes the body is read here.
                // Example: a 404 with body "missing" yields an ApiError with message "missing" and
                // code 404.
                error = new ApiError(cooldownBody != null ? cooldownBody : response.errorBody().string());
                error.code = httpStatusCode;
                this.onError(error);
            } catch (IOException e) {
                Log.d("ApiCallback", "", e);
            }
        }
    }

    /**
     * Receives the body of any 2xx response. Retrofit gives null for an empty body, as with
     * Call<Void>.
     */
    public abstract void onSuccess(T result);

    public abstract void onError(ApiError error);

    /**
     * Called only for status 520, in place of onError. Implementations must accept null.
     */
    public abstract void onCustomServerError(ServerErrorResponse resp);
}
