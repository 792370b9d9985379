package ag.app.android.view.inRoomDining;

import static ag.app.android.view.Hotel.HotelFlows.find;
import static ag.app.android.view.Hotel.HotelFlows.inWindow;
import static ag.app.android.view.Hotel.HotelFlows.tapInWindow;
import static ag.app.android.view.Hotel.HotelFlows.tapOnScreen;
import static ag.app.android.view.Payment.PaymentFlows.dialogSays;
import static ag.app.android.view.stays.StaysFlows.shows;
import static ag.app.android.view.stays.StaysFlows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ag.app.android.Model.PoS.roomService.RoomServiceItem;
import ag.app.android.R;
import ag.app.android.Service.AdyenDropInService;
import ag.app.android.view.BookAStay.BookFlows;
import ag.app.android.view.Components.UnderlinedItem;
import ag.app.android.view.Payment.ChooseCreditCard.ChooseCreditCardFragment;
import ag.app.android.view.Payment.PayFragment.PaymentMethodsAdapter;
import ag.app.android.view.inRoomDining.adapters.RoomServiceItemAdapter;
import ag.app.android.view.inRoomDining.roomService.RoomServiceFragment;
import ag.app.android.view.inRoomDining.roomServiceActivity.RoomServiceActivity;
import ag.app.android.view.inRoomDining.roomServiceOrder.RoomServiceOrderListFragment;
import ag.app.android.view.inRoomDining.roomServicePayment.RoomServicePaymentFragment;
import ag.app.android.view.inbox.ServicesFlows;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import backend.BackendServer;

import com.adyen.checkout.dropin.DropIn;
import com.adyen.checkout.dropin.DropInConfiguration;
import com.adyen.checkout.dropin.service.DropInServiceResult;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Instant;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;

