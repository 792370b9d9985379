package ag.app.android.view.UserManagement.SignUp.SocialMedia;

import ag.app.android.mvp.View;

/**
 * A screen that logs in or signs up with a Facebook or LinkedIn profile.
 */
public interface SocialMediaView extends View, ag.app.android.view.GenericInterfaces.Error {

    /**
     * The profile belongs to an account, which is now logged in.
     */
    void showTripsList();

    /**
     * No account has the profile yet: a new one is finished with its names.
     */
    void showFinishAccount();

    void showLinkedInLoading(boolean isLoading);
}
