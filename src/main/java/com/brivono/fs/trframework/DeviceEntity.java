/*
 * Holds one device record and moves it between three forms: a SQLCipher cursor row read by
 * readFromCursor, ContentValues built by toContentValues for writes, and a JSONObject from
 * toJsonObject. The table schema comes from columnsForVersion, and the record methods always
 * describe the version-2 layout, so all 33 columns are named, typed, written and read. Rows are
 * addressed by id through getWhereClause and getWhereArgs, which work as a pair. The JSON form
 * covers only the version-1 fields other than id, and fields left null are left out of it.
 */
package com.brivono.fs.trframework;

import android.content.ContentValues;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;

import net.sqlcipher.Cursor;

import org.json.JSONObject;

/**
 * Fields are public and boxed so that null can stand for an absent value in every form; nothing in
 * this class checks their ranges or contents.
 */
public final class DeviceEntity implements DatabaseRecord, JsonSerializable {

    /**
     * Builds the column-name to SQL-type map for a schema version. Versions add up: version 1
     * gives 19 columns, version 2 gives those 19 plus 14 more (33), and any version below 1 gives
     * an empty map. The LinkedHashMap keeps put order, so older columns always come first and a
     * later version only appends; editing an earlier block changes the layout reported for every
     * later version too.
     */
    public static LinkedHashMap columnsForVersion(int version) {

        final LinkedHashMap columns = new LinkedHashMap();

        if (version >= 1) {

            // add columns that were implemented in version 1

            columns.put("id", "INTEGER PRIMARY KEY AUTOINCREMENT");
            columns.put("owner_id", "INTEGER(8)");
            columns.put("serial_number", "INTEGER(8)");
            columns.put("system_code", "INTEGER(8)");
            columns.put("device_name_id", "INTEGER(8)");
            columns.put("beacon_period_ms", "INTEGER(4)");
            columns.put("beacon_tx_power", "INTEGER(4)");
            columns.put("replacement_reason", "TEXT");
            columns.put("firmware_set_version", "TEXT");
            columns.put("field_list", "TEXT");
            columns.put("event_data_enabled", "TEXT");
            // Boolean fields such as ibeacon_enabled are stored as integer columns and turned back
            // into Boolean by CursorReader.getBooleanOrNull in readFromCursor.
            columns.put("ibeacon_enabled", "INTEGER(1)");
            columns.put("ibeacon_uuid", "TEXT");
            columns.put("ibeacon_major", "INTEGER(4)");
            columns.put("ibeacon_minor", "INTEGER(4)");
            columns.put("ibeacon_power", "INTEGER(4)");
            columns.put("ibeacon_mac", "TEXT");
            columns.put("mac_address", "TEXT");
            columns.put("upi", "INTEGER(8)");
        }

        if (version >= 2) {

            // add columns that were implemented in version 2

            columns.put("access_code", "TEXT");
            columns.put("access_code_required", "INTEGER(4)");
            // battery_status is the only BLOB column; it holds the raw batteryStatus bytes and is
            // read back with getBlobOrNull.
            columns.put("battery_status", "BLOB");
            columns.put("burst_mode_duration", "INTEGER(4)");
            columns.put("burst_mode_rate", "INTEGER(4)");
            columns.put("burst_mode_tx_power", "INTEGER(4)");
            columns.put("family_code", "INTEGER(4)");
            columns.put("product_code", "INTEGER(4)");
            columns.put("low_power_rate", "INTEGER(4)");
            columns.put("low_power_mode_tx_power", "INTEGER(4)");
            columns.put("module_code", "TEXT");
            columns.put("normal_mode_rate", "INTEGER(4)");
            columns.put("normal_mode_tx_power", "INTEGER(4)");
            columns.put("timed_access_enabled", "INTEGER(4)");
        }

        return columns;
    }

