/*
 * Lets the presenter set up the screen with the booking's hotel colour.
 */
package ag.app.android.view.Hotel.CheckIn.CheckInComplete;

import ag.app.android.mvp.View;

public interface CheckInCompleteView extends View {
    void setupView(String color);
}
