package ag.app.android.view.Payment.PayFragment;

import static ag.app.android.view.BookAStay.BookFlows.countryFromLogIn;
import static ag.app.android.view.Hotel.HotelFlows.find;
import static ag.app.android.view.Hotel.HotelFlows.inWindow;
import static ag.app.android.view.Hotel.HotelFlows.tapInWindow;
import static ag.app.android.view.stays.StaysFlows.waitFor;
import static ag.app.android.view.Payment.PaymentFlows.billStatus;
import static ag.app.android.view.Payment.PaymentFlows.dialogSays;
import static ag.app.android.view.Payment.PaymentFlows.launched;
import static ag.app.android.view.Payment.PaymentFlows.payScreen;
import static ag.app.android.view.Payment.PaymentFlows.payWith;
import static ag.app.android.view.Payment.PaymentFlows.returnResult;
import static ag.app.android.view.Payment.PaymentFlows.storedCard;
import static ag.app.android.view.stays.StaysFlows.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ag.app.android.R;
import ag.app.android.aeroguest.databinding.PaymentBillingAddressItemBinding;
import ag.app.android.view.Components.CreditCardItem;
import ag.app.android.view.Payment.AddCard.AddCardContentFragment;
import ag.app.android.view.Payment.ChooseCreditCard.ChooseCreditCardFragment;
import ag.app.android.view.Payment.FillPayAddressFragment;
import ag.app.android.view.Payment.apexx.ApexxActivity;

import android.graphics.Color;
import android.os.Looper;

import backend.BackendServer;

import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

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
    public void aMastercardAddedFromTheCardListPaysTheBill() throws Exception {
        storedCard(server, "C7", "4242");
        PaymentFragment pay = payScreen(server);
        pay.binding.payBtn.performClick();
        ActivityController<ApexxActivity> apexx = launched(pay.requireActivity(), ApexxActivity.class);
        waitFor(() -> apexx.get().getSupportFragmentManager().findFragmentById(R.id.apexx_frame) instanceof ChooseCreditCardFragment);
        ChooseCreditCardFragment list = (ChooseCreditCardFragment) apexx.get().getSupportFragmentManager().findFragmentById(R.id.apexx_frame);
        // Rows: the header, the stored card, then adding a card.
        waitFor(() -> list.binding.creditCardsList.findViewHolderForAdapterPosition(2) != null);
        CreditCardItem addRow = ((PaymentMethodsAdapter.PaymentMethodViewHolder) list.binding.creditCardsList.findViewHolderForAdapterPosition(2)).creditCardItem;
        assertTrue(shows(addRow, "Add new credit card"));

        addRow.binding.creditCard.performClick();
        waitFor(() -> list.getChildFragmentManager().findFragmentById(R.id.choose_credit_card_framelayout) instanceof AddCardContentFragment);
        AddCardContentFragment add = (AddCardContentFragment) list.getChildFragmentManager().findFragmentById(R.id.choose_credit_card_framelayout);
        waitFor(add::isResumed);
        add.binding.cardNumberField.setText("5555555555554444");
        waitFor(() -> add.supportedType);
        assertEquals(R.drawable.ic_credit_card_master_card, shadowOf(add.cardFrontFragment.binding.type.getDrawable()).getCreatedFromResId());
        add.binding.cardholderNameField.setText("Ben Carter");
        add.binding.expiryDateField.setText("1230");
        add.binding.cvcField.setText("737");
        add.binding.doneButton.performClick();
        waitFor(() -> {
            synchronized (server) {
                return server.state().getAsJsonArray("cards").toString().contains("**** **** **** 4444");
            }
        });

        // Back to the card list, back to the pay screen, and pay with the new card.
        apexx.get().onBackPressed();
        waitFor(() -> list.getChildFragmentManager().findFragmentById(R.id.choose_credit_card_framelayout) == null);
        apexx.get().onBackPressed();
        returnResult(pay.requireActivity(), apexx);
        pay.binding.payBtn.performClick();
        ActivityController<ApexxActivity> again = launched(pay.requireActivity(), ApexxActivity.class);
        payWith(again.get(), "4444");
        returnResult(pay.requireActivity(), again);

        waitFor(() -> dialogSays("Payment successful"));
        assertEquals("Paid", billStatus(server, "BL5"));
        JsonArray payments = server.state().getAsJsonArray("payments");
        assertEquals("4444", payments.get(payments.size() - 1).getAsJsonObject().get("CardLast4").getAsString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void theBillingAddressKeepsItsWordsApart() throws Exception {
        PaymentFragment pay = payScreen(server);
        PaymentBillingAddressItemBinding address = pay.binding.paymentAddress.getBinding();
        // The guest has no address yet: the hints stand side by side, as the street, number, city and code would.
        assertTrue(address.streetNumber.getLeft() > address.street.getRight());
        assertTrue(address.zipcode.getLeft() > address.city.getRight());
        // At the end of the screen its button reads light on the hotel's colour, a finger high, apart from Continue.
        pay.binding.payFragmentScrollview.scrollTo(0, pay.binding.payFragmentScrollview.getChildAt(0).getHeight());
        shadowOf(Looper.getMainLooper()).idle();
        int[] button = inWindow(address.button), next = inWindow(pay.binding.payBtn);
        assertTrue(address.button.getHeight() >= 48 * address.button.getResources().getDisplayMetrics().density);
        assertTrue(button[1] + address.button.getHeight() < next[1]);
        assertEquals(Color.WHITE, address.buttonText.getCurrentTextColor());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void theBillingAddressButtonOpensItsFormAndSaveFillsTheBlockSendingNothing() throws Exception {
        countryFromLogIn(server);
        PaymentFragment pay = payScreen(server);
        tapInWindow(pay.binding.paymentAddress.getBinding().button);
        FillPayAddressFragment form = (FillPayAddressFragment) pay.getChildFragmentManager().findFragmentById(R.id.pay_frame);
        assertEquals("Ben", form.binding.firstNameField.getText());
        tapInWindow(form.binding.button);
        assertTrue(shows(form.getView(), "This field is required"));
        form.binding.streetField.setText("Canal Street");
        form.binding.streetNumberField.setText("7");
        form.binding.cityField.setText("Manchester");
        form.binding.zipCodeField.setText("M1 3HE");
        tapInWindow(form.binding.button);
        assertTrue(shows(pay.binding.paymentAddress, "Canal Street") && shows(pay.binding.paymentAddress, "Edit"));
        // nothing went to the hotel: the guest keeps his name there
        assertEquals("Ben", find(server, "bookings", "B5").getAsJsonArray("Guests").get(0).getAsJsonObject().get("FirstName").getAsString());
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
