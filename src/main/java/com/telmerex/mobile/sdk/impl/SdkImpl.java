/*
 * Wraps a SdkClient and turns engine calls into client calls, rethrowing SdkOperationException or
 * ProtocolError as EngineException. initBackend must run first because it creates sdkCore, wires
 * six bridge adapters to the same config and sets version. authenticate then sends the credentials
 * once all three are set. The registration, unregister, file-removal and device-info calls read
 * the app instance id or default lock config from config at call time. They also map push service
 * and OS values onto the client's model enums, with NONE as the fallback.
 */
package com.telmerex.mobile.sdk.impl;

import com.telmerex.mobile.sdk.api.Engine;
import com.telmerex.mobile.sdk.api.EngineException;
import com.telmerex.mobile.sdk.bridge.CommandAdapter;
import com.telmerex.mobile.sdk.bridge.EventAdapter;
import com.telmerex.mobile.sdk.bridge.ListenerAdapter;
import com.telmerex.mobile.sdk.bridge.SeDataEncoder;
import com.telmerex.mobile.sdk.bridge.SessionAdapter;
import com.telmerex.mobile.sdk.bridge.StateAdapter;
import com.telmerex.mobile.sdk.core.CoreUtils;
import com.telmerex.mobile.sdk.core.SdkApi;
import com.telmerex.mobile.sdk.core.SdkOperationException;
import com.telmerex.mobile.sdk.core.StatusCode;
import com.telmerex.mobile.sdk.core2.ErrorInfo;
import com.telmerex.mobile.sdk.core2.FileId;
import com.telmerex.mobile.sdk.core2.RfInterfaces;
import com.telmerex.mobile.sdk.device.DeviceInfo;
import com.telmerex.mobile.sdk.model.ConfirmationMethod;
import com.telmerex.mobile.sdk.model.PushService;
import com.telmerex.mobile.sdk.protocol.errors.ProtocolError;

public class SdkImpl implements Engine
{
    /**
     * Assigned only by initBackend, so every other method needs initBackend to have run first.
     */
    public com.telmerex.mobile.sdk.client.SdkClient sdkCore;
    /**
     * Supplies the default lock config and the app instance id, and is handed to each bridge
     * adapter in initBackend.
     */
    public SdkApi config;

    /**
     * The three credentials start as null, and authenticate does nothing until all of them are
     * set.
     */
    public String projectId = null;
    public String appKey = null;
    public String appSecret = null;
    /**
     * Assigned by initBackend and sent to initialize by authenticate.
     */
    public String version;
    /**
     * Passed unchanged to initialize together with certificates; an empty certificate array is the
     * default.
     */
    public boolean verifyCertificates = true;
    public java.security.cert.Certificate[] certificates = new java.security.cert.Certificate[0];


    /**
     * Registers this app with the backend, joining the caller's push, interface and confirmation
     * settings with device details from config's default lock config.
     */
    public final void initiateRegistration(final long mobileAppId, final String pushId, final com.telmerex.mobile.sdk.file.PushService pushService, final String publicRegistrationId, final RfInterfaces rfInterfaces, final ConfirmationMethod confirmationMethod) throws EngineException
    {
        try
        {
            // This config supplies the SDK version, OS version, vendor, model, security category
            // and OS type sent with the registration.
            final DeviceInfo defaultLockConfig = this.config.getDefaultLockConfig();

            com.telmerex.mobile.sdk.model.PushService pushService2 = PushService.NONE;

            // Maps the file-package push service onto the model-package one. FCM gives FCM and GCM
            // gives GCM, and any other constant keeps NONE.
            switch (pushService)
            {
                case FCM:
                    pushService2 = PushService.FCM;
                    break;
                case GCM:
                    pushService2 = PushService.GCM;
                    break;
                default:
                    break;
            }

            com.telmerex.mobile.sdk.model.Platform platform = com.telmerex.mobile.sdk.model.Platform.NONE;

            // A null osType skips the switch and keeps Platform.NONE, and an OS other than ANDROID
            // or IOS also stays NONE.
            if (defaultLockConfig.osType != null)
            {
                switch (defaultLockConfig.osType)
                {
                    case ANDROID:
                        platform = com.telmerex.mobile.sdk.model.Platform.ANDROID;
                        break;
                    case IOS:
                        platform = com.telmerex.mobile.sdk.model.Platform.IOS;
                        break;
                    default:
                        break;

                }
            }

            // Here the platform goes before the OS version, while the client's updateDeviceInfo
            // takes it after the phone model.
            this.sdkCore.initiateRegistration(mobileAppId, pushId, pushService2, publicRegistrationId, rfInterfaces, confirmationMethod, defaultLockConfig.sdkVersion,
                                              platform, defaultLockConfig.osVersion, defaultLockConfig.phoneVendor, defaultLockConfig.phoneModel, defaultLockConfig.securityCategory);
        }
        catch (SdkOperationException e)
        {
           // Keeps the client's ErrorInfo and attaches the original exception as cause. Exceptions
           // of other types pass through unwrapped.
           throw new EngineException(e.getErrorInfo(),e);
        }
    }

    // Initializes the backend only once all credentials have been set.
    public final void authenticate() throws EngineException
    {
        // If any credential is still null, the method returns without error and without
        // initializing.
        if (this.projectId != null && this.appKey != null && this.appSecret != null)
        {
            try
            {
                // Sends the certificate-verification flag, the certificate array and the version
                // that initBackend set.
                this.sdkCore.initialize(this.projectId, this.appKey, this.appSecret, this.verifyCertificates, this.certificates, this.version);
            }
            catch (ProtocolError e)
            {
              // Only the ErrorInfo is carried over, and the ProtocolError is not attached as
              // cause, unlike the other catch blocks here.
              throw new EngineException(e.getErrorInfo());
            }
        }
    }

