/*
 * Implemented by the support screen so presenters can swap its child fragment, optionally with
 * arguments, and relay ticket creation, comment refreshes and back navigation.
 */
package ag.app.android.view.Support;

import ag.app.android.Model.Support.SupportEnums;
import ag.app.android.mvp.View;
import ag.app.android.view.GenericInterfaces.Loading;

import android.os.Bundle;

public interface SupportRequestView extends View, Loading {
    void showChildFragment(SupportEnums.SupportChildFragment fragment);
    void showChildFragment(SupportEnums.SupportChildFragment fragment, Bundle args);
    void ticketCreatedCallback();
    void refreshComments(String ornmResponse);
    void goBack();
}
