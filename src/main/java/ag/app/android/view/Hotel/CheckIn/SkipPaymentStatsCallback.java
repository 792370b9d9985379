/*
 * Retrofit callback for a bodiless response that ignores both success and failure, so the request
 * never affects the check-in flow.
 */
package ag.app.android.view.Hotel.CheckIn;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SkipPaymentStatsCallback implements Callback<Void> {
    
    @Override
    public void onFailure(final Call<Void> call, final Throwable t) {
    }
    
    @Override
    public void onResponse(final Call<Void> call, final Response<Void> response) {
    }
}
