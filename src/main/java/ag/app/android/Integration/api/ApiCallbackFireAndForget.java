/*
 * A Retrofit callback whose onFailure and onResponse do nothing, so the caller learns nothing
 * about how the request ended. The class is abstract but declares no abstract methods, so code
 * creates it as an empty anonymous subclass and passes that to enqueue.
 */
package ag.app.android.Integration.api;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Keep
public abstract class ApiCallbackFireAndForget<T> implements Callback<T> {

    private final String TAG = getClass().getSimpleName();
    private final int UpgradeRequired;
    private final int Cooldown;
    private final int ServerError;

    public ApiCallbackFireAndForget() {
        UpgradeRequired = 426;
        Cooldown = 429;
        ServerError = 520;
    }

    @Override
    public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
        //Fire and forget
    }

    @Override
    public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
        //Fire and forget
    }
}
