package ag.app.android.view.Profile;

import static ag.app.android.view.Profile.ProfileFlows.guest;
import static ag.app.android.view.Profile.ProfileFlows.sheet;
import static ag.app.android.view.stays.StaysFlows.shows;
import static ag.app.android.view.stays.StaysFlows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import ag.app.android.view.stays.StaysFlows;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import backend.BackendServer;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Job: see the profile and change its photo from the camera, then from the gallery. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {
    // What the camera (a 1x1 PNG) and the gallery (a 2x1 PNG) hand over.
    private static final byte[] PHOTO = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
    private static final byte[] SAVED = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAIAAAABCAIAAAB7QOjdAAAADUlEQVR4nGP4z8AARAAI/gH/xp559wAAAABJRU5ErkJggg==");
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = StaysFlows.start("+4520000001", "Secret123");
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    @Test
    public void cameraAndGalleryPicturesBecomeTheProfilePhoto() throws Exception {
        ProfileFragment profile = ProfileFlows.profileTab();
        waitFor(() -> shows(profile.getView(), "Anna"));
        Activity activity = profile.requireActivity();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);

        // The camera writes its picture where the app asks.
        profile.binding.profileImage.performClick();
        ((UploadImageSelectionSheetFragment) sheet(profile)).binding.uploadFromCamera.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the granted permission comes back through the looper
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(output.getPath()).toPath(), PHOTO);
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        waitFor(() -> guest(server, "U1").has("ProfileUrl"));
        String fromCamera = guest(server, "U1").get("ProfileUrl").getAsString();

        // The gallery hands back the address of a picture it holds.
        profile.binding.profileCaptureImage.performClick();
        ((UploadImageSelectionSheetFragment) sheet(profile)).binding.uploadFromGallery.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the granted permission comes back through the looper
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        File picked = File.createTempFile("gallery", ".png");
        Files.write(picked.toPath(), SAVED);
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        waitFor(() -> !fromCamera.equals(guest(server, "U1").get("ProfileUrl").getAsString()));
        String fromGallery = guest(server, "U1").get("ProfileUrl").getAsString();
        waitFor(() -> fromGallery.equals(profile.presenter.preferences.getCurrentUser().getProfileUrl()));
    }
}
