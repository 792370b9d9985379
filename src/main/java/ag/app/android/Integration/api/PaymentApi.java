/*
 * Declares the Retrofit requests for money-related features: the currency list and a customer's
 * currency preference, card authentication and authorization, payment-method lookup and result
 * retrieval, error logging, customer and receipt lookups, a transaction status check, gateway
 * credentials and an auto-charge flag. Each method returns an unsent Call whose path resolves
 * against the Retrofit base URL.
 */
package ag.app.android.Integration.api;

import ag.app.android.Model.Payment.CardinalLoggingModel;
import ag.app.android.Model.Payment.Customer;
import ag.app.android.Model.Payment.Receipt;
import ag.app.android.Model.Payment.ThreeDSecureLookupRequest;
import ag.app.android.Model.Payment.ThreeDSecureLookupResponse;
import ag.app.android.Model.Payment.ThreeDSecurePaymentRequest;
import ag.app.android.Model.Payment.adyen.AdyenPaymentMethodRequest;
import ag.app.android.Model.Payment.adyen.AdyenPaymentResultRequest;
import ag.app.android.Model.Payment.apexx.ApexxCredentialsResponse;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PaymentApi {
    /**
     * Parsed into a HashMap from string to string, so the JSON body must be an object whose
     * members are read as strings.
     */
    @GET("Currency/All")
    Call<HashMap<String, String>> getCurrencies();

    /**
     * customerId fills the path and preferredCurrency the query string. With Call<Void>, only the
     * status reports success.
     */
    @PUT("Customer/{id}/Currency")
    Call<Void> updateCurrency(@Path("id") String customerId, @Query("preferredCurrency") String currency);

    // START ADYEN
    @POST("Adyen/GetPaymentMethods")
    Call<JsonObject> getAdyenPaymentMethods(@Body AdyenPaymentMethodRequest request);

    /**
     * Typed as JsonElement rather than JsonObject, so the caller must check whether an object,
     * array or primitive came back.
     */
    @POST("Adyen/GetPaymentResult")
    Call<JsonElement> getAdyenPaymentResult(@Body AdyenPaymentResultRequest request);
    // END ADYEN

    // START PAYMENT MOBILE
    @POST("CreditCardOnFile/Authenticate")
    Call<ThreeDSecureLookupResponse> authenticateCreditCard(@Body ThreeDSecureLookupRequest request);

    /**
     * Authorize takes the payment request model but reuses the lookup response type of the
     * authenticate step.
     */
    @POST("CreditCardOnFile/Authorize")
    Call<ThreeDSecureLookupResponse> authorizeCreditCard(@Body ThreeDSecurePaymentRequest request);

    @POST("PaymentActivity/LogActionCodeError")
    Call<Void> LogActionCodeError(@Body CardinalLoggingModel request);
    // END PAYMENT MOBILE

    @GET("Customer/{id}")
    Call<Customer> getCustomer(@Path("id") String customerId);

    // START RECEIPTS
    @GET("Receipt/List")
    Call<List<Receipt>> getReceiptsForBooking(@Query("bookingId") String bookingId);

    /**
     * Returns the same receipt list as the booking lookup, but keyed by a path id instead of a
     * query value.
     */
    @GET("Receipt/List/User/{id}")
    Call<List<Receipt>> getReceiptsByUserId(@Path("id") String customerId);
    // END RECEIPTS

    @GET("VivaWallet/Status")
    Call<Void> checkVivaWalletStatus(@Query("hotelId") String hotelIdentifier, @Query("transactionId") String transactionId);

    @GET("Apexx/Credentials")
    Call<ApexxCredentialsResponse> getApexxCredentials();

    /**
     * The body is decoded as a Boolean, so a JSON null yields a null Boolean, and unboxing that to
     * boolean would throw.
     */
    @GET("Site/AutoChargeChooseRoom/Hotel/{BookingId}")
    Call<Boolean> getAutoCharge(@Path("BookingId") String bookingId);
}
