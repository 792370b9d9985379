/*
 * Runs the mobile-key SDK inside an Android service: it starts the SDK manager, registers itself
 * for every SDK event kind, and drives endpoint registration, backend synchronization, key
 * activation and the handling of a reader's answer after an unlock attempt. Registration has two
 * steps: a successful first-step event fetches a verification code from the keychain API, or
 * reuses a cached copy when the API fails, and passes it to register. A successful second step
 * activates the keychain on the server and starts a synchronize, whose success is broadcast on
 * EventBus. Boolean flags on the instance block a second register or synchronize while one is
 * outstanding, and the matching done events clear them. Failed SDK statuses are routed to
 * handleSdkErrors, which may restart registration, unregister once, or post an error event.
 */
package ag.app.android.Service.Key.DormaKaba;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Database.KeyDb;
import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Control.Preferences;
import ag.app.android.Event.Key.DormaKaba.DormaKabaErrorMessageEvent;
import ag.app.android.Event.Key.DormaKaba.DormaKabaKeySynchronizedMessage;
import ag.app.android.Event.Key.DormaKaba.DormaKabaReaderConnectEvent;
import ag.app.android.Event.Key.DormaKaba.DormaKabaUnlockingStatusEvent;
import ag.app.android.Event.Key.DormaKaba.UnregisteredDormaKabaEndpointEvent;
import ag.app.android.Handler.Key.DormaKaba.DormaKabaBLEDataHandler;
import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiCallbackAlt;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Integration.api.KeychainApi;
import ag.app.android.Model.Key.DormaKaba.DormaKabaError;
import ag.app.android.Model.Key.DormaKaba.DormaKabaKeyChain;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.Model.User.User;
import ag.app.android.Utils.DormaKabaSettings;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.google.gson.Gson;
import com.telmerex.mobile.sdk.SdkManagerImpl;
import com.telmerex.mobile.sdk.api.exception.TelmerexMobileSdkException;
import com.telmerex.mobile.sdk.api.listener.TelmerexMobileSdkEventListener;
import com.telmerex.mobile.sdk.api.listener.TelmerexMobileSdkPasswordEventListener;
import com.telmerex.mobile.sdk.api.listener.TelmerexMobileSdkRegistrationEventListener;
import com.telmerex.mobile.sdk.api.listener.TelmerexMobileSdkSynchronizeEventListener;
import com.telmerex.mobile.sdk.api.listener.TelmerexNeonFileEventListenerV2;
import com.telmerex.mobile.sdk.api.listener.TelmerexReaderEventListenerV2;
import com.telmerex.mobile.sdk.api.types.LcMessageMode;
import com.telmerex.mobile.sdk.api.types.TelmerexMobileSdkError;
import com.telmerex.mobile.sdk.api.types.TelmerexMobileSdkErrorReason;
import com.telmerex.mobile.sdk.api.types.TelmerexMobileSdkFileAddressingMode;
import com.telmerex.mobile.sdk.api.types.TelmerexMobileSdkStatus;
import com.telmerex.mobile.sdk.api.types.TelmerexNeonFile;
import com.telmerex.mobile.sdk.api.types.TelmerexNeonFileState;
import com.telmerex.mobile.sdk.api.types.RfInterface;
import com.telmerex.mobile.sdk.api.types.RfInterfaceState;
import com.telmerex.mobile.sdk.file.SdkFile;
import com.telmerex.mobile.sdk.core.CoreException;
import com.telmerex.mobile.sdk.core.CoreUtils;
import com.telmerex.mobile.sdk.core.SdkFacade;
import com.telmerex.mobile.sdk.core.StatusCode;
import com.quadarix.mapssdk.Utils;

import java.util.ArrayList;
import java.util.UUID;

import javax.inject.Inject;

import ag.app.android.Utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * The one instance serves as the listener for all six SDK listener interfaces, as registered in
 * registerListeners, so SDK callbacks for registration, synchronization, readers, files and
 * passwords all arrive on this object.
 */
public class DormaKabaKeyService extends Service implements TelmerexMobileSdkSynchronizeEventListener, TelmerexMobileSdkRegistrationEventListener, TelmerexMobileSdkPasswordEventListener, TelmerexMobileSdkEventListener, TelmerexReaderEventListenerV2, TelmerexNeonFileEventListenerV2 {

    /**
     * onBind hands every client this same binder; it exposes no methods, so binding keeps the
     * service running but gives the client nothing to call through it.
     */
    public final SetupDormaKabaKeyBinder mBinder = new SetupDormaKabaKeyBinder();

    /**
     * Set by initSdk and dereferenced without a null check by most methods below, so they rely on
     * onCreate having run and on getSdkManager not having thrown.
     */
    public SdkManagerImpl mManager;

    /**
     * Cleared when the first registration step reports back in backendRegistrationStartDoneEvent.
     */
    public boolean isInitiateRegistrationStarted = false;

    /**
     * Guard so only one mManager.register call is outstanding: set just before register in
     * completeRegisterEndpoint and cleared by backendRegistrationFinishedDoneEvent. Until that
     * event arrives, further register attempts are skipped.
     */
    public boolean isCompleteRegistrationStarted = false;

    /**
     * Same guard pattern for synchronizeWithBackend; backendSynchronizeDoneEvent clears it.
     */
    public boolean isSynchronizationStarted = false;

    @Inject
    public Preferences preferences;

    @Inject
    public AGLogger logger;

    @Inject
    public KeychainApi keychainApi;

    @Inject
    public Gson gson;

    @Inject
    public KeyDb keyDb;

    /**
     * Counts unregister retries made by handleSdkErrors. It is only ever incremented, so just the
     * first backend error that reaches the retry path unregisters; every later one posts the error
     * event instead.
     */
    public int failCount = 0;