    /**
     * Builds a new SdkClient and connects it to config through six bridge adapters. Calling it
     * again replaces sdkCore and all of its adapters.
     */
    public final void initBackend() throws EngineException
    {
        try
        {
            // sdkCore is replaced before the adapters are built, so a failure further down leaves
            // the new client with only some slots filled.
            this.sdkCore = new com.telmerex.mobile.sdk.client.SdkClient();

            final ListenerAdapter listenerAdapter = new ListenerAdapter();
            // Each adapter copies the config reference held at this moment, so assigning config
            // later does not reach them.
            listenerAdapter.service = this.config;

            final EventAdapter eventAdapter = new EventAdapter();
            eventAdapter.service = this.config;

            final CommandAdapter commandAdapter = new CommandAdapter();
            commandAdapter.service = this.config;

            final SeDataEncoder dataEncoder = new SeDataEncoder();
            dataEncoder.service = this.config;

            final StateAdapter stateAdapter = new StateAdapter();
            stateAdapter.service = this.config;

            final SessionAdapter sessionAdapter = new SessionAdapter();
            sessionAdapter.service = this.config;

            // Slot mapping: ListenerAdapter to listener, EventAdapter to fileListener,
            // CommandAdapter to storage, SeDataEncoder to deviceStore, StateAdapter to
            // statusListener and SessionAdapter to configStore.
            this.sdkCore.listener = listenerAdapter;
            this.sdkCore.fileListener = eventAdapter;
            this.sdkCore.storage = commandAdapter;
            this.sdkCore.deviceStore = dataEncoder;
            this.sdkCore.statusListener = stateAdapter;
            this.sdkCore.configStore = sessionAdapter;

            // Set last, so a failure above leaves version at its earlier value.
            this.version = "2.4.4.0";
        }
        catch (Exception e)
        {
            // Any exception during setup becomes GENERAL_ERROR with a fixed message and the
            // original exception attached.
            ErrorInfo errorInfo = CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "Error while init backend", e);
            throw new EngineException(errorInfo);
        }
    }

    /**
     * Unregisters the current app instance with the backend.
     */
    public final void unregister() throws EngineException
    {
        try
        {
            // The mobile app instance id is read at call time, so a changed id takes effect
            // on the next call.
            final String mobileAppInstanceId = this.config.getMobileAppInstanceId();
            this.sdkCore.unregister(mobileAppInstanceId);
        }
        catch (SdkOperationException e)
        {
           // Keeps the client's ErrorInfo and the original exception as cause.
           throw new EngineException(e.getErrorInfo(), e);
        }

    }

    /**
     * Asks the backend to remove the given file for this app instance.
     */
    public final void requestRemoveFile(final FileId fileId) throws EngineException
    {
        try
        {
            // Like unregister, this reads the instance id from config on each call.
            final String mobileAppInstanceId = this.config.getMobileAppInstanceId();

            this.sdkCore.requestRemoveFile(mobileAppInstanceId, fileId);
        }
        catch (SdkOperationException e)
        {
            // Keeps the client's ErrorInfo and attaches the original exception as cause.
            throw new EngineException(e.getErrorInfo(),e);

        }
    }

    /**
     * Does nothing when hasData is false. Unlike initiateRegistration, a null pushType is tolerated here
     * and maps to NONE, just as a null osType does.
     */
    public final void updateDeviceInfo(final DeviceInfo deviceInfo) throws EngineException
    {
        try
        {
            // The instance id is fetched before the hasData check, so config is queried even when
            // nothing is sent.
            final String mobileAppInstanceId = this.config.getMobileAppInstanceId();

            // Only pushes the device info when it carries data.
            if (deviceInfo.hasData())
            {
                // The case order is reversed compared with initiateRegistration, but the result is
                // the same: GCM gives GCM, FCM gives FCM and anything else gives NONE.
                PushService pushService2 = PushService.NONE;

                if (deviceInfo.pushType != null)
                {
                    switch (deviceInfo.pushType)
                    {
                        case GCM:
                            pushService2 = PushService.GCM;
                            break;
                        case FCM:
                            pushService2 = PushService.FCM;
                            break;
                        default:
                            break;
                    }
                }

                com.telmerex.mobile.sdk.model.Platform platform = com.telmerex.mobile.sdk.model.Platform.NONE;

                if (deviceInfo.osType != null)
                {
                    switch (deviceInfo.osType)
                    {
                        case ANDROID:
                            platform = com.telmerex.mobile.sdk.model.Platform.ANDROID;
                            break;
                        case IOS:
                            platform = com.telmerex.mobile.sdk.model.Platform.IOS;
                            break;
                        default:
                            break;
                    }
                }

                // Unlike registration, the interface set and push token come from deviceInfo
                // itself and not from config.
                this.sdkCore.updateDeviceInfo(mobileAppInstanceId, deviceInfo.interfaceSet, deviceInfo.pushToken, pushService2, deviceInfo.sdkVersion, deviceInfo.osVersion,
                                              deviceInfo.phoneVendor, deviceInfo.phoneModel, platform, deviceInfo.securityCategory);
            }
        }
        catch (SdkOperationException e)
        {
           throw new EngineException(e.getErrorInfo(),e);
        }
    }



}
