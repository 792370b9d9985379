package ag.app.android.view.Hotel;

import static org.robolectric.Shadows.shadowOf;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Model.Hotel.Booking.ReservationModel;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import backend.BackendServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.robolectric.Robolectric;

/**
 * What the check-in and check-out tests share: a guest logged in at the backend stand-in, and a
 * booking read through the app's own API and stored as its dashboard stores it before opening a flow.
 */
public final class HotelFlows {
    private HotelFlows() {
    }

    public static void logIn(BackendServer server, String phoneNumber, String password) throws Exception {
        OkHttpClient client = new OkHttpClient();
        JsonObject login = new JsonObject();
        login.addProperty("Identifier", phoneNumber);
        login.addProperty("Password", password);
        login.addProperty("DeviceId", "D1");
        String url = server.url() + "/API/V2/";
        JsonObject credential = JsonParser.parseString(client.newCall(new Request.Builder().url(url + "Security/Session/User/Login")
                .put(RequestBody.create(login.toString(), MediaType.get("application/json"))).build()).execute().body().string()).getAsJsonObject();
        String token = credential.getAsJsonArray("Sessions").get(0).getAsJsonObject().get("Token").getAsString();
        String user = client.newCall(new Request.Builder().url(url + "User?id=" + credential.get("UserId").getAsString())
                .header("AGID", token).build()).execute().body().string();
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()).edit()
                .putString("Dev_Id", "D1").putString("sessionToken", token).putString("CurrentUser", user).commit();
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

    /** Reads the booking with the app's API and stores it, then opens the flow's activity for it. */
    public static <T extends Activity> T open(Class<T> flow, String bookingId, String userId) throws Exception {
        AeroGuestApplication app = ApplicationProvider.getApplicationContext();
        ReservationModel booking = app.component.providesShareBookingApiProvider.get().getBooking(bookingId, userId).execute().body();
        app.component.bookingsDbProvider.get().storeBooking(bookingId, booking);
        Intent intent = new Intent(app, flow).putExtra("BookingId", bookingId);
        return Robolectric.buildActivity(flow, intent).setup().windowFocusChanged(true).get();
    }

    /** Runs the main looper, and the clock for the flows' delays, until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    public static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
