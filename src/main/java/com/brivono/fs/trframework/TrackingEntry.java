/*
 * Maps one tracking record of a device session between three forms: a row of the tr_tracking
 * table, a finished DeviceStatus session, and a JSON object. populateFrom copies timings, packet
 * counters, error codes and connection details out of the session and packs further connection
 * settings into additionalNotes as JSON text. toContentValues and readFromCursor move the public
 * fields to and from the row, whose column order and SQL types sit in two parallel arrays.
 * buildJsonObject renders the fields and reparses additionalNotes to lift pId, osv and fwv back
 * out, so that string must already be filled by populateFrom or by a stored row.
 */
package com.brivono.fs.trframework;

import android.content.ContentValues;
import android.os.Build;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import net.sqlcipher.Cursor;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every field is public and boxed, so any of them may be null. readFromCursor turns most numeric
 * nulls into zero. populateFrom keeps whatever the session held, and it does not touch several
 * fields, such as keySerial, operationCode and checksum.
 */
public final class TrackingEntry implements DatabaseRecord, JsonSerializable {

    /**
     * Row key stored in the id column and used as the only argument of getIdArgs. String.valueOf
     * turns a null id into the text "null".
     */
    public Long recordId;

    /**
     * Raw battery bytes taken from the session. buildJsonObject reads byte 0 only when the array
     * holds at least two bytes, and otherwise falls back to beaconMfgData.
     */
    public byte[] deviceBatteryStatus;

    /**
     * populateFrom sets keyTimestamp to the wall clock in milliseconds at the moment it runs.
     * keySerial is only filled from a stored row.
     */
    public Long keySerial, keyTimestamp;
    public Long deviceSerial, deviceSystemCode;
    /**
     * Copied from the session, but replaced by keyTimestamp when the session has no usable device
     * serial.
     */
    public Long activityTimestamp;
    /**
     * Whole session timer. buildJsonObject reports it as OperationTotalDurationMS.
     */
    public Long actionDuration;
    public Long connectDuration;
    /**
     * Sum of the three connection phases plus all broker command times. buildJsonObject reports it
     * as OperationDurationMS.
     */
    public Long activeDuration;
    public Long userIntentDuration;

    /**
     * Sum of every broker command duration. An empty command list gives 0.
     */
    public Long keyboxCommDuration;
    public Long brokerReferenceTime;
    public Long brokerTimeAdjustment;
    /**
     * Connect attempts minus one, never below zero.
     */
    public Long connectRetries;
    /**
     * keyboxErrorCode holds the raw session exit code. trErrorCode holds the framework error
     * derived from it, or 0 when the exit code is 0.
     */
    public Long keyboxErrorCode, trErrorCode;
    public Long lastCommandId;
    public Integer operationCode;
    /**
     * Starts at the Tracking download type code. readFromCursor replaces a stored null with 0, not
     * with this default.
     */
    public Integer downloadType = DKDownloadType.Tracking.getCode();
    public byte[] beaconMfgData;
    public Integer deviceRssiLevel;

    public String operationReason;
    public String optField0;
    public String optField1;
    public String keyholderInfo;
    public String logTag;
    public String hostSessionId;
    /**
     * JSON text built at the end of populateFrom. addLegacyFields and buildJsonObject each parse
     * it again on every call.
     */
    public String additionalNotes;
    public String sessionIntent;
    public String sessionStateOnIntent;

    public Long remoteProgrammingId;
    public Long rxMissedPacketRequestCount, rxTotalPackets;
    public Long txMissedPacketRequestCount, txRetryPackets, txTotalPackets;
    /**
     * Holds the session state code. operationName translates it, not operationCode, into a
     * readable label.
     */
    public Long kbAction;

    /**
     * Returns null for null input. Otherwise it returns unpadded uppercase hex: 255 gives "FF". A
     * negative value gives its 16-digit two's-complement form, so -1 gives "FFFFFFFFFFFFFFFF".
     */
    public static String toUpperHex(Long val) {
        return (val != null) ? Long.toHexString(val).toUpperCase() : null;
    }

    public Double latitude, longitude, locationAccuracy;
    public Long locationTimestamp;

    /**
     * Only ever read from a stored row. JSON output writes 1 only when it is non-null and true,
     * and 0 otherwise.
     */
    public Boolean installEvent;

    public Integer checksum;

    public Long keySystemCode;

    public String correlationId;
    public Boolean accessCodeUsed;
    public String authType;

    public String intentType;

