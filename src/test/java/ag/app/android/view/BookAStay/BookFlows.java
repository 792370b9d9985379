package ag.app.android.view.BookAStay;

import static ag.app.android.view.stays.StaysFlows.waitFor;
import static org.robolectric.Shadows.shadowOf;

import ag.app.android.Model.BookAStay.BookModel;
import ag.app.android.R;
import ag.app.android.view.HotelBeds.BookAStayHotelActivity;
import ag.app.android.view.HotelBeds.HotelInfoFragment.BookAStayHotelFragment;
import ag.app.android.view.Payment.PayFragment.PaymentFragment;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import backend.BackendServer;

import org.robolectric.Robolectric;

/**
 * What the book-a-stay tests share: the countries and the guest's country as the log-in screen
 * stores them, the hotel screen as a hotel's book screen opens it, the secure check-out its
 * continue opens, and tapping what a screen shows.
 */
public final class BookFlows {
    private BookFlows() {
    }

    public static void countryFromLogIn(BackendServer server) {
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()).edit()
                .putString("AllCountryCode", server.state().getAsJsonArray("countries").toString())
                .putString("CurrentCountryCode", server.state().getAsJsonArray("countries").get(0).toString()).commit();
    }

    /** A hotel's book screen, as the Book tab starts it for a hotel of its list. */
    public static BookActivity bookScreen(String hotelId, String hotelName) {
        BookModel model = new BookModel();
        model.setHotelId(hotelId);
        model.setHotelName(hotelName);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), BookActivity.class).putExtra("BookModelKey", model);
        return Robolectric.buildActivity(BookActivity.class, intent).setup().get();
    }

    /** Checks the availability for today and tomorrow and opens the hotel screen that follows. */
    public static BookAStayHotelActivity openHotel(String hotelId, String hotelName) throws Exception {
        BookActivity book = bookScreen(hotelId, hotelName);
        book.binding.bookDetailsButton.performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> next[0] != null || (next[0] = shadowOf(book).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(BookAStayHotelActivity.class, next[0]).setup().get();
    }

    /** Books the hotel's cheapest room and opens the secure check-out of its bill. */
    public static PaymentFragment secureCheckOut(BookAStayHotelActivity activity) throws Exception {
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("hotelInfoFragment") != null
                && ((BookAStayHotelFragment) activity.getSupportFragmentManager().findFragmentByTag("hotelInfoFragment")).presenter.content != null);
        ((BookAStayHotelFragment) activity.getSupportFragmentManager().findFragmentByTag("hotelInfoFragment")).binding.continueBtn.performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.hotelbeds_fragment_layout) instanceof PaymentFragment
                && ((PaymentFragment) activity.getSupportFragmentManager().findFragmentById(R.id.hotelbeds_fragment_layout)).presenter.getBill() != null);
        return (PaymentFragment) activity.getSupportFragmentManager().findFragmentById(R.id.hotelbeds_fragment_layout);
    }

    /** Taps the view showing the text, or the nearest of its parents that takes taps. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) {
            throw new AssertionError("nothing to tap shows " + text);
        }
        view.performClick();
    }

    static View find(View view, String text) {
        if (view instanceof TextView && view.isEnabled() && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
