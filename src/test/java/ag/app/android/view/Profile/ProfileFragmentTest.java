package ag.app.android.view.Profile;

import static ag.app.android.view.Profile.ProfileFlows.PHOTO;
import static ag.app.android.view.Profile.ProfileFlows.guest;
import static ag.app.android.view.Profile.ProfileFlows.photograph;
import static ag.app.android.view.Profile.ProfileFlows.pick;
import static ag.app.android.view.Profile.ProfileFlows.sheet;
import static ag.app.android.view.stays.StaysFlows.shows;
import static ag.app.android.view.stays.StaysFlows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import ag.app.android.view.stays.StaysFlows;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import backend.BackendServer;

import java.util.Base64;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: see the profile and change its photo from the camera, then from the gallery. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {
    // What the gallery hands over (a 2x1 PNG; the camera's is ProfileFlows.PHOTO, 1x1).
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
        photograph(activity, PHOTO);
        waitFor(() -> guest(server, "U1").has("ProfileUrl"));
        String fromCamera = guest(server, "U1").get("ProfileUrl").getAsString();

        // The gallery hands back the address of a picture it holds.
        profile.binding.profileCaptureImage.performClick();
        ((UploadImageSelectionSheetFragment) sheet(profile)).binding.uploadFromGallery.performClick();
        assertEquals(Intent.ACTION_PICK, pick(activity, SAVED).getAction());
        waitFor(() -> !fromCamera.equals(guest(server, "U1").get("ProfileUrl").getAsString()));
        String fromGallery = guest(server, "U1").get("ProfileUrl").getAsString();
        waitFor(() -> fromGallery.equals(profile.presenter.preferences.getCurrentUser().getProfileUrl()));
    }
}
