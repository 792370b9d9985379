/*
 * Contract a profile editing section offers its host: the edited user, whether it differs from
 * stored data, and ending the save progress display.
 */
package ag.app.android.view.Profile.Information;

import ag.app.android.Model.User.User;

public interface UserUpdatedListener {
    User getUser();

    boolean hasChanges();

    void stopLoading();
}
