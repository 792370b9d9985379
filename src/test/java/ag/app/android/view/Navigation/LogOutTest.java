package ag.app.android.view.Navigation;

import static ag.app.android.view.UserManagement.AccountsFlows.opened;
import static ag.app.android.view.stays.StaysFlows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import ag.app.android.view.UserManagement.LogIn.LoginActivity;
import ag.app.android.view.stays.StaysFlows;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job: log out, which ends the session on the server and opens the log-in screen. */
@RunWith(RobolectricTestRunner.class)
public class LogOutTest {

    @Test
    public void loggingOutEndsTheSession() throws Exception {
        BackendServer server = StaysFlows.start("+4520000001", "Secret123");
        try {
            NavigationDrawerActivity activity = Robolectric.buildActivity(NavigationDrawerActivity.class).setup().get();
            activity.logOut();

            assertEquals("UserLoggedOut", opened(LoginActivity.class).getStringExtra("reason"));
            waitFor(() -> {
                synchronized (server) {
                    return server.state().getAsJsonArray("sessions").isEmpty();
                }
            });
            assertNull(activity.preferences.getCurrentUser());
        } finally {
            server.stop();
        }
    }
}
