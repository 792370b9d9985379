package com.telmerex.mobile.sdk.client;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.telmerex.mobile.sdk.callbacks.ErrorCallback;
import com.telmerex.mobile.sdk.callbacks.SdkListener;
import com.telmerex.mobile.sdk.callbacks.StatusListener;
import com.telmerex.mobile.sdk.core2.CommunicationError;
import com.telmerex.mobile.sdk.core2.ErrorInfo;
import com.telmerex.mobile.sdk.core2.FileId;
import com.telmerex.mobile.sdk.core2.FileIdException;
import com.telmerex.mobile.sdk.core2.RfInterfaces;
import com.telmerex.mobile.sdk.core2.SecurityCategory;
import com.telmerex.mobile.sdk.core2.ServiceException;
import com.telmerex.mobile.sdk.core2.StatusInfo;
import com.telmerex.mobile.sdk.errors.SyncException;
import com.telmerex.mobile.sdk.json.JsonCallback;
import com.telmerex.mobile.sdk.model.ConfirmationMethod;
import com.telmerex.mobile.sdk.model.ErrorCode;
import com.telmerex.mobile.sdk.model.Platform;
import com.telmerex.mobile.sdk.model.PushService;
import com.telmerex.mobile.sdk.network.HttpClient;
import com.telmerex.mobile.sdk.network.RequestResult;
import com.telmerex.mobile.sdk.network.ResponseErrors;
import com.telmerex.mobile.sdk.protocol.errors.ProtocolError;
import com.telmerex.mobile.sdk.storage3.ConfigStore;
import com.telmerex.mobile.sdk.storage3.DeviceStore;
import com.telmerex.mobile.sdk.storage3.LocalStore;
import com.telmerex.mobile.sdk.sync.SyncManager;

import java.security.cert.Certificate;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class responsible for communication with the TELMEREX SDK backend service.
 */
public final class SdkClient {

    /**
     * Set these before initialize, which copies statusListener and the three stores into the sync
     * manager; later assignments do not reach it.
     */
    public StatusListener statusListener;
    public DeviceStore deviceStore;
    public LocalStore storage;
    public ConfigStore configStore;
    public SdkListener listener;
    public ErrorCallback fileListener;
    public final Handler handler;

    /**
     * Created by initialize; resumeOperation uses it and assumes initialize has run.
     */
    public SyncManager pendingOperation = null;

    /**
     * Stays null until initialize succeeds, so checkBackendUrl rejects every request before that.
     */
    public HttpClient connection;

