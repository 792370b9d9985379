/*
 * Stores one timed access window for a device row: a slot, start and end values, and seven weekday
 * flags. A single LinkedHashMap of column definitions supplies both the schema names and the
 * types. readFromCursor and toContentValues move each field by column name, and updates match rows
 * on the auto-increment id.
 */
package com.brivono.fs.trframework;

import android.content.ContentValues;

import java.util.LinkedHashMap;

import net.sqlcipher.Cursor;

public final class TimedAccessRecord implements DatabaseRecord, JsonSerializable {
    public Long recordId;
    public Long deviceRowId;
    public Integer timeSlot;
    public Integer startTime;
    public Integer endTime;
    public Boolean sundayEnabled;
    public Boolean mondayEnabled;
    public Boolean tuesdayEnabled;
    public Boolean wednesdayEnabled;
    public Boolean thursdayEnabled;
    public Boolean fridayEnabled;
    public Boolean saturdayEnabled;

    /**
     * A fresh map is built on each call, and LinkedHashMap keeps insertion order, so names and
     * types come out aligned, with id first and saturday_enabled twelfth. Adding a column means
     * adding it here and in both the read and write methods.
     */
    public static LinkedHashMap columnDefinitions() {
        LinkedHashMap columns = new LinkedHashMap();
        // The primary key is declared inside this type string, while getPrimaryKey returns null.
        columns.put("id", "INTEGER PRIMARY KEY AUTOINCREMENT");
        columns.put("device_row_id", "INTEGER(8)");
        columns.put("time_slot", "INTEGER(4)");
        columns.put("start_time", "INTEGER(4)");
        columns.put("end_time", "INTEGER(4)");
        // Day flags are Booleans kept in integer columns, converted by CursorReader and
        // ContentValuesHelper.
        columns.put("sunday_enabled", "INTEGER(4)");
        columns.put("monday_enabled", "INTEGER(4)");
        columns.put("tuesday_enabled", "INTEGER(4)");
        columns.put("wednesday_enabled", "INTEGER(4)");
        columns.put("thursday_enabled", "INTEGER(4)");
        columns.put("friday_enabled", "INTEGER(4)");
        columns.put("saturday_enabled", "INTEGER(4)");
        return columns;
    }

    @Override
    public final void readFromCursor(Cursor cursor) {
        // Each value is looked up by column name, so the column order in the cursor does not
        // matter.
        this.recordId = CursorReader.getLongOrNull(cursor, "id");
        this.deviceRowId = CursorReader.getLongOrNull(cursor, "device_row_id");
        this.timeSlot = CursorReader.getIntegerOrNull(cursor, "time_slot");
        this.startTime = CursorReader.getIntegerOrNull(cursor, "start_time");
        this.endTime = CursorReader.getIntegerOrNull(cursor, "end_time");
        this.sundayEnabled = CursorReader.getBooleanOrNull(cursor, "sunday_enabled");
        this.mondayEnabled = CursorReader.getBooleanOrNull(cursor, "monday_enabled");
        this.tuesdayEnabled = CursorReader.getBooleanOrNull(cursor, "tuesday_enabled");
        this.wednesdayEnabled = CursorReader.getBooleanOrNull(cursor, "wednesday_enabled");
        this.thursdayEnabled = CursorReader.getBooleanOrNull(cursor, "thursday_enabled");
        this.fridayEnabled = CursorReader.getBooleanOrNull(cursor, "friday_enabled");
        this.saturdayEnabled = CursorReader.getBooleanOrNull(cursor, "saturday_enabled");
    }

    @Override
    public final String[] getColumnNames() {
        // Twelve names taken from columnDefinitions, in its insertion order.
        return ColumnUtils.columnNames(columnDefinitions());
    }

    @Override
    public final String[] getColumnTypes() {
        return ColumnUtils.columnTypes(columnDefinitions());
    }

    @Override
    public final String getTableName() {
        return "dk_timed_access";
    }

    @Override
    public final String getPrimaryKey() {
        return null;
    }

    @Override
    public final ContentValues toContentValues() {
        ContentValues cv = new ContentValues();
        ContentValuesHelper.putLong(cv, "id", this.recordId);
        ContentValuesHelper.putLong(cv, "device_row_id", this.deviceRowId);
        ContentValuesHelper.putInteger(cv, "time_slot", this.timeSlot);
        ContentValuesHelper.putInteger(cv, "start_time", this.startTime);
        ContentValuesHelper.putInteger(cv, "end_time", this.endTime);
        // Each weekday flag goes through putBoolean into its integer column.
        ContentValuesHelper.putBoolean(cv, "sunday_enabled", this.sundayEnabled);
        ContentValuesHelper.putBoolean(cv, "monday_enabled", this.mondayEnabled);
        ContentValuesHelper.putBoolean(cv, "tuesday_enabled", this.tuesdayEnabled);
        ContentValuesHelper.putBoolean(cv, "wednesday_enabled", this.wednesdayEnabled);
        ContentValuesHelper.putBoolean(cv, "thursday_enabled", this.thursdayEnabled);
        ContentValuesHelper.putBoolean(cv, "friday_enabled", this.fridayEnabled);
        ContentValuesHelper.putBoolean(cv, "saturday_enabled", this.saturdayEnabled);
        return cv;
    }

    @Override
    public final String getWhereClause() {
        // Rows are matched on id alone; device and time slot play no part in the match.
        return "id = ?";
    }

    @Override
    public final String[] getWhereArgs() {
        // A recordId of 42 gives {"42"}; a null recordId becomes the text "null" through
        // String.valueOf.
        return new String[]{String.valueOf(this.recordId)};
    }
}
