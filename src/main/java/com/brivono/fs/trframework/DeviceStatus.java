/*
 * Mutable per-device state whose Parcelable form is a single JSON string: writeToParcel stores
 * toJsonObject() and the Parcel constructor parses it back through fillFromJson. Only the fields
 * named in those two methods survive the round trip, with rawBatteryStatus carried as hex and
 * metrics as a nested object. uuid, the connection objects, the lists and byte buffers such as
 * payload are not written. createMetrics must run before release, which ends the SessionStats
 * session.
 */
package com.brivono.fs.trframework;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONObject;

public final class DeviceStatus implements Parcelable, JsonSerializable {
    public static final Creator<DeviceStatus> CREATOR = new Creator<DeviceStatus>() {
        @Override
        public final DeviceStatus createFromParcel(Parcel parcel) {
            return new DeviceStatus(parcel);
        }

        @Override
        public final DeviceStatus[] newArray(int i) {
            return new DeviceStatus[i];
        }
    };
    public double adjustedTicks;
    public PeripheralError advertRecord;
    public PeripheralError configRecord;
    public String uuid;
    /**
     * This skips the random uuid set by the no-argument constructor, so a parcelled copy has a
     * null uuid. Unreadable or absent JSON leaves every field at its declared default.
     */
    public DeviceStatus(Parcel parcel) {
        JSONObject parseJsonOrNull = JsonUtils.parseJsonOrNull(parcel.readString());
        if (parseJsonOrNull != null) {
            fillFromJson(parseJsonOrNull);
        }
    }

    public DeviceStatus() {
        this.uuid = UUID.randomUUID().toString().toUpperCase();
    }

    /**
     * This replaces any existing SessionStats with a fresh one and starts its sessionTime; release
     * depends on it having run.
     */
    public final void createMetrics() {
        this.metrics = new SessionStats();
        this.metrics.sessionTime.markStart(true);
    }

    /**
     * Requires metrics and connectionInfo to be set, since completeSession or either getClass call
     * throws NullPointerException on a null field.
     */
    public final void release() {
        this.metrics.completeSession();
        this.connectionInfo.getClass();
        this.metrics.getClass();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(toJsonObject().toString());
    }

    @Override
    public final void fillFromJson(JSONObject jSONObject) {
        // Key names must match those written by toJsonObject exactly, including the lower-case
        // "keytime" for keyTime.
        this.keyTime = JsonUtils.optLong(0, "keytime", jSONObject);
        this.adjustedTicks = JsonUtils.optDouble(jSONObject, "adjustedTicks");
        this.brokerReferenceTime = JsonUtils.optLong(0, "brokerReferenceTime", jSONObject);
        this.brokerTime = JsonUtils.optLong(0, "brokerTime", jSONObject);
        this.mtu = JsonUtils.optInt(jSONObject, 0, "mtu");
        this.exitCode = JsonUtils.optInt(jSONObject, 0, "exitCode");
        this.lastCommand = JsonUtils.optInt(jSONObject, 0, "lastCommand");
        this.connectionMode = JsonUtils.optInt(jSONObject, 0, "connectionMode");
        // Short fields travel as ints in JSON and are narrowed back with a cast, which keeps only
        // the low 16 bits.
        this.firmwareVersion = (short) JsonUtils.optInt(jSONObject, 0, "firmwareVersion");
        this.familyCode = (short) JsonUtils.optInt(jSONObject, 0, "familyCode");
        this.productCode = (short) JsonUtils.optInt(jSONObject, 0, "productCode");
        String optString = JsonUtils.optString(jSONObject, "rawBatteryStatus", (String) null);
        // An absent rawBatteryStatus key leaves the current bytes in place rather than clearing
        // them.
        if (optString != null) {
            this.rawBatteryStatus = FixedWidth224Math.hexToBytes(optString);
        }
        // Unlike rawBatteryStatus, metrics is cleared first, so a JSON object without "metrics"
        // never keeps stats from an earlier fill.
        this.metrics = null;
        JSONObject jSONObject2 = (JSONObject) JsonUtils.optValue(JSONObject.class, jSONObject, "metrics");
        if (jSONObject2 != null) {
            this.metrics = new SessionStats();
            this.metrics.fillFromJson(jSONObject2);
        }
    }

    @Override
    public final JSONObject toJsonObject() {
        JSONObject jSONObject = new JSONObject();
        JsonUtils.putValue(jSONObject, "keytime", Long.valueOf(this.keyTime));
        JsonUtils.putValue(jSONObject, "adjustedTicks", Double.valueOf(this.adjustedTicks));
        JsonUtils.putValue(jSONObject, "brokerReferenceTime", Long.valueOf(this.brokerReferenceTime));
        JsonUtils.putValue(jSONObject, "brokerTime", Long.valueOf(this.brokerTime));
        // metrics is written only when present, which matches fillFromJson resetting it to null
        // when the key is missing.
        if (this.metrics != null) {
            JsonUtils.putValue(jSONObject, "metrics", this.metrics.toJsonObject());
        }
        JsonUtils.putValue(jSONObject, "mtu", Integer.valueOf(this.mtu));
        JsonUtils.putValue(jSONObject, "exitCode", Integer.valueOf(this.exitCode));
        JsonUtils.putValue(jSONObject, "lastCommand", Integer.valueOf(this.lastCommand));
        JsonUtils.putValue(jSONObject, "connectionMode", Integer.valueOf(this.connectionMode));
        JsonUtils.putValue(jSONObject, "firmwareVersion", Short.valueOf(this.firmwareVersion));
        JsonUtils.putValue(jSONObject, "familyCode", Short.valueOf(this.familyCode));
        JsonUtils.putValue(jSONObject, "productCode", Short.valueOf(this.productCode));
        JsonUtils.putValue(jSONObject, "rawBatteryStatus", FixedWidth224Math.toHex(this.rawBatteryStatus));
        return jSONObject;
    }

    public BrokerActionType state = BrokerActionType.None;
    public short familyCode;
    public int mtu;
    public Long startTime;
    public long keyTime;
    public long brokerReferenceTime;
    public long brokerTime;
    public ArrayList eventList;
    public final ArrayList items = new ArrayList<>();
    public ArrayList pending;
    public byte[] payload;
    public DKTracking tracking;
    public ConnectionParams monitor;
    public short firmwareVersion = 0;
    public int connectionMode;
    public int exitCode;
    public byte[] rawBatteryStatus;
    public int lastCommand;
    public short productCode = 0;
    public TRError error;
    public SessionStats metrics;
    public AdvertPeripheral connectionInfo;
    public PeripheralError keyRecord;
    public byte[] batteryStatusBytes;
    public long lastSeen;
    public long lastTick;
    public PeripheralError statusRecord;
    public int sequence;
    public Long deviceSerial;
    public Long deviceSystemCode;
    public Long activityTimestamp;
    public long brokerTimeAdjustment;
    public String logTag;
    public byte[] beaconMfgData;
    public Integer rssi;
    public Long permissionId;
    public final ArrayList<HashMap<String, Object>> retryErrors = new ArrayList<>();
    public GattManager activeConnection;
}