    public DormaKabaKeyService() {

    }

    /**
     * Binder returned to clients binding to this service
     */
    public final class SetupDormaKabaKeyBinder extends Binder {
        //Nothing to do here
    }

    /**
     * Injected, the SDK's manager started, which every other method here expects, then handed to
     * the application, where the key screens and handlers reach it.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        AeroGuestApplication application = (AeroGuestApplication) getApplication();
        application.component.inject(this);
        initSdk();
        application.dormaKabaKeyService = this;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Order: fetch the manager, register listeners, start it if not running, then set the project
     * addressing mode. Any SDK exception skips the remaining steps and is only logged; if
     * getSdkManager itself throws, mManager stays null.
     */
    public void initSdk() {
        try {
            mManager = DormaKabaSettings.getSdkManager(getApplicationContext());
            Log.d("DormaKabaTest","initSdk");
            registerListeners();
            // start is called only when the manager reports it is not running, so calling initSdk
            // on a running manager only re-registers the listeners and sets the addressing mode
            // again.
            if (!mManager.isStarted()) {
                mManager.start();
            }
            mManager.setLcProjectAddressingMode();
        } catch (TelmerexMobileSdkException e) {
            Log.d("DormaKabaTest","initSdk failed: "+e.getLocalizedMessage());
        }
    }

    /**
     * Subscribes this service to the six SDK event kinds in a fixed order. One failing
     * registration skips all that follow, e.g. if registerForReaderEvents throws, file, password
     * and SDK events are not registered.
     */
    public void registerListeners() {
        if (mManager == null) {
            return;
        }

        try {
            mManager.registerForSynchronizeEvents(this);
            mManager.registerForRegistrationEvents(this);
            mManager.registerForReaderEvents(this);
            mManager.registerForFileEvents(this);
            mManager.registerForPasswordEvents(this);
            mManager.registerForSdkEvents(this);
        } catch (TelmerexMobileSdkException e) {
            Log.e("DormaKabaTest", "Could not register listener: " + e.getLocalizedMessage());
        }
    }

    /**
     * Requests removal of every deployed key file, then unregisters the endpoint. It returns
     * without unregistering when the SDK reports no backend registration; an exception while
     * listing or removing files is logged and the unregister still runs.
     */
    public void unregisterEndpoint() {
        logger.logE("DormaKabaKeyService:unregister endpoint");
        Log.d("DormaKabaTest","Unregister Endpoint");

        try{
            if(!mManager.isRegisteredToBackend()){
                return;
            }

            ArrayList<TelmerexNeonFile> files = mManager.getAllFiles();
            // Only DEPLOYED files are sent for removal; files in any other state, or with a null
            // state, are left alone.
            if (!Utils.isNullOrEmpty(files)) {
                for(TelmerexNeonFile file : files){
                    Log.d("DormaKabaTest","check state requestRemoveFile: "+gson.toJson(file.getFileState()));
                    if(file.getFileState() != null && file.getFileState().equals(TelmerexNeonFileState.DEPLOYED)){
                        Log.d("DormaKabaTest","requestRemoveFile: "+gson.toJson(file));
                        requestRemoveFile(file);
                    }
                }
            }

        }catch (TelmerexMobileSdkException e){
            Log.e("DormaKabaTest","TelmerexMobileSdkException e: "+e.getLocalizedMessage());
        }

        // core is read before the try so the catch can report through it. A CoreException from
        // checkStarted or unregister has its error info handed to reportUnregisterError instead of
        // propagating to the caller.
        final SdkFacade core = mManager.core;
        try {
            mManager.checkStarted();
            core.unregister();
        } catch (final CoreException sdkError) {
            core.reportUnregisterError(sdkError.getErrorInfo());
        }

    }

    /**
     * Second registration step. It fetches the keychain for the current user and device and does
     * nothing when there is no user or the device id is blank. The request is asynchronous, so
     * register is called later, from the callback.
     */
    public void completeRegisterEndpoint(){
        Log.d("DormaKabaTest","CompleteRegisterEndpoint");

        User user = preferences.getCurrentUser();
        String devId = preferences.getDevId();

        if(user != null && !StringUtils.isBlank(devId)){
            Log.d("DormaKabaTest","CompleteRegisterEndpoint fetch api");
            keychainApi.getDormaKabaKeyChain(user.getUserId(), "AG.User", devId).enqueue(new ApiCallbackAlt<DormaKabaKeyChain>() {
                @Override
                public void onSuccess(DormaKabaKeyChain dormaKabaKeyChain) {
                    // A response counts only with a non-blank verification code and an endpoint
                    // status of exactly "ReceivedEndpoint"; any other successful answer is dropped
                    // without falling back to the cache.
                    if(dormaKabaKeyChain != null && !StringUtils.isBlank(dormaKabaKeyChain.getVerificationCode())
                            && dormaKabaKeyChain.getEndpointStatus() != null && dormaKabaKeyChain.getEndpointStatus().equals("ReceivedEndpoint")){
                        // Cached per user so that the onError branch can still register with this
                        // verification code if a later API call fails.
                        keyDb.db.putData(dormaKabaKeyChain, "DORMA_KABA_ENDPOINT_INFO" + user.getUserId());
                        Log.d("DormaKabaTest","completeRegisterEndpoint received verification code");
                        // A response arriving while a register is already outstanding is still
                        // cached but does not register again.
                        if(!isCompleteRegistrationStarted){
                            Log.d("DormaKabaTest","isCompleteRegistrationStarted TEST");
                            isCompleteRegistrationStarted = true;
                            mManager.register(dormaKabaKeyChain.getVerificationCode());
                        }

                    }
                }

                @Override
                public void onError(ApiError error) {
                    // On API failure registration falls back to the chain read from keyDb. Only a
                    // non-blank verification code is checked here, not the endpoint status the
                    // success path requires.
                    String currentUserId = user.getUserId();
                    Log.d("DormaKabaTest","CompleteRegisterEndpoint");
                    DormaKabaKeyChain cachedDormaKabaKeyChain = keyDb.getDormaKabaChainInfo(currentUserId);
                    if(cachedDormaKabaKeyChain != null && !StringUtils.isBlank(cachedDormaKabaKeyChain.getVerificationCode())){
                        Log.d("DormaKabaTest","completeRegisterEndpoint cache has verification code");
                        if(!isCompleteRegistrationStarted){
                            Log.d("DormaKabaTest","isCompleteRegistrationStarted TEST");
                            isCompleteRegistrationStarted = true;
                            mManager.register(cachedDormaKabaKeyChain.getVerificationCode());
                        }
                    }else{
                        Log.d("DormaKabaTest","CompleteRegisterEndpoint failed cache: "+gson.toJson(cachedDormaKabaKeyChain));

                    }
                }
            });

        }
    }

