/*
 * Models one beacon sighting as a row of the tr_beacon table and as a JSON export.
 * columnDefinitions builds the ordered map from column name to type for a schema version, and
 * getColumnNames and getColumnTypes always derive their arrays from the version 2 map.
 * readFromCursor fills the fields from one query row, and toContentValues turns them back into
 * column values for a write. getWhereClause and getWhereArgs address a single row by rowId.
 * toJsonObject exports a subset of the fields under its own key names, formatting the timestamp,
 * system code and event data through FixedWidth224Math.
 */
package com.brivono.fs.trframework;

import android.content.ContentValues;

import java.util.LinkedHashMap;

import net.sqlcipher.Cursor;

import org.json.JSONObject;

public final class BeaconRecord implements DatabaseRecord, JsonSerializable {
    /**
     * Raw beacon bytes, kept as a BLOB column and left out of the JSON export.
     */
    public byte[] beaconData;
    public String capabilityBits;
    public Integer capabilityFlags;
    public Integer capabilitiesReferenceId;
    public String frameworkVersion;
    public Boolean iBeaconEnabled;
    public Boolean isBackground;
    public Boolean isFullBeacon;
    public Boolean isPhoneLocked;
    public String mac;
    public Boolean oneWayRmsEnabled;
    public Boolean oneWayRmsEncryptionEnabled;
    public Boolean oplEnabled;
    public String osPlatform;
    public String osVersion;
    public Integer productCode;
    /**
     * Set only by readFromCursor from the id column. toContentValues never writes it, so a new
     * row's id comes from the AUTOINCREMENT column. getWhereArgs needs it to be set.
     */
    public Long rowId;
    public Integer rssi;
    public Long serialNumber;
    public String scanId;
    /**
     * Stored as INTEGER(8) but exported under SystemCode as short hex from toShortHex rather than
     * as a number.
     */
    public Long systemCode;
    public Integer batteryCapacity;
    public Integer eventCounter;
    public byte[] eventData;
    public Boolean doorUnlocked;
    public Boolean doorOpen;
    public Boolean deadbolt;
    public Boolean rtcReset;
    public Boolean supportsMode4;
    public Boolean supportsMode6;
    public Boolean supportsMode7;
    public Boolean supportsMode8;
    public Boolean twoWayRmsEnabled;
    /**
     * Stored as INTEGER(8) and exported under LastUpdate after passing through formatUtcTimestamp.
     */
    public Long timestamp;

    public BeaconRecord() {
    }

    /**
     * The int argument is ignored, so this builds the same all-null record as the no-argument
     * constructor.
     */
    public BeaconRecord(int i) {
    }

