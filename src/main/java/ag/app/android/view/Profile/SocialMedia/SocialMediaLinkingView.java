/*
 * Lets the linking presenter report a finished link or stop the loading state.
 */
package ag.app.android.view.Profile.SocialMedia;

import ag.app.android.mvp.View;

public interface SocialMediaLinkingView extends View
{
    void showSuccess(String message, String type);
    void hideLoading();
}
