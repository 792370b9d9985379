package ag.app.android.view.stays;

import static ag.app.android.view.Hotel.HotelFlows.checkIn;
import static ag.app.android.view.Hotel.HotelFlows.find;
import static ag.app.android.view.Hotel.HotelFlows.inWindow;
import static ag.app.android.view.Hotel.HotelFlows.tapInWindow;
import static ag.app.android.view.Hotel.HotelFlows.tapOnScreen;
import static ag.app.android.view.stays.StaysFlows.shows;
import static ag.app.android.view.stays.StaysFlows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Model.BookAStay.BookModel;
import ag.app.android.Model.Hotel.share.ShareBookingRequest;
import ag.app.android.R;
import ag.app.android.view.Hotel.HotelUniverse.HotelUniverseActivity;
import ag.app.android.view.Navigation.NavigationDrawerActivity;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import backend.BackendServer;
import backend.Services;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Job: my stays, current, previous and cancelled. */
@RunWith(RobolectricTestRunner.class)
public class StaysFragmentTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = StaysFlows.start("+4520000001", "Secret123");
    }

    @After
    public void stop() throws Exception {
        server.stop();
        System.clearProperty("robolectric.bindRealServices");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void eachTabListsTheGuestsStaysOfItsKind() throws Exception {
        NavigationDrawerActivity activity = Robolectric.buildActivity(NavigationDrawerActivity.class).setup().get();
        StaysFragment stays = activity.staysFragment;
        // B1, booked at the Harbour Hotel, is a current stay; B2 at the Fjord Lodge was checked out.
        waitFor(() -> shows(stays.getChildFragmentManager().findFragmentByTag("f0").getView(), "Harbour Hotel Copenhagen"));
        // its card's label reads the guest's words
        assertTrue(shows(stays.getChildFragmentManager().findFragmentByTag("f0").getView().findViewById(R.id.booking_status), "Booked"));
        stays.binding.staysViewPager.setCurrentItem(1);
        waitFor(() -> stays.getChildFragmentManager().findFragmentByTag("f1") != null
                && shows(stays.getChildFragmentManager().findFragmentByTag("f1").getView(), "Fjord Lodge Aarhus"));
        // a tap on a stay's card opens its dashboard
        View card = ((PreviousStaysFragment) stays.getChildFragmentManager().findFragmentByTag("f1")).binding.previousStaysList.getChildAt(0);
        tapOnScreen(card);
        assertEquals("B2", shadowOf(activity).getNextStartedActivity().getStringExtra("bookingId"));
        // its Rate hotel button shows on the card, in the window, and a tap opens the rating
        View rate = ((ViewGroup) card.findViewById(R.id.dynamic_button)).getChildAt(1);
        inWindow(rate);
        tapOnScreen(rate);
        assertEquals("RateStay", shadowOf(activity).getNextStartedActivity().getAction());
        stays.binding.staysViewPager.setCurrentItem(2);
        waitFor(() -> stays.getChildFragmentManager().findFragmentByTag("f2") != null
                && shows(stays.getChildFragmentManager().findFragmentByTag("f2").getView(), "Harbour Hotel Copenhagen"));
        tapOnScreen(((CanceledStaysFragment) stays.getChildFragmentManager().findFragmentByTag("f2")).binding.canceledStaysList.getChildAt(0));
        assertEquals("B3", shadowOf(activity).getNextStartedActivity().getStringExtra("bookingId"));
        // Book again beside Rate hotel (the Fjord Lodge takes bookings in the app) opens the booking of that hotel
        stays.binding.staysViewPager.setCurrentItem(1, false);
        RecyclerView previous = ((PreviousStaysFragment) stays.getChildFragmentManager().findFragmentByTag("f1")).binding.previousStaysList;
        waitFor(() -> previous.getChildCount() > 0 && previous.getChildAt(0).isShown());
        View again = ((ViewGroup) previous.getChildAt(0).findViewById(R.id.dynamic_button)).getChildAt(0);
        assertTrue(shows(again, "Book again"));
        waitFor(() -> activity.bookFragment.binding.bookList.getRecyclerView().getAdapter() instanceof ConcatAdapter);
        tapInWindow(again);
        Intent book = shadowOf(activity).getNextStartedActivity();
        assertEquals("H2", ((BookModel) book.getSerializableExtra("BookModelKey")).getHotelId());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void anUpcomingStayCancelledOnItsDashboardMovesToCancelled() throws Exception {
        // B4, at the Harbour Hotel in a week, joins the guest's stays; a tap on its card opens its dashboard, which offers Cancel booking
        Services.snapToJourney(server, "B4", "U1");
        NavigationDrawerActivity trips = Robolectric.buildActivity(NavigationDrawerActivity.class).setup().get();
        waitFor(() -> trips.staysFragment.presenter.getCurrentStays().getList().size() == 2);
        RecyclerView current = ((CurrentStaysFragment) trips.staysFragment.getChildFragmentManager().findFragmentByTag("f0")).binding.currentStaysList;
        current.scrollToPosition(1);
        waitFor(() -> current.findViewHolderForAdapterPosition(1) != null);
        tapInWindow(current.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.hotel_name));
        Intent open = shadowOf(trips).getNextStartedActivity();
        assertEquals("B4", open.getStringExtra("bookingId"));
        HotelUniverseActivity dashboard = Robolectric.buildActivity(HotelUniverseActivity.class, open).setup().get();
        waitFor(() -> dashboard.presenter.getReservationModel() != null);
        assertTrue(dashboard.binding.cancelBookingLayout.isShown());
        tapInWindow(dashboard.binding.cancelBookingLayout);
        tapInWindow(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_button));
        waitFor(dashboard::isFinishing);
        // Trips lists it with the cancelled stays, no more with the current ones
        StaysFragment stays = Robolectric.buildActivity(NavigationDrawerActivity.class).setup().get().staysFragment;
        waitFor(() -> stays.presenter.getCurrentStays().getList().size() == 1);
        tapInWindow(stays.binding.tabContainer.getTabAt(2).view);
        waitFor(() -> stays.getChildFragmentManager().findFragmentByTag("f2") != null
                && ((CanceledStaysFragment) stays.getChildFragmentManager().findFragmentByTag("f2")).binding.canceledStaysList.getChildCount() == 2);
    }

    @Test
    public void aPullUnderTheListsOneCardStartsARefresh() throws Exception {
        NavigationDrawerActivity activity = Robolectric.buildActivity(NavigationDrawerActivity.class).setup().get();
        StaysFragment stays = activity.staysFragment;
        waitFor(() -> stays.presenter.getCurrentStays().getList().size() == 1 && !stays.binding.swipeToRefresh.isRefreshing());
        // a finger pulls down from the empty space under the one card
        View list = stays.binding.swipeToRefresh;
        float x = list.getWidth() / 2f, y = list.getHeight() - 40;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y + 40 * i, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, y + 400, 0));
        assertTrue(stays.binding.swipeToRefresh.isRefreshing());
    }

    @Test
    public void aBookingSnappedAtTheDeskJoinsTheCurrentStays() throws Exception {
        System.setProperty("robolectric.bindRealServices", "true");
        NavigationDrawerActivity activity = Robolectric.buildActivity(NavigationDrawerActivity.class).setup().get();
        AeroGuestApplication app = ApplicationProvider.getApplicationContext();
        StaysFragment stays = activity.staysFragment;
        waitFor(() -> stays.presenter.getCurrentStays().getList().size() == 1 && app.webSocketService != null && app.webSocketService.connected);
        Services.snapToJourney(server, "B4", "U1");
        waitFor(() -> stays.presenter.getCurrentStays().getList().size() == 2);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aStayCheckedInAtTheDeskWhileAwayShowsBothItsButtonsBackOnTrips() throws Exception {
        // Ben (terms accepted): his Canal Inn stay B6 offers check-in alone, its card the one button.
        find(server, "users", "U2").addProperty("TermsAndConditions", 2.0);
        StaysFlows.logIn(server, "+447700900123", "Hotel2024");
        ActivityController<NavigationDrawerActivity> controller = Robolectric.buildActivity(NavigationDrawerActivity.class).setup();
        StaysFragment stays = controller.get().staysFragment;
        waitFor(() -> shows(card(stays, "Canal Inn"), "Check-in"));
        // the desk checks him in while he is away from Trips; back there, the card offers the key and check-out
        controller.pause().stop();
        checkIn(server, "B6", "G6");
        controller.restart().start().resume();
        waitFor(() -> shows(card(stays, "Canal Inn"), "Unlock doors"));
        View card = card(stays, "Canal Inn");
        tapInWindow(card.findViewById(R.id.primary_button));
        assertEquals("Key", shadowOf(controller.get()).getNextStartedActivity().getAction());
        assertTrue(card.findViewById(R.id.secondary_button).getHeight() > 0);
    }

    @Test
    public void aStayAnotherOfItsGuestsCheckedInReadsCheckedIn() throws Exception {
        // Ben, checked in at the Fjord Lodge (B5), shares the stay with Anna; her card offers the key and reads Checked in
        StaysFlows.logIn(server, "+447700900123", "Hotel2024");
        AeroGuestApplication app = ApplicationProvider.getApplicationContext();
        app.component.providesV3HotelApiProvider.get().shareBooking(new ShareBookingRequest("H2", "200130", "1", "+4520000001", null)).execute();
        StaysFlows.logIn(server, "+4520000001", "Secret123");
        StaysFragment stays = Robolectric.buildActivity(NavigationDrawerActivity.class).setup().get().staysFragment;
        waitFor(() -> shows(card(stays, "Fjord Lodge"), "Unlock doors"));
        assertTrue(shows(card(stays, "Fjord Lodge").findViewById(R.id.booking_status), "Checked in"));
    }

    /** The named hotel's card among the current stays, once listed. */
    private static View card(StaysFragment stays, String hotel) {
        CurrentStaysFragment current = (CurrentStaysFragment) stays.getChildFragmentManager().findFragmentByTag("f0");
        ViewGroup list = current == null ? null : current.binding.currentStaysList;
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), hotel)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
