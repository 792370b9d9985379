package ag.app.android.view.Receipts;

import static ag.app.android.view.stays.StaysFlows.logIn;
import static ag.app.android.view.stays.StaysFlows.shows;
import static ag.app.android.view.stays.StaysFlows.waitFor;
import static ag.app.android.view.Profile.ProfileFlows.open;
import static ag.app.android.view.Profile.ProfileFlows.profileTab;
import static ag.app.android.view.Hotel.HotelFlows.inWindow;
import static ag.app.android.view.Hotel.HotelFlows.tapInWindow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ag.app.android.R;
import ag.app.android.view.Payment.ReceiptFragment.ReceiptFragment;
import ag.app.android.view.Receipts.ReceiptListFragment.ReceiptListFragment;
import ag.app.android.view.Receipts.ReceiptListFragment.ReceiptsAdapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import backend.BackendServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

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
    public void aReceiptWithoutAPaymentTypeNamesOnlyTheCard() throws Exception {
        server.state().getAsJsonArray("receipts").get(0).getAsJsonObject().remove("PaymentType");
        ReceiptsActivity activity = open(profileTab(), R.id.receipts_section, ReceiptsActivity.class);
        ReceiptListFragment list = (ReceiptListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
        waitFor(() -> shows(list.binding.receiptRecyclerView, "Fjord Lodge Aarhus"));
        tapInWindow(((ReceiptsAdapter.ReceiptViewHolder) list.binding.receiptRecyclerView.findViewHolderForAdapterPosition(0)).receiptItemView);
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("RECEIPT_FRAGMENT_TAG") instanceof ReceiptFragment);
        ReceiptFragment receipt = (ReceiptFragment) activity.getSupportFragmentManager().findFragmentByTag("RECEIPT_FRAGMENT_TAG");
        waitFor(() -> shows(receipt.binding.receiptComponentLayout, "4242"));
        assertEquals("**** 4242", receipt.binding.receiptComponentLayout.binding.paymentType.getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void theGuestsReceiptIsListedAndOpens() throws Exception {
        // Two more lines on the paid bill: the receipt runs past the window's bottom.
        JsonArray lines = server.state().getAsJsonArray("receipts").get(0).getAsJsonObject().getAsJsonArray("ReceiptItemList");
        lines.add(JsonParser.parseString("{Header:'Minibar',Description:'Two sodas',Amount:70,Type:'Minibar'}"));
        lines.add(JsonParser.parseString("{Header:'Restaurant',Description:'Dinner for two',Amount:1240,Type:'Restaurant'}"));
        ReceiptsActivity activity = open(profileTab(), R.id.receipts_section, ReceiptsActivity.class);
        ReceiptListFragment list = (ReceiptListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
        waitFor(() -> shows(list.binding.receiptRecyclerView, "Fjord Lodge Aarhus"));
        assertEquals(1, list.binding.receiptRecyclerView.getAdapter().getItemCount());
        // The list's bar reads "Receipts" with the support icon from its first opening.
        assertEquals(activity.getString(R.string.receipts_Receipts), activity.binding.navBar.binding.navbarText.getText().toString());
        inWindow(activity.binding.navBar.binding.rightActionContainer);

        tapInWindow(((ReceiptsAdapter.ReceiptViewHolder) list.binding.receiptRecyclerView.findViewHolderForAdapterPosition(0)).receiptItemView);

        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("RECEIPT_FRAGMENT_TAG") instanceof ReceiptFragment);
        ReceiptFragment receipt = (ReceiptFragment) activity.getSupportFragmentManager().findFragmentByTag("RECEIPT_FRAGMENT_TAG");
        waitFor(() -> shows(receipt.binding.receiptComponentLayout, "4242"));
        // The VAT amount stands under its label.
        assertTrue(shows(receipt.binding.receiptComponentLayout.binding.vatLayout, activity.getString(R.string.payment_vat)));
        assertTrue(shows(receipt.binding.receiptComponentLayout.binding.vatLayout, "DKK 380.0"));

        // A finger pulls the receipt up, three times: its end, with the payment ID and Continue, comes into the window.
        View screen = receipt.binding.getRoot();
        int[] at = new int[2];
        screen.getLocationInWindow(at);
        float x = at[0] + screen.getWidth() / 2f, y = at[1] + screen.getHeight() * 0.8f;
        for (int swipe = 0; swipe < 3; swipe++) {
            long t = SystemClock.uptimeMillis();
            screen.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            for (int i = 1; i <= 10; i++) {
                screen.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y - 40 * i, 0));
            }
            screen.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, y - 400, 0));
        }
        SystemClock.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        inWindow(receipt.binding.receiptComponentLayout.binding.receiptId);
        inWindow(receipt.binding.continueBtn);

        // A finger on the share icon offers the receipt's image to the system's chooser.
        tapInWindow(activity.binding.navBar.binding.rightActionContainer);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", share.getType());
        Bitmap image = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(share.getParcelableExtra(Intent.EXTRA_STREAM)));
        assertEquals(receipt.binding.receiptComponentLayout.getHeight(), image.getHeight());
    }
}