    /**
     * Versions are cumulative: version 1 columns are added first and version 2 columns are
     * appended after them. The LinkedHashMap keeps that insertion order, so name and type arrays
     * taken from the same map line up by index. Version 1 yields 21 columns, version 2 yields 34,
     * and any value below 1 yields an empty map.
     */
    public static LinkedHashMap columnDefinitions(int schemaVersion) {
        LinkedHashMap<String, String> columns = new LinkedHashMap<>();
        if (schemaVersion >= 1) {
            columns.put("id", "INTEGER PRIMARY KEY AUTOINCREMENT");
            columns.put("scan_id", "TEXT");
            columns.put("mac", "TEXT");
            columns.put("rssi", "INTEGER(4)");
            columns.put("beacon_data", "BLOB");
            columns.put("serial_number", "INTEGER(8)");
            columns.put("system_code", "INTEGER(8)");
            columns.put("is_full_beacon", "INTEGER(4)");
            columns.put("timestamp", "INTEGER(8)");
            columns.put("is_background", "INTEGER(4)");
            columns.put("is_phone_locked", "INTEGER(4)");
            columns.put("framework_version", "TEXT");
            columns.put("os_version", "TEXT");
            columns.put("os_platform", "TEXT");
            columns.put("battery_capacity", "INTEGER(4)");
            columns.put("event_counter", "INTEGER(4)");
            columns.put("event_data", "BLOB");
            columns.put("door_unlocked", "INTEGER(4)");
            columns.put("door_open", "INTEGER(4)");
            columns.put("deadbolt", "INTEGER(4)");
            columns.put("rtc_reset", "INTEGER(4)");
        }
        if (schemaVersion >= 2) {
            // Version 2 adds the capability columns. readFromCursor reads them through
            // CursorReader helpers instead of by direct column index.
            columns.put("capabilities_reference_id", "INTEGER(4)");
            columns.put("capability_bits", "TEXT");
            columns.put("capability_flags", "INTEGER(4)");
            columns.put("i_beacon_enabled", "INTEGER(4)");
            columns.put("one_way_rms_enabled", "INTEGER(4)");
            columns.put("one_way_rms_encryption_enabled", "INTEGER(4)");
            columns.put("opl_enabled", "INTEGER(4)");
            columns.put("product_code", "INTEGER(4)");
            columns.put("supports_mode_4", "INTEGER(4)");
            columns.put("supports_mode_6", "INTEGER(4)");
            columns.put("supports_mode_7", "INTEGER(4)");
            columns.put("supports_mode_8", "INTEGER(4)");
            columns.put("two_way_rms_enabled", "INTEGER(4)");
        }
        return columns;
    }

    @Override
    public final void readFromCursor(Cursor cursor) {
        // rtcReset starts true and is cleared unless the stored value is exactly 1. This gives the
        // same result as the == 1 tests used for the other flags.
        boolean isRtcReset = true;
        // Version 1 columns are read by direct index, so the cursor must include each of them.
        // Every boolean column here is true only when its stored integer is exactly 1, so 0, 2 or
        // any other value reads as false.
        this.rowId = cursor.getLong(cursor.getColumnIndex("id"));
        this.scanId = cursor.getString(cursor.getColumnIndex("scan_id"));
        this.mac = cursor.getString(cursor.getColumnIndex("mac"));
        this.rssi = cursor.getInt(cursor.getColumnIndex("rssi"));
        this.beaconData = cursor.getBlob(cursor.getColumnIndex("beacon_data"));
        this.serialNumber = cursor.getLong(cursor.getColumnIndex("serial_number"));
        this.systemCode = cursor.getLong(cursor.getColumnIndex("system_code"));
        this.isFullBeacon = cursor.getInt(cursor.getColumnIndex("is_full_beacon")) == 1;
        this.timestamp = cursor.getLong(cursor.getColumnIndex("timestamp"));
        this.isBackground = cursor.getInt(cursor.getColumnIndex("is_background")) == 1;
        this.isPhoneLocked = cursor.getInt(cursor.getColumnIndex("is_phone_locked")) == 1;
        this.frameworkVersion = cursor.getString(cursor.getColumnIndex("framework_version"));
        this.osVersion = cursor.getString(cursor.getColumnIndex("os_version"));
        this.osPlatform = cursor.getString(cursor.getColumnIndex("os_platform"));
        this.batteryCapacity = cursor.getInt(cursor.getColumnIndex("battery_capacity"));
        this.eventCounter = cursor.getInt(cursor.getColumnIndex("event_counter"));
        this.eventData = cursor.getBlob(cursor.getColumnIndex("event_data"));
        this.doorUnlocked = cursor.getInt(cursor.getColumnIndex("door_unlocked")) == 1;
        this.doorOpen = cursor.getInt(cursor.getColumnIndex("door_open")) == 1;
        this.deadbolt = cursor.getInt(cursor.getColumnIndex("deadbolt")) == 1;
        if (cursor.getInt(cursor.getColumnIndex("rtc_reset")) != 1) {
            isRtcReset = false;
        }
        this.rtcReset = isRtcReset;
        // These fields are object types, so when a helper returns null the field stays null
        // instead of defaulting to 0 or false.
        this.capabilitiesReferenceId = CursorReader.getIntegerOrNull(cursor, "capabilities_reference_id");
        this.capabilityBits = CursorReader.getStringOrNull(cursor, "capability_bits");
        this.capabilityFlags = CursorReader.getIntegerOrNull(cursor, "capability_flags");
        this.iBeaconEnabled = CursorReader.getBooleanOrNull(cursor, "i_beacon_enabled");
        this.oneWayRmsEnabled = CursorReader.getBooleanOrNull(cursor, "one_way_rms_enabled");
        this.oneWayRmsEncryptionEnabled = CursorReader.getBooleanOrNull(cursor, "one_way_rms_encryption_enabled");
        this.oplEnabled = CursorReader.getBooleanOrNull(cursor, "opl_enabled");
        this.productCode = CursorReader.getIntegerOrNull(cursor, "product_code");
        this.supportsMode4 = CursorReader.getBooleanOrNull(cursor, "supports_mode_4");
        this.supportsMode6 = CursorReader.getBooleanOrNull(cursor, "supports_mode_6");
        this.supportsMode7 = CursorReader.getBooleanOrNull(cursor, "supports_mode_7");
        this.supportsMode8 = CursorReader.getBooleanOrNull(cursor, "supports_mode_8");
        this.twoWayRmsEnabled = CursorReader.getBooleanOrNull(cursor, "two_way_rms_enabled");
    }

