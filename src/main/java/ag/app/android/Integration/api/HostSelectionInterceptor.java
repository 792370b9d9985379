package ag.app.android.Integration.api;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

/**
 * Passes each request to the next interceptor unchanged, so adding it to a client has no effect on
 * what is sent.
 */
public final class HostSelectionInterceptor implements Interceptor {
    @Inject
    public HostSelectionInterceptor() {

    }

    @NotNull
    @Override
    public final Response intercept(@NotNull Chain chain) throws IOException {
        Request request = chain.request();

        return chain.proceed(request);
    }
}
