package ag.app.android.view.Payment.vivaWallet;

import static ag.app.android.view.stays.StaysFlows.waitFor;
import static ag.app.android.view.Payment.PaymentFlows.billStatus;
import static ag.app.android.view.Payment.PaymentFlows.gateway;
import static ag.app.android.view.Payment.PaymentFlows.launched;
import static ag.app.android.view.Payment.PaymentFlows.payScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ag.app.android.view.Payment.PayFragment.PaymentFragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import backend.BackendServer;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/**
 * Job: pay through Viva Wallet's page. The test plays the browser: it submits a card on the page the
 * app opened and hands the page's redirect back to the app, as the redirect's intent filter does.
 */
@RunWith(RobolectricTestRunner.class)
public class VivaWalletActivityTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = BackendServer.start();
        System.setProperty("aeroguest.server", server.url());
        gateway(server, "VivaWallet");
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    private ActivityController<VivaWalletActivity> payOnThePage(String card) throws Exception {
        PaymentFragment pay = payScreen(server);
        pay.binding.payBtn.performClick();
        ActivityController<VivaWalletActivity> viva = launched(pay.requireActivity(), VivaWalletActivity.class);
        String page = viva.getIntent().getStringExtra("UrlKey");
        assertTrue(page, page.startsWith(server.url()));
        try (Response response = new OkHttpClient.Builder().followRedirects(false).build()
                .newCall(new Request.Builder().url(page + "&card=" + card).build()).execute()) {
            assertEquals(302, response.code());
            viva.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(response.header("Location"))));
        }
        waitFor(viva.get()::isFinishing);
        return viva;
    }

    @Test
    public void aCardAcceptedOnThePageSettlesTheBill() throws Exception {
        ActivityController<VivaWalletActivity> viva = payOnThePage("4242424242424242");
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(viva.get()).getResultCode());
        assertEquals("Authorised", Shadows.shadowOf(viva.get()).getResultIntent().getStringExtra("payment_result"));
        assertEquals("Paid", billStatus(server, "BL5"));
    }

    @Test
    public void aCardDeclinedOnThePageEndsInAnError() throws Exception {
        ActivityController<VivaWalletActivity> viva = payOnThePage("4000000000000002");
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(viva.get()).getResultCode());
        assertEquals("Unpaid", billStatus(server, "BL5"));
    }

    @Test
    public void aStatusCheckThatCannotReachTheServerEndsInAnError() throws Exception {
        PaymentFragment pay = payScreen(server);
        pay.binding.payBtn.performClick();
        ActivityController<VivaWalletActivity> viva = launched(pay.requireActivity(), VivaWalletActivity.class);
        try (Response response = new OkHttpClient.Builder().followRedirects(false).build()
                .newCall(new Request.Builder().url(viva.getIntent().getStringExtra("UrlKey") + "&card=4242424242424242").build()).execute()) {
            // the network is gone by the time the redirect reaches the app
            server.stop();
            viva.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(response.header("Location"))));
        }
        waitFor(viva.get()::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(viva.get()).getResultCode());
        assertTrue(Shadows.shadowOf(viva.get()).getResultIntent().hasExtra("error_reason"));
    }
}
