/*
 * Implements OnityUtils.VoidDelegate. Its onComplete only writes a scan-started message to the
 * presenter's logger and to Logcat, and it changes no presenter or view state.
 */
package ag.app.android.view.Hotel.Dashboard.RoomKey;

import ag.app.android.view.Hotel.Dashboard.RoomKey.onity.OnityUtils;

import android.util.Log;

public class ScanStartedListener implements OnityUtils.VoidDelegate {
    private final OnityKeyPresenter presenter;

    public ScanStartedListener(OnityKeyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
        presenter.logger.logI("OnityKeyTag: Scan Started");
        Log.d("OnityKeyPresenter", "Scanning started");
    }
}
