package ag.app.android.view.HomeScreen.Connect;

import static ag.app.android.view.stays.StaysFlows.logIn;
import static ag.app.android.view.stays.StaysFlows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Service.HostCardEmulationService;
import ag.app.android.view.Grab.GrabActivity;
import ag.app.android.view.HomeScreen.Connect.NFCSharing.ShareBookingNfcActivity;
import ag.app.android.view.Hotel.HotelFlows;
import ag.app.android.view.Hotel.HotelUniverse.HotelUniverseActivity;
import ag.app.android.view.stays.StaysFlows;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import backend.BackendServer;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.time.Duration;

import nfc.NdefTagReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job: a guest shares a booking by NFC, and the other guest's phone claims it with the link it read. */
@RunWith(RobolectricTestRunner.class)
public class ShareBookingNfcActivityTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = StaysFlows.start("+4520000001", "Secret123");
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    private boolean onBooking(String bookingId, String userId) {
        synchronized (server) {
            for (JsonElement g : HotelFlows.find(server, "bookings", bookingId).getAsJsonArray("Guests")) {
                if (new JsonPrimitive(userId).equals(g.getAsJsonObject().get("UserId"))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static Fragment top(HotelUniverseActivity dashboard) {
        return dashboard.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private static Intent served(AeroGuestApplication app) {
        return shadowOf(app).getAllStartedServices().stream()
                .filter(i -> HostCardEmulationService.class.getName().equals(i.getComponent().getClassName())).findFirst().orElse(null);
    }

    @Test
    public void theLinkThePhoneServesByNfcClaimsTheBookingOnTheOtherGuestsApp() throws Exception {
        AeroGuestApplication app = ApplicationProvider.getApplicationContext();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        Intent booking = new Intent().putExtra("bookingId", "B1").putExtra("HotelId", "H1");
        HotelUniverseActivity dashboard = Robolectric.buildActivity(HotelUniverseActivity.class, booking).setup().get();
        waitFor(() -> dashboard.binding.shareBookingItem.getVisibility() == View.VISIBLE && dashboard.presenter.getBooking() != null);
        // The guest scrolls to the Share booking row and taps it; the share screen covers the dashboard, so a later tap
        // at the same place opens no second one.
        View row = dashboard.binding.shareBookingItem;
        HotelFlows.tapOnScreen(row);
        waitFor(() -> top(dashboard) instanceof ShareBookingFragment && ((ShareBookingFragment) top(dashboard)).presenter.currentShareState != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        HotelFlows.tapOnScreen(row);
        assertEquals(1, dashboard.getSupportFragmentManager().getBackStackEntryCount());
        ((ShareBookingFragment) top(dashboard)).binding.appBar.binding.rightActionContainer.performClick();

        Intent opened = shadowOf(dashboard).getNextStartedActivity();
        ActivityController<ShareBookingNfcActivity> controller = Robolectric.buildActivity(ShareBookingNfcActivity.class, opened).setup();
        ShareBookingNfcActivity sharing = controller.get();
        assertEquals(View.VISIBLE, sharing.binding.nfcNotEnabledLayout.rootView.getVisibility());
        // The guest turns NFC on in the settings and comes back.
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        controller.pause().resume();
        assertEquals(View.VISIBLE, sharing.binding.nfcShareGuidingAnimation.rootView.getVisibility());

        // Android runs the card emulation service the screen started; the other phone reads it as a tag.
        waitFor(() -> served(app) != null);
        HostCardEmulationService phone = Robolectric.buildService(HostCardEmulationService.class, served(app)).create().startCommand(0, 1).get();
        Uri link = NdefTagReader.read(apdu -> phone.processCommandApdu(apdu, null)).getRecords()[0].toUri();
        waitFor(() -> sharing.binding.nfcSharingSuccessAnimation.rootView.getVisibility() == View.VISIBLE);

        // The other guest's phone hands the link it discovered to the app.
        logIn(server, "+447700900123", "Hotel2024");
        Intent discovered = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED, link);
        assertEquals(GrabActivity.class.getName(), app.getPackageManager().resolveActivity(discovered, 0).activityInfo.name);
        GrabActivity claim = Robolectric.buildActivity(GrabActivity.class, discovered).setup().get();
        waitFor(() -> onBooking("B1", "U2"));
        waitFor(claim::isFinishing);
    }
}
