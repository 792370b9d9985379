package ag.app.android.view.Payment.apexx;

import static ag.app.android.view.stays.StaysFlows.shows;
import static ag.app.android.view.stays.StaysFlows.waitFor;
import static ag.app.android.view.Payment.PaymentFlows.billStatus;
import static ag.app.android.view.Payment.PaymentFlows.launched;
import static ag.app.android.view.Payment.PaymentFlows.payScreen;
import static ag.app.android.view.Payment.PaymentFlows.payWith;
import static ag.app.android.view.Payment.PaymentFlows.storedCard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ag.app.android.R;
import ag.app.android.view.Payment.AddCard.AddCardContentFragment;
import ag.app.android.view.Payment.PayFragment.PaymentFragment;

import android.app.Activity;

import backend.BackendServer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * Job: 3-D Secure on a card payment. Cards ending with 091 get the issuer's challenge (the Cardinal
 * stand-in), which fails on a card ending with 2091; the card screen also checks its fields.
 */
@RunWith(RobolectricTestRunner.class)
public class ApexxActivityTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = BackendServer.start();
        System.setProperty("aeroguest.server", server.url());
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    private ApexxActivity open() throws Exception {
        PaymentFragment pay = payScreen(server);
        pay.binding.payBtn.performClick();
        return launched(pay.requireActivity(), ApexxActivity.class).get();
    }

    @Test
    public void aPassedChallengePaysTheBill() throws Exception {
        storedCard(server, "C7", "1091");
        ApexxActivity apexx = open();
        payWith(apexx, "1091");

        waitFor(apexx::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(apexx).getResultCode());
        assertEquals("Authorised", Shadows.shadowOf(apexx).getResultIntent().getStringExtra("payment_result"));
        assertEquals("Paid", billStatus(server, "BL5"));
        assertEquals(1, server.state().getAsJsonArray("challenges").size());
    }

    @Test
    public void aFailedChallengeIsLoggedAndPaysNothing() throws Exception {
        storedCard(server, "C7", "2091");
        ApexxActivity apexx = open();
        payWith(apexx, "2091");

        waitFor(apexx::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(apexx).getResultCode());
        assertEquals("Unpaid", billStatus(server, "BL5"));
        JsonObject logged = null;
        for (JsonElement log : server.state().getAsJsonArray("logs")) {
            if (log.getAsJsonObject().has("PaymentError")) logged = log.getAsJsonObject().getAsJsonObject("PaymentError");
        }
        assertEquals("FAILURE", logged.get("ErrorCode").getAsString());
        assertEquals("C7", logged.get("CardId").getAsString());
    }

    @Test
    public void withoutStoredCardsAnEmptyCardFieldShowsItsMessage() throws Exception {
        ApexxActivity apexx = open();
        waitFor(() -> apexx.getSupportFragmentManager().findFragmentById(R.id.apexx_frame) instanceof AddCardContentFragment);
        AddCardContentFragment addCard = (AddCardContentFragment) apexx.getSupportFragmentManager().findFragmentById(R.id.apexx_frame);
        waitFor(addCard::isResumed);

        addCard.binding.doneButton.performClick();

        assertTrue(shows(addCard.binding.cardNumberField, apexx.getString(R.string.addCard_cardNumber_typeIn)));
        assertTrue(server.state().getAsJsonArray("payments").isEmpty());
    }
}
