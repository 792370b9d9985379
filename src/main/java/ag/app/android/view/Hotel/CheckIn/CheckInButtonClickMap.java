/*
 * Map preloaded with a single CheckinButtonClick entry of 1; it also keeps the presenter it was
 * built for.
 */
package ag.app.android.view.Hotel.CheckIn;

import java.util.HashMap;

class CheckInButtonClickMap extends HashMap<String, Integer> {
    final CheckInPresenter presenter;
    public CheckInButtonClickMap(final CheckInPresenter presenter) {
        this.presenter = presenter;
        this.put("CheckinButtonClick", 1);
    }
}
