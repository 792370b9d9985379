/*
 * Keeps one authenticated WebSocket to the backend and turns each server text message into work
 * for a type-specific handler. A client binds and calls WebSocketBinder.getService, which runs
 * setUp to fill preferences, logger, Gson and the OkHttp client. startService reads those fields,
 * so it must come after getService; it snapshots user credentials into fields and opens the
 * socket. The nested listener uses that snapshot for an auth frame on open and an ACK per message,
 * then runs the handler chosen by the message type.
 */
package ag.app.android.Service;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Control.Preferences;
import ag.app.android.Handler.Booking.BookingClaimedHandler;
import ag.app.android.Handler.Chat.ChatHandler;
import ag.app.android.Handler.Handler;
import ag.app.android.Handler.Key.DormaKaba.DormaKabaEndpointCreatedHandler;
import ag.app.android.Handler.Key.DormaKaba.DormaKabaKeyCreatedHandler;
import ag.app.android.Handler.Key.KeyInfoVideoHandler;
import ag.app.android.Handler.Key.Salto.SaltoKeyCreatedHandler;
import ag.app.android.Handler.Key.Seos.SeosCredentialStatusHandler;
import ag.app.android.Handler.Key.Seos.SeosEndpointStatusHandler;
import ag.app.android.Handler.Key.Seos.SeosInvitationHandler;
import ag.app.android.Handler.Key.onity.OnityEndpointCreatedHandler;
import ag.app.android.Handler.Key.onity.OnityKeyCreatedHandler;
import ag.app.android.Handler.Request.RequestHandler;
import ag.app.android.Handler.Snap.SnapCheckInHandler;
import ag.app.android.Handler.Support.SupportHandler;
import ag.app.android.Injection.DaggerIApplicationsComponent;
import ag.app.android.Model.User.User;
import ag.app.android.Model.WebSocket.WebSocketResponse;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.google.gson.Gson;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import ag.app.android.Utils.StringUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;

import okio.ByteString;

import org.json.JSONException;
import org.json.JSONObject;

public class WebSocketService extends Service {
    /**
     * Built in setUp with no read or connect timeout; startService opens each socket through it.
     */
    public OkHttpClient client;
    public String devId;
    public Gson gson;

    @Inject
    public AGLogger logger;
    /**
     * Part of the credential snapshot taken by startService. The listener reads these fields for
     * the auth frame and every ACK, so a user change only takes effect after startService runs
     * again.
     */
    public String phoneNumber;
    public String token;
    public String userId;
    /**
     * Holds the last parsed server message; onMessage overwrites it before dispatch.
     */
    public WebSocketResponse webSocketResponse;
    /**
     * Holds the latest socket returned by newWebSocket; each startService call replaces it.
     */
    public WebSocket ws;
    /**
     * Set true in onOpen and false in onClosed and onFailure.
     */
    public boolean connected = false;
    /**
     * Read only in onClosed. When it is true, the next close triggers one reconnect and the flag
     * is then cleared.
     */
    public boolean restartConnection = false;
    /**
     * One binder per service instance, returned by onBind for every bind.
     */
    public final WebSocketBinder invitationCodeBinder = new WebSocketBinder();

    @Inject
    public Preferences preferences;
    public String thirdPartyId;

    public final class WebSocketBinder extends Binder {
        public WebSocketBinder() {
        }

        /**
         * Runs setUp on every call, so each call builds a fresh OkHttp client and Gson and reloads
         * preferences and logger from the application component.
         */
        public final WebSocketService getService() {
            WebSocketService.this.setUp(WebSocketService.this.getApplication());
            return WebSocketService.this;
        }
    }

    public final class WebSocketListener extends okhttp3.WebSocketListener {
        public WebSocketListener() {
        }