    /**
     * Construct an instance of a sdk client object and start its handler thread.
     */
    public SdkClient() {
        // All requests run on this dedicated thread, not on the caller's.
        HandlerThread thread = new HandlerThread("TelmerexMobileSdkCoreHandlerThread");
        // The thread must be started before getLooper, which otherwise returns no looper.
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /**
     * Initiate the registration of a new mobile application instance.
     *
     * <p>On success the {@code mobileAppInstanceId} returned by the back-end is passed to
     * the listener, otherwise the error is reported to the listener.
     *
     * @param mobileAppId The mobile app's identification value.
     * @param pushId ID needed to send push notifications to the device.
     * Optional, pass {@code null} in case it should not be sent.
     * @param pushType Push notification service that should be used for push. {@link PushService#NONE}
     * in case it should not be sent.
     * @param publicRegistrationId System-specific identifier of the mobile application instance.
     * Must be non-null and non-empty.
     * @param supportedRfInterfaces RF interfaces that the device supports. Must be non-null.
     * @param confirmationMethod Confirmation method sent along with the request.
     * @param sdkVersion Version information of the SDK. Must be non-null and non-empty.
     * @param osType Operating system in use.
     * @param osVersion Operating system version.
     * @param phoneVendor Vendor of the hardware device.
     * @param phoneModel Model of the hardware device.
     * @param securityCategory The {@link SecurityCategory security category} of the wallet
     * application. Must be non-null.
     */
    public final void initiateRegistration(final long mobileAppId, final String pushId, final PushService pushType,
                                      final String publicRegistrationId, final RfInterfaces supportedRfInterfaces,
                                      final ConfirmationMethod confirmationMethod, final String sdkVersion,
                                      final Platform osType, final String osVersion, final String phoneVendor,
                                      final String phoneModel, final SecurityCategory securityCategory) {
        // Validation and request-building errors are reported through listener.onError, not
        // thrown, just like errors in the back-end response.
        try {
            checkBackendUrl();
            checkNotEmpty(publicRegistrationId, "publicRegistrationId");
            checkNotNull(supportedRfInterfaces, "supportedRfInterfaces");
            checkNotEmpty(sdkVersion, "sdkVersion");
            checkNotNull(securityCategory, "securityCategory");

            JSONObject json = new JSONObject();
            try {
                json.put("mobileAppId", mobileAppId);
                // A null pushId is left out of the request rather than sent.
                if (pushId != null) {
                    json.put("pushId", pushId);
                }
                if (pushType != PushService.NONE) {
                    json.put("pushType", pushType.getLabel());
                }
                json.put("publicRegistrationId", publicRegistrationId);
                json.put("supportedRfInterfaces", RfInterfaces.toJson(supportedRfInterfaces));
                json.put("confirmationMethod", confirmationMethod);
                json.put("sdkVersion", sdkVersion);
                json.put("osType", osType.getLabel());
                json.put("osVersion", osVersion);
                json.put("phoneVendor", phoneVendor);
                json.put("phoneModel", phoneModel);
                json.put("securityCategory", securityCategory.getCode());
            } catch (JSONException ex) {
                throw ResponseErrors.createBackendErrorFromException(ex);
            }
            // The response is handled asynchronously; a missing mobileAppInstanceId counts as a
            // parse error and goes to onError.
            connection.sendRequest("initiateRegistration", json, new JsonCallback() {

                @Override
                public final void onResult(RequestResult<JSONObject> response) {
                    ErrorInfo errorInfo = new ErrorInfo();
                    try {
                        JSONObject result = ResponseErrors.parseResponse(response);

                        try {
                            final String mobileAppInstanceId = result
                                    .getString("mobileAppInstanceId");
                            listener.onRegistrationInitiated(errorInfo, mobileAppInstanceId);
                        } catch (JSONException ex) {
                            ErrorInfo localErrorInfo = ResponseErrors.toErrorInfo(ex);
                            throw new SyncException(localErrorInfo);
                        }
                    } catch (SyncException e) {
                        listener.onError(e.getErrorInfo());
                    }
                }
            });
        } catch (SyncException ex) {
            listener.onError(ex.getErrorInfo());
        }
    }

    /**
     * Register a mobile application instance.
     *
     * <p>On success the {@code deviceId} returned by the back-end is passed to the
     * listener, otherwise the error is reported to the listener.
     *
     * @param mobileAppInstanceId {@code mobileAppInstanceId} value retrieved from the
     * {@code onRegistrationInitiated} callback of a previous
     * {@link SdkClient#initiateRegistration(long, String, PushService,
     * String, RfInterfaces, ConfirmationMethod, String, Platform, String,
     * String, String, SecurityCategory) initiateRegistration}
     * call. Must be non-null and non-empty.
     * @param token Custom token parameter passed to the back-end. Must be non-null,
     * can on the other hand be empty.
     */
    public final void register(final String mobileAppInstanceId, final String token) {
        // Every failure, whether from validation or from the response, ends in onRegisterFailed.
        try {
            checkBackendUrl();
            checkNotEmpty(mobileAppInstanceId, "mobileAppInstanceId");
            checkNotNull(token, "token");

            JSONObject json = new JSONObject();
            try {
                json.put("mobileAppInstanceId", mobileAppInstanceId);
                json.put("token", token);
            } catch (JSONException ex) {
                throw ResponseErrors.createBackendErrorFromException(ex);
            }
            // deviceId is required in the response; without it the registration is reported as
            // failed.
            connection.sendRequest("register", json, new JsonCallback() {

                @Override
                public final void onResult(RequestResult<JSONObject> response) {
                    ErrorInfo errorInfo = new ErrorInfo();
                    try {
                        JSONObject result = ResponseErrors.parseResponse(response);
                        try {
                            final String deviceId = result.getString("deviceId");
                            listener.onRegistered(errorInfo, deviceId);
                        } catch (JSONException ex) {
                            ErrorInfo localErrorInfo = ResponseErrors.toErrorInfo(ex);
                            throw new SyncException(localErrorInfo);
                        } catch (ServiceException ex) {
                            throw new SyncException(ex.getErrorInfo());
                        }


                    } catch (SyncException ex) {
                        // Only core errors trigger a lastOperationResult report, and it is sent
                        // before the listener is told of the failure.
                        if (ex.getErrorInfo().type == ErrorInfo.ErrorType.CORE_ERROR) {
                            // report the status of the failed operation to the back-end
                            queryLastOperationResult(mobileAppInstanceId, ex);
                        }
                        listener.onRegisterFailed(ex.getErrorInfo());
                    }
                }
            });
        } catch (SyncException ex) {
            listener.onRegisterFailed(ex.getErrorInfo());
        }
    }

    /**
     * Unregister a mobile application instance.
     *
     * @param mobileAppInstanceId the mobile application instance
     * id generated during registration.
     */
    public final void unregister(final String mobileAppInstanceId) {
        try {
            checkBackendUrl();
            checkNotEmpty(mobileAppInstanceId, "mobileAppInstanceId");
            JSONObject json = new JSONObject();
            try {
                json.put("mobileAppInstanceId", mobileAppInstanceId);
            } catch (JSONException ex) {
                throw ResponseErrors.createBackendErrorFromException(ex);
            }
            // onUnregistered is called on success and on failure; success passes a fresh
            // ErrorInfo.
            connection.sendRequest("unregister", json, new JsonCallback() {

                @Override
                public final void onResult(RequestResult<JSONObject> response) {
                    ErrorInfo errorInfo = new ErrorInfo();
                    try {
                        ResponseErrors.parseResponse(response);
                    } catch (SyncException ex) {
                        errorInfo = ex.getErrorInfo();
                    }
                    listener.onUnregistered(errorInfo);
                }
            });
        } catch (SyncException ex) {
            listener.onUnregistered(ex.getErrorInfo());
        }
    }

    /**
     * Initialize the client with the back-end URL and set up the sync manager.
     *
     * <p>Only https URLs are accepted; {@code "v4/sdk"} is appended to the given URL.
     *
     * @param telmerexServerUrl base URL of the back-end.
     * @param username user name passed to the HTTP client.
     * @param password password passed to the HTTP client.
     * @param trustCustomCaList flag passed to the HTTP client.
     * @param certificates certificates passed to the HTTP client.
     * @param sdkVersion version of the SDK. Must be non-null and non-empty.
     * @throws ProtocolError thrown if the URL or the SDK version is invalid.
     */
    public final void initialize(String telmerexServerUrl, String username, String password,
                           boolean trustCustomCaList, Certificate[] certificates, String sdkVersion)
            throws ProtocolError {
        try {
            checkNotEmpty(sdkVersion, "sdkVersion");
            checkNotEmpty(telmerexServerUrl, "telmerexServerUrl");
            // The trim happens before the second empty check, so a URL of only spaces is rejected
            // as empty.
            String absoluteBackendUrl = telmerexServerUrl.trim();
            checkNotEmpty(absoluteBackendUrl, "telmerexServerUrl");
            if (!absoluteBackendUrl.startsWith("https://")) {
                throw ResponseErrors.createBackendError(ErrorCode.INVALID_BACKEND_PARAMETERS,
                        "only https URLs are allowed");
            }
            if (!absoluteBackendUrl.endsWith("/")) {
                absoluteBackendUrl += "/";
            }
            absoluteBackendUrl += "v4/sdk";
            connection = new HttpClient(handler, absoluteBackendUrl, username,
                                            password, trustCustomCaList, certificates, sdkVersion);

            // Each call replaces the sync manager with a fresh one: zero retries, not running, and
            // this client as its error reporter.
            SyncManager syncManager = new SyncManager();
            syncManager.retryCount = 0;
            syncManager.hasPendingMessages = false;
            syncManager.errorReporter = this;
            syncManager.connection = connection;
            syncManager.listener = statusListener;
            syncManager.seProcessor = deviceStore;
            syncManager.localStore = storage;
            syncManager.messageQueue = configStore;
            // The sync manager gets a handler on the main looper, apart from the client's own
            // handler thread.
            syncManager.handler = new Handler(Looper.getMainLooper());
            pendingOperation = syncManager;

        } catch (SyncException ex) {
            // Setup errors are thrown to the caller here instead of being sent to a listener.
            throw new ProtocolError(ex.getErrorInfo());
        }
    }

    /**
     * Signals a null argument as an INVALID_BACKEND_PARAMETERS SyncException.
     */
    public static void checkNotNull(final Object target, final String fieldname)
            throws SyncException {
        if (target == null) {
            throw ResponseErrors.createBackendError(ErrorCode.INVALID_BACKEND_PARAMETERS,
                    "Invalid parameter: " + fieldname + " must not be null");
        }
    }

    /**
     * Only null and "" are rejected; a string of whitespace passes.
     */
    public static void checkNotEmpty(final String target, final String fieldname)
            throws SyncException {
        if (target == null || "".equals(target)) {
            throw ResponseErrors.createBackendError(ErrorCode.INVALID_BACKEND_PARAMETERS,
                    "Invalid parameter: " + fieldname + " must not be empty or null");
        }
    }

    /**
     * Throws GENERAL_ERROR before initialize and INVALID_BACKEND_PARAMETERS for an unusable base
     * URL.
     */
    public final void checkBackendUrl() throws SyncException {
        // Reads the field once so the null check and the baseUrl read use the same client.
        HttpClient connection = this.connection;
        if (connection == null) {
            throw ResponseErrors.createBackendError(ErrorCode.GENERAL_ERROR, "not initialized");
        }

        String baseUrl = connection.baseUrl;

        // A base URL equal to "/sdk" is rejected the same way as a null one.
        if (baseUrl == null || "/sdk".equals(baseUrl)) {
            throw ResponseErrors.createBackendError(ErrorCode.INVALID_BACKEND_PARAMETERS,
                    "back-end URL must not be empty or null");
        }
    }

    /**
     * Resume the pending operation of a mobile application instance.
     *
     * @param mobileAppInstanceId the
     * mobile application instance id.
     * @param forceSync flag passed to the sync manager.
     * @throws ProtocolError thrown if the client is not initialized or the id is empty;
     * the error is also reported to the status listener.
     */
    public final void resumeOperation(String mobileAppInstanceId, boolean forceSync)
            throws ProtocolError {
        // Failures are both reported to statusListener and thrown as ProtocolError.
        try {
            checkBackendUrl();
            checkNotEmpty(mobileAppInstanceId, "mobileAppInstanceId");

            // The instance id and forceSync are stored on the shared sync manager, so each call
            // overwrites the previous values.
            SyncManager syncManager = pendingOperation;
            syncManager.appInstanceId = mobileAppInstanceId;
            syncManager.forceSync = forceSync;
            // Retries start from zero on every resume.
            syncManager.retryCount = 0;
            syncManager.sendSynchronize(null);

        } catch (SyncException ex) {
            statusListener.onSyncFinished(ex.getErrorInfo());
            throw new ProtocolError(ex.getErrorInfo());
        }
    }

    /**
     * Request removal of a file.
     *
     * @param mobileAppInstanceId identifier of the mobile application instance.
     * @param fileId the file id object of the file to be removed.
     */
    public final void requestRemoveFile(final String mobileAppInstanceId,
                                   final FileId fileId) {
        try {
            checkBackendUrl();
            checkNotEmpty(mobileAppInstanceId, "mobileAppInstanceId");
            JSONObject json = new JSONObject();
            try {
                json.put("mobileAppInstanceId", mobileAppInstanceId);
                json.put("fileName", FileId.toJson(fileId));
            } catch (FileIdException | JSONException ex) {
                throw ResponseErrors.createBackendErrorFromException(ex);
            }
            // The result always goes to fileListener.onError; a success passes a fresh ErrorInfo.
            connection.sendRequest("requestRemoveFile", json,
                    new JsonCallback() {

                        @Override
                        public final void onResult(RequestResult<JSONObject> response) {
                            ErrorInfo errorInfo = new ErrorInfo();
                            try {
                                ResponseErrors.parseResponse(response);
                            } catch (SyncException ex) {
                                errorInfo = ex.getErrorInfo();
                            }
                            fileListener.onError(errorInfo);
                        }
                    });
        } catch (SyncException ex) {
            fileListener.onError(ex.getErrorInfo());
        }
    }

    /**
     * Update the device info.
     *
     * @param mobileAppInstanceId identifier of the registered mobile application instance.
     * @param supportedRfInterfaces RF interfaces that the device supports, or {@code null}
     * in case it should not be sent.
     * @param pushId the new push id.
     * @param pushService push notification service, {@link PushService#NONE} in case it
     * should not be sent.
     * @param sdkVersion the SDK version.
     * @param osVersion new OS version.
     * @param phoneVendor new phone vendor.
     * @param phoneModel new phone model.
     * @param osPlatform the OS platform type, pass {@link Platform#NONE} in case it should not be set.
     * @param securityCategory the security category of the application, pass {@code null} or
     * {@link SecurityCategory#UNKNOWN} in case it should not be set.
     */
    public final void updateDeviceInfo(String mobileAppInstanceId, RfInterfaces supportedRfInterfaces,
                                 String pushId, PushService pushService, String sdkVersion,
                                 String osVersion, String phoneVendor, String phoneModel,
                                 Platform osPlatform, SecurityCategory securityCategory) {
        try {
            checkBackendUrl();

            // Only the instance id is required; every other field is optional.
            checkNotEmpty(mobileAppInstanceId, "mobileAppInstanceId");
            JSONObject json = new JSONObject();
            try {
                json.put("mobileAppInstanceId", mobileAppInstanceId);
                if (supportedRfInterfaces != null) {
                    json.put("supportedRfInterfaces", RfInterfaces.toJson(supportedRfInterfaces));
                }
                // org.json drops a key whose value is null, so a null pushId, sdkVersion,
                // osVersion, phoneVendor or phoneModel is left out of the request.
                json.put("pushId", pushId);
                if (pushService != PushService.NONE) {
                    json.put("pushType", pushService.getLabel());
                }
                json.put("sdkVersion", sdkVersion);
                json.put("osVersion", osVersion);
                json.put("phoneVendor", phoneVendor);
                json.put("phoneModel", phoneModel);
                if (osPlatform != Platform.NONE) {
                    json.put("osType", osPlatform.getLabel());
                }
                // Both null and UNKNOWN leave the security category out of the request.
                if (securityCategory != null && securityCategory != SecurityCategory.UNKNOWN) {
                    json.put("securityCategory", securityCategory.getCode());
                }
            } catch (JSONException ex) {
                throw ResponseErrors.createBackendErrorFromException(ex);
            }
            connection.sendRequest("updateDeviceInfo", json, new JsonCallback() {

                @Override
                public final void onResult(RequestResult<JSONObject> response) {
                    ErrorInfo errorInfo = new ErrorInfo();
                    try {
                        ResponseErrors.parseResponse(response);
                    } catch (SyncException ex) {
                        errorInfo = ex.getErrorInfo();
                    }
                    // Called on success and on failure; success passes a fresh ErrorInfo.
                    listener.onDeviceInfoUpdated(errorInfo);
                }
            });
        } catch (SyncException ex) {
            listener.onDeviceInfoUpdated(ex.getErrorInfo());
        }
    }

    /**
     * Report the status of the last operation to the back-end. Errors are ignored.
     *
     * @param id the mobile application instance id.
     * @param error the error whose status is reported.
     */
    public final void queryLastOperationResult(String id, CommunicationError error) {
        // The report is fire-and-forget: local errors are swallowed and the response goes to a
        // NoOpCallback.
        try {
            checkBackendUrl();

            // The status sent is taken from the operation result carried by the error.
            StatusInfo status = error.getErrorInfo().status;
            JSONObject json = new JSONObject();
            try {
                json.put("mobileAppInstanceId", id);
                json.put("status", StatusInfo.toJson(status));
            } catch (JSONException ex) {
                throw ResponseErrors.createBackendErrorFromException(ex);
            }
            connection.sendRequest("lastOperationResult", json, new NoOpCallback());
        } catch (SyncException ex) {
            // errors are ignored
        }
    }

}
