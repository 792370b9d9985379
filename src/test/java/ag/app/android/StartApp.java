package ag.app.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import ag.app.android.view.stays.StaysFlows;

import backend.BackendServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import vendors.VendorServers;

/**
 * The start (README "Start"): the backend stand-in on a local port, then the app as Android starts
 * it, its manifest's Application and launcher activity, following each activity it opens, printing
 * each with its visible texts, and a screenshot of the last one under target/.
 * -Dstart=first (a first run), out (logged out, the default) or in (logged in as the stand-in's
 * first user). Not a test: `mvn -o -q test -Dtest=StartApp -Dstart=in`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartApp {

    private static BackendServer server;
    private static VendorServers vendors;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start();
        System.setProperty("aeroguest.server", server.url());
        vendors = new VendorServers(server);
        // Bound services (the websocket, the network monitor) are created and bound as Android does.
        System.setProperty("robolectric.bindRealServices", "true");
        System.out.println("backend stand-in at " + server.url());
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        vendors.stop();
        server.stop();
        System.clearProperty("robolectric.bindRealServices");
    }

    @Test
    public void start() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        vendors.pointApp(app);
        System.out.println("application " + app.getClass().getName());
        String mode = System.getProperty("start", "out");
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
        if (!mode.equals("first")) {
            preferences.edit().putString("Dev_Id", "D1").commit();
        }
        if (mode.equals("in")) {
            StaysFlows.logIn(server, "+4520000001", "Secret123");
        }

        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(app, launcher.activityInfo.name);
        Activity activity = null;
        for (int step = 0; intent != null && step < 6; step++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, intent).setup().get();
            intent = next(app, activity);
            System.out.println("== " + type.getName());
            for (String text : texts(activity.getWindow().getDecorView())) {
                System.out.println("   " + text);
            }
        }
        if (activity != null) {
            screenshot(activity, new File("target/start-" + mode + ".png"));
        }
    }

    /** The activity that the current one (or the application) starts, waiting up to 10 s for replies. */
    private static Intent next(Application app, Activity activity) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started == null) {
                started = shadowOf(app).getNextStartedActivity();
            }
            if (started != null && started.getComponent() != null) {
                return started;
            }
            if (activity.isFinishing() && i > 20) {
                return null;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private static void screenshot(Activity activity, File file) {
        try {
            View view = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot " + file);
        } catch (Throwable e) {
            System.out.println("no screenshot (" + e + ")");
        }
    }
}
