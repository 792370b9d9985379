package ag.app.android.view.stays;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * What the stays, dashboard and grab tests share: the backend stand-in with a guest logged in as
 * the log-in screen leaves it, and waiting for the screens.
 */
public final class StaysFlows {
    private StaysFlows() {
    }

    public static BackendServer start(String phoneNumber, String password) throws Exception {
        BackendServer server = BackendServer.start();
        System.setProperty("aeroguest.server", server.url());
        logIn(server, phoneNumber, password);
        return server;
    }

    /** Logs in at the stand-in as the log-in screen does and keeps the session as it does. */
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

    /** Runs the main looper and its clock until the condition holds (30 s at most: the stand-ins answer slowly on a busy machine). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    public static boolean shows(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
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