    /**
     * A call while a synchronize is outstanding is a no-op; the result arrives in
     * backendSynchronizeDoneEvent, which re-enables this method.
     */
    public void synchronizeWithBackend() {
        Log.d("DormaKabaTest","synchronizeWithBackend");
        if (!isSynchronizationStarted) {
            isSynchronizationStarted = true;
            mManager.synchronizeWithBackend();
        }
    }

    /**
     * Reports a door unlock session for the current user and device, sending two nil UUIDs,
     * "ActivatedKeys" and the stored case id. Only user and device id are checked, so a null case
     * id is passed through. Every outcome of the call is ignored.
     */
    public void postDoorUnlockSession(){
        User curUser = preferences.getCurrentUser();
        String caseId = preferences.getDoorUnlockCaseId();
        String deviceId = preferences.getDevId();
        if(curUser != null && deviceId != null){
            keychainApi.postDoorUnlockSession(deviceId,curUser.getUserId(),new UUID(0,0).toString(),new UUID(0,0).toString(),"ActivatedKeys",caseId).enqueue(new ApiCallback<Void>() {
                @Override
                public void onSuccess(Void data) {
                    //Nothing to do here
                }

                @Override
                public void onError(ApiError error) {
                    //Nothing to do here
                }

                @Override
                public void onCustomServerError(ServerErrorResponse error) {
                    //Nothing to do here
                }
            });
        }
    }

    // TelmerexMobileSdkRegistrationEventListener
    @Override
    public void backendRegistrationStartDoneEvent(TelmerexMobileSdkStatus telmerexMobileSdkStatus) {
        // Cleared before the status is examined, so the flag is down on the failure path as well.
        isInitiateRegistrationStarted = false;

        if (telmerexMobileSdkStatus.isSuccess()) {
            Log.d("DormaKabaTest","Registration Step 1 done with status " + telmerexMobileSdkStatus);
            // On success the chain moves straight on to step two, fetching the verification code
            // and calling register.
            completeRegisterEndpoint();
        } else {
            handleSdkErrors(telmerexMobileSdkStatus);
        }
    }

    @Override
    public void backendRegistrationFinishedDoneEvent(TelmerexMobileSdkStatus telmerexMobileSdkStatus) {
        // Cleared first because handleSdkErrors may call completeRegisterEndpoint on a failure;
        // with the flag still set, that retry could not register.
        isCompleteRegistrationStarted = false;

        if (telmerexMobileSdkStatus.isSuccess()) {
            Log.d("DormaKabaTest","Registration Step 2 done with status " + telmerexMobileSdkStatus);
            User user = preferences.getCurrentUser();
            String devId = preferences.getDevId();
            if(user != null && devId != null){
                // Tells the server the keychain is active. The result is ignored, and the
                // synchronize below starts without waiting for this call.
                keychainApi.activateDormaKabaKeyChain(user.getUserId(),"AG.User",devId).enqueue(new ApiCallback<Void>() {
                    @Override
                    public void onSuccess(Void data) {

                    }

                    @Override
                    public void onError(ApiError error) {

                    }

                    @Override
                    public void onCustomServerError(ServerErrorResponse error) {

                    }
                });
            }
            // Sits outside the user and device check, so a successful step two always starts a
            // synchronize, even when the activation call was not made.
            synchronizeWithBackend();
        } else {
            handleSdkErrors(telmerexMobileSdkStatus);
        }
        if (telmerexMobileSdkStatus.isSuccess()) {
            Log.d("DormaKabaTest","Completed endpoint registration");
        }
    }

    // TelmerexMobileSdkSynchronizeEventListener
    @Override
    public void backendSynchronizeStartEvent() {
        Log.d("DormaKabaTest","Synchronize started");
    }

    @Override
    public void backendSynchronizeDoneEvent(TelmerexMobileSdkStatus telmerexMobileSdkStatus) {
        // Cleared before the status check so that a synchronize can be started again after either
        // outcome.
        isSynchronizationStarted = false;

        if (telmerexMobileSdkStatus.isSuccess()) {
            logger.logE("DormaKabaKeyService: backend sync successful");

            Log.d("DormaKabaTest", "Synchronize done with status " + telmerexMobileSdkStatus);
            // Posted only on success; a failed synchronize goes to handleSdkErrors and posts
            // nothing from here.
            EventBus.getDefault().post(new DormaKabaKeySynchronizedMessage());
        } else {
            handleSdkErrors(telmerexMobileSdkStatus);
        }
    }

