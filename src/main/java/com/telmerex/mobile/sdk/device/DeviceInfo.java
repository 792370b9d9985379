package com.telmerex.mobile.sdk.device;

import com.telmerex.mobile.sdk.core2.RfInterfaces;
import com.telmerex.mobile.sdk.core2.SecurityCategory;
import com.telmerex.mobile.sdk.file.Platform;
import com.telmerex.mobile.sdk.file.PushService;

/**
 * Device description whose fields all use null for "not set"; hasData, diff, toString and equals
 * all depend on that rule.
 */
public class DeviceInfo {

    /**
     * Full constructor for creating DeviceInfo object.
     *
     * @param phoneVendor   The short name of the phone vendor
     * @param phoneModel    The short name of the phone model
     * @param osVersion     The OS version, i.e. '1.0' or '7'
     * @param sdkVersion    The used SDK version by the application on the device
     * @param pushService   The push service type which number applies
     * @param pushToken     The push token
     * @param interfaceSet  The set of currently detected radio frequency technologies on the device
     * @param platform      The platform of the device
     * @param securityCategory The currently enabled security category of the device
     */
    public DeviceInfo(
            String phoneVendor, String phoneModel,
            String osVersion, String sdkVersion,
            PushService pushService, String pushToken,
            RfInterfaces interfaceSet, Platform platform,
            SecurityCategory securityCategory) {

        this.phoneVendor = phoneVendor;
        this.phoneModel = phoneModel;
        this.osVersion = osVersion;
        this.sdkVersion = sdkVersion;
        this.pushType = pushService;
        this.pushToken = pushToken;
        this.interfaceSet = interfaceSet;
        this.osType = platform;
        this.securityCategory = securityCategory;
        // The forced flag always starts false and is not among the constructor parameters; callers
        // set it afterwards.
        this.forced = false;
    }

    /**
     * This method compares two devices and creates a new device object of the
     * changed data. If nothing is changed an object is created that still looks
     * like "hasData() == false".
     *
     * @param oldDevice DeviceInfo The old device
     * @param newDevice DeviceInfo The new device
     *
     * @return The device only containing the changes or an empty device
     */
    public static DeviceInfo diff(DeviceInfo oldDevice, DeviceInfo newDevice) {
        // Starts from an empty object, so any field that is equal on both sides stays null.
        // Example: only osVersion changes from "7" to "8", so the result has osVersion "8" and
        // hasData() is true. Fields of oldDevice may be null, as they are compared null-safely.
        DeviceInfo device = new DeviceInfo();


        if (!sameValue(oldDevice.phoneVendor, newDevice.phoneVendor))
            device.phoneVendor = newDevice.phoneVendor;


        if (!sameValue(oldDevice.phoneModel, newDevice.phoneModel))
            device.phoneModel = newDevice.phoneModel;

        if (!sameValue(oldDevice.osVersion, newDevice.osVersion))
            device.osVersion = newDevice.osVersion;

        if (!sameValue(oldDevice.sdkVersion, newDevice.sdkVersion))
            device.sdkVersion = newDevice.sdkVersion;

        if (!sameValue(oldDevice.pushType, newDevice.pushType))
            device.pushType = newDevice.pushType;

        if (!sameValue(oldDevice.pushToken, newDevice.pushToken))
            device.pushToken = newDevice.pushToken;

        if (!sameValue(oldDevice.interfaceSet, newDevice.interfaceSet))
            device.interfaceSet = newDevice.interfaceSet;

        if (!sameValue(oldDevice.osType, newDevice.osType))
            device.osType = newDevice.osType;

        if (!sameValue(oldDevice.securityCategory, newDevice.securityCategory))
            device.securityCategory = newDevice.securityCategory;

        return device;
    }

    private static boolean sameValue(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }



    /**
     * Standard constructor for generating an empty object
     */
    public DeviceInfo() {
        phoneVendor = null;
        phoneModel = null;
        osVersion = null;
        sdkVersion = null;
        pushType = null;
        pushToken = null;
        interfaceSet = null;
        osType = null;
        // securityCategory is not assigned here, but as an object field it still starts as null.
        forced = false;
    }

    /**
     * Checks if at least one field contains valid data. This method is used to detect
     * empty DeviceInfo objects.
     *
     * @return boolean True if at least one field contains NOT NULL, otherwise false
     */
    public final boolean hasData() {

        // The forced flag is left out, so an object with only forced set to true still reports no
        // data.
        boolean result = sdkVersion != null;

        result = ( phoneVendor      != null) ? true : result;
        result = ( phoneModel       != null) ? true : result;
        result = ( osVersion        != null) ? true : result;
        result = ( pushType         != null) ? true : result;
        result = ( pushToken        != null) ? true : result;
        result = ( interfaceSet     != null) ? true : result;
        result = ( osType           != null) ? true : result;
        result = ( securityCategory != null) ? true : result;

        return result;
    }

