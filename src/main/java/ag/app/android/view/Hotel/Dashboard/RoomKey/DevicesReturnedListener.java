/*
 * Handles the device list returned by a discovery. When at least one device is found, it shows the
 * unlocking state, stops discovery and opens the first device, reporting success or failure to the
 * presenter's view. Before that it starts a full key sync whose result is discarded. A failed open
 * schedules a health refetch in 10 seconds and shows an unlock error, unless the framework error
 * is null or its code is 6.
 */
package ag.app.android.view.Hotel.Dashboard.RoomKey;

import ag.app.android.view.Hotel.Dashboard.RoomKey.onity.OnityErrorConverter;
import ag.app.android.view.Hotel.Dashboard.RoomKey.onity.OnityUtils;

import android.util.Log;

import com.brivono.fs.trframework.TRDevice;
import com.brivono.fs.trframework.TRError;
import com.brivono.fs.trframework.TRSyncType;

import java.util.ArrayList;

public class DevicesReturnedListener implements OnityUtils.DeviceListDelegate {
    private final OnityKeyPresenter presenter;

    public DevicesReturnedListener(OnityKeyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete(ArrayList<TRDevice> response) {
        Log.d("OnityKeyPresenter", "handleDevicesReturned: ");
        presenter.logger.logI("OnityKeyTag: handleDevicesReturned");
        // A detached view stops everything here, so no sync, open or log of an empty list happens.
        if (!presenter.isViewAttached()) {
            return;
        }
        // The empty callback means the sync's outcome is ignored and does not gate the open below.
        OnityUtils.updateKey(false, TRSyncType.TRSyncTypeFull, (error) -> {
        });


        if (!response.isEmpty()) {
            Log.d("OnityTest", "showUnlockingDoors");
            if (presenter.isViewAttached()) {
                presenter.getView().showUnlockingDoors();
            }
            // Only index 0 is opened; any further devices in the list are ignored.
            TRDevice openRequestDevice = response.get(0);
            OnityUtils.sharedFramework().stopDiscovery();
            presenter.logger.logI("OnityKeyTag: OpenOnityDoor");

            OnityUtils.ErrorDelegate openCallback = new OnityUtils.ErrorDelegate() {
                @Override
                public void onComplete(TRError error) {
                    if (!presenter.isViewAttached()) {
                        return;
                    }
                    Log.d("OnityKeyPresenter", "onComplete: ");
                    presenter.logger.logI("OnityKeyTag: openDevice onComplete");
                    if (error == null) {
                        presenter.getView().doorUnlocked();
                    } else {
                        // A null frameworkError or code 6 calls neither doorUnlocked nor
                        // doorUnlockedError and schedules no refetch.
                        if (error.frameworkError != null && error.frameworkError.intVal() != 6) {
                            try {
                                int intValue = error.frameworkError.intVal();
                                // map the numeric error code to its converter entry
                                OnityErrorConverter converter = OnityErrorConverter.NotApplicable;
                                // If no entry's code matches, converter stays NotApplicable, so
                                // the log line always names some entry.
                                for (OnityErrorConverter candidate : OnityErrorConverter.values()) {
                                    if (candidate.getCode() == intValue) {
                                        converter = candidate;
                                        break;
                                    }
                                }
                                presenter.logger.logE("error in onitykey: " + converter);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // This replaces any pending poll with one that refetches health for
                            // the presenter's booking after 10 seconds.
                            presenter.startFetchHealthTask(10);
                            presenter.getView().doorUnlockedError();
                        }
                    }
                }
            };
            OnityUtils.openDevice(openRequestDevice, openCallback);
        } else if (presenter.booking != null) {
            presenter.logger.logE("OnityKeyPresenter found no devices for booking " + presenter.booking.getId());
        }
    }
}
