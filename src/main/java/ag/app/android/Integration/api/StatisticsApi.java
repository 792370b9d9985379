/*
 * Reports that the user skipped payment, as a body-only POST answered by status alone.
 */
package ag.app.android.Integration.api;

import ag.app.android.Model.Statistics.SkipPaymentRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface StatisticsApi {
    // Skip Payment
    @POST("PaymentStats/SkipPayment")
    Call<Void> skipPayment(@Body() SkipPaymentRequest skipPaymentRequest);
}
