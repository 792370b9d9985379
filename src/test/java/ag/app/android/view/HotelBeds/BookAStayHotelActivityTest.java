package ag.app.android.view.HotelBeds;

import static ag.app.android.view.BookAStay.BookFlows.openHotel;
import static ag.app.android.view.BookAStay.BookFlows.tap;
import static ag.app.android.view.stays.StaysFlows.shows;
import static ag.app.android.view.stays.StaysFlows.waitFor;
import static backend.BackendServer.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ag.app.android.R;
import ag.app.android.view.BookAStay.BookAStay.PropertyImagesActivity;
import ag.app.android.view.BookAStay.BookFlows;
import ag.app.android.view.HotelBeds.BookingFragment.BookAStayRoomFragment;
import ag.app.android.view.HotelBeds.HotelInfoFragment.BookAStayHotelFragment;
import ag.app.android.view.Navigation.NavigationDrawerActivity;
import ag.app.android.view.Payment.PayFragment.PaymentFragment;
import ag.app.android.view.stays.CurrentStaysFragment;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import backend.BackendServer;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Jobs: a hotel with its rates and photos, choosing its room type and rate, booking and paying. */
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
    public void theBookedStayOpensItsBillToPayAndIsOnTheTripsTab() throws Exception {
        BookAStayHotelActivity activity = openHotel("H2", "Fjord Lodge Aarhus");
        BookAStayHotelFragment hotel = hotelScreen(activity);
        hotel.binding.continueBtn.performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.hotelbeds_fragment_layout) instanceof PaymentFragment);
        assertEquals(View.VISIBLE, activity.binding.navBar.getVisibility());
        JsonObject booking = server.first("bookings", b -> "H2".equals(str(b, "HotelId")) && "Booked".equals(str(b, "Status")));
        JsonObject bill = server.first("bills", b -> str(booking, "Id").equals(str(b, "BookingId")));
        assertEquals(950, bill.getAsJsonArray("Items").get(0).getAsJsonObject().get("Amount").getAsDouble(), 0);

        activity.showBookingList();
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

    private static BookAStayHotelFragment hotelScreen(BookAStayHotelActivity activity) throws Exception {
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("hotelInfoFragment") != null
                && ((BookAStayHotelFragment) activity.getSupportFragmentManager().findFragmentByTag("hotelInfoFragment")).presenter.content != null);
        return (BookAStayHotelFragment) activity.getSupportFragmentManager().findFragmentByTag("hotelInfoFragment");
    }
}
