package ag.app.android.view.Profile;

import static ag.app.android.view.Hotel.HotelFlows.tapOnScreen;
import static ag.app.android.view.Profile.ProfileFlows.PHOTO;
import static ag.app.android.view.Profile.ProfileFlows.guest;
import static ag.app.android.view.Profile.ProfileFlows.photograph;
import static ag.app.android.view.Profile.ProfileFlows.pick;
import static ag.app.android.view.Profile.ProfileFlows.sheet;
import static ag.app.android.view.stays.StaysFlows.shows;
import static ag.app.android.view.stays.StaysFlows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ag.app.android.R;
import ag.app.android.view.Navigation.NavigationDrawerActivity;
import ag.app.android.view.Profile.Information.PersonalInformationFragment.PersonalInformationFragment;
import ag.app.android.view.Profile.Information.YourInformationActivity;
import ag.app.android.view.Profile.passport.PassportActivity;
import ag.app.android.view.stays.StaysFlows;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import backend.BackendServer;

import java.time.Duration;
import java.util.Base64;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Jobs: see the profile and change its photo from the camera, then from the gallery; its header after the details are saved. */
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
        // The photo keeps the avatar's size, so the rows under it keep the screen's width.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(profile.binding.personalInformationSection.getWidth() > 0);

        // The gallery hands back the address of a picture it holds.
        profile.binding.profileCaptureImage.performClick();
        ((UploadImageSelectionSheetFragment) sheet(profile)).binding.uploadFromGallery.performClick();
        assertEquals(Intent.ACTION_PICK, pick(activity, SAVED).getAction());
        waitFor(() -> !fromCamera.equals(guest(server, "U1").get("ProfileUrl").getAsString()));
        String fromGallery = guest(server, "U1").get("ProfileUrl").getAsString();
        waitFor(() -> fromGallery.equals(profile.presenter.preferences.getCurrentUser().getProfileUrl()));
    }

    @Test
    public void theHeaderShowsTheNameSavedInThePersonalDetails() throws Exception {
        ActivityController<NavigationDrawerActivity> tabs = Robolectric.buildActivity(NavigationDrawerActivity.class).setup();
        tabs.get().binding.bottomNavigationView.setSelectedItemId(R.id.action_profile);
        waitFor(() -> tabs.get().profileFragment.isVisible());
        ProfileFragment profile = tabs.get().profileFragment;
        waitFor(() -> "Anna Berg".equals(profile.binding.nameText.getText().toString()));
        YourInformationActivity details = ProfileFlows.open(profile, R.id.personal_information_section, YourInformationActivity.class);
        PersonalInformationFragment form = (PersonalInformationFragment) details.getSupportFragmentManager().findFragmentById(R.id.information_framelayout);
        waitFor(() -> form.isResumed() && "Anna".equals(form.binding.firstNameEditText.getText()));
        form.binding.firstNameEditText.setText("Annie");
        form.binding.saveButton.performClick();
        waitFor(() -> "Annie".equals(guest(server, "U1").get("FirstName").getAsString()) && "Annie".equals(form.preferences.getCurrentUser().getFirstName()));

        details.onBackPressed();
        tabs.pause().resume();
        assertEquals("Annie Berg", profile.binding.nameText.getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void thePassportRowsSetUpNowShowsUnderThePlaceholderAndStartsTheScan() throws Exception {
        PassportActivity passport = ProfileFlows.open(ProfileFlows.profileTab(), R.id.passport_section, PassportActivity.class);
        waitFor(() -> passport.binding.passportImage.getDrawable() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View setUp = passport.binding.addPassportBtn;
        int[] at = new int[2];
        setUp.getLocationInWindow(at);
        assertTrue("Set up now at " + at[1], setUp.isShown() && at[1] >= 0 && at[1] + setUp.getHeight() <= setUp.getRootView().getHeight());
        tapOnScreen(setUp);
        assertEquals("ADD_PASSPORT", shadowOf(passport).getNextStartedActivity().getStringExtra("PASSPORT_KEY"));
    }
}
