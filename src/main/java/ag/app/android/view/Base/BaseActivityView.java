/*
 * Extends the base view contract with calls to register and clear views to blur.
 */
package ag.app.android.view.Base;

import android.view.View;

public interface BaseActivityView extends BaseView {
    void addViewsToBlur(View rootView);
    
    void emptyListOfViewsToBlur();
}