    /**
     * Classifies a failed status by reason type; a successful status falls through untouched. Only
     * BACKEND_ERROR and SDK_ERROR change state or notify subscribers; HTTP and unknown reasons are
     * only logged.
     */
    public void handleSdkErrors(TelmerexMobileSdkStatus telmerexMobileSdkStatus) {
        if (!telmerexMobileSdkStatus.isSuccess()) {
            final TelmerexMobileSdkErrorReason reason = telmerexMobileSdkStatus.getReason();
            Log.d("DormaKabaTest", "An action failed with the following error: " + telmerexMobileSdkStatus.getError().name());
            logger.logE("DormaKabaKeyService: An action failed with the following error: "  + telmerexMobileSdkStatus.getError().name());

            switch (reason.getReasonType()) {
                case HTTP_ERROR:
                    Log.e("DormaKabaTest",
                            "HTTP error:\nThis could be caused by connection or authentication problems, please check your configuration and/or your network settings.");
                    Log.e("DormaKabaTest", "HTTP Error code: " + reason.getErrorCode());
                    break;
                case BACKEND_ERROR:
                    Log.e("DormaKabaTest",
                            "Backend error:\nThis is usually caused by invalid configuration data (invalid mobileAppId), incorrect requests (wrong state, not registered) or by problems on the backend system.");
                    Log.e("DormaKabaTest", "Back-end error code (TELMEREX Connect): " + reason.getErrorCode());
                    try{
                        // Not registered with any error other than REGISTRATION_FAILED restarts
                        // step two. Otherwise the endpoint is dropped once. Example: a failed
                        // synchronize on a registered endpoint with failCount 0 calls
                        // unregisterEndpoint and sets failCount to 1; the next such failure posts
                        // the error event instead.
                        if((!mManager.isRegisteredToBackend() && telmerexMobileSdkStatus.getError().getValue() != TelmerexMobileSdkError.REGISTRATION_FAILED.getValue())){
                            //We should complete registration
                            completeRegisterEndpoint();
                        }else{
                            //Already completed registration, should try again, what fails? Just unregister and try with new endpoint
                            if(failCount == 0){
                                Log.d("DormaKabaTest","Fail-count more than one, unregister endpoint");
                                unregisterEndpoint();
                                failCount++;
                            }else{
                                //Already retried once, report the error
                                Log.d("DormaKabaTest","Failed state, display no key found");
                                EventBus.getDefault().post(new DormaKabaErrorMessageEvent());
                            }
                        }
                    }catch(TelmerexMobileSdkException telmerexMobileSdkException){
                        // If isRegisteredToBackend throws, neither the retry nor the error event
                        // happens; the stack trace is only printed.
                        telmerexMobileSdkException.printStackTrace();
                    }
                    break;
                case SDK_ERROR:
                    Log.e("DormaKabaTest",
                            "SDK internal error:\nYou probably tried actions that are not allowed (unsupported interfaces, activation of non-deployed files, invalid data).");
                    Log.e("DormaKabaTest", "SDK error code: " + reason.getSdkErrorCode());
                    // Every SDK_ERROR posts the same BACKEND_COMMUNICATION_ERROR reason, whatever
                    // SDK error code was logged just above.
                    EventBus.getDefault().post(new DormaKabaErrorMessageEvent(TelmerexMobileSdkErrorReason.SdkError.BACKEND_COMMUNICATION_ERROR));
                    break;
                default:
                    Log.e("DormaKabaTest", "Unknown error reason: " + reason);
                    break;
            }
            Log.e("DormaKabaTest", "Full error description:\n" + reason);
        }
    }

    @Override
    public void backendUnregisterDoneEvent(TelmerexMobileSdkStatus telmerexMobileSdkStatus) {
        // Success only posts the unregistered-endpoint event; nothing here starts a new
        // registration.
        if (telmerexMobileSdkStatus.isSuccess()) {
            Log.d("DormaKabaTest","Unregister done with status " + telmerexMobileSdkStatus);
            EventBus.getDefault().post(new UnregisteredDormaKabaEndpointEvent());
        } else {
            handleSdkErrors(telmerexMobileSdkStatus);
        }
    }

    /**
     * This callback and the two below only log; activation and interface state are not recorded in
     * this service.
     */
    @Override
    public void sdkActivatedEvent(long l, TelmerexMobileSdkFileAddressingMode telmerexMobileSdkFileAddressingMode, RfInterface rfInterface) {
        Log.d("DormaKabaTest","Interface activated, Identifier: " + l + " mode: " + telmerexMobileSdkFileAddressingMode + " interface:" + rfInterface);
    }

    @Override
    public void sdkDeactivatedEvent(long l, TelmerexMobileSdkFileAddressingMode telmerexMobileSdkFileAddressingMode, RfInterface rfInterface) {
        Log.d("DormaKabaTest","Interface deactivated, Identifier: " + l + " mode: " + telmerexMobileSdkFileAddressingMode + " interface:" + rfInterface);
    }

    @Override
    public void sdkRfInterfaceChangeEvent(RfInterface rfInterface, RfInterfaceState rfInterfaceState) {
        Log.d("DormaKabaTest","Interface changed interface:" + rfInterface + " new state: " + rfInterfaceState);
    }

