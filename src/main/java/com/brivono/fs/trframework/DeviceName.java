/*
 * Represents one row of the tr_device_name table and moves the same fields between three forms.
 * fillFromJson fills them from a JSON object, getContentValues turns them into ContentValues for
 * writing a row, and readFromCursor reads a row back. getColumnNames and getColumnTypes list the
 * sixteen columns in the same order, so the two arrays pair up by index. getPrimaryKeyWhereClause
 * and getPrimaryKeyWhereArgs together select a row by recordId. Each null field except
 * ibeaconEnabled is left out of the ContentValues, so a write does not set that column.
 */
package com.brivono.fs.trframework;

import android.content.ContentValues;


import net.sqlcipher.Cursor;

import org.json.JSONObject;

public final class DeviceName implements DatabaseRecord, JsonSerializable {
    public Long accessCategoryId;
    public Double gpsLongitude;
    public Integer ibeaconMajor;
    public Integer ibeaconMinor;
    public Integer beaconPeriodMs;
    public Integer beaconTxPower;
    public String description;
    public byte[] ibeaconUuid;
    public Byte ibeaconPower;
    public String deviceName;
    public Double gpsLatitude;
    public String eventDataEnabled;
    public Boolean ibeaconEnabled;
    public Long deviceNameId;
    public Long ownerId;
    public Long recordId;

    @Override
    public String[] getPrimaryKeyWhereArgs() {
        return new String[]{String.valueOf(this.recordId)};
    }

    @Override
    public String[] getColumnTypes() {
        // Position i here is the SQL type of column i in getColumnNames, so both arrays must
        // change together. For example, index 12 pairs BLOB with ibeacon_uuid.
        return new String[]{"INTEGER PRIMARY KEY AUTOINCREMENT", "INTEGER(8)", "INTEGER(8)", "INTEGER(4)", "INTEGER(4)", "TEXT", "TEXT", "INTEGER(8)", "REAL", "REAL", "INTEGER(1)", "TEXT", "BLOB", "INTEGER(4)", "INTEGER(4)", "INTEGER(4)"};
    }

    @Override
    public String getTableName() {
        return "tr_device_name";
    }

    @Override
    public String getDefaultOrderBy() {
        // Returning null requests no ORDER BY, which leaves row order to the database.
        return null;
    }

