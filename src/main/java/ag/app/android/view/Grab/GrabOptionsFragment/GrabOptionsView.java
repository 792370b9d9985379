/*
 * Marks the MVP view type for the grab options screen.
 */
package ag.app.android.view.Grab.GrabOptionsFragment;

import ag.app.android.mvp.View;

public interface GrabOptionsView extends View {
}
