package ag.app.android.view.Payment;

import static ag.app.android.view.Hotel.HotelFlows.find;
import static ag.app.android.view.stays.StaysFlows.logIn;
import static ag.app.android.view.Hotel.HotelFlows.open;
import static ag.app.android.view.stays.StaysFlows.shows;
import static ag.app.android.view.stays.StaysFlows.waitFor;
import static org.robolectric.Shadows.shadowOf;

import ag.app.android.Model.Payment.SubClasses.PaymentMethod;
import ag.app.android.R;
import ag.app.android.view.Hotel.CheckOut.CheckOutActivity;
import ag.app.android.view.Payment.AddCard.AddCardContentFragment;
import ag.app.android.view.Payment.PayFragment.PaymentFragment;
import ag.app.android.view.Payment.apexx.ApexxActivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the payment tests share: the second seed guest's check-out bill (BL5, booking B5) on the pay
 * screen of the check-out flow, stored cards, the hotel's gateway, and the hand-over to and from the
 * gateway's screen.
 */
public final class PaymentFlows {
    private PaymentFlows() {
    }

    /** Gives the guest U2 a stored card with these last four digits. */
    public static void storedCard(BackendServer server, String cardId, String last4) {
        server.state().getAsJsonArray("cards").add(JsonParser.parseString("{\"CardId\":\"" + cardId + "\",\"UserId\":\"U2\","
                + "\"MaskedNumber\":\"**** **** **** " + last4 + "\",\"Brand\":\"visa\",\"PaymentMethodType\":\"Card\",\"IsPrimary\":true}"));
    }

    public static void gateway(BackendServer server, String gateway) {
        find(server, "hotels", find(server, "bookings", "B5").get("HotelId").getAsString()).addProperty("PaymentGateway", gateway);
    }

    /** Logs the guest in and opens the check-out flow at its pay screen, with the bill loaded. */
    public static PaymentFragment payScreen(BackendServer server) throws Exception {
        logIn(server, "+447700900123", "Hotel2024");
        CheckOutActivity activity = open(CheckOutActivity.class, "B5", "U2");
        waitFor(() -> step(activity) instanceof PaymentFragment && ((PaymentFragment) step(activity)).presenter.getBill() != null);
        return (PaymentFragment) step(activity);
    }

    private static Fragment step(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Starts the screen the pay screen launched for its result. */
    public static <T extends Activity> ActivityController<T> launched(Activity host, Class<T> screen) throws Exception {
        waitFor(() -> shadowOf(host).peekNextStartedActivityForResult() != null
                && screen.getName().equals(shadowOf(host).peekNextStartedActivityForResult().intent.getComponent().getClassName()));
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** Hands the finished screen's result back to the pay screen's launcher. */
    public static void returnResult(Activity host, ActivityController<? extends Activity> screen) throws Exception {
        waitFor(screen.get()::isFinishing);
        shadowOf(host).receiveResult(screen.getIntent(), shadowOf(screen.get()).getResultCode(), shadowOf(screen.get()).getResultIntent());
    }

    /** Picks the stored card ending with last4 once Cardinal is set up, and confirms it with a CVC. */
    public static void payWith(ApexxActivity apexx, String last4) throws Exception {
        waitFor(() -> apexx.getReadyToPay() && apexx.presenter.getPaymentMethods().stream().anyMatch(m -> m.getMaskedNumber().endsWith(last4)));
        PaymentMethod card = apexx.presenter.getPaymentMethods().stream().filter(m -> m.getMaskedNumber().endsWith(last4)).findFirst().get();
        apexx.onCreditCardClicked(card.parseToCreditCard());
        waitFor(() -> cvcSheet(apexx) != null);
        cvcSheet(apexx).binding.cvcInput.setText("737");
        cvcSheet(apexx).binding.cvcButton.performClick();
    }

    /** Types a card into the add-card form and saves it. */
    public static void addCard(AddCardContentFragment form, String number) throws Exception {
        waitFor(form::isResumed);
        form.binding.cardNumberField.setText(number);
        form.binding.cardholderNameField.setText("Card Holder");
        form.binding.expiryDateField.setText("1230");
        form.binding.cvcField.setText("737");
        waitFor(() -> form.supportedType);
        form.binding.doneButton.performClick();
    }

    private static CvcSheetFragment cvcSheet(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CvcSheetFragment && f.isAdded()) return (CvcSheetFragment) f;
        }
        return null;
    }

    /** Whether the latest dialog is showing this text. */
    public static boolean dialogSays(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text);
    }

    public static String billStatus(BackendServer server, String billId) {
        JsonObject bill = find(server, "bills", billId);
        return bill.get("Status").getAsString();
    }
}
