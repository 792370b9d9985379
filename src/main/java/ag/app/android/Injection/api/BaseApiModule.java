package ag.app.android.Injection.api;

import retrofit2.Retrofit;

/**
 * An API module's base URL, e.g. "https://host/API/V3/"; build() points a Retrofit.Builder at it.
 */
public class BaseApiModule {
    public final String baseUrl;

    public BaseApiModule(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public final Retrofit build(Retrofit.Builder builder) {
        return builder.baseUrl(baseUrl).build();
    }
}
