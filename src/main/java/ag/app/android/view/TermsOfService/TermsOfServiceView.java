/*
 * Lets the presenter and callbacks show errors, end the flow, and open a document by tag.
 */
package ag.app.android.view.TermsOfService;

import ag.app.android.mvp.View;

public interface TermsOfServiceView extends View, ag.app.android.view.GenericInterfaces.Error {
    void finishFlow();

    void showFragment(String accessibilityText, String tag);
}
