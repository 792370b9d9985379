package ag.app.android.view.Hotel.Dashboard.RoomKey.onity;

import android.util.Log;

import com.brivono.fs.trframework.TRDevice;
import com.brivono.fs.trframework.TRError;
import com.brivono.fs.trframework.TRFramework;
import com.brivono.fs.trframework.TRSyncType;

/**
 * Receives the outcome of an open for OnityUtils.openDevice: the activity is uploaded after a
 * successful open, and the caller's delegate hears either way.
 */
public final class OpenDeviceDelegate implements TRFramework.TRDeviceActionDelegate {
    public final OnityUtils.ErrorDelegate delegate;

    OpenDeviceDelegate(OnityUtils.ErrorDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onComplete(TRDevice device, TRError error) {
        boolean success = error == null;
        Log.d("DKFramework", "Open door finished, success: " + success + ", error: " + OnityUtils.errToString(error));
        if (success) {
            OnityUtils.updateKey(true, TRSyncType.TRSyncTypeActivity, null);
        }
        OnityUtils.safeNotify(delegate, error);
    }
}
