/*
 * Drives the room upgrade details screen: it fetches the bill for a booking, asks whether
 * auto-charge is on, supplies room images and submits the upsell request. Each network call is
 * enqueued with its own callback class. Those callbacks read this presenter's injected fields
 * (paymentDb, context, logger) and its view, so injection must happen before any method runs. Only
 * getImages answers synchronously.
 */
package ag.app.android.view.Hotel.RoomUpselling.ChooseRoomDetails;

import ag.app.android.Control.Database.PaymentDb;
import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Control.Preferences;
import ag.app.android.Integration.api.HotelApi;
import ag.app.android.Integration.api.PaymentApi;
import ag.app.android.Integration.api.V2PaymentApi;
import ag.app.android.Model.Hotel.Booking.ReservationModel;
import ag.app.android.Model.Hotel.PropertyImages;
import ag.app.android.Model.RoomUpselling.AvailableRoomModel;
import ag.app.android.Model.RoomUpselling.UpsellingRequest;
import ag.app.android.Utils.Utils;
import ag.app.android.mvp.BasePresenter;

import android.content.Context;

import java.util.Collections;

import javax.inject.Inject;

public final class ChooseRoomDetailsPresenter extends BasePresenter<ChooseRoomDetailsView> {

    @Inject public PaymentApi paymentApi;
    @Inject public V2PaymentApi v2PaymentApi;
    @Inject public Context context;
    @Inject public Preferences preferences;
    @Inject public AGLogger logger;
    @Inject public PaymentDb paymentDb;
    @Inject public HotelApi hotelApi;

    public void getSummary(ReservationModel booking) {
        // The first getBill argument is passed as null. The bill is requested by booking id and
        // the current user's id, and UpsellBillCallback stores the result in paymentDb.
        v2PaymentApi.getBill(null, booking.getId(), preferences.getCurrentUser().getUserId()).enqueue(new UpsellBillCallback(this));
    }

    public void isAutoChargeEnabled(String bookingId) {
        paymentApi.getAutoCharge(bookingId).enqueue(new AutoChargeCallback(this));
    }

    public void getImages(AvailableRoomModel room) {
        if (isViewAttached()) {
            // When Utils.isCollectionEmpty reports the image list empty, this falls back to a
            // one-element list holding the room's single image. For example, a room with no
            // gallery but one cover image yields one picture.
            getView().showRoomImages(new PropertyImages(Utils.isCollectionEmpty(room.getImageList()) ? Collections.singletonList(room.getImage()) : room.getImageList()));
        }
    }

    public void upsellRoom(ReservationModel booking, AvailableRoomModel room) {
        // The request carries the booking id, the room's upsell id and the room number.
        // UpsellRoomCallback reports completion or failure to the view.
        hotelApi.upsellRoom(new UpsellingRequest(booking.getId(), room.getUpsellId(), room.getNumber())).enqueue(new UpsellRoomCallback(this));
    }
}
