package ag.app.android;

import ag.app.android.Control.Preferences;
import ag.app.android.Event.LogoutUserMessage;
import ag.app.android.Event.StartWebSocketMessage;
import ag.app.android.Injection.ContextModule;
import ag.app.android.Injection.DaggerIApplicationsComponent;
import ag.app.android.Injection.api.ApiModule;
import ag.app.android.Injection.api.V2ApiModule;
import ag.app.android.Injection.api.V3BookingApiModule;
import ag.app.android.Injection.api.V3HotelApiModule;
import ag.app.android.Injection.api.V3PaymentApiModule;
import ag.app.android.Injection.api.V3SecurityApiModule;
import ag.app.android.Injection.api.V3ServiceApiModule;
import ag.app.android.Injection.api.V3UserApiModule;
import ag.app.android.Injection.api.V3VerifyHotelApiModule;
import ag.app.android.Injection.api.V6PaymentApiModule;
import ag.app.android.Injection.api.V7PaymentApiModule;
import ag.app.android.Injection.api.VerifyHotelApiModule;
import ag.app.android.Model.Key.DormaKaba.DormaKabaKeyChain;
import ag.app.android.Model.Key.DormaKaba.GuestCheckIn;
import ag.app.android.Model.Key.Site;
import ag.app.android.Service.Key.AssaAbloy.KeyChainService;
import ag.app.android.Service.Key.DormaKaba.DormaKabaKeyService;
import ag.app.android.Service.WebSocketService;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.onesignal.OneSignal;
import com.telmerex.mobile.sdk.api.types.RfInterface;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Builds the component that every screen asks for, starts Firebase, and handles the app-wide
 * events: a logout opens the log-in screen, a websocket request starts WebSocketService.
 */
public class AeroGuestApplication extends Application {

    /**
     * The production host; the JVM property "aeroguest.server" (e.g. http://localhost:8080) points
     * the app at another one.
     */
    public static final String PRODUCTION = "https://api.stayapp.example";

    public DaggerIApplicationsComponent.IApplicationsComponentImpl component;

    /**
     * Null until a DormaKaba key service is running.
     */
    @Nullable
    public DormaKabaKeyService dormaKabaKeyService;

    public WebSocketService webSocketService;

    /**
     * The given production URL, or the same path on the "aeroguest.server" host when that is set
     * (ws:// or wss:// for a websocket URL).
     */
    public static String url(String production) {
        String server = System.getProperty("aeroguest.server");
        if (server == null) {
            return production;
        }
        String path = production.replaceFirst("^\\w+://[^/]+", "");
        return (production.startsWith("ws") ? server.replaceFirst("^http", "ws") : server) + path;
    }