        @Override // okhttp3.WebSocketListener
        public final void onOpen(WebSocket webSocket, Response response) {
            WebSocketService.this.connected = true;
            WebSocketService.this.logger.logI("Socket opened sending auth data");
            Log.i("wstest-open", "WebSocketResponseResponse open");
            // JSONObject.put drops a key whose value is null, so a signed-out session sends only
            // the keys that have values.
            JSONObject resObj = new JSONObject();
            try {
                resObj.put("UserId", WebSocketService.this.userId);
                resObj.put("Token", WebSocketService.this.token);
                resObj.put("PhoneNumber", WebSocketService.this.phoneNumber);
                resObj.put("DeviceId", WebSocketService.this.devId);
                resObj.put("ThirdPartyId", WebSocketService.this.thirdPartyId);
                // The type is chosen from live preferences, not from the snapshot. A blank token
                // or no current user sends Support; otherwise it sends Authenticate.
                if (StringUtils.isBlank(WebSocketService.this.preferences.getToken()) || WebSocketService.this.preferences.getCurrentUser() == null) {
                    resObj.put("Type", "Support");
                } else {
                    resObj.put("Type", "Authenticate");
                }
                resObj.put("Context", "AG.User");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String eString = resObj.toString();
            webSocket.send(eString);
            Log.i("wstest", "Auth data sent");
        }

        @Override // okhttp3.WebSocketListener
        public final void onMessage(WebSocket webSocket, String text) {
            Log.i("wstest-mesg", text);
            // A message that Gson cannot parse into WebSocketResponse throws here, before any ACK
            // is sent.
            WebSocketService.this.webSocketResponse = WebSocketService.this.gson.fromJson(text, WebSocketResponse.class);
            String messageId = WebSocketService.this.webSocketResponse.getMessageId();
            // Acknowledge the message before dispatching it to a handler
            JSONObject resObj = new JSONObject();
            try {
                resObj.put("UserId", WebSocketService.this.userId);
                resObj.put("Token", WebSocketService.this.token);
                resObj.put("PhoneNumber", WebSocketService.this.phoneNumber);
                resObj.put("DeviceId", WebSocketService.this.devId);
                // An ACK is sent for every parsed message, including types that have no handler
                // below.
                resObj.put("MessageId", messageId);
                resObj.put("Type", "ACK");
                resObj.put("Context", "AG.User");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String eString = resObj.toString();
            webSocket.send(eString);
            Log.i("wstest", "ACK sent for message " + messageId);
            WebSocketResponse webSocketResponse = WebSocketService.this.webSocketResponse;
            AeroGuestApplication application = (AeroGuestApplication) WebSocketService.this.getApplication();
            Preferences preferences = WebSocketService.this.preferences;
            Handler handler;
            // The type selects one handler, and several types share RequestHandler or ChatHandler.
            // An unknown type leaves handler null, so that message is only acknowledged. Most
            // handlers receive the raw JSON text; BookingClaimedHandler is built with no
            // arguments.
            switch (webSocketResponse.getType()) {
                case "BookingClaimed":
                    handler = new BookingClaimedHandler();
                    break;
                case "SeosEndpointStatusChanged": {
                    SeosEndpointStatusHandler seosEndpointStatusHandler = new SeosEndpointStatusHandler(application, text);
                    handler = seosEndpointStatusHandler;
                    // Seos handlers get their dependencies from the application component right
                    // after construction, so they are set before handleMessage runs.
                    DaggerIApplicationsComponent.IApplicationsComponentImpl component = application.component;
                    seosEndpointStatusHandler.preferences = component.preferences();
                    component.providesLoggerProvider.get();
                    break;
                }
                case "SeosCredentialStatusChanged": {
                    SeosCredentialStatusHandler seosCredentialStatusHandler = new SeosCredentialStatusHandler(application, text);
                    handler = seosCredentialStatusHandler;
                    DaggerIApplicationsComponent.IApplicationsComponentImpl component = application.component;
                    seosCredentialStatusHandler.preferences = component.preferences();
                    seosCredentialStatusHandler.logger = component.providesLoggerProvider.get();
                    seosCredentialStatusHandler.bookingsDb = component.bookingsDbProvider.get();
                    seosCredentialStatusHandler.keyDb = component.keyDbProvider.get();
                    seosCredentialStatusHandler.gson = component.provideGsonProvider.get();
                    break;
                }
                case "DormaKabaKeyCreated":
                    handler = new DormaKabaKeyCreatedHandler(application, text);
                    break;
                case "RequestCreated":
                case "RequestMessageReplyed":
                case "RequestMessageSent":
                    handler = new RequestHandler(text);
                    break;
                case "OnityEndpointCreated":
                    handler = new OnityEndpointCreatedHandler(application, text);
                    break;
                case "SupportMessageReply":
                    // SupportHandler alone takes this service's preferences and the application
                    // context in its constructor.
                    handler = new SupportHandler(text, application.getApplicationContext(), preferences);
                    break;
                case "SendKeyInfoVideo":
                    handler = new KeyInfoVideoHandler(application, text);
                    break;
                case "SeosInvitationRequested": {
                    SeosInvitationHandler seosInvitationHandler = new SeosInvitationHandler(application, text);
                    handler = seosInvitationHandler;
                    DaggerIApplicationsComponent.IApplicationsComponentImpl component = application.component;
                    seosInvitationHandler.preferences = component.preferences();
                    seosInvitationHandler.logger = component.providesLoggerProvider.get();
                    break;
                }
                case "SnapToJourneyLinked":
                    handler = new SnapCheckInHandler(application, text);
                    break;
                case "SaltoKeyCreated":
                    handler = new SaltoKeyCreatedHandler(application, text);
                    break;
                case "DormaKabaEndpointCreated":
                    handler = new DormaKabaEndpointCreatedHandler(application, text);
                    break;
                case "OnityKeyCreated":
                    handler = new OnityKeyCreatedHandler(application, text);
                    break;
                case "BookingMessageActivitySent":
                case "BookingMessageActivityReplySent":
                    handler = new ChatHandler(text);
                    break;
                default:
                    handler = null;
                    break;
            }
            // Dispatch happens after the ACK is sent, so a handler that throws does not undo the
            // acknowledgement.
            if (handler != null) {
                handler.handleMessage();
            }
        }

        @Override // okhttp3.WebSocketListener
        public final void onMessage(WebSocket webSocket, ByteString bytes) {
            // Binary frames are not handled. The event is logged as an error and the socket is
            // closed with normal code 1000.
            WebSocketService.this.logger.logE("Ws onMessage failed");
            Log.i("wstest-closing", "ByteString received");
            webSocket.close(1000, null);
        }

        @Override // okhttp3.WebSocketListener
        public final void onClosing(WebSocket webSocket, int code, String reason) {
            // Answers the peer's close with normal code 1000 so the close handshake can complete.
            Log.i("wstest-closing", "Connection closed" + reason);
            webSocket.close(1000, null);
        }

        @Override // okhttp3.WebSocketListener
        public final void onClosed(WebSocket webSocket, int code, String reason) {
            WebSocketService.this.connected = false;
            // Reconnect order: startService opens a new socket first, then the flag is cleared, so
            // one request yields one reconnect.
            if (WebSocketService.this.restartConnection) {
                WebSocketService.this.startService();
                WebSocketService.this.restartConnection = false;
            }
        }

        @Override // okhttp3.WebSocketListener
        public final void onFailure(WebSocket webSocket, Throwable t, Response response) {
            // Logs the failure message text when there is one, otherwise a generic line. The HTTP
            // response is also logged when present.
            if (t == null || t.getMessage() == null) {
                WebSocketService.this.logger.logE("Websocket failed unknown reason");
                Log.i("wstest-fail", "unknown reason");
            } else {
                WebSocketService.this.logger.logE("Websocket failed " + t.getMessage());
                Log.i("wstest-fail", t.getMessage());
            }
            if (response != null) {
                Log.d("wstest", "Response: " + response.message());
                WebSocketService.this.logger.logE("Websocket failed " + response.message());
            }
            // Unlike onClosed, this path clears connected without checking restartConnection, so a
            // failed socket is not reopened here.
            WebSocketService.this.connected = false;
            webSocket.close(1000, null);
        }
    }

    private void setUp(Application application) {
        this.preferences = ((AeroGuestApplication) application).component.preferences();
        this.logger = ((AeroGuestApplication) application).component.providesLoggerProvider.get();
        this.gson = new Gson();
        this.webSocketResponse = new WebSocketResponse();
        // Timeouts of 0 disable the read and connect timeouts, so an idle socket stays open. The
        // 180-second ping interval keeps traffic flowing on the connection, and Proxy.NO_PROXY
        // bypasses any system proxy.
        this.client = new OkHttpClient.Builder().readTimeout(0, TimeUnit.SECONDS).connectTimeout(0, TimeUnit.SECONDS).pingInterval(180, TimeUnit.SECONDS).proxy(Proxy.NO_PROXY).build();
    }

    @Override // android.app.Service
    public final IBinder onBind(Intent arg0) {
        return this.invitationCodeBinder;
    }

    public final void startService() {
        // With no current user, userId, phoneNumber and thirdPartyId stay null, and only the token
        // and device id carry values.
        User user = this.preferences.getCurrentUser();
        String userId = null;
        String thirdPartyId = null;
        String phoneNumber;
        if (user != null) {
            phoneNumber = user.getPhoneNumber();
            userId = user.getUserId();
            // The Facebook id takes precedence over the LinkedIn id
            if (user.getFacebookId() != null) {
                thirdPartyId = user.getFacebookId();
            } else if (user.getLinkedInId() != null) {
                thirdPartyId = user.getLinkedInId();
            }
        } else {
            phoneNumber = null;
        }
        // The token and device id come from preferences whether or not a user is signed in.
        String token = this.preferences.getToken();
        String dev = this.preferences.getDevId();
        this.token = token;
        this.userId = userId;
        this.phoneNumber = phoneNumber;
        this.devId = dev;
        this.thirdPartyId = thirdPartyId;
        this.logger.logI("Connecting to websocket");
        Log.i("wstest", "Connecting to websocket");
        Request request = new Request.Builder().url(AeroGuestApplication.url("wss://api.stayapp.example/UserWs")).build();
        // newWebSocket connects asynchronously. Results arrive in the new listener, which reads
        // the fields assigned just above.
        this.ws = this.client.newWebSocket(request, new WebSocketListener());
        this.client.dispatcher().executorService();
    }
}
