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

    public final ArrayList<ReservationModel> getActiveBookingList(String str) {
        try {
            Object data = this.db.getData(ArrayList.class, "ACTIVEBOOKINGSLIST" + str);
            // getData returns null instead of throwing when SnappyDB reports an error. This check
            // sends that null to the catch, so callers always get a list, empty when nothing is
            // stored.
            Objects.requireNonNull(data);
            return (ArrayList<ReservationModel>) data;
        } catch (Exception unused) {
            return new ArrayList<>();
        }
    }

    /**
     * Only an exception yields a fresh empty model. A null returned by getData passes through
     * unchanged.
     */
    public final AvailableRoomModel getAvailableRoomModel(String str) {
        try {
            return (AvailableRoomModel) this.db.getData(AvailableRoomModel.class, "AVAILABLE_ROOM_MODEL" + str);
        } catch (Exception unused) {
            return new AvailableRoomModel();
        }
    }

    /**
     * Like the other getters, turns any thrown failure into null.
     */
    public final ReservationModel getBooking(String str) {
        try {
            return (ReservationModel) this.db.getData(ReservationModel.class, "BOOKING" + str);
        } catch (Exception unused) {
            return null;
        }
    }

    public final FutureTrip getFutureTrip(String str) {
        try {
            return (FutureTrip) this.db.getData(FutureTrip.class, "FUTURE_TRIP" + str);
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

    public final RoomUpsellingRoomModel getUpsellingListModel(String str) {
        try {
            return (RoomUpsellingRoomModel) this.db.getData(RoomUpsellingRoomModel.class, "ROOMUPSELLINGLISTMODEL" + str);
        } catch (Exception unused) {
            return null;
        }
    }

    public final RoomUpsellingModel getUpsellingModel(String str) {
        try {
            return (RoomUpsellingModel) this.db.getData(RoomUpsellingModel.class, "ROOMUPSELLINGMODEL" + str);
        } catch (Exception unused) {
            return null;
        }
    }

    public final UpgradeRoomOptions getUpsellingUpgrade(String str) {
        try {
            return (UpgradeRoomOptions) this.db.getData(UpgradeRoomOptions.class, "ROOMUPSELLINGUPGRADE" + str);
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * Takes the model before the id, unlike the other store methods.
     */
    public final void storeAvailableRoomModel(AvailableRoomModel availableRoomModel, String str) {
        this.db.putData(availableRoomModel, "AVAILABLE_ROOM_MODEL" + str);
    }

    public final void storeBooking(String str, ReservationModel reservationModel) {
        this.db.putData(reservationModel, "BOOKING" + str);
    }

    public final void storeFeatureModelList(String str, Set set) {
        this.db.putData(set, "FEATURE_MODEL" + str);
    }

    public final void storeFloorModelList(String str, List list) {
        this.db.putData(list, "FLOOR_MODEL" + str);
    }

    public final void storeUpsellingListModel(String str, RoomUpsellingRoomModel roomUpsellingRoomModel) {
        this.db.putData(roomUpsellingRoomModel, "ROOMUPSELLINGLISTMODEL" + str);
    }

    public final void storeUpsellingUpgrade(String str, UpgradeRoomOptions upgradeRoomOptions) {
        this.db.putData(upgradeRoomOptions, "ROOMUPSELLINGUPGRADE" + str);
    }
}