    /**
     * The given production URL, or the same path on the host that the JVM property names when it
     * is set (e.g. "linkedin.server" for LinkedIn's sign-in and API hosts).
     */
    public static String url(String production, String property) {
        String server = System.getProperty(property);
        return server == null ? production : server + production.replaceFirst("^\\w+://[^/]+", "");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        component = DaggerIApplicationsComponent.builder()
                .contextModule(new ContextModule(this))
                .apiModule(new ApiModule(url(PRODUCTION + "/API/V1/")))
                .v2ApiModule(new V2ApiModule(url(PRODUCTION + "/API/V2/")))
                .v3UserApiModule(new V3UserApiModule(url(PRODUCTION + "/API/V3/")))
                .v3BookingApiModule(new V3BookingApiModule(url(PRODUCTION + "/API/V3/")))
                .v3PaymentApiModule(new V3PaymentApiModule(url(PRODUCTION + "/API/V3/")))
                .v3ServiceApiModule(new V3ServiceApiModule(url(PRODUCTION + "/API/V3/")))
                .v3HotelApiModule(new V3HotelApiModule(url(PRODUCTION + "/API/V3/")))
                .v3VerifyHotelApiModule(new V3VerifyHotelApiModule(url(PRODUCTION + "/API/V3/")))
                .v3SecurityApiModule(new V3SecurityApiModule(url(PRODUCTION + "/API/V3/")))
                .v6PaymentApiModule(new V6PaymentApiModule(url(PRODUCTION + "/API/V6/")))
                .v7PaymentApiModule(new V7PaymentApiModule(url(PRODUCTION + "/API/V7/")))
                .verifyHotelApiModule(new VerifyHotelApiModule(url(PRODUCTION + "/API/V1/")))
                .build();

        // The app's Firebase project, and beside it the "tesa" app that the TESA lock library
        // reads its push token from. Without the google-services values there is neither.
        FirebaseOptions options = FirebaseOptions.fromResource(this);
        if (options != null) {
            // Each app is created once per process: the default one while no app but "tesa"
            // exists, then "tesa" while it is missing.
            if (FirebaseApp.getApps(this).stream().noneMatch(new NotTesaFirebaseAppPredicate())) {
                FirebaseApp.initializeApp(this, options);
            }
            if (FirebaseApp.getApps(this).stream().allMatch(new NotTesaFirebaseAppPredicate())) {
                FirebaseApp.initializeApp(this, options, "tesa");
            }
        }

        // Facebook log-in (the log-in and sign-up screens' LoginButton) needs the SDK started. The
        // JVM property "facebook.server" (e.g. https://localhost:8443) points its hosts elsewhere:
        // the SDK puts "graph." or "m." before its domain, which a user part keeps out of the host.
        String facebook = System.getProperty("facebook.server");
        if (facebook != null) {
            FacebookSdk.setFacebookDomain("sdk@" + URI.create(facebook).getAuthority());
        }
        FacebookSdk.sdkInitialize(this);

        // Push notifications. OneSignalManager reads the OneSignal user, which exists only after
        // this. Consent is required and never given here, so the SDK sends nothing to OneSignal.
        OneSignal.setConsentRequired(true);
        OneSignal.initWithContext(this, getString(R.string.onesignal_app_id));

        // The key chain service answers the key events (endpoint setup, updates, activation) for
        // as long as the app runs.
        bindService(new Intent(this, KeyChainService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, BIND_AUTO_CREATE);
        // So does the DormaKaba key service, which sets dormaKabaKeyService when it is created.
        bindService(new Intent(this, DormaKabaKeyService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, BIND_AUTO_CREATE);

        EventBus.getDefault().register(this);
    }

    /**
     * Ends the session and opens the log-in screen, which reads the reason (e.g. "Upgrade
     * Required" shows the update dialog).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutUserMessage(LogoutUserMessage logoutUserMessage) {
        Preferences preferences = component.preferences();
        preferences.setToken("");
        preferences.setCurrentUser(null);
        Intent intent = new Intent().setClassName(this, "ag.app.android.view.UserManagement.LogIn.LoginActivity");
        intent.putExtra("reason", logoutUserMessage.reason);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Binds WebSocketService and connects it on the first request; later requests reconnect a
     * closed socket, or with hardReset an open one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartWebSocketMessage(StartWebSocketMessage startWebSocketMessage) {
        if (webSocketService == null) {
            bindService(new Intent(this, WebSocketService.class), new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder binder) {
                    webSocketService = ((WebSocketService.WebSocketBinder) binder).getService();
                    webSocketService.startService();
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    webSocketService = null;
                }
            }, BIND_AUTO_CREATE);
        } else if (!webSocketService.connected) {
            webSocketService.startService();
        } else if (startWebSocketMessage.hardReset) {
            webSocketService.restartConnection = true;
            webSocketService.ws.close(1000, null);
        }
    }

    /**
     * Keeps the endpoint the server created for this device and registers the running DormaKaba
     * key service to it, in the DormaKaba project of the hotel the guest checked in at (the lock
     * id of its key site); the service completes the registration once the SDK has started it.
     */
    public void registerDormaKabaEndpoint(String endpointId) {
        component.preferences().setDormaKabaEndpointId(endpointId);
        DormaKabaKeyChain keyChain = component.keyDbProvider.get().getDormaKabaChainInfo(component.preferences().getCurrentUser().getUserId());
        if (dormaKabaKeyService != null && keyChain != null && keyChain.getCheckIns() != null) {
            dormaKabaKeyService.initSdk();
            for (GuestCheckIn checkIn : keyChain.getCheckIns().values()) {
                Site site = component.hotelDbProvider.get().getHotelKeySite(checkIn.getHotelId());
                if (site != null && !dormaKabaKeyService.isInitiateRegistrationStarted) {
                    dormaKabaKeyService.isInitiateRegistrationStarted = true;
                    dormaKabaKeyService.mManager.initiateRegistration(String.valueOf(site.getLockUUID()), new ArrayList<>(List.of(RfInterface.BLE)), endpointId);
                }
            }
        }
    }

    public DaggerIApplicationsComponent.IApplicationsComponentImpl getComponent() {
        return component;
    }
}
