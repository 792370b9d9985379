/*
 * Maps a remote-programming cookie, keyed by its number, between JSON, database rows and content
 * values. fillFromJson reads the JSON field names, defaulting missing numbers to 0 and missing
 * data to null. readFromCursor and toContentValues use the snake_case columns, in the same order
 * as getColumnNames.
 */
package com.brivono.fs.trframework;

import android.content.ContentValues;

import java.io.Serializable;
import java.util.Locale;

import net.sqlcipher.Cursor;

import org.json.JSONObject;

public final class RemoteProgrammingCookieRecord implements DatabaseRecord, JsonSerializable {

    public Long number;
    public Long deviceSerialNumber;
    public byte[] data;
    public Long ownerId;
    public Long updatedSystemCode;

    @Override
    public final ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        ContentValuesHelper.putValue(values, "number", (Serializable) number);
        ContentValuesHelper.putValue(values, "device_serial_number", (Serializable) deviceSerialNumber);
        ContentValuesHelper.putValue(values, "data", (Serializable) data);
        ContentValuesHelper.putValue(values, "owner_id", (Serializable) ownerId);
        ContentValuesHelper.putValue(values, "updated_system_code", (Serializable) updatedSystemCode);
        return values;
    }

    @Override
    public final void readFromCursor(Cursor cursor) {
        number = CursorLongReader.readLong(cursor, "number");
        deviceSerialNumber = CursorLongReader.readLong(cursor, "device_serial_number");
        data = CursorReader.getBlobOrNull(cursor, "data");
        ownerId = CursorLongReader.readLong(cursor, "owner_id");
        updatedSystemCode = CursorLongReader.readLong(cursor, "updated_system_code");
    }

    @Override
    public final String[] getColumnTypes() {
        return new String[]{"INTEGER(8)", "INTEGER(8)", "BLOB", "INTEGER(8)", "INTEGER(8)"};
    }

    @Override
    public final String getTableName() {
        return "tr_remote_programming_cookie";
    }

    @Override
    public final String getPrimaryKeyColumn() {
        return "number";
    }

    @Override
    public final String[] getColumnNames() {
        return new String[]{"number", "device_serial_number", "data", "owner_id", "updated_system_code"};
    }

    @Override
    public final void fillFromJson(JSONObject object) {
        this.number = JsonUtils.optLong(0L, "CookieNum", object);
        this.deviceSerialNumber = JsonUtils.optLong(0L, "DeviceSerialNumber", object);
        this.data = JsonUtils.optBytes(object, "Data", (byte[]) null);
        this.ownerId = JsonUtils.optLong(0L, "Owner_ID", object);
        // NewSystemCode is parsed as hex, so "000000FF" gives 255. A missing value defaults
        // to "0", giving 0.
        this.updatedSystemCode = Long.parseLong(JsonUtils.optString(object, "NewSystemCode", "0"), 16);
    }

    @Override
    public final String toString() {
        try {
            // The data blob is shown as hex; if formatting throws, Object's default string is
            // used.
            return String.format(Locale.US, "number: %d, data: %s", number, FixedWidth224Math.toHex(data));
        } catch (Exception e) { }
        return super.toString();
    }

    @Override
    public final String getWhereClause() {
        return "number = ?";
    }

    @Override
    public final String[] getWhereArgs( ) {
        // Rows are matched by number, and a null number is passed as the text null.
        return new String[]{String.valueOf(number)};
    }
}