    /**
     * Each column name must sit in TR_TRACKING_COLUMNS at the same index as its SQL type in
     * TR_TRACKING_TYPES.
     */
    private static final String PERSISTED_ID_COLUMN = "id";
    private static final String TR_TRACKING_TABLE = "tr_tracking";
    private static final String OPERATION_CODE_COLUMN = "operation_code";
    private static final String KEY_SERIAL_COLUMN = "key_serial";
    private static final String DEVICE_SERIAL_COLUMN = "device_serial";
    private static final String DEVICE_SYSTEM_CODE_COLUMN = "device_system_code";
    private static final String ACTIVITY_TIMESTAMP_COLUMN = "activity_timestamp";
    private static final String KEY_TIMESTAMP_COLUMN = "key_timestamp";
    private static final String DEVICE_BATTERY_STATUS_COLUMN = "device_battery_status";
    private static final String LATITUDE_COLUMN = "latitude";
    private static final String LONGITUDE_COLUMN = "longitude";
    private static final String LOCATION_ACCURACY_COLUMN = "location_accuracy";
    private static final String LOCATION_TIMESTAMP_COLUMN = "location_timestamp";
    private static final String OPERATION_REASON_COLUMN = "operation_reason";
    private static final String OPT_FIELD0_COLUMN = "opt_field0";
    private static final String OPT_FIELD1_COLUMN = "opt_field1";
    private static final String REMOTE_PROGRAMMING_ID_COLUMN = "remote_programming_id";
    private static final String ACTION_DURATION_COLUMN = "action_duration";
    private static final String KEYBOX_COMM_DURATION_COLUMN = "keybox_comm_duration";
    private static final String KEYHOLDER_INFO_COLUMN = "keyholder_info";
    private static final String DOWNLOAD_TYPE_COLUMN = "download_type";
    private static final String BROKER_REFERENCE_TIME_COLUMN = "broker_reference_time";
    private static final String CONNECT_RETRIES_COLUMN = "connect_retries";
    private static final String KEYBOX_ERROR_CODE_COLUMN = "keybox_error_code";
    private static final String TR_ERROR_CODE_COLUMN = "tr_error_code";
    private static final String LAST_COMMAND_ID_COLUMN = "last_command_id";
    private static final String RX_MISSED_PACKET_REQUEST_COUNT_COLUMN = "rx_missed_packet_request_count";
    private static final String RX_TOTAL_PACKETS_COLUMN = "rx_total_packets";
    private static final String TX_MISSED_PACKET_REQUEST_COUNT_COLUMN = "tx_missed_packet_request_count";
    private static final String TX_RETRY_PACKETS_COLUMN = "tx_retry_packets";
    private static final String TX_TOTAL_PACKETS_COLUMN = "tx_total_packets";
    private static final String BROKER_TIME_ADJUSTMENT_COLUMN = "broker_time_adjustment";
    private static final String LOG_TAG_COLUMN = "log_tag";
    private static final String KB_ACTION_COLUMN = "kb_action";
    private static final String HOST_SESSION_ID_COLUMN = "host_session_id";
    private static final String CONNECT_DURATION_COLUMN = "connect_duration";
    private static final String USER_INTENT_DURATION_COLUMN = "user_intent_duration";
    private static final String ACTIVE_DURATION_COLUMN = "active_duration";
    private static final String BEACON_MFG_DATA_COLUMN = "beacon_mfg_data";
    private static final String DEVICE_RSSI_LEVEL_COLUMN = "device_rssi_level";
    private static final String SESSION_INTENT_COLUMN = "session_intent";
    private static final String SESSION_STATE_ON_INTENT_COLUMN = "session_state_on_intent";
    private static final String ADDITIONAL_NOTES_COLUMN = "additional_notes";
    private static final String INSTALL_EVENT_COLUMN = "install_event";
    private static final String CHECKSUM_COLUMN = "checksum";
    private static final String KEY_SYSTEM_CODE_COLUMN = "key_system_code";
    private static final String CORRELATION_ID_COLUMN = "correlation_id";
    private static final String ACCESS_CODE_USED_COLUMN = "access_code_used";
    private static final String AUTH_TYPE_COLUMN = "auth_type";
    private static final String INTENT_TYPE_COLUMN = "intent_type";

    /**
     * Column list in schema order. It is parallel to TR_TRACKING_TYPES, and both arrays hold 49
     * entries.
     */
    private static final String[] TR_TRACKING_COLUMNS = {
            PERSISTED_ID_COLUMN,
            OPERATION_CODE_COLUMN,
            KEY_SERIAL_COLUMN,
            DEVICE_SERIAL_COLUMN,
            DEVICE_SYSTEM_CODE_COLUMN,
            ACTIVITY_TIMESTAMP_COLUMN,
            KEY_TIMESTAMP_COLUMN,
            DEVICE_BATTERY_STATUS_COLUMN,
            LATITUDE_COLUMN,
            LONGITUDE_COLUMN,
            LOCATION_ACCURACY_COLUMN,
            LOCATION_TIMESTAMP_COLUMN,
            OPERATION_REASON_COLUMN,
            OPT_FIELD0_COLUMN,
            OPT_FIELD1_COLUMN,
            REMOTE_PROGRAMMING_ID_COLUMN,
            ACTION_DURATION_COLUMN,
            KEYBOX_COMM_DURATION_COLUMN,
            KEYHOLDER_INFO_COLUMN,
            DOWNLOAD_TYPE_COLUMN,
            BROKER_REFERENCE_TIME_COLUMN,
            CONNECT_RETRIES_COLUMN,
            KEYBOX_ERROR_CODE_COLUMN,
            TR_ERROR_CODE_COLUMN,
            LAST_COMMAND_ID_COLUMN,
            RX_MISSED_PACKET_REQUEST_COUNT_COLUMN,
            RX_TOTAL_PACKETS_COLUMN,
            TX_MISSED_PACKET_REQUEST_COUNT_COLUMN,
            TX_RETRY_PACKETS_COLUMN,
            TX_TOTAL_PACKETS_COLUMN,
            BROKER_TIME_ADJUSTMENT_COLUMN,
            LOG_TAG_COLUMN,
            KB_ACTION_COLUMN,
            HOST_SESSION_ID_COLUMN,
            CONNECT_DURATION_COLUMN,
            USER_INTENT_DURATION_COLUMN,
            ACTIVE_DURATION_COLUMN,
            BEACON_MFG_DATA_COLUMN,
            DEVICE_RSSI_LEVEL_COLUMN,
            SESSION_INTENT_COLUMN,
            SESSION_STATE_ON_INTENT_COLUMN,
            ADDITIONAL_NOTES_COLUMN,
            INSTALL_EVENT_COLUMN,
            CHECKSUM_COLUMN,
            KEY_SYSTEM_CODE_COLUMN,
            CORRELATION_ID_COLUMN,
            ACCESS_CODE_USED_COLUMN,
            AUTH_TYPE_COLUMN,
            INTENT_TYPE_COLUMN
    };

    /**
     * Index i gives the SQL type of column i in TR_TRACKING_COLUMNS. For example, index 7 is
     * device_battery_status and gets BLOB. Inserting a column in one array without the other
     * shifts every type after it.
     */
    private static final String[] TR_TRACKING_TYPES = {
            "INTEGER PRIMARY KEY AUTOINCREMENT",
            "INTEGER(4)",
            "INTEGER(8)",
            "INTEGER(8)",
            "INTEGER(8)",
            "INTEGER(8)",
            "INTEGER(8)",
            "BLOB",
            "REAL",
            "REAL",
            "REAL",
            "INTEGER(8)",
            "TEXT",
            "TEXT",
            "TEXT",
            "INTEGER(8)",
            "INTEGER(8)",
            "INTEGER(8)",
            "TEXT",
            "INTEGER(4)",
            "INTEGER(8)",
            "INTEGER(8)",
            "INTEGER(8)",
            "INTEGER(8)",
            "INTEGER(8)",
            "INTEGER(8)",
            "INTEGER(8)",
            "INTEGER(8)",
            "INTEGER(8)",
            "INTEGER(8)",
            "INTEGER(8)",
            "INTEGER(8)",
            "TEXT",
            "TEXT",
            "INTEGER(8)",
            "INTEGER(8)",
            "INTEGER(8)",
            "BLOB",
            "INTEGER(4)",
            "TEXT",
            "TEXT",
            "TEXT",
            "INTEGER(1)",
            "INTEGER(4)",
            "INTEGER(8)",
            "TEXT",
            "INTEGER(1)",
            "TEXT",
            "TEXT"
    };