    @Override
    public final String getTableName() {
        return "tr_beacon";
    }

    @Override
    public final String[] getColumnTypes() {
        // Always uses schema version 2, so names and types cover all 34 columns, including id.
        return ColumnUtils.columnTypes(columnDefinitions(2));
    }

    @Override
    public final String[] getColumnNames() {
        return ColumnUtils.columnNames(columnDefinitions(2));
    }

    @Override
    public final String getGroupBy() {
        // Returns null, so no grouping column is given for this table.
        return null;
    }

    @Override
    public final JSONObject toJsonObject() {
        JSONObject json = new JSONObject();
        JsonUtils.putValue(json, "SerialNumber", this.serialNumber);
        JsonUtils.putValue(json, "RSSI", this.rssi);
        JsonUtils.putValue(json, "MACAddress", this.mac);
        JsonUtils.putValue(json, "LastUpdate", FixedWidth224Math.formatUtcTimestamp(this.timestamp));
        JsonUtils.putValue(json, "SystemCode", FixedWidth224Math.toShortHex(this.systemCode));
        JsonUtils.putValue(json, "BatteryCapacity", this.batteryCapacity);
        JsonUtils.putValue(json, "EventCounter", this.eventCounter);
        JsonUtils.putValue(json, "EventData", FixedWidth224Math.toHex(this.eventData));
        JsonUtils.putValue(json, "DoorUnlocked", this.doorUnlocked);
        JsonUtils.putValue(json, "DoorOpen", this.doorOpen);
        JsonUtils.putValue(json, "Deadbolt", this.deadbolt);
        JsonUtils.putValue(json, "RTCResetRequired", this.rtcReset);
        JsonUtils.putValue(json, "ScanID", this.scanId);
        JsonUtils.putValue(json, "IsFullBeacon", this.isFullBeacon);
        JsonUtils.putValue(json, "IsAppBackgrounded", this.isBackground);
        JsonUtils.putValue(json, "IsPhoneLocked", this.isPhoneLocked);
        JsonUtils.putValue(json, "FrameworkVersion", this.frameworkVersion);
        JsonUtils.putValue(json, "OSVersion", this.osVersion);
        JsonUtils.putValue(json, "Platform", this.osPlatform);
        return json;
    }

