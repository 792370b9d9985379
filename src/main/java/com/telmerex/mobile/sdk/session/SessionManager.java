package com.telmerex.mobile.sdk.session;

import android.os.Build;

import com.telmerex.mobile.sdk.core.SdkApi;
import com.telmerex.mobile.sdk.core.SdkOperationException;
import com.telmerex.mobile.sdk.core.StatusCode;
import com.telmerex.mobile.sdk.core.CoreUtils;
import com.telmerex.mobile.sdk.core2.ErrorInfo;
import com.telmerex.mobile.sdk.core2.RfInterfaces;
import com.telmerex.mobile.sdk.core2.SecurityCategory;
import com.telmerex.mobile.sdk.device.DeviceInfo;
import com.telmerex.mobile.sdk.file.Platform;
import com.telmerex.mobile.sdk.file.PushService;

import java.util.concurrent.LinkedBlockingDeque;

public class SessionManager {

    public DeviceInfo currentInfo;

    public LinkedBlockingDeque<DeviceInfo> deviceInfoQueue;
    public SdkApi deviceInfoProvider;

    public final DeviceInfo getCurrentInfo() throws SessionException {
        DeviceInfo deviceInfo = this.currentInfo;
        if (deviceInfo == null) {
            ErrorInfo errorInfo = CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "device info should not be null", null);
            throw new SessionException(errorInfo);
        }
        return deviceInfo;
    }

    public final DeviceInfo mergeQueuedInfo() {
        boolean forced = false;
        DeviceInfo merged = new DeviceInfo();
        while (!this.deviceInfoQueue.isEmpty()) {
            DeviceInfo info = deviceInfoQueue.poll();

            String phoneVendor = info.phoneVendor;
            if (phoneVendor != null) {
                merged.phoneVendor = phoneVendor;
            }

            String phoneModel = info.phoneModel;
            if (phoneModel != null) {
                merged.phoneModel = phoneModel;
            }

            String osVersion = info.osVersion;
            if (osVersion != null) {
                merged.osVersion = osVersion;
            }

            String sdkVersion = info.sdkVersion;
            if (sdkVersion != null) {
                merged.sdkVersion = sdkVersion;
            }

            PushService pushService = info.pushType;
            if (pushService != null) {
                merged.pushType = pushService;
            }

            String pushToken = info.pushToken;
            if (pushToken != null) {
                merged.pushToken = pushToken;
            }

            RfInterfaces ifSet = info.interfaceSet;
            if (ifSet != null) {
                merged.interfaceSet = ifSet;
            }

            Platform platform = info.osType;
            if (platform != null) {
                merged.osType = platform;
            }

            SecurityCategory securityCategory = info.securityCategory;
            if (securityCategory != null) {
                merged.securityCategory = securityCategory;
            }

            if (info.forced) {
                forced = true;
            }
        }
        if (forced) {
            merged.forced = true;
        }
        return merged;
    }

    public final void submitInfo() throws SessionException {
        if (this.deviceInfoQueue.isEmpty())
            return;
        try {
            DeviceInfo deviceInfo = this.deviceInfoQueue.poll();
            if (deviceInfo == null) {
                ErrorInfo errorInfo = CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "device info should not be null", null);
                throw new SessionException(errorInfo);
            }
            boolean forced = deviceInfo.forced;
            if (!forced) {
                DeviceInfo info = deviceInfoProvider.getLockConfig();
                deviceInfo = DeviceInfo.diff(info, deviceInfo);
            }
            if (deviceInfo.hasData()) {
                this.currentInfo = deviceInfo;
                deviceInfoProvider.applyLockConfig(deviceInfo);
            }
        } catch (SdkOperationException e) {
            throw new SessionException(e.getError());
        }
    }

    public final DeviceInfo readProviderInfo() throws SessionException {
        try {
            String phoneVendor = deviceInfoProvider.getPhoneVendor();
            String phoneModel = deviceInfoProvider.getPhoneModel();
            String osVersion = deviceInfoProvider.getOsVersion();
            String sdkVersion = deviceInfoProvider.getSdkVersion();
            PushService pushType = deviceInfoProvider.getPushType();
            String pushToken = deviceInfoProvider.getPushToken();
            RfInterfaces interfaceSet = deviceInfoProvider.getDeviceCapabilities();
            Platform platform = deviceInfoProvider.getPlatform();
            SecurityCategory configuration = deviceInfoProvider.getConfiguration();
            return new DeviceInfo(
                    phoneVendor,
                    phoneModel,
                    osVersion,
                    sdkVersion,
                    pushType,
                    pushToken,
                    interfaceSet,
                    platform,
                    configuration);
        } catch (SdkOperationException e) {
            throw new SessionException(e.getError());
        }
    }

    public final DeviceInfo buildDeviceInfo() throws SessionException {
        try {
            String MANUFACTURER = Build.MANUFACTURER;
            String MODEL = Build.MODEL;
            String RELEASE = Build.VERSION.RELEASE;
            String SDK_VERSION = "2.4.4.0";
            Platform ANDROID = Platform.ANDROID;

            PushService pushService = deviceInfoProvider.getPushType();
            String name = deviceInfoProvider.getPushToken();
            RfInterfaces statusInfo = deviceInfoProvider.getCapabilities();
            SecurityCategory settings = deviceInfoProvider.getSettings();
            return new DeviceInfo(MANUFACTURER, MODEL, RELEASE, SDK_VERSION, pushService, name, statusInfo, ANDROID, settings);
        } catch (SdkOperationException e) {
            throw new SessionException(e.getError());
        }
    }

    public final void enqueueInfo(DeviceInfo deviceInfo) {
        this.deviceInfoQueue.addLast(deviceInfo);
        this.deviceInfoQueue.add(this.mergeQueuedInfo());
    }
}