    /**
     * Builds a fresh mutable map of column name to SQL type on each call. This lets
     * extendedColumnDefinitions and fullColumnDefinitions add entries without touching any other
     * caller's map. A HashMap keeps no column order.
     */
    public static HashMap<String, String> baseColumnDefinitions() {
        HashMap<String, String> columns = new HashMap<>();
        columns.put(PERSISTED_ID_COLUMN, "INTEGER PRIMARY KEY AUTOINCREMENT");
        columns.put(OPERATION_CODE_COLUMN, "INTEGER(4)");
        columns.put(KEY_SERIAL_COLUMN, "INTEGER(8)");
        columns.put(DEVICE_SERIAL_COLUMN, "INTEGER(8)");
        columns.put(DEVICE_SYSTEM_CODE_COLUMN, "INTEGER(8)");
        columns.put(ACTIVITY_TIMESTAMP_COLUMN, "INTEGER(8)");
        columns.put(KEY_TIMESTAMP_COLUMN, "INTEGER(8)");
        columns.put(DEVICE_BATTERY_STATUS_COLUMN, "BLOB");
        columns.put(LATITUDE_COLUMN, "REAL");
        columns.put(LONGITUDE_COLUMN, "REAL");
        columns.put(LOCATION_ACCURACY_COLUMN, "REAL");
        columns.put(LOCATION_TIMESTAMP_COLUMN, "INTEGER(8)");
        columns.put(OPERATION_REASON_COLUMN, "TEXT");
        columns.put(OPT_FIELD0_COLUMN, "TEXT");
        columns.put(OPT_FIELD1_COLUMN, "TEXT");
        columns.put(REMOTE_PROGRAMMING_ID_COLUMN, "INTEGER(8)");
        columns.put(ACTION_DURATION_COLUMN, "INTEGER(8)");
        columns.put(KEYBOX_COMM_DURATION_COLUMN, "INTEGER(8)");
        columns.put(KEYHOLDER_INFO_COLUMN, "TEXT");
        columns.put(DOWNLOAD_TYPE_COLUMN, "INTEGER(4)");
        columns.put(BROKER_REFERENCE_TIME_COLUMN, "INTEGER(8)");
        return columns;
    }

    /**
     * Starts from a new base map and adds the second group of columns.
     */
    public static HashMap<String, String> extendedColumnDefinitions() {
        HashMap<String, String> columns = baseColumnDefinitions();
        columns.put(CONNECT_RETRIES_COLUMN, "INTEGER(8)");
        columns.put(KEYBOX_ERROR_CODE_COLUMN, "INTEGER(8)");
        columns.put(TR_ERROR_CODE_COLUMN, "INTEGER(8)");
        columns.put(LAST_COMMAND_ID_COLUMN, "INTEGER(8)");
        columns.put(RX_MISSED_PACKET_REQUEST_COUNT_COLUMN, "INTEGER(8)");
        columns.put(RX_TOTAL_PACKETS_COLUMN, "INTEGER(8)");
        columns.put(TX_MISSED_PACKET_REQUEST_COUNT_COLUMN, "INTEGER(8)");
        columns.put(TX_RETRY_PACKETS_COLUMN, "INTEGER(8)");
        columns.put(TX_TOTAL_PACKETS_COLUMN, "INTEGER(8)");
        columns.put(BROKER_TIME_ADJUSTMENT_COLUMN, "INTEGER(8)");
        columns.put(LOG_TAG_COLUMN, "INTEGER(8)");
        columns.put(KB_ACTION_COLUMN, "TEXT");
        return columns;
    }

    /**
     * Adds the third group on top of the extended map. The columns from additional_notes through
     * intent_type appear only in TR_TRACKING_COLUMNS and in none of these three maps.
     */
    public static HashMap<String, String> fullColumnDefinitions() {
        HashMap<String, String> columns = extendedColumnDefinitions();
        columns.put(HOST_SESSION_ID_COLUMN, "TEXT");
        columns.put(CONNECT_DURATION_COLUMN, "INTEGER(8)");
        columns.put(USER_INTENT_DURATION_COLUMN, "INTEGER(8)");
        columns.put(ACTIVE_DURATION_COLUMN, "INTEGER(8)");
        columns.put(BEACON_MFG_DATA_COLUMN, "BLOB");
        columns.put(DEVICE_RSSI_LEVEL_COLUMN, "INTEGER(4)");
        columns.put(SESSION_INTENT_COLUMN, "TEXT");
        columns.put(SESSION_STATE_ON_INTENT_COLUMN, "TEXT");
        return columns;
    }

