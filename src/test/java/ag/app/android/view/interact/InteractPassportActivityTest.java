package ag.app.android.view.interact;

import static ag.app.android.view.stays.StaysFlows.logIn;
import static ag.app.android.view.stays.StaysFlows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Database.UserDb;
import ag.app.android.Model.PassportInfo;
import ag.app.android.view.Hotel.RegistrationCard.verification.ProcessImageResultRunnable;
import ag.app.android.view.Hotel.RegistrationCard.verification.ScanVerificationFragment;
import ag.app.android.view.Hotel.RegistrationCard.verification.VerificationCompleteFragment;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNfcAdapter;

/** Job: add a passport to the guest's digital identity by scanning it. */
@RunWith(RobolectricTestRunner.class)
public class InteractPassportActivityTest {
    // The machine-readable zone as the camera sees it on the passport's photo page.
    private static final String MRZ = "P<DNKBERG<<ANNA<<<<<<<<<<<<<<<<<<<<<<<<<<<<<\nAB12345671DNK9004126F3101012<<<<<<<<<<<<<<06";

    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = BackendServer.start();
        System.setProperty("aeroguest.server", server.url());
        logIn(server, "+4520000001", "Secret123");
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    @Test
    public void aScannedPassportIsKeptAsTheGuestsDigitalIdentity() throws Exception {
        AeroGuestApplication app = ApplicationProvider.getApplicationContext();
        UserDb userDb = app.component.userDbProvider.get();
        assertNull(userDb.getPassportInfo("U1"));
        // A phone without a chip reader: the zone read from the picture is all there is.
        ShadowNfcAdapter.setNfcHardwareExists(false);
        Intent intent = new Intent(app, InteractPassportActivity.class).putExtra("PASSPORT_KEY", "ADD_PASSPORT");
        InteractPassportActivity activity = Robolectric.buildActivity(InteractPassportActivity.class, intent).setup().get();
        ScanVerificationFragment scan = activity.fragment;

        // The camera hands over a picture whose processing read this zone.
        new ProcessImageResultRunnable(scan.new ProcessImageContinuously(), MRZ).run();

        waitFor(() -> {
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(activity.binding.frameLayout.getId());
            return shown instanceof VerificationCompleteFragment;
        });
        PassportInfo passport = userDb.getPassportInfo("U1");
        assertEquals("BERG", passport.getSurname());
        assertEquals("AB1234567", passport.getPassportNo());
        assertEquals("12-04-1990", passport.getBirthDate());
        ((VerificationCompleteFragment) activity.getSupportFragmentManager().findFragmentById(activity.binding.frameLayout.getId())).binding.button.performClick();
        waitFor(activity::isFinishing);
    }
}
