package ag.app.android.view.BookAStay;

import static ag.app.android.view.BookAStay.BookFlows.tap;
import static ag.app.android.view.Hotel.HotelFlows.tapInWindow;
import static ag.app.android.view.Hotel.HotelFlows.tapOnScreen;
import static ag.app.android.view.stays.StaysFlows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Model.BookAStay.FuckingStupidHolderClass;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.view.BookAStay.BookAStay.BookAStayRoomFilter.RoomFilterSheetFragment;
import ag.app.android.view.BookAStay.BookAStay.BookCalendarSheetFragment;
import ag.app.android.view.HotelBeds.BookAStayHotelActivity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import backend.BackendServer;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job: pick the stay's dates in the calendar and its guests and rooms, then check availability. */
@RunWith(RobolectricTestRunner.class)
public class BookActivityTest {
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
    public void theChosenDatesGuestsAndRoomsAreChecked() throws Exception {
        BookActivity book = BookFlows.bookScreen("H2", "Fjord Lodge Aarhus");
        book.binding.bookWhenDetailsContainer.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BookCalendarSheetFragment dates = (BookCalendarSheetFragment) book.getSupportFragmentManager().findFragmentByTag("SheetTag");
        dates.binding.rightArrowBtn.performClick();
        tap(dates.binding.bookAStayCalendarView, "10");
        tap(dates.binding.bookAStayCalendarView, "13");
        dates.binding.calendarDoneButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LocalDate arrival = LocalDate.now().plusMonths(1).withDayOfMonth(10);
        DateTimeFormatter day = DateTimeFormatter.ofPattern("MMM dd");
        assertEquals(arrival.format(day) + " - " + arrival.plusDays(3).format(day), book.binding.bookDetailsDateText.getText().toString());

        book.binding.bookGuestsRoomsDetailsContainer.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RoomFilterSheetFragment rooms = (RoomFilterSheetFragment) book.getSupportFragmentManager().findFragmentByTag("SheetTag");
        press(rooms.binding.guestStepper.binding.agSingleStepperPlusSignContainer);
        press(rooms.binding.roomStepper.binding.agSingleStepperPlusSignContainer);
        rooms.binding.roomSheetDoneButton.performClick();
        assertEquals(Utils.getQuantityString(book, R.plurals.guests, 3) + ", " + Utils.getQuantityString(book, R.plurals.rooms, 2),
                book.binding.bookDetailsAmountText.getText().toString());

        book.binding.bookDetailsButton.performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> next[0] != null || (next[0] = shadowOf(book).getNextStartedActivity()) != null);
        assertEquals(BookAStayHotelActivity.class.getName(), next[0].getComponent().getClassName());
        FuckingStupidHolderClass asked = ((AeroGuestApplication) ApplicationProvider.getApplicationContext()).component.preferences().getSelectedRoomConfig("U1");
        assertEquals(arrival, asked.getCheckInDate());
        assertEquals(arrival.plusDays(3), asked.getCheckOutDate());
        assertEquals(2, asked.getRoomConfigurations().size());
        assertEquals(3, asked.getRoomConfigurations().get(0).getAdults() + asked.getRoomConfigurations().get(1).getAdults());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void theMonthArrowsBesideTheMonthChangeItAtAFingersTap() throws Exception {
        BookActivity book = BookFlows.bookScreen("H2", "Fjord Lodge Aarhus");
        book.binding.bookWhenDetailsContainer.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BookCalendarSheetFragment dates = (BookCalendarSheetFragment) book.getSupportFragmentManager().findFragmentByTag("SheetTag");
        DateTimeFormatter month = DateTimeFormatter.ofPattern("MMM yyyy");
        tapInWindow(dates.binding.rightArrowBtn);
        assertEquals(LocalDate.now().plusMonths(1).format(month), dates.binding.monthView.getText().toString());
        tapInWindow(dates.binding.leftArrowBtn);
        assertEquals(LocalDate.now().format(month), dates.binding.monthView.getText().toString());
    }

    @Test
    public void aYearAheadTheLeftArrowStaysLit() throws Exception {
        BookActivity book = BookFlows.bookScreen("H2", "Fjord Lodge Aarhus");
        book.binding.bookWhenDetailsContainer.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BookCalendarSheetFragment dates = (BookCalendarSheetFragment) book.getSupportFragmentManager().findFragmentByTag("SheetTag");
        for (int i = 0; i < 12; i++) {
            dates.binding.rightArrowBtn.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(LocalDate.now().plusYears(1).format(DateTimeFormatter.ofPattern("MMM yyyy")), dates.binding.monthView.getText().toString());
        assertTrue(dates.binding.leftArrow.isEnabled());
    }

    private static void press(View view) {
        view.setPressed(true);
        view.performClick();
    }
}
