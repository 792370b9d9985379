/*
 * Holds the state of one scanned device, built from its latest advertisement and credential record
 * and carried across processes as JSON. applyScanResult runs once per scan result: it copies
 * credential fields, picks the serial number, sets the Kop and Kdp flags, folds the new RSSI into
 * a running average and tracks entry into and exit from the intent region over time. toJsonObject
 * and fillFromJson2 are the two halves of the Parcelable form, since writeToParcel writes one JSON
 * string and the Parcel constructor parses it back. The copy constructor shares the peripheral,
 * record and summary objects but gives the copy its own metaData map.
 */
package com.brivono.fs.trframework;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public final class TRDevice implements Parcelable {

    /**
     * Rebuilds devices through the Parcel constructor, which reads the single JSON string that
     * writeToParcel wrote.
     */
    public static final Creator<TRDevice> CREATOR = new Creator<TRDevice>() {
        @Override
        public TRDevice createFromParcel(Parcel in) {
            return new TRDevice(in);
        }

        @Override
        public TRDevice[] newArray(int size) {
            return new TRDevice[size];
        }
    };

    public String serialNumber;
    public String deviceName;
    public String deviceDescription;
    /**
     * Raw RSSI of the latest scan, or -127 when no peripheral was given; a 127 reading is kept
     * here as is, and only the average treats it as -127.
     */
    public Integer lastRssiValue;
    /**
     * Running weighted average in whole units, null until the first applyScanResult; the RSSI
     * comparator sorts on it.
     */
    public Integer averageRssiValue;
    public String accessCategory;
    public String accessCategoryDescription;
    public Long accessStartDate;
    public Long accessEndDate;
    public String ownerName;
    /**
     * Time of the first update made with a discovery request, set once and then kept.
     */
    public Long firstUpdated;
    public Long lastUpdated;
    public Long permissionId;
    public String permissionName;
    public String permissionDescription;
    public String cardCategoryName;
    public String cardCategoryDescription;
    public String setId;
    public Boolean isNew;
    public long brokerSystemCode;
    public boolean isWithinIntentRegion;
    public boolean didEnterIntentRegion;
    public boolean didExitIntentRegion;
    /**
     * Final, so it is cleared and refilled in place rather than replaced.
     */
    public final HashMap metaData = new HashMap();
    public Double latitude;
    public Double longitude;
    public AdvertPeripheral peripheral;
    public CredentialRecord deviceRecord;
    public DeviceStatus summary;
    /**
     * Epoch milliseconds when the average first reached the intent RSSI, reset to null whenever
     * the average drops below it or the thresholds are off.
     */
    public Long regionEnterTime;

    public boolean hasKdp = false;
    public boolean hasKop = false;
    public boolean isKdp = false;
    public boolean isKop = false;
    public boolean tetheringEnabled = false;
    /**
     * Default used when a credential gives no timeout; fillFromJson2 uses 0 instead when the key
     * is missing.
     */
    public int tetheringTimeout = 120;

    public TRDevice() {
        // Only this constructor marks a device as new; the Parcel and copy constructors take isNew
        // from their source.
        isNew = true;
    }

    public final void applyScanResult(AdvertPeripheral advertPeripheral, CredentialRecord credentialRecord, TRDiscoveryRequest discoveryRequest) {

        peripheral = advertPeripheral;
        deviceRecord = credentialRecord;
        // Cleared on every call so extras from an earlier credential do not linger; the credential
        // fields below are only overwritten when a record is given, and otherwise keep their old
        // values.
        metaData.clear();

        //
        // populate the device data with the peripheral scan result data
        //
        lastRssiValue = -127;
        if ( null != advertPeripheral ) {
            lastRssiValue = advertPeripheral.rssi;
        }

        if ( null != credentialRecord ) {
            serialNumber = String.valueOf(credentialRecord.serialNumber);
            deviceName = credentialRecord.deviceName;
            deviceDescription = credentialRecord.deviceDesc;
            accessCategory = credentialRecord.accessCategory;
            accessCategoryDescription = credentialRecord.accessCategoryDesc;
            ownerName = credentialRecord.ownerName;
            permissionId = credentialRecord.permissionId;
            permissionName = credentialRecord.permissionName;
            permissionDescription = credentialRecord.permissionDesc;
            accessStartDate = credentialRecord.accessStart;
            accessEndDate = credentialRecord.accessEnd;
            cardCategoryName = credentialRecord.cardCategoryName;
            cardCategoryDescription = credentialRecord.cardCategoryDesc;
            setId = credentialRecord.setId;
            latitude = credentialRecord.latitude;
            longitude = credentialRecord.longitude;
            metaData.putAll(credentialRecord.extras);

            tetheringEnabled = credentialRecord.tetheringEnabled == null ? false : credentialRecord.tetheringEnabled;
            tetheringTimeout = credentialRecord.tetheringTimeout == null ? 120 : credentialRecord.tetheringTimeout;

            // -1 stands for a missing type and matches neither case.
            int typeByte = credentialRecord.type == null ? -1 : credentialRecord.type;
            // Only ever sets isKop or isKdp to true; nothing in this method clears them, so a flag
            // set by one scan stays set on later calls.
            switch (typeByte) {
                case 0x33:
                    isKop = true;
                    break;
                case 0x34:
                    isKdp = true;
                    break;
            }

            // A protobuf record of type 5 can also set a flag from its auth type, possibly the
            // other one, so both flags can end up true.
            if (credentialRecord.protobufType != null && credentialRecord.protobufType == 5) {
                if (credentialRecord.protobufAuthType != null) {
                    switch (credentialRecord.protobufAuthType) {
                        case 0x35:
                            isKdp = true;
                            break;
                        case 0x36:
                            isKop = true;
                            break;
                    }
                }
            }

            // A Kop record with serial "0" drops it so the peripheral counter below can take its
            // place.
            if (isKop && "0".equalsIgnoreCase(serialNumber)) {
                this.serialNumber = null;
            }
        }

        // Falls back to the advertisement counter when the record gave no usable serial.
        if ( null != peripheral && (null == serialNumber || serialNumber.length() == 0) ) {
            serialNumber = String.valueOf(peripheral.counter);
        }

        // The system code is only taken from a peripheral that reports itself ready; otherwise the
        // old value stays.
        if ( null != peripheral && peripheral.isReady() ) {
            brokerSystemCode = peripheral.code;
        }

        //
        // compute the RSSI data
        //
        int rssi = lastRssiValue;
        float rssiAverageParam = 0;
        float intentToOpenRssi = 0;
        float intentToOpenTime = 0;
        // Without a discovery request all three stay 0: a weight of 0 makes the average equal the
        // new reading, and zero thresholds switch intent tracking off.
        if ( null != discoveryRequest ) {
            rssiAverageParam = discoveryRequest.rssiAverageParam;
            intentToOpenRssi = discoveryRequest.intentToOpenRssi;
            intentToOpenTime = discoveryRequest.intentToOpenTime;
        }

        // if we get no rssi from the scan result (127), assign the floor value
        if ( rssi == 127 ) {
            rssi = -127;
        }

        // update the device's rssi value
        int previousAverage;
        // On the first scan the previous average is the reading itself, so the average starts at
        // that reading.
        if ( averageRssiValue == null ) {
            previousAverage = rssi;
        } else {
            previousAverage = averageRssiValue;
        }
        float rssiAverage = 0.5f;
        // The weight applies to the old average; a value outside 0 to 1 falls back to 0.5.
        if ( rssiAverageParam >= 0 && rssiAverageParam <= 1 ) {
            rssiAverage = rssiAverageParam;
        }

        // With weight 0.5, an old average of -71 and a reading of -50 give -35.5 + -25 = -60.5,
        // which the int cast truncates toward zero to -60.
        averageRssiValue = (int) (previousAverage * rssiAverage + rssi * (1 - rssiAverage));

        lastUpdated = System.currentTimeMillis();
        if ( null == firstUpdated && null != discoveryRequest ) {
            // only set the first update when there is a discovery request
            firstUpdated = lastUpdated;
        }

        //
        // update the device's intent region state
        //
        boolean originallyWithinIntentRegion = isWithinIntentRegion;
        // Both thresholds must be non-zero for the region to count, and the RSSI threshold is
        // compared against the average, not the raw reading.
        if ( intentToOpenRssi != 0
                && intentToOpenTime != 0 ) {

            // if the average is at least the intent region rssi, then positively in the region
            if ( averageRssiValue >= intentToOpenRssi ) {

                // initialize the regionEnterTime if it is not set yet
                if ( null == regionEnterTime ) {
                    regionEnterTime = System.currentTimeMillis();
                }

                // other than initialized, if the time into the region is greater than the intent region
                // time requirement, then positively within the region
                if ( System.currentTimeMillis() - regionEnterTime > intentToOpenTime ) {
                    // Time is in milliseconds, and the call that first reaches the threshold sees
                    // a difference near 0, so entry needs the average to stay at or above it for
                    // more than intentToOpenTime ms.
                    isWithinIntentRegion = true;
                }
                else {
                    isWithinIntentRegion = false;
                }
            }
            // otherwise, the average is less than the intent region rssi, so outside
            else {
                // Dropping below resets the timer, so the required dwell time starts over on the
                // next entry.
                regionEnterTime = null;
                isWithinIntentRegion = false;
            }
        }
        else {
            regionEnterTime = null;
            isWithinIntentRegion = false;
        }

        // Edge flags: each is true only on the call where the state changes, and both are false
        // when it stays the same.
        didExitIntentRegion = originallyWithinIntentRegion && !isWithinIntentRegion;
        didEnterIntentRegion = !originallyWithinIntentRegion && isWithinIntentRegion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getSerialNumber() {
        // Never returns null; an unset serial comes back as an empty string.
        return serialNumber == null ? "" : serialNumber;
    }


    /**
     * firstUpdated and regionEnterTime are not written, so a device rebuilt from this JSON lacks
     * them and restarts its intent-region timer.
     */
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        JsonUtils.putValue(jsonObject, "serialNumber", serialNumber);
        JsonUtils.putValue(jsonObject, "deviceName", deviceName);
        JsonUtils.putValue(jsonObject, "deviceDescription", deviceDescription);
        JsonUtils.putValue(jsonObject, "lastRssiValue", lastRssiValue);
        JsonUtils.putValue(jsonObject,  "averageRssiValue", averageRssiValue);
        JsonUtils.putValue(jsonObject, "accessCategory", accessCategory);
        JsonUtils.putValue(jsonObject, "accessCategoryDescription", accessCategoryDescription);
        JsonUtils.putValue(jsonObject,  "accessStartDate", accessStartDate);
        JsonUtils.putValue(jsonObject,  "accessEndDate", accessEndDate);
        JsonUtils.putValue(jsonObject, "ownerName", ownerName);
        JsonUtils.putValue(jsonObject, "lastUpdated", lastUpdated);
        JsonUtils.putValue(jsonObject,  "permissionId", permissionId);
        JsonUtils.putValue(jsonObject, "permissionName", permissionName);
        JsonUtils.putValue(jsonObject, "permissionDescription", permissionDescription);
        JsonUtils.putValue(jsonObject, "cardCategoryName", cardCategoryName);
        JsonUtils.putValue(jsonObject, "cardCategoryDescription", cardCategoryDescription);
        JsonUtils.putValue(jsonObject, "setId", setId);
        JsonUtils.putValue(jsonObject,  "latitude", latitude);
        JsonUtils.putValue(jsonObject,  "longitude", longitude);
        JsonUtils.putValue(jsonObject, "isNew", isNew);
        JsonUtils.putValue(jsonObject, "brokerSystemCode", (Long) brokerSystemCode);
        JsonUtils.putValue(jsonObject, "isWithinIntentRegion", (Boolean) isWithinIntentRegion);
        JsonUtils.putValue(jsonObject, "didEnterIntentRegion", (Boolean) didEnterIntentRegion);
        JsonUtils.putValue(jsonObject, "didExitIntentRegion", (Boolean) didExitIntentRegion);
        JsonUtils.putValue(jsonObject, "has_kdp", (Boolean) hasKdp);
        JsonUtils.putValue(jsonObject, "has_kop", (Boolean) hasKop);
        JsonUtils.putValue(jsonObject, "is_kdp", (Boolean) isKdp);
        JsonUtils.putValue(jsonObject, "is_kop", (Boolean) isKop);
        JsonUtils.putValue(jsonObject, "tethering_enabled", (Boolean) tetheringEnabled);
        JsonUtils.putValue(jsonObject, "tethering_timeout", (Integer) tetheringTimeout);

        if ( null != deviceRecord ) {
            JsonUtils.putValue(jsonObject, "protobuf_cookie_type", deviceRecord.protobufType);

            // The credential blob travels as hex under authCookie, and fillFromJson2 parses it
            // back into a new CredentialRecord.
            byte[] cookie = deviceRecord.data;
            String hexCookie = FixedWidth224Math.toHex(cookie);
            JsonUtils.putValue(jsonObject,  "authCookie", hexCookie);
        }

        if ( null != peripheral ) {
            JsonUtils.putValue(jsonObject, "peripheral", peripheral.toJsonObject());
        }

        if ( null != summary ) {
            JsonUtils.putValue(jsonObject, "summary", summary.toJsonObject());
        }

        if ( null != metaData ) {
            JsonUtils.putValue(jsonObject, "metaData", mapToJson(metaData));
        }

        return jsonObject;
    }


    @Override
    public String toString() {
        try {
            Locale locale = Locale.US;
            // permissionId is a Long, so %d prints "null" when it is unset rather than failing;
            // the three mode flags are false when there is no peripheral.
            return String.format(locale, "SerialNumber: %s, Name: %s, Desc: %s, AccessCategory: %s, AccessCategoryDesc: %s, Owner: %s, PermissionId: %d, PermissionName: %s, PermissionDesc: %s, CardCategoryName: %s, CardCategoryDescription: %s, SupportsMode6: %b, SupportsMode7: %b, SupportsMode8: %b", serialNumber, deviceName, deviceDescription, accessCategory, accessCategoryDescription, ownerName, permissionId, permissionName, permissionDescription, cardCategoryName, cardCategoryDescription,
                    ((peripheral == null) ? false : peripheral.supportsSix()),
                    ((peripheral == null) ? false : peripheral.supportsSeven()),
                    ((peripheral == null) ? false : peripheral.supportsEight()) );
        }
        catch (Exception e) {
            // Any formatting failure falls back to Object.toString.
            return super.toString();
        }
    }

    /**
     * A shallow copy: peripheral, deviceRecord and summary are the same objects as in src, while
     * metaData gets its own map holding the same entries.
     */
    public TRDevice(TRDevice src) {

        serialNumber = src.serialNumber;
        deviceName = src.deviceName;
        deviceDescription = src.deviceDescription;
        lastRssiValue = src.lastRssiValue;
        averageRssiValue = src.averageRssiValue;
        accessCategory = src.accessCategory;
        accessCategoryDescription = src.accessCategoryDescription;
        accessStartDate = src.accessStartDate;
        accessEndDate = src.accessEndDate;
        ownerName = src.ownerName;
        firstUpdated = src.firstUpdated;
        lastUpdated = src.lastUpdated;
        permissionId = src.permissionId;
        permissionName = src.permissionName;
        permissionDescription =  src.permissionDescription;
        cardCategoryName = src.cardCategoryName;
        cardCategoryDescription = src.cardCategoryDescription;
        setId = src.setId;
        isNew = src.isNew;
        brokerSystemCode = src.brokerSystemCode;
        isWithinIntentRegion = src.isWithinIntentRegion;
        didEnterIntentRegion = src.didEnterIntentRegion;
        didExitIntentRegion = src.didExitIntentRegion;

        metaData.putAll(src.metaData);

        latitude = src.latitude;
        longitude =  src.longitude;
        peripheral = src.peripheral;
        deviceRecord = src.deviceRecord;
        summary = src.summary;

        regionEnterTime = src.regionEnterTime;

        hasKdp = src.hasKdp;
        hasKop = src.hasKop;
        isKdp = src.isKdp;
        isKop = src.isKop;
        tetheringEnabled = src.tetheringEnabled;
        tetheringTimeout = src.tetheringTimeout;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the whole state as one JSON string, so the Parcel constructor must read exactly
        // one string to match.
        dest.writeString(toJsonObject().toString());
    }

    public TRDevice(Parcel in) {

        // Does not call the no-argument constructor, so isNew stays null if the string does not
        // parse as JSON.
        super();

        JSONObject jsonObject = JsonUtils.parseJsonOrNull(in.readString());

        if ( null != jsonObject ) {
            fillFromJson2(jsonObject);
        }

    }

    /**
     * Overwrites fields from the keys that toJsonObject writes: missing numbers become 0, missing
     * strings null and missing flags false, so a missing tethering_timeout yields 0 rather than
     * 120. The helpers take their arguments in different orders: optInt(json, default, key),
     * optLong(default, key, json) and optBoolean(key, json, default).
     */
    public final void fillFromJson2(JSONObject jsonObject) {

        serialNumber = JsonUtils.optString(jsonObject, "serialNumber", null);
        deviceName = JsonUtils.optString(jsonObject, "deviceName", null);
        deviceDescription = JsonUtils.optString(jsonObject, "deviceDescription", null);
        lastRssiValue = JsonUtils.optInt(jsonObject, 0, "lastRssiValue");
        averageRssiValue = JsonUtils.optInt(jsonObject, 0, "averageRssiValue");
        accessCategory = JsonUtils.optString(jsonObject, "accessCategory", null);
        accessCategoryDescription = JsonUtils.optString(jsonObject, "accessCategoryDescription", null);
        accessStartDate = JsonUtils.optLong(0L, "accessStartDate", jsonObject);
        accessEndDate = JsonUtils.optLong(0L, "accessEndDate", jsonObject);
        ownerName = JsonUtils.optString(jsonObject, "ownerName", null);
        lastUpdated = JsonUtils.optLong(0L, "lastUpdated", jsonObject);
        permissionId = JsonUtils.optLong(0L, "permissionId", jsonObject);
        permissionName = JsonUtils.optString(jsonObject, "permissionName", null);
        permissionDescription =  JsonUtils.optString(jsonObject, "permissionDescription", null);
        cardCategoryName = JsonUtils.optString(jsonObject, "cardCategoryName", null);
        cardCategoryDescription = JsonUtils.optString(jsonObject, "cardCategoryDescription", null);
        setId = JsonUtils.optString(jsonObject, "setId", null);
        latitude = JsonUtils.optDoubleOrNull(jsonObject, "latitude");
        longitude =  JsonUtils.optDoubleOrNull(jsonObject, "longitude");
        isNew = JsonUtils.optBoolean("isNew", jsonObject, false);
        brokerSystemCode = JsonUtils.optLong(0L, "brokerSystemCode", jsonObject);
        isWithinIntentRegion = JsonUtils.optBoolean("isWithinIntentRegion", jsonObject, false);
        didEnterIntentRegion = JsonUtils.optBoolean("didEnterIntentRegion", jsonObject, false);
        didExitIntentRegion = JsonUtils.optBoolean("didExitIntentRegion", jsonObject, false);

        hasKdp = JsonUtils.optBoolean("has_kdp", jsonObject, false);
        hasKop = JsonUtils.optBoolean("has_kop", jsonObject, false);
        isKdp = JsonUtils.optBoolean("is_kdp", jsonObject, false);
        isKop = JsonUtils.optBoolean("is_kop", jsonObject, false);
        tetheringEnabled = JsonUtils.optBoolean("tethering_enabled", jsonObject, false);
        tetheringTimeout = JsonUtils.optInt(jsonObject, 0, "tethering_timeout");

        // When hexToBytes returns null, deviceRecord keeps whatever it held, unlike peripheral and
        // summary, which are reset to null below.
        String cookie = JsonUtils.optString(jsonObject, "authCookie", null);
        byte[] cookieBytes = FixedWidth224Math.hexToBytes(cookie);
        if (cookieBytes != null) {
            deviceRecord = new CredentialRecord();
            int cookieType = JsonUtils.optInt(jsonObject, -1, "protobuf_cookie_type");
            // -1 marks a missing protobuf_cookie_type and leaves the new record's protobufType
            // unset.
            if (cookieType != -1) {
                deviceRecord.protobufType = cookieType;
            }
            deviceRecord.parseCredentialBlob(cookieBytes);
        }

        peripheral = null;
        JSONObject peripheralJson = (JSONObject) JsonUtils.optValue(JSONObject.class, jsonObject, "peripheral");
        if ( null != peripheralJson ) {
            peripheral = new AdvertPeripheral();
            peripheral.fillFromJson(peripheralJson);
        }

        summary = null;
        JSONObject summaryJson = (JSONObject) JsonUtils.optValue(JSONObject.class, jsonObject, "summary");
        if ( null != summaryJson ) {
            summary = new DeviceStatus();
            summary.fillFromJson(summaryJson);
        }

        JSONObject metaDataJson = JsonUtils.optJsonObject("metaData", jsonObject);
        Map map = null;
        if ( null != metaDataJson ) {
            // A failed conversion leaves map null, which ends with an empty metaData.
            try {
                map = jsonToMap(metaDataJson);
            }
            catch (Exception e) {}
        }

        // Cleared even when no metaData key is present, so earlier entries never survive a refill.
        metaData.clear();
        if ( null != map ) {
            metaData.putAll(map);
        }
    }

    /**
     * Returns null for a null map or when JSONObject cannot be built from it.
     */
    private JSONObject mapToJson(Map map) {
        if ( null == map ) {
            return null;
        }

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(map);
        }
        catch (Exception e) {
            jsonObject = null;
        }
        return jsonObject;
    }

    private Map jsonToMap(JSONObject jsonObject) {
        if ( null == jsonObject ) {
            return null;
        }

        Map map;
        try {
            // LinkedHashMap keeps the keys in the order the JSON iterator gave them.
            map = new LinkedHashMap();
            Iterator iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                // Keys for which optString gives null are left out of the map.
                String value = JsonUtils.optString(jsonObject, key, null);
                if ( null != value ) {
                    map.put(key, value);
                }
            }
        }
        catch (Exception e) {
            // Any failure discards the partial map and returns null.
            map = null;
        }
        return map;
    }

    /**
     * Reads the nested device object and returns null when optValue finds no device object.
     */
    public static TRDevice parseDevice(JSONObject jsonObject) {

        JSONObject deviceJson = (JSONObject) JsonUtils.optValue(JSONObject.class, jsonObject, "device".toString());
        TRDevice deviceObj = null;
        if (deviceJson != null) {
            deviceObj = new TRDevice();
            deviceObj.fillFromJson2(deviceJson);
        }
        return deviceObj;
    }

    /**
     * The trailing numbers match each constant's ordinal, so inserting or reordering constants
     * changes them.
     */
    public enum TRDeviceConnectionState {
        Disconnected,           // 0
        Connecting,             // 1
        Connected,              // 2
        Authenticating,         // 3
        Authenticated,          // 4
        AuthenticatingOther,    // 5
        AuthenticatedOther,     // 6
        Disconnecting,          // 7
        Tethered,               // 8
    };

}
