package ag.app.android.Injection;

import ag.app.android.Control.LocalDateAdapter;
import ag.app.android.Integration.api.ApiLogger;
import ag.app.android.Integration.api.AuthInterceptor;
import ag.app.android.Integration.api.CacheControlInterceptor;
import ag.app.android.Integration.api.HostSelectionInterceptor;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.time.LocalDate;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The HTTP client of every API module: the interceptors of Integration/api, a response cache for
 * CacheControlInterceptor, and Gson for the bodies.
 */
public final class NetworkModule
{
    public final Gson provideGson()
    {
        return new GsonBuilder().registerTypeAdapter(LocalDate.class, new LocalDateAdapter()).create();
    }

    public final OkHttpClient provideOkHttpClient(Context context, HostSelectionInterceptor hostSelectionInterceptor,
            AuthInterceptor authInterceptor, CacheControlInterceptor cacheControlInterceptor, ApiLogger apiLogger)
    {
        return new OkHttpClient.Builder()
                .cache(new Cache(new File(context.getCacheDir(), "http"), 10L * 1024 * 1024))
                .addInterceptor(hostSelectionInterceptor)
                .addInterceptor(authInterceptor)
                .addInterceptor(cacheControlInterceptor)
                .addInterceptor(apiLogger)
                .build();
    }

    /**
     * A new builder for each API module, which sets its own base URL on it.
     */
    public final Retrofit.Builder provideRetrofitBuilder(OkHttpClient client, Gson gson)
    {
        return new Retrofit.Builder()
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson));
    }
}
