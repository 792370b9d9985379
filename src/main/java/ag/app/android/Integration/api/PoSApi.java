/*
 * Declares the Retrofit requests for in-stay ordering: a hotel's room-service menu state, single
 * orders and all orders of a booking, creating and confirming orders, minibar items and purchases,
 * and hotel facilities. Each returns an unsent Call against the Retrofit base URL.
 */
package ag.app.android.Integration.api;

import ag.app.android.Model.PoS.FacilityResponse;
import ag.app.android.Model.PoS.MiniBarResponse;
import ag.app.android.Model.PoS.MinibarPurchaseRequest;
import ag.app.android.Model.PoS.roomService.ConfirmOrderRequestModel;
import ag.app.android.Model.PoS.roomService.RoomServiceMenuModel;
import ag.app.android.Model.PoS.roomService.RoomServiceOrderModel;
import ag.app.android.Model.PoS.roomService.RoomServiceOrderRequestModel;

import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface PoSApi {
    @GET("RoomService/State/{hotelId}")
    Call<RoomServiceMenuModel> getRoomServiceForHotel(@Path("hotelId") String hotelIdentifier);

    @GET("Order/{orderId}")
    Call<RoomServiceOrderModel> getRoomServiceOrder(@Path("orderId") String orderId);

    @GET("Order/Booking/{bookingId}")
    Call<List<RoomServiceOrderModel>> getAllOrdersForBooking(@Path("bookingId") String bookingId);

    /**
     * Call<Void>, so only the status shows whether the order was placed.
     */
    @POST("Order/Confirm/noPms")
    Call<Void> placeOrderNoPms(@Body() ConfirmOrderRequestModel confirmOrderRequestModel);

    /**
     * Creation uses PUT and returns an untyped JsonObject, so callers pull out the fields they
     * need by name.
     */
    @PUT("Order/Create")
    Call<JsonObject> createRoomServiceOrder(@Body() RoomServiceOrderRequestModel roomServiceOrderRequestModel);

    @GET("Minibar/Hotels/{hotelId}/Items")
    Call<MiniBarResponse> getMiniBarItems(@Path("hotelId") String hotelIdentifier);

    /**
     * Also answered by status alone; the purchase model is the whole request body.
     */
    @POST("Minibar/Purchase")
    Call<Void> purchaseMinibarItems(@Body() MinibarPurchaseRequest purchaseMinibarItems);

    @GET("Facility/Hotels/{hotelId}")
    Call<FacilityResponse> getFacilitiesForHotel(@Path("hotelId") String hotelIdentifier);
}