    /**
     * Matches the AUTOINCREMENT primary key; toContentValues writes it like any other field, and
     * it is the only value getWhereArgs binds.
     */
    public Long id;
    public Long ownerId;
    public Long serialNumber;
    /**
     * Stored as a plain integer column but shown as hexadecimal both in the JSON form and in
     * toString.
     */
    public Long systemCode;
    public Long deviceNameId;
    public Integer beaconPeriodMs;
    public Integer beaconTxPower;
    public String replacementReason;
    public String firmwareSetVersion;
    public String fieldList;
    public String eventDataEnabled;
    public Boolean ibeaconEnabled;
    public String ibeaconUuid;
    public Integer ibeaconMajor;
    public Integer ibeaconMinor;
    /**
     * A Byte, unlike the other numeric fields; readFromCursor fills it through a dedicated
     * CursorReader.getIbeaconPower call instead of a by-name getter.
     */
    public Byte ibeaconPower;
    public String ibeaconMac;
    public String macAddress;
    public Long upi;
    public String accessCode;
    public Boolean accessCodeRequired;
    public byte[] batteryStatus;
    public Integer burstModeDuration;
    public Integer burstModeRate;
    public Integer burstModeTxPower;
    public Integer familyCode;
    public Integer productCode;
    public Integer lowPowerRate;
    public Integer lowPowerModeTxPower;
    public String moduleCode;
    public Integer normalModeRate;
    public Integer normalModeTxPower;
    public Boolean timedAccessEnabled;

    /**
     * Final and created empty with each instance, so callers add to this list rather than replace
     * it.
     */
    public final ArrayList<TimedAccessRecord> children;

    public DeviceEntity() {
        children = new ArrayList<>();
    }

    /**
     * Builds the JSON form with JsonUtils.putValue, which skips null values, so a null field
     * produces no key rather than a JSON null. Keys are JSON names, not column names:
     * firmwareSetVersion goes out as "Version" and beaconTxPower as
     * "BeaconTransmitPowerPercentage".
     */
    @Override
    public final JSONObject toJsonObject() {

        final JSONObject obj = new JSONObject();

        JsonUtils.putValue(obj, "OwnerID", ownerId);
        JsonUtils.putValue(obj, "SerialNumber", serialNumber);
        // The null check keeps a missing systemCode out of the JSON instead of formatting it. The
        // value is written as at least eight uppercase hex digits, zero-padded: 305419896 gives
        // "12345678" and 255 gives "000000FF".
        if (systemCode != null) {
            JsonUtils.putValue(obj, "SystemCode", String.format(Locale.US, "%08X", systemCode));
        }
        JsonUtils.putValue(obj, "DeviceName_ID", deviceNameId);
        JsonUtils.putValue(obj, "BeaconPeriodMs", beaconPeriodMs);
        JsonUtils.putValue(obj, "BeaconTransmitPowerPercentage", beaconTxPower);
        JsonUtils.putValue(obj, "ReplacementReason", replacementReason);
        JsonUtils.putValue(obj, "Version", firmwareSetVersion);
        JsonUtils.putValue(obj, "FieldList", fieldList);
        JsonUtils.putValue(obj, "EventDataEnabled", eventDataEnabled);
        JsonUtils.putValue(obj, "iBeaconEnabled", ibeaconEnabled);
        JsonUtils.putValue(obj, "iBeaconUUID", ibeaconUuid);
        // Major and minor go out as whatever StringHelper.formatHex4 returns for them, not as the
        // raw integers.
        JsonUtils.putValue(obj, "iBeaconMajorVer", StringHelper.formatHex4(ibeaconMajor));
        JsonUtils.putValue(obj, "iBeaconMinorVer", StringHelper.formatHex4(ibeaconMinor));
        JsonUtils.putValue(obj, "iBeaconPower", ibeaconPower);
        JsonUtils.putValue(obj, "iBeaconMac", ibeaconMac);
        JsonUtils.putValue(obj, "MACAddress", macAddress);
        JsonUtils.putValue(obj, "UPI", upi);

        return obj;
    }

