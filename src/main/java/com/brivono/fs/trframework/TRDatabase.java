/*
 * Keeps the framework's SQLCipher database: its schema history, migrations between any two
 * versions, and typed reads and writes for credentials (cookies), tracking, debug and beacon logs,
 * owners, devices, firmware and a key/value config table. handleUpgrade gathers the SQL of every
 * step up or down into one list, and execSqlLines runs that list in a single transaction. Config
 * reads go through getConfigByKey and fall back to a default when no row exists; some secrets are
 * AES-encrypted under an installation key with a stored IV. Two fields cache the debug-logging
 * flag and the key serial number, and their savers refresh them. Credential sync replaces three
 * tables from streamed JSON in one transaction.
 */
package com.brivono.fs.trframework;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.provider.Settings;
import android.util.Base64;
import android.util.JsonReader;
import android.util.JsonToken;

import androidx.annotation.Keep;

import com.google.protobuf.GeneratedMessageLite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Subclass of DatabaseBase that supplies the database name, version, table list and migration SQL;
 * init and destroy hand this class to the base class, and sharedInstance casts the base class's
 * shared database back to it. Keep stops code shrinkers from removing or renaming the class.
 */
@Keep
final class TRDatabase
        extends DatabaseBase
{

    /**
     * Schema versions in ascending order. handleUpgrade compares the old and new versions against
     * each of these to decide which step methods run, so every version from two up has one upgrade
     * step and one downgrade step.
     */
    private static final int DB_VERSION_ONE = 1;
    private static final int DB_VERSION_TWO = 2;
    private static final int DB_VERSION_THREE = 3;
    private static final int DB_VERSION_FOUR = 4;
    private static final int DB_VERSION_FIVE = 5;
    private static final int DB_VERSION_SIX = 6;
    private static final int DB_VERSION_SEVEN = 7;
    private static final int DB_VERSION_EIGHT = 8;
    private static final int DB_VERSION_NINE = 9;
    private static final int DB_VERSION_TEN = 10;
    private static final int DB_VERSION_11 = 11;
    private static final int DB_VERSION_12 = 12;
    private static final int DB_VERSION_13 = 13;
    private static final int DB_VERSION_14 = 14;
    private static final int DB_VERSION_15 = 15;
    private static final int DB_VERSION_16 = 16;
    private static final int DB_VERSION_17 = 17;

    /**
     * The version the code expects. getVersion and getTableDefinitions() report it, and
     * handlePostCreate passes it to appendCreateNewDbLines. Raising it needs a new constant, a
     * matching upgrade and downgrade step in handleUpgrade, and a case in
     * getTableDefinitions(int), or that version gets an empty table list.
     */
    private static final int DATABASE_VERSION = DB_VERSION_17;

    /**
     * File name handed to the base class through getDatabaseName; changing it points the app at a
     * different database file.
     */
    private static final String DATABASE_NAME = "trframework_db";

    /**
     * Keys of rows in the config table. getConfigByKey matches them against the id column, so
     * these strings are stored data: renaming one loses access to the value already saved under
     * it.
     */
    private static final String INCLUDE_OWNER_PERMISSIONS_KEY = "include_owner_permissions";
    private static final String SERIAL_NUMBER_KEY = "serial_number";
    private static final String AUTH_ID_KEY = "authorization_id";
    private static final String ENCRYPTION_KEY_KEY = "encryption_key";
    private static final String BROKER_CONNECT_TIMEOUT_KEY = "broker_connect_timeout";
    private static final String SYNC_TIMEOUT_KEY = "sync_timeout";
    private static final String BROKER_CONNECT_ATTEMPTS_KEY = "broker_connect_attempts";
    private static final String BROKER_COMM_SETUP_TIMEOUT_KEY = "broker_comm_setup_timeout";
    private static final String INVALID_FRAME_ACK_LIMIT_KEY = "invalid_frame_ack_limit";
    private static final String CREDENTIAL_SYNC_FREQUENCY_KEY = "credential_sync_frequency";
    private static final String AUTOSYNC_ENABLED_KEY = "auto_sync_enabled";
    private static final String LAST_CREDENTIAL_SYNC_TIME_KEY = "last_credential_sync_time";
    private static final String LAST_AUTOSYNC_TIME_KEY = "last_auto_sync_time";
    private static final String BTLE_MESSAGE_TIMEOUT_KEY = "btle_message_timeout";
    private static final String BTLE_POST_CONNECT_SLEEP_TIMEOUT_KEY = "btle_post_connect_sleep";
    private static final String DNS_KEY = "dns";
    private static final String INVENTORY_DNS_KEY = "inventory_dns";
    private static final String NUM_BACK_READS_KEY = "num_back_reads";
    private static final String DEBUG_LOGGING_ENABLED = "debug_logging_enabled";
    private static final String SERVER_API_VERSION_KEY = "server_api_version";
    private static final String PENDING_USER_PIN_KEY = "pending_user_pin";
    private static final String NO_DEVICE_ON_SCAN_SYNC_DELAY_KEY = "no_device_on_scan_sync_delay";
    private static final String PHONE_PUBLIC_KEY = "phone_public_key";
    private static final String PHONE_PUBLIC_IV_KEY = "phone_public_iv_key";
    private static final String PHONE_PRIVATE_KEY = "phone_private_key";
    private static final String PHONE_PRIVATE_IV_KEY = "phone_private_iv_key";
    private static final String TRUST_PHONE_TIME_KEY = "trust_key_time";
    private static final String SYNC_TOKEN_KEY = "sync_token";
    private static final String SYNC_TOKEN_IV_KEY = "sync_token_iv";
    private static final String SCAN_FOR_BROKER_UUID_KEY = "scan_for_broker_uuid_key";
    private static final String DEFAULT_INTENT_TO_OPEN_RSSI_KEY = "default_intent_to_open_rssi";
    private static final String DEFAULT_RSSI_FILTER_LEVEL_KEY = "default_rssi_filter_level";
    private static final String DEFAULT_RSSI_OUT_OF_RANGE_FILTER_LEVEL_KEY = "default_rssi_out_of_range_filter_level";
    private static final String DEFAULT_RSSI_AVG_PARAM_KEY = "default_rssi_avg_param";
    private static final String DEFAULT_INTENT_OPEN_TIME_KEY = "default_intent_to_open_time";
    private static final String DEFAULT_OUT_OF_RANGE_TIMEOUT_KEY = "default_out_of_range_timeout";
    private static final String DEFAULT_UPDATE_FREQUENCY_KEY = "default_update_frequencey";
    private static final String DEFAULT_SCAN_RESTART_WATCHDOG_TIMEOUT_KEY = "default_scan_restart_watchdog";
    private static final String DEFAULT_FILTER_BY_PERMISSION_KEY = "default_filter_by_permission";
    private static final String KPIN_TOKEN_KEY = "kpin_token";
    private static final String KPIN_TOKEN_IV_KEY = "kpin_token_iv";
    private static final String BEACON_LOGGING_MODE_KEY = "beacon_logging_mode";

    /**
     * Returned by getInventoryDns only when the PIN release option is on and no inventory_dns row
     * has been saved.
     */
    static final String DEFAULT_INVENTORY_URL = "inventory-service.example";
    static final int DEFAULT_CREDENTIAL_SYNC_FREQUENCY = 24 * 60; // 1440 minutes
    static final int DEFAULT_NO_DEVICE_ON_SCAN_SYNC_DELAY = 10;
    /**
     * Defaults for the int and long getters below. Each applies only while no config row exists
     * for its key; once a row exists its stored value wins, even when it is zero.
     */
    private static final int DEFAULT_MESSAGE_TIMEOUT = 2000;
    private static final int DEFAULT_POST_CONNECT_SLEEP_TIME = 500;
    private static final int RECEIVE_TIMEOUT_DEFAULT = 30000; // 30 seconds default
    private static final long DEFAULT_BROKER_CONNECT_TIMEOUT = 10000; // 10 seconds default
    private static final long DEFAULT_BROKER_COMM_SETUP_TIMEOUT = 60000; // 60 seconds default
    private static final int DEFAULT_BROKER_CONNECT_ATTEMPTS = 5; // 5 tries default
    private static final int DEFAULT_INVALID_FRAME_ACK_LIMIT = 2;
    private static final boolean DEFAULT_AUTOSYNC_ENABLED = true;

    /**
     * Lazily filled copy of the debug-logging flag, so log() does not query the config table on
     * each call. Null means not read yet, and saveDebugLoggingEnabled writes through it.
     */
    private Boolean cachedDebugLoggingEnabled;
    /**
     * Lazily filled copy of the key serial number used to stamp debug log rows.
     * saveKeySerialNumber resets it to null so the next read reloads it from the config table.
     */
    private Long cachedKeySerialNumber;

    public TRDatabase()
    {
    }

    /**
     * Adds the SQL a freshly created database needs. handlePostCreate passes DATABASE_VERSION, so
     * in practice only the v3 debug-log index line is added. The block that creates the legacy
     * tr_keybox_log and tr_server_log tables and a base tr_tracking runs only when fromVersion is
     * exactly 1.
     */
    private void appendCreateNewDbLines(ArrayList<String> dbLines, int fromVersion)
    {
        if (fromVersion == DB_VERSION_ONE)
        {
            dbLines.add("CREATE TABLE tr_keybox_log (id INTEGER PRIMARY KEY AUTOINCREMENT, start_time INTEGER(8), end_time INTEGER(8), keybox_serial_number INTEGER(8), keybox_system_code INTEGER(8), keybox_timestamp INTEGER(8), action INTEGER(4), exit_code INTEGER(4), exit_state INTEGER(4), last_command_id INTEGER(4), battery_status TEXT);");
            dbLines.add("CREATE TABLE tr_server_log (id INTEGER PRIMARY KEY, start_time INTEGER(8), end_time INTEGER(8), end_network_time INTEGER(8), endpoint TEXT, http_status_code INTEGER(4), http_method TEXT,app_error_code INTEGER(4), app_error_message TEXT, server_error_code TEXT, server_error_message TEXT);");
            dbLines.add(ColumnUtils.addColumns("tr_tracking", TrackingEntry.baseColumnDefinitions()));
        }

        // Any version from three on has the timestamp index on tr_debug_log, so the index is added
        // here too; versions one and two get no index.
        if (fromVersion >= DB_VERSION_THREE)
        {
            appendUpgradeToV3SqlLines(dbLines);
        }
    }

    /**
     * Undoes v10 by dropping the six tables that version created and then rebuilding tr_tracking
     * without install_event. Each rebuild stands in for dropping columns: it renames the live
     * table aside, creates a fresh table from a column map, copies only the listed columns across,
     * and drops the renamed copy. install_event is in neither the map nor the list, so its data is
     * discarded.
     */
    private void appendDowngradeFromV10SqlLines(ArrayList<String> dbLines)
    {
        dbLines.add(ColumnUtils.dropTable("tr_device_entity"));
        dbLines.add(ColumnUtils.dropTable("tr_device_name"));
        dbLines.add(ColumnUtils.dropTable("tr_firmware_image"));
        dbLines.add(ColumnUtils.dropTable("tr_firmware_set"));
        dbLines.add(ColumnUtils.dropTable("tr_remote_programming_cookie"));
        dbLines.add(ColumnUtils.dropTable("tr_remote_programming_completion"));

        ArrayList<String> sqlLines;
        sqlLines = new ArrayList<>();
        sqlLines.add(ColumnUtils.renameTable("tr_tracking", "tr_tracking_old_v4"));
        HashMap<String, String> vals = TrackingEntry.fullColumnDefinitions();
        // The v9 shape is the full tracking column set plus additional_notes, which v9 added.
        // Every name in the copy list below must be a column of both the renamed table and the
        // rebuilt one.
        vals.put("additional_notes", "TEXT");
        sqlLines.add(ColumnUtils.addColumns("tr_tracking", vals));
        sqlLines.add(ColumnUtils.copyTable("tr_tracking_old_v4", "tr_tracking",
                new String[]{
                        "id",
                        "operation_code",
                        "key_serial",
                        "device_serial",
                        "device_system_code",
                        "activity_timestamp",
                        "key_timestamp",
                        "device_battery_status",
                        "latitude",
                        "longitude",
                        "location_accuracy",
                        "location_timestamp",
                        "operation_reason",
                        "opt_field0",
                        "opt_field1",
                        "remote_programming_id",
                        "action_duration",
                        "keybox_comm_duration",
                        "keyholder_info",
                        "download_type",
                        "broker_reference_time",
                        "connect_retries",
                        "keybox_error_code",
                        "tr_error_code",
                        "last_command_id",
                        "rx_missed_packet_request_count",
                        "rx_total_packets",
                        "tx_missed_packet_request_count",
                        "tx_retry_packets",
                        "tx_total_packets",
                        "broker_time_adjustment",
                        "log_tag",
                        "kb_action",
                        "host_session_id",
                        "connect_duration",
                        "user_intent_duration",
                        "active_duration",
                        "beacon_mfg_data",
                        "device_rssi_level",
                        "session_intent",
                        "session_state_on_intent",
                        "additional_notes"
                }));
        // The renamed copy is dropped only after the copy line, so the old rows stay readable
        // within the transaction until they have been moved.
        sqlLines.add(ColumnUtils.dropTable("tr_tracking_old_v4"));
        dbLines.addAll(sqlLines);
    }

    /**
     * Undoes v11, whose only change was the tr_beacon table, so every beacon log row is lost.
     */
    private void appendDowngradeFromV11SqlLines(ArrayList<String> dbLines)
    {
        dbLines.add(ColumnUtils.dropTable("tr_beacon"));
    }

    /**
     * Undoes v12 by rebuilding tr_owner_data with the base owner columns plus web_url from v8.
     * is_inventory_owner and metering_required are in neither the map nor the copy list, so their
     * values are discarded.
     */
    private void appendDowngradeFromV12SqlLines(ArrayList<String> dbLines)
    {
        ArrayList<String> sqlLines;
        sqlLines = new ArrayList<>();
        sqlLines.add(ColumnUtils.renameTable("tr_owner_data", "tr_owner_data_old_v3"));
        HashMap<String, String> ownerValues = OwnerData.columnDefinitions();
        ownerValues.put("web_url", "TEXT");
        sqlLines.add(ColumnUtils.addColumns("tr_owner_data", ownerValues));
        sqlLines.add(ColumnUtils.copyTable("tr_owner_data_old_v3", "tr_owner_data",
                new String[]{
                        "id",
                        "name",
                        "system_code",
                        "address",
                        "email",
                        "phone",
                        "last_logo_update",
                        "logo_path",
                        "web_url",
                }));
        sqlLines.add(ColumnUtils.dropTable("tr_owner_data_old_v3"));
        dbLines.addAll(sqlLines);
    }

    /**
     * Undoes v13 by rebuilding tr_cookie with the columns present through v12: base, card
     * category, set_id and the v9 location pair. owner_id and system_wide, which v13 added, are
     * not copied.
     */
    private void appendDowngradeFromV13SqlLines(ArrayList<String> dbLines)
    {
        ArrayList<String> sqlLines;
        sqlLines = new ArrayList<>();
        sqlLines.add(ColumnUtils.renameTable("tr_cookie", "tr_cookie_old_v5"));
        HashMap<String, String> cookieValues = CredentialRecord.columnDefinitions();
        cookieValues.put("card_category_name", "TEXT");
        cookieValues.put("card_category_desc", "TEXT");
        cookieValues.put("set_id", "TEXT");
        cookieValues.put("latitude", "REAL");
        cookieValues.put("longitude", "REAL");
        sqlLines.add(ColumnUtils.addColumns("tr_cookie", cookieValues));
        sqlLines.add(ColumnUtils.copyTable("tr_cookie_old_v5", "tr_cookie",
                new String[]{
                        "number",
                        "type",
                        "data",
                        "serial_number",
                        "system_code",
                        "access_start",
                        "access_end",
                        "device_name",
                        "device_desc",
                        "access_category",
                        "access_category_desc",
                        "owner_name",
                        "permission_id",
                        "permission_name",
                        "permission_desc",
                        "card_category_name",
                        "card_category_desc",
                        "set_id",
                        "latitude",
                        "longitude",
                }));
        sqlLines.add(ColumnUtils.dropTable("tr_cookie_old_v5"));
        dbLines.addAll(sqlLines);
    }

    /**
     * Undoes v14. It drops the environment key table, rebuilds tr_tracking without the checksum
     * and key_system_code columns v14 added, and then rebuilds tr_cookie from a map that still
     * holds owner_id and system_wide from v13.
     */
    private void appendDowngradeFromV14SqlLines(ArrayList<String> dbLines)
    {
        dbLines.add(ColumnUtils.dropTable("dk_environment_key"));
        ArrayList<String> sqlLines;

        sqlLines = new ArrayList<>();
        sqlLines.add(ColumnUtils.renameTable("tr_tracking", "tr_tracking_old_v6"));
        HashMap<String, String> vals = TrackingEntry.fullColumnDefinitions();
        vals.put("additional_notes", "TEXT");
        vals.put("install_event", "INTEGER(1)");
        sqlLines.add(ColumnUtils.addColumns("tr_tracking", vals));
        sqlLines.add(ColumnUtils.copyTable("tr_tracking_old_v6", "tr_tracking",
                new String[]{
                        "id",
                        "operation_code",
                        "key_serial",
                        "device_serial",
                        "device_system_code",
                        "activity_timestamp",
                        "key_timestamp",
                        "device_battery_status",
                        "latitude",
                        "longitude",
                        "location_accuracy",
                        "location_timestamp",
                        "operation_reason",
                        "opt_field0",
                        "opt_field1",
                        "remote_programming_id",
                        "action_duration",
                        "keybox_comm_duration",
                        "keyholder_info",
                        "download_type",
                        "broker_reference_time",
                        "connect_retries",
                        "keybox_error_code",
                        "tr_error_code",
                        "last_command_id",
                        "rx_missed_packet_request_count",
                        "rx_total_packets",
                        "tx_missed_packet_request_count",
                        "tx_retry_packets",
                        "tx_total_packets",
                        "broker_time_adjustment",
                        "log_tag",
                        "kb_action",
                        "host_session_id",
                        "connect_duration",
                        "user_intent_duration",
                        "active_duration",
                        "beacon_mfg_data",
                        "device_rssi_level",
                        "session_intent",
                        "session_state_on_intent",
                        "additional_notes",
                        "install_event"
                }));
        sqlLines.add(ColumnUtils.dropTable("tr_tracking_old_v6"));
        dbLines.addAll(sqlLines);

        sqlLines = new ArrayList<>();
        sqlLines.add(ColumnUtils.renameTable("tr_cookie", "tr_cookie_old_v6"));
        HashMap<String, String> cookieValues = CredentialRecord.columnDefinitions();
        cookieValues.put("card_category_name", "TEXT");
        cookieValues.put("card_category_desc", "TEXT");
        cookieValues.put("set_id", "TEXT");
        cookieValues.put("latitude", "REAL");
        cookieValues.put("longitude", "REAL");
        cookieValues.put("owner_id", "INTEGER(8)");
        cookieValues.put("system_wide", "INTEGER(4)");
        sqlLines.add(ColumnUtils.addColumns("tr_cookie", cookieValues));
        sqlLines.add(ColumnUtils.copyTable("tr_cookie_old_v6", "tr_cookie",
                CredentialRecord.getAllColumnNames()));
        sqlLines.add(ColumnUtils.dropTable("tr_cookie_old_v6"));
        dbLines.addAll(sqlLines);
    }

    /**
     * Undoes v15 in five rebuilds. tr_tracking loses correlation_id, access_code_used and
     * auth_type. The firmware image, firmware set, beacon and device entity tables return to the
     * schema their classes give for version 1, and only version 1 column names are copied.
     */
    private void appendDowngradeFromV15SqlLines(ArrayList<String> dbLines)
    {
        ArrayList<String> sqlLines;
        sqlLines = new ArrayList<>();
        sqlLines.add(ColumnUtils.renameTable("tr_tracking", "tr_tracking_old_v7"));
        HashMap<String, String> vals = TrackingEntry.fullColumnDefinitions();
        vals.put("additional_notes", "TEXT");
        vals.put("install_event", "INTEGER(1)");
        vals.put("checksum", "INTEGER(4)");
        vals.put("key_system_code", "INTEGER(8)");
        sqlLines.add(ColumnUtils.addColumns("tr_tracking", vals));
        sqlLines.add(ColumnUtils.copyTable("tr_tracking_old_v7", "tr_tracking",
                new String[]{
                        "id",
                        "operation_code",
                        "key_serial",
                        "device_serial",
                        "device_system_code",
                        "activity_timestamp",
                        "key_timestamp",
                        "device_battery_status",
                        "latitude",
                        "longitude",
                        "location_accuracy",
                        "location_timestamp",
                        "operation_reason",
                        "opt_field0",
                        "opt_field1",
                        "remote_programming_id",
                        "action_duration",
                        "keybox_comm_duration",
                        "keyholder_info",
                        "download_type",
                        "broker_reference_time",
                        "connect_retries",
                        "keybox_error_code",
                        "tr_error_code",
                        "last_command_id",
                        "rx_missed_packet_request_count",
                        "rx_total_packets",
                        "tx_missed_packet_request_count",
                        "tx_retry_packets",
                        "tx_total_packets",
                        "broker_time_adjustment",
                        "log_tag",
                        "kb_action",
                        "host_session_id",
                        "connect_duration",
                        "user_intent_duration",
                        "active_duration",
                        "beacon_mfg_data",
                        "device_rssi_level",
                        "session_intent",
                        "session_state_on_intent",
                        "additional_notes",
                        "install_event",
                        "checksum",
                        "key_system_code"
                }));
        sqlLines.add(ColumnUtils.dropTable("tr_tracking_old_v7"));
        dbLines.addAll(sqlLines);

        sqlLines = new ArrayList<>();
        sqlLines.add(ColumnUtils.renameTable("tr_firmware_image", "tr_firmware_image_old_v2"));
        sqlLines.add(ColumnUtils.addColumns("tr_firmware_image", FirmwareImage.getColumnDefinitions(1)));
        sqlLines.add(ColumnUtils.copyTable("tr_firmware_image_old_v2", "tr_firmware_image",
                ColumnUtils.columnNames(FirmwareImage.getColumnDefinitions(1)))); // Drop extra columns
        sqlLines.add(ColumnUtils.dropTable("tr_firmware_image_old_v2"));
        dbLines.addAll(sqlLines);

        sqlLines = new ArrayList<>();
        sqlLines.add(ColumnUtils.renameTable("tr_firmware_set", "tr_firmware_set_old_v2"));
        sqlLines.add(ColumnUtils.addColumns("tr_firmware_set", FirmwareSet.buildColumnSchema(1)));
        sqlLines.add(ColumnUtils.copyTable("tr_firmware_set_old_v2", "tr_firmware_set",
                ColumnUtils.columnNames(FirmwareSet.buildColumnSchema(1)))); // Drop extra columns
        sqlLines.add(ColumnUtils.dropTable("tr_firmware_set_old_v2"));
        dbLines.addAll(sqlLines);

        sqlLines = new ArrayList<>();
        sqlLines.add(ColumnUtils.renameTable("tr_beacon", "tr_beacon_old_v2"));
        sqlLines.add(ColumnUtils.addColumns("tr_beacon", BeaconRecord.columnDefinitions(1)));
        sqlLines.add(ColumnUtils.copyTable("tr_beacon_old_v2", "tr_beacon",
                ColumnUtils.columnNames(BeaconRecord.columnDefinitions(1)))); // Drop extra columns
        sqlLines.add(ColumnUtils.dropTable("tr_beacon_old_v2"));
        dbLines.addAll(sqlLines);

        sqlLines = new ArrayList<>();
        sqlLines.add(ColumnUtils.renameTable("tr_device_entity", "tr_device_entity_old_v2"));
        sqlLines.add(ColumnUtils.addColumns("tr_device_entity", DeviceEntity.columnsForVersion(1)));
        sqlLines.add(ColumnUtils.copyTable("tr_device_entity_old_v2", "tr_device_entity",
                ColumnUtils.columnNames(DeviceEntity.columnsForVersion(1)))); // Drop extra columns
        sqlLines.add(ColumnUtils.dropTable("tr_device_entity_old_v2"));
        dbLines.addAll(sqlLines);
    }

    /**
     * Undoes v16 by rebuilding tr_cookie with the v15 shape, keeping row_id as the autoincrement
     * key. tethering_enabled and tethering_timeout are in neither the map nor the copy list, so
     * they are dropped.
     */
    private void appendDowngradeFromV16SqlLines(ArrayList<String> dbLines)
    {
        ArrayList<String> sqlLines;

        sqlLines = new ArrayList<>();
        sqlLines.add(ColumnUtils.renameTable("tr_cookie", "tr_cookie_old_v7"));
        HashMap<String, String> cookieValues = CredentialRecord.columnDefinitions();
        cookieValues.put("card_category_name", "TEXT");
        cookieValues.put("card_category_desc", "TEXT");
        cookieValues.put("set_id", "TEXT");
        cookieValues.put("latitude", "REAL");
        cookieValues.put("longitude", "REAL");
        cookieValues.put("owner_id", "INTEGER(8)");
        cookieValues.put("system_wide", "INTEGER(4)");
        cookieValues.put("protobuf_type", "INTEGER(4)");
        cookieValues.put("protobuf_auth_type", "INTEGER(4)");
        cookieValues.put("row_id", "INTEGER PRIMARY KEY AUTOINCREMENT");
        sqlLines.add(ColumnUtils.addColumns("tr_cookie", cookieValues));
        sqlLines.add(ColumnUtils.copyTable("tr_cookie_old_v7", "tr_cookie",
                new String[]
                        {
                                "number", "type", "data", "serial_number", "system_code", "access_start", "access_end",
                                "device_name", "device_desc", "access_category", "access_category_desc", "owner_name",
                                "permission_id", "permission_name", "permission_desc", "card_category_name",
                                "card_category_desc", "set_id", "latitude", "longitude", "owner_id", "system_wide",
                                "protobuf_type", "protobuf_auth_type", "row_id"
                        }));
        sqlLines.add(ColumnUtils.dropTable("tr_cookie_old_v7"));
        dbLines.addAll(sqlLines);
    }

    /**
     * Undoes v17 by rebuilding tr_tracking with every column through v15 except intent_type, which
     * v17 added.
     */
    private void appendDowngradeFromV17SqlLines(ArrayList<String> dbLines)
    {
        ArrayList<String> sqlLines;

        sqlLines = new ArrayList<>();
        sqlLines.add(ColumnUtils.renameTable("tr_tracking", "tr_tracking_old_v8"));
        HashMap<String, String> vals = TrackingEntry.fullColumnDefinitions();
        vals.put("additional_notes", "TEXT");
        vals.put("install_event", "INTEGER(1)");
        vals.put("checksum", "INTEGER(4)");
        vals.put("key_system_code", "INTEGER(8)");
        vals.put("correlation_id", "TEXT");
        vals.put("access_code_used", "INTEGER(1)");
        vals.put("auth_type", "TEXT");
        sqlLines.add(ColumnUtils.addColumns("tr_tracking", vals));
        sqlLines.add(ColumnUtils.copyTable("tr_tracking_old_v8", "tr_tracking",
                new String[]
                        {
                                "id", "operation_code", "key_serial", "device_serial", "device_system_code", "activity_timestamp",
                                "key_timestamp", "device_battery_status", "latitude", "longitude", "location_accuracy",
                                "location_timestamp", "operation_reason", "opt_field0", "opt_field1", "remote_programming_id",
                                "action_duration", "keybox_comm_duration", "keyholder_info", "download_type", "broker_reference_time",
                                "connect_retries", "keybox_error_code", "tr_error_code", "last_command_id",
                                "rx_missed_packet_request_count", "rx_total_packets", "tx_missed_packet_request_count",
                                "tx_retry_packets", "tx_total_packets", "broker_time_adjustment", "log_tag", "kb_action",
                                "host_session_id", "connect_duration", "user_intent_duration", "active_duration", "beacon_mfg_data",
                                "device_rssi_level", "session_intent", "session_state_on_intent", "additional_notes", "install_event",
                                "checksum", "key_system_code", "correlation_id", "access_code_used", "auth_type"
                        }));
        sqlLines.add(ColumnUtils.dropTable("tr_tracking_old_v8"));
        dbLines.addAll(sqlLines);

    }

    /**
     * Undoes v2 by rebuilding tr_tracking with only the base columns, which drops the twelve
     * counters and tags that v2 added, and then drops tr_debug_log.
     */
    private void appendDowngradeFromV2SqlLines(ArrayList<String> dbLines)
    {
        ArrayList<String> sqlLines;
        sqlLines = new ArrayList<>();
        sqlLines.add(ColumnUtils.renameTable("tr_tracking", "tr_tracking_old"));
        sqlLines.add(ColumnUtils.addColumns("tr_tracking", TrackingEntry.baseColumnDefinitions()));
        sqlLines.add(ColumnUtils.copyTable("tr_tracking_old", "tr_tracking",
                new String[]{
                        "id", "operation_code", "key_serial",
                        "device_serial", "device_system_code",
                        "activity_timestamp", "key_timestamp",
                        "device_battery_status", "latitude",
                        "longitude", "location_accuracy", "location_timestamp",
                        "operation_reason", "opt_field0", "opt_field1",
                        "remote_programming_id", "action_duration", "keybox_comm_duration",
                        "keyholder_info", "download_type", "broker_reference_time"}));
        sqlLines.add(ColumnUtils.dropTable("tr_tracking_old"));
        dbLines.addAll(sqlLines);


        dbLines.add(ColumnUtils.dropTable("tr_debug_log"));
    }

    /**
     * Undoes v3, which only added an index; IF EXISTS keeps this line from failing when the index
     * is not there.
     */
    private void appendDowngradeFromV3SqlLines(ArrayList<String> dbLines)
    {
        dbLines.add("DROP INDEX IF EXISTS idx_tr_debug_log_timestamp;");
    }

    /**
     * Undoes v4 by rebuilding tr_debug_log from the TRDebugLogV1 definition and copying only that
     * class's columns, which drops upload_state.
     */
    private void appendDowngradeFromV4SqlLines(ArrayList<String> dbLines)
    {
        TRDebugLogV1 def = new TRDebugLogV1();
        dbLines.add(ColumnUtils.renameTable("tr_debug_log", "tr_debug_log_old"));
        dbLines.add(ColumnUtils.createTable(def));
        dbLines.add(ColumnUtils.copyTable("tr_debug_log_old", "tr_debug_log",
                def.getColumnNames()));
        dbLines.add(ColumnUtils.dropTable("tr_debug_log_old"));
    }

    /**
     * Undoes v5. It rebuilds tr_cookie with only the base credential columns, dropping
     * card_category_name and card_category_desc, and then drops tr_owner_data, which v5 created.
     */
    private void appendDowngradeFromV5SqlLines(ArrayList<String> dbLines)
    {
        ArrayList<String> sqlLines;
        sqlLines = new ArrayList<>();
        sqlLines.add(ColumnUtils.renameTable("tr_cookie", "tr_cookie_old"));
        sqlLines.add(ColumnUtils.addColumns("tr_cookie", CredentialRecord.columnDefinitions()));
        sqlLines.add(ColumnUtils.copyTable("tr_cookie_old", "tr_cookie",
                new String[]{
                        "number",
                        "type",
                        "data",
                        "serial_number",
                        "system_code",
                        "access_start",
                        "access_end",
                        "device_name",
                        "device_desc",
                        "access_category",
                        "access_category_desc",
                        "owner_name",
                        "permission_id",
                        "permission_name",
                        "permission_desc",
                }));
        sqlLines.add(ColumnUtils.dropTable("tr_cookie_old"));
        dbLines.addAll(sqlLines);

        dbLines.add(ColumnUtils.dropTable("tr_owner_data"));
    }

    /**
     * Undoes v6 by rebuilding tr_tracking from the extended column set without host_session_id.
     */
    private void appendDowngradeFromV6SqlLines(ArrayList<String> dbLines)
    {
        ArrayList<String> sqlLines;
        sqlLines = new ArrayList<>();
        sqlLines.add(ColumnUtils.renameTable("tr_tracking", "tr_tracking_old_v2"));
        sqlLines.add(ColumnUtils.addColumns("tr_tracking", TrackingEntry.extendedColumnDefinitions()));
        sqlLines.add(ColumnUtils.copyTable("tr_tracking_old_v2", "tr_tracking",
                new String[] {
                        "id", "operation_code",
                        "key_serial", "device_serial", "device_system_code", "activity_timestamp",
                        "key_timestamp", "device_battery_status", "latitude", "longitude",
                        "location_accuracy", "location_timestamp", "operation_reason",
                        "opt_field0", "opt_field1",
                        "remote_programming_id", "action_duration", "keybox_comm_duration",
                        "keyholder_info", "download_type", "broker_reference_time",
                        "connect_retries", "keybox_error_code", "tr_error_code", "last_command_id",
                        "rx_missed_packet_request_count", "rx_total_packets",
                        "tx_missed_packet_request_count", "tx_retry_packets", "tx_total_packets",
                        "broker_time_adjustment", "log_tag", "kb_action"}));
        sqlLines.add(ColumnUtils.dropTable("tr_tracking_old_v2"));
        dbLines.addAll(sqlLines);
    }

    /**
     * Undoes v7 by dropping the cookie metadata table that v7 created.
     */
    private void appendDowngradeFromV7SqlLines(ArrayList<String> dbLines)
    {
        dbLines.add(ColumnUtils.dropTable("tr_cookie_meta_data"));
    }

    /**
     * Undoes v8 in three rebuilds and two drops. tr_tracking loses the seven session columns,
     * tr_cookie loses set_id, tr_owner_data loses web_url, and the client metadata and owner photo
     * tables are dropped.
     */
    private void appendDowngradeFromV8SqlLines(ArrayList<String> dbLines)
    {
        ArrayList<String> sqlLines;
        sqlLines = new ArrayList<>();
        sqlLines.add(ColumnUtils.renameTable("tr_tracking", "tr_tracking_old_v3"));

        HashMap<String, String> vals = TrackingEntry.extendedColumnDefinitions();
        vals.put("host_session_id", "TEXT");
        sqlLines.add(ColumnUtils.addColumns("tr_tracking", vals));
        sqlLines.add(ColumnUtils.copyTable("tr_tracking_old_v3", "tr_tracking",
                new String[] {
                        "id", "operation_code",
                        "key_serial", "device_serial", "device_system_code", "activity_timestamp",
                        "key_timestamp", "device_battery_status", "latitude", "longitude",
                        "location_accuracy", "location_timestamp", "operation_reason",
                        "opt_field0", "opt_field1",
                        "remote_programming_id", "action_duration", "keybox_comm_duration",
                        "keyholder_info", "download_type", "broker_reference_time",
                        "connect_retries", "keybox_error_code", "tr_error_code", "last_command_id",
                        "rx_missed_packet_request_count", "rx_total_packets",
                        "tx_missed_packet_request_count", "tx_retry_packets", "tx_total_packets",
                        "broker_time_adjustment", "log_tag", "kb_action", "host_session_id"
                }));
        sqlLines.add(ColumnUtils.dropTable("tr_tracking_old_v3"));
        dbLines.addAll(sqlLines);

        sqlLines = new ArrayList<>();
        sqlLines.add(ColumnUtils.renameTable("tr_cookie", "tr_cookie_old_v3"));
        HashMap<String, String> cookieValues = CredentialRecord.columnDefinitions();
        cookieValues.put("card_category_name", "TEXT");
        cookieValues.put("card_category_desc", "TEXT");
        sqlLines.add(ColumnUtils.addColumns("tr_cookie", cookieValues));
        sqlLines.add(ColumnUtils.copyTable("tr_cookie_old_v3", "tr_cookie",
                new String[] {
                        "number",
                        "type",
                        "data",
                        "serial_number",
                        "system_code",
                        "access_start",
                        "access_end",
                        "device_name",
                        "device_desc",
                        "access_category",
                        "access_category_desc",
                        "owner_name",
                        "permission_id",
                        "permission_name",
                        "permission_desc",
                        "card_category_name",
                        "card_category_desc"
                }));
        sqlLines.add(ColumnUtils.dropTable("tr_cookie_old_v3"));
        dbLines.addAll(sqlLines);

        sqlLines = new ArrayList<>();
        sqlLines.add(ColumnUtils.renameTable("tr_owner_data", "tr_owner_data_old_v2"));
        sqlLines.add(ColumnUtils.addColumns("tr_owner_data", OwnerData.columnDefinitions()));
        sqlLines.add(ColumnUtils.copyTable("tr_owner_data_old_v2", "tr_owner_data",
                new String[]{
                        "id",
                        "name",
                        "system_code",
                        "address",
                        "email",
                        "phone",
                        "last_logo_update",
                        "logo_path",
                }));
        sqlLines.add(ColumnUtils.dropTable("tr_owner_data_old_v2"));
        dbLines.addAll(sqlLines);

        dbLines.add(ColumnUtils.dropTable("tr_client_meta_data"));
        dbLines.add(ColumnUtils.dropTable("tr_owner_photo"));
    }

    /**
     * Undoes v9. tr_cookie loses latitude and longitude, and tr_tracking loses additional_notes,
     * through the usual rename, rebuild, copy and drop.
     */
    private void appendDowngradeFromV9SqlLines(ArrayList<String> dbLines)
    {
        ArrayList<String> sqlLines;

        sqlLines = new ArrayList<>();
        sqlLines.add(ColumnUtils.renameTable("tr_cookie", "tr_cookie_old_v4"));
        HashMap<String, String> cookieValues = CredentialRecord.columnDefinitions();
        cookieValues.put("card_category_name", "TEXT");
        cookieValues.put("card_category_desc", "TEXT");
        cookieValues.put("set_id", "TEXT");
        sqlLines.add(ColumnUtils.addColumns("tr_cookie", cookieValues));
        sqlLines.add(ColumnUtils.copyTable("tr_cookie_old_v4", "tr_cookie",
                new String[] {
                        "number",
                        "type",
                        "data",
                        "serial_number",
                        "system_code",
                        "access_start",
                        "access_end",
                        "device_name",
                        "device_desc",
                        "access_category",
                        "access_category_desc",
                        "owner_name",
                        "permission_id",
                        "permission_name",
                        "permission_desc",
                        "card_category_name",
                        "card_category_desc",
                        "set_id"
                }));
        sqlLines.add(ColumnUtils.dropTable("tr_cookie_old_v4"));
        dbLines.addAll(sqlLines);

        sqlLines = new ArrayList<>();
        sqlLines.add(ColumnUtils.renameTable("tr_tracking", "tr_tracking_old_v4"));
        sqlLines.add(ColumnUtils.addColumns("tr_tracking", TrackingEntry.fullColumnDefinitions()));
        sqlLines.add(ColumnUtils.copyTable("tr_tracking_old_v4", "tr_tracking",
                new String[] {"id", "operation_code", "key_serial", "device_serial", "device_system_code",
                        "activity_timestamp", "key_timestamp", "device_battery_status", "latitude", "longitude",
                        "location_accuracy", "location_timestamp", "operation_reason", "opt_field0", "opt_field1",
                        "remote_programming_id", "action_duration", "keybox_comm_duration", "keyholder_info",
                        "download_type", "broker_reference_time", "connect_retries", "keybox_error_code",
                        "tr_error_code", "last_command_id", "rx_missed_packet_request_count", "rx_total_packets",
                        "tx_missed_packet_request_count", "tx_retry_packets", "tx_total_packets", "broker_time_adjustment",
                        "log_tag", "kb_action", "host_session_id", "connect_duration", "user_intent_duration",
                        "active_duration", "beacon_mfg_data", "device_rssi_level", "session_intent", "session_state_on_intent"
        }));
        sqlLines.add(ColumnUtils.dropTable("tr_tracking_old_v4"));
        dbLines.addAll(sqlLines);

    }

    /**
     * Moves to v10. It creates the six device, device name, firmware and remote programming tables
     * from their record classes and adds install_event to tr_tracking.
     */
    private void appendUpgradeToV10SqlLines(ArrayList<String> dbLines)
    {
        dbLines.add(ColumnUtils.createTable(new DeviceEntity()));
        dbLines.add(ColumnUtils.createTable(new DeviceName()));
        dbLines.add(ColumnUtils.createTable(new FirmwareImage()));
        dbLines.add(ColumnUtils.createTable(new FirmwareSet()));
        dbLines.add(ColumnUtils.createTable(new RemoteProgrammingCookieRecord()));
        dbLines.add(ColumnUtils.createTable(new RemoteProgrammingCompletionRecord()));

        ArrayList<String> sqlLines;
        sqlLines = new ArrayList<>();
        sqlLines.add(ColumnUtils.addColumn("tr_tracking", "install_event",
                "INTEGER(1)"));
        dbLines.addAll(sqlLines);
    }

    /**
     * Moves to v11 by creating the beacon log table.
     */
    private void appendUpgradeToV11SqlLines(ArrayList<String> dbLines)
    {
        dbLines.add(ColumnUtils.createTable(new BeaconRecord()));
    }

    /**
     * Moves to v12 by adding two one-byte flag columns to tr_owner_data.
     */
    private void appendUpgradeToV12SqlLines(ArrayList<String> dbLines)
    {
        ArrayList<String> sqlLines = new ArrayList<>();
        String columnName = "is_inventory_owner";
        String columnType = "INTEGER(1)";
        sqlLines.add(ColumnUtils.addColumn("tr_owner_data", columnName, columnType));

        columnName = "metering_required";
        columnType = "INTEGER(1)";
        sqlLines.add(ColumnUtils.addColumn("tr_owner_data", columnName, columnType));
        dbLines.addAll(sqlLines);
    }

    /**
     * Moves to v13 by adding owner_id and system_wide to tr_cookie. updateProtobufOwnerIds can
     * later fill owner_id on protobuf owner cookies where it is missing or zero.
     */
    private void appendUpgradeToV13SqlLines(ArrayList<String> dbLines)
    {
        ArrayList<String> sqlLines = new ArrayList<>();
        String columnName = "owner_id";
        String columnType = "INTEGER(8)";
        sqlLines.add(ColumnUtils.addColumn("tr_cookie", columnName, columnType));

        columnName = "system_wide";
        columnType = "INTEGER(4)";
        sqlLines.add(ColumnUtils.addColumn("tr_cookie", columnName, columnType));
        dbLines.addAll(sqlLines);
    }

    /**
     * Moves to v14. It creates the environment key table, adds checksum and key_system_code to
     * tr_tracking, and rebuilds tr_cookie with the protobuf type columns and an autoincrement
     * row_id, the column that getFirstConfigCookie and getFirstIdCookie order by.
     */
    private void appendUpgradeToV14SqlLines(ArrayList<String> dbLines)
    {
        dbLines.add(ColumnUtils.createTable(new EnvironmentKey()));
        ArrayList<String> sqlLines = new ArrayList<>();
        String columnName = "checksum";
        String columnType = "INTEGER(4)";
        sqlLines.add(ColumnUtils.addColumn("tr_tracking", columnName, columnType));

        columnName = "key_system_code";
        columnType = "INTEGER(8)";
        sqlLines.add(ColumnUtils.addColumn("tr_tracking", columnName, columnType));
        dbLines.addAll(sqlLines);

        sqlLines = new ArrayList<>();
        sqlLines.add(ColumnUtils.renameTable("tr_cookie", "tr_cookie_old_v4"));
        HashMap<String, String> cookieValues = CredentialRecord.columnDefinitions();
        cookieValues.put("card_category_name", "TEXT");
        cookieValues.put("card_category_desc", "TEXT");
        cookieValues.put("set_id", "TEXT");
        cookieValues.put("latitude", "REAL");
        cookieValues.put("longitude", "REAL");
        cookieValues.put("owner_id", "INTEGER(8)");
        cookieValues.put("system_wide", "INTEGER(4)");
        cookieValues.put("protobuf_type", "INTEGER(4)");
        cookieValues.put("protobuf_auth_type", "INTEGER(4)");
        cookieValues.put("row_id", "INTEGER PRIMARY KEY AUTOINCREMENT");
        sqlLines.add(ColumnUtils.addColumns("tr_cookie", cookieValues));
        sqlLines.add(ColumnUtils.copyTable("tr_cookie_old_v4", "tr_cookie",
                CredentialRecord.getAllColumnNames()));
        sqlLines.add(ColumnUtils.dropTable("tr_cookie_old_v4"));
        dbLines.addAll(sqlLines);
    }

    /**
     * Moves to v15. It adds three tracking columns, rebuilds the firmware image and firmware set
     * tables at schema version 2 while copying their version 1 columns, and adds capability
     * columns to tr_beacon and radio and access columns to tr_device_entity.
     */
    private void appendUpgradeToV15SqlLines(ArrayList<String> dbLines)
    {
        ArrayList<String> sqlLines = new ArrayList<>();
        String columnName = "correlation_id";
        String columnType = "TEXT";
        sqlLines.add(ColumnUtils.addColumn("tr_tracking", columnName, columnType));
        columnName = "access_code_used";
        columnType = "INTEGER(1)";
        sqlLines.add(ColumnUtils.addColumn("tr_tracking", columnName, columnType));
        columnName = "auth_type";
        columnType = "TEXT";
        sqlLines.add(ColumnUtils.addColumn("tr_tracking", columnName, columnType));
        dbLines.addAll(sqlLines);

        // The table is created at version 2 but only version 1 column names are copied. Existing
        // firmware rows keep their data, and the columns that version 2 adds receive no copied
        // values.
        sqlLines = new ArrayList<>();
        sqlLines.add(ColumnUtils.renameTable("tr_firmware_image", "tr_firmware_image_old_v1"));
        sqlLines.add(ColumnUtils.addColumns("tr_firmware_image", FirmwareImage.getColumnDefinitions(2)));
        sqlLines.add(ColumnUtils.copyTable("tr_firmware_image_old_v1", "tr_firmware_image",
                ColumnUtils.columnNames(FirmwareImage.getColumnDefinitions(1))));
        sqlLines.add(ColumnUtils.dropTable("tr_firmware_image_old_v1"));
        dbLines.addAll(sqlLines);

        sqlLines = new ArrayList<>();
        sqlLines.add(ColumnUtils.renameTable("tr_firmware_set", "tr_firmware_set_old_v1"));
        sqlLines.add(ColumnUtils.addColumns("tr_firmware_set", FirmwareSet.buildColumnSchema(2)));
        sqlLines.add(ColumnUtils.copyTable("tr_firmware_set_old_v1", "tr_firmware_set",
                ColumnUtils.columnNames(FirmwareSet.buildColumnSchema(1))));
        sqlLines.add(ColumnUtils.dropTable("tr_firmware_set_old_v1"));
        dbLines.addAll(sqlLines);

        // Adds thirteen tr_beacon columns, one statement each. The v15 downgrade does not name
        // them; it rebuilds tr_beacon from BeaconRecord's version 1 definition.
        sqlLines = new ArrayList<>();
        columnName = "capabilities_reference_id";
        columnType = "INTEGER(4)";
        sqlLines.add(ColumnUtils.addColumn("tr_beacon", columnName, columnType));
        columnName = "capability_bits";
        columnType = "TEXT";
        sqlLines.add(ColumnUtils.addColumn("tr_beacon", columnName, columnType));
        columnName = "capability_flags";
        columnType = "INTEGER(4)";
        sqlLines.add(ColumnUtils.addColumn("tr_beacon", columnName, columnType));
        columnName = "i_beacon_enabled";
        columnType = "INTEGER(4)";
        sqlLines.add(ColumnUtils.addColumn("tr_beacon", columnName, columnType));
        columnName = "one_way_rms_enabled";
        columnType = "INTEGER(4)";
        sqlLines.add(ColumnUtils.addColumn("tr_beacon", columnName, columnType));
        columnName = "one_way_rms_encryption_enabled";
        columnType = "INTEGER(4)";
        sqlLines.add(ColumnUtils.addColumn("tr_beacon", columnName, columnType));
        columnName = "opl_enabled";
        columnType = "INTEGER(4)";
        sqlLines.add(ColumnUtils.addColumn("tr_beacon", columnName, columnType));
        columnName = "product_code";
        columnType = "INTEGER(4)";
        sqlLines.add(ColumnUtils.addColumn("tr_beacon", columnName, columnType));
        columnName = "supports_mode_4";
        columnType = "INTEGER(4)";
        sqlLines.add(ColumnUtils.addColumn("tr_beacon", columnName, columnType));
        columnName = "supports_mode_6";
        columnType = "INTEGER(4)";
        sqlLines.add(ColumnUtils.addColumn("tr_beacon", columnName, columnType));
        columnName = "supports_mode_7";
        columnType = "INTEGER(4)";
        sqlLines.add(ColumnUtils.addColumn("tr_beacon", columnName, columnType));
        columnName = "supports_mode_8";
        columnType = "INTEGER(4)";
        sqlLines.add(ColumnUtils.addColumn("tr_beacon", columnName, columnType));
        columnName = "two_way_rms_enabled";
        columnType = "INTEGER(4)";
        sqlLines.add(ColumnUtils.addColumn("tr_beacon", columnName, columnType));
        dbLines.addAll(sqlLines);

        // Adds fourteen tr_device_entity columns in the same way. battery_status is a BLOB; every
        // other column is INTEGER(4) or TEXT.
        sqlLines = new ArrayList<>();
        columnName = "access_code";
        columnType = "TEXT";
        sqlLines.add(ColumnUtils.addColumn("tr_device_entity", columnName, columnType));
        columnName = "access_code_required";
        columnType = "INTEGER(4)";
        sqlLines.add(ColumnUtils.addColumn("tr_device_entity", columnName, columnType));
        columnName = "battery_status";
        columnType = "BLOB";
        sqlLines.add(ColumnUtils.addColumn("tr_device_entity", columnName, columnType));
        columnName = "burst_mode_duration";
        columnType = "INTEGER(4)";
        sqlLines.add(ColumnUtils.addColumn("tr_device_entity", columnName, columnType));
        columnName = "burst_mode_rate";
        columnType = "INTEGER(4)";
        sqlLines.add(ColumnUtils.addColumn("tr_device_entity", columnName, columnType));
        columnName = "burst_mode_tx_power";
        columnType = "INTEGER(4)";
        sqlLines.add(ColumnUtils.addColumn("tr_device_entity", columnName, columnType));
        columnName = "family_code";
        columnType = "INTEGER(4)";
        sqlLines.add(ColumnUtils.addColumn("tr_device_entity", columnName, columnType));
        columnName = "product_code";
        columnType = "INTEGER(4)";
        sqlLines.add(ColumnUtils.addColumn("tr_device_entity", columnName, columnType));
        columnName = "low_power_rate";
        columnType = "INTEGER(4)";
        sqlLines.add(ColumnUtils.addColumn("tr_device_entity", columnName, columnType));
        columnName = "low_power_mode_tx_power";
        columnType = "INTEGER(4)";
        sqlLines.add(ColumnUtils.addColumn("tr_device_entity", columnName, columnType));
        columnName = "module_code";
        columnType = "TEXT";
        sqlLines.add(ColumnUtils.addColumn("tr_device_entity", columnName, columnType));
        columnName = "normal_mode_rate";
        columnType = "INTEGER(4)";
        sqlLines.add(ColumnUtils.addColumn("tr_device_entity", columnName, columnType));
        columnName = "normal_mode_tx_power";
        columnType = "INTEGER(4)";
        sqlLines.add(ColumnUtils.addColumn("tr_device_entity", columnName, columnType));
        columnName = "timed_access_enabled";
        columnType = "INTEGER(4)";
        sqlLines.add(ColumnUtils.addColumn("tr_device_entity", columnName, columnType));
        dbLines.addAll(sqlLines);
    }

    /**
     * Moves to v16 by adding the two tethering columns. insertCookieFromReader reads the matching
     * TetheringEnabled and TetheringTimeOut JSON fields into the record.
     */
    private void appendUpgradeToV16SqlLines(ArrayList<String> dbLines)
    {
        ArrayList<String> sqlLines = new ArrayList<>();
        String columnName = "tethering_enabled";
        String columnType = "INTEGER(4)";
        sqlLines.add(ColumnUtils.addColumn("tr_cookie", columnName, columnType));
        columnName = "tethering_timeout";
        columnType = "INTEGER(4)";
        sqlLines.add(ColumnUtils.addColumn("tr_cookie", columnName, columnType));
        dbLines.addAll(sqlLines);
    }

    /**
     * Moves to v17 by adding intent_type to tr_tracking; the v17 downgrade rebuilds the table to
     * remove it again.
     */
    private void appendUpgradeToV17SqlLines(ArrayList<String> dbLines)
    {
        ArrayList<String> sqlLines = new ArrayList<>();
        String columnName = "intent_type";
        String columnType = "TEXT";
        sqlLines.add(ColumnUtils.addColumn("tr_tracking", columnName, columnType));
        dbLines.addAll(sqlLines);
    }

    /**
     * Moves from v1 to v2. It adds twelve tracking counters and tags, creates the debug log table
     * in its first form, and drops the legacy tr_keybox_log and tr_server_log tables along with
     * their rows.
     */
    private void appendUpgradeToV2SqlLines(ArrayList<String> dbLines)
    {
        ArrayList<String> sqlLines = new ArrayList<>();
        String columnName = "connect_retries";
        String columnType = "INTEGER(8)";
        sqlLines.add(ColumnUtils.addColumn("tr_tracking", columnName, columnType));
        columnName = "keybox_error_code";
        columnType = "INTEGER(8)";
        sqlLines.add(ColumnUtils.addColumn("tr_tracking", columnName, columnType));
        columnName = "tr_error_code";
        columnType = "INTEGER(8)";
        sqlLines.add(ColumnUtils.addColumn("tr_tracking", columnName, columnType));
        columnName = "last_command_id";
        columnType = "INTEGER(8)";
        sqlLines.add(ColumnUtils.addColumn("tr_tracking", columnName, columnType));
        columnName = "rx_missed_packet_request_count";
        columnType = "INTEGER(8)";
        sqlLines.add(ColumnUtils.addColumn("tr_tracking", columnName, columnType));
        columnName = "rx_total_packets";
        columnType = "INTEGER(8)";
        sqlLines.add(ColumnUtils.addColumn("tr_tracking", columnName, columnType));
        columnName = "tx_missed_packet_request_count";
        columnType = "INTEGER(8)";
        sqlLines.add(ColumnUtils.addColumn("tr_tracking", columnName, columnType));
        columnName = "tx_retry_packets";
        columnType = "INTEGER(8)";
        sqlLines.add(ColumnUtils.addColumn("tr_tracking", columnName, columnType));
        columnName = "tx_total_packets";
        columnType = "INTEGER(8)";
        sqlLines.add(ColumnUtils.addColumn("tr_tracking", columnName, columnType));
        columnName = "broker_time_adjustment";
        columnType = "INTEGER(8)";
        sqlLines.add(ColumnUtils.addColumn("tr_tracking", columnName, columnType));
        columnName = "log_tag";
        columnType = "TEXT";
        sqlLines.add(ColumnUtils.addColumn("tr_tracking", columnName, columnType));
        columnName = "kb_action";
        columnType = "INTEGER(8)";
        sqlLines.add(ColumnUtils.addColumn("tr_tracking", columnName, columnType));
        dbLines.addAll(sqlLines);

        // The debug log table is created here in its TRDebugLogV1 form; v4 later adds upload_state
        // to it.
        dbLines.add(ColumnUtils.createTable(new TRDebugLogV1()));
        dbLines.add(ColumnUtils.dropTable("tr_keybox_log"));
        dbLines.add(ColumnUtils.dropTable("tr_server_log"));
    }

    /**
     * Moves to v3 by indexing tr_debug_log on timestamp, the column that listDebugLog and
     * listOldestPendingDebugLog sort on and that getMostRecentDebugLogTimestamp takes MAX of. IF
     * NOT EXISTS lets the line run against a table that is already indexed.
     */
    private void appendUpgradeToV3SqlLines(ArrayList<String> dbLines)
    {
        dbLines.add("CREATE INDEX IF NOT EXISTS idx_tr_debug_log_timestamp ON tr_debug_log (timestamp);");
    }

    /**
     * Moves to v4 by adding upload_state, which log() sets to 0 and markAllDebugLogsPending sets
     * to 1.
     */
    private void appendUpgradeToV4SqlLines(ArrayList<String> dbLines)
    {
        dbLines.add(ColumnUtils.addColumn("tr_debug_log", "upload_state",
                "INTEGER(4)"));
    }

    /**
     * Moves to v5 by adding the two card category columns to tr_cookie and creating tr_owner_data.
     */
    private void appendUpgradeToV5SqlLines(ArrayList<String> dbLines)
    {
        ArrayList<String> sqlLines;
        sqlLines = new ArrayList<>();
        sqlLines.add(ColumnUtils.addColumn("tr_cookie", "card_category_name", "TEXT"));
        sqlLines.add(ColumnUtils.addColumn("tr_cookie", "card_category_desc", "TEXT"));
        dbLines.addAll(sqlLines);

        dbLines.add(ColumnUtils.createTable(new OwnerData()));
    }

    /**
     * Moves to v6 by adding host_session_id to tr_tracking.
     */
    private void appendUpgradeToV6SqlLines(ArrayList<String> dbLines)
    {
        ArrayList<String> sqlLines;
        sqlLines = new ArrayList<>();
        sqlLines.add(ColumnUtils.addColumn("tr_tracking", "host_session_id", "TEXT"));
        dbLines.addAll(sqlLines);
    }

    /**
     * Moves to v7 by creating the cookie metadata table that insertCookieFromReader writes and
     * fillCookieMetaData reads.
     */
    private void appendUpgradeToV7SqlLines(ArrayList<String> dbLines)
    {
        dbLines.add(ColumnUtils.createTable(new CookieMetaData()));
    }

    /**
     * Moves to v8: seven session columns on tr_tracking, set_id on tr_cookie, web_url on
     * tr_owner_data, and the client metadata and owner image tables.
     */
    private void appendUpgradeToV8SqlLines(ArrayList<String> dbLines)
    {
        ArrayList<String> sqlLines;
        sqlLines = new ArrayList<>();
        sqlLines.add(ColumnUtils.addColumn("tr_tracking", "connect_duration", "INTEGER(8)"));
        sqlLines.add(ColumnUtils.addColumn("tr_tracking", "user_intent_duration", "INTEGER(8)"));
        sqlLines.add(ColumnUtils.addColumn("tr_tracking", "active_duration", "INTEGER(8)"));
        sqlLines.add(ColumnUtils.addColumn("tr_tracking", "beacon_mfg_data", "BLOB"));
        sqlLines.add(ColumnUtils.addColumn("tr_tracking", "device_rssi_level", "INTEGER(4)"));
        sqlLines.add(ColumnUtils.addColumn("tr_tracking", "session_intent", "TEXT"));
        sqlLines.add(ColumnUtils.addColumn("tr_tracking", "session_state_on_intent", "TEXT"));
        dbLines.addAll(sqlLines);

        sqlLines = new ArrayList<>();
        sqlLines.add(ColumnUtils.addColumn("tr_cookie", "set_id", "TEXT"));
        dbLines.addAll(sqlLines);

        sqlLines = new ArrayList<>();
        sqlLines.add(ColumnUtils.addColumn("tr_owner_data", "web_url", "TEXT"));
        dbLines.addAll(sqlLines);

        dbLines.add(ColumnUtils.createTable(new ClientMetaData()));
        dbLines.add(ColumnUtils.createTable(new OwnerImage()));
    }

    /**
     * Moves to v9 by adding the cookie latitude and longitude pair and the tracking
     * additional_notes column.
     */
    private void appendUpgradeToV9SqlLines(ArrayList<String> dbLines)
    {
        ArrayList<String> sqlLines;
        sqlLines = new ArrayList<>();
        sqlLines.add(ColumnUtils.addColumn("tr_cookie", "latitude", "REAL"));
        sqlLines.add(ColumnUtils.addColumn("tr_cookie", "longitude", "REAL"));
        dbLines.addAll(sqlLines);

        sqlLines = new ArrayList<>();
        sqlLines.add(ColumnUtils.addColumn("tr_tracking", "additional_notes", "TEXT"));
        dbLines.addAll(sqlLines);
    }

    /**
     * Hands this class to the base class teardown and returns its error result unchanged.
     */
    public static TRError destroy(Context context)
    {
        return DatabaseBase.destroy(context, TRDatabase.class);
    }

    /**
     * Deletes one batch of beacon rows with a single parameterized statement. For three records
     * the clause reads id IN (?,?,?), with their row ids as the arguments; no comma follows the
     * last placeholder. deleteBeaconLogList calls this only with a non-empty batch of at most 100
     * records.
     */
    private void doDeleteBeaconLogList(ArrayList<BeaconRecord> beaconLogList)
    {
        StringBuilder sbIds = new StringBuilder("id IN (");
        int deleteCount = beaconLogList.size();
        String[] deleteArgs = new String[deleteCount];
        for (int i = 0; i < deleteCount; i++)
        {
            sbIds.append("?");
            deleteArgs[i] = beaconLogList.get(i).rowId.toString();
            if (i < deleteCount - 1)
            {
                sbIds.append(",");
            }
        }
        sbIds.append(")");
        delete("tr_beacon", sbIds.toString(), deleteArgs);
    }

    /**
     * Same batched delete for debug log rows, keyed by each entry's logId.
     */
    private void doDeleteDebugLogList(ArrayList<DebugLogEntry> debugLogList)
    {
        StringBuilder sbIds = new StringBuilder("id IN (");
        int deleteCount = debugLogList.size();
        String[] deleteArgs = new String[deleteCount];
        for (int i = 0; i < deleteCount; i++)
        {
            sbIds.append("?");
            deleteArgs[i] = debugLogList.get(i).logId.toString();
            if (i < deleteCount - 1)
            {
                sbIds.append(",");
            }
        }
        sbIds.append(")");
        delete("tr_debug_log", sbIds.toString(), deleteArgs);
    }

    /**
     * Same batched delete for remote programming completion rows, keyed by id.
     */
    private void doDeleteRemoteProgrammingCompletionList(ArrayList<RemoteProgrammingCompletionRecord> recordList)
    {
        StringBuilder sbIds = new StringBuilder("id IN (");
        int deleteCount = recordList.size();
        String[] deleteArgs = new String[deleteCount];
        for (int i = 0; i < deleteCount; i++)
        {
            sbIds.append("?");
            deleteArgs[i] = recordList.get(i).id.toString();
            if (i < deleteCount - 1)
            {
                sbIds.append(",");
            }
        }
        sbIds.append(")");
        delete("tr_remote_programming_completion", sbIds.toString(), deleteArgs);
    }

    /**
     * Same batched delete for tracking rows, keyed by recordId.
     */
    private void doDeleteTrackingList(ArrayList<TrackingEntry> trackingList)
    {
        StringBuilder sbIds = new StringBuilder("id IN (");
        int deleteCount = trackingList.size();
        String[] deleteArgs = new String[deleteCount];
        for (int i = 0; i < deleteCount; i++)
        {
            sbIds.append("?");
            deleteArgs[i] = trackingList.get(i).recordId.toString();
            if (i < deleteCount - 1)
            {
                sbIds.append(",");
            }
        }
        sbIds.append(")");
        delete("tr_tracking", sbIds.toString(), deleteArgs);
    }

    /**
     * Runs a migration or post-create batch in one transaction on the connection the base class
     * passes in, logging each statement before it runs. If a statement throws, the loop stops,
     * setTransactionSuccessful is skipped and the exception is not rethrown. The batch is then not
     * marked successful, and the caller sees no error.
     */
    private void execSqlLines(SQLiteDatabase db, ArrayList<String> sqlLines)
    {
        try
        {
            db.beginTransaction();
            for (String sql : sqlLines)
            {
                logSql(sql);
                db.execSQL(sql);
            }
            // Reached only after every statement has run; it marks the transaction successful
            // before it is ended below.
            db.setTransactionSuccessful();
        }
        catch (Exception ex)
        {
            FixedWidth224Math.touchLock();
        }
        finally
        {
            // Runs on success and on failure, so the transaction begun above is always ended.
            safeEndTransaction(db);
        }
    }

    /**
     * Reloads each cookie's extras map from tr_cookie_meta_data by matching cookie_number against
     * the cookie's rowId, the same value insertCookieFromReader stored as cookieNumber. It issues
     * one query per cookie. Clearing extras first means a cookie without metadata rows ends up
     * with an empty map, and when one key appears twice for a cookie, the last row returned wins.
     */
    private void fillCookieMetaData(ArrayList<CredentialRecord> cookies)
    {
        for (CredentialRecord cookie : cookies)
        {
            String record = String.valueOf(cookie.rowId);
            ArrayList<CookieMetaData> metaData = queryMultipleObjects(CookieMetaData.class,
                    "cookie_number = ?", new String[]{record}, null, null);
            cookie.extras.clear();
            for (CookieMetaData meta : metaData)
            {
                cookie.extras.put(meta.key, meta.value);
            }
        }
    }

    /**
     * Builds the prefix that log() puts before every debug message: lifecycle state, lock state
     * and a battery summary. The battery part comes from the sticky ACTION_BATTERY_CHANGED intent,
     * which registerReceiver returns when given a null receiver. A typical result is "AppState:
     * STATE, PhoneLocked: false, Battery: 90, Charging, Good, USB, ", and the trailing comma and
     * space separate it from the message appended after it.
     */
    private String getAppStateLogLine()
    {
        String state = TRAppLifecycleObserver.getState().name();
        String locked = (TRAppLifecycleObserver.isPhoneLocked() ? "true" : "false");
        String batteryInfo;
        Context context = getContext();
        try
        {
            StringBuilder sbStatus = new StringBuilder();
            Intent batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

            if (batteryStatus != null)
            {
                // Battery Level
                int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

                // Scales the raw level to a percentage. With level 45 and scale 50 this gives
                // 90.0, printed as "90" with no decimals; the float cast keeps the division from
                // truncating.
                float batteryPercentage = (level * 100) / (float) scale;
                sbStatus.append(String.format(Locale.US, "%.0f", batteryPercentage));

                // Charging state
                int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                sbStatus.append(", ");

                String statusChoice;
                switch (status)
                {
                    case BatteryManager.BATTERY_STATUS_CHARGING:
                        statusChoice = "Charging";
                        break;
                    case BatteryManager.BATTERY_STATUS_DISCHARGING:
                        statusChoice = "Discharging";
                        break;
                    case BatteryManager.BATTERY_STATUS_FULL:
                        statusChoice = "Full";
                        break;
                    case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                        statusChoice = "NotCharging";
                        break;
                    case BatteryManager.BATTERY_STATUS_UNKNOWN:
                        statusChoice = "Unknown";
                        break;
                    default:
                        // Status codes without a case are written as their number, so a missing
                        // extra shows up as -1.
                        statusChoice = "" + status;
                        break;
                }
                sbStatus.append(statusChoice);

                // Battery Health
                int health = batteryStatus.getIntExtra(BatteryManager.EXTRA_HEALTH, -1);
                sbStatus.append(", ");

                String healthChoice;
                switch (health)
                {
                    case BatteryManager.BATTERY_HEALTH_COLD:
                        healthChoice = "Cold";
                        break;
                    case BatteryManager.BATTERY_HEALTH_DEAD:
                        healthChoice = "Dead";
                        break;
                    case BatteryManager.BATTERY_HEALTH_GOOD:
                        healthChoice = "Good";
                        break;
                    case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                        healthChoice = "OverVoltage";
                        break;
                    case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                        healthChoice = "Overheat";
                        break;
                    case BatteryManager.BATTERY_HEALTH_UNKNOWN:
                        healthChoice = "Unknown";
                        break;
                    case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                        healthChoice = "UnspecifiedFailure";
                        break;
                    default:
                        healthChoice = "" + health;
                        break;
                }
                sbStatus.append(healthChoice);

                // Power source
                int chargePlug = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
                sbStatus.append(", ");

                String pluggedChoice;
                switch (chargePlug)
                {
                    case BatteryManager.BATTERY_PLUGGED_AC:
                        pluggedChoice = "AC";
                        break;
                    case BatteryManager.BATTERY_PLUGGED_USB:
                        pluggedChoice = "USB";
                        break;
                    case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                        pluggedChoice = "Wireless";
                        break;
                    // A plugged value of 0 is reported as NotPlugged; values without a case are
                    // printed as their number.
                    case 0:
                        pluggedChoice = "NotPlugged";
                        break;
                    default:
                        pluggedChoice = "" + chargePlug;
                        break;
                }
                sbStatus.append(pluggedChoice);
            }
            else
            {
                // With no sticky battery intent, the literal null goes into the battery field.
                sbStatus.append("null");
            }
            batteryInfo = sbStatus.toString();
        }
        catch (Exception ex)
        {
            // Any failure while reading the battery state gives "unknown" so the log line is still
            // written.
            batteryInfo = "unknown";
        }

        return String.format("AppState: %s, PhoneLocked: %s, Battery: %s, ", state, locked, batteryInfo);
    }

    /**
     * The one-argument config getters in this group pass a fixed fallback (null, false, null, 0.0,
     * 0, 0 and 0L) to their two-argument forms; the fallback is used when the config table has no
     * row for the key.
     */
    private byte[] getBlobConfig(String key)
    {
        return getBlobConfig(key, null);
    }

    private boolean getBooleanConfig(String key)
    {
        return getBooleanConfig(key, false);
    }

    private Boolean getBooleanOptConfig(String key)
    {
        return getBooleanOptConfig(key, null);
    }

    private double getDoubleConfig(String key)
    {
        return getDoubleConfig(key, 0.0);
    }

    private float getFloatConfig(String key)
    {
        return getFloatConfig(key, 0);
    }

    private int getIntConfig(String key)
    {
        return getIntConfig(key, 0);
    }

    private long getLongConfig(String key)
    {
        return getLongConfig(key, 0L);
    }

    private String getStringConfig(String key)
    {
        return getStringConfig(key, null);
    }

    /**
     * Returns the key serial number. The config row is read only on the first call after
     * construction or after saveKeySerialNumber clears the cache; a missing row is cached as 0.
     */
    private long getCachedKeySerialNumber()
    {
        if (cachedKeySerialNumber == null)
        {
            cachedKeySerialNumber = getKeySerialNumber();
        }
        return cachedKeySerialNumber;
    }

    /**
     * Fetches the single TRConfig row whose id equals the key, or null when none exists. Every
     * typed config getter goes through here, so each read costs one query.
     */
    private TRConfig getConfigByKey(String key)
    {
        String[] whereArgs = {
                key
        };

        return querySingleObject(TRConfig.class, "id = ?", whereArgs, null);
    }

    /**
     * Lists the record types that make up the schema at each version. Each list carries forward
     * the earlier tables, except that the TRDebugLogV1 entry of v2 and v3 gives way to
     * DebugLogEntry from v4. A version with no case gets an empty list here.
     */
    private Vector<DatabaseRecord> getTableDefinitions(int version)
    {
        Vector<DatabaseRecord> defs = new Vector<>();
        switch (version)
        {
            case DB_VERSION_17:
            case DB_VERSION_16:
            case DB_VERSION_15:
            case DB_VERSION_14:
                defs.add(new CredentialRecord());
                defs.add(new TRConfig());
                defs.add(new TrackingEntry());
                defs.add(new DebugLogEntry());
                defs.add(new OwnerData());
                defs.add(new CookieMetaData());
                defs.add(new ClientMetaData());
                defs.add(new OwnerImage());
                defs.add(new DeviceEntity());
                defs.add(new DeviceName());
                defs.add(new FirmwareImage());
                defs.add(new FirmwareSet());
                defs.add(new RemoteProgrammingCookieRecord());
                defs.add(new RemoteProgrammingCompletionRecord());
                defs.add(new BeaconRecord());
                defs.add(new EnvironmentKey());
                break;
            case DB_VERSION_13:
            case DB_VERSION_12:
            case DB_VERSION_11:
                defs.add(new CredentialRecord());
                defs.add(new TRConfig());
                defs.add(new TrackingEntry());
                defs.add(new DebugLogEntry());
                defs.add(new OwnerData());
                defs.add(new CookieMetaData());
                defs.add(new ClientMetaData());
                defs.add(new OwnerImage());
                defs.add(new DeviceEntity());
                defs.add(new DeviceName());
                defs.add(new FirmwareImage());
                defs.add(new FirmwareSet());
                defs.add(new RemoteProgrammingCookieRecord());
                defs.add(new RemoteProgrammingCompletionRecord());
                defs.add(new BeaconRecord());
                break;
            case DB_VERSION_TEN:
                defs.add(new CredentialRecord());
                defs.add(new TRConfig());
                defs.add(new TrackingEntry());
                defs.add(new DebugLogEntry());
                defs.add(new OwnerData());
                defs.add(new CookieMetaData());
                defs.add(new ClientMetaData());
                defs.add(new OwnerImage());
                defs.add(new DeviceEntity());
                defs.add(new DeviceName());
                defs.add(new FirmwareImage());
                defs.add(new FirmwareSet());
                defs.add(new RemoteProgrammingCookieRecord());
                defs.add(new RemoteProgrammingCompletionRecord());
                break;
            case DB_VERSION_EIGHT:
            case DB_VERSION_NINE:
                defs.add(new CredentialRecord());
                defs.add(new TRConfig());
                defs.add(new TrackingEntry());
                defs.add(new DebugLogEntry());
                defs.add(new OwnerData());
                defs.add(new CookieMetaData());
                defs.add(new ClientMetaData());
                defs.add(new OwnerImage());
                break;
            case DB_VERSION_SEVEN:
                defs.add(new CredentialRecord());
                defs.add(new TRConfig());
                defs.add(new TrackingEntry());
                defs.add(new DebugLogEntry());
                defs.add(new OwnerData());
                defs.add(new CookieMetaData());
                break;
            case DB_VERSION_SIX:
            case DB_VERSION_FIVE:
                defs.add(new CredentialRecord());
                defs.add(new TRConfig());
                defs.add(new TrackingEntry());
                defs.add(new DebugLogEntry());
                defs.add(new OwnerData());
                break;
            case DB_VERSION_FOUR:
                defs.add(new CredentialRecord());
                defs.add(new TRConfig());
                defs.add(new TrackingEntry());
                defs.add(new DebugLogEntry());
                break;
            case DB_VERSION_THREE:
            case DB_VERSION_TWO:
                defs.add(new CredentialRecord());
                defs.add(new TRConfig());
                defs.add(new TrackingEntry());
                defs.add(new TRDebugLogV1());
                break;
            case DB_VERSION_ONE:
                defs.add(new CredentialRecord());
                defs.add(new TRConfig());
                break;
            default:
                break;
        }

        // Versions 15 and up also get the timed access table, which the switch lists leave out.
        // addDeviceEntity, deleteDeviceEntity and listAllDeviceEntities use it as dk_timed_access.
        if (version >= DB_VERSION_15)
        {
            defs.add(new TimedAccessRecord());
        }
        return defs;
    }

    /**
     * Returns the stored double when a row exists; the default applies only to a missing row.
     */
    private double getDoubleConfig(String key, double defaultVal)
    {
        TRConfig c = getConfigByKey(key);
        return (c != null ? c.doubleValue : defaultVal);
    }

    /**
     * A row that exists but holds no double value gives 0.0f, not defaultVal. For example, a
     * DEFAULT_INTENT_TO_OPEN_RSSI_KEY row with no double value reads as 0.0f rather than -60.
     */
    private float getFloatConfig(String key, float defaultVal)
    {
        TRConfig c = getConfigByKey(key);
        if (c != null)
        {
            return (c.doubleValue != null ? c.doubleValue.floatValue() : 0.0f);
        }
        return defaultVal;
    }

    /**
     * True when at least one configuration cookie exists in either format, legacy type 1 or
     * protobuf type 2. The -1 fallback for an empty result also counts as false.
     */
    private boolean hasConfigCookie()
    {
        return querySingleIntCell("SELECT COUNT(*) FROM tr_cookie WHERE type = 1 OR protobuf_type = 2;", -1) > 0;
    }

    /**
     * Opens the shared database for this class with the given passphrase through the base class
     * and returns its error result.
     */
    public static TRError init(Context context, String password)
    {
        return DatabaseBase.init(context, TRDatabase.class, password);
    }

    /**
     * Reads one credential object from the stream into the reused cookie record and inserts it,
     * then inserts one metadata row for each entry in its extras. CredentialData and Data both
     * carry base64 credential bytes, and unknown names are skipped so the reader stays aligned. If
     * reading throws, the catch skips to the end of the object so the caller's array loop can
     * continue, and the record is still inserted with whatever fields were read.
     */
    private void insertCookieFromReader(SQLiteDatabase db, CredentialRecord cookie, CookieMetaData meta, JsonReader jsonReader)
    {
        CredentialRecord r = cookie;
        // Alias for the cookie's own extras map; the MetaData case fills it, and the insert loop
        // at the end iterates it.
        HashMap<String, String> metaData = cookie.extras;
        try
        {
            // Clears values left from the previous element, because the caller reuses one record
            // for the whole stream.
            r.resetFields();
            if (jsonReader != null)
            {
                jsonReader.beginObject();
                while (jsonReader.hasNext())
                {
                    String name = jsonReader.nextName();
                    switch (name)
                    {
                        case "CredentialData":
                        case "Data":
                            String dataStr = null;
                            try
                            {
                                JsonToken tok = jsonReader.peek();
                                // Only a string or an explicit null is accepted here; a null is
                                // consumed and data stays as resetFields left it.
                                if (tok == JsonToken.STRING)
                                {
                                    dataStr = jsonReader.nextString();
                                }
                                else if (tok == JsonToken.NULL)
                                {
                                    jsonReader.nextNull();
                                }
                            }
                            catch (Exception ex)
                            {
                                FixedWidth224Math.touchLock();
                            }
                            if (dataStr != null)
                            {
                                // Flag 2 is Base64.NO_WRAP. A malformed string makes decode throw
                                // IllegalArgumentException, which the outer catch handles.
                                r.data = Base64.decode(dataStr, 2);
                            }
                            break;
                        case "DeviceName":
                            r.deviceName = jsonReader.nextString();
                            break;
                        case "DeviceNameDescription":
                            r.deviceDesc = jsonReader.nextString();
                            break;
                        case "AccessCategoryName":
                            r.accessCategory = jsonReader.nextString();
                            break;
                        case "AccessCategoryDescription":
                            r.accessCategoryDesc = jsonReader.nextString();
                            break;
                        case "DeviceOwnerName":
                            r.ownerName = jsonReader.nextString();
                            break;
                        case "PermissionId":
                            r.permissionId = jsonReader.nextLong();
                            break;
                        case "PermissionName":
                            r.permissionName = jsonReader.nextString();
                            break;
                        case "PermissionDescription":
                            r.permissionDesc = jsonReader.nextString();
                            break;
                        case "CardCategoryName":
                            r.cardCategoryName = jsonReader.nextString();
                            break;
                        case "CardCategoryDescription":
                            r.cardCategoryDesc = jsonReader.nextString();
                            break;
                        case "SetID":
                            r.setId = jsonReader.nextString();
                            break;
                        case "GPSLatitude":
                            r.latitude = jsonReader.nextDouble();
                            break;
                        case "GPSLongitude":
                            r.longitude = jsonReader.nextDouble();
                            break;
                        case "MetaData":
                            try
                            {
                                // Replaces this credential's extras with the entries of the nested
                                // object. Each value must be a string, and after a failure the
                                // entries read before it are kept.
                                metaData.clear();
                                jsonReader.beginObject();
                                while (jsonReader.hasNext())
                                {
                                    String mName = jsonReader.nextName();
                                    String mValue = jsonReader.nextString();
                                    metaData.put(mName, mValue);
                                }
                                jsonReader.endObject();
                            }
                            catch (Exception ex)
                            {
                                FixedWidth224Math.touchLock();
                            }
                            break;
                        case "CredentialType":
                            r.protobufType = jsonReader.nextInt();
                            break;
                        case "OwnerID":
                            r.ownerId = jsonReader.nextLong();
                            break;
                        case "IsSystemWideAccess":
                            r.systemWide = jsonReader.nextBoolean();
                            break;
                        case "TetheringEnabled":
                            r.tetheringEnabled = jsonReader.nextBoolean();
                            break;
                        case "TetheringTimeOut":
                            r.tetheringTimeout = jsonReader.nextInt();
                            break;
                        // skipValue consumes an entire value, nested ones included, so the reader
                        // is left on the next name.
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
            }
        }
        catch (Exception ex)
        {
            // Recovery after a failure partway through an object: skip the remaining values up to
            // the closing brace and consume it, so bulkInsertCookiesFromJsonReader resumes at the
            // next element.
            FixedWidth224Math.touchLock();
            // Attempt to close the object
            try
            {
                while (jsonReader.hasNext() && jsonReader.peek() != JsonToken.END_OBJECT)
                {
                    jsonReader.skipValue();
                }
                jsonReader.endObject();
            }
            catch (Exception ex2)
            {
                FixedWidth224Math.touchLock();
            }
        }
        // Parse the credential data
        cookie.parseCredentialBlob(cookie.data);
        // insert returns the new row id, or -1 on failure. It is cast to int and becomes the
        // cookie_number that links each metadata row back to this cookie, the value
        // fillCookieMetaData later matches against rowId.
        meta.cookieNumber = (int) db.insert("tr_cookie", null, cookie.toContentValues());
        // One metadata row per extras entry; the same meta object is reused, with key and value
        // overwritten before each insert.
        for (String key : metaData.keySet())
        {
            String val = metaData.get(key);
            meta.key = key;
            meta.value = val;
            db.insert("tr_cookie_meta_data", null, meta.toContentValues());
        }
    }

    /**
     * Reads one environment key object, Data (base64 bytes) and Version, and inserts it into
     * dk_environment_key. The reused record has both fields nulled first so a missing field does
     * not carry over the previous element's value. A parse failure is swallowed, and the row is
     * still inserted with whatever was read.
     */
    private void insertEnvironmentKeyFromReader(SQLiteDatabase db, EnvironmentKey keyIn, JsonReader reader)
    {
        EnvironmentKey key = keyIn;
        try
        {
            key.version = null;
            key.data = null;
            if (reader != null)
            {
                reader.beginObject();
                while (reader.hasNext())
                {
                    String name = reader.nextName();
                    switch (name)
                    {
                        case "Data":
                            String keyStr = reader.nextString();
                            if (keyStr != null)
                            {
                                key.data = Base64.decode(keyStr, 2);
                            }
                            break;
                        case "Version":
                            key.version = reader.nextInt();
                            break;
                        default:
                            reader.skipValue();
                            break;
                    }
                }
                reader.endObject();
            }
        }
        catch (Exception ex)
        {
            FixedWidth224Math.touchLock();
        }
        db.insert("dk_environment_key", null, key.toContentValues());
    }

    /**
     * Reads the debug-logging flag once and serves the cached value after that. Only
     * saveDebugLoggingEnabled changes the cache, so a flag written to the config table by any
     * other path is not seen by this instance.
     */
    public final boolean isCachedDebugLoggingEnabled()
    {
        if (cachedDebugLoggingEnabled == null)
        {
            cachedDebugLoggingEnabled = isDebugLoggingEnabled();
        }
        return cachedDebugLoggingEnabled;
    }

    /**
     * Checks that the wall-clock time falls inside the first configuration cookie's access window,
     * both ends inclusive; a window of 1000 to 5000 ms accepts now values 1000 through 5000. With
     * no configuration cookie the result is false. The three toIsoString calls discard their
     * results and do not affect the answer.
     */
    private boolean isConfigCookieUpdatedForToday()
    {
        boolean valid = false;
        CredentialRecord cookie = getFirstConfigCookie();
        if (cookie != null)
        {
            long startMillis = cookie.accessStart;
            long endMillis = cookie.accessEnd;
            long nowMillis = System.currentTimeMillis();

            FixedWidth224Math.toIsoString(startMillis);
            FixedWidth224Math.toIsoString(endMillis);
            FixedWidth224Math.toIsoString(nowMillis);

            if (nowMillis >= startMillis && nowMillis <= endMillis)
            {
                valid = true;
            }
        }
        return valid;
    }

    private boolean isDebugLoggingEnabled()
    {
        return getBooleanConfig(DEBUG_LOGGING_ENABLED);
    }

    /**
     * Tests whether the time, counted in whole quarter hours from
     * FixedWidth224Math.epochMillis2000() and moved forward by one hour, lies in an inclusive
     * quarter-hour range. For nowMillis one day after that point, delta is 86,400,000 plus
     * 3,600,000 = 90,000,000 ms, which is 100 quarter hours, so a range of 96 to 100 matches.
     */
    private static boolean isUpdatedFor(int startQuarterHour, int endQuarterHour, long nowMillis)
    {
        long epochMillis = FixedWidth224Math.epochMillis2000();
        long delta = nowMillis - epochMillis;
        delta += 3600000L; // Pad by one hour in case the clock is not set correctly
        // Integer division truncates, so 14 minutes 59 seconds past a quarter-hour boundary still
        // counts as the earlier quarter hour.
        int quarterHours = (int) (delta / 1000 / 60 / 15);

        return quarterHours >= startQuarterHour && quarterHours <= endQuarterHour;
    }

    /**
     * Loads every matching record and calls toString on each; the strings are discarded, so the
     * only effect is whatever toString itself does. synchronized holds this instance's lock for
     * the whole query.
     */
    private synchronized <T extends DatabaseRecord> void logObjects(Class<T> recordType, String whereClause,
                                                                    String[] whereArgs, String orderBy, String limit)
    {
        ArrayList<T> objects = queryMultipleObjects(recordType, whereClause, whereArgs, orderBy, limit);
        if (objects != null)
        {
            for (T obj : objects)
            {
                obj.toString();
            }
        }
    }

    /**
     * Attaches the owner's images by replacing owner.images with a fresh query result ordered by
     * owner_id.
     */
    private void queryImages(OwnerData owner)
    {
        String[] whereArgs = {
                String.valueOf(owner.ownerId)
        };

        owner.images = queryMultipleObjects(OwnerImage.class, "owner_id = ?", whereArgs, "owner_id", null);
    }

    private void querySqlCipherVersion(SQLiteDatabase db)
    {
        String sql = "PRAGMA cipher_version;";
        querySingleStringCell(db, sql, null, null);
    }

    /**
     * Returns the base class's shared instance cast to this class; the cast throws
     * ClassCastException if the base holds some other DatabaseBase subclass.
     */
    public static TRDatabase sharedInstance()
    {
        return (TRDatabase) DatabaseBase.theSharedDatabase;
    }

    /**
     * Builds an Integer-typed TRConfig row for the key and hands it to updateObject. Getters must
     * read the field their setter wrote: values saved through this overload come back through
     * getIntConfig or getBooleanConfig, which read intValue.
     */
    private void updateConfig(String key, int value)
    {
        TRConfig c = new TRConfig(0);
        c.key = key;
        c.fieldType = TRConfig.FieldType.Integer;
        c.intValue = value;
        updateObject(TRConfig.class, c);
    }

    /**
     * Inserts the device, then copies the id from the record that addObject returns into each
     * timed access child before inserting the children in bulk, so every child points at its
     * parent row. Both tables are logged afterwards.
     */
    public void addDeviceEntity(DeviceEntity deviceEntity)
    {
        DeviceEntity dbDevice = addObject(DeviceEntity.class, deviceEntity);
        for (TimedAccessRecord record : deviceEntity.children)
        {
            record.deviceRowId = dbDevice.id;
        }
        bulkInsert(TimedAccessRecord.class, deviceEntity.children);

        logTable("tr_device_entity", "addDeviceEntity");
        logTable("dk_timed_access", "addDeviceEntity");
    }

    /**
     * Inserts the set and then its images as given; unlike replaceFirmwareSets, no owner id is
     * stamped on them here.
     */
    public void addFirmwareSet(FirmwareSet firmwareSet)
    {
        addObject(FirmwareSet.class, firmwareSet);
        bulkInsert(FirmwareImage.class, firmwareSet.images);
    }

    /**
     * Records a flash completion with operation code 3, the code addTrackingFromBrokerAction gives
     * the ProgramComplete and FlashComplete states, stamps the stored key serial, and mirrors the
     * record into the debug log when debug logging is on.
     */
    public void addFlashCompleteTracking(DeviceStatus status)
    {
        // Save a tracking record for the flash completion
        TrackingEntry record = new TrackingEntry();
        record.populateFrom(status);
        record.operationCode = 3;
        record.keySerial = getKeySerialNumber();
        addObject(TrackingEntry.class, record);

        String ccn = record.getOperationName();
        String extraData = record.buildJsonObject(false).toString();
        logDebug("TRTracking", ccn, 0L, status.deviceSerial, extraData, record.logTag);
    }

    /**
     * Records an install completion with operation code 1, overwriting the activity time with the
     * supplied completion time and setting installEvent.
     */
    public void addInstallCompleteTracking(DeviceStatus status, long completedAtForTracking)
    {
        TrackingEntry record = new TrackingEntry();
        record.populateFrom(status);
        record.operationCode = 1;
        record.keySerial = getKeySerialNumber();
        record.activityTimestamp = completedAtForTracking;
        record.installEvent = Boolean.TRUE;
        addObject(TrackingEntry.class, record);

        String ccn = record.getOperationName();
        String extraData = record.buildJsonObject(false).toString();
        logDebug("TRTracking", ccn, 0L, status.deviceSerial, extraData, record.logTag);
    }

    /**
     * Stores a completion record stamped with the current time; the passed remoteProgrammingId
     * goes into programmedOwnerId.
     */
    public void addRemoteProgrammingCompletion(DeviceStatus status, long remoteProgrammingId)
    {
        RemoteProgrammingCompletionRecord record = new RemoteProgrammingCompletionRecord();
        record.deviceSerialNumber = status.deviceSerial;
        record.programmedDate = System.currentTimeMillis();
        record.programmedOwnerId = remoteProgrammingId;
        record.programmedSystemCode = status.deviceSystemCode;
        addObject(RemoteProgrammingCompletionRecord.class, record);
    }

    /**
     * Picks a tracking operation code from the broker session result and, when one applies, stores
     * and logs a tracking record and returns it. With no client on the monitor, nothing is stored
     * and null is returned. A non-zero exit code selects by code: 36940 gives 37, and any unlisted
     * code gives 40. An exit code of 0 selects by session state, so InputEntry gives 48.
     */
    public TrackingEntry addTrackingFromBrokerAction(DeviceStatus status)
    {
        int opCode;
        if (status.monitor.client != null)
        {
            int exitCode = status.exitCode;
            if (exitCode != 0)
            {
                switch (exitCode)
                {
                    case 36901:
                    case 36903:
                    case 36982:
                    case 36983:
                    case 36984:
                    case 36985:
                    case 36986:
                    case 36989:
                        opCode = 36;
                        break;
                    case 36940:
                        opCode = 37;
                        break;
                    case 36977:
                    case 36978:
                    case 36979:
                        opCode = 38;
                        break;
                    case 36992:
                        opCode = 39;
                        break;
                    case 39447:
                        opCode = 35;
                        break;
                    case 39457:
                    case 39466:
                    case 39468:
                    case 39469:
                    case 39470:
                        opCode = 34;
                        break;
                    default:
                        opCode = 40;
                        break;
                }
            }
            else
            {
                switch (status.state)
                {
                    case DeviceConnection:
                        opCode = 0;
                        break;
                    case InputEntry:
                        opCode = 48;
                        break;
                    case RedirectInput:
                        opCode = 49;
                        break;
                    case RetrieveParameters:
                        opCode = 50;
                        break;
                    case OutputValues:
                        opCode = 51;
                        break;
                    case TransferPayload:
                    case TransferPayloadComplete:
                        opCode = 2;
                        break;
                    case ProgramComplete:
                    case FlashComplete:
                        opCode = 3;
                        break;
                    case InstallComplete:
                        opCode = 1;
                        break;
                    // Session states without a case give -1, so no record is written for them.
                    default:
                        opCode = -1;
                        break;
                }
            }
        }
        else
        {
            opCode = -1;
        }

        // -1 is the no-record marker that both branches above use.
        if (opCode != -1)
        {
            TrackingEntry record = new TrackingEntry();
            record.populateFrom(status);
            record.operationCode = opCode;
            record.keySerial = getKeySerialNumber();
            addObject(TrackingEntry.class, record);

            String ccn = record.getOperationName();
            String extraData = record.buildJsonObject(false).toString();
            logDebug("TRTracking", ccn, 0L, status.deviceSerial, extraData, record.logTag);

            return record;
        }
        return null;
    }

    /**
     * Records a remote programming completion with operation code 13, the supplied completion time
     * and installEvent set.
     */
    public void addTrackingFromRemoteProgram(DeviceStatus status, long completedAtForTracking)
    {
        TrackingEntry record = new TrackingEntry();
        record.populateFrom(status);
        record.operationCode = 13;
        record.keySerial = getKeySerialNumber();
        record.activityTimestamp = completedAtForTracking;
        record.installEvent = Boolean.TRUE;
        addObject(TrackingEntry.class, record);

        String ccn = record.getOperationName();
        String extraData = record.buildJsonObject(false).toString();
        logDebug("TRTracking", ccn, 0L, status.deviceSerial, extraData, record.logTag);
    }

    /**
     * Replaces all stored credentials and environment keys with those in a JSON object streamed
     * from the reader. Inside one transaction it empties tr_cookie, tr_cookie_meta_data and
     * dk_environment_key, then walks the top-level names. If anything throws, the transaction is
     * not marked successful; either way the sync manager reloads afterwards. A null reader returns
     * before any table is touched.
     */
    public final void bulkInsertCookiesFromJsonReader(JsonReader jsonReader)
    {
        if (jsonReader == null)
        {
            return;
        }
        SQLiteDatabase db = null;
        try
        {
            db = getReadWriteDatabase();
            db.beginTransaction();

            // The deletes run inside the transaction, so they take effect only together with the
            // inserts when the whole stream has been read.
            db.delete("tr_cookie", null, null);
            db.delete("tr_cookie_meta_data", null, null);
            db.delete("dk_environment_key", null, null);

            String arrayName1 = "ProtoCredentials";
            String arrayName2 = "EnvironmentPublicKeys";
            String arrayName3 = "KeyDevicePermissionCredentials";
            CredentialRecord cookie = new CredentialRecord();
            EnvironmentKey environmentKey = new EnvironmentKey();

            jsonReader.beginObject();

            CookieMetaData meta = new CookieMetaData();

            while (jsonReader.hasNext())
            {
                String name = jsonReader.nextName();
                boolean isCookie = name.equals(arrayName1);
                isCookie |= name.equals(arrayName3);
                boolean isEnvironmentKey = name.equals(arrayName2);

                JsonToken next = jsonReader.peek();
                // A name may hold one object or an array of objects. Only isEnvironmentKey is
                // tested, so every name other than EnvironmentPublicKeys goes to the cookie
                // reader; the same record instances are reused for each element.
                if (next == JsonToken.BEGIN_OBJECT)
                {
                    if (isEnvironmentKey)
                    {
                        insertEnvironmentKeyFromReader(db, environmentKey, jsonReader);
                    }
                    else
                    {
                        insertCookieFromReader(db, cookie, meta, jsonReader);
                    }
                }
                else if (next == JsonToken.BEGIN_ARRAY)
                {
                    jsonReader.beginArray();

                    while (jsonReader.hasNext())
                    {
                        if (isEnvironmentKey)
                        {
                            insertEnvironmentKeyFromReader(db, environmentKey, jsonReader);
                        }
                        else
                        {
                            insertCookieFromReader(db, cookie, meta, jsonReader);
                        }
                    }

                    jsonReader.endArray();
                }
            }

            jsonReader.endObject();

            // Reached only after every element and the closing brace have been read, so a
            // truncated stream is never marked successful.
            db.setTransactionSuccessful();
        } catch (Exception ex)
        {
            // Logged and swallowed, so callers get no signal that the sync failed.
            logException("bulkInsertCookiesFromJsonReader", ex);
        } finally
        {
            safeEndTransaction(db);
            // Runs after a failure as well, so the sync manager reloads whatever the tables hold
            // once the transaction ends.
            SyncManager.getInstance().reload();
        }
    }

    public void clearBeaconLog()
    {
        truncateTable("tr_beacon");
    }

    public final void clearClientMetaData()
    {
        truncateTable("tr_client_meta_data");
    }

    /**
     * Keys are lowercased on write, read and delete, so "Theme" and "theme" address the same row.
     */
    public final void clearClientMetaDataValue(String key)
    {
        final String sql = "DELETE FROM tr_client_meta_data WHERE key = ?";
        execSql(sql, new String[]
                {
                        key.toLowerCase()
                });
    }

    /**
     * Empties the six device, firmware and remote programming tables that v10 created;
     * dk_timed_access is not among them.
     */
    public void clearDktTables()
    {
        truncateTable("tr_firmware_image");
        truncateTable("tr_firmware_set");
        truncateTable("tr_device_name");
        truncateTable("tr_device_entity");
        truncateTable("tr_remote_programming_cookie");
        truncateTable("tr_remote_programming_completion");
    }

    public int countBeacons()
    {
        return countRecordsInTable("tr_beacon", null, null);
    }

    /**
     * Counts device authorization cookies in both formats: legacy type 52, or protobuf type 5 with
     * auth type 53. listDeviceAuthorizationCookies uses the same filter.
     */
    public final int countDeviceAuthorizationCookies()
    {
        String whereClause = "type = ? OR (protobuf_type = ? AND protobuf_auth_type = ?)";
        String[] whereArgs = {
                String.valueOf(52),
                String.valueOf(5),
                String.valueOf(53)
        };

        return countRecordsInTable("tr_cookie", whereClause, whereArgs);
    }

    /**
     * Counts debug logs that wait for upload, meaning upload_state 1 as set by
     * markAllDebugLogsPending; rows written by log() start at 0 and are not counted.
     */
    public final int countPendingDebugLogs()
    {
        String[] whereArgs = {
                String.valueOf(1)
        };

        return countRecordsInTable("tr_debug_log", "upload_state = ?", whereArgs);
    }

    /**
     * Keeps exactly the cookie types that getFirstIdCookie and getFirstConfigCookie look for:
     * legacy 0 and 1, protobuf 1 and 2. Each branch requires the other type column to be NULL, and
     * NOT IN on a NULL value yields NULL, so rows with both columns NULL, or both set, match
     * neither branch and are kept.
     */
    public final void deleteAuthorizationCookies()
    {
        // Keep the legacy and protobuf ID and config cookies, delete everything else
        String whereClause = "(type NOT IN (?, ?) AND protobuf_type IS NULL) OR (protobuf_type NOT IN (?, ?) AND type IS NULL)";
        String[] whereArgs = {
                String.valueOf(0),
                String.valueOf(1),
                String.valueOf(1),
                String.valueOf(2)
        };

        delete("tr_cookie", whereClause, whereArgs);
    }

    /**
     * Deletes the given beacons in batches of up to 100, taken off the front of the caller's list.
     * For 250 records that is three statements of 100, 100 and 50, and the caller's list is empty
     * on return.
     */
    public final void deleteBeaconLogList(ArrayList<BeaconRecord> beacons)
    {
        while (beacons.size() > 0)
        {
            final int QUERY_LIMIT = 100;
            ArrayList<BeaconRecord> sendBeacons = new ArrayList<>();
            for (int i = 0; i < QUERY_LIMIT && beacons.size() > 0; i++)
            {
                sendBeacons.add(beacons.remove(0));
            }
            if (sendBeacons.size() > 0)
            {
                doDeleteBeaconLogList(sendBeacons);
            }
        }
    }

    /**
     * Removes the config row for the key, after which the getters fall back to their defaults.
     */
    public final void deleteConfig(String key)
    {
        deleteObject(TRConfig.class, new TRConfig(key, ""));
    }

    /**
     * Same 100-per-batch drain as deleteBeaconLogList, applied to debug log entries.
     */
    public final void deleteDebugLogList(ArrayList<DebugLogEntry> debugLogs)
    {
        while (debugLogs.size() > 0)
        {
            final int QUERY_LIMIT = 100;
            ArrayList<DebugLogEntry> sendLogs = new ArrayList<>();
            for (int i = 0; i < QUERY_LIMIT && debugLogs.size() > 0; i++)
            {
                sendLogs.add(debugLogs.remove(0));
            }
            if (sendLogs.size() > 0)
            {
                doDeleteDebugLogList(sendLogs);
            }
        }
    }

    /**
     * Deletes the device row and then its timed access children by device_row_id, using the id on
     * the passed entity, and logs both tables.
     */
    public void deleteDeviceEntity(DeviceEntity deviceEntity)
    {
        deleteObject(DeviceEntity.class, deviceEntity);

        String[] whereArgs = {
                String.valueOf(deviceEntity.id)
        };
        delete("dk_timed_access", "device_row_id = ?", whereArgs);

        logTable("tr_device_entity", "deleteDeviceEntity");
        logTable("dk_timed_access", "deleteDeviceEntity");
    }

    /**
     * Removes every device name row for the owner, after which listDeviceNames returns nothing for
     * it.
     */
    public void deleteDeviceNamesForOwner(long ownerId)
    {
        String[] whereArgs = {
                String.valueOf(ownerId)
        };
        delete("tr_device_name", "owner_id = ?", whereArgs);
    }

    /**
     * Same 100-per-batch drain, applied to remote programming completion records.
     */
    public final void deleteRemoteProgrammingCompletionList(ArrayList<RemoteProgrammingCompletionRecord> records)
    {
        while (records.size() > 0)
        {
            final int QUERY_LIMIT = 100;
            ArrayList<RemoteProgrammingCompletionRecord> sendList = new ArrayList<>();
            for (int i = 0; i < QUERY_LIMIT && records.size() > 0; i++)
            {
                sendList.add(records.remove(0));
            }
            if (sendList.size() > 0)
            {
                doDeleteRemoteProgrammingCompletionList(sendList);
            }
        }
    }

    /**
     * Same 100-per-batch drain, applied to tracking entries.
     */
    public final void deleteTrackingList(ArrayList<TrackingEntry> trackings)
    {
        while (trackings.size() > 0)
        {
            final int QUERY_LIMIT = 100;
            ArrayList<TrackingEntry> sendTrackings = new ArrayList<>();
            for (int i = 0; i < QUERY_LIMIT && trackings.size() > 0; i++)
            {
                sendTrackings.add(trackings.remove(0));
            }
            if (sendTrackings.size() > 0)
            {
                doDeleteTrackingList(sendTrackings);
            }
        }
    }

    /**
     * True when at least one firmware set has exactly this desc value.
     */
    public boolean doesFirmwareSetExist(String desc)
    {
        String[] whereArgs = {
                desc
        };

        int firmwareSetCount = countRecordsInTable("tr_firmware_set", "desc = ?", whereArgs);

        if (firmwareSetCount > 0)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public final ArrayList<EnvironmentKey> fetchAllEnvironmentKeys()
    {
        return queryMultipleObjects(EnvironmentKey.class, null, null, null, null);
    }

    /**
     * Returns the data blob of a dk_environment_key row with this version, or null when none
     * exists; the int version is written straight into the SQL text.
     */
    public final byte[] fetchEnvironmentKey(int version)
    {
        String sql = "SELECT data FROM dk_environment_key WHERE environment_key_version = " + version + ";";
        return querySingleBlobCell(sql, null);
    }

    /**
     * Looks for the device cookie in protobuf form first (type 5, auth type 53) and falls back to
     * the legacy type 52 cookie. Both lookups match on serial_number and order by number.
     */
    public final CredentialRecord fetchKeyDeviceCookie(long keyboxSerialNum)
    {
        CredentialRecord protoCookie = fetchKeyDeviceProtobufCookie(keyboxSerialNum);
        if (protoCookie != null)
        {
            return protoCookie;
        }
        return fetchKeyDeviceLegacyCookie(keyboxSerialNum);
    }

    /**
     * Legacy device cookie: type 52 matched on serial_number.
     */
    public final CredentialRecord fetchKeyDeviceLegacyCookie(long keyboxSerialNum)
    {
        String[] whereArgs = {
                String.valueOf(keyboxSerialNum)
        };
        return querySingleObject(CredentialRecord.class, "type = 52 AND serial_number = ?", whereArgs, "number");
    }

    public final CredentialRecord fetchKeyDeviceProtobufCookie(long keyboxSerialNum)
    {
        String[] whereArgs = {
                String.valueOf(keyboxSerialNum)
        };
        return querySingleObject(CredentialRecord.class,
                "protobuf_type = 5 AND protobuf_auth_type = 53 AND serial_number = ?", whereArgs, "number");
    }

    /**
     * Legacy owner cookie: type 51 matched on system_code.
     */
    public final CredentialRecord fetchKeyOwnerLegacyCookie(long systemCode)
    {
        String[] whereArgs = {
                String.valueOf(systemCode)
        };
        return querySingleObject(CredentialRecord.class, "type = 51 AND system_code = ?", whereArgs, "number");
    }

    /**
     * Protobuf owner cookie: type 5 with auth type 54, ordered by number.
     */
    public final CredentialRecord fetchKeyOwnerProtobufCookie(long systemCode)
    {
        String[] whereArgs = {
                String.valueOf(systemCode)
        };
        return querySingleObject(CredentialRecord.class,
                "protobuf_type = 5 AND protobuf_auth_type = 54 AND serial_number = ?", whereArgs, "number");
    }

    /**
     * Reads a legacy owner cookie for the system code. When its data is longer than 33 bytes, it
     * returns the range that FieldArithmetic.copyRange extracts starting at offset 0x0f; shorter
     * or missing data gives null.
     */
    public final byte[] fetchLegacyPdaEncryptionKey(long systemCode)
    {
        String sql = "SELECT data FROM tr_cookie WHERE type = 51 AND system_code = " + systemCode + ";";
        byte[] data = querySingleBlobCell(sql, null);
        if (data != null && data.length > 33)
        {
            // Key embedded within the cookie data
            return FieldArithmetic.copyRange(0x0f, 0x12, data);
        }
        return null;
    }

    /**
     * Returns the remote programming cookie for a device serial, ordered by number.
     */
    public RemoteProgrammingCookieRecord fetchRemoteProgrammingCookie(long deviceSerial)
    {
        String[] whereArgs = {
                String.valueOf(deviceSerial)
        };

        return querySingleObject(RemoteProgrammingCookieRecord.class, "device_serial_number = ?", whereArgs,
                "number");
    }

    /**
     * Finds an owner row by exact name, attaches its images and wraps it; null when no owner has
     * that name.
     */
    public final TROwner findOwnerByName(String ownerName)
    {
        String[] whereArgs = {
                ownerName
        };

        OwnerData ownerResolved = querySingleObject(OwnerData.class, "name = ?", whereArgs, null);
        TROwner owner = null;
        if (ownerResolved != null)
        {
            queryImages(ownerResolved);
            owner = new TROwner(ownerResolved);
        }
        return owner;
    }

    /**
     * Collects all client metadata into a map keyed by the lowercase keys that
     * setClientMetaDataValue stored.
     */
    public final HashMap<String, String> getAllClientMetaData()
    {
        ArrayList<ClientMetaData> result = queryMultipleObjects(ClientMetaData.class, null, null, null, null);
        HashMap<String, String> meta = new HashMap<>();
        for (ClientMetaData md : result)
        {
            meta.put(md.key, md.value);
        }
        return meta;
    }

    /**
     * Lists legacy authentication cookies for an owner system code (types 49 and 51) and/or a key
     * serial number (types 48 and 52), ordered by number. With both values non-zero the clause has
     * six arguments, and since AND binds tighter than OR the two groups stay separate. A zero
     * value leaves its group out, and with both zero the where clause is empty. The toHexString,
     * size and toString calls discard their results.
     */
    public synchronized ArrayList<CredentialRecord> getAuthenticationCookies(long systemCode, long serialNumber)
    {
        Long.toHexString(systemCode);

        ArrayList<String> args = new ArrayList<>();

        StringBuilder sbWhere = new StringBuilder();

        if (systemCode != 0)
        {
            sbWhere.append("system_code = ? AND type IN (?,?)");
            args.add(String.valueOf(systemCode));
            args.add(String.valueOf(49));
            args.add(String.valueOf(51));
        }

        if (serialNumber != 0)
        {
            if (sbWhere.length() > 0)
            {
                // OR joins the serial group to the system-code group only when the system-code
                // group was added first.
                sbWhere.append(" OR ");
            }

            sbWhere.append("serial_number = ? AND type IN (?,?)");
            args.add(String.valueOf(serialNumber));
            args.add(String.valueOf(48));
            args.add(String.valueOf(52));
        }

        String[] params = new String[args.size()];
        for (int i = 0; i < args.size(); i++)
        {
            params[i] = args.get(i);
        }

        FixedWidth224Math.visitArgs(params);

        String orderByClause = "number";
        ArrayList<CredentialRecord> cookies = queryMultipleObjects(CredentialRecord.class, sbWhere.toString(), params, orderByClause, null);
        if (cookies != null)
        {
            cookies.size();
            for (CredentialRecord cookie : cookies)
            {
                cookie.toString();
            }
        }
        return cookies;
    }

    public final byte[] getAuthorizationId()
    {
        return getBlobConfig(AUTH_ID_KEY);
    }

    /**
     * Defaults to true until setAutosyncEnabled stores a value.
     */
    public final boolean getAutosyncEnabled()
    {
        return getBooleanConfig(AUTOSYNC_ENABLED_KEY, DEFAULT_AUTOSYNC_ENABLED);
    }

    /**
     * Reads the stored enum name, defaulting to Off. A stored string that names no
     * TRBeaconLoggingMode constant makes valueOf throw IllegalArgumentException.
     */
    public final TRBeaconLoggingMode getBeaconLoggingMode()
    {
        String valStr = getStringConfig(BEACON_LOGGING_MODE_KEY, "Off");
        return TRBeaconLoggingMode.valueOf(valStr);
    }

    public final long getBrokerCommSetupTimeout()
    {
        return getLongConfig(BROKER_COMM_SETUP_TIMEOUT_KEY, DEFAULT_BROKER_COMM_SETUP_TIMEOUT);
    }

    public final int getBrokerConnectAttempts()
    {
        return getIntConfig(BROKER_CONNECT_ATTEMPTS_KEY, DEFAULT_BROKER_CONNECT_ATTEMPTS);
    }

    public final long getBrokerConnectTimeout()
    {
        return getLongConfig(BROKER_CONNECT_TIMEOUT_KEY, DEFAULT_BROKER_CONNECT_TIMEOUT);
    }

    public final int getBtleMessageTimeout()
    {
        return getIntConfig(BTLE_MESSAGE_TIMEOUT_KEY, DEFAULT_MESSAGE_TIMEOUT);
    }

    public final int getBtlePostConnectSleep()
    {
        return getIntConfig(BTLE_POST_CONNECT_SLEEP_TIMEOUT_KEY, DEFAULT_POST_CONNECT_SLEEP_TIME);
    }

    /**
     * Lowercases the key to match how setClientMetaDataValue stores it; returns null when no row
     * exists.
     */
    public final String getClientMetaDataValue(String key)
    {
        final String sql = "SELECT val FROM tr_client_meta_data WHERE key = ?";
        return querySingleStringCell(sql, new String[]
                {
                        key.toLowerCase()
                }, null);
    }

    /**
     * Finds a legacy cookie of the given type for a serial number; the type is concatenated into
     * the SQL and the serial is bound as an argument.
     */
    public final CredentialRecord getCookieByTypeAndKeyboxSerialNumber(int cookieType, long serialNumber)
    {
        String whereClause = "type = " + cookieType + " AND serial_number = ?";
        String[] whereArgs = {
                String.valueOf(serialNumber)
        };
        return querySingleObject(CredentialRecord.class, whereClause, whereArgs, "number");
    }

    public final int getCredentialSyncFrequency()
    {
        return getIntConfig(CREDENTIAL_SYNC_FREQUENCY_KEY, DEFAULT_CREDENTIAL_SYNC_FREQUENCY);
    }

    @Override
    public String getDatabaseName()
    {
        return DATABASE_NAME;
    }

    public final boolean getDefaultFilterByPermission()
    {
        return getBooleanConfig(DEFAULT_FILTER_BY_PERMISSION_KEY, true);
    }

    /**
     * Returns null when no row exists or the row holds no int value, otherwise true only for 1.
     * setDefaultIncludeOwnerPermissions(null) deletes the row, which brings back the null result.
     */
    public final Boolean getDefaultIncludeOwnerPermissions()
    {
        return getBooleanOptConfig(INCLUDE_OWNER_PERMISSIONS_KEY);
    }

    /**
     * The default intent, range and timing getters below read float values that the double
     * overload of updateConfig wrote; their defaults apply only while no row exists for the key.
     */
    public final float getDefaultIntentToOpenRssi()
    {
        return getFloatConfig(DEFAULT_INTENT_TO_OPEN_RSSI_KEY, -60);
    }

    public final float getDefaultIntentToOpenTime()
    {
        return getFloatConfig(DEFAULT_INTENT_OPEN_TIME_KEY, 1);
    }

    public final float getDefaultOutOfRangeTimeout()
    {
        return getFloatConfig(DEFAULT_OUT_OF_RANGE_TIMEOUT_KEY, 10);
    }

    public final float getDefaultRssiAverageParam()
    {
        return getFloatConfig(DEFAULT_RSSI_AVG_PARAM_KEY, 0.75f);
    }

    public final int getDefaultRssiFilterLevel()
    {
        return getIntConfig(DEFAULT_RSSI_FILTER_LEVEL_KEY, -120);
    }

    public final int getDefaultRssiOutOfRangeFilterLevel()
    {
        return getIntConfig(DEFAULT_RSSI_OUT_OF_RANGE_FILTER_LEVEL_KEY, -130);
    }

    public final float getDefaultScanRestartWatchdogTimeout()
    {
        return getFloatConfig(DEFAULT_SCAN_RESTART_WATCHDOG_TIMEOUT_KEY, 6);
    }

    public final float getDefaultUpdateFrequency()
    {
        return getFloatConfig(DEFAULT_UPDATE_FREQUENCY_KEY, 1);
    }

    public final String getDns()
    {
        return getStringConfig(DNS_KEY);
    }

    public final byte[] getEncryptionKey()
    {
        return getBlobConfig(ENCRYPTION_KEY_KEY);
    }

    /**
     * Returns the configuration cookie, preferring protobuf type 2 and falling back to legacy type
     * 1, each ordered by row_id. getKeyholderTimeZoneOffset, isPinCodeReleaseShackleEnabled and
     * isConfigCookieUpdatedForToday all read through here.
     */
    public final CredentialRecord getFirstConfigCookie()
    {
        CredentialRecord credential = null;

        // First look for the new protobuf format
        String[] protoArgs = {
                String.valueOf(2)
        };
        credential = querySingleObject(CredentialRecord.class, "protobuf_type = ?", protoArgs, "row_id");

        if (credential == null)
        {
            // Now retrieve the legacy cookie
            String[] whereArgs = {
                    String.valueOf(1)
            };
            credential = querySingleObject(CredentialRecord.class, "type = ?", whereArgs, "row_id");
        }

        return credential;
    }

    /**
     * Returns the identity cookie, preferring protobuf type 1 and falling back to legacy type 0,
     * each ordered by row_id; getKeyholderSystemCode reads the system code from it.
     */
    public final CredentialRecord getFirstIdCookie()
    {
        CredentialRecord config = null;

        // First look for the new protobuf format
        String[] protoArgs = {
                String.valueOf(1)
        };
        config = querySingleObject(CredentialRecord.class, "protobuf_type = ?", protoArgs, "row_id");

        if (config == null)
        {
            // Now retrieve the legacy cookie
            String[] whereArgs = {
                    String.valueOf(0)
            };
            config = querySingleObject(CredentialRecord.class, "type = ?", whereArgs, "row_id");
        }

        return config;
    }

    /**
     * Returns the data of whichever matching row SQLite yields first, since there is no ORDER BY;
     * null when no row has that legacy type.
     */
    public final byte[] getFirstRawCookieOfLegacyType(int type)
    {
        String sql = "SELECT data FROM tr_cookie WHERE type = " + type + ";";
        return querySingleBlobCell(sql, null);
    }

    /**
     * Same as the legacy form, but for a protobuf type, using the enum's number in the SQL.
     */
    public final byte[] getFirstRawCookieOfProtobufType(NextGenCredential$CredentialType type)
    {
        String sql = "SELECT data FROM tr_cookie WHERE protobuf_type = " + type.getNumber() + ";";
        return querySingleBlobCell(sql, null);
    }

    public final int getInvalidFrameAckLimit()
    {
        return getIntConfig(INVALID_FRAME_ACK_LIMIT_KEY, DEFAULT_INVALID_FRAME_ACK_LIMIT);
    }

    /**
     * Returns an empty string while the configuration cookie does not allow PIN release. When it
     * does, it returns the stored inventory host, or DEFAULT_INVENTORY_URL when none is saved;
     * saveInventoryDns applies the same check on write.
     */
    public final String getInventoryDns()
    {
        String dns = "";
        if (isPinCodeReleaseShackleEnabled())
        {
            dns = getStringConfig(INVENTORY_DNS_KEY, DEFAULT_INVENTORY_URL);
        }
        return dns;
    }

    /**
     * Takes the encrypted KPIN from bytes 8 through 23 of the legacy configuration cookie. The
     * length check needs at least 25 bytes; shorter data, or no legacy configuration cookie, gives
     * null. Protobuf configuration cookies are not consulted.
     */
    public final byte[] getKPinEncrypted()
    {
        byte[] config = null;

        // Retrieve the legacy config cookie
        config = getFirstRawCookieOfLegacyType(1);

        // KPIN is 16 bytes
        byte[] encPin = null;
        if (config != null && config.length > 24)
        {
            encPin = new byte[16];
            System.arraycopy(config, 8, encPin, 0, 16);
        }
        return encPin;
    }

    /**
     * Decrypts the stored KPIN token with the installation key and its saved IV. Null when the key
     * cannot be derived, either row is missing, or decryption returns null.
     */
    public final byte[] getKPinToken()
    {
        byte[] instKey = CryptoUtils.deriveInstallationKey(getContext(), "905A9545-63A0-45D2-B29B-6AF3BBCD5EC5");
        byte[] iv = getBlobConfig(KPIN_TOKEN_IV_KEY);
        byte[] encToken = getBlobConfig(KPIN_TOKEN_KEY);
        byte[] token = null;
        if (instKey != null && iv != null && encToken != null)
        {
            token = CryptoUtils.decryptAes(instKey, iv, encToken, true);
        }
        return token;
    }

    /**
     * Reads the key serial number, 0 when it was never saved; getCachedKeySerialNumber keeps a
     * copy of this value.
     */
    public final long getKeySerialNumber()
    {
        return getLongConfig(SERIAL_NUMBER_KEY);
    }

    /**
     * Extracts the owner system code from the identity cookie. A protobuf cookie is parsed, and
     * when it is a KeyIdentityCredential its signed int is widened as unsigned, so -1 becomes
     * 4294967295. A legacy cookie gives the unsigned int at byte offset 8. With no identity
     * cookie, a parse result of another type, or null legacy data, the result stays 0.
     */
    public final long getKeyholderSystemCode()
    {
        long systemCode = 0;
        CredentialRecord keyIdCookie = getFirstIdCookie();
        if (keyIdCookie != null)
        {
            if (keyIdCookie.hasProtobufType())
            {
                GeneratedMessageLite idCookie = CredentialUtil.parseCredential(keyIdCookie.data, keyIdCookie.protobufType.intValue());
                if (idCookie instanceof NextGenCredential$KeyIdentityCredential)
                {
                    NextGenCredential$KeyIdentityCredential id = (NextGenCredential$KeyIdentityCredential) idCookie;
                    systemCode = id.getSystemCode() & 0xffffffffL;
                }
            }
            else if (keyIdCookie.data != null)
            {
                int offsetSystemCode = 8;
                systemCode = ByteCodec.readUnsignedInt(offsetSystemCode, keyIdCookie.data);
            }
        }
        return systemCode;
    }

    /**
     * Formats the system code as eight uppercase hex digits, so 6699 becomes 00001A2B, and returns
     * null for 0. lookupOwnerId uses the same format, which tr_owner_data.system_code is matched
     * against.
     */
    public final String getKeyholderSystemCodeAsHexString()
    {
        long systemCode = getKeyholderSystemCode();
        String result = null;
        if (systemCode != 0)
        {
            result = String.format(Locale.US, "%08X", systemCode);
        }
        return result;
    }

    /**
     * Returns the keyholder's offset from GMT in minutes. It comes from the protobuf configuration
     * credential or, for a legacy cookie, from byte 25 of the data read as a signed byte, ranging
     * from -128 to 127. Legacy data must be at least 26 bytes long. The result is 0 when no
     * configuration cookie exists or the credential is another type.
     */
    public final int getKeyholderTimeZoneOffset()
    {
        int tzOffset = 0;
        CredentialRecord configCookie = getFirstConfigCookie();
        if (configCookie != null)
        {
            if (configCookie.hasProtobufType())
            {
                GeneratedMessageLite requestCookie = CredentialUtil.parseCredential(configCookie.data,
                        configCookie.protobufType.intValue());
                if (requestCookie instanceof NextGenCredential$KeyConfigurationCredential)
                {
                    NextGenCredential$KeyConfigurationCredential configCred =
                            (NextGenCredential$KeyConfigurationCredential) requestCookie;
                    tzOffset = configCred.getTimezoneOffsetInMinutesFromGMT();
                }
            }
            else if (configCookie.data != null)
            {
                tzOffset = configCookie.data[25];
            }
        }
        return tzOffset;
    }

    public final long getLastAutoSyncTime()
    {
        return getLongConfig(LAST_AUTOSYNC_TIME_KEY);
    }

    public final long getLastCredentialSyncTime()
    {
        return getLongConfig(LAST_CREDENTIAL_SYNC_TIME_KEY);
    }

    /**
     * Resolves the local owner by matching the identity cookie's hex system code against
     * tr_owner_data; null when the code is 0 or no owner row has it. Unlike findOwnerByName, no
     * images are attached.
     */
    public final TROwner getLocalDeviceOwner()
    {
        String systemCodeStr = getKeyholderSystemCodeAsHexString();
        if (systemCodeStr == null)
        {
            return null;
        }
        String[] whereArgs = {
                systemCodeStr
        };
        OwnerData trOwner = querySingleObject(OwnerData.class, "system_code = ?", whereArgs, null);
        TROwner owner = null;
        if (trOwner != null)
        {
            owner = new TROwner(trOwner);
        }
        return owner;
    }

    /**
     * Newest debug log timestamp, with 0L passed as the fallback for an empty table.
     */
    public final long getMostRecentDebugLogTimestamp()
    {
        String sql = "SELECT MAX(timestamp) FROM tr_debug_log;";
        return querySingleLongCell(sql, 0L);
    }

    public final int getNoDeviceOnScanSyncDelay()
    {
        return getIntConfig(NO_DEVICE_ON_SCAN_SYNC_DELAY_KEY, DEFAULT_NO_DEVICE_ON_SCAN_SYNC_DELAY);
    }

    /**
     * Back-read count, 0 until saveNumBackReads stores one.
     */
    public final int getNumBackReads()
    {
        return getIntConfig(NUM_BACK_READS_KEY);
    }

    /**
     * Returns an 18-byte key copied from byte 15 of the first cookie in the list whose legacy type
     * is 48, 49 or 51. That cookie's data must be at least 33 bytes long. The result is null for a
     * null list or when no cookie has one of those types.
     */
    public final byte[] getPDAEncryptionKey(ArrayList<CredentialRecord> cookies)
    {
        byte[] key = null;
        if (cookies != null)
        {
            for (CredentialRecord cookie : cookies)
            {
                int cookieType = cookie.type;
                if (cookieType == 48 ||
                        cookieType == 49 ||
                        cookieType == 51)
                {
                    key = new byte[18];
                    System.arraycopy(cookie.data, 0x0f, key, 0, 18);
                    break;
                }
            }
        }
        return key;
    }

    public final String getPendingUserPin()
    {
        return getStringConfig(PENDING_USER_PIN_KEY);
    }

    /**
     * Decrypts the stored private key with the installation key and its IV; null when any of the
     * three is missing or decryption returns null.
     */
    public final byte[] getPhonePrivateKey()
    {
        byte[] phonePrivateKey = null;
        byte[] instKey = CryptoUtils.deriveInstallationKey(getContext(), "905A9545-63A0-45D2-B29B-6AF3BBCD5EC5");
        byte[] iv = getBlobConfig(PHONE_PRIVATE_IV_KEY);
        byte[] privKey = getBlobConfig(PHONE_PRIVATE_KEY);
        if (instKey != null && iv != null && privKey != null)
        {
            phonePrivateKey = CryptoUtils.decryptAes(instKey, iv, privKey, true);
        }
        return phonePrivateKey;
    }

    /**
     * Decrypts the stored public key in the same way as getPhonePrivateKey.
     */
    public final byte[] getPhonePublicKey()
    {
        byte[] phonePublicKey = null;
        byte[] instKey = CryptoUtils.deriveInstallationKey(getContext(), "905A9545-63A0-45D2-B29B-6AF3BBCD5EC5");
        byte[] iv = getBlobConfig(PHONE_PUBLIC_IV_KEY);
        byte[] pubKey = getBlobConfig(PHONE_PUBLIC_KEY);
        if (instKey != null && iv != null && pubKey != null)
        {
            phonePublicKey = CryptoUtils.decryptAes(instKey, iv, pubKey, true);
        }
        return phonePublicKey;
    }

    public final boolean getScanForBrokerUuid()
    {
        return getBooleanConfig(SCAN_FOR_BROKER_UUID_KEY);
    }

    public final int getServerApiVersion()
    {
        return getIntConfig(SERVER_API_VERSION_KEY);
    }

    /**
     * Sync timeout in milliseconds, 60000 when unset; the default is written inline, not as a
     * constant.
     */
    public final long getSyncTimeout()
    {
        return getLongConfig(SYNC_TIMEOUT_KEY, 60000L);
    }

    /**
     * Decrypts the stored sync token and decodes it as UTF-8. Null when any piece is missing,
     * decryption returns null, or decoding throws.
     */
    public final String getSyncToken()
    {
        byte[] instKey = CryptoUtils.deriveInstallationKey(getContext(), "905A9545-63A0-45D2-B29B-6AF3BBCD5EC5");
        byte[] iv = getBlobConfig(SYNC_TOKEN_IV_KEY);
        byte[] encToken = getBlobConfig(SYNC_TOKEN_KEY);
        byte[] token = null;
        String result = null;
        if (instKey != null && iv != null && encToken != null)
        {
            token = CryptoUtils.decryptAes(instKey, iv, encToken, true);
            if (token != null)
            {
                try
                {
                    result = new String(token, "UTF-8");
                } catch (Exception ex)
                {
                    // Leave the token unset
                }
            }
        }
        return result;
    }

    /**
     * Reports the table list for DATABASE_VERSION to the base class.
     */
    @Override
    public Vector<DatabaseRecord> getTableDefinitions()
    {
        return getTableDefinitions(DATABASE_VERSION);
    }

    @Override
    public int getVersion()
    {
        return DATABASE_VERSION;
    }

    /**
     * Runs the extra SQL for a freshly created database; with DATABASE_VERSION this is only the
     * debug log timestamp index.
     */
    @Override
    public void handlePostCreate(SQLiteDatabase db)
    {
        ArrayList<String> sqlLines = new ArrayList<>();
        appendCreateNewDbLines(sqlLines, DATABASE_VERSION);
        execSqlLines(db, sqlLines);
    }

    /**
     * After each open it runs the cipher version query and ignores the result.
     */
    @Override
    public void handlePostOpen(SQLiteDatabase db)
    {
        querySqlCipherVersion(db);
    }

    /**
     * Builds the whole migration as one list and runs it in one transaction. Upgrade steps are
     * appended in ascending order for each version v with old < v <= new, then downgrade steps in
     * descending order for each v with new < v <= old; only one set applies to a given pair. Going
     * from 9 to 17 runs the v10 through v17 upgrades in turn, and going from 17 to 14 runs the
     * downgrades from v17, v16 and v15.
     */
    @Override
    public void handleUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        ArrayList<String> sqlLines = new ArrayList<>();
        if (oldVersion < DB_VERSION_TWO && newVersion >= DB_VERSION_TWO)
        {
            appendUpgradeToV2SqlLines(sqlLines);
        }

        if (oldVersion < DB_VERSION_THREE && newVersion >= DB_VERSION_THREE)
        {
            appendUpgradeToV3SqlLines(sqlLines);
        }

        if (oldVersion < DB_VERSION_FOUR && newVersion >= DB_VERSION_FOUR)
        {
            appendUpgradeToV4SqlLines(sqlLines);
        }

        if (oldVersion < DB_VERSION_FIVE && newVersion >= DB_VERSION_FIVE)
        {
            appendUpgradeToV5SqlLines(sqlLines);
        }

        if (oldVersion < DB_VERSION_SIX && newVersion >= DB_VERSION_SIX)
        {
            appendUpgradeToV6SqlLines(sqlLines);
        }

        if (oldVersion < DB_VERSION_SEVEN && newVersion >= DB_VERSION_SEVEN)
        {
            appendUpgradeToV7SqlLines(sqlLines);
        }

        if (oldVersion < DB_VERSION_EIGHT && newVersion >= DB_VERSION_EIGHT)
        {
            appendUpgradeToV8SqlLines(sqlLines);
        }

        if (oldVersion < DB_VERSION_NINE && newVersion >= DB_VERSION_NINE)
        {
            appendUpgradeToV9SqlLines(sqlLines);
        }

        if (oldVersion < DB_VERSION_TEN && newVersion >= DB_VERSION_TEN)
        {
            appendUpgradeToV10SqlLines(sqlLines);
        }

        if (oldVersion < DB_VERSION_11 && newVersion >= DB_VERSION_11)
        {
            appendUpgradeToV11SqlLines(sqlLines);
        }

        if (oldVersion < DB_VERSION_12 && newVersion >= DB_VERSION_12)
        {
            appendUpgradeToV12SqlLines(sqlLines);
        }

        if (oldVersion < DB_VERSION_13 && newVersion >= DB_VERSION_13)
        {
            appendUpgradeToV13SqlLines(sqlLines);
        }

        if (oldVersion < DB_VERSION_14 && newVersion >= DB_VERSION_14)
        {
            appendUpgradeToV14SqlLines(sqlLines);
        }

        if (oldVersion < DB_VERSION_15 && newVersion >= DB_VERSION_15)
        {
            appendUpgradeToV15SqlLines(sqlLines);
        }

        if (oldVersion < DB_VERSION_16 && newVersion >= DB_VERSION_16)
        {
            appendUpgradeToV16SqlLines(sqlLines);
        }

        if (oldVersion < DB_VERSION_17 && newVersion >= DB_VERSION_17)
        {
            appendUpgradeToV17SqlLines(sqlLines);
        }

        // Downgrade paths
        if (newVersion < DB_VERSION_17 && oldVersion >= DB_VERSION_17)
        {
            // Downgrades run newest first, because each rebuild copies the column list of the
            // version just below it.
            appendDowngradeFromV17SqlLines(sqlLines);
        }

        if (newVersion < DB_VERSION_16 && oldVersion >= DB_VERSION_16)
        {
            appendDowngradeFromV16SqlLines(sqlLines);
        }

        if (newVersion < DB_VERSION_15 && oldVersion >= DB_VERSION_15)
        {
            appendDowngradeFromV15SqlLines(sqlLines);
        }

        if (newVersion < DB_VERSION_14 && oldVersion >= DB_VERSION_14)
        {
            appendDowngradeFromV14SqlLines(sqlLines);
        }

        if (newVersion < DB_VERSION_13 && oldVersion >= DB_VERSION_13)
        {
            appendDowngradeFromV13SqlLines(sqlLines);
        }

        if (newVersion < DB_VERSION_12 && oldVersion >= DB_VERSION_12)
        {
            appendDowngradeFromV12SqlLines(sqlLines);
        }

        if (newVersion < DB_VERSION_11 && oldVersion >= DB_VERSION_11)
        {
            appendDowngradeFromV11SqlLines(sqlLines);
        }

        if (newVersion < DB_VERSION_TEN && oldVersion >= DB_VERSION_TEN)
        {
            appendDowngradeFromV10SqlLines(sqlLines);
        }

        if (newVersion < DB_VERSION_NINE && oldVersion >= DB_VERSION_NINE)
        {
            appendDowngradeFromV9SqlLines(sqlLines);
        }

        if (newVersion < DB_VERSION_EIGHT && oldVersion >= DB_VERSION_EIGHT)
        {
            appendDowngradeFromV8SqlLines(sqlLines);
        }

        if (newVersion < DB_VERSION_SEVEN && oldVersion >= DB_VERSION_SEVEN)
        {
            appendDowngradeFromV7SqlLines(sqlLines);
        }

        if (newVersion < DB_VERSION_SIX && oldVersion >= DB_VERSION_SIX)
        {
            appendDowngradeFromV6SqlLines(sqlLines);
        }

        if (newVersion < DB_VERSION_FIVE && oldVersion >= DB_VERSION_FIVE)
        {
            appendDowngradeFromV5SqlLines(sqlLines);
        }

        if (newVersion < DB_VERSION_FOUR && oldVersion >= DB_VERSION_FOUR)
        {
            appendDowngradeFromV4SqlLines(sqlLines);
        }

        if (newVersion < DB_VERSION_THREE && oldVersion >= DB_VERSION_THREE)
        {
            appendDowngradeFromV3SqlLines(sqlLines);
        }

        if (newVersion < DB_VERSION_TWO && oldVersion >= DB_VERSION_TWO)
        {
            appendDowngradeFromV2SqlLines(sqlLines);
        }

        // Every gathered statement shares one transaction. Because execSqlLines swallows errors, a
        // failing step means the migration is not marked successful, and no exception reaches the
        // caller.
        execSqlLines(db, sqlLines);
    }

    /**
     * True when any cookie is legacy type 52 or protobuf type 5, whatever its auth type.
     */
    public final boolean hasAnyAuthorizationCookies()
    {
        int authCookieCount = countRecordsInTable("tr_cookie", "type = 52 OR protobuf_type = 5", null);

        return (authCookieCount > 0 ? true : false);
    }

    /**
     * Checks for a device authorization cookie for a serial, counting protobuf type 5 of any auth
     * type or legacy type 52.
     */
    public final boolean hasAuthCookieBySerial(long serialNumber)
    {
        String[] whereArgs = {
                String.valueOf(serialNumber)
        };

        int cookieCount = countRecordsInTable("tr_cookie", "(protobuf_type = 5 OR type = 52) AND serial_number = ?",
                whereArgs);
        return (cookieCount > 0);
    }

    /**
     * Owner counterpart: protobuf type 5 or legacy type 51 with a matching system_code.
     */
    public final boolean hasAuthCookieBySystemCode(long systemCode)
    {
        String[] whereArgs = {
                String.valueOf(systemCode)
        };

        int cookieCount = countRecordsInTable("tr_cookie", "(protobuf_type = 5 OR type = 51) AND system_code = ?",
                whereArgs);
        return (cookieCount > 0);
    }

    /**
     * True only when hasClientBeenAuthorized holds and a non-empty KPIN token can be decrypted.
     */
    public final boolean hasAuthorizedWithServer()
    {
        boolean authorizedWithServer = false;
        if (hasClientBeenAuthorized())
        {
            byte[] kpinToken = getKPinToken();
            if (kpinToken != null && kpinToken.length > 0)
            {
                authorizedWithServer = true;
            }
        }
        return authorizedWithServer;
    }

    /**
     * The client counts as authorized only when a non-empty DNS string, authorization id and
     * encryption key are all stored; any one missing gives false.
     */
    public final boolean hasClientBeenAuthorized()
    {
        boolean hasAuthorized = false;
        String dns = getDns();
        if (dns != null && dns.length() > 0)
        {
            byte[] authId = getAuthorizationId();
            if (authId != null && authId.length > 0)
            {
                byte[] encKey = getEncryptionKey();
                if (encKey != null && encKey.length > 0)
                {
                    hasAuthorized = true;
                }
            }
        }
        return hasAuthorized;
    }

    /**
     * Decrypts the key to test for it, so the result is false when the installation key cannot be
     * derived even if the rows exist; hasPhonePublicKey below works the same way.
     */
    public final boolean hasPhonePrivateKey()
    {
        byte[] key = getPhonePrivateKey();
        return (key != null && key.length > 0);
    }

    public final boolean hasPhonePublicKey()
    {
        byte[] key = getPhonePublicKey();
        return (key != null && key.length > 0);
    }

    /**
     * Counts legacy types 49 and 51 for the system code. A code of 0 leaves both the where clause
     * and the argument array empty.
     */
    public synchronized boolean hasSystemAuthCookie(long systemCode)
    {
        Long.toHexString(systemCode);

        ArrayList<String> args = new ArrayList<>();

        StringBuilder sbWhere = new StringBuilder();

        if (systemCode != 0)
        {
            sbWhere.append("system_code = ? AND type IN (?,?)");
            args.add(String.valueOf(systemCode));
            args.add(String.valueOf(49));
            args.add(String.valueOf(51));
        }

        String[] params = new String[args.size()];
        for (int i = 0; i < args.size(); i++)
        {
            params[i] = args.get(i);
        }

        FixedWidth224Math.visitArgs(params);

        int cookieCount = countRecordsInTable("tr_cookie", sbWhere.toString(), params);
        return (cookieCount > 0);
    }

    /**
     * Zeroes last_update for one named image of an owner.
     */
    public final void invalidateOwnerImage(long ownerId, String imageName)
    {
        String sql = "UPDATE tr_owner_photo SET last_update = 0 WHERE owner_id = ? AND name = ?";
        execSql(sql, new String[]
                {
                        String.valueOf(ownerId),
                        imageName
                });
    }

    /**
     * Zeroes last_logo_update on the owner row.
     */
    public final void invalidateOwnerLogo(long ownerId)
    {
        String sql = "UPDATE tr_owner_data SET last_logo_update = 0 WHERE id = ?";
        execSql(sql, new String[]
                {
                        String.valueOf(ownerId)
                });
    }

    /**
     * True when a configuration cookie exists and the current time lies inside its access window.
     */
    public final boolean isKeyUpdated()
    {
        boolean ret = hasConfigCookie();
        if (ret)
        {
            ret = isConfigCookieUpdatedForToday();
        }
        return ret;
    }

    /**
     * Reads the phone-time trust flag stored under trust_key_time; false when unset.
     */
    public final boolean isPhoneTimeTrusted()
    {
        return getBooleanConfig(TRUST_PHONE_TIME_KEY);
    }

    /**
     * Reads the PIN release option from the configuration cookie. For protobuf it is the options
     * flag; for legacy data it is ByteCodec.bitsSet on byte 24 with the value 8. False when there
     * is no configuration cookie or the credential is another type. getInventoryDns and
     * saveInventoryDns depend on it.
     */
    public final boolean isPinCodeReleaseShackleEnabled()
    {
        boolean enabled = false;
        CredentialRecord cookie = getFirstConfigCookie();
        if (cookie != null)
        {
            if (cookie.hasProtobufType())
            {
                GeneratedMessageLite reqCred = CredentialUtil.parseCredential(cookie.data,
                        cookie.protobufType.intValue());
                if (reqCred instanceof NextGenCredential$KeyConfigurationCredential)
                {
                    NextGenCredential$KeyConfigurationCredential cfgCred = (NextGenCredential$KeyConfigurationCredential) reqCred;
                    if (cfgCred.getOptions() != null)
                    {
                        enabled = cfgCred.getOptions().getAllowPINReleaseShackle();
                    }
                }
            }
            else if (cookie.data != null)
            {
                // Legacy data must be at least 25 bytes long for this index.
                byte flags = cookie.data[24];
                enabled = ByteCodec.bitsSet(flags, 8);
            }
        }
        return enabled;
    }

    public final ArrayList<CredentialRecord> listAllCookies()
    {
        String orderBy = "number";
        return queryMultipleObjects(CredentialRecord.class, null, null, orderBy, null);
    }

    public final ArrayList<CredentialRecord> listAllCookiesOfProtobufType(NextGenCredential$CredentialType cookieType)
    {
        String[] whereArgs = {
                String.valueOf(cookieType.getNumber())
        };
        return queryMultipleObjects(CredentialRecord.class, "protobuf_type = ?", whereArgs, "row_id", null);
    }

    /**
     * Cookies that carry a device name, ordered by number.
     */
    public final ArrayList<CredentialRecord> listAllCookiesWithDeviceNames()
    {
        String orderBy = "number";
        return queryMultipleObjects(CredentialRecord.class, "device_name IS NOT NULL", null, orderBy, null);
    }

    /**
     * Loads every device and replaces each one's children with its timed access rows in time_slot
     * order, which costs one extra query per device.
     */
    public ArrayList<DeviceEntity> listAllDeviceEntities()
    {
        ArrayList<DeviceEntity> result
                = queryMultipleObjects(DeviceEntity.class, null, null, null, null);
        // build the timed accesses
        for (DeviceEntity device : result)
        {
            String[] whereArgs = {
                    String.valueOf(device.id)
            };
            ArrayList<TimedAccessRecord> children = queryMultipleObjects(TimedAccessRecord.class, "device_row_id = ?",
                    whereArgs, "time_slot ASC", null);

            // Clearing before adding means repeated calls do not pile up duplicate children on the
            // same objects.
            ArrayList<TimedAccessRecord> dbChildren = device.children;
            dbChildren.clear();
            dbChildren.addAll(children);
        }
        return result;
    }

    /**
     * Cookies with no protobuf type, in row_id order.
     */
    public final ArrayList<CredentialRecord> listAllLegacyCookies()
    {
        String orderBy = "row_id";
        return queryMultipleObjects(CredentialRecord.class, "protobuf_type IS NULL", null, orderBy, null);
    }

    /**
     * Every owner ordered by id, each with its images attached by one more query.
     */
    public final ArrayList<OwnerData> listAllOwnerData()
    {
        String orderBy = "id";
        ArrayList<OwnerData> owners = queryMultipleObjects(OwnerData.class, null, null, orderBy, null);
        for (OwnerData owner : owners)
        {
            queryImages(owner);
        }
        return owners;
    }

    /**
     * All tracking rows, with no order and no limit.
     */
    public final ArrayList<TrackingEntry> listAllTrackings()
    {
        String orderBy = null;
        return queryMultipleObjects(TrackingEntry.class, null, null, orderBy, null);
    }

    /**
     * A page of beacons, newest first; formatLimitClause turns offset and count into the limit
     * text.
     */
    public final ArrayList<BeaconRecord> listBeacons(long offset, long count)
    {
        String orderBy = "timestamp DESC";
        return queryMultipleObjects(BeaconRecord.class, null, null, orderBy, formatLimitClause(offset, count));
    }

    /**
     * A page of debug log rows, newest first, paged like listBeacons.
     */
    public final ArrayList<DebugLogEntry> listDebugLog(long offset, long count)
    {
        String orderBy = "timestamp DESC";
        return queryMultipleObjects(DebugLogEntry.class, null, null, orderBy, formatLimitClause(offset, count));
    }

    /**
     * A page of device authorization cookies in number order, with extras filled from the metadata
     * table.
     */
    public final ArrayList<CredentialRecord> listDeviceAuthorizationCookies(long offset, long count)
    {
        String whereClause = "type = ? OR (protobuf_type = ? AND protobuf_auth_type = ?)";
        String[] whereArgs = {
                String.valueOf(52),
                String.valueOf(5),
                String.valueOf(53),
        };

        String orderBy = "number";
        ArrayList<CredentialRecord> cookies = queryMultipleObjects(CredentialRecord.class, whereClause, whereArgs, orderBy,
                formatLimitClause(offset, count));
        fillCookieMetaData(cookies);
        return cookies;
    }

    /**
     * Copies each device name row for the owner into a TRDeviceName that points back at the passed
     * owner object.
     */
    public ArrayList<TRDeviceName> listDeviceNames(TROwner owner)
    {
        String[] whereArgs = {
                String.valueOf(owner.id)
        };

        ArrayList<DeviceName> querResult =
                queryMultipleObjects(DeviceName.class, "owner_id = ?", whereArgs, null, null);

        ArrayList<TRDeviceName> result = new ArrayList<>();
        for (DeviceName record : querResult)
        {
            TRDeviceName dev = new TRDeviceName();
            dev.owner = owner;

            dev.accessCategoryId = record.accessCategoryId;
            dev.ownerId = record.ownerId;
            dev.beaconPeriodMs = record.beaconPeriodMs;
            dev.beaconTxPower = record.beaconTxPower;
            dev.description = record.description;
            dev.deviceName = record.deviceName;
            dev.deviceNameId = record.deviceNameId;
            dev.gpsLatitude = record.gpsLatitude;
            dev.gpsLongitude = record.gpsLongitude;
            dev.iBeaconEnabled = record.ibeaconEnabled;
            dev.eventDataEnabled = record.eventDataEnabled;
            dev.iBeaconUuid = record.ibeaconUuid;
            dev.iBeaconMajor = record.ibeaconMajor;
            dev.iBeaconMinor = record.ibeaconMinor;
            dev.iBeaconPower = record.ibeaconPower;

            result.add(dev);
        }

        return result;
    }

    /**
     * Returns firmware sets with their images. A non-empty suffix keeps only sets whose product is
     * an underscore plus the suffix, so "abc" matches "_abc"; a null or empty suffix lists every
     * set.
     */
    public ArrayList<TRFirmwareSet> listFirmwareSets(String guidSuffix)
    {
        ArrayList<FirmwareSet> queryResult;

        String where = null;
        String[] whereArgs = null;
        if (guidSuffix != null && guidSuffix.length() > 0)
        {
            where = "product = ?";
            whereArgs = new String[]{
                    "_".concat(guidSuffix)
            };
        }
        queryResult = queryMultipleObjects(FirmwareSet.class, where, whereArgs, null, null);

        ArrayList<TRFirmwareSet> firmwareSets = new ArrayList<>();
        for (FirmwareSet fsr : queryResult)
        {
            String whereClause = "firmware_set_id = ?";
            String[] params = new String[]{
                    String.valueOf(fsr.firmwareSetId)
            };
            // Images are linked by the set's guid when it has one, otherwise by firmware_set_id.
            // The set's image list is cleared and refilled, so repeated calls do not accumulate
            // images.
            if (fsr.guid != null && fsr.guid.length() > 0)
            {
                whereClause = "firmware_set_guid = ?";
                params = new String[]{
                        String.valueOf(fsr.guid)
                };
            }

            ArrayList<FirmwareImage> imageResult =
                    queryMultipleObjects(FirmwareImage.class, whereClause, params, null, null);

            ArrayList<FirmwareImage> images = fsr.images;
            images.clear();
            images.addAll(imageResult);

            firmwareSets.add(new TRFirmwareSet(fsr));
        }

        return firmwareSets;
    }

    /**
     * Legacy device permission cookies for a serial: type 52, in number order, with extras filled.
     */
    public final ArrayList<CredentialRecord> listLegacyKeyDevicePermissionCookiesForKeyboxSerialNumber(long keyboxSerialNum)
    {
        String[] whereArgs = {
                String.valueOf(keyboxSerialNum)
        };

        String orderBy = "number";
        ArrayList<CredentialRecord> cookies = queryMultipleObjects(CredentialRecord.class, "type = 52 AND serial_number = ?",
                whereArgs, orderBy, null);
        fillCookieMetaData(cookies);
        return cookies;
    }

    /**
     * Legacy owner permission cookies for a system code: type 51, in number order, with extras
     * filled.
     */
    public final ArrayList<CredentialRecord> listLegacyKeyOwnerPermissionCookies(long systemCode)
    {
        String[] whereArgs = {
                String.valueOf(systemCode)
        };

        String orderBy = "number";
        ArrayList<CredentialRecord> cookies = queryMultipleObjects(CredentialRecord.class, "type = 51 AND system_code = ?",
                whereArgs, orderBy, null);
        fillCookieMetaData(cookies);
        return cookies;
    }

    /**
     * Oldest beacons first, only those with timestamps strictly before withinMillis, capped at
     * limit rows.
     */
    public final ArrayList<BeaconRecord> listOldestBeacondLogs(int limit, long withinMillis)
    {
        String[] whereArgs = {String.valueOf(withinMillis)};
        String orderBy = "timestamp ASC";
        String limitStr = String.valueOf(limit);
        return queryMultipleObjects(BeaconRecord.class, "timestamp < ?", whereArgs, orderBy, limitStr);
    }

    /**
     * Oldest pending debug logs, those with upload_state 1, capped at limit rows.
     */
    public final ArrayList<DebugLogEntry> listOldestPendingDebugLog(int limit)
    {
        String[] whereArgs = {
                String.valueOf(1)
        };
        String orderBy = "timestamp ASC";
        String limitStr = String.valueOf(limit);
        return queryMultipleObjects(DebugLogEntry.class, "upload_state = ?", whereArgs, orderBy, limitStr);
    }

    /**
     * Oldest trackings by key_timestamp, capped at limit rows.
     */
    public final ArrayList<TrackingEntry> listOldestTrackings(int limit)
    {
        String orderBy = "key_timestamp ASC";
        String limitStr = String.valueOf(limit);
        return queryMultipleObjects(TrackingEntry.class, null, null, orderBy, limitStr);
    }

    /**
     * A page of owner authorization cookies: legacy type 51, or protobuf type 5 with auth type 54.
     */
    public final ArrayList<CredentialRecord> listOwnerAuthorizationCookies(long offset, long count)
    {
        String whereClause = "type = ? OR (protobuf_type = ? AND protobuf_auth_type = ?)";
        String[] whereArgs = {
                String.valueOf(51),
                String.valueOf(5),
                String.valueOf(54),
        };

        String orderBy = "number";
        ArrayList<CredentialRecord> cookies = queryMultipleObjects(CredentialRecord.class, whereClause, whereArgs, orderBy,
                formatLimitClause(offset, count));
        fillCookieMetaData(cookies);
        return cookies;
    }

    public ArrayList<Long> listOwnerIds()
    {
        String sql = "SELECT id FROM tr_owner_data";
        return listSingleLongColumn(sql, null);
    }

    /**
     * Protobuf device permission cookies for a serial: type 5 with auth type 53, with extras
     * filled.
     */
    public final ArrayList<CredentialRecord> listProtobufKeyDevicePermissionCookiesForKeyboxSerialNumber(long keyboxSerialNum)
    {
        String[] whereArgs = {
                String.valueOf(keyboxSerialNum)
        };

        String orderBy = "number";
        ArrayList<CredentialRecord> cookies = queryMultipleObjects(CredentialRecord.class,
                "protobuf_type = 5 AND protobuf_auth_type = 53 AND serial_number = ?", whereArgs, orderBy, null);
        fillCookieMetaData(cookies);
        return cookies;
    }

    /**
     * Protobuf owner permission cookies for a system code: type 5 with auth type 54, with extras
     * filled.
     */
    public final ArrayList<CredentialRecord> listProtobufKeyOwnerPermissionCookies(long systemCode)
    {
        String[] whereArgs = {
                String.valueOf(systemCode)
        };

        String orderBy = "number";
        ArrayList<CredentialRecord> cookies = queryMultipleObjects(CredentialRecord.class,
                "protobuf_type = 5 AND protobuf_auth_type = 54 AND system_code = ?", whereArgs, orderBy, null);
        fillCookieMetaData(cookies);
        return cookies;
    }

    /**
     * Loads a firmware image's payload as a list of byte lines. Binary images decode from base64
     * into one line. S-Record images are split on CRLF, each line is decoded from hex, and lines
     * that decode to nothing are dropped. A null image id, a missing row, or any other format
     * gives an empty list.
     */
    public ArrayList<byte[]> loadFirmwareLines(TRFirmwareImage firmwareImage)
    {
        ArrayList<byte[]> image = new ArrayList<>();
        Long firmwareImageId = firmwareImage.firmwareImageId;
        if (firmwareImageId != null)
        {
            String[] whereArgs = {
                    String.valueOf(firmwareImageId)
            };
            FirmwareImage fwi = querySingleObject(FirmwareImage.class, "firmware_image_id = ?", whereArgs, null);
            if (fwi != null)
            {
                ArrayList<byte[]> imageLines = new ArrayList<>();
                if ("Binary".equalsIgnoreCase(fwi.imageFormat))
                {
                    byte[] line = Base64.decode(fwi.image, 2);
                    if (line != null)
                    {
                        imageLines.add(line);
                    }
                }
                else if ("S-Record".equalsIgnoreCase(fwi.imageFormat))
                {
                    // The split pattern is a regex for a carriage return followed by a line feed,
                    // so lines that end in a bare line feed stay joined.
                    String[] lines = fwi.image.split("\\r\\n");
                    for (String line : lines)
                    {
                        byte[] lineBytes = FixedWidth224Math.hexToBytes(line);
                        if (lineBytes != null && lineBytes.length > 0)
                        {
                            imageLines.add(lineBytes);
                        }
                    }
                }

                image.addAll(imageLines);
            }
        }
        return image;
    }

    /**
     * Writes a debug log row only while debug logging is on. The row is stamped with the current
     * time, the app tag, the device's ANDROID_ID as machine name and the cached key serial, and
     * the app-state prefix goes before the message. ccn is stored as the category and category as
     * the action. New rows get upload_state 0, so they are not pending until
     * markAllDebugLogsPending sets them to 1.
     */
    public void log(String ccn, String category, TRDebugLogV1.Level level, long actionDuration, long deviceSerial,
                    String logMessage, String otherContext)
    {
        if (isCachedDebugLoggingEnabled())
        {
            DebugLogEntry log = new DebugLogEntry();
            log.timestamp = System.currentTimeMillis();
            log.severity = level;
            log.app = "TRFramework_Android";
            log.category = ccn;
            log.action = category;
            log.logMessage = getAppStateLogLine() + logMessage;
            log.otherContext = otherContext;
            log.machineName = Settings.Secure.getString(getContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            log.actionDuration = actionDuration;
            log.keySerial = getCachedKeySerialNumber();
            log.deviceSerial = deviceSerial;
            log.uploadState = 0;
            addObject(DebugLogEntry.class, log);
        }
    }

    /**
     * The logAll methods load whole tables through logObjects and change nothing in the database.
     */
    public void logAllClientMetaData()
    {
        logObjects(ClientMetaData.class, null, null, null, null);
    }

    public void logAllConfigs()
    {
        logObjects(TRConfig.class, null, null, null, null);
    }

    public void logAllCookies()
    {
        logObjects(CredentialRecord.class, null, null, null, null);
    }

    public void logAllTracking()
    {
        logObjects(TrackingEntry.class, null, null, null, null);
    }

    /**
     * Stores one beacon record as given.
     */
    public void logBeacon(BeaconRecord beacon)
    {
        addObject(BeaconRecord.class, beacon);
    }

    /**
     * logDebug, logError, logInfo and logWarn each forward to log with a fixed level.
     */
    public void logDebug(String ccn, String category, long actionDuration, long deviceSerial, String logMessage,
                         String otherContext)
    {
        log(ccn, category, TRDebugLogV1.Level.Debug, actionDuration, deviceSerial, logMessage, otherContext);
    }

    public void logError(String ccn, String category, long actionDuration, long deviceSerial, String logMessage,
                         String otherContext)
    {
        log(ccn, category, TRDebugLogV1.Level.Error, actionDuration, deviceSerial, logMessage, otherContext);
    }

    public void logInfo(String ccn, String category, long actionDuration, long deviceSerial, String logMessage,
                        String otherContext)
    {
        log(ccn, category, TRDebugLogV1.Level.Info, actionDuration, deviceSerial, logMessage, otherContext);
    }

    public void logWarn(String ccn, String category, long actionDuration, long deviceSerial, String logMessage,
                        String otherContext)
    {
        log(ccn, category, TRDebugLogV1.Level.Warning, actionDuration, deviceSerial, logMessage, otherContext);
    }

    /**
     * Finds the owner id for a system code by formatting it as eight uppercase hex digits, the
     * form tr_owner_data stores, so 6699 is looked up as 00001A2B. Null input or no match gives
     * null.
     */
    public final Long lookupOwnerId(Long systemCode)
    {
        if (systemCode == null)
        {
            return null;
        }

        String sql = "SELECT id FROM tr_owner_data WHERE system_code = ?";
        String systemCodeStr = String.format(Locale.US, "%08X", systemCode);
        return querySingleLongOptCell(sql, new String[]
                {
                        systemCodeStr
                }, null);
    }

    /**
     * Reads the owner's hex system code text and parses it back into a number, so 00001A2B gives
     * 6699; a missing owner or text that does not parse gives null.
     */
    public final Long lookupOwnerSystemCode(String ownerName)
    {
        String sql = "SELECT system_code FROM tr_owner_data WHERE name = ?";
        String systemCodeStr = querySingleStringCell(sql, new String[]
                {
                        ownerName
                }, null);
        if (systemCodeStr == null)
        {
            return null;
        }

        Long systemCode = null;
        try
        {
            systemCode = Long.parseLong(systemCodeStr, 16);
        } catch (Exception ex)
        {
            // Just return a null value
        }
        return systemCode;
    }

    /**
     * Chains three lookups: the device cookie for the serial, the owner name on that cookie, then
     * that owner's system code. Any missing link returns null.
     */
    public final Long lookupOwnerSystemCodeByModuleSerial(Long moduleSerial)
    {
        Long systemCode = null;
        if (moduleSerial == null)
        {
            return null;
        }

        // Get the owner based on the device serial number
        CredentialRecord cookie = fetchKeyDeviceCookie(moduleSerial);
        if (cookie == null)
        {
            return null;
        }

        String ownerName = cookie.ownerName;
        if (ownerName == null)
        {
            return null;
        }

        systemCode = lookupOwnerSystemCode(ownerName);
        return systemCode;
    }

    /**
     * Builds the 16-byte KPIN for a key box from the stored token, or returns null when no token
     * is stored. A 12-byte token goes at offset 4; any other length is copied from offset 0, so
     * the token must be at most 16 bytes, and a shorter one leaves zero bytes at the end.
     */
    public final byte[] makeKPin(long keyboxSerialNum)
    {
        byte[] token = getKPinToken();
        if (token == null)
        {
            return null;
        }

        byte[] retrievedKPin = new byte[16]; // Retrieved kPIN from the token

        int cpyOff = 0;
        if (token.length == 12)
        {
            // A 12-byte token follows the key serial number in the first four bytes
            ByteCodec.writeUnsignedInt(keyboxSerialNum, retrievedKPin);
            cpyOff = 4;
        }
        System.arraycopy(token, 0, retrievedKPin, cpyOff, token.length);

        return retrievedKPin;
    }

    /**
     * Marks every debug log row pending, including rows already marked.
     */
    public final void markAllDebugLogsPending()
    {
        execSql("UPDATE tr_debug_log SET upload_state = 1;");
    }

    /**
     * Deletes a set and its images by guid.
     */
    public void removeFirmwareSet(TRFirmwareSet firmwareSet)
    {
        delete("tr_firmware_set", "guid = ?",
                new String[]{firmwareSet.guid});
        delete("tr_firmware_image", "firmware_set_guid = ?",
                new String[]{firmwareSet.guid});
    }

    /**
     * Deletes every firmware set and image stamped with the owner id.
     */
    public void removeFirmwareSets(long ownerId)
    {
        delete("tr_firmware_set", "owner_id = ?",
                new String[]{String.valueOf(ownerId)});
        delete("tr_firmware_image", "owner_id = ?",
                new String[]{String.valueOf(ownerId)});
    }

    /**
     * Replaces an owner's firmware. It deletes the owner's sets and images, stamps the owner id on
     * every new set and image, inserts the sets, then inserts all their images as one flattened
     * list. The passed objects are modified in place.
     */
    public void replaceFirmwareSets(ArrayList<FirmwareSet> firmwareSets, long ownerId)
    {

        removeFirmwareSets(ownerId);

        for (FirmwareSet fsr : firmwareSets)
        {
            fsr.ownerId = ownerId;
            for (FirmwareImage fwi : fsr.images)
            {
                fwi.ownerId = ownerId;
            }
        }

        bulkInsert(FirmwareSet.class, firmwareSets);

        ArrayList<FirmwareImage> images = new ArrayList<>();
        for (FirmwareSet set : firmwareSets)
        {
            images.addAll(set.images);
        }

        bulkInsert(FirmwareImage.class, images);
    }

    /**
     * Stores the authorization id as a blob; hasClientBeenAuthorized needs it non-empty.
     */
    public final void saveAuthorizationId(byte[] authorizationId)
    {
        updateConfig(AUTH_ID_KEY, authorizationId);
    }

    /**
     * Writes the flag and updates the cache, so log() follows the change at once.
     */
    public final void saveDebugLoggingEnabled(boolean enabled)
    {
        updateConfig(DEBUG_LOGGING_ENABLED, enabled);
        cachedDebugLoggingEnabled = enabled;
    }

    public final void saveDns(String dns)
    {
        updateConfig(DNS_KEY, dns);
    }

    public final void saveEncryptionKey(byte[] encryptionKey)
    {
        updateConfig(ENCRYPTION_KEY_KEY, encryptionKey);
    }

    /**
     * Saves only while the PIN release option is on; otherwise the call does nothing.
     */
    public final void saveInventoryDns(String dns)
    {
        if (isPinCodeReleaseShackleEnabled())
        {
            updateConfig(INVENTORY_DNS_KEY, dns);
        }
    }

    /**
     * Encrypts the token under the installation key with a fresh random IV as long as that key,
     * and stores the ciphertext and the IV as two blob rows. A null token or a key that cannot be
     * derived writes nothing and leaves any earlier value.
     */
    public final void saveKPinToken(byte[] kPinToken)
    {
        byte[] instKey = CryptoUtils.deriveInstallationKey(getContext(), "905A9545-63A0-45D2-B29B-6AF3BBCD5EC5");
        if (instKey != null)
        {
            byte[] iv = CryptoUtils.randomBytes(instKey.length);
            if (kPinToken != null)
            {
                byte[] encToken = CryptoUtils.encryptAesCbc(instKey, iv, kPinToken);
                updateConfig(KPIN_TOKEN_KEY, encToken);
                updateConfig(KPIN_TOKEN_IV_KEY, iv);
            }
        }
    }

    /**
     * Clears the cached serial before writing, so the next getCachedKeySerialNumber call reloads
     * the saved value.
     */
    public final void saveKeySerialNumber(long serial)
    {
        cachedKeySerialNumber = null;
        updateConfig(SERIAL_NUMBER_KEY, serial);
    }

    public final void saveNumBackReads(int numBackReads)
    {
        updateConfig(NUM_BACK_READS_KEY, numBackReads);
    }

    /**
     * Same encrypt-and-store pattern as saveKPinToken, applied to the private key.
     */
    public final void savePhonePrivateKey(byte[] privateKey)
    {
        byte[] instKey = CryptoUtils.deriveInstallationKey(getContext(), "905A9545-63A0-45D2-B29B-6AF3BBCD5EC5");
        if (instKey != null)
        {
            byte[] iv = CryptoUtils.randomBytes(instKey.length);
            if (privateKey != null)
            {
                byte[] encPrivKey = CryptoUtils.encryptAesCbc(instKey, iv, privateKey);
                updateConfig(PHONE_PRIVATE_KEY, encPrivKey);
                updateConfig(PHONE_PRIVATE_IV_KEY, iv);
            }
        }
    }

    /**
     * Same encrypt-and-store pattern, applied to the public key.
     */
    public final void savePhonePublicKey(byte[] publicKey)
    {
        byte[] instKey = CryptoUtils.deriveInstallationKey(getContext(), "905A9545-63A0-45D2-B29B-6AF3BBCD5EC5");
        if (instKey != null)
        {
            byte[] iv = CryptoUtils.randomBytes(instKey.length);
            if (publicKey != null)
            {
                byte[] encPubKey = CryptoUtils.encryptAesCbc(instKey, iv, publicKey);
                updateConfig(PHONE_PUBLIC_KEY, encPubKey);
                updateConfig(PHONE_PUBLIC_IV_KEY, iv);
            }
        }
    }

    public final void savePhoneTimeTrusted(boolean trusted)
    {
        updateConfig(TRUST_PHONE_TIME_KEY, trusted);
    }

    public final void saveServerApiVersion(int versionCode)
    {
        updateConfig(SERVER_API_VERSION_KEY, versionCode);
    }

    /**
     * Same pattern for the sync token after converting it to UTF-8 bytes; nothing is written when
     * the conversion gives null.
     */
    public final void saveSyncToken(String syncToken)
    {
        byte[] instKey = CryptoUtils.deriveInstallationKey(getContext(), "905A9545-63A0-45D2-B29B-6AF3BBCD5EC5");
        if (instKey != null)
        {
            byte[] iv = CryptoUtils.randomBytes(instKey.length);
            byte[] token = FixedWidth224Math.getUtf8Bytes(syncToken);
            if (token != null)
            {
                byte[] encToken = CryptoUtils.encryptAesCbc(instKey, iv, token);
                updateConfig(SYNC_TOKEN_KEY, encToken);
                updateConfig(SYNC_TOKEN_IV_KEY, iv);
            }
        }
    }

    public final void setAutosyncEnabled(boolean enabled)
    {
        updateConfig(AUTOSYNC_ENABLED_KEY, enabled);
    }

    /**
     * Stores the constant's name, which getBeaconLoggingMode reads back with valueOf.
     */
    public final void setBeaconLoggingMode(TRBeaconLoggingMode mode)
    {
        updateConfig(BEACON_LOGGING_MODE_KEY, mode.name());
    }

    /**
     * The broker timeouts use the long overload and are read back with getLongConfig.
     */
    public final void setBrokerCommSetupTimeout(long msec)
    {
        updateConfig(BROKER_COMM_SETUP_TIMEOUT_KEY, msec);
    }

    public final void setBrokerConnectAttempts(int attempts)
    {
        updateConfig(BROKER_CONNECT_ATTEMPTS_KEY, attempts);
    }

    public final void setBrokerConnectTimeout(long msec)
    {
        updateConfig(BROKER_CONNECT_TIMEOUT_KEY, msec);
    }

    public final void setBtleMessageTimeout(int milliseconds)
    {
        updateConfig(BTLE_MESSAGE_TIMEOUT_KEY, milliseconds);
    }

    public final void setBtlePostConnectSleep(int milliseconds)
    {
        updateConfig(BTLE_POST_CONNECT_SLEEP_TIMEOUT_KEY, milliseconds);
    }

    /**
     * Stores the value under the lowercased key; a key that fails StringHelper.isNonEmpty is
     * ignored.
     */
    public final void setClientMetaDataValue(String key, String value)
    {
        if (StringHelper.isNonEmpty(key))
        {
            ClientMetaData data = new ClientMetaData();
            data.key = key.toLowerCase();
            data.value = value;
            updateObject(ClientMetaData.class, data);
        }
    }

    public final void setCredentialSyncFrequency(int frequency)
    {
        updateConfig(CREDENTIAL_SYNC_FREQUENCY_KEY, frequency);
    }

    public final void setDefaultFilterByPermission(boolean filter)
    {
        updateConfig(DEFAULT_FILTER_BY_PERMISSION_KEY, filter);
    }

    /**
     * null deletes the row so getDefaultIncludeOwnerPermissions returns null; true or false stores
     * 1 or 0.
     */
    public final void setDefaultIncludeOwnerPermissions(Boolean include)
    {
        if (include == null)
        {
            deleteConfig(INCLUDE_OWNER_PERMISSIONS_KEY);
        }
        else
        {
            updateConfig(INCLUDE_OWNER_PERMISSIONS_KEY, include.booleanValue());
        }
    }

    /**
     * The float setters widen to double and use the double overload, which getFloatConfig reads
     * back.
     */
    public final void setDefaultIntentOpenTime(float time)
    {
        updateConfig(DEFAULT_INTENT_OPEN_TIME_KEY, time);
    }

    public final void setDefaultIntentToOpenRssi(float rssi)
    {
        updateConfig(DEFAULT_INTENT_TO_OPEN_RSSI_KEY, rssi);
    }

    public final void setDefaultOutOfRangeTimeout(float timeoutSeconds)
    {
        updateConfig(DEFAULT_OUT_OF_RANGE_TIMEOUT_KEY, timeoutSeconds);
    }

    public final void setDefaultRssiAverageParam(float wayback)
    {
        updateConfig(DEFAULT_RSSI_AVG_PARAM_KEY, wayback);
    }

    public final void setDefaultRssiFilterLevel(int level)
    {
        updateConfig(DEFAULT_RSSI_FILTER_LEVEL_KEY, level);
    }

    public final void setDefaultRssiOutOfRangeFilterLevel(int level)
    {
        updateConfig(DEFAULT_RSSI_OUT_OF_RANGE_FILTER_LEVEL_KEY, level);
    }

    public final void setDefaultScanRestartWatchdogTimeout(float watchdogTimeout)
    {
        updateConfig(DEFAULT_SCAN_RESTART_WATCHDOG_TIMEOUT_KEY, watchdogTimeout);
    }

    public final void setDefaultUpdateFreqency(float freq)
    {
        updateConfig(DEFAULT_UPDATE_FREQUENCY_KEY, freq);
    }

    public void setInvalidFrameAckLimit(int ackLimit)
    {
        updateConfig(INVALID_FRAME_ACK_LIMIT_KEY, ackLimit);
    }

    public final void setLastAutoSyncTime(long timeInMillis)
    {
        updateConfig(LAST_AUTOSYNC_TIME_KEY, timeInMillis);
    }

    public final void setLastCredentialSyncTime(long timeInMillis)
    {
        updateConfig(LAST_CREDENTIAL_SYNC_TIME_KEY, timeInMillis);
    }

    public final void setNoDeviceOnScanSyncDelay(int val)
    {
        updateConfig(NO_DEVICE_ON_SCAN_SYNC_DELAY_KEY, val);
    }

    public final void setPendingUserPin(String userPin)
    {
        updateConfig(PENDING_USER_PIN_KEY, userPin);
    }

    public final void setScanForBrokerUuid(boolean scanForBrokerUuid)
    {
        updateConfig(SCAN_FOR_BROKER_UUID_KEY, scanForBrokerUuid);
    }

    public final void setSyncTimeout(long msec)
    {
        updateConfig(SYNC_TIMEOUT_KEY, msec);
    }

    /**
     * Fills a missing or zero owner id on each protobuf owner cookie from the owner table by its
     * system code, then writes every cookie back, whether or not it changed.
     */
    public final void updateProtobufOwnerIds()
    {
        String whereOwnerId = "protobuf_type = 5 AND protobuf_auth_type = 54";
        ArrayList<CredentialRecord> cookies = queryMultipleObjects(CredentialRecord.class, whereOwnerId, null,
                "number", null);
        for (CredentialRecord cookie : cookies)
        {
            if (cookie.ownerId == null || cookie.ownerId.longValue() == 0L)
            {
                cookie.ownerId = lookupOwnerId(cookie.systemCode);
            }
            updateObject(CredentialRecord.class, cookie);
        }
    }

    /**
     * Returns the stored blob when a row exists, even if that blob is null; defaultVal covers only
     * a missing row.
     */
    private byte[] getBlobConfig(String key, byte[] defaultVal)
    {
        TRConfig c = getConfigByKey(key);
        return (c != null ? c.blobValue : defaultVal);
    }

    /**
     * A row counts as true only when its int value is exactly 1; a row holding 2 reads as false.
     */
    private boolean getBooleanConfig(String key, boolean defaultVal)
    {
        TRConfig c = getConfigByKey(key);
        return (c != null ? c.intValue == 1 : defaultVal);
    }

    /**
     * Three-way read: no row gives defaultVal, a row without an int value gives null, and any
     * other row gives whether the value equals 1.
     */
    private Boolean getBooleanOptConfig(String key, Boolean defaultVal)
    {
        TRConfig c = getConfigByKey(key);
        return (c != null ? (c.intValue == null ? null : c.intValue == 1) : defaultVal);
    }

    /**
     * Unboxes the row's int value, so the row must have been written by an int or boolean setter.
     */
    private int getIntConfig(String key, int defaultVal)
    {
        TRConfig c = getConfigByKey(key);
        return (c != null ? c.intValue : defaultVal);
    }

    /**
     * Unboxes the long value; it pairs with the long overload of updateConfig.
     */
    private long getLongConfig(String key, long defaultVal)
    {
        TRConfig c = getConfigByKey(key);
        return (c != null ? c.longValue : defaultVal);
    }

    /**
     * Returns the stored string, or defaultVal when no row exists.
     */
    private String getStringConfig(String key, String defaultVal)
    {
        TRConfig c = getConfigByKey(key);
        return (c != null ? c.stringValue : defaultVal);
    }

    /**
     * Long-typed write, read back by getLongConfig.
     */
    private void updateConfig(String key, long value)
    {
        TRConfig c = new TRConfig(0);
        c.key = key;
        c.fieldType = TRConfig.FieldType.Long;
        c.longValue = value;
        updateObject(TRConfig.class, c);
    }

    /**
     * String write through TRConfig's key and value constructor.
     */
    private void updateConfig(String key, String value)
    {
        TRConfig c = new TRConfig(key, value);
        updateObject(TRConfig.class, c);
    }

    /**
     * Blob write, read back by getBlobConfig.
     */
    private void updateConfig(String key, byte[] value)
    {
        TRConfig c = new TRConfig(0);
        c.key = key;
        c.fieldType = TRConfig.FieldType.Blob;
        c.blobValue = value;
        updateObject(TRConfig.class, c);
    }

    /**
     * Double write, also used by the float setters after widening.
     */
    private void updateConfig(String key, double value)
    {
        TRConfig c = new TRConfig(0);
        c.key = key;
        c.fieldType = TRConfig.FieldType.Double;
        c.doubleValue = value;
        updateObject(TRConfig.class, c);
    }

    /**
     * Booleans are stored as Integer rows holding 1 or 0, which getBooleanConfig compares against
     * 1.
     */
    private void updateConfig(String key, boolean value)
    {
        TRConfig c = new TRConfig(0);
        c.key = key;
        c.fieldType = TRConfig.FieldType.Integer;
        c.intValue = (value ? 1 : 0);
        updateObject(TRConfig.class, c);
    }
}
