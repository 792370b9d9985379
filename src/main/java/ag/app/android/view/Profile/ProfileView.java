/*
 * Profile screen contract: it draws a user, shows a picture from a url or a bitmap, and through
 * Error shows error messages.
 */
package ag.app.android.view.Profile;

import ag.app.android.Model.User.User;
import ag.app.android.mvp.View;

import android.graphics.Bitmap;

public interface ProfileView extends View, ag.app.android.view.GenericInterfaces.Error {

    void initView(User user);

    void setImage(String url);

    void setImage(Bitmap bitmap);

}