    @Override
    public ContentValues toContentValues() {
        // Puts every field, including recordId, under its column name through ContentValuesHelper.
        // How a null field is stored is decided by those helpers.
        ContentValues cv = new ContentValues();
        ContentValuesHelper.putLong(cv, PERSISTED_ID_COLUMN, recordId);
        ContentValuesHelper.putInteger(cv, OPERATION_CODE_COLUMN, operationCode);
        ContentValuesHelper.putLong(cv, KEY_SERIAL_COLUMN, keySerial);
        ContentValuesHelper.putLong(cv, DEVICE_SERIAL_COLUMN, deviceSerial);
        ContentValuesHelper.putLong(cv, DEVICE_SYSTEM_CODE_COLUMN, deviceSystemCode);
        ContentValuesHelper.putLong(cv, ACTIVITY_TIMESTAMP_COLUMN, activityTimestamp);
        ContentValuesHelper.putLong(cv, KEY_TIMESTAMP_COLUMN, keyTimestamp);
        ContentValuesHelper.putBytes(cv, DEVICE_BATTERY_STATUS_COLUMN, deviceBatteryStatus);
        ContentValuesHelper.putDouble(cv, LATITUDE_COLUMN, latitude);
        ContentValuesHelper.putDouble(cv, LONGITUDE_COLUMN, longitude);
        ContentValuesHelper.putDouble(cv, LOCATION_ACCURACY_COLUMN, locationAccuracy);
        ContentValuesHelper.putLong(cv, LOCATION_TIMESTAMP_COLUMN, locationTimestamp);
        ContentValuesHelper.putNullableString(OPERATION_REASON_COLUMN, operationReason, cv);
        ContentValuesHelper.putNullableString(OPT_FIELD0_COLUMN, optField0, cv);
        ContentValuesHelper.putNullableString(OPT_FIELD1_COLUMN, optField1, cv);
        ContentValuesHelper.putLong(cv, REMOTE_PROGRAMMING_ID_COLUMN, remoteProgrammingId);
        ContentValuesHelper.putLong(cv, ACTION_DURATION_COLUMN, actionDuration);
        ContentValuesHelper.putLong(cv, KEYBOX_COMM_DURATION_COLUMN, keyboxCommDuration);
        ContentValuesHelper.putNullableString(KEYHOLDER_INFO_COLUMN, keyholderInfo, cv);
        ContentValuesHelper.putInteger(cv, DOWNLOAD_TYPE_COLUMN, downloadType);
        ContentValuesHelper.putLong(cv, BROKER_REFERENCE_TIME_COLUMN, brokerReferenceTime);
        ContentValuesHelper.putLong(cv, CONNECT_RETRIES_COLUMN, connectRetries);
        ContentValuesHelper.putLong(cv, KEYBOX_ERROR_CODE_COLUMN, keyboxErrorCode);
        ContentValuesHelper.putLong(cv, TR_ERROR_CODE_COLUMN, trErrorCode);
        ContentValuesHelper.putLong(cv, LAST_COMMAND_ID_COLUMN, lastCommandId);
        ContentValuesHelper.putLong(cv, RX_MISSED_PACKET_REQUEST_COUNT_COLUMN, rxMissedPacketRequestCount);
        ContentValuesHelper.putLong(cv, RX_TOTAL_PACKETS_COLUMN, rxTotalPackets);
        ContentValuesHelper.putLong(cv, TX_MISSED_PACKET_REQUEST_COUNT_COLUMN, txMissedPacketRequestCount);
        ContentValuesHelper.putLong(cv, TX_RETRY_PACKETS_COLUMN, txRetryPackets);
        ContentValuesHelper.putLong(cv, TX_TOTAL_PACKETS_COLUMN, txTotalPackets);
        ContentValuesHelper.putLong(cv, BROKER_TIME_ADJUSTMENT_COLUMN, brokerTimeAdjustment);
        ContentValuesHelper.putNullableString(LOG_TAG_COLUMN, logTag, cv);
        ContentValuesHelper.putLong(cv, KB_ACTION_COLUMN, kbAction);
        ContentValuesHelper.putNullableString(HOST_SESSION_ID_COLUMN, hostSessionId, cv);
        ContentValuesHelper.putLong(cv, CONNECT_DURATION_COLUMN, connectDuration);
        ContentValuesHelper.putLong(cv, USER_INTENT_DURATION_COLUMN, userIntentDuration);
        ContentValuesHelper.putLong(cv, ACTIVE_DURATION_COLUMN, activeDuration);
        ContentValuesHelper.putBytes(cv, BEACON_MFG_DATA_COLUMN, beaconMfgData);
        ContentValuesHelper.putInteger(cv, DEVICE_RSSI_LEVEL_COLUMN, deviceRssiLevel);
        ContentValuesHelper.putNullableString(SESSION_INTENT_COLUMN, sessionIntent, cv);
        ContentValuesHelper.putNullableString(SESSION_STATE_ON_INTENT_COLUMN, sessionStateOnIntent, cv);
        ContentValuesHelper.putNullableString(ADDITIONAL_NOTES_COLUMN, additionalNotes, cv);
        ContentValuesHelper.putValue(cv, INSTALL_EVENT_COLUMN, installEvent);
        ContentValuesHelper.putInteger(cv, CHECKSUM_COLUMN, checksum);
        ContentValuesHelper.putLong(cv, KEY_SYSTEM_CODE_COLUMN, keySystemCode);
        ContentValuesHelper.putNullableString(CORRELATION_ID_COLUMN, correlationId, cv);
        ContentValuesHelper.putBoolean(cv, ACCESS_CODE_USED_COLUMN, accessCodeUsed);
        ContentValuesHelper.putNullableString(AUTH_TYPE_COLUMN, authType, cv);
        ContentValuesHelper.putNullableString(INTENT_TYPE_COLUMN, intentType, cv);
        return cv;
    }

    /**
     * Searches BrokerActionType.values() linearly and takes the first constant whose code equals
     * opCode. Then it maps that constant to a label. No match, or a constant without a case,
     * yields "Unknown-" plus the decimal code, so 99 with no match gives "Unknown-99".
     */
    public static String operationName(int opCode) {
        BrokerActionType type = null;
        for (BrokerActionType t : BrokerActionType.values()) {
            if (t.code != opCode) continue;
            type = t;
            break;
        }
        if (type != null) {
            switch (type) {
                case None: return "None";
                case OpenDevice: return "Open Device";
                case RemoteRtcUpdate: return "Remote RTC Update";
                case StartHostSession: return "Start Host Session";
                case EndHostSession: return "End Host Session";
                case HostCommand: return "Host Command";
                case WriteRtc: return "Write RTC";
                case ReadBrokerConfig: return "Read Broker Config";
                case ReadAllVersions: return "Read All Versions";
                case ReadOneVersion: return "Read One Version";
                case WriteBrokerConfig: return "Write Broker Config";
                case RemoteProgramming: return "Remote Program";
                case VerifyActionAuthPermission: return "Verify Auth Permission";
                case ProgramBroker: return "Program Broker";
                case FlashFirmware: return "Flash Firmware";
                case SecondaryOpen: return "Secondary Open";
                default: break;
            }
        }
        return "Unknown-" + opCode;
    }

    /**
     * A null kbAction gives plain "Unknown" with no code suffix. Otherwise the long is cut to int
     * before lookup.
     */
    public String getOperationName() {
        if (kbAction != null) {
            return operationName(kbAction.intValue());
        }
        return "Unknown";
    }

    @Override
    public String getTableName() {
        return TR_TRACKING_TABLE;
    }

