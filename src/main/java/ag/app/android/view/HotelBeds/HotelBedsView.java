/*
 * Contract that lets the presenter show or hide the host screen's navigation bar.
 */
package ag.app.android.view.HotelBeds;

import ag.app.android.mvp.View;

public interface HotelBedsView extends View {
    void showNavBar(boolean show);
}
