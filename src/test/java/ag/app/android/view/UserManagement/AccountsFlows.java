package ag.app.android.view.UserManagement;

import static ag.app.android.view.stays.StaysFlows.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;

import androidx.test.core.app.ApplicationProvider;

import ag.app.android.view.stays.StaysFlows;

import backend.BackendServer;

import com.google.gson.JsonElement;

import org.robolectric.shadows.ShadowDialog;

/**
 * What the account tests share: the backend stand-in with Denmark as the chosen country, the SMS
 * codes it sends, the dialogs and the screens the app opens.
 */
public final class AccountsFlows {
    private AccountsFlows() {
    }

    public static BackendServer start() throws Exception {
        BackendServer server = BackendServer.start();
        System.setProperty("aeroguest.server", server.url());
        // Bound services (the websocket the log-in starts) are created and bound as Android does.
        System.setProperty("robolectric.bindRealServices", "true");
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()).edit()
                .putString("CurrentCountryCode", server.state().getAsJsonArray("countries").get(0).toString()).commit();
        return server;
    }

    /** Waits for the code the stand-in texted to the number. */
    public static String code(BackendServer server, String number) throws InterruptedException {
        String[] code = new String[1];
        waitFor(() -> {
            synchronized (server) {
                for (JsonElement c : server.state().getAsJsonArray("codes")) {
                    if (c.getAsJsonObject().get("Identifier").getAsString().endsWith(number)) {
                        code[0] = c.getAsJsonObject().get("Code").getAsString();
                    }
                }
            }
            return code[0] != null;
        });
        return code[0];
    }

    /** Waits for a dialog that shows the text. */
    public static void dialogShows(String text) throws InterruptedException {
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && StaysFlows.shows(dialog.getWindow().getDecorView(), text);
        });
    }

    /** Waits for the app to open the screen, and gives its intent. */
    public static Intent opened(Class<?> screen) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next;
            while (found[0] == null && (next = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
