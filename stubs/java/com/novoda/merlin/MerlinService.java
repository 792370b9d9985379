// Stand-in for Merlin (com.novoda:merlin, not served): the service that watches the platform's
// connectivity. Once bound it reports the current status to the Bindables (and, when a network is
// up, to the Connectables, as the platform reports the current network to a new callback), then
// each change of the default network, on the main thread.
package com.novoda.merlin;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

public class MerlinService extends Service {
    public static boolean isBound;

    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private ListenerHolder listenerHolder;
    private Boolean connected;
    private ConnectivityManager.NetworkCallback networkCallback;

    public class LocalBinder extends Binder {
        public MerlinService getService() {
            return MerlinService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        isBound = true;
        return new LocalBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        isBound = false;
        stop();
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        stop();
        super.onDestroy();
    }

    void start(ListenerHolder listenerHolder) {
        this.listenerHolder = listenerHolder;
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        boolean available = activeNetwork != null && activeNetwork.isConnected();
        listenerHolder.bindCallbackManager.onMerlinBind(available ? NetworkStatus.newAvailableInstance() : NetworkStatus.newUnavailableInstance());
        changeTo(available);
        if (networkCallback == null) {
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    mainThread.post(() -> changeTo(true));
                }

                @Override
                public void onLost(Network network) {
                    mainThread.post(() -> changeTo(false));
                }
            };
            connectivityManager.registerDefaultNetworkCallback(networkCallback);
        }
    }

    private void changeTo(boolean available) {
        if (listenerHolder == null || Boolean.valueOf(available).equals(connected)) {
            return;
        }
        connected = available;
        if (available) {
            listenerHolder.connectCallbackManager.onConnect();
        } else {
            listenerHolder.disconnectCallbackManager.onDisconnect();
        }
    }

    private void stop() {
        if (networkCallback != null) {
            ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).unregisterNetworkCallback(networkCallback);
            networkCallback = null;
        }
        listenerHolder = null;
        connected = null;
    }
}