    @Override
    public final ContentValues toContentValues() {
        // The id column is never put, so these values never change a row's key.
        ContentValues cv = new ContentValues();
        ContentValuesHelper.putNullableString("mac", this.mac, cv);
        ContentValuesHelper.putNullableString("scan_id", this.scanId, cv);
        ContentValuesHelper.putInteger(cv, "rssi", this.rssi);
        ContentValuesHelper.putBytes(cv, "beacon_data", this.beaconData);
        ContentValuesHelper.putLong(cv, "serial_number", this.serialNumber);
        ContentValuesHelper.putLong(cv, "system_code", this.systemCode);
        // The three app-state flags are collapsed to integers here: null or FALSE gives 0 and TRUE
        // gives 1. The later Boolean fields go through putBoolean instead.
        Boolean bool = this.isFullBeacon;
        ContentValuesHelper.putInteger(cv, "is_full_beacon", Integer.valueOf((bool == null || !bool.booleanValue()) ? 0 : 1));
        ContentValuesHelper.putLong(cv, "timestamp", this.timestamp);
        Boolean bool2 = this.isBackground;
        ContentValuesHelper.putInteger(cv, "is_background", Integer.valueOf((bool2 == null || !bool2.booleanValue()) ? 0 : 1));
        Boolean bool3 = this.isPhoneLocked;
        ContentValuesHelper.putInteger(cv, "is_phone_locked", Integer.valueOf((bool3 == null || !bool3.booleanValue()) ? 0 : 1));
        ContentValuesHelper.putNullableString("framework_version", this.frameworkVersion, cv);
        ContentValuesHelper.putNullableString("os_version", this.osVersion, cv);
        ContentValuesHelper.putNullableString("os_platform", this.osPlatform, cv);
        ContentValuesHelper.putInteger(cv, "battery_capacity", this.batteryCapacity);
        ContentValuesHelper.putInteger(cv, "event_counter", this.eventCounter);
        ContentValuesHelper.putBytes(cv, "event_data", this.eventData);
        ContentValuesHelper.putBoolean(cv, "door_unlocked", this.doorUnlocked);
        ContentValuesHelper.putBoolean(cv, "door_open", this.doorOpen);
        ContentValuesHelper.putBoolean(cv, "deadbolt", this.deadbolt);
        ContentValuesHelper.putBoolean(cv, "rtc_reset", this.rtcReset);
        ContentValuesHelper.putInteger(cv, "capabilities_reference_id", this.capabilitiesReferenceId);
        ContentValuesHelper.putNullableString("capability_bits", this.capabilityBits, cv);
        ContentValuesHelper.putInteger(cv, "capability_flags", this.capabilityFlags);
        ContentValuesHelper.putBoolean(cv, "i_beacon_enabled", this.iBeaconEnabled);
        ContentValuesHelper.putBoolean(cv, "one_way_rms_enabled", this.oneWayRmsEnabled);
        ContentValuesHelper.putBoolean(cv, "one_way_rms_encryption_enabled", this.oneWayRmsEncryptionEnabled);
        ContentValuesHelper.putBoolean(cv, "opl_enabled", this.oplEnabled);
        ContentValuesHelper.putInteger(cv, "product_code", this.productCode);
        ContentValuesHelper.putBoolean(cv, "supports_mode_4", this.supportsMode4);
        ContentValuesHelper.putBoolean(cv, "supports_mode_6", this.supportsMode6);
        ContentValuesHelper.putBoolean(cv, "supports_mode_7", this.supportsMode7);
        ContentValuesHelper.putBoolean(cv, "supports_mode_8", this.supportsMode8);
        ContentValuesHelper.putBoolean(cv, "two_way_rms_enabled", this.twoWayRmsEnabled);
        return cv;
    }

    @Override
    public final String getWhereClause() {
        // Binds only the row id, so rowId must be set, as readFromCursor does, before these values
        // are used to target a row.
        return "id = ?";
    }

    @Override
    public final String[] getWhereArgs() {
        return new String[]{String.valueOf(this.rowId)};
    }
}
