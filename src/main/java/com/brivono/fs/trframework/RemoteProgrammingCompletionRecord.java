/*
 * Maps a remote-programming completion (device serial, owner, system code and date) to a database
 * row and to JSON. Column names and column types are listed in the same order, and id is an
 * autoincrement key.
 */
package com.brivono.fs.trframework;

import android.content.ContentValues;

import java.io.Serializable;
import java.util.Locale;

import net.sqlcipher.Cursor;

import org.json.JSONObject;

public final class RemoteProgrammingCompletionRecord implements DatabaseRecord, JsonSerializable {

    public Long id;
    public Long deviceSerialNumber;
    public Long programmedOwnerId;
    public Long programmedSystemCode;
    public Long programmedDate;

    public RemoteProgrammingCompletionRecord() { }

    @Override
    public final void readFromCursor(Cursor cursor) {
        this.id = CursorLongReader.readLong(cursor, "id");
        this.deviceSerialNumber = CursorLongReader.readLong(cursor, "device_serial_number");
        this.programmedOwnerId = CursorLongReader.readLong(cursor, "programmed_owner_id");
        this.programmedSystemCode = CursorLongReader.readLong(cursor, "programmed_system_code");
        this.programmedDate = CursorLongReader.readLong(cursor, "programmed_date");
    }

    @Override
    public final String[] getColumnTypes() {
        return new String[]{ "INTEGER PRIMARY KEY AUTOINCREMENT", "INTEGER(8)", "INTEGER(8)", "INTEGER(8)", "INTEGER(8)" };
    }

    @Override
    public final String getTableName() {
        return "tr_remote_programming_completion";
    }

    @Override
    public final String getPrimaryKeyColumn() {
        // No primary key column is named, although updates and deletes match rows by id through
        // the where clause and its arguments.
        return null;
    }

    @Override
    public final ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        ContentValuesHelper.putValue(values, "id", (Serializable) id);
        ContentValuesHelper.putValue(values, "device_serial_number", (Serializable) deviceSerialNumber);
        ContentValuesHelper.putValue(values, "programmed_owner_id", (Serializable) programmedOwnerId);
        ContentValuesHelper.putValue(values, "programmed_system_code", (Serializable) programmedSystemCode);
        ContentValuesHelper.putValue(values, "programmed_date", (Serializable) programmedDate);
        return values;
    }

    @Override
    public final String getWhereClause() {
        return "id = ?";
    }

    @Override
    public final String[] getColumnNames() {
        return new String[]{"id", "device_serial_number", "programmed_owner_id", "programmed_system_code", "programmed_date"};
    }

    @Override
    public final JSONObject toJsonObject() {
        JSONObject json = new JSONObject();
        JsonUtils.putValue(json, "DeviceSerialNumber", deviceSerialNumber);
        // The date goes through formatUtcTimestamp, and the system code is written as eight
        // uppercase hex digits, so 255 becomes 000000FF.
        JsonUtils.putValue(json, (Object) "ProgrammedDate", (Object) FixedWidth224Math.formatUtcTimestamp(programmedDate));
        JsonUtils.putValue(json, "ProgrammedOwner_ID", programmedOwnerId);
        JsonUtils.putValue(json, (Object) "ProgrammedSystemCode", (Object) String.format(Locale.US, "%08X", programmedSystemCode));
        return json;
    }

    @Override
    public final String toString() {
        try {
            // If formatting throws, the default Object string is returned instead.
            return String.format(Locale.US, "deviceSerial: %d, updatedSystemCode: %X",
                    deviceSerialNumber, programmedSystemCode);
        } catch (Exception ignored) {
        }
        return super.toString();
    }

    @Override
    public final String[] getWhereArgs() {
        // A null id is passed as the text null.
        return new String[]{String.valueOf(id)};
    }
}
