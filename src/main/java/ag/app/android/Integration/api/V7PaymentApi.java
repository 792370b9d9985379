/*
 * Declares two POST calls that take the same ThreeDSecureLookupRequest body type and return
 * ThreeDSecureLookupResponse, differing only in their paths.
 */
package ag.app.android.Integration.api;

import ag.app.android.Model.Payment.ThreeDSecureLookupRequest;
import ag.app.android.Model.Payment.ThreeDSecureLookupResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface V7PaymentApi {

    @POST("Payment/Adyen")
    Call<ThreeDSecureLookupResponse> payWithAdyen(@Body ThreeDSecureLookupRequest adyenPaymentRequest);

    @POST("Payment/Transaction")
    Call<ThreeDSecureLookupResponse> startTransaction(@Body ThreeDSecureLookupRequest startTransactionRequest);

}
