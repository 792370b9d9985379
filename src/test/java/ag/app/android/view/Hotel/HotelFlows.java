package ag.app.android.view.Hotel;

import static org.junit.Assert.assertTrue;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Model.Hotel.Booking.ReservationModel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import backend.BackendServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/**
 * What the check-in and check-out tests share: the stand-in's bookings and bills, and a
 * booking read through the app's own API and stored as its dashboard stores it before opening a flow;
 * and a tap on the screen, for the hotel's screens laid over others.
 */
public final class HotelFlows {
    private HotelFlows() {
    }

    public static JsonObject find(BackendServer server, String collection, String id) {
        for (JsonElement e : server.state().getAsJsonArray(collection)) {
            if (id.equals(e.getAsJsonObject().get("Id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no " + id + " in " + collection);
    }

    /** Marks steps of the booking's flow as done at the hotel, as an earlier visit would have. */
    public static void done(BackendServer server, String bookingId, String... steps) {
        JsonArray done = new JsonArray();
        for (String step : steps) {
            done.add(step);
        }
        find(server, "bookings", bookingId).add("DoneSteps", done);
    }

    public static void paid(BackendServer server, String billId) {
        find(server, "bills", billId).addProperty("Status", "Paid");
    }

    /** Checks the logged-in guest in at the backend, as the desk would, which issues the room key. */
    public static void checkIn(BackendServer server, String bookingId, String guestId) throws Exception {
        String token = PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()).getString("sessionToken", null);
        new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/API/V2/Guest/Checkin").header("AGID", token)
                .put(new FormBody.Builder().add("BookingId", bookingId).add("GuestId", guestId).build()).build()).execute().close();
    }

    /** Reads the booking with the app's API and stores it, then opens the flow's activity for it. */
    public static <T extends Activity> T open(Class<T> flow, String bookingId, String userId) throws Exception {
        AeroGuestApplication app = ApplicationProvider.getApplicationContext();
        ReservationModel booking = app.component.providesShareBookingApiProvider.get().getBooking(bookingId, userId).execute().body();
        app.component.bookingsDbProvider.get().storeBooking(bookingId, booking);
        Intent intent = new Intent(app, flow).putExtra("BookingId", bookingId);
        return Robolectric.buildActivity(flow, intent).setup().windowFocusChanged(true).get();
    }

    /** A finger's tap at the middle of the view's place on the screen, scrolled into sight first: whatever lies on top there takes it. */
    public static void tapOnScreen(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Where the view lies in the window, once it shows there wholly, with a size. */
    public static int[] inWindow(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = view.getRootView();
        assertTrue(view + " at " + at[0] + "," + at[1] + ", " + view.getWidth() + "x" + view.getHeight() + " px lies in the "
                + window.getWidth() + "x" + window.getHeight() + " px window", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                && at[0] >= 0 && at[1] >= 0 && at[0] + view.getWidth() <= window.getWidth() && at[1] + view.getHeight() <= window.getHeight());
        return at;
    }

    /** A finger scrolls the view into sight and taps it, once it lies wholly in the window. */
    public static void tapInWindow(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        inWindow(view);
        tapOnScreen(view);
    }
}
