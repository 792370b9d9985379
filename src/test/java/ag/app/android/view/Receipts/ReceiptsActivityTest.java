package ag.app.android.view.Receipts;

import static ag.app.android.view.stays.StaysFlows.logIn;
import static ag.app.android.view.stays.StaysFlows.shows;
import static ag.app.android.view.stays.StaysFlows.waitFor;
import static ag.app.android.view.Profile.ProfileFlows.open;
import static ag.app.android.view.Profile.ProfileFlows.profileTab;
import static ag.app.android.view.Hotel.HotelFlows.tapInWindow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ag.app.android.R;
import ag.app.android.view.Payment.ReceiptFragment.ReceiptFragment;
import ag.app.android.view.Receipts.ReceiptListFragment.ReceiptListFragment;
import ag.app.android.view.Receipts.ReceiptListFragment.ReceiptsAdapter;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job: see the receipts of the guest's paid bills from the profile, and open one. */
@RunWith(RobolectricTestRunner.class)
public class ReceiptsActivityTest {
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
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void theGuestsReceiptIsListedAndOpens() throws Exception {
        ReceiptsActivity activity = open(profileTab(), R.id.receipts_section, ReceiptsActivity.class);
        ReceiptListFragment list = (ReceiptListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
        waitFor(() -> shows(list.binding.receiptRecyclerView, "Fjord Lodge Aarhus"));
        assertEquals(1, list.binding.receiptRecyclerView.getAdapter().getItemCount());

        tapInWindow(((ReceiptsAdapter.ReceiptViewHolder) list.binding.receiptRecyclerView.findViewHolderForAdapterPosition(0)).receiptItemView);

        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("RECEIPT_FRAGMENT_TAG") instanceof ReceiptFragment);
        ReceiptFragment receipt = (ReceiptFragment) activity.getSupportFragmentManager().findFragmentByTag("RECEIPT_FRAGMENT_TAG");
        waitFor(() -> shows(receipt.binding.receiptComponentLayout, "4242"));
        // The VAT amount stands under its label.
        assertTrue(shows(receipt.binding.receiptComponentLayout.binding.vatLayout, activity.getString(R.string.payment_vat)));
        assertTrue(shows(receipt.binding.receiptComponentLayout.binding.vatLayout, "DKK 380.0"));
    }
}