    @Override
    public String getDefaultOrderBy() {
        return null;
    }

    @Override
    public String[] getColumnNames() {
        // Returns a copy, so callers cannot alter the shared static array.
        return TR_TRACKING_COLUMNS.clone();
    }

    @Override
    public String getIdWhereClause() {
        // Pairs with getIdArgs, which supplies the single value for the placeholder.
        return "id = ?";
    }

    @Override
    public String[] getIdArgs() {
        return new String[]{String.valueOf(recordId)};
    }

    @Override
    public String[] getColumnTypes() {
        // Returns a copy, for the same reason as getColumnNames.
        return TR_TRACKING_TYPES.clone();
    }

    @Override
    public void readFromCursor(Cursor cursor) {
        // Read all columns from cursor
        recordId = CursorReader.getLongOrZero(cursor, PERSISTED_ID_COLUMN);
        // Integer and Boolean columns are read as nullable and then coalesced by hand. Most Long
        // columns go through getLongOrZero. Location, string and blob columns stay nullable. A
        // stored null can therefore come back as 0 or false.
        Integer operationCodeValue = CursorReader.getIntegerOrNull(cursor, OPERATION_CODE_COLUMN);
        // Coalesced to 0 so that the unboxing in buildJsonObject's Integer.toHexString call always
        // has a value.
        this.operationCode = operationCodeValue != null ? operationCodeValue : 0;
        keySerial = CursorReader.getLongOrZero(cursor, KEY_SERIAL_COLUMN);
        deviceSerial = CursorReader.getLongOrZero(cursor, DEVICE_SERIAL_COLUMN);
        deviceSystemCode = CursorReader.getLongOrZero(cursor, DEVICE_SYSTEM_CODE_COLUMN);
        activityTimestamp = CursorReader.getLongOrZero(cursor, ACTIVITY_TIMESTAMP_COLUMN);
        keyTimestamp = CursorReader.getLongOrZero(cursor, KEY_TIMESTAMP_COLUMN);
        deviceBatteryStatus = CursorReader.getBlobOrNull(cursor, DEVICE_BATTERY_STATUS_COLUMN);
        latitude = CursorReader.getDoubleOrNull(cursor, LATITUDE_COLUMN);
        longitude = CursorReader.getDoubleOrNull(cursor, LONGITUDE_COLUMN);
        locationAccuracy = CursorReader.getDoubleOrNull(cursor, LOCATION_ACCURACY_COLUMN);
        locationTimestamp = CursorReader.getLongOrNull(cursor, LOCATION_TIMESTAMP_COLUMN);
        operationReason = CursorReader.getStringOrNull(cursor, OPERATION_REASON_COLUMN);
        optField0 = CursorReader.getStringOrNull(cursor, OPT_FIELD0_COLUMN);
        optField1 = CursorReader.getStringOrNull(cursor, OPT_FIELD1_COLUMN);
        remoteProgrammingId = CursorReader.getLongOrZero(cursor, REMOTE_PROGRAMMING_ID_COLUMN);
        actionDuration = CursorReader.getLongOrZero(cursor, ACTION_DURATION_COLUMN);
        keyboxCommDuration = CursorReader.getLongOrZero(cursor, KEYBOX_COMM_DURATION_COLUMN);
        keyholderInfo = CursorReader.getStringOrNull(cursor, KEYHOLDER_INFO_COLUMN);
        Integer downloadTypeValue = CursorReader.getIntegerOrNull(cursor, DOWNLOAD_TYPE_COLUMN);
        // A null download_type becomes 0 here, not the Tracking code given at construction.
        this.downloadType = downloadTypeValue != null ? downloadTypeValue : 0;
        brokerReferenceTime = CursorReader.getLongOrZero(cursor, BROKER_REFERENCE_TIME_COLUMN);
        connectRetries = CursorReader.getLongOrZero(cursor, CONNECT_RETRIES_COLUMN);
        keyboxErrorCode = CursorReader.getLongOrZero(cursor, KEYBOX_ERROR_CODE_COLUMN);
        trErrorCode = CursorReader.getLongOrZero(cursor, TR_ERROR_CODE_COLUMN);
        lastCommandId = CursorReader.getLongOrZero(cursor, LAST_COMMAND_ID_COLUMN);
        rxMissedPacketRequestCount = CursorReader.getLongOrZero(cursor, RX_MISSED_PACKET_REQUEST_COUNT_COLUMN);
        rxTotalPackets = CursorReader.getLongOrZero(cursor, RX_TOTAL_PACKETS_COLUMN);
        txMissedPacketRequestCount = CursorReader.getLongOrZero(cursor, TX_MISSED_PACKET_REQUEST_COUNT_COLUMN);
        txRetryPackets = CursorReader.getLongOrZero(cursor, TX_RETRY_PACKETS_COLUMN);
        txTotalPackets = CursorReader.getLongOrZero(cursor, TX_TOTAL_PACKETS_COLUMN);
        brokerTimeAdjustment = CursorReader.getLongOrZero(cursor, BROKER_TIME_ADJUSTMENT_COLUMN);
        logTag = CursorReader.getStringOrNull(cursor, LOG_TAG_COLUMN);
        kbAction = CursorReader.getLongOrZero(cursor, KB_ACTION_COLUMN);
        hostSessionId = CursorReader.getStringOrNull(cursor, HOST_SESSION_ID_COLUMN);
        connectDuration = CursorReader.getLongOrZero(cursor, CONNECT_DURATION_COLUMN);
        userIntentDuration = CursorReader.getLongOrZero(cursor, USER_INTENT_DURATION_COLUMN);
        activeDuration = CursorReader.getLongOrZero(cursor, ACTIVE_DURATION_COLUMN);
        beaconMfgData = CursorReader.getBlobOrNull(cursor, BEACON_MFG_DATA_COLUMN);
        Integer rssiValue = CursorReader.getIntegerOrNull(cursor, DEVICE_RSSI_LEVEL_COLUMN);
        // A missing RSSI reads back as 0, which the JSON output cannot tell apart from a real
        // level of 0.
        this.deviceRssiLevel = rssiValue != null ? rssiValue : 0;
        sessionIntent = CursorReader.getStringOrNull(cursor, SESSION_INTENT_COLUMN);
        sessionStateOnIntent = CursorReader.getStringOrNull(cursor, SESSION_STATE_ON_INTENT_COLUMN);
        additionalNotes = CursorReader.getStringOrNull(cursor, ADDITIONAL_NOTES_COLUMN);
        installEvent = CursorReader.getBooleanOrNull(cursor, INSTALL_EVENT_COLUMN);
        Integer checksumValue = CursorReader.getIntegerOrNull(cursor, CHECKSUM_COLUMN);
        checksum = checksumValue != null ? checksumValue : 0;
        keySystemCode = CursorReader.getLongOrZero(cursor, KEY_SYSTEM_CODE_COLUMN);
        correlationId = CursorReader.getStringOrNull(cursor, CORRELATION_ID_COLUMN);
        Boolean accessCodeUsedValue = CursorReader.getBooleanOrNull(cursor, ACCESS_CODE_USED_COLUMN);
        // Coalesced to false. populateFrom can leave it null, and the JSON output writes both
        // cases as 0.
        this.accessCodeUsed = accessCodeUsedValue != null ? accessCodeUsedValue : false;
        authType = CursorReader.getStringOrNull(cursor, AUTH_TYPE_COLUMN);
        intentType = CursorReader.getStringOrNull(cursor, INTENT_TYPE_COLUMN);
    }

