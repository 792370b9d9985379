package ag.app.android.view.Profile;

import static ag.app.android.view.stays.StaysFlows.shows;
import static ag.app.android.view.stays.StaysFlows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import ag.app.android.R;
import ag.app.android.view.Components.UnderlinedItem;
import ag.app.android.view.Navigation.NavigationDrawerActivity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Base64;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/**
 * What the profile tests share: the Profile tab of the logged-in guest, the screens its rows open,
 * and the guest's record in the backend stand-in.
 */
public final class ProfileFlows {
    /** A 1x1 PNG, as the camera or the gallery hands it over. */
    public static final byte[] PHOTO = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    private ProfileFlows() {
    }

    /** The camera the app started: it writes its picture where the app asks. */
    public static void photograph(Activity activity, byte[] picture) throws IOException {
        shadowOf(Looper.getMainLooper()).idle(); // the granted permission comes back through the looper
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(output.getPath()).toPath(), picture);
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    /** The gallery the app started: it hands back the address of a picture it holds; returns what started it. */
    public static Intent pick(Activity activity, byte[] picture) throws IOException {
        shadowOf(Looper.getMainLooper()).idle(); // the granted permission comes back through the looper
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        File picked = File.createTempFile("gallery", ".png");
        Files.write(picked.toPath(), picture);
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        return gallery.intent;
    }

    public static ProfileFragment profileTab() throws InterruptedException {
        NavigationDrawerActivity activity = Robolectric.buildActivity(NavigationDrawerActivity.class).setup().get();
        activity.binding.bottomNavigationView.setSelectedItemId(R.id.action_profile);
        waitFor(() -> activity.profileFragment.isVisible());
        return activity.profileFragment;
    }

    /** Taps a row of the profile and starts the activity it asked for. */
    public static <T extends Activity> T open(ProfileFragment profile, int rowId, Class<T> screen) {
        View row = profile.requireView().findViewById(rowId);
        // An UnderlinedItem takes taps on its top layout, which a finger on the row hits.
        (row instanceof UnderlinedItem ? ((UnderlinedItem) row).getBinding().topLayout : row).performClick();
        Intent intent = shadowOf(profile.requireActivity()).getNextStartedActivity();
        shadowOf(profile.requireActivity()).getNextStartedActivityForResult(); // the same start, kept a second time
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** A copy of the user, taken under the server's lock so that no half-done update shows. */
    public static JsonObject guest(BackendServer server, String id) {
        synchronized (server) {
            for (JsonElement user : server.state().getAsJsonArray("users")) {
                if (id.equals(user.getAsJsonObject().get("Id").getAsString())) {
                    return user.getAsJsonObject().deepCopy();
                }
            }
        }
        throw new AssertionError("no user " + id);
    }

    /** The bottom sheet a fragment shows (DateUtils shows each under "SheetTag"). */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T sheet(Fragment host) throws InterruptedException {
        waitFor(() -> host.getChildFragmentManager().findFragmentByTag("SheetTag") != null);
        return (T) host.getChildFragmentManager().findFragmentByTag("SheetTag");
    }

    /** Taps the row of a list that shows the text, as a finger would. */
    public static void tapRow(RecyclerView list, String text) throws InterruptedException {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }
}
