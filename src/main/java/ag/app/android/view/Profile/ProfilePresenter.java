/*
 * Loads and updates the signed-in user's profile for a ProfileView. getUserV2 fetches the user by
 * the stored current user's phone number, and GetProfileCallback then fills the user field and the
 * preferences. displayImage uploads under that user's id, so it needs the field set first.
 * Dependencies are field-injected, but context is not, and it must be set before an upload error
 * looks up its message.
 */
package ag.app.android.view.Profile;

import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Control.Preferences;
import ag.app.android.Integration.OneSignal.OneSignalManager;
import ag.app.android.Integration.api.V2UserApi;
import ag.app.android.Model.User.User;
import ag.app.android.Utils.Utils;
import ag.app.android.mvp.BasePresenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

import javax.inject.Inject;

public final class ProfilePresenter extends BasePresenter<ProfileView> {

    public final String TAG;

    @Inject
    public Preferences preferences;

    @Inject
    public V2UserApi v2UserApi;

    @Inject
    public AGLogger logger;

    /**
     * Read by UploadProfilePictureCallback to look up the network error string.
     */
    public Context context;

    @Inject
    public OneSignalManager oneSignalManager;

    /**
     * Set by GetProfileCallback; displayImage reads its id, and the upload callback updates its
     * picture url.
     */
    public User user;

    @Inject
    public ProfilePresenter() {
        TAG = "ProfilePresenter";
    }

    public void getUserV2() {
        // Needs a current user in the preferences.
        v2UserApi.getUser(preferences.getCurrentUser().getPhoneNumber()).enqueue(new GetProfileCallback(this));
    }

    public void refreshPlayer() {
        // Uses the user stored in preferences, not the user field, which stays null until a fetch
        // succeeds.
        oneSignalManager.setupPlayer(preferences.getCurrentUser());
    }

    /**
     * Shows the picked picture at once and uploads it, scaled down, as the profile picture. A null
     * file (nothing picked) changes nothing.
     */
    public void displayImage(File file) {
        if (file == null) {
            return;
        }
        // The scaled bitmap is both shown and sent base64-encoded, so the preview matches the
        // upload.
        Bitmap image = Utils.scaleDown(BitmapFactory.decodeFile(file.getPath()), false);
        if (isViewAttached()) {
            getView().setImage(image);
        }
        // The upload starts whether or not a view is attached; its result changes the user only
        // through the callback.
        v2UserApi.uploadProfilePicture(user.getUserId(), Utils.base64EncodeBitmap(image)).enqueue(new UploadProfilePictureCallback(this));
    }
}
