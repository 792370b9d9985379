/*
 * Runs as a foreground service that waits for a network to become available or be lost and reports
 * the result on the default EventBus. onCreate creates the notification channel and enters the
 * foreground. onStartCommand builds a network callback and posts a WifiServiceRunnable to the main
 * looper, which registers it. The first onAvailable or onLost unregisters the callback and stops
 * the service, and onAvailable may first open BrowserActivity with the intent's ActionUrl.
 */
package ag.app.android.Service;

import ag.app.android.Event.WifiConnectionMessage;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.view.Hotel.Dashboard.Browser.BrowserActivity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import org.greenrobot.eventbus.EventBus;

public class WifiService extends Service {
    public Handler handler = null;
    public WifiServiceRunnable runnable = null;
    /**
     * Hold the manager and callback from the latest onStartCommand so onDestroy can unregister
     * them.
     */
    private ConnectivityManager registeredManager = null;
    private ConnectivityManager.NetworkCallback registeredCallback = null;

    @Override // android.app.Service
    public final void onCreate() {
        super.onCreate();
        // The channel must exist before a notification that names it is posted; the builder below
        // uses the same id.
        NotificationChannel serviceChannel = new NotificationChannel("ag.app.android.Service", "Wifi Service Channel", NotificationManager.IMPORTANCE_LOW);
        ((NotificationManager) getSystemService("notification")).createNotificationChannel(serviceChannel);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "ag.app.android.Service");
        builder.setOngoing(true);
        builder.setSmallIcon(R.drawable.ic_aeroguest);
        builder.setContentTitle(Utils.getString(this, R.string.common_aeroguestIsRunning));
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setCategory("service");
        // 2 is the notification id. startForeground shows the notification and keeps the service
        // in the foreground.
        startForeground(2, builder.build());
    }

    @Override // android.app.Service
    public final IBinder onBind(Intent intent) {
        // Binding returns null, so the service is driven only through start commands.
        return null;
    }

    @Override // android.app.Service
    public final int onStartCommand(final Intent intent, int flags, int startId) {
        // Registration is posted to the main looper rather than done inline, so onDestroy can
        // still cancel it if it has not run yet.
        this.handler = new Handler(getBaseContext().getMainLooper());
        final ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService("connectivity");
        final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public final void onAvailable(Network network) {
                EventBus.getDefault().post(new WifiConnectionMessage(true));
                // The intent may be null on a restart; in that case only the event is posted.
                if (intent != null) {
                    String action = intent.getStringExtra("ActionUrl");
                    if (action != null && !action.equals("")) {
                        Intent browserIntent = new Intent(WifiService.this.getBaseContext(), BrowserActivity.class);
                        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a Service
                        // context.
                        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        browserIntent.putExtra("WEB_URL_EXTRA_KEY ", action);
                        try {
                            // Waits half a second before opening the browser. An interrupt is
                            // restored on the thread rather than swallowed.
                            Thread.sleep(500L);
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                        }
                        WifiService.this.startActivity(browserIntent);
                    }
                }
                // Unregistering inside the callback means only the first available network is
                // acted on; stopSelf then ends the service.
                connectivityManager.unregisterNetworkCallback(this);
                WifiService.this.stopSelf();
            }

            @Override
            public final void onLost(Network network) {
                EventBus.getDefault().post(new WifiConnectionMessage(false));
                connectivityManager.unregisterNetworkCallback(this);
                WifiService.this.stopSelf();
            }
        };
        this.registeredManager = connectivityManager;
        this.registeredCallback = networkCallback;
        this.runnable = new WifiServiceRunnable(0, connectivityManager, networkCallback);
        this.handler.post(this.runnable);
        // 2 is Service.START_NOT_STICKY, so the service is not recreated after being killed.
        return 2;
    }

    @Override // android.app.Service
    public final void onDestroy() {
        // Removes the registration runnable if it is still queued.
        this.handler.removeCallbacks(this.runnable);
        // registeredCallback stays null until onStartCommand has run.
        if (this.registeredCallback != null) {
            try {
                this.registeredManager.unregisterNetworkCallback(this.registeredCallback);
            } catch (IllegalArgumentException e) {
                // callback was not registered or is already unregistered
            }
        }
        super.onDestroy();
    }
}
