/*
 * Declares two POST calls on the Payment/3DSecure Start and Continue paths, both returning
 * ThreeDSecureLookupResponse. start3dSecure takes a lookup request, while continue3dSecure takes a
 * payment request.
 */
package ag.app.android.Integration.api;

import ag.app.android.Model.Payment.ThreeDSecureLookupRequest;
import ag.app.android.Model.Payment.ThreeDSecureLookupResponse;
import ag.app.android.Model.Payment.ThreeDSecurePaymentRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface V6PaymentApi {

    @POST("Payment/3DSecure/Start")
    Call<ThreeDSecureLookupResponse> start3dSecure(@Body ThreeDSecureLookupRequest threeDSecureLookupResponse);

    @POST("Payment/3DSecure/Continue")
    Call<ThreeDSecureLookupResponse> continue3dSecure(@Body ThreeDSecurePaymentRequest threeDSecurePaymentRequest);
}
