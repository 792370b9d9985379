package ag.app.android.view.Profile;

import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Control.Preferences;
import ag.app.android.Integration.OneSignal.OneSignalManager;
import ag.app.android.Integration.api.V2UserApi;
import ag.app.android.Model.User.User;
import ag.app.android.mvp.BasePresenter;

import android.content.Context;

import javax.inject.Inject;

/**
 * Field-injected presenter for the profile screen; the fetch and upload results are handled by
 * separate callbacks that read these fields.
 */
public final class ProfilePresenter extends BasePresenter<ProfileView> {

    public final String TAG;

    @Inject
    public Preferences preferences;

    @Inject
    public V2UserApi v2UserApi;

    @Inject
    public AGLogger logger;

    /**
     * Not injected; it must be set before the upload error callback runs, because that callback
     * resolves its message through it.
     */
    public Context context;

    @Inject
    public OneSignalManager oneSignalManager;

    /**
     * Filled by the profile fetch. The picture upload callback requires it to be non-null.
     */
    public User user;

    @Inject
    public ProfilePresenter() {
        TAG = "ProfilePresenter";
    }

}