    /**
     * Shows only id, serialNumber and systemCode, with systemCode in unpadded uppercase hex; a
     * null value prints as "null". If formatting throws, it falls back to Object.toString.
     */
    @Override
    public final String toString() {
        try {
            return String.format(Locale.US,
                    "id: %d, serialNumber: %d, systemCode: %X",
                    id,
                    serialNumber,
                    systemCode);
        } catch (Exception ignore) {

        }
        return super.toString();
    }

    @Override
    public final String getTableName() {
        return "tr_device_entity";
    }

    /**
     * Always the version-2 list in columnsForVersion order, so it covers every column that
     * toContentValues writes and readFromCursor reads.
     */
    @Override
    public final String[] getColumnNames() {
        return ColumnUtils.columnNames(columnsForVersion(2));
    }

    @Override
    public final String getOrderBy() {
        // Returning null imposes no ORDER BY, so row order is left to the database.
        return null;
    }

    /**
     * The single placeholder is bound from getWhereArgs, so the clause and its arguments must
     * change together.
     */
    @Override
    public final String getWhereClause() {
        return "id = ?";
    }

    @Override
    public final String[] getWhereArgs() {
        // String.valueOf on a null id yields the text "null", and that text is what gets bound.
        return new String[]{String.valueOf(id)};
    }

    @Override
    public final String[] getColumnTypes() {
        return ColumnUtils.columnTypes(columnsForVersion(2));
    }

    /**
     * Puts all 33 columns, including id, under the same names that columnsForVersion(2) defines; a
     * key spelled differently here would not match any column of the table.
     */
    @Override
    public final ContentValues toContentValues() {

        final ContentValues values = new ContentValues();

        ContentValuesHelper.putValue(values, "id", (Serializable) id);
        ContentValuesHelper.putValue(values, "owner_id", (Serializable) ownerId);
        ContentValuesHelper.putValue(values, "serial_number", (Serializable) serialNumber);
        ContentValuesHelper.putValue(values, "system_code", (Serializable) systemCode);
        ContentValuesHelper.putValue(values, "device_name_id", (Serializable) deviceNameId);
        ContentValuesHelper.putValue(values, "beacon_period_ms", (Serializable) beaconPeriodMs);
        ContentValuesHelper.putValue(values, "beacon_tx_power", (Serializable) beaconTxPower);
        ContentValuesHelper.putValue(values, "replacement_reason", replacementReason);
        ContentValuesHelper.putValue(values, "firmware_set_version", firmwareSetVersion);
        ContentValuesHelper.putValue(values, "field_list", fieldList);
        ContentValuesHelper.putValue(values, "event_data_enabled", eventDataEnabled);
        ContentValuesHelper.putValue(values, "ibeacon_enabled", (Serializable) ibeaconEnabled);
        ContentValuesHelper.putValue(values, "ibeacon_uuid", ibeaconUuid);
        ContentValuesHelper.putValue(values, "ibeacon_major", (Serializable) ibeaconMajor);
        ContentValuesHelper.putValue(values, "ibeacon_minor", (Serializable) ibeaconMinor);
        ContentValuesHelper.putValue(values, "ibeacon_power", ibeaconPower);
        ContentValuesHelper.putValue(values, "ibeacon_mac", ibeaconMac);
        ContentValuesHelper.putValue(values, "mac_address", macAddress);
        ContentValuesHelper.putValue(values, "upi", (Serializable) upi);
        ContentValuesHelper.putValue(values, "access_code", accessCode);
        ContentValuesHelper.putValue(values, "access_code_required", (Serializable) accessCodeRequired);
        ContentValuesHelper.putValue(values, "battery_status", (Serializable) batteryStatus);
        ContentValuesHelper.putValue(values, "burst_mode_duration", (Serializable) burstModeDuration);
        ContentValuesHelper.putValue(values, "burst_mode_rate", (Serializable) burstModeRate);
        ContentValuesHelper.putValue(values, "burst_mode_tx_power", (Serializable) burstModeTxPower);
        ContentValuesHelper.putValue(values, "family_code", (Serializable) familyCode);
        ContentValuesHelper.putValue(values, "product_code", (Serializable) productCode);
        ContentValuesHelper.putValue(values, "low_power_rate", (Serializable) lowPowerRate);
        ContentValuesHelper.putValue(values, "low_power_mode_tx_power", (Serializable) lowPowerModeTxPower);
        ContentValuesHelper.putValue(values, "module_code", moduleCode);
        ContentValuesHelper.putValue(values, "normal_mode_rate", (Serializable) normalModeRate);
        ContentValuesHelper.putValue(values, "normal_mode_tx_power", (Serializable) normalModeTxPower);
        ContentValuesHelper.putValue(values, "timed_access_enabled", (Serializable) timedAccessEnabled);

        return values;
    }

