/*
 * Declares Retrofit calls for card-type detection, bill lookup and managing a customer's saved
 * payment methods. Each method only builds a Call, and nothing is sent until the caller executes
 * or enqueues it.
 */
package ag.app.android.Integration.api;

import ag.app.android.Model.Payment.Bill;
import ag.app.android.Model.Payment.CardValidation;
import ag.app.android.Model.Payment.SubClasses.CardUpdateRequest;
import ag.app.android.Model.Settings.CreditCard;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface V2PaymentApi {

    @GET("CardType")
    Call<CardValidation> validateCardType(@Query("number") String detectionNumber);

    @GET("Bill")
    Call<Bill> getBill(@Query("billId") String billId, @Query("bookingId") String bookingId, @Query("userId") String userId);

    @GET("Customer/{customerId}/PaymentMethods")
    Call<List<CreditCard>> getAllCards(@Path("customerId") String id);

    @DELETE("PaymentMethods/{id}")
    Call<Void> deleteCard(@Path("id") String id);

    @PATCH("PaymentMethods/{id}")
    Call<Void> updateCardName(@Path("id") String paymentId, @Body CardUpdateRequest name);


}
