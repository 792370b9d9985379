package ag.app.android.view.Hotel.RegistrationCard;

import static ag.app.android.view.Hotel.HotelFlows.done;
import static ag.app.android.view.Hotel.HotelFlows.find;
import static ag.app.android.view.stays.StaysFlows.logIn;
import static ag.app.android.view.Hotel.HotelFlows.open;
import static ag.app.android.view.stays.StaysFlows.shows;
import static ag.app.android.view.stays.StaysFlows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ag.app.android.R;
import ag.app.android.view.Components.AgCheckBox;
import ag.app.android.view.Hotel.CheckIn.CheckInActivity;
import ag.app.android.view.Hotel.RegistrationCard.signature.SignatureFragment;
import ag.app.android.view.Payment.PayFragment.PaymentFragment;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import backend.BackendServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

    @Test
    public void theSignedCardReachesTheHotelWithItsTickedBoxesAndTheFlowMovesOnToPayment() throws Exception {
        RegistrationCardFragment card = card();
        View row = card.binding.checkBoxRecyclerView.getChildAt(0);
        ((AgCheckBox) row.findViewById(R.id.ag_check_box)).binding.b.performClick();
        card.binding.signRegistrationButton.performClick();

        waitFor(() -> card.getChildFragmentManager().findFragmentById(R.id.registration_card_frame) instanceof SignatureFragment);
        SignatureFragment signature = (SignatureFragment) card.getChildFragmentManager().findFragmentById(R.id.registration_card_frame);
        long t = SystemClock.uptimeMillis();
        signature.binding.signaturePad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        signature.binding.signaturePad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 60, 40, 0));
        signature.binding.signaturePad.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 90, 20, 0));
        signature.binding.signRegistrationCardButton.performClick();

        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof PaymentFragment);
        JsonObject signed = server.state().getAsJsonArray("registrations").get(0).getAsJsonObject();
        assertTrue(signed.has("Signed"));
        JsonArray boxes = signed.getAsJsonObject("Card").getAsJsonArray("CheckedCheckboxes");
        assertEquals("HouseRules", boxes.get(0).getAsString());
        assertEquals("1990-04-12", signed.getAsJsonObject("Card").getAsJsonArray("GuestRegistrations").get(0).getAsJsonObject().get("BirthDate").getAsString());
    }

    @Test
    public void anEmptyRequiredFieldShowsItsMessageAndNothingIsSigned() throws Exception {
        find(server, "hotels", "H1").getAsJsonObject("RegistrationCard").addProperty("FirstNameRequired", true);
        RegistrationCardFragment card = card();
        card.binding.profileInformation.binding.firstNameField.setText("");
        card.binding.signRegistrationButton.performClick();
        waitFor(() -> shows(card.binding.getRoot(), activity.getString(R.string.profileDetails_firstName_typeIn)));

        assertFalse(card.getChildFragmentManager().findFragmentById(R.id.registration_card_frame) instanceof SignatureFragment);
        assertTrue(server.state().getAsJsonArray("registrations").isEmpty());
    }
}
