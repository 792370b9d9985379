/*
 * A lighter Retrofit callback with two outcomes. A transport failure becomes an ApiError with code
 * -1 passed to onError, and a 2xx response passes its possibly null body to onSuccess. A non-2xx
 * response reaches neither method.
 */
package ag.app.android.Integration.api;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Keep
public abstract class ApiCallbackAlt<T> implements Callback<T> {

    @Override
    public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
        ApiError apiError = new ApiError(t.getMessage());
        apiError.code = -1;
        this.onError(apiError);
    }

    @Override
    public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
        if (response.isSuccessful()) {
            this.onSuccess(response.body());
        }
    }

    public abstract void onSuccess(@Nullable T result);

    public abstract void onError(ApiError error);
}
