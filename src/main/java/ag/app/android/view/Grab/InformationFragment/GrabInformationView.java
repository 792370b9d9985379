/*
 * Callbacks the grab information presenter sends to its screen, on top of the error and loading
 * callbacks it inherits.
 */
package ag.app.android.view.Grab.InformationFragment;

import ag.app.android.Model.User.User;
import ag.app.android.mvp.View;
import ag.app.android.view.GenericInterfaces.Loading;

public interface GrabInformationView extends View, ag.app.android.view.GenericInterfaces.Error, Loading {
    void showEmailAdded(String added);
    void onProfileUpdated(final User user);
}
