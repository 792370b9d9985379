/*
 * Decides which of the two receipt layouts the view fills, fetching a missing booking or hotel
 * over the network first. setupView has four outcomes. With neither booking nor hotel, it fills
 * the booking layout with nulls. With only the hotel, it fetches the booking by the receipt's
 * booking id. With only the booking, it fetches the hotel. With both, it picks the layout from the
 * receipt context at once. API callbacks check attachment again, because they can arrive after the
 * fragment is destroyed. Failures are only logged, and the view is left as it was.
 */
package ag.app.android.view.Payment.ReceiptFragment;

import ag.app.android.Control.Preferences;
import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Integration.api.BookingApi;
import ag.app.android.Integration.api.GuestApi;
import ag.app.android.Integration.api.PaymentApi;
import ag.app.android.Integration.api.V2GuestApi;
import ag.app.android.Integration.api.V2HotelApi;
import ag.app.android.Model.Hotel.Booking.ReservationModel;
import ag.app.android.Model.Hotel.Hotel;
import ag.app.android.Model.Payment.Receipt;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.mvp.BasePresenter;

import android.util.Log;

import javax.inject.Inject;

public final class ReceiptPresenter extends BasePresenter<ReceiptView> {
    @Inject
    public BookingApi bookingApi;

    @Inject
    public GuestApi guestApi;

    @Inject
    public V2HotelApi hotelApi;

    @Inject
    public V2GuestApi V2guestApi;

    @Inject
    public PaymentApi paymentApi;

    @Inject
    public Preferences preferences;

    @Inject
    public V2HotelApi v2HotelApi;

    /**
     * Tag used for every error logged by the API callbacks.
     */
    public final String TAG = "ReceiptPresenter";

    @Inject
    public ReceiptPresenter() {
    }

    /**
     * Each path that runs reads the receipt, so receipt must be non-null; the fragment calls this
     * only after finding one. Nothing happens while no view is attached.
     */
    public void setupView(final ReservationModel booking, final Receipt receipt, Hotel hotel) {
        if (isViewAttached()) {
            if (booking == null) {
                if (hotel != null) {
                    // The fetched booking is shown with the hotel passed in.
                    v2HotelApi.getBooking(receipt.getBookingId(), preferences.getCurrentUser().getUserId()).enqueue(new ApiCallback<ReservationModel>() {
                        @Override
                        public void onSuccess(ReservationModel result) {
                            if (isViewAttached()) {
                                getView().setupBookingReceipt(result, receipt, hotel);
                            }
                        }

                        @Override
                        public void onCustomServerError(ServerErrorResponse model) {
                            // The server error is only logged; the view receives no receipt, and
                            // no error or loading change is shown.
                            Log.e(TAG, "", model);
                        }

                        @Override
                        public void onError(ApiError error) {
                            Log.e(TAG, "", error);
                        }
                    });
                } else {
                    // With no booking and no hotel, nothing is fetched and the booking layout gets
                    // only the receipt.
                    getView().setupBookingReceipt(null, receipt, null);
                }
            }
            else if (hotel == null){
                // The fetched hotel goes to the book-a-stay layout for book-a-stay contexts, and
                // to the booking layout otherwise.
                hotelApi.getAeroGuestHotel(booking.getHotelId(), false).enqueue(new ApiCallback<Hotel>() {
                            @Override
                            public void onSuccess(Hotel result) {
                                if (isViewAttached()) {
                                    if (receipt.getContext().equals("HotelBeds") || receipt.getContext().equals("ChannelBooking") || receipt.getContext().equals("DirectBooking")) {
                                        getView().setupBookAStayReceipt(booking, receipt, result);
                                    } else {
                                        getView().setupBookingReceipt(booking, receipt, result);
                                    }
                                }
                            }

                            @Override
                            public void onCustomServerError(ServerErrorResponse model) {
                                Log.e(TAG, "", model);
                            }

                            @Override
                            public void onError(ApiError error) {
                                Log.e(TAG, "", error);
                            }
                        });
            }
            else if(receipt.getContext().equals("HotelBeds") || receipt.getContext().equals("ChannelBooking") || receipt.getContext().equals("DirectBooking")){
                getView().setupBookAStayReceipt(booking, receipt, hotel);
            }
            else {
                // For example, a "Checkin" receipt with both booking and hotel known goes straight
                // to the booking layout, with no network call.
                getView().setupBookingReceipt(booking, receipt, hotel);
            }
        }
    }
}
