package ag.app.android.view.Hotel.RegistrationCard;

import static ag.app.android.view.Hotel.HotelFlows.done;
import static ag.app.android.view.Hotel.HotelFlows.find;
import static ag.app.android.view.stays.StaysFlows.logIn;
import static ag.app.android.view.Hotel.HotelFlows.open;
import static ag.app.android.view.Hotel.HotelFlows.inWindow;
import static ag.app.android.view.Hotel.HotelFlows.tapInWindow;
import static ag.app.android.view.Hotel.HotelFlows.tapOnScreen;
import static ag.app.android.view.Profile.ProfileFlows.PHOTO;
import static ag.app.android.view.Profile.ProfileFlows.photograph;
import static ag.app.android.view.Profile.ProfileFlows.pick;
import static ag.app.android.view.stays.StaysFlows.shows;
import static ag.app.android.view.stays.StaysFlows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ag.app.android.R;
import ag.app.android.view.Components.AgCheckBox;
import ag.app.android.view.Components.MaterialEditText;
import ag.app.android.view.Hotel.RegistrationCard.covidPassport.CovidPassportUploadFragment;
import ag.app.android.view.Hotel.RegistrationCard.verification.ChooseVerificationFormFragment;
import ag.app.android.view.Hotel.RegistrationCard.verification.PassportFragment;
import ag.app.android.view.Hotel.RegistrationCard.verification.ProcessImageResultRunnable;
import ag.app.android.view.Hotel.RegistrationCard.verification.SpecificVerificationFormFragment;
import ag.app.android.view.Hotel.RegistrationCard.verification.VerificationCompleteFragment;
import ag.app.android.view.Hotel.CheckIn.CheckInActivity;
import ag.app.android.view.Hotel.RegistrationCard.signature.SignatureFragment;
import ag.app.android.view.Payment.PayFragment.PaymentFragment;
import ag.app.android.view.interact.InteractPassportActivityTest;
import ag.app.android.view.interact.InteractPassportActivityTest.ChipInField;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import backend.BackendServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNfcAdapter;

import java.io.OutputStream;
import java.time.Duration;
import java.util.Base64;

import nfc.PassportChip;