    @Override
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        ContentValuesHelper.putLong(values, "id", this.recordId);
        ContentValuesHelper.putLong(values, "access_category_id", this.accessCategoryId);
        ContentValuesHelper.putLong(values, "owner_id", this.ownerId);
        ContentValuesHelper.putInteger(values, "beacon_period_ms", this.beaconPeriodMs);
        ContentValuesHelper.putInteger(values, "beacon_tx_power", this.beaconTxPower);
        ContentValuesHelper.putNullableString("desc", this.description, values);
        ContentValuesHelper.putNullableString("device_name", this.deviceName, values);
        ContentValuesHelper.putLong(values, "device_name_id", this.deviceNameId);
        ContentValuesHelper.putDouble(values, "gps_latitude", this.gpsLatitude);
        ContentValuesHelper.putDouble(values, "gps_longitude", this.gpsLongitude);
        // The Boolean is stored as 1 for true and 0 for false in the INTEGER(1) column, and
        // readFromCursor turns it back into a Boolean.
        ContentValuesHelper.putInteger(values, "ibeacon_enabled", Integer.valueOf(this.ibeaconEnabled.booleanValue() ? 1 : 0));
        ContentValuesHelper.putNullableString("event_data_enabled", this.eventDataEnabled, values);
        ContentValuesHelper.putBytes(values, "ibeacon_uuid", this.ibeaconUuid);
        ContentValuesHelper.putInteger(values, "ibeacon_major", this.ibeaconMajor);
        ContentValuesHelper.putInteger(values, "ibeacon_minor", this.ibeaconMinor);
        // ibeaconPower is written directly with ContentValues.put, and the column is skipped when
        // the value is null, just as the helpers do.
        Byte b = this.ibeaconPower;
        if (b != null) {
            values.put("ibeacon_power", b);
        }
        return values;
    }

    @Override
    public String getPrimaryKeyWhereClause() {
        return "id = ?";
    }

    @Override
    public void fillFromJson(JSONObject obj) {
        // Missing numeric keys default to 0 and missing text keys to null, so after this method
        // the Long and Integer fields are non-null. recordId is not set here and keeps whatever
        // value it had before.
        this.accessCategoryId = Long.valueOf(JsonUtils.optLong(0L, "AccessCategory_ID", obj));
        this.ownerId = Long.valueOf(JsonUtils.optLong(0L, "OwnerID", obj));
        this.beaconPeriodMs = Integer.valueOf(JsonUtils.optInt(obj, 0, "BeaconPeriodMs"));
        this.beaconTxPower = Integer.valueOf(JsonUtils.optInt(obj, 0, "BeaconTransmitPowerPercentage"));
        this.description = JsonUtils.optString(obj, "Description", (String) null);
        this.deviceName = JsonUtils.optString(obj, "DeviceName", (String) null);
        this.deviceNameId = Long.valueOf(JsonUtils.optLong(0L, "DeviceName_ID", obj));
        this.gpsLatitude = JsonUtils.optDouble(obj, "GPSLatitude");
        this.gpsLongitude = JsonUtils.optDouble(obj, "GPSLongitude");
        this.ibeaconEnabled = Boolean.valueOf(JsonUtils.optBoolean("iBeaconEnabled", obj, false));
        this.eventDataEnabled = JsonUtils.optString(obj, "EventDataEnabled", (String) null);
        this.ibeaconUuid = FixedWidth224Math.hexToBytes(JsonUtils.optString(obj, "iBeaconUUID", (String) null));
        // Major and minor versions arrive as hex strings
        String tmpBeaconMajor = JsonUtils.optString(obj, "iBeaconMajorVer", (String) null);
        // The value is parsed in base 16: "00FF" gives 255 and "1A" gives 26. A missing key or a
        // string that is not valid hex leaves 0.
        int iBeaconMajor = 0;
        if (tmpBeaconMajor != null) {
            try {
                iBeaconMajor = Integer.parseInt(tmpBeaconMajor, 16);
            } catch (Exception e) {
                iBeaconMajor = 0;
            }
        }
        this.ibeaconMajor = Integer.valueOf(iBeaconMajor);
        String tmpBeaconMinor = JsonUtils.optString(obj, "iBeaconMinorVer", (String) null);
        int iBeaconMinor = 0;
        if (tmpBeaconMinor != null) {
            try {
                iBeaconMinor = Integer.parseInt(tmpBeaconMinor, 16);
            } catch (Exception e2) {
                iBeaconMinor = 0;
            }
        }
        this.ibeaconMinor = Integer.valueOf(iBeaconMinor);
        // The integer is narrowed to a byte, so values outside -128..127 wrap around; for example,
        // 200 becomes -56.
        this.ibeaconPower = Byte.valueOf((byte) JsonUtils.optInt(obj, 0, "iBeaconPower"));
    }

    @Override
    public String[] getColumnNames() {
        return new String[]{"id", "access_category_id", "owner_id", "beacon_period_ms", "beacon_tx_power", "desc", "device_name", "device_name_id", "gps_latitude", "gps_longitude", "ibeacon_enabled", "event_data_enabled", "ibeacon_uuid", "ibeacon_major", "ibeacon_minor", "ibeacon_power"};
    }

    @Override
    public String toString() {
        try {
            return "id: " + this.recordId + ", name: " + this.deviceName + ", deviceNameId: " + this.deviceNameId;
        } catch (Exception ignored) {
            return super.toString();
        }
    }

    @Override
    public void readFromCursor(Cursor cursor) {
        // Columns are looked up by name with getColumnIndex, so the read does not depend on the
        // column order of the table.
        this.recordId = Long.valueOf(cursor.getLong(cursor.getColumnIndex("id")));
        this.accessCategoryId = Long.valueOf(cursor.getLong(cursor.getColumnIndex("access_category_id")));
        this.ownerId = Long.valueOf(cursor.getLong(cursor.getColumnIndex("owner_id")));
        this.beaconPeriodMs = Integer.valueOf(cursor.getInt(cursor.getColumnIndex("beacon_period_ms")));
        this.beaconTxPower = Integer.valueOf(cursor.getInt(cursor.getColumnIndex("beacon_tx_power")));
        this.description = cursor.getString(cursor.getColumnIndex("desc"));
        this.deviceName = cursor.getString(cursor.getColumnIndex("device_name"));
        this.deviceNameId = Long.valueOf(cursor.getLong(cursor.getColumnIndex("device_name_id")));
        this.gpsLatitude = Double.valueOf(cursor.getDouble(cursor.getColumnIndex("gps_latitude")));
        this.gpsLongitude = Double.valueOf(cursor.getDouble(cursor.getColumnIndex("gps_longitude")));
        // Only a stored value of exactly 1 reads as true; 0, 2 or any other value reads as false.
        boolean enabled = true;
        if (cursor.getInt(cursor.getColumnIndex("ibeacon_enabled")) != 1) {
            enabled = false;
        }
        this.ibeaconEnabled = Boolean.valueOf(enabled);
        this.eventDataEnabled = cursor.getString(cursor.getColumnIndex("event_data_enabled"));
        this.ibeaconUuid = cursor.getBlob(cursor.getColumnIndex("ibeacon_uuid"));
        this.ibeaconMajor = Integer.valueOf(cursor.getInt(cursor.getColumnIndex("ibeacon_major")));
        this.ibeaconMinor = Integer.valueOf(cursor.getInt(cursor.getColumnIndex("ibeacon_minor")));
        this.ibeaconPower = CursorReader.getIbeaconPower(cursor);
    }
}