    /**
     * Overwrites every column-backed field from the cursor's current row, so the cursor must
     * already be positioned on a row. No value from earlier use of this object survives, except
     * the children list, which is left as it is.
     */
    @Override
    public final void readFromCursor(Cursor cursor) {
        id = CursorReader.getLongOrNull(cursor, "id");
        ownerId = CursorReader.getLongOrNull(cursor, "owner_id");
        serialNumber = CursorReader.getLongOrNull(cursor, "serial_number");
        systemCode = CursorReader.getLongOrNull(cursor, "system_code");
        deviceNameId = CursorReader.getLongOrNull(cursor, "device_name_id");
        beaconPeriodMs = CursorReader.getIntegerOrNull(cursor, "beacon_period_ms");
        beaconTxPower = CursorReader.getIntegerOrNull(cursor, "beacon_tx_power");
        replacementReason = CursorReader.getStringOrNull(cursor, "replacement_reason");
        firmwareSetVersion = CursorReader.getStringOrNull(cursor, "firmware_set_version");
        fieldList = CursorReader.getStringOrNull(cursor, "field_list");
        eventDataEnabled = CursorReader.getStringOrNull(cursor, "event_data_enabled");
        ibeaconEnabled = CursorReader.getBooleanOrNull(cursor, "ibeacon_enabled");
        ibeaconUuid = CursorReader.getStringOrNull(cursor, "ibeacon_uuid");
        ibeaconMajor = CursorReader.getIntegerOrNull(cursor, "ibeacon_major");
        ibeaconMinor = CursorReader.getIntegerOrNull(cursor, "ibeacon_minor");
        // This is the only field not read by column name; getIbeaconPower takes just the cursor
        // and yields a Byte.
        ibeaconPower = CursorReader.getIbeaconPower(cursor);
        ibeaconMac = CursorReader.getStringOrNull(cursor, "ibeacon_mac");
        macAddress = CursorReader.getStringOrNull(cursor, "mac_address");
        upi = CursorReader.getLongOrNull(cursor, "upi");
        accessCode = CursorReader.getStringOrNull(cursor, "access_code");
        accessCodeRequired = CursorReader.getBooleanOrNull(cursor, "access_code_required");
        batteryStatus = CursorReader.getBlobOrNull(cursor, "battery_status");
        burstModeDuration = CursorReader.getIntegerOrNull(cursor, "burst_mode_duration");
        burstModeRate = CursorReader.getIntegerOrNull(cursor, "burst_mode_rate");
        burstModeTxPower = CursorReader.getIntegerOrNull(cursor, "burst_mode_tx_power");
        familyCode = CursorReader.getIntegerOrNull(cursor, "family_code");
        productCode = CursorReader.getIntegerOrNull(cursor, "product_code");
        lowPowerRate = CursorReader.getIntegerOrNull(cursor, "low_power_rate");
        lowPowerModeTxPower = CursorReader.getIntegerOrNull(cursor, "low_power_mode_tx_power");
        moduleCode = CursorReader.getStringOrNull(cursor, "module_code");
        normalModeRate = CursorReader.getIntegerOrNull(cursor, "normal_mode_rate");
        normalModeTxPower = CursorReader.getIntegerOrNull(cursor, "normal_mode_tx_power");
        timedAccessEnabled = CursorReader.getBooleanOrNull(cursor, "timed_access_enabled");
    }
}
