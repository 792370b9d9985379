/*
 * Lets a presenter switch a view between default and primary colors.
 */
package ag.app.android.view.Support;

import ag.app.android.mvp.View;

public interface ColorChangeView extends View {
    void setDefaultColors();
    void setPrimaryColors();
}