    /**
     * Fills the entry from a finished session. Order matters in several places: trErrorCode is
     * reset before the error branch, and keyTimestamp is set before the device-serial fallback
     * copies it into activityTimestamp. The connection parameters are read both before and inside
     * the null check on monitor.
     */
    public void populateFrom(DeviceStatus session) {
        // These identity fields are copied directly. deviceSerial, deviceSystemCode and
        // activityTimestamp may be replaced further down when the serial is null or zero.
        deviceBatteryStatus = session.rawBatteryStatus;
        deviceSerial = session.deviceSerial;
        deviceSystemCode = session.deviceSystemCode;
        activityTimestamp = session.activityTimestamp;

        // The overall session timer, kept apart from the per-phase sums below.
        actionDuration = session.metrics.sessionTime.getDuration();
        // Adds up every broker command time. With commands of 30 and 40 ms, keyboxCommDuration is
        // 70.
        long commDuration = 0;
        for (TimingInfo droidComm : session.metrics.brokerCommandTimes) {
            commDuration += droidComm.getDuration();
        }
        keyboxCommDuration = commDuration;

        // activeDuration is the three connection phases plus the broker commands. With phases of
        // 120, 80 and 50 ms and commands of 30 and 40 ms, it is 320.
        long connectionDuration = 0;
        connectionDuration += session.metrics.connectTime.getDuration();
        connectionDuration += session.metrics.serviceDiscoveryTime.getDuration();
        connectionDuration += session.metrics.characteristicSetupTime.getDuration();
        long totalDuration = connectionDuration;
        long brokerDuration = 0;
        for (TimingInfo broker : session.metrics.brokerCommandTimes) {
            brokerDuration += broker.getDuration();
        }
        totalDuration += brokerDuration;
        activeDuration = totalDuration;

        // Time taken by the user-intent phase, stored unchanged.
        userIntentDuration = session.metrics.userIntentTime.getDuration();

        // The same three phases are summed again on their own for connectDuration. With the
        // example above, this gives 250.
        connectionDuration = 0;
        connectionDuration += session.metrics.connectTime.getDuration();
        connectionDuration += session.metrics.serviceDiscoveryTime.getDuration();
        connectionDuration += session.metrics.characteristicSetupTime.getDuration();
        connectDuration = connectionDuration;

        brokerReferenceTime = session.brokerReferenceTime;
        // The first attempt is not a retry
        int numRetries = session.metrics.connectAttempts - 1;
        // Fewer than one attempt would give a negative count, so it is clamped. Three attempts
        // give 2 and zero attempts give 0.
        connectRetries = (long) (numRetries < 0 ? 0 : numRetries);

        // The session counters are widened to long to fit the boxed Long fields and INTEGER(8)
        // columns.
        txMissedPacketRequestCount = (long) session.metrics.txMissedPacketRequestCount;
        txRetryPackets = (long) session.metrics.txRetryPackets;
        txTotalPackets = (long) session.metrics.txTotalPackets;

        rxMissedPacketRequestCount = (long) session.metrics.rxMissedPacketRequestCount;
        rxTotalPackets = (long) session.metrics.rxTotalPackets;

        brokerTimeAdjustment = (long) session.brokerTimeAdjustment;
        // The raw exit code is kept here. The branch near the end uses it to derive trErrorCode.
        keyboxErrorCode = (long) session.exitCode;
        lastCommandId = (long) session.lastCommand;
        // operationName later turns this state code into a label for the kbAction output key.
        kbAction = (long) session.state.code;
        logTag = session.logTag;

        trErrorCode = 0L;
        // hostSessionId is always cleared during population.
        hostSessionId = null;
        beaconMfgData = session.beaconMfgData;
        deviceRssiLevel = session.rssi;
        sessionIntent = session.monitor.sessionIntent.toString();
        // Finds the ConnectionStatus whose code equals stateOnIntent. A null value, or a code no
        // constant carries, leaves state null and stores "None".
        Integer stateValue = session.monitor.stateOnIntent;
        ConnectionStatus state = null;
        if (stateValue != null) {
            int st = stateValue;
            for (ConnectionStatus t : ConnectionStatus.values()) {
                if (t.code == st) {
                    state = t;
                    break;
                }
            }
        }
        sessionStateOnIntent = state != null ? state.toString() : "None";
        // Wall-clock time when the entry is filled. The serial fallback below may copy it into
        // activityTimestamp.
        keyTimestamp = System.currentTimeMillis();

        // These defaults stay when there is no request. intentType is not reset here, so without a
        // request it keeps any earlier value.
        correlationId = "";
        authType = "";
        accessCodeUsed = null;
        ConnectionParams bleConnectionParameters = session.monitor;
        if (bleConnectionParameters != null) {
            DKOperationRequest operationRequest = bleConnectionParameters.request;
            if (operationRequest != null) {
                // Copied as is, so a request without a correlation id replaces the empty default
                // with null.
                correlationId = operationRequest.correlationId;
                DKOperationAuthentication authentication = operationRequest.authentication;
                if (authentication != null) {
                    // True only for a non-null, non-empty access code. Without authentication the
                    // field stays null.
                    accessCodeUsed = authentication.accessCode != null && authentication.accessCode.length() > 0;
                    // A codeType of 0 is stored as "pin", and every other value as "module".
                    if (session.monitor.request.authentication.codeType == 0) {
                        authType = "pin";
                    } else {
                        authType = "module";
                    }
                }
                intentType = session.monitor.request.intentType;
            }
        }

        // Only a non-zero exit code sets a framework error. The session's own frameworkError is
        // preferred. Otherwise TRError.frameworkErrorForCode maps the exit code to one.
        if (session.exitCode != 0) {
            if (session.error != null && session.error.frameworkError != null) {
                trErrorCode = (long) session.error.frameworkError.intVal();
            } else {
                trErrorCode = (long) TRError.frameworkErrorForCode(session.exitCode).intVal();
            }
        }

        // With no serial, the counter and code come from connectionInfo when it exists.
        // activityTimestamp is replaced by keyTimestamp in either case, even when connectionInfo
        // is null.
        if (deviceSerial == null || deviceSerial == 0) {
            if (session.connectionInfo != null) {
                deviceSerial = session.connectionInfo.counter;
                deviceSystemCode = session.connectionInfo.code;
            }
            activityTimestamp = keyTimestamp;
        }

        ConnectionParams cp = session.monitor;
        // Collects the connection settings, device model, OS release, library version string,
        // permission id, connection mode and MTU. buildJsonObject reads pId, osv and fwv back from
        // these notes.
        JSONObject notes = new JSONObject();
        JsonUtils.putValue(notes, "connTO", cp.connectTimeout);
        JsonUtils.putValue(notes, "bleTO", cp.bleTimeout);
        JsonUtils.putValue(notes, "connAT", cp.maxAttempts);
        JsonUtils.putValue(notes, "postConnSlp", cp.postConnectSleep);
        JsonUtils.putValue(notes, "tethTO", cp.tetherTimeout);
        JsonUtils.putValue(notes, "plat", Build.MODEL);
        JsonUtils.putValue(notes, "osv", String.valueOf(Build.VERSION.RELEASE));
        JsonUtils.putValue(notes, "fwv", "4.3.0.483");
        JsonUtils.putValue(notes, "pId", session.permissionId);
        JsonUtils.putValue(notes, "connMode", session.connectionMode);
        JsonUtils.putValue(notes, "mtu", session.mtu);

        // Each retry error map's exitCode is formatted as uppercase hex, so 26 becomes "1A".
        // Locale.US keeps the formatting the same whatever the device locale is.
        ArrayList<String> legacyErrors = new ArrayList<>();
        for (int i = 0; i < session.retryErrors.size(); i++) {
            Object errorCode = session.retryErrors.get(i).get("exitCode");
            legacyErrors.add(String.format(Locale.US, "%X", errorCode));
        }

        // The retry codes are copied into a JSONArray in retry order.
        JSONArray retryErrors = new JSONArray();
        for (String error : legacyErrors) {
            retryErrors.put(error);
        }
        JsonUtils.putValue(notes, "retryErrors", retryErrors);

        // Stored as text so it fits the TEXT column and can be parsed again when the JSON output
        // is built.
        this.additionalNotes = notes.toString();
    }