    /**
     * Deactivates every deployed file, then switches the RF interface off if it is supported and
     * active. An SDK exception ends the whole method, e.g. if the second file's deactivateFile
     * throws, later files and the interface stay active.
     */
    public void deactivateAllKeys() {
        try{
            ArrayList<TelmerexNeonFile> files = mManager.getAllFiles();
            if (!Utils.isNullOrEmpty(files)) {
                for(TelmerexNeonFile file : files){
                    Log.d("DormaKabaTest","check state deactivateKey state: "+gson.toJson(file.getFileState()));
                    if(file.getFileState() != null && file.getFileState().equals(TelmerexNeonFileState.DEPLOYED)){
                        Log.d("DormaKabaTest","deactivateAllKeys: "+gson.toJson(file));
                        mManager.deactivateFile(file);
                    }
                }
            }

            if (mManager.isRfInterfaceSupported() && mManager.isRfInterfaceActive()) {
                Log.d("DormaKabaTest","deactivateRfInterface(RfInterface.BLE:");
                mManager.deactivateRfInterface();
            }
        }catch (TelmerexMobileSdkException e){
            Log.d("DormaKabaTest","deactivateAllKeys failed: "+e.getLocalizedMessage());
        }

    }

    /**
     * The counterpart of deactivateAllKeys: the guest's key file is handed to the door readers, over
     * the Bluetooth interface, switched on when it is supported. isRfInterfaceActive follows the
     * Bluetooth state the SDK last reported, which the advertising restarted at a reader's
     * disconnect can turn active again after deactivateAllKeys switched the interface off.
     */
    public void activateKey(TelmerexNeonFile file) {
        try {
            // If activateFile throws, the RF interface is not switched on.
            mManager.activateFile(file);
            if (mManager.isRfInterfaceSupported()) {
                mManager.activateRfInterface();
            }
        } catch (TelmerexMobileSdkException e) {
            Log.d("DormaKabaTest","activateKey failed: "+e.getLocalizedMessage());
        }
    }

    // TelmerexMobileSdkPasswordEventListener
    @Override
    public void readerPasswordRequestEvent(byte[] password, RfInterface rfInterface) {
        // Formats the bytes as uppercase hex for the log only, e.g. {0x0A, (byte) 0xFF} becomes
        // "0AFF", and null gives an empty string. No reply to the reader is sent here.
        String passwordString = "";
        if(password == null){
            passwordString = "";
        }else{
            StringBuilder sb = new StringBuilder();
            for(byte singlePassword : password){
                sb.append(String.format("%02X", singlePassword));
            }
            passwordString = sb.toString();
        }
            Log.d("DormaKabaTest","Password request with bytes " + passwordString + " interface:" +  rfInterface);
    }

    // TelmerexReaderEventListenerV2

    @Override
    public void readerConnectEvent(long l, TelmerexMobileSdkFileAddressingMode telmerexMobileSdkFileAddressingMode, int i, RfInterface rfInterface) {
        // The posted event carries none of the callback's values; the identifier, mode, int and
        // interface only reach the log.
        EventBus.getDefault().post(new DormaKabaReaderConnectEvent());
        Log.e("DormaKabaListener","readerConnectEvent l: "+gson.toJson(l));
        Log.e("DormaKabaListener","readerConnectEvent telmerexMobileSdkFileAddressingMode: "+gson.toJson(telmerexMobileSdkFileAddressingMode));
        Log.e("DormaKabaListener","readerConnectEvent i: "+gson.toJson(i));
        Log.e("DormaKabaListener","readerConnectEvent rfInterface: "+gson.toJson(rfInterface));

    }

    @Override
    public void readerAddedLcMessageEvent(int i, RfInterface rfInterface) {
        Log.e("DormaKabaListener","readerAddedLcMessageEvent i: "+gson.toJson(i));
        Log.e("DormaKabaListener","readerAddedLcMessageEvent rfInterface: "+gson.toJson(rfInterface));
    }

