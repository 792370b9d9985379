// Stand-in for Merlin (com.novoda:merlin, not served): what binding MerlinService needs, and the
// connection that hands the service its listeners.
package com.novoda.merlin;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

public class MerlinServiceBinder {
    public final Context context;
    public final ListenerHolder listenerHolder;
    public final ResponseCodeValidator validator;
    public MerlinServiceConnection merlinServiceConnection;

    public MerlinServiceBinder(Context context, ConnectCallbackManager connectCallbackManager, DisconnectCallbackManager disconnectCallbackManager,
                               BindCallbackManager bindCallbackManager, ResponseCodeValidator validator) {
        this.context = context;
        this.listenerHolder = new ListenerHolder(connectCallbackManager, disconnectCallbackManager, bindCallbackManager);
        this.validator = validator;
    }

    public static class MerlinServiceConnection implements ServiceConnection {
        private final ListenerHolder listenerHolder;

        /**
         * The endpoint and validator are those of the captive-portal check, which this stand-in
         * doesn't make.
         */
        public MerlinServiceConnection(Context context, ListenerHolder listenerHolder, Endpoint endpoint, ResponseCodeValidator validator) {
            this.listenerHolder = listenerHolder;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // Robolectric hands a null binder unless it binds real services (robolectric.bindRealServices).
            if (binder instanceof MerlinService.LocalBinder) {
                ((MerlinService.LocalBinder) binder).getService().start(listenerHolder);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }
}
