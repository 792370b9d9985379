/*
 * Retrofit callback that retries a failed request up to three times, one second apart, and then
 * hands the last error to onError. Transport failures and non-2xx responses both go through
 * handleErrorRetry. That method clones the call and enqueues the clone with this same callback, so
 * retryCount is shared by every attempt and one instance belongs to one request. Statuses 403 and
 * 426 post a LogoutUserMessage on every attempt before the retry logic runs.
 */
package ag.app.android.Integration.api;

import ag.app.android.Event.LogoutUserMessage;

import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ApiCallbackWithRetry<T> implements Callback<T> {

    public final String TAG = getClass().getSimpleName();

    /**
     * Counts the retries already scheduled. No shown code resets it, so an instance reused for
     * another call starts with fewer retries left.
     */
    public int retryCount = 0;

    public ApiCallbackWithRetry() {
        super();
    }

    @Override
    public final void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
        ApiError apiError = new ApiError(t.getMessage());
        apiError.code = -1;

        handleErrorRetry(call, apiError);
    }

    public final void handleErrorRetry(Call<T> call, ApiError apiError) {
        String errorMessage = apiError.getLocalizedMessage();
        Log.e(TAG, errorMessage);

        int maxRetries = 3;

        // The post-increment compares the old value. Counts 0, 1 and 2 schedule retries, logged as
        // 1, 2 and 3 out of 3. The fourth failure sees 3, so onError runs and the request has been
        // sent at most four times.
        boolean canRetry = retryCount++ < maxRetries;

        if (canRetry) {
            // The no-argument Handler binds to the current thread's Looper, so this method must
            // run on a thread that has one. On Android, Retrofit delivers callbacks on the main
            // thread.
            new Handler().postDelayed(() -> {
                String retryMessage = "Retrying... (" + retryCount + " out of " + maxRetries + ")";
                Log.v(TAG, retryMessage);

                // A Retrofit Call can be enqueued only once, so each retry sends a clone.
                call.clone().enqueue(ApiCallbackWithRetry.this);
            }, 1000);
        } else {
            onError(apiError);
        }
    }

    @Override
    public final void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
        if (response.isSuccessful()) {
            this.onSuccess(response.body());
        } else {
            int UpgradeRequired = 426;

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

            try {
                int httpStatusCode = response.code();

                // The status code is kept on the ApiError. If the body cannot be read, the
                // exception is logged and the request is neither retried nor passed to onError.
                ApiError error = new ApiError(response.errorBody().string());
                error.code = httpStatusCode;

                this.handleErrorRetry(call, error);
            } catch (IOException e) {
                Log.d(TAG, "", e);
            }
        }
    }

    public abstract void onSuccess(T result);

    public abstract void onError(ApiError error);
}