    /**
     * Provides a string describing the Device Info. It only provides information
     * about possible set fields. Fields which are not set are not in the string description.
     *
     * @return String description of the device info
     */
    @Override
    public final String toString() {

        // Fields that are null are left out of the text, but the forced flag is always appended
        // when any data is present.
        String description = "SDK Device Info ";
        if(!hasData()){
            // no data at all in the Device Info
            description += "without data";
            return description;
        }

        //we have some data, so lead in with
        description += "with data:";

        // check and add the phone vendor, if set
        if(phoneVendor != null)
            description += " -> Phone Vendor: " + phoneVendor;

        // check and add the phone model, if set
        if(phoneModel != null)
            description += " -> Phone Model: " + phoneModel;

        // check and add the OS version, if set
        if(osVersion != null)
            description += " -> Phone OS Version: " + osVersion;

        // check and add the SDK version, if set
        if(sdkVersion != null)
            description += " -> SDK Version: " + sdkVersion;

        // check and add the push type, if set
        if(pushType != null)
            description += " -> Push Type: " + pushType;

        // check and add the push token, if set
        if(pushToken != null)
            description += " -> Push Token: " + pushToken;

        // check and add the interface set, if set
        if(interfaceSet != null)
            description += " -> Interfaces: " + interfaceSet.toString();

        // check and add the OS type, if set
        if(osType != null)
            description += " -> Phone OS Type: " + osType.toString();

        // check and add the security category, if set
        if(securityCategory != null)
            description += " -> Security Category " + securityCategory.toString();

        // finally add the forced flag
        description += " -> forced: " + forced;

        return description;
    }

    /**
     * Checks whether two objects are equal.
     *
     * @param obj The object to compare
     * @return True if the objects are equal, otherwise false.
     */
    @Override
    public final boolean equals(Object obj) {

        // The sdkVersion check sits at the end and decides the result only after all other fields
        // have matched.
        boolean result = true;

        if (this == obj) return true;
        // Requires the exact same class, so an instance of a subclass is never equal to a
        // DeviceInfo.
        if (obj == null || DeviceInfo.class != obj.getClass()) return false;

        DeviceInfo deviceInfo = (DeviceInfo) obj;

        if(phoneVendor != null ? !phoneVendor.equals(deviceInfo.phoneVendor)
                : deviceInfo.phoneVendor != null) return false;

        if(phoneModel != null ? !phoneModel.equals(deviceInfo.phoneModel)
                : deviceInfo.phoneModel != null) return false;

        if(osVersion  != null ? !osVersion.equals(deviceInfo.osVersion)
                : deviceInfo.osVersion != null) return false;

        if(interfaceSet != null ? !interfaceSet.equals(deviceInfo.interfaceSet)
                : deviceInfo.interfaceSet != null) return false;

        if(pushType  != null ? !pushType.equals(deviceInfo.pushType)
                : deviceInfo.pushType != null) return false;

        if(pushToken != null ? !pushToken.equals(deviceInfo.pushToken)
                : deviceInfo.pushToken != null) return false;

        if(osType != null ? !osType.equals(deviceInfo.osType)
                    : deviceInfo.osType != null) return false;

        if(securityCategory != null ? !securityCategory.equals(deviceInfo.securityCategory)
                : deviceInfo.securityCategory != null) return false;

        // SDK versions are equal if both are null or both are equal
        if(sdkVersion != null)
            result = sdkVersion.equals(deviceInfo.sdkVersion);
        else if(deviceInfo.sdkVersion != null)
            result = false;

        return result;
    }

    /**
     * Provides a valid hash code for the current DeviceInfo object
     *
     * @return The calculated hash code for the object
     */
    @Override
    public final int hashCode() {

        // Uses exactly the nine fields that equals compares and leaves out forced, so equal
        // objects always get equal hash codes.
        int result = 17;

        result = 31 * result + (phoneVendor != null ? phoneVendor.hashCode() : 0);
        result = 31 * result + (phoneModel != null ? phoneModel.hashCode() : 0);
        result = 31 * result + (osVersion != null ? osVersion.hashCode() : 0);
        result = 31 * result + (sdkVersion != null ? sdkVersion.hashCode() : 0);
        result = 31 * result + (pushType != null ? pushType.hashCode() : 0);
        result = 31 * result + (pushToken != null ? pushToken.hashCode() : 0);
        result = 31 * result + (interfaceSet != null ? interfaceSet.hashCode() : 0);
        result = 31 * result + (osType != null ? osType.hashCode() : 0);
        result = 31 * result + (securityCategory != null ? securityCategory.hashCode() : 0);

        return result;
    }

    /**
     * Public and mutable; diff writes to these directly, and a null value means the field is
     * absent.
     */
    public String           phoneVendor;
    public String           phoneModel;
    public String           osVersion;
    public String           sdkVersion;
    public PushService      pushType;
    public String           pushToken;
    public RfInterfaces     interfaceSet;
    public Platform         osType;
    public SecurityCategory securityCategory;

    // not included in equals/hasData/hashCode
    public boolean forced;
}