    @Override
    public void readerLcMessageEvent(byte[] bytes) {
        Log.d("DormaKabaListener","readerLcMessageEvent");
        String accessGrantedString = "Access is not granted";

        // A new handler per message, so nothing carries over between messages; fields that no
        // record sets keep the handler's initial values.
        DormaKabaBLEDataHandler dataHandler = new DormaKabaBLEDataHandler();

        if (bytes == null || bytes.length == 0) {
            Log.d("DormaKabaListener","readerLcMessageEvent empty message");
            return;
        }

        // The message is a sequence of records: tag byte, length byte, value bytes
        int length = bytes.length;
        // messageString accumulates a hex dump per record: the tag and length bytes, each followed
        // by a space, then the value bytes and a newline.
        dataHandler.messageString = "";
        int index = 0;
        do {
            // Needs both header bytes present, e.g. with length 3 and index 2, 2 + 2 = 4 > 3 ends
            // parsing.
            if (index + 2 > length) {
                Log.d("DormaKabaListener","readerLcMessageEvent incomplete record header");
                return;
            }
            byte tag = bytes[index];
            dataHandler.messageString = dataHandler.messageString.concat(String.format("%02x ", tag));
            byte valueLength = bytes[index + 1];
            dataHandler.messageString = dataHandler.messageString.concat(String.format("%02x ", valueLength));
            int valueStart = index + 2;
            // Masking reads the length unsigned: a length byte 0x90 is -112 as a Java byte but 144
            // here.
            int valueSize = valueLength & 0xff;
            // For tags 0 to 4 the check uses the fixed size each tag reads, not the declared
            // length. Trace of {00 02 00 05}: tag 0, valueStart 2, needs 2, 2 + 2 = 4 <= 4, so
            // result 0 grants access with flags 5, index becomes 4 and the loop ends.
            if (valueStart + requiredValueLength(tag, valueSize) > length) {
                Log.d("DormaKabaListener","readerLcMessageEvent incomplete record value");
                return;
            }

            // tag is a signed byte, so tags 0x80 and above are negative and land in default.
            switch (tag) {
                case 0: {
                    // Access result followed by status flags
                    byte result = bytes[valueStart];
                    // Only a result of 0 grants access; errorCode keeps the unsigned value, e.g. a
                    // result byte 0xFF gives 255.
                    dataHandler.accessGranted = result == 0;
                    dataHandler.errorCode = result & 0xff;
                    dataHandler.flags = bytes[valueStart + 1] & 0xff;
                    dataHandler.messageString = dataHandler.messageString.concat(String.format("%02x", result));
                    dataHandler.messageString = dataHandler.messageString.concat(String.format("%02x\n", bytes[valueStart + 1]));
                    break;
                }
                case 1: {
                    // Battery status
                    byte batteryStatus = bytes[valueStart];
                    // Only the value 1 counts as OK; every other byte, including 0, gives
                    // "BATTERY_LOW".
                    dataHandler.batteryStatus = batteryStatus == 1 ? "BATTERY_OK" : "BATTERY_LOW";
                    dataHandler.messageString = dataHandler.messageString.concat(String.format("%02x\n", batteryStatus));
                    break;
                }
                case 2:
                    // Battery voltage in mV, high byte first
                    dataHandler.batteryVoltage = String.valueOf(((bytes[valueStart] & 0xff) << 8) + (bytes[valueStart + 1] & 0xff));
                    dataHandler.messageString = dataHandler.messageString.concat(String.format("%02x", bytes[valueStart]));
                    dataHandler.messageString = dataHandler.messageString.concat(String.format("%02x\n", bytes[valueStart + 1]));
                    break;
                case 3:
                    // Lock system type and lock model
                    dataHandler.systemType = bytes[valueStart] & 0xff;
                    dataHandler.lockModel = bytes[valueStart + 1] & 0xff;
                    dataHandler.messageString = dataHandler.messageString.concat(String.format("%02x", bytes[valueStart]));
                    dataHandler.messageString = dataHandler.messageString.concat(String.format("%02x\n", bytes[valueStart + 1]));
                    break;
                case 4:
                    // Lock identification, layout depends on the lock system type
                    if (dataHandler.systemType == 0) {
                        dataHandler.saflokRecordAddress = "Lock Record Address: 0x"
                                + String.format("%02X%02X", bytes[valueStart], bytes[valueStart + 1]) + "\n";
                        dataHandler.saflokPropertyNumber = "Property Number: 0x"
                                + String.format("%02X%02X", bytes[valueStart + 2], bytes[valueStart + 3]) + "\n";
                        // Each byte is cast to char directly, so bytes 0x80 to 0xFF sign-extend to
                        // characters U+FF80 to U+FFFF.
                        dataHandler.saflokLockName = "Lock Name: " + String.format("%c%c%c%c%c\n",
                                (char) bytes[valueStart + 4], (char) bytes[valueStart + 5], (char) bytes[valueStart + 6],
                                (char) bytes[valueStart + 7], (char) bytes[valueStart + 8]);
                    } else if (dataHandler.systemType == 1) {
                        dataHandler.ilcoLockType = bytes[valueStart];
                        dataHandler.ilcoDoorIdNmbre = "Door Id Nmbre: 0x"
                                + String.format("%02X%02X%02X", bytes[valueStart + 1], bytes[valueStart + 2], bytes[valueStart + 3]) + "\n";
                        dataHandler.ilcoLockId = "Lock Id : 0x"
                                + String.format("%02X%02X%02X%02X%02X", bytes[valueStart + 4], bytes[valueStart + 5],
                                bytes[valueStart + 6], bytes[valueStart + 7], bytes[valueStart + 8]) + "\n";
                    }
                    // The dump covers all nine value bytes: offsets 0 to 7 without a newline, then
                    // offset 8 with one.
                    for (int offset = 0; offset < 8; offset++) {
                        dataHandler.messageString = dataHandler.messageString.concat(String.format("%02x", bytes[valueStart + offset]));
                    }
                    dataHandler.messageString = dataHandler.messageString.concat(String.format("%02x\n", bytes[valueStart + 8]));
                    break;
                default:
                    // Unknown tags dump their declared length; a zero-length record adds only the
                    // newline.
                    for (int offset = 0; offset < valueSize; offset++) {
                        dataHandler.messageString = dataHandler.messageString.concat(String.format("%02x", bytes[valueStart + offset]));
                    }
                    dataHandler.messageString = dataHandler.messageString.concat("\n");
                    break;
            }
            // The next record starts after the declared length even for fixed-size tags: a tag-1
            // record declared with length 3 reads one byte and skips the other two, while a tag-0
            // record declared with length 0 still reads two bytes, which are then read again as
            // the next header.
            index = valueStart + valueSize;
        } while (index < length);

        // On success the keys and the RF interface are turned off before the unlock result is
        // posted, as the sheet arms the key again on it. The interpreted failure text is only built
        // on the failure path.
        if(dataHandler.accessGranted){
            deactivateAllKeys();
            //Report the unlock result
            EventBus.getDefault().post(new DormaKabaUnlockingStatusEvent(true,null));
        }else{
            // The failure event carries the fixed text "Access is not granted", not the detailed
            // description assembled below.
            EventBus.getDefault().post(new DormaKabaUnlockingStatusEvent(false,accessGrantedString));

            // Build a readable description of the lock's answer
            dataHandler.interpretedMessageString = "";
            if (dataHandler.accessGranted) {
                dataHandler.interpretedMessageString += "Access is Granted\n";
            } else {
                // Example: errorCode 255 gives "Access is not granted\nError code: 255\n",
                // followed by the description that DormaKabaError.fromCode maps the code to.
                dataHandler.interpretedMessageString = String.format("Access is not granted\nError code: %d\n", dataHandler.errorCode);
                dataHandler.dormaKabaError = DormaKabaError.fromCode(dataHandler.errorCode);
                dataHandler.interpretedMessageString += "Error description: " + dataHandler.dormaKabaError.getDescription() + "\n";
            }
            // Each flag bit picks one line, e.g. flags 5 (binary 0101) gives First Access, Motor
            // Status Unlocked, Door Ajar Switch On and Deadbolt Switch Off.
            dataHandler.interpretedMessageString += (dataHandler.flags & 1) == 1 ? "First Access\n" : "Not First Access\n";
            dataHandler.interpretedMessageString += ((dataHandler.flags & 2) >> 1) == 1 ? "Motor Status Locked\n" : "Motor Status Unlocked\n";
            dataHandler.interpretedMessageString += ((dataHandler.flags & 4) >> 2) == 1 ? "Door Ajar Switch On\n" : "Door Ajar Switch Off\n";
            dataHandler.interpretedMessageString += ((dataHandler.flags & 8) >> 3) == 1 ? "Deadbolt Switch On\n" : "Deadbolt Switch Off\n";
            // Values that no record supplied are appended as they stand, e.g. a message without a
            // tag-1 record appends the handler's initial batteryStatus.
            dataHandler.interpretedMessageString += dataHandler.batteryStatus + "\n";
            dataHandler.interpretedMessageString += "Battery Voltage: " + dataHandler.batteryVoltage + "mV\n";
            // Any systemType other than 1, including one never set, gets the same system label as
            // type 0; the identification section below treats only 0 and 1 specially.
            dataHandler.interpretedMessageString += dataHandler.systemType == 1 ? "Ilco lock system\n" : "Saflok lock system\n";

            String lockModelDescription = "Unknown Lock Model\n";
            int lockModel = dataHandler.lockModel;
            // Type 0 maps model ranges to names, e.g. model 20 falls in 16 to 31 and gives "Lock
            // Model RT". Models 0 to 79, 96 and 97 are named; 80 to 95 and anything above 97 keep
            // "Unknown Lock Model".
            if (dataHandler.systemType == 0) {
                if (lockModel == 0 || lockModel == 1 || lockModel == 4 || lockModel == 7 || lockModel == 8
                        || lockModel == 9 || lockModel == 12 || lockModel == 15) {
                    lockModelDescription = "Lock Model MT2\n";
                } else if (lockModel == 2 || lockModel == 10 || lockModel == 11) {
                    lockModelDescription = "Lock Model MCC\n";
                } else if (lockModel == 3 || lockModel == 5 || lockModel == 6 || lockModel == 13 || lockModel == 14) {
                    lockModelDescription = "Lock Model RCU/ECU\n";
                } else if (lockModel >= 16 && lockModel <= 31) {
                    lockModelDescription = "Lock Model RT\n";
                } else if (lockModel == 32 || lockModel == 33 || lockModel == 36 || (lockModel >= 38 && lockModel <= 47)) {
                    lockModelDescription = "Lock Model MT4\n";
                } else if (lockModel == 34) {
                    lockModelDescription = "MCC4\n";
                } else if (lockModel == 35 || lockModel == 37) {
                    lockModelDescription = "RCU4/ECU4\n";
                } else if (lockModel >= 48 && lockModel <= 63) {
                    lockModelDescription = "Confidant\n";
                } else if (lockModel >= 64 && lockModel <= 78) {
                    lockModelDescription = "Secure Wall Reader\n";
                } else if (lockModel == 79) {
                    lockModelDescription = "Keyscan Reader\n";
                } else if (lockModel == 96 || lockModel == 97) {
                    lockModelDescription = "Bambino\n";
                }
            } else if (dataHandler.systemType == 1) {
                // Type 1 names models 1 to 11; 0 and every other value keep "Unknown Lock Model".
                switch (lockModel) {
                    case 1:
                        lockModelDescription = "Lock Model 760\n";
                        break;
                    case 2:
                        lockModelDescription = "Lock Model 710-II/730/720-II/71M\n";
                        break;
                    case 3:
                        lockModelDescription = "Lock Model RAC\n";
                        break;
                    case 4:
                        lockModelDescription = "Lock Model SOL710\n";
                        break;
                    case 5:
                        lockModelDescription = "Lock Model 700-II\n";
                        break;
                    case 6:
                        lockModelDescription = "Lock Model 790\n";
                        break;
                    case 7:
                        lockModelDescription = "Lock Model 790M\n";
                        break;
                    case 8:
                        lockModelDescription = "Lock Model Confidant\n";
                        break;
                    case 9:
                        lockModelDescription = "Lock Model Q90\n";
                        break;
                    case 10:
                        lockModelDescription = "Lock Model 790 Plus\n";
                        break;
                    case 11:
                        lockModelDescription = "Lock Model Confidant Plus\n";
                        break;
                    default:
                        break;
                }
            }
            dataHandler.interpretedMessageString += lockModelDescription;

            // Appends the identification strings from the tag-4 record for types 0 and 1; any
            // other type gets a fixed "unknown" line.
            if (dataHandler.systemType == 0) {
                dataHandler.interpretedMessageString += dataHandler.saflokRecordAddress + dataHandler.saflokPropertyNumber + dataHandler.saflokLockName;
            } else if (dataHandler.systemType == 1) {
                dataHandler.interpretedMessageString += "Lock Type: " + dataHandler.ilcoLockType + "\n" + dataHandler.ilcoDoorIdNmbre + dataHandler.ilcoLockId;
            } else {
                dataHandler.interpretedMessageString += "Unknown Lock Identification info\n";
            }

            // The full description goes only to the logger; subscribers received just the short
            // failure text posted above.
            logger.logE("DormaKabaKeyService: DormaKaba door unlock failed: " + dataHandler.interpretedMessageString);

            Log.d("DormaKabaListener","readerLcMessageEvent error code: "+dataHandler.errorCode);
            Log.d("DormaKabaListener","readerLcMessageEvent dataHandler: "+gson.toJson(dataHandler));

            // Only for error code 129 are files removed, and only those both DEPLOYED and
            // activated; deployed files that are not activated stay.
            if(dataHandler.errorCode == 129){
                //remove Active and deployed  files.
                try{
                    ArrayList<TelmerexNeonFile> files = mManager.getAllFiles();
                    if (!Utils.isNullOrEmpty(files)) {
                        for(TelmerexNeonFile file : files){
                            Log.d("DormaKabaTest","removeActiveAndDeployedFile state: "+gson.toJson(file.getFileState()+" isActivated: "+file.isActivated()));
                            if(file.getFileState() != null && file.getFileState().equals(TelmerexNeonFileState.DEPLOYED) && file.isActivated()){
                                Log.d("DormaKabaTest","requestRemoveFile: "+file.getDescription());
                                requestRemoveFile(file);
                            }
                        }
                    }

                }catch (TelmerexMobileSdkException e){
                    Log.e("DormaKabaTest","removeActiveAndDeployedFile failed: "+e.getLocalizedMessage());
                }
            }
        }

    }

