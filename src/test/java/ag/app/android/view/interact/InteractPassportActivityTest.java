package ag.app.android.view.interact;

import static ag.app.android.view.stays.StaysFlows.logIn;
import static ag.app.android.view.stays.StaysFlows.shows;
import static ag.app.android.view.stays.StaysFlows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Database.UserDb;
import ag.app.android.Model.PassportInfo;
import ag.app.android.R;
import ag.app.android.view.Hotel.RegistrationCard.verification.ProcessImageResultRunnable;
import ag.app.android.view.Hotel.RegistrationCard.verification.ScanVerificationFragment;
import ag.app.android.view.Hotel.RegistrationCard.verification.VerificationCompleteFragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import backend.BackendServer;

import java.util.function.Function;

import nfc.PassportChip;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowIsoDep;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Job: add a passport to the guest's digital identity by scanning it. */
@RunWith(RobolectricTestRunner.class)
public class InteractPassportActivityTest {
    // The machine-readable zone as the camera sees it on the passport's photo page.
    public static final String MRZ = "P<DNKBERG<<ANNA<<<<<<<<<<<<<<<<<<<<<<<<<<<<<\nAB12345671DNK9004126F3101012<<<<<<<<<<<<<<06";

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

    @Test
    @Config(shadows = ChipInField.class)
    public void withAChipReaderThePassportIsKeptOnceItsChipAnswersToTheScannedZone() throws Exception {
        AeroGuestApplication app = ApplicationProvider.getApplicationContext();
        UserDb userDb = app.component.userDbProvider.get();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        Intent intent = new Intent(app, InteractPassportActivity.class).putExtra("PASSPORT_KEY", "ADD_PASSPORT");
        ActivityController<InteractPassportActivity> controller = Robolectric.buildActivity(InteractPassportActivity.class, intent).setup();
        InteractPassportActivity activity = controller.get();
        new ProcessImageResultRunnable(activity.fragment.new ProcessImageContinuously(), MRZ).run();
        waitFor(() -> activity.fragment.nfcScanningSheetFragment != null);

        // Another passport's chip: the scanned zone's key opens nothing, and nothing is kept.
        hold(controller, new PassportChip("P<DNKHOLM<<ERIK<<<<<<<<<<<<<<<<<<<<<<<<<<<<<\nCD76543210DNK8501017M2905058<<<<<<<<<<<<<<02"));
        waitFor(() -> shows(activity.getWindow().getDecorView(), activity.getString(R.string.scanPassport_chipNotRead)));
        assertNull(userDb.getPassportInfo("U1"));

        // This passport's chip: its data group 1 carries the scanned document number.
        hold(controller, new PassportChip(MRZ));
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(activity.binding.frameLayout.getId()) instanceof VerificationCompleteFragment);
        assertEquals("AB1234567", userDb.getPassportInfo("U1").getPassportNo());
    }

    /** The passport held to the phone: Android hands the activity the tag it discovered. */
    private static void hold(ActivityController<InteractPassportActivity> controller, PassportChip chip) {
        Intent discovered = new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag(chip));
        assertEquals(InteractPassportActivity.class.getName(), controller.get().getPackageManager().resolveActivity(discovered, 0).activityInfo.name);
        controller.newIntent(discovered);
    }

    /** The IsoDep tag Android discovers for the chip in the field. */
    public static Tag tag(PassportChip chip) {
        ChipInField.chip = chip;
        return ReflectionHelpers.callStaticMethod(Tag.class, "createMockTag", ClassParameter.from(byte[].class, new byte[]{1, 2, 3, 4}),
                ClassParameter.from(int[].class, new int[]{TagTechnology.ISO_DEP}), ClassParameter.from(Bundle[].class, new Bundle[]{new Bundle()}),
                ClassParameter.from(long.class, 0L));
    }

    /** The phone's NFC radio: what the app sends over IsoDep reaches the chip in its field. */
    @Implements(IsoDep.class)
    public static class ChipInField extends ShadowIsoDep {
        static Function<byte[], byte[]> chip;

        @Implementation
        @Override
        protected byte[] transceive(byte[] command) {
            return chip.apply(command);
        }
    }
}
