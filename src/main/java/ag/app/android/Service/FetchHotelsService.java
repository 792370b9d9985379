/*
 * Bound service whose onBind hands every client the same SetupFetchHotelServiceBinder, a binder
 * that adds no methods of its own.
 */
package ag.app.android.Service;

import ag.app.android.Integration.api.V2HotelApi;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import javax.inject.Inject;

public class FetchHotelsService extends Service {
    /**
     * Filled by dependency injection; nothing in this class assigns it.
     */
    @Inject
    public V2HotelApi hotelApi;
    /**
     * Created once per service instance, so every bind shares it.
     */
    public final SetupFetchHotelServiceBinder mBinder = new SetupFetchHotelServiceBinder();

    public final class SetupFetchHotelServiceBinder extends Binder {
        public SetupFetchHotelServiceBinder() {
            super();
        }
    }

    @Override // android.app.Service
    public final IBinder onBind(Intent intent) {
        return this.mBinder;
    }

    @Override // android.app.Service
    public final void onDestroy() {
        throw null;
    }
}
