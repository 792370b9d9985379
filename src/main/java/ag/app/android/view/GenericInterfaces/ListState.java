/*
 * Lets a view restore its list's state, such as scroll position.
 */
package ag.app.android.view.GenericInterfaces;

import ag.app.android.mvp.View;

public interface ListState extends View {

    void restoreListState();
}