/** Job: order room service from the menu and put it on the room's bill. */
@RunWith(RobolectricTestRunner.class)
public class RoomServiceActivityTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = ServicesFlows.start();
        // Right away is open while now plus the preparation time falls in the menu's 00:00-23:59 at
        // the hotel: its room service keeps midday's time zone, so a run late in the hotel's day finds it open.
        find(server, "hotels", "H1").getAsJsonObject("RoomService").addProperty("TimeZoneName",
                ZoneOffset.ofHours(12 - LocalTime.now(ZoneOffset.UTC).getHour()).getId());
    }

    @After
    public void stop() throws Exception {
        server.stop();
        System.clearProperty("robolectric.bindRealServices");
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        return null;
    }

    /** The menu's item row (a list's child) that shows this text. */
    static View row(View view, String text) {
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i), inner = row(child, text);
            if (inner != null) return inner;
            if (view instanceof RecyclerView && shows(child, text)) return child;
        }
        return null;
    }

    /** Taps the menu row showing this text and the button of the item sheet it opens. */
    static void tapItem(RoomServiceFragment menu, String text) throws Exception {
        waitFor(() -> child(menu, ItemModificationSheetFragment.class) == null && row(menu.requireView(), text) != null);
        row(menu.requireView(), text).performClick();
        waitFor(() -> child(menu, ItemModificationSheetFragment.class) != null && child(menu, ItemModificationSheetFragment.class).isResumed());
        child(menu, ItemModificationSheetFragment.class).getBinding().button.performClick();
    }

    /** Orders the item from the guest's room service menu and gives the order screen once its bill has come. */
    static RoomServicePaymentFragment order(String item) throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), RoomServiceActivity.class)
                .putExtra("BookingId", "B1").putExtra("HotelId", "H1").putExtra("HasOrders", false);
        RoomServiceActivity activity = Robolectric.buildActivity(RoomServiceActivity.class, intent).setup().get();
        RoomServiceFragment menu = (RoomServiceFragment) activity.getSupportFragmentManager().findFragmentById(activity.getBinding().frameLayout.getId());
        tapItem(menu, item);
        waitFor(() -> child(menu, ItemModificationSheetFragment.class) == null && menu.requireView().findViewById(R.id.button).isShown());
        tapOnScreen(menu.requireView().findViewById(R.id.button));
        waitFor(() -> child(menu, RoomServicePaymentFragment.class) != null && child(menu, RoomServicePaymentFragment.class).getPresenter().getBill() != null);
        RoomServicePaymentFragment pay = child(menu, RoomServicePaymentFragment.class);
        waitFor(() -> pay.getBinding().payBtn.hasOnClickListeners() && pay.getBinding().payBtnContainer.isShown());
        return pay;
    }

    /** The menu's club sandwich as the stand-in serves it. */
    private JsonObject sandwich() {
        return find(server, "hotels", "H1").getAsJsonObject("RoomService").getAsJsonArray("Menus").get(0).getAsJsonObject()
                .getAsJsonArray("Categories").get(1).getAsJsonObject().getAsJsonArray("Items").get(0).getAsJsonObject();
    }

    /** Opens the club sandwich's sheet from the guest's menu. */
    private static ItemModificationSheetFragment sandwichSheet() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), RoomServiceActivity.class)
                .putExtra("BookingId", "B1").putExtra("HotelId", "H1").putExtra("HasOrders", false);
        RoomServiceActivity activity = Robolectric.buildActivity(RoomServiceActivity.class, intent).setup().get();
        RoomServiceFragment menu = (RoomServiceFragment) activity.getSupportFragmentManager().findFragmentById(activity.getBinding().frameLayout.getId());
        waitFor(() -> row(menu.requireView(), "Club sandwich") != null);
        row(menu.requireView(), "Club sandwich").performClick();
        waitFor(() -> child(menu, ItemModificationSheetFragment.class) != null && child(menu, ItemModificationSheetFragment.class).isResumed());
        return child(menu, ItemModificationSheetFragment.class);
    }

    private String status(String collection, String id) {
        synchronized (server) {
            return find(server, collection, id).get("Status").getAsString();
        }
    }

    @Test
    public void aStayThePhoneHasNotStoredYetOpensTheRoomServiceScreen() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), RoomServiceActivity.class)
                .putExtra("BookingId", "B3").putExtra("HotelId", "H1").putExtra("HasOrders", false);
        RoomServiceActivity activity = Robolectric.buildActivity(RoomServiceActivity.class, intent).setup().get();
        RoomServiceFragment menu = (RoomServiceFragment) activity.getSupportFragmentManager().findFragmentById(activity.getBinding().frameLayout.getId());
        assertTrue(menu.isResumed());
    }

    @Test
    public void aChoiceGroupWithoutItemsIsShownOnTheItemsSheet() throws Exception {
        sandwich().add("ModificationGroups", JsonParser.parseString("[{Header:Sauce,RangeMinimum:0,RangeMaximum:1}]"));
        ItemModificationSheetFragment sheet = sandwichSheet();
        waitFor(() -> shows(sheet.getBinding().recyclerView, "Sauce"));
    }

    @Test
    public void aChoiceInAGroupWithoutMinimumIsTakenOnTheItemsSheet() throws Exception {
        sandwich().add("ModificationGroups", JsonParser.parseString("[{Header:Sauce,RangeMinimum:null,RangeMaximum:2,"
                + "ModificationItems:[{ItemId:M1,Header:Mayo},{ItemId:M2,Header:Ketchup}]}]"));
        ItemModificationSheetFragment sheet = sandwichSheet();
        waitFor(() -> shows(sheet.getBinding().recyclerView, "Mayo"));
        BookFlows.tap(sheet.getBinding().recyclerView, "Mayo");
        assertEquals("Mayo", sheet.getTempList().get(0).getHeader());
    }

    @Test
    public void beforeBreakfastOpensTheMenuNamesBreakfastAsTheNextOpening() throws Exception {
        // At the hotel it is three or four in the morning: breakfast opens at six, lunch at twelve.
        JsonObject roomService = find(server, "hotels", "H1").getAsJsonObject("RoomService");
        int offset = 3 - LocalTime.now(ZoneOffset.UTC).getHour();
        roomService.addProperty("TimeZoneName", ZoneOffset.ofHours(offset < -12 ? offset + 24 : offset).getId());
        roomService.add("OpeningHours", JsonParser.parseString("[{WeekDays:[0,6],Ranges:[{StartTime:{Hour:6,Minute:0},EndTime:{Hour:10,Minute:0}},"
                + "{StartTime:{Hour:12,Minute:0},EndTime:{Hour:14,Minute:0}}]}]"));
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), RoomServiceActivity.class)
                .putExtra("BookingId", "B1").putExtra("HotelId", "H1").putExtra("HasOrders", false);
        RoomServiceActivity activity = Robolectric.buildActivity(RoomServiceActivity.class, intent).setup().get();
        RoomServiceFragment menu = (RoomServiceFragment) activity.getSupportFragmentManager().findFragmentById(activity.getBinding().frameLayout.getId());
        waitFor(() -> menu.getView() != null && ((TextView) menu.requireView().findViewById(R.id.room_service_date_hour)).getText().length() > 0);
        String hours = ((TextView) menu.requireView().findViewById(R.id.room_service_date_hour)).getText().toString();
        assertTrue(hours, hours.endsWith("06.00 - 10.00"));
    }

    @Test
    public void aRemovedItemLeavesTheMenuAndTheOrderIsPaidNowWithTheStoredCard() throws Exception {
        // The billing address names the guest's country from the list the log-in screen stores.
        BookFlows.countryFromLogIn(server);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), RoomServiceActivity.class)
                .putExtra("BookingId", "B1").putExtra("HotelId", "H1").putExtra("HasOrders", false);
        RoomServiceActivity activity = Robolectric.buildActivity(RoomServiceActivity.class, intent).setup().get();
        RoomServiceFragment menu = (RoomServiceFragment) activity.getSupportFragmentManager().findFragmentById(activity.getBinding().frameLayout.getId());
        tapItem(menu, "Club sandwich");
        tapItem(menu, "Fish and chips");
        // The sandwich's row now manages it in the basket: its sheet removes it.
        tapItem(menu, "1 x Club sandwich");
        waitFor(() -> child(menu, ItemModificationSheetFragment.class) == null && shows(menu.requireView(), "1 x Fish and chips"));
        assertFalse(shows(menu.requireView(), "x Club sandwich"));

        menu.requireView().findViewById(R.id.button).performClick();
        waitFor(() -> child(menu, RoomServicePaymentFragment.class) != null && child(menu, RoomServicePaymentFragment.class).getPresenter().getBill() != null);
        RoomServicePaymentFragment pay = child(menu, RoomServicePaymentFragment.class);
        // Paying now with the guest's stored card: the order's button opens the card list.
        waitFor(() -> pay.getBinding().payBtn.hasOnClickListeners() && pay.getPresenter().getCardinalSessionId() != null);
        pay.getBinding().payBtn.performClick();
        waitFor(() -> child(pay, ChooseCreditCardFragment.class) != null
                && child(pay, ChooseCreditCardFragment.class).binding.creditCardsList.findViewHolderForAdapterPosition(1) != null);
        ChooseCreditCardFragment cards = child(pay, ChooseCreditCardFragment.class);
        ((PaymentMethodsAdapter.PaymentMethodViewHolder) cards.binding.creditCardsList.findViewHolderForAdapterPosition(1)).creditCardItem.binding.creditCard.performClick();
        assertTrue(shows(cards.binding.payBtn, "Pay now"));
        cards.binding.payBtn.performClick();

        JsonObject order = server.state().getAsJsonArray("orders").get(0).getAsJsonObject();
        waitFor(() -> {
            synchronized (server) {
                return "Paid".equals(server.state().getAsJsonArray("bills").asList().stream()
                        .filter(b -> order.get("BillId").equals(b.getAsJsonObject().get("Id"))).findFirst().get().getAsJsonObject().get("Status").getAsString());
            }
        });
        // Placed with the hotel to pay now (the paid bill stays the order's own), it is confirmed once paid.
        assertEquals("Confirmed", order.get("Status").getAsString());
        assertTrue(order.has("OrderPlacedTime"));
        assertEquals(1, order.getAsJsonArray("Items").size());
        assertEquals("Fish and chips", order.getAsJsonArray("Items").get(0).getAsJsonObject().get("Header").getAsString());
        JsonArray payments = server.state().getAsJsonArray("payments");
        assertEquals("4242", payments.get(payments.size() - 1).getAsJsonObject().get("CardLast4").getAsString());
    }

    @Test
    public void aSandwichOrderedToTheRoomGoesOnTheRoomsBill() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), RoomServiceActivity.class)
                .putExtra("BookingId", "B1").putExtra("HotelId", "H1").putExtra("HasOrders", false);
        RoomServiceActivity activity = Robolectric.buildActivity(RoomServiceActivity.class, intent).setup().get();
        RoomServiceFragment menu = (RoomServiceFragment) activity.getSupportFragmentManager().findFragmentById(activity.getBinding().frameLayout.getId());
        waitFor(() -> menu.getAdapter() != null);
        // The day's opening hours read on one line under the day, in the window.
        TextView start = menu.requireView().findViewById(R.id.start_time);
        inWindow(start);
        assertEquals(1, start.getLineCount());
        // An empty basket offers nothing to order.
        assertNotEquals(View.VISIBLE, menu.requireView().findViewById(R.id.button_container).getVisibility());

        // The item row's add button opens the item's sheet; adding puts it in the basket.
        RoomServiceItem sandwich = menu.getPresenter().getMenu().getMenus().get(0).getCategories().get(1).getItems().get(0);
        menu.openSheet(0, sandwich, new RoomServiceItemAdapter());
        waitFor(() -> child(menu, ItemModificationSheetFragment.class) != null);
        child(menu, ItemModificationSheetFragment.class).getBinding().button.performClick();
        waitFor(() -> menu.requireView().findViewById(R.id.button_container).getVisibility() == View.VISIBLE);

        menu.requireView().findViewById(R.id.button).performClick();
        waitFor(() -> child(menu, RoomServicePaymentFragment.class) != null && child(menu, RoomServicePaymentFragment.class).getPresenter().getBill() != null);
        RoomServicePaymentFragment pay = child(menu, RoomServicePaymentFragment.class);
        // The layout shows add-to-bill before the order is set up: its action comes with the order.
        waitFor(() -> pay.getBinding().addToBillButton.getVisibility() == View.VISIBLE && pay.getBinding().addToBillButton.hasOnClickListeners());
        pay.getBinding().addToBillButton.performClick();
        pay.getBinding().payBtn.performClick();

        waitFor(() -> "Confirmed".equals(server.state().getAsJsonArray("orders").get(0).getAsJsonObject().get("Status").getAsString()));
        JsonObject order = server.state().getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals("Club sandwich", order.getAsJsonArray("Items").get(0).getAsJsonObject().get("Header").getAsString());
        assertTrue(server.state().getAsJsonArray("bills").asList().stream().anyMatch(b -> order.get("BillId").equals(b.getAsJsonObject().get("Id"))
                && b.getAsJsonObject().getAsJsonArray("Items").toString().contains("Club sandwich")));
    }

    @Test
    public void withPayLaterListedFirstThePayButtonPutsTheOrderOnTheRoomsBill() throws Exception {
        // The hotel lists paying later first: the order screen opens on add to bill, and its button bills the room.
        find(server, "hotels", "H1").getAsJsonObject("RoomService").getAsJsonObject("Rules")
                .add("PaymentOptions", JsonParser.parseString("[PayLater,PayNow]"));
        RoomServicePaymentFragment pay = order("Club sandwich");
        pay.getBinding().payBtn.performClick();

        waitFor(() -> "Confirmed".equals(server.state().getAsJsonArray("orders").get(0).getAsJsonObject().get("Status").getAsString()));
        JsonObject order = server.state().getAsJsonArray("orders").get(0).getAsJsonObject();
        assertTrue(server.state().getAsJsonArray("bills").asList().stream().anyMatch(b -> order.get("BillId").equals(b.getAsJsonObject().get("Id"))
                && b.getAsJsonObject().getAsJsonArray("Items").toString().contains("Club sandwich")));
    }

    @Test
    public void aRightAwayOrderIsScheduledFromNowWhenThePhoneKeepsAnotherZone() throws Exception {
        // The hotel's clock is three hours from the phone's, away from the end of its day.
        ZoneOffset phone = ZoneId.systemDefault().getRules().getOffset(Instant.now());
        int hours = LocalTime.now(phone).getHour() < 19 ? 3 : -3;
        find(server, "hotels", "H1").getAsJsonObject("RoomService").addProperty("TimeZoneName", ZoneOffset.ofTotalSeconds(phone.getTotalSeconds() + hours * 3600).getId());
        order("Club sandwich");
        Instant scheduled = Instant.parse(server.state().getAsJsonArray("orders").get(0).getAsJsonObject().get("ScheduledTime").getAsString());
        assertTrue(scheduled + " is within the hour", scheduled.isAfter(Instant.now()) && scheduled.isBefore(Instant.now().plusSeconds(3600)));
    }

    /** Opens the where and when sheet by the room service screen's change button. */
    private static WhereWhenSheetFragment whereWhen(RoomServiceFragment menu) throws Exception {
        waitFor(() -> menu.getAdapter() != null && child(menu, ItemModificationSheetFragment.class) == null);
        tapInWindow(menu.requireView().findViewById(R.id.change_button));
        waitFor(() -> child(menu, WhereWhenSheetFragment.class) != null && child(menu, WhereWhenSheetFragment.class).isResumed());
        return child(menu, WhereWhenSheetFragment.class);
    }

    /** The sheet's choice that shows this text. */
    private static View choice(ViewGroup container, String text) {
        for (int i = 0; i < container.getChildCount(); i++) {
            if (shows(container.getChildAt(i), text)) return container.getChildAt(i);
        }
        return null;
    }

    @Test
    @Config(qualifiers = "w411dp-h914dp")
    public void withNoDayOpenTheWhereWhenSheetTakesThePickUpPointForRightAway() throws Exception {
        // Room service has hours on no day of the week.
        find(server, "hotels", "H1").getAsJsonObject("RoomService").add("OpeningHours", JsonParser.parseString("[{WeekDays:[0,6],Ranges:[]}]"));
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), RoomServiceActivity.class)
                .putExtra("BookingId", "B1").putExtra("HotelId", "H1").putExtra("HasOrders", false);
        RoomServiceActivity activity = Robolectric.buildActivity(RoomServiceActivity.class, intent).setup().get();
        RoomServiceFragment menu = (RoomServiceFragment) activity.getSupportFragmentManager().findFragmentById(activity.getBinding().frameLayout.getId());
        WhereWhenSheetFragment sheet = whereWhen(menu);
        tapInWindow(choice(sheet.binding.whereContainer, "At the reception"));
        tapInWindow(sheet.binding.confirmBtn);
        waitFor(() -> child(menu, WhereWhenSheetFragment.class) == null);
        UnderlinedItem change = menu.requireView().findViewById(R.id.change_button);
        assertTrue(change.getLabelText(), shows(change, "At the reception • Right away"));
        // No day has a time to offer: the sheet offered right away alone.
        assertFalse(shows(sheet.binding.whenContainer, "For later"));
    }

    @Test
    @Config(qualifiers = "w411dp-h914dp")
    public void afterTodaysHoursTheWhereWhenSheetOffersTheNextMorningForLater() throws Exception {
        // At the hotel it is ten or eleven in the morning; room service has closed at eight.
        JsonObject roomService = find(server, "hotels", "H1").getAsJsonObject("RoomService");
        int offset = 10 - LocalTime.now(ZoneOffset.UTC).getHour();
        roomService.addProperty("TimeZoneName", ZoneOffset.ofHours(offset < -12 ? offset + 24 : offset).getId());
        roomService.add("OpeningHours", JsonParser.parseString("[{WeekDays:[0,6],Ranges:[{StartTime:{Hour:6,Minute:0},EndTime:{Hour:8,Minute:0}}]}]"));
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), RoomServiceActivity.class)
                .putExtra("BookingId", "B1").putExtra("HotelId", "H1").putExtra("HasOrders", false);
        RoomServiceActivity activity = Robolectric.buildActivity(RoomServiceActivity.class, intent).setup().get();
        RoomServiceFragment menu = (RoomServiceFragment) activity.getSupportFragmentManager().findFragmentById(activity.getBinding().frameLayout.getId());
        WhereWhenSheetFragment sheet = whereWhen(menu);
        tapInWindow(choice(sheet.binding.whenContainer, "For later"));
        tapInWindow(sheet.binding.confirmBtn);
        waitFor(() -> child(menu, WhereWhenSheetFragment.class) == null);
        UnderlinedItem change = menu.requireView().findViewById(R.id.change_button);
        assertTrue(change.getLabelText(), shows(change, "06.45 AM"));
    }

    @Test
    @Config(qualifiers = "w411dp-h914dp")
    public void anAfternoonTimeChosenForLaterIsOrderedForTheAfternoon() throws Exception {
        // At the hotel it is ten or eleven in the morning; room service opens at one in the afternoon. The phone keeps a
        // 12-hour clock.
        Settings.System.putString(ApplicationProvider.getApplicationContext().getContentResolver(), Settings.System.TIME_12_24, "12");
        JsonObject roomService = find(server, "hotels", "H1").getAsJsonObject("RoomService");
        int offset = 10 - LocalTime.now(ZoneOffset.UTC).getHour();
        ZoneOffset hotel = ZoneOffset.ofHours(offset < -12 ? offset + 24 : offset);
        roomService.addProperty("TimeZoneName", hotel.getId());
        roomService.add("OpeningHours", JsonParser.parseString("[{WeekDays:[0,6],Ranges:[{StartTime:{Hour:13,Minute:0},EndTime:{Hour:15,Minute:0}}]}]"));
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), RoomServiceActivity.class)
                .putExtra("BookingId", "B1").putExtra("HotelId", "H1").putExtra("HasOrders", false);
        RoomServiceActivity activity = Robolectric.buildActivity(RoomServiceActivity.class, intent).setup().get();
        RoomServiceFragment menu = (RoomServiceFragment) activity.getSupportFragmentManager().findFragmentById(activity.getBinding().frameLayout.getId());
        tapItem(menu, "Club sandwich");
        WhereWhenSheetFragment sheet = whereWhen(menu);
        // Today's first time reads 01:45 PM.
        tapInWindow(choice(sheet.binding.whenContainer, "For later"));
        assertEquals("01:45 PM", sheet.binding.timePicker.getDisplayedValues()[sheet.binding.timePicker.getValue()]);
        tapInWindow(sheet.binding.confirmBtn);
        waitFor(() -> child(menu, WhereWhenSheetFragment.class) == null);
        UnderlinedItem change = menu.requireView().findViewById(R.id.change_button);
        assertTrue(change.getLabelText(), shows(change, "01.45 PM"));

        tapOnScreen(menu.requireView().findViewById(R.id.button));
        waitFor(() -> child(menu, RoomServicePaymentFragment.class) != null);
        String scheduled = server.state().getAsJsonArray("orders").get(0).getAsJsonObject().get("ScheduledTime").getAsString();
        assertEquals(LocalTime.of(13, 45), OffsetDateTime.parse(scheduled).withOffsetSameInstant(hotel).toLocalTime());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void anOrderPaidNowAtAnAdyenHotelIsConfirmedAndPaidThroughTheDropIn() throws Exception {
        BookFlows.countryFromLogIn(server);
        find(server, "hotels", "H1").addProperty("PaymentGateway", "Adyen");
        RoomServicePaymentFragment pay = order("Fish and chips");
        tapInWindow(pay.getBinding().payBtn);
        Activity activity = pay.requireActivity();
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent dropIn = shadowOf(activity).getNextStartedActivityForResult().intent;

        // The drop-in's card form pays through the app's drop-in service, with the order screen's billing address.
        Intent bind = new Intent(activity, AdyenDropInService.class).putExtra("ADDITIONAL_DATA",
                ((DropInConfiguration) dropIn.getParcelableExtra("DROP_IN_CONFIGURATION_KEY")).getAdditionalDataForDropInService());
        AdyenDropInService service = Robolectric.buildService(AdyenDropInService.class, bind).create().get();
        service.onBind(bind);
        JSONObject card = new JSONObject().put("type", "scheme").put("encryptedCardNumber", "test_4111111111111111")
                .put("encryptedExpiryMonth", "test_03").put("encryptedExpiryYear", "test_2030").put("encryptedSecurityCode", "test_737");
        assertEquals("Authorised", ((DropInServiceResult.Finished) service.makePaymentsCall(new JSONObject().put("paymentMethod", card))).getResult());
        shadowOf(activity).receiveResult(dropIn, Activity.RESULT_OK, new Intent().putExtra(DropIn.RESULT_KEY, "Authorised"));

        waitFor(() -> dialogSays("Payment successful"));
        JsonObject order = server.state().getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals("Paid", status("bills", order.get("BillId").getAsString()));
        assertEquals("Confirmed", status("orders", order.get("Id").getAsString()));
        // The dialog offers Continue alone, and takes a finger's tap on it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(dialog.findViewById(R.id.dialog_confirm_skip_text_button).isShown());
        tapInWindow(dialog.findViewById(R.id.dialog_confirm_button));
        assertFalse(dialog.isShowing());
        // Continue ends the paid order as the card path does: the guest is back on the overview, the order screen gone.
        waitFor(() -> !pay.isAdded() && ((RoomServiceActivity) activity).getBinding().seeOrders.isShown());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theOrderScreenNamesItsVatAndTotalAndItsEditButtonGoesBackToTheMenu() throws Exception {
        RoomServicePaymentFragment pay = order("Club sandwich");
        assertTrue(shows(pay.getBinding().vatLayout, "Of which VAT"));
        assertEquals("Total price", ((TextView) pay.requireView().findViewById(R.id.total_price_text)).getText().toString());
        // Edit is written in the middle of the hotel-coloured bar, in a colour that reads on it.
        TextView edit = pay.getBinding().editCartButton;
        assertEquals(Gravity.CENTER_VERTICAL, edit.getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
        assertTrue(ColorUtils.calculateContrast(edit.getCurrentTextColor(), Color.parseColor(pay.getPresenter().getBooking().getHotelColor())) >= 4.5);
        tapInWindow(edit);
        assertTrue(pay.requireActivity().isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aStoredCardIsDeletedFromTheCardChooserByItsDeleteArea() throws Exception {
        BookFlows.countryFromLogIn(server);
        RoomServicePaymentFragment pay = order("Club sandwich");
        waitFor(() -> pay.getPresenter().getCardinalSessionId() != null);
        tapInWindow(pay.getBinding().payBtn);
        waitFor(() -> child(pay, ChooseCreditCardFragment.class) != null
                && child(pay, ChooseCreditCardFragment.class).binding.creditCardsList.findViewHolderForAdapterPosition(1) != null);
        ChooseCreditCardFragment cards = child(pay, ChooseCreditCardFragment.class);
        tapInWindow(((PaymentMethodsAdapter.PaymentMethodViewHolder) cards.binding.creditCardsList.findViewHolderForAdapterPosition(1)).creditCardItem.binding.trashCan);
        waitFor(() -> dialogSays(pay.getString(R.string.profile_deleteCardDisclaimer)));
        tapInWindow(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_button));
        waitFor(() -> {
            synchronized (server) {
                return server.state().getAsJsonArray("cards").asList().stream().noneMatch(c -> "U1".equals(c.getAsJsonObject().get("UserId").getAsString()));
            }
        });
        waitFor(() -> !shows(cards.binding.creditCardsList, "4242"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void anOpenOrderCoversTheOrderListUntilBack() throws Exception {
        for (String price : new String[] {"145", "185"}) {
            server.state().getAsJsonArray("orders").add(JsonParser.parseString("{Id:O" + price + ",BookingId:B1,Status:Confirmed,ScheduledTime:'2026-12-15T12:30:00+01:00',CurrencyCode:DKK,"
                    + "TotalAmount:" + price + ",DeliveryPoint:TOROOM,Items:[{Header:Tea,Price:" + price + ",Quantity:1,CurrencyCode:DKK,OrderModificationItems:[]}]}"));
        }
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), RoomServiceActivity.class)
                .putExtra("BookingId", "B1").putExtra("HotelId", "H1").putExtra("HasOrders", true);
        RoomServiceActivity activity = Robolectric.buildActivity(RoomServiceActivity.class, intent).setup().get();
        waitFor(() -> ((ViewGroup) activity.getBinding().seeOrders).getChildAt(0).hasOnClickListeners());
        tapInWindow(activity.getBinding().seeOrders.findViewById(R.id.label_text));
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(activity.getBinding().frameLayout.getId()) instanceof RoomServiceOrderListFragment);
        RoomServiceOrderListFragment list = (RoomServiceOrderListFragment) activity.getSupportFragmentManager().findFragmentById(activity.getBinding().frameLayout.getId());
        waitFor(() -> list.binding.list.getChildCount() == 3);
        tapInWindow(list.binding.list.getChildAt(1));
        waitFor(() -> list.getChildFragmentManager().getBackStackEntryCount() == 1);
        // The order's details cover the list where it stays: a finger at the other order's row lands on them.
        tapInWindow(list.binding.list.getChildAt(2));
        assertEquals(1, list.getChildFragmentManager().getBackStackEntryCount());
        activity.onBackPressed();
        waitFor(() -> list.getChildFragmentManager().getFragments().isEmpty());
        tapInWindow(list.binding.list.getChildAt(2));
        waitFor(() -> shows(list.binding.frameLayout, "DKK 185"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void anOrderListWhoseFirstLoadFailedShowsTheOrdersOnRefresh() throws Exception {
        server.state().getAsJsonArray("orders").add(JsonParser.parseString("{Id:O145,BookingId:B1,Status:Confirmed,ScheduledTime:'2026-12-15T12:30:00+01:00',CurrencyCode:DKK,"
                + "TotalAmount:145,DeliveryPoint:TOROOM,Items:[{Header:Tea,Price:145,Quantity:1,CurrencyCode:DKK,OrderModificationItems:[]}]}"));
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), RoomServiceActivity.class)
                .putExtra("BookingId", "B1").putExtra("HotelId", "H1").putExtra("HasOrders", true);
        RoomServiceActivity activity = Robolectric.buildActivity(RoomServiceActivity.class, intent).setup().get();
        waitFor(() -> ((ViewGroup) activity.getBinding().seeOrders).getChildAt(0).hasOnClickListeners());
        // The orders' first load fails: the stand-in does not know the booking for a moment.
        JsonObject booking = find(server, "bookings", "B1");
        server.state().getAsJsonArray("bookings").remove(booking);
        tapInWindow(activity.getBinding().seeOrders.findViewById(R.id.label_text));
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(activity.getBinding().frameLayout.getId()) instanceof RoomServiceOrderListFragment);
        RoomServiceOrderListFragment list = (RoomServiceOrderListFragment) activity.getSupportFragmentManager().findFragmentById(activity.getBinding().frameLayout.getId());
        long answered = System.currentTimeMillis() + 2000;
        waitFor(() -> System.currentTimeMillis() > answered);
        server.state().getAsJsonArray("bookings").add(booking);
        // The guest pulls to refresh: the orders come and are listed.
        list.getOrders(true);
        waitFor(() -> list.binding.list.getChildCount() == 2);
        assertFalse(list.binding.swipeToRefresh.isRefreshing());
    }
}
