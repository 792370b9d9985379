/*
 * Maps one debug log entry between its public fields, a row of the tr_debug_log table, a JSON
 * object and a one-line text form. The parallel name and type arrays describe the table's twelve
 * columns. toContentValues and readFromCursor use the same column names in both directions. The
 * single primary key value pairs with the one placeholder in the where clause. Severity is stored
 * as its Level integer and turned back into a Level when a row is read.
 */
package com.brivono.fs.trframework;

import android.content.ContentValues;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import net.sqlcipher.Cursor;

import org.json.JSONObject;

public class TRDebugLogV1 implements DatabaseRecord, JsonSerializable {

    @Override
    public final String getTableName() {
        return "tr_debug_log";
    }

    @Override
    public final String getRelatedTable() {
        return null;
    }

    /**
     * Row id, filled from the autoincrement id column on read.
     */
    public Long logId;
    /**
     * Epoch milliseconds, since toString passes it straight to Date.
     */
    public Long timestamp;
    public Level severity;
    public String app;
    public String category;
    public String action;
    public String logMessage;
    public Long deviceSerial;
    public String machineName;
    public Long actionDuration;

    @Override
    public final String[] getPrimaryKeyValues() {
        // Supplies the one value bound to the ? in getWhereClause; String.valueOf on a null logId
        // gives the text "null".
        return new String[]{String.valueOf(logId)};
    }

    @Override
    public String[] getColumnNames() {
        // The column named at index i here has the SQL type at index i of getColumnTypes, so both
        // arrays must change together; key_serial and other_context are listed here although their
        // fields are declared further down.
        return new String[]{"id", "timestamp", "severity", "app", "category", "action", "log_message", "key_serial", "device_serial", "other_context", "machine_name", "action_duration"};
    }

    @Override
    public String[] getColumnTypes() {
        // The INTEGER(4) severity column holds Level.intVal, from 0 to 4.
        return new String[]{"INTEGER PRIMARY KEY AUTOINCREMENT", "INTEGER(8)", "INTEGER(4)", "TEXT", "TEXT", "TEXT", "TEXT", "INTEGER(8)", "INTEGER(8)", "TEXT", "TEXT", "INTEGER(8)"};
    }

    @Override
    public final String getWhereClause() {
        return "id = ?";
    }

    public Long keySerial;
    public String otherContext;

    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        ContentValuesHelper.putLong(values, "id", logId);
        ContentValuesHelper.putLong(values, "timestamp", timestamp);
        // severity must be set before this call, since intVal is read from it; Warning, for
        // example, is stored as 2.
        ContentValuesHelper.putInteger(values, "severity", Integer.valueOf(severity.intVal()));
        ContentValuesHelper.putNullableString("app", app, values);
        ContentValuesHelper.putNullableString("category", category, values);
        ContentValuesHelper.putNullableString("action", action, values);
        ContentValuesHelper.putNullableString("log_message", logMessage, values);
        ContentValuesHelper.putLong(values, "key_serial", keySerial);
        ContentValuesHelper.putLong(values, "device_serial", deviceSerial);
        ContentValuesHelper.putNullableString("other_context", otherContext, values);
        ContentValuesHelper.putNullableString("machine_name", machineName, values);
        ContentValuesHelper.putLong(values, "action_duration", actionDuration);
        return values;
    }

    @Override
    public void readFromCursor(Cursor cursor) {
        logId = CursorLongReader.readLong(cursor, "id");
        timestamp = CursorLongReader.readLong(cursor, "timestamp");
        // Reverses Level.intVal: 0 to 3 map back by value, and 4 or any unknown number falls to
        // Debug, so a stored 9 reads back as Debug.
        int severityInt = cursor.getInt(cursor.getColumnIndex("severity"));
        switch (severityInt) {
            case 0: severity = Level.All; break;
            case 1: severity = Level.Error; break;
            case 2: severity = Level.Warning; break;
            case 3: severity = Level.Info; break;
            default: severity = Level.Debug; break;
        }
        app = cursor.getString(cursor.getColumnIndex("app"));
        category = cursor.getString(cursor.getColumnIndex("category"));
        action = cursor.getString(cursor.getColumnIndex("action"));
        logMessage = cursor.getString(cursor.getColumnIndex("log_message"));
        keySerial = CursorLongReader.readLong(cursor, "key_serial");
        deviceSerial = CursorLongReader.readLong(cursor, "device_serial");
        otherContext = cursor.getString(cursor.getColumnIndex("other_context"));
        machineName = cursor.getString(cursor.getColumnIndex("machine_name"));
        actionDuration = CursorLongReader.readLong(cursor, "action_duration");
    }

    @Override
    public final JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        // JSON keys are display names rather than column names, and the timestamp goes through
        // FixedWidth224Math.formatUtcTimestamp instead of being put as a number.
        JsonUtils.putValue(jsonObject, "EntryDate", FixedWidth224Math.formatUtcTimestamp(timestamp));
        // The Level enum value itself is put, not its integer.
        JsonUtils.putValue(jsonObject, "Severity", severity);
        JsonUtils.putValue(jsonObject, "App", app);
        JsonUtils.putValue(jsonObject, "Category", category);
        JsonUtils.putValue(jsonObject, "Action", action);
        JsonUtils.putValue(jsonObject, "LogMessage", logMessage);
        JsonUtils.putValue(jsonObject, "KeySerialNumber", keySerial);
        JsonUtils.putValue(jsonObject, "DeviceSerialNumber", deviceSerial);
        JsonUtils.putValue(jsonObject, "OtherContext", otherContext);
        JsonUtils.putValue(jsonObject, "MachineName", machineName);
        JsonUtils.putValue(jsonObject, "ActionDuration", actionDuration);
        return jsonObject;

    }

    public enum Level
    {
        All (0),
        Error (1),
        Warning (2),
        Info (3),
        Debug (4);

        /**
         * The number written to and read from the severity column.
         */
        private int value;

        Level (int val) {
            value = val;
        }

        public final int intVal() {
            return value;
        }
    }

    @Override
    public final String toString()
    {
        // Any failure, such as a null timestamp failing to unbox or a null severity reaching the
        // switch, falls through to Object.toString.
        try {
            Locale locale = Locale.US;
            Date date = new Date(timestamp);
            // Uses the device's default time zone with a US-locale Gregorian calendar, down to
            // milliseconds.
            TimeZone timeZone = TimeZone.getDefault();
            DateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss.SSS", locale );
            sdf.setTimeZone(timeZone);
            sdf.setCalendar(new GregorianCalendar(timeZone, locale));
            String logEntryDate = sdf.format(date);

            String severityStr;
            switch (severity) {
                case Debug: severityStr = "D"; break;
                case All: severityStr = "All"; break;
                case Error: severityStr = "E"; break;
                case Warning: severityStr = "W"; break;
                case Info: severityStr = "I"; break;
                default: severityStr = String.valueOf(severity.intVal()); break;
            }
            // For example Warning, category "scan", action "open" and message "done" give the
            // formatted date followed by ", W/scan:open, done".
            String shortLog = logEntryDate + ", "
                    + severityStr + "/" + category + ":" + action + ", " + logMessage;
            return shortLog;
        }
        catch (Exception e) {
            return super.toString();
        }
    }
}