    /**
     * Writes the short-key fields into the given object, then copies in every key of the parsed
     * notes after them. buildJsonObject passes either a nested Notes object or the top-level
     * object.
     */
    public void addLegacyFields(JSONObject object) {
        JsonUtils.putValue(object, "connRetry", connectRetries);
        JsonUtils.putValue(object, "txTot", txTotalPackets);
        JsonUtils.putValue(object, "rxTot", rxTotalPackets);
        JsonUtils.putValue(object, "txMiss", txMissedPacketRequestCount);
        JsonUtils.putValue(object, "rxMiss", rxMissedPacketRequestCount);
        JsonUtils.putValue(object, "txRetry", txRetryPackets);
        // lastCommandId in unpadded uppercase hex, so 43 becomes "2B". A null id stays null.
        JsonUtils.putValue(object, "lastCmd", toUpperHex(lastCommandId));
        // The kbAction key is omitted entirely when kbAction is null.
        if (kbAction != null) {
            JsonUtils.putValue(object, "kbAction", operationName(kbAction.intValue()));
        }
        JsonUtils.putValue(object, "logTag", logTag);
        JsonUtils.putValue(object, "hsId", hostSessionId);
        JsonUtils.putValue(object, "rssi", deviceRssiLevel);
        JsonUtils.putValue(object, "bcn", FixedWidth224Math.toHex(beaconMfgData));
        // Writes 1 only when accessCodeUsed is non-null and true. Null and false both give 0.
        JsonUtils.putValue(object, "acUsed", accessCodeUsed != null && accessCodeUsed ? 1 : 0);
        JsonUtils.putValue(object, "corId", correlationId);
        JsonUtils.putValue(object, "auth", authType);
        JsonUtils.putValue(object, "intent", intentType);

        // If the notes cannot be parsed, the fixed keys already written remain and only the keys
        // from the notes are missing.
        try {
            JSONObject decoded = JsonUtils.parseJsonObject(additionalNotes);
            if (decoded != null) {
                Iterator<String> keys = decoded.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    JsonUtils.putValue(object, key, decoded.get(key));
                }
            }
        } catch (Exception e) {
            FixedWidth224Math.ensureInitialized();
        }
    }

    /**
     * With legacyFormat true, the addLegacyFields output goes in as JSON text under "Notes". With
     * false, those keys are merged into the top-level object. toJsonObject uses the true form.
     */
    public JSONObject buildJsonObject(boolean legacyFormat) {
        JSONObject object = new JSONObject();
        JsonUtils.putValue(object, "DeviceSerial", deviceSerial);
        JsonUtils.putValue(object, "KeySerial", keySerial);
        JsonUtils.putValue(object, "ActivityDate", activityTimestamp != null ? FixedWidth224Math.formatUtcTimestamp(activityTimestamp) : null);
        // operationCode is written as uppercase hex padded by FixedWidth224Math.padLeft to two characters.
        // For example, 10 becomes "A" before padding.
        JsonUtils.putValue(object, "OperationCode", FixedWidth224Math.padLeft(Integer.toHexString(operationCode).toUpperCase(), 2));
        JsonUtils.putValue(object, "DownloadType", downloadType);
        // The battery level comes from byte 0 of deviceBatteryStatus through ByteCodec.readBcdByte
        // when that array has at least two bytes. Otherwise it comes from the beacon data. If
        // neither yields a value, it stays 0.
        int batteryLevel = 0;
        if (deviceBatteryStatus != null && deviceBatteryStatus.length > 1) {
            batteryLevel = ByteCodec.readBcdByte(deviceBatteryStatus, 0);
        } else if (beaconMfgData != null) {
            try {
                ArrayList<ParsedElement> elements = ElementParser.parseElements(beaconMfgData);
                // The loop never breaks, so the last TimingRecord in the beacon data sets the
                // level. A parse failure keeps whatever level was set before it.
                for (ParsedElement element : elements) {
                    if (element instanceof TimingRecord) {
                        batteryLevel = ((TimingRecord) element).size;
                    }
                }
            } catch (Exception ignored) {
            }
        }
        // Written as a string, so the no-data case appears as "0".
        JsonUtils.putValue(object, "DeviceBatteryLevel", String.valueOf(batteryLevel));
        JsonUtils.putValue(object, "KeyholderInfo", keyholderInfo);
        JsonUtils.putValue(object, "SystemCode", FixedWidth224Math.toShortHex(deviceSystemCode));
        JsonUtils.putValue(object, "KeyTime", keyTimestamp != null ? FixedWidth224Math.formatUtcTimestamp(keyTimestamp) : null);
        JsonUtils.putValue(object, "Opt1", optField0);
        JsonUtils.putValue(object, "Opt2", optField1);
        JsonUtils.putValue(object, "GpsLatitude", latitude);
        JsonUtils.putValue(object, "GpsLongitude", longitude);
        JsonUtils.putValue(object, "GpsAccuracy", locationAccuracy);
        JsonUtils.putValue(object, "GpsDate", locationTimestamp != null ? FixedWidth224Math.formatUtcTimestamp(locationTimestamp) : null);
        JsonUtils.putValue(object, "OperationReason", operationReason);
        JsonUtils.putValue(object, "RemoteProgrammingCommandID", remoteProgrammingId);
        // The JSON keys cross the field names: OperationDurationMS carries activeDuration, while
        // OperationTotalDurationMS carries actionDuration.
        JsonUtils.putValue(object, "OperationDurationMS", activeDuration);
        JsonUtils.putValue(object, "OperationCommDurationMS", keyboxCommDuration);
        JsonUtils.putValue(object, "OperationConnectDurationMS", connectDuration);
        JsonUtils.putValue(object, "OperationTotalDurationMS", actionDuration);
        JsonUtils.putValue(object, "OperationUserIntentDurationMS", userIntentDuration);
        JsonUtils.putValue(object, "HostEventDate", brokerReferenceTime != null ? FixedWidth224Math.formatUtcTimestamp(brokerReferenceTime) : null);
        // Stamped with the current time on each build, so two builds of the same entry differ
        // here.
        JsonUtils.putValue(object, "KeyEntryDate", FixedWidth224Math.formatUtcTimestamp(System.currentTimeMillis()));
        // Both error codes are in unpadded uppercase hex. A stored 0 gives "0" and null stays
        // null.
        JsonUtils.putValue(object, "KeyboxErrorCode", toUpperHex(keyboxErrorCode));
        JsonUtils.putValue(object, "FrameworkErrorCode", toUpperHex(trErrorCode));
        JsonUtils.putValue(object, "SessionStartReason", sessionIntent);
        JsonUtils.putValue(object, "SessionStateOnIntent", sessionStateOnIntent);
        JsonUtils.putValue(object, "InstallEvent", installEvent != null && installEvent ? 1 : 0);
        JsonUtils.putValue(object, "CorrelationId", correlationId);
        JsonUtils.putValue(object, "AuthType", authType);
        JsonUtils.putValue(object, "AccessCodeUsed", accessCodeUsed != null && accessCodeUsed ? 1 : 0);

        // Each of the three values taken from the notes parses additionalNotes separately. A
        // failure in one leaves that value null without stopping the rest. optLong falls back to
        // 0L when pId is absent.
        Long permissionId = null;
        try {
            JSONObject decoded = JsonUtils.parseJsonObject(additionalNotes);
            if (decoded != null) {
                permissionId = JsonUtils.optLong(0L, "pId", decoded);
            }
        } catch (Exception e) {
            FixedWidth224Math.ensureInitialized();
        }
        JsonUtils.putValue(object, "PermissionId", permissionId);
        JsonUtils.putValue(object, "IntentType", intentType);
        JsonUtils.putValue(object, "LastCommand", toUpperHex(lastCommandId));

        // The OS release recorded by populateFrom, or null if the notes lack osv or cannot be
        // parsed.
        String osVersion = null;
        try {
            JSONObject decoded = JsonUtils.parseJsonObject(additionalNotes);
            if (decoded != null) {
                osVersion = JsonUtils.optString(decoded, "osv", null);
            }
        } catch (Exception e) {
            FixedWidth224Math.ensureInitialized();
        }
        JsonUtils.putValue(object, "OSVersion", osVersion);

        // The library version string recorded by populateFrom under fwv, or null if it is missing.
        String libraryVersion = null;
        try {
            JSONObject decoded = JsonUtils.parseJsonObject(additionalNotes);
            if (decoded != null) {
                libraryVersion = JsonUtils.optString(decoded, "fwv", null);
            }
        } catch (Exception e) {
            FixedWidth224Math.ensureInitialized();
        }
        JsonUtils.putValue(object, "LibraryVersion", libraryVersion);

        // The legacy form keeps the short keys out of the top level by serialising them into one
        // Notes string.
        if (legacyFormat) {
            JSONObject notes = new JSONObject();
            addLegacyFields(notes);
            JsonUtils.putValue(object, "Notes", notes.toString());
        } else {
            addLegacyFields(object);
        }
        return object;
    }

    @Override
    public JSONObject toJsonObject() {
        // The interface output always uses the legacy nested form.
        return buildJsonObject(true);
    }

    @Override
    public String toString() {
        // Shows the ContentValues form of the entry. If building it throws, it falls back to
        // Object.toString.
        try {
            return toContentValues().toString();
        } catch (Exception e) {
            return super.toString();
        }
    }
}