    /**
     * Number of value bytes each known tag reads from the array, used for the bounds check before
     * the switch. Tag 4 reads nine bytes (offsets 0 to 8); an unknown tag needs exactly its
     * declared length.
     */
    private static int requiredValueLength(byte tag, int valueSize) {
        switch (tag) {
            case 0:
            case 2:
            case 3:
                return 2;
            case 1:
                return 1;
            case 4:
                return 9;
            default:
                return valueSize;
        }
    }

    @Override
    public void readerLcMessagePollingEvent(LcMessageMode lcMessageMode, RfInterface rfInterface) {
        Log.e("DormaKabaListener","readerLcMessagePollingEvent rfInterface: "+gson.toJson(rfInterface));
        Log.e("DormaKabaListener","readerLcMessagePollingEvent lcMessageMode: "+gson.toJson(lcMessageMode));

    }

    // TelmerexNeonFileEventListenerV2
    @Override
    public void readerReadFileEvent(TelmerexNeonFile telmerexNeonFile, RfInterface rfInterface) {
        Log.d("DormaKabaListener","Reader read Event on file  " + telmerexNeonFile + " on interface " + rfInterface);
        try {
            // After a reader reads the key file, a fixed three-byte LC message is sent back on the
            // same interface; a failure to send is only logged.
            mManager.sendLcMessage(new byte[]{0x00,0x01,0x01},rfInterface);
        } catch (TelmerexMobileSdkException e) {
            Log.d("DormaKabaListener","Reader Event TelmerexMobileSdkException: "+e.getLocalizedMessage());
        }
    }

