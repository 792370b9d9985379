package ag.app.android.Service;

import static ag.app.android.view.stays.StaysFlows.waitFor;
import static ag.app.android.view.Payment.PaymentFlows.billStatus;
import static ag.app.android.view.Payment.PaymentFlows.dialogSays;
import static ag.app.android.view.Payment.PaymentFlows.gateway;
import static ag.app.android.view.Payment.PaymentFlows.payScreen;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import ag.app.android.view.Payment.PayFragment.PaymentFragment;

import android.app.Activity;
import android.content.Intent;

import backend.BackendServer;

import com.adyen.checkout.dropin.DropIn;
import com.adyen.checkout.dropin.service.DropInServiceResult;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: pay through Adyen's drop-in. The pay screen opens the drop-in with the bill's configuration;
 * the test plays the drop-in's card form, whose payment goes through the app's drop-in service to
 * the backend (Adyen's test form of an encrypted card number), and hands its result back.
 */
@RunWith(RobolectricTestRunner.class)
public class AdyenDropInServiceTest {
    private BackendServer server;
    private PaymentFragment pay;
    private Intent dropIn;

    @Before
    public void start() throws Exception {
        server = BackendServer.start();
        System.setProperty("aeroguest.server", server.url());
        gateway(server, "Adyen");
        pay = payScreen(server);
        pay.binding.payBtn.performClick();
        waitFor(() -> shadowOf(pay.requireActivity()).peekNextStartedActivityForResult() != null);
        dropIn = shadowOf(pay.requireActivity()).getNextStartedActivityForResult().intent;
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    private String payWithCard(String number) throws Exception {
        Intent bind = new Intent(pay.requireContext(), AdyenDropInService.class)
                .putExtra("ADDITIONAL_DATA", pay.getAdyenDropInService().dropInConfiguration.getAdditionalDataForDropInService());
        AdyenDropInService service = Robolectric.buildService(AdyenDropInService.class, bind).create().get();
        service.onBind(bind);
        JSONObject card = new JSONObject().put("type", "scheme").put("encryptedCardNumber", "test_" + number)
                .put("encryptedExpiryMonth", "test_03").put("encryptedExpiryYear", "test_2030").put("encryptedSecurityCode", "test_737");
        DropInServiceResult result = service.makePaymentsCall(new JSONObject().put("paymentMethod", card));
        return ((DropInServiceResult.Finished) result).getResult();
    }

    @Test
    public void anAcceptedCardSettlesTheBill() throws Exception {
        assertEquals("Authorised", payWithCard("4111111111111111"));
        shadowOf(pay.requireActivity()).receiveResult(dropIn, Activity.RESULT_OK, new Intent().putExtra(DropIn.RESULT_KEY, "Authorised"));
        waitFor(() -> dialogSays("Payment successful"));
        assertEquals("Paid", billStatus(server, "BL5"));
    }

    @Test
    public void aDeclinedCardIsRefused() throws Exception {
        assertEquals("Refused", payWithCard("4000000000000002"));
        assertEquals("Unpaid", billStatus(server, "BL5"));
    }
}
