/*
 * Keeps booking-related models in the shared key-value database, one entry per booking, user or
 * trip, under an upper-case prefix joined to that id; for example "BOOKING" plus "42" gives the
 * key "BOOKING42". Where a getter here has a matching store method, both use the same prefix, so
 * changing one prefix means changing both. Each getter catches every exception and falls back:
 * most return null, the active booking list returns an empty list, and the available room model
 * returns a newly constructed model.
 */
package ag.app.android.Control.Database;

import ag.app.android.Model.Hotel.Booking.FutureTrips.FutureTrip;
import ag.app.android.Model.Hotel.Booking.Grab.GrabBookingResponseModel;
import ag.app.android.Model.Hotel.Booking.ReservationModel;
import ag.app.android.Model.RoomUpselling.AvailableRoomModel;
import ag.app.android.Model.RoomUpselling.RoomUpsellingModel;
import ag.app.android.Model.RoomUpselling.RoomUpsellingRoomModel;
import ag.app.android.Model.RoomUpselling.UpgradeRoomOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class BookingsDb {
    @Inject
    public Database db;

    @Inject
    public BookingsDb() {
    }

    /**
     * A missing entry comes back as null, which makes requireNonNull throw into the catch, so this
     * method returns an empty list instead of null.
     */
    public final ArrayList<ReservationModel> getActiveBookingList(String userId) {
        try {
            Object data = this.db.getData(ArrayList.class, "ACTIVEBOOKINGSLIST" + userId);
            Objects.requireNonNull(data);
            // The generic cast is unchecked, so element types are only checked when callers read
            // the elements.
            return (ArrayList<ReservationModel>) data;
        } catch (Exception unused) {
            return new ArrayList<>();
        }
    }

    public final AvailableRoomModel getAvailableRoomModel(String bookingId) {
        try {
            return (AvailableRoomModel) this.db.getData(AvailableRoomModel.class, "AVAILABLE_ROOM_MODEL" + bookingId);
        } catch (Exception unused) {
            // Only an exception that reaches this method gives the new model; a lookup error that
            // Database catches itself comes back as null and is returned as null.
            return new AvailableRoomModel();
        }
    }

    public final ReservationModel getBooking(String bookingId) {
        try {
            return (ReservationModel) this.db.getData(ReservationModel.class, "BOOKING" + bookingId);
        } catch (Exception unused) {
            return null;
        }
    }

    public final FutureTrip getFutureTrip(String futureTripKey) {
        try {
            return (FutureTrip) this.db.getData(FutureTrip.class, "FUTURE_TRIP" + futureTripKey);
        } catch (Exception unused) {
            return null;
        }
    }

    public final GrabBookingResponseModel getGrabOptions(String str) {
        try {
            return (GrabBookingResponseModel) this.db.getData(GrabBookingResponseModel.class, "GRABOPTIONS" + str);
        } catch (Exception unused) {
            return null;
        }
    }

    public final RoomUpsellingRoomModel getUpsellingListModel(String bookingId) {
        try {
            return (RoomUpsellingRoomModel) this.db.getData(RoomUpsellingRoomModel.class, "ROOMUPSELLINGLISTMODEL" + bookingId);
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * This uses "ROOMUPSELLINGMODEL", a key separate from "ROOMUPSELLINGLISTMODEL", so the two
     * upselling models for one booking are stored apart.
     */
    public final RoomUpsellingModel getUpsellingModel(String bookingId) {
        try {
            return (RoomUpsellingModel) this.db.getData(RoomUpsellingModel.class, "ROOMUPSELLINGMODEL" + bookingId);
        } catch (Exception unused) {
            return null;
        }
    }

    public final UpgradeRoomOptions getUpsellingUpgrade(String bookingId) {
        try {
            return (UpgradeRoomOptions) this.db.getData(UpgradeRoomOptions.class, "ROOMUPSELLINGUPGRADE" + bookingId);
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * Takes the model before the booking id, the reverse of the argument order in every other
     * store method here.
     */
    public final void storeAvailableRoomModel(AvailableRoomModel availableRoomModel, String bookingId) {
        this.db.putData(availableRoomModel, "AVAILABLE_ROOM_MODEL" + bookingId);
    }

    public final void storeBooking(String bookingId, ReservationModel reservationModel) {
        this.db.putData(reservationModel, "BOOKING" + bookingId);
    }

    /**
     * The raw Set, and the raw List below, go straight to the database with whatever element type
     * they hold.
     */
    public final void storeFeatureModelList(String bookingId, Set set) {
        this.db.putData(set, "FEATURE_MODEL" + bookingId);
    }

    public final void storeFloorModelList(String bookingId, List list) {
        this.db.putData(list, "FLOOR_MODEL" + bookingId);
    }

    public final void storeUpsellingListModel(String bookingId, RoomUpsellingRoomModel roomUpsellingRoomModel) {
        this.db.putData(roomUpsellingRoomModel, "ROOMUPSELLINGLISTMODEL" + bookingId);
    }

    public final void storeUpsellingUpgrade(String bookingId, UpgradeRoomOptions upgradeRoomOptions) {
        this.db.putData(upgradeRoomOptions, "ROOMUPSELLINGUPGRADE" + bookingId);
    }
}