/** Job: fill in and sign the registration card in the check-in flow. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationCardTest {
    private BackendServer server;
    private CheckInActivity activity;

    @Before
    public void start() throws Exception {
        server = BackendServer.start();
        System.setProperty("aeroguest.server", server.url());
        logIn(server, "+4520000001", "Secret123");
        done(server, "B1", "Info", "ChooseRoom");
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    private RegistrationCardFragment card() throws Exception {
        activity = open(CheckInActivity.class, "B1", "U1");
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof RegistrationCardFragment
                && ((RegistrationCardFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).getCheckBoxAdapter() != null);
        return (RegistrationCardFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private void touch(MotionEvent event) {
        activity.getWindow().getDecorView().dispatchTouchEvent(event);
        event.recycle();
    }

    /** A finger's tap on the middle of the view where it shows, through the window: what covers the view takes it instead. */
    private void tap(View view) {
        inWindow(view);
        tapOnScreen(view);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void theSignedCardReachesTheHotelWithItsTickedBoxesAndTheFlowMovesOnToPayment() throws Exception {
        RegistrationCardFragment card = card();
        View row = card.binding.checkBoxRecyclerView.getChildAt(0);
        ((AgCheckBox) row.findViewById(R.id.ag_check_box)).binding.checkBox.performClick();
        // On the start command's screen the guest taps the buttons where they show, and signs with a finger.
        tap(card.binding.signRegistrationButton);

        waitFor(() -> card.getChildFragmentManager().findFragmentById(R.id.registration_card_frame) instanceof SignatureFragment
                && card.getChildFragmentManager().findFragmentById(R.id.registration_card_frame).isResumed());
        SignatureFragment signature = (SignatureFragment) card.getChildFragmentManager().findFragmentById(R.id.registration_card_frame);
        int[] pad = inWindow(signature.binding.signaturePad);
        assertTrue("the pad has room for a signature", signature.binding.signaturePad.getHeight() > 100);
        long t = SystemClock.uptimeMillis();
        touch(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, pad[0] + 10, pad[1] + 10, 0));
        touch(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, pad[0] + 60, pad[1] + 40, 0));
        touch(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, pad[0] + 90, pad[1] + 20, 0));
        assertFalse(signature.binding.signaturePad.isEmpty());
        tap(signature.binding.signRegistrationCardButton);

        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof PaymentFragment);
        JsonObject signed = server.state().getAsJsonArray("registrations").get(0).getAsJsonObject();
        assertTrue(signed.has("Signed"));
        JsonArray boxes = signed.getAsJsonObject("Card").getAsJsonArray("CheckedCheckboxes");
        assertEquals("HouseRules", boxes.get(0).getAsString());
        assertEquals("1990-04-12", signed.getAsJsonObject("Card").getAsJsonArray("GuestRegistrations").get(0).getAsJsonObject().get("BirthDate").getAsString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void anEmptyRequiredFieldShowsItsMessageAndNothingIsSigned() throws Exception {
        find(server, "hotels", "H1").getAsJsonObject("RegistrationCard").addProperty("FirstNameRequired", true);
        RegistrationCardFragment card = card();
        MaterialEditText firstName = card.binding.profileInformation.binding.firstNameField;
        firstName.setText("");
        // Ticking the house rules scrolls the card down to its check boxes; Sign brings the empty field back, wholly in view.
        tapInWindow(((AgCheckBox) card.binding.checkBoxRecyclerView.getChildAt(0).findViewById(R.id.ag_check_box)).binding.checkBox);
        tapInWindow(card.binding.signRegistrationButton);
        waitFor(() -> shows(card.binding.getRoot(), activity.getString(R.string.profileDetails_firstName_typeIn)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The card's smooth scroll moves as the screen draws it; under Robolectric nothing draws the window.
        View window = activity.getWindow().getDecorView();
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        int[] field = inWindow(firstName), visible = inWindow(card.binding.scrollView);
        assertTrue("first name at " + field[1] + ", card from " + visible[1], field[1] >= visible[1] && field[1] + firstName.getHeight() <= visible[1] + card.binding.scrollView.getHeight());
        // The message goes under the first name and leaves the last name's label uncovered.
        ViewGroup group = (ViewGroup) firstName.getParent();
        TextView message = (TextView) group.getChildAt(group.getChildCount() - 1);
        View lastName = card.binding.profileInformation.binding.lastNameField;
        int[] said = inWindow(message), last = inWindow(lastName);
        assertEquals(activity.getString(R.string.profileDetails_firstName_typeIn), message.getText().toString());
        assertFalse("message at " + said[0] + "," + said[1] + " over the last name at " + last[0] + "," + last[1], new Rect(said[0], said[1], said[0] + message.getWidth(), said[1] + message.getHeight())
                .intersect(last[0], last[1], last[0] + lastName.getWidth(), last[1] + lastName.getHeight()));

        assertFalse(card.getChildFragmentManager().findFragmentById(R.id.registration_card_frame) instanceof SignatureFragment);
        assertTrue(server.state().getAsJsonArray("registrations").isEmpty());
    }

    private static Fragment frame(RegistrationCardFragment card) {
        return card.getChildFragmentManager().findFragmentById(R.id.registration_card_frame);
    }

    private JsonObject images() {
        JsonArray registrations = server.state().getAsJsonArray("registrations");
        return registrations.isEmpty() ? null : registrations.get(0).getAsJsonObject().getAsJsonObject("Images");
    }

    /** A screen laid over the card covers it: nothing of the card's form shows through it. */
    private static void coversTheCard(Fragment screen) {
        Drawable background = screen.requireView().getBackground();
        assertTrue(screen + " covers the card", background != null && background.getOpacity() == PixelFormat.OPAQUE);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void aPhotographedDriversLicenseReachesTheHotelAndTheCardOpensAfterIt() throws Exception {
        find(server, "hotels", "H1").getAsJsonObject("RegistrationCard").add("IdVerification",
                JsonParser.parseString("{\"IsEnabled\": true, \"AllowedIds\": [\"DriversLicense\"]}"));
        activity = open(CheckInActivity.class, "B1", "U1");
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof RegistrationCardFragment
                && frame((RegistrationCardFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)) instanceof SpecificVerificationFormFragment);
        RegistrationCardFragment card = (RegistrationCardFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertNull(card.getCheckBoxAdapter());
        coversTheCard(frame(card));
        tap(((SpecificVerificationFormFragment) frame(card)).binding.button);
        waitFor(() -> frame(card) != null && frame(card).getView() != null && frame(card).getView().findViewById(R.id.start_verify_btn) != null);

        // The licence's picture shows, and Take a photo stays on the screen under it.
        ImageView licence = frame(card).getView().findViewById(R.id.image_view);
        waitFor(() -> licence.getDrawable() != null && !licence.isLayoutRequested());
        coversTheCard(frame(card));
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(frame(card).getView().findViewById(R.id.start_verify_btn));
        photograph(activity, PHOTO);

        waitFor(() -> frame(card) instanceof VerificationCompleteFragment && frame(card).getView() != null && frame(card).getView().isLaidOut());
        assertFalse(images().get("DriversLicense").getAsString().isEmpty());
        coversTheCard(frame(card));
        tap(((VerificationCompleteFragment) frame(card)).binding.button);
        waitFor(() -> frame(card) == null && card.getCheckBoxAdapter() != null);
        assertEquals(View.VISIBLE, card.binding.signRegistrationButton.getVisibility());
    }

    @Test
    public void aHealthPassPhotographedWithTheCameraReachesTheUploadScreen() throws Exception {
        find(server, "hotels", "H1").getAsJsonObject("RegistrationCard").addProperty("CovidPassRequired", true);
        RegistrationCardFragment card = card();
        waitFor(() -> card.binding.covidField.getVisibility() == View.VISIBLE);
        card.binding.covidField.getBinding().topLayout.performClick();
        waitFor(() -> frame(card) instanceof CovidPassportUploadFragment);
        CovidPassportUploadFragment upload = (CovidPassportUploadFragment) frame(card);

        upload.binding.addScreenshotLayout.getRoot().performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The camera app writes its picture through the address it is handed, as it may only for a content one.
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            out.write(PHOTO);
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        waitFor(() -> upload.binding.agButton.getVisibility() == View.VISIBLE);
    }

    @Test
    public void anUploadedHealthPassReachesTheHotelAndTheCardMarksIt() throws Exception {
        find(server, "hotels", "H1").getAsJsonObject("RegistrationCard").addProperty("CovidPassRequired", true);
        RegistrationCardFragment card = card();
        waitFor(() -> card.binding.covidField.getVisibility() == View.VISIBLE);
        card.binding.covidField.getBinding().topLayout.performClick();
        waitFor(() -> frame(card) instanceof CovidPassportUploadFragment);
        CovidPassportUploadFragment upload = (CovidPassportUploadFragment) frame(card);

        upload.binding.addScreenshotLayout.getRoot().performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        pick(activity, PHOTO);
        waitFor(() -> upload.binding.agButton.getVisibility() == View.VISIBLE);
        upload.binding.agButton.performClick();

        waitFor(() -> images() != null && images().has("CovidPass") && frame(card) == null);
        assertEquals(View.VISIBLE, card.binding.covidField.getBinding().checkmark.getVisibility());
        String pass = images().get("CovidPass").getAsString();
        assertEquals(Base64.getEncoder().encodeToString(PHOTO), pass.replaceAll("\\s", ""));
        // the card reads the pass back from the hotel and keeps it on the user
        waitFor(() -> pass.equals(card.presenter.user.getCovidPass()));
        assertEquals(pass, card.preferences.getCurrentUser().getCovidPass());
        assertTrue(card.getCovidUploaded());
    }

    @Test
    @Config(shadows = ChipInField.class, qualifiers = "w360dp-h640dp-mdpi")
    public void aScannedPassportWhoseChipAnswersReachesTheHotel() throws Exception {
        find(server, "hotels", "H1").getAsJsonObject("RegistrationCard").add("IdVerification",
                JsonParser.parseString("{\"IsEnabled\": true, \"AllowedIds\": [\"Passport\", \"DriversLicense\"]}"));
        shadowOf(ApplicationProvider.getApplicationContext().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        activity = open(CheckInActivity.class, "B1", "U1");
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof RegistrationCardFragment
                && frame((RegistrationCardFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)) instanceof ChooseVerificationFormFragment);
        RegistrationCardFragment card = (RegistrationCardFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        coversTheCard(frame(card));
        tap(((ChooseVerificationFormFragment) frame(card)).binding.verifyOptionsLayout.getChildAt(0));
        waitFor(() -> frame(card) instanceof PassportFragment && frame(card).getView() != null);
        PassportFragment scan = (PassportFragment) frame(card);

        // The camera opens for pictures only, then one of its pictures shows the zone.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertTrue("the camera has room on the scan screen", scan.binding.cameraView.getHeight() > 100);
        tap(scan.binding.startScanningBtn);
        waitFor(() -> scan.pictureCount > 0);
        scan.passportImage = BitmapFactory.decodeByteArray(PHOTO, 0, PHOTO.length);
        new ProcessImageResultRunnable(scan.new ProcessImageContinuously(), InteractPassportActivityTest.MRZ).run();
        waitFor(() -> scan.nfcScanningSheetFragment != null);

        // The passport held to the phone: Android hands its tag to the check-in in front.
        ShadowNfcAdapter nfc = shadowOf(NfcAdapter.getDefaultAdapter(activity));
        assertEquals(activity, nfc.getEnabledActivity());
        Intent discovered = new Intent(shadowOf(nfc.getIntent()).getSavedIntent()).setAction(NfcAdapter.ACTION_TECH_DISCOVERED)
                .putExtra(NfcAdapter.EXTRA_TAG, InteractPassportActivityTest.tag(new PassportChip(InteractPassportActivityTest.MRZ)));
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, discovered);

        waitFor(() -> frame(card) instanceof VerificationCompleteFragment);
        assertFalse(images().get("Passport").getAsString().isEmpty());
    }
}
