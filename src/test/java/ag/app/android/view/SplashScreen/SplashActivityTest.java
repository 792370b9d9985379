package ag.app.android.view.SplashScreen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.test.core.app.ApplicationProvider;

import backend.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app starts from its launcher and, after the version check, opens the screen for its state. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start();
        System.setProperty("aeroguest.server", server.url());
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        server.stop();
    }

    private static String nextScreen(String devId, String token) throws InterruptedException {
        Application app = ApplicationProvider.getApplicationContext();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
        if (devId != null) {
            preferences.edit().putString("Dev_Id", devId).putString("sessionToken", token).putString("CurrentUser", "{}").commit();
        }
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next.getComponent().getShortClassName() + (next.hasExtra("reason") ? " " + next.getStringExtra("reason") : "");
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void firstRunOpensTheIntroduction() throws Exception {
        assertEquals(".view.Introduction.IntroductionMainActivity", nextScreen(null, null));
    }

    @Test
    public void loggedOutOpensTheLogIn() throws Exception {
        assertEquals(".view.UserManagement.LogIn.LoginActivity", nextScreen("D1", ""));
    }

    @Test
    public void loggedInOpensTheMainScreen() throws Exception {
        assertEquals(".view.Navigation.NavigationDrawerActivity", nextScreen("D1", "T1"));
    }

    @Test
    public void anOutdatedVersionLogsOutForTheUpdate() throws Exception {
        server.state().getAsJsonObject("settings").getAsJsonObject("AppVersion").addProperty("MinimumVersion", "99.0.0");
        try {
            assertEquals(".view.UserManagement.LogIn.LoginActivity Upgrade Required", nextScreen("D1", "T1"));
        } finally {
            server.state().getAsJsonObject("settings").getAsJsonObject("AppVersion").addProperty("MinimumVersion", "1.0.0");
        }
    }
}
