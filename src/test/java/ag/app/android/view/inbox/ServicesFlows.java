package ag.app.android.view.inbox;

import static ag.app.android.view.stays.StaysFlows.waitFor;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Model.Hotel.Booking.ReservationModel;
import ag.app.android.view.Base.BaseActivity;
import ag.app.android.view.stays.StaysFlows;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import backend.BackendServer;

import org.robolectric.Robolectric;

/**
 * What the room service, request, support and inbox tests share: the backend stand-in with Anna
 * logged in, her booking B1 and its harbour hotel stored as the dashboard stores them, and an app
 * screen whose network monitor has connected the websocket.
 */
public final class ServicesFlows {
    private ServicesFlows() {
    }

    public static BackendServer start() throws Exception {
        System.setProperty("robolectric.bindRealServices", "true");
        BackendServer server = StaysFlows.start("+4520000001", "Secret123");
        AeroGuestApplication app = ApplicationProvider.getApplicationContext();
        ReservationModel booking = app.component.providesShareBookingApiProvider.get().getBooking("B1", "U1").execute().body();
        app.component.bookingsDbProvider.get().storeBooking("B1", booking);
        app.component.hotelDbProvider.get().db.putData(app.component.providesShareBookingApiProvider.get().getAeroGuestHotel("H1", false).execute().body(), "H1");
        return server;
    }

    /** An app screen with its websocket connected, hosting the given fragment when there is one. */
    public static BaseActivity screen(Fragment fragment) throws Exception {
        AeroGuestApplication app = ApplicationProvider.getApplicationContext();
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        if (fragment != null) {
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        }
        waitFor(() -> app.webSocketService != null && app.webSocketService.connected);
        return activity;
    }
}