    @Override
    public void backendFileChangedEvent(TelmerexNeonFile telmerexNeonFile) {
        Log.d("DormaKabaListener","File changed -> file " + telmerexNeonFile);
    }

    @Override
    public void readerWriteFileEvent(TelmerexNeonFile telmerexNeonFile, RfInterface rfInterface) {
        Log.d("DormaKabaListener","Reader write Event on file  " + telmerexNeonFile + " on interface " + rfInterface);
    }

    @Override
    public void backendRequestRemoveFileDoneEvent(TelmerexMobileSdkStatus telmerexMobileSdkStatus) {
        Log.d("DormaKabaListener","backendRequestRemoveFileDoneEvent");
        if (telmerexMobileSdkStatus.isSuccess()) {
            Log.d("DormaKabaListener","Backend Request remove file done with status " +telmerexMobileSdkStatus);
        } else {
            handleSdkErrors(telmerexMobileSdkStatus);
        }
    }

    @Override
    public void backendRequestAddFileDoneEvent(TelmerexMobileSdkStatus telmerexMobileSdkStatus) {
        Log.d("DormaKabaListener","backendRequestAddFileDoneEvent");
        if (telmerexMobileSdkStatus.isSuccess()) {
            Log.d("DormaKabaListener","Backend Request add file done with status " + telmerexMobileSdkStatus);
        } else {
            handleSdkErrors(telmerexMobileSdkStatus);
        }
    }

    @Override
    public void readerReadSubFileEvent(TelmerexNeonFile telmerexNeonFile) {
        Log.d("DormaKabaListener","readerReadSubFileEvent " + telmerexNeonFile);
    }

    @Override
    public void readerWriteSubFileEvent(TelmerexNeonFile telmerexNeonFile) {
        Log.d("DormaKabaListener","readerWriteSubFileEvent " + telmerexNeonFile);

    }

    /**
     * Asks the backend to remove one file. The public file is first resolved to the SDK's own file
     * object; a file that cannot be resolved is reported as GENERAL_ERROR with an empty message
     * and nothing is sent. A CoreException from checkStarted or the request is reported as well,
     * so the loop in unregisterEndpoint keeps going when a single file fails.
     */
    public void requestRemoveFile(TelmerexNeonFile file) {
        final SdkFacade core = mManager.core;

        try {
            mManager.checkStarted();

            final SdkFile resolvedFile;

            try {
                resolvedFile = mManager.resolveFile(file);
            } catch (final TelmerexMobileSdkException expected) {
                core.reportRequestRemoveFileError(CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "", null));
                return;
            }

            core.requestRemoveFile(resolvedFile);

        } catch (final CoreException sdkError) {
            core.reportRequestRemoveFileError(sdkError.getErrorInfo());
        }
    }
}
