package ag.app.android.view.Payment.PayFragment;

import static ag.app.android.view.stays.StaysFlows.waitFor;
import static ag.app.android.view.Payment.PaymentFlows.billStatus;
import static ag.app.android.view.Payment.PaymentFlows.dialogSays;
import static ag.app.android.view.Payment.PaymentFlows.launched;
import static ag.app.android.view.Payment.PaymentFlows.payScreen;
import static ag.app.android.view.Payment.PaymentFlows.payWith;
import static ag.app.android.view.Payment.PaymentFlows.returnResult;
import static ag.app.android.view.Payment.PaymentFlows.storedCard;
import static org.junit.Assert.assertEquals;

import ag.app.android.view.Payment.apexx.ApexxActivity;

import backend.BackendServer;

import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job: pay a bill from the pay screen of a flow, here with a stored card through Apexx. */
@RunWith(RobolectricTestRunner.class)
public class PaymentFragmentTest {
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

    @Test
    public void payingWithTheStoredCardSettlesTheBillAndSaysSo() throws Exception {
        storedCard(server, "C7", "4242");
        PaymentFragment pay = payScreen(server);

        pay.binding.payBtn.performClick();
        ActivityController<ApexxActivity> apexx = launched(pay.requireActivity(), ApexxActivity.class);
        payWith(apexx.get(), "4242");
        returnResult(pay.requireActivity(), apexx);

        waitFor(() -> dialogSays("Payment successful"));
        assertEquals("Paid", billStatus(server, "BL5"));
        JsonArray payments = server.state().getAsJsonArray("payments");
        assertEquals("4242", payments.get(payments.size() - 1).getAsJsonObject().get("CardLast4").getAsString());
    }

    @Test
    public void aDeclinedCardLeavesTheBillUnpaidAndSaysSo() throws Exception {
        storedCard(server, "C8", "0002");
        PaymentFragment pay = payScreen(server);

        pay.binding.payBtn.performClick();
        ActivityController<ApexxActivity> apexx = launched(pay.requireActivity(), ApexxActivity.class);
        payWith(apexx.get(), "0002");
        returnResult(pay.requireActivity(), apexx);

        waitFor(() -> dialogSays("The payment failed"));
        assertEquals("Unpaid", billStatus(server, "BL5"));
        JsonArray payments = server.state().getAsJsonArray("payments");
        assertEquals("Refused", payments.get(payments.size() - 1).getAsJsonObject().get("Result").getAsString());
    }
}
