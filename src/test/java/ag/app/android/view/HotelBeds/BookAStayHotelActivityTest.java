package ag.app.android.view.HotelBeds;

import static ag.app.android.view.BookAStay.BookFlows.openHotel;
import static ag.app.android.view.BookAStay.BookFlows.secureCheckOut;
import static ag.app.android.view.BookAStay.BookFlows.tap;
import static ag.app.android.view.Hotel.HotelFlows.inWindow;
import static ag.app.android.view.Hotel.HotelFlows.tapInWindow;
import static ag.app.android.view.Hotel.HotelFlows.tapOnScreen;
import static ag.app.android.view.Payment.PaymentFlows.addCard;
import static ag.app.android.view.Payment.PaymentFlows.billStatus;
import static ag.app.android.view.Payment.PaymentFlows.dialogSays;
import static ag.app.android.view.Payment.PaymentFlows.launched;
import static ag.app.android.view.Payment.PaymentFlows.payWith;
import static ag.app.android.view.Payment.PaymentFlows.returnResult;
import static ag.app.android.view.stays.StaysFlows.logIn;
import static ag.app.android.view.stays.StaysFlows.shows;
import static ag.app.android.view.stays.StaysFlows.waitFor;
import static backend.BackendServer.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ag.app.android.R;
import ag.app.android.aeroguest.databinding.BookAStayPaymentLayoutBinding;
import ag.app.android.aeroguest.databinding.PersonalDetailsItemBinding;
import ag.app.android.view.BookAStay.BookAStay.PropertyImagesActivity;
import ag.app.android.view.BookAStay.BookFlows;
import ag.app.android.view.HotelBeds.BookingFragment.BookAStayRoomFragment;
import ag.app.android.view.HotelBeds.HotelInfoFragment.BookAStayHotelFragment;
import ag.app.android.view.Navigation.NavigationDrawerActivity;
import ag.app.android.view.Payment.AddCard.AddCardContentFragment;
import ag.app.android.view.Payment.ChooseCreditCard.ChooseCreditCardFragment;
import ag.app.android.view.Payment.FillPayAddressFragment;
import ag.app.android.view.Payment.PayFragment.PaymentFragment;
import ag.app.android.view.Payment.apexx.ApexxActivity;
import ag.app.android.view.stays.CurrentStaysFragment;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import backend.BackendServer;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Jobs: a hotel with its rates and photos, choosing its room type and rate, booking and paying at the secure check-out. */
@RunWith(RobolectricTestRunner.class)
public class BookAStayHotelActivityTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = ag.app.android.view.stays.StaysFlows.start("+4520000001", "Secret123");
        BookFlows.countryFromLogIn(server);
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    @Test
    public void theHotelShowsItsRatesFromTheCheapestRoomAndItsPhotos() throws Exception {
        BookAStayHotelActivity activity = openHotel("H1", "Harbour Hotel Copenhagen");
        BookAStayHotelFragment hotel = hotelScreen(activity);
        assertEquals("Harbour Hotel Copenhagen", hotel.binding.hotelName.getText().toString());
        // room only and with breakfast, priced from the free double room
        assertEquals(2, hotel.binding.includeTest.getChildCount());
        assertEquals("DKK 1200", hotel.binding.bookAStayHotelFrom.getText().toString());

        long now = SystemClock.uptimeMillis();
        hotel.binding.hotelImages.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        hotel.binding.hotelImages.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PropertyImagesActivity photos = Robolectric.buildActivity(PropertyImagesActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals(2, photos.binding.innerMainImage.getAdapter().getCount());
    }

    @Test
    public void aTapOnTheSecondHotelPhotoOpensTheViewerOnThatPhoto() throws Exception {
        BookAStayHotelActivity activity = openHotel("H1", "Harbour Hotel Copenhagen");
        BookAStayHotelFragment hotel = hotelScreen(activity);
        // the guest has swiped on to the second photo
        hotel.binding.hotelImages.setCurrentItem(1, false);
        long now = SystemClock.uptimeMillis();
        hotel.binding.hotelImages.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        hotel.binding.hotelImages.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PropertyImagesActivity photos = Robolectric.buildActivity(PropertyImagesActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals(1, photos.binding.innerMainImage.getCurrentItem());
    }

    @Test
    public void aChosenRoomTypeAndRateArePriced() throws Exception {
        BookAStayHotelActivity activity = openHotel("H1", "Harbour Hotel Copenhagen");
        BookAStayHotelFragment hotel = hotelScreen(activity);
        waitFor(() -> hotel.binding.roomConfigurationRoomsView.getChildCount() > 0);
        hotel.binding.roomConfigurationRoomsView.getChildAt(0).performClick();
        ShadowActivity.IntentForResult roomTypes = shadowOf(activity).getNextStartedActivityForResult();
        RoomTypesActivity types = Robolectric.buildActivity(RoomTypesActivity.class, roomTypes.intent).setup().get();
        waitFor(() -> shows(types.binding.roomList, "Superior room with harbour view"));
        tap(types.binding.roomList, "Superior room with harbour view");
        shadowOf(Looper.getMainLooper()).idle();
        BookAStayRoomFragment room = (BookAStayRoomFragment) types.getSupportFragmentManager().findFragmentById(R.id.hotelbeds_fragment_layout);
        room.binding.hotelBookRoomButton.performClick();
        assertTrue(types.isFinishing());

        shadowOf(activity).receiveResult(roomTypes.intent, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        waitFor(() -> shows(hotel.binding.roomConfigurationRoomsView, "Superior room with harbour view"));
        assertEquals("DKK 1650", hotel.binding.bookAStayHotelFrom.getText().toString());
        IncludeItem breakfast = (IncludeItem) hotel.binding.includeTest.getChildAt(1);
        breakfast.getBinding().radioButton.performClick();
        assertTrue(breakfast.getBinding().radioButton.isChecked());
        assertEquals("DKK 1845", hotel.binding.bookAStayHotelFrom.getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void theBreakfastRateIsScrolledToByFingerChosenAndBooked() throws Exception {
        BookAStayHotelActivity activity = openHotel("H1", "Harbour Hotel Copenhagen");
        BookAStayHotelFragment hotel = hotelScreen(activity);
        IncludeItem breakfast = (IncludeItem) hotel.binding.includeTest.getChildAt(1);
        int[] price = new int[2];
        hotel.binding.bookAStayHotelFrom.getLocationInWindow(price);
        // the rates scroll above the price and Continue, which stay at the foot of the window
        tapAbove(breakfast.getBinding().radioButton, price[1]);
        assertTrue(breakfast.getBinding().radioButton.isChecked());
        tapAbove(hotel.binding.continueBtn, activity.getWindow().getDecorView().getHeight());
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.hotelbeds_fragment_layout) instanceof PaymentFragment
                && ((PaymentFragment) activity.getSupportFragmentManager().findFragmentById(R.id.hotelbeds_fragment_layout)).presenter.getBill() != null);
        PaymentFragment pay = (PaymentFragment) activity.getSupportFragmentManager().findFragmentById(R.id.hotelbeds_fragment_layout);
        String bill = pay.presenter.getBill().getId();
        assertEquals("Breakfast", str(server.byId("bills", bill).getAsJsonArray("Items").get(1).getAsJsonObject(), "Header"));
        // the booking information reads the stay: its dates as the hotel screen shows them, its night, room and guests
        BookAStayPaymentLayoutBinding info = pay.binding.bookAStayLayout.binding;
        assertEquals(List.of(hotel.binding.hotelCheckInOutLayout.binding.checkInDate.getText().toString(),
                        hotel.binding.hotelCheckInOutLayout.binding.checkOutDate.getText().toString(), "1 night", "1 room", "2 guests"),
                Stream.of(info.arrivalDateItem, info.departureDateItem, info.nightsItem, info.roomsItem, info.guestsItem)
                        .map(row -> row.binding.itemContent.getText().toString()).collect(Collectors.toList()));
    }

    @Test
    public void aBillNotReadyAtFirstIsFetchedAgainWhileTheScreenKeepsAnswering() throws Exception {
        BookAStayHotelActivity activity = openHotel("H2", "Fjord Lodge Aarhus");
        int before = server.all("bills").size();
        hotelScreen(activity).binding.continueBtn.performClick();
        waitFor(() -> server.all("bills").size() > before);
        // The new bill is not ready yet: fetching it finds nothing.
        JsonObject bill = server.all("bills").get(before).getAsJsonObject();
        String id = str(bill, "Id");
        synchronized (server) {
            bill.addProperty("Id", id + "-pending");
        }
        for (int i = 0; i < 30; i++) {
            long start = System.nanoTime();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertTrue(Duration.ofNanos(System.nanoTime() - start).toMillis() < 1000);
            Thread.sleep(50);
        }
        synchronized (server) {
            bill.addProperty("Id", id);
        }
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.hotelbeds_fragment_layout) instanceof PaymentFragment
                && ((PaymentFragment) activity.getSupportFragmentManager().findFragmentById(R.id.hotelbeds_fragment_layout)).presenter.getBill() != null);
        assertEquals(id, ((PaymentFragment) activity.getSupportFragmentManager().findFragmentById(R.id.hotelbeds_fragment_layout)).presenter.getBill().getId());
    }

    /** A finger scrolls the view into sight and taps it, once it lies wholly in the window above the given line. */
    private static void tapAbove(View view, int bottom) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue(view + " at " + at[1] + ".." + (at[1] + view.getHeight()) + " lies in the window above " + bottom,
                view.isShown() && view.getHeight() > 0 && at[1] >= 0 && at[1] + view.getHeight() <= bottom);
        tapOnScreen(view);
    }

    @Test
    public void theBookedStayIsPaidWithTheGuestsCardAfterADeclinedOneAndIsOnTheTripsTab() throws Exception {
        BookAStayHotelActivity activity = openHotel("H2", "Fjord Lodge Aarhus");
        PaymentFragment pay = secureCheckOut(activity);
        assertEquals(View.VISIBLE, activity.binding.navBar.getVisibility());
        JsonObject booking = server.first("bookings", b -> "H2".equals(str(b, "HotelId")) && "Booked".equals(str(b, "Status")));
        JsonObject bill = server.first("bills", b -> str(booking, "Id").equals(str(b, "BookingId")));
        assertEquals(950, bill.getAsJsonArray("Items").get(0).getAsJsonObject().get("Amount").getAsDouble(), 0);

        // A card added to her stored one is declined; she tries again with her own.
        pay.binding.payBtn.performClick();
        ActivityController<ApexxActivity> apexx = launched(activity, ApexxActivity.class);
        waitFor(() -> shown(apexx.get()) instanceof ChooseCreditCardFragment && shows(shown(apexx.get()).getView(), "4242"));
        ChooseCreditCardFragment cards = (ChooseCreditCardFragment) shown(apexx.get());
        tap(cards.binding.creditCardsList, activity.getString(R.string.payment_addNewCreditCard));
        waitFor(() -> cards.getChildFragmentManager().findFragmentById(R.id.choose_credit_card_framelayout) instanceof AddCardContentFragment);
        addCard((AddCardContentFragment) cards.getChildFragmentManager().findFragmentById(R.id.choose_credit_card_framelayout), "4000000000000002");
        payWith(apexx.get(), "0002");
        returnResult(activity, apexx);
        waitFor(() -> dialogSays(activity.getString(R.string.payment_fail)));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_button).performClick();
        ActivityController<ApexxActivity> again = launched(activity, ApexxActivity.class);
        payWith(again.get(), "4242");
        returnResult(activity, again);
        waitFor(() -> dialogSays(activity.getString(R.string.payment_bookingConfirmed)));
        assertEquals("Paid", billStatus(server, str(bill, "Id")));

        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_button).performClick();
        NavigationDrawerActivity trips = Robolectric.buildActivity(NavigationDrawerActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        waitFor(() -> trips.staysFragment.getChildFragmentManager().findFragmentByTag("f0") != null);
        RecyclerView list = ((CurrentStaysFragment) trips.staysFragment.getChildFragmentManager().findFragmentByTag("f0")).binding.currentStaysList;
        int[] row = {0};
        // each stay's card fills the screen: the list is scrolled a card at a time
        waitFor(() -> {
            if (list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
                list.scrollToPosition(row[0]++ % list.getAdapter().getItemCount());
            }
            return shows(list, "Fjord Lodge Aarhus");
        });
    }

    @Test
    public void aGuestWithoutAnAddressOrACardAddsOneAtTheSecureCheckOutAndPays() throws Exception {
        logIn(server, "+447700900123", "Hotel2024");
        BookAStayHotelActivity activity = openHotel("H2", "Fjord Lodge Aarhus");
        PaymentFragment pay = secureCheckOut(activity);
        assertTrue(shows(pay.binding.bookAStayLayout, "United Kingdom"));
        // Continue wants the booking's contact whole: he gives his address in the contact form.
        tapInWindow(pay.bookAStayLayoutBinding.personalDetails.getBinding().personalDetailsButton);
        FillPayAddressFragment form = (FillPayAddressFragment) pay.getChildFragmentManager().findFragmentById(R.id.pay_frame);
        form.binding.streetField.setText("Baker Street");
        form.binding.streetNumberField.setText("4");
        form.binding.cityField.setText("London");
        form.binding.zipCodeField.setText("NW1 6XE");
        tapInWindow(form.binding.button);

        tapInWindow(pay.binding.payBtn);
        ActivityController<ApexxActivity> apexx = launched(activity, ApexxActivity.class);
        waitFor(() -> shown(apexx.get()) instanceof AddCardContentFragment);
        addCard((AddCardContentFragment) shown(apexx.get()), "5555555555554444");
        payWith(apexx.get(), "4444");
        returnResult(activity, apexx);
        waitFor(() -> dialogSays(activity.getString(R.string.payment_bookingConfirmed)));
        JsonObject booking = server.first("bookings", b -> "H2".equals(str(b, "HotelId")) && "Booked".equals(str(b, "Status")));
        assertEquals("Paid", str(server.first("bills", b -> str(booking, "Id").equals(str(b, "BookingId"))), "Status"));
    }

    @Test
    public void continueSendsTheSpecialRequestAndContactToTheHotelThenPays() throws Exception {
        BookAStayHotelActivity activity = openHotel("H2", "Fjord Lodge Aarhus");
        PaymentFragment pay = secureCheckOut(activity);
        assertTrue(shows(pay.binding.bookAStayLayout, "Copenhagen,"));
        pay.binding.bookAStayLayout.getBinding().commentField.getBinding().specialRequest.setText("A quiet room on a high floor, please");
        tapInWindow(pay.binding.payBtn);
        ActivityController<ApexxActivity> apexx = launched(activity, ApexxActivity.class);
        payWith(apexx.get(), "4242");
        returnResult(activity, apexx);
        waitFor(() -> dialogSays(activity.getString(R.string.payment_bookingConfirmed)));
        JsonObject booking = server.first("bookings", b -> "H2".equals(str(b, "HotelId")) && "Booked".equals(str(b, "Status")));
        assertEquals("A quiet room on a high floor, please", str(booking, "SpecialRequest"));
        // the contact's city goes without the comma the block shows after it
        assertEquals("Copenhagen", str(booking.getAsJsonArray("Guests").get(0).getAsJsonObject().getAsJsonObject("Address"), "City"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void theContactsButtonReadsLightAFingerHighApartFromTheCountry() throws Exception {
        PaymentFragment pay = secureCheckOut(openHotel("H2", "Fjord Lodge Aarhus"));
        PersonalDetailsItemBinding contact = pay.binding.bookAStayLayout.getBinding().personalDetails.getBinding();
        contact.personalDetailsButton.requestRectangleOnScreen(new Rect(0, 0, contact.personalDetailsButton.getWidth(), contact.personalDetailsButton.getHeight()), true);
        float dp = contact.personalDetailsButton.getResources().getDisplayMetrics().density;
        assertTrue(contact.personalDetailsButton.getHeight() >= 48 * dp);
        assertTrue(inWindow(contact.personalDetailsButton)[1] >= inWindow(contact.personalDetailsCountry)[1] + contact.personalDetailsCountry.getHeight() + 16 * dp);
        assertEquals(Color.WHITE, contact.buttonText.getCurrentTextColor());
    }

    @Test
    public void aGuestWithoutAnAddressSeesHerEmptyContactFieldsMarkedAfterContinue() throws Exception {
        logIn(server, "+447700900123", "Hotel2024");
        PaymentFragment pay = secureCheckOut(openHotel("H2", "Fjord Lodge Aarhus"));
        tapInWindow(pay.binding.payBtn);
        TextView street = pay.binding.bookAStayLayout.getBinding().personalDetails.getBinding().personalDetailsStreet;
        assertEquals("", street.getText().toString());
        assertEquals(pay.getString(R.string.profileDetails_street), String.valueOf(street.getHint()));
        assertEquals(Color.RED, street.getCurrentHintTextColor());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void theContactBlocksEditOpensTheContactFormAndSaveFillsTheBlock() throws Exception {
        BookAStayHotelActivity activity = openHotel("H2", "Fjord Lodge Aarhus");
        PaymentFragment pay = secureCheckOut(activity);
        tapInWindow(pay.bookAStayLayoutBinding.personalDetails.getBinding().personalDetailsButton);
        FillPayAddressFragment form = (FillPayAddressFragment) pay.getChildFragmentManager().findFragmentById(R.id.pay_frame);
        assertTrue(shows(form.getView(), "anna@example.org") && shows(form.getView(), "20000001"));
        form.binding.streetField.setText("Strandvejen");
        tapInWindow(form.binding.button);
        assertTrue(shows(pay.bookAStayLayoutBinding.personalDetails, "Strandvejen"));
    }

    @Test
    public void aPhoneTypedInTheContactFormShowsInTheBlockAndReachesTheBookingAtContinue() throws Exception {
        BookAStayHotelActivity activity = openHotel("H2", "Fjord Lodge Aarhus");
        PaymentFragment pay = secureCheckOut(activity);
        tapInWindow(pay.bookAStayLayoutBinding.personalDetails.getBinding().personalDetailsButton);
        FillPayAddressFragment form = (FillPayAddressFragment) pay.getChildFragmentManager().findFragmentById(R.id.pay_frame);
        form.binding.phoneNumberField.binding.inputPhoneNumber.setText("31 22 44 55");
        tapInWindow(form.binding.button);
        assertEquals("+4531224455", pay.bookAStayLayoutBinding.personalDetails.getBinding().personalDetailsPhonenumber.getText().toString());

        tapInWindow(pay.binding.payBtn);
        String bookingId = str(server.first("bookings", b -> "H2".equals(str(b, "HotelId")) && "Booked".equals(str(b, "Status"))), "Id");
        waitFor(() -> "+4531224455".equals(str(server.byId("bookings", bookingId).getAsJsonArray("Guests").get(0).getAsJsonObject(), "PhoneNumber")));
    }

    private static Fragment shown(ApexxActivity apexx) {
        return apexx.getSupportFragmentManager().findFragmentById(R.id.apexx_frame);
    }

    private static BookAStayHotelFragment hotelScreen(BookAStayHotelActivity activity) throws Exception {
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("hotelInfoFragment") != null
                && ((BookAStayHotelFragment) activity.getSupportFragmentManager().findFragmentByTag("hotelInfoFragment")).presenter.content != null);
        return (BookAStayHotelFragment) activity.getSupportFragmentManager().findFragmentByTag("hotelInfoFragment");
    }
}
