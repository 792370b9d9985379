/*
 * Contract the host activity implements so card screens can change its nav bar subtitle, right
 * icon and that icon's click handler.
 */
package ag.app.android.view.Profile.CreditCard;

import ag.app.android.mvp.View;

public interface CardActivityView extends View {
    void setNavbarTitleBody(String message);
    void showRightActionIcon(boolean show);

    void setNavBarRightIconClickListener(android.view.View.OnClickListener listener);
}
