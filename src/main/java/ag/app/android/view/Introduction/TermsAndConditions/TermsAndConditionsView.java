/*
 * View contract for the terms screen: display text, report errors.
 */
package ag.app.android.view.Introduction.TermsAndConditions;

import ag.app.android.mvp.View;

public interface TermsAndConditionsView extends View, ag.app.android.view.GenericInterfaces.Error
{
    void showText(String content);
}
