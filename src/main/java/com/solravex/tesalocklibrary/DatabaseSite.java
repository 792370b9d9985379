/*
 * Maps one row of the ORMLite "sites" table and merges server notifications into it.
 * updateFromJson applies a notification JSON to the fields and returns whether any stored value
 * changed. It uses the saved full and partial notification timestamps to decide which groups of
 * fields an older notification may still change. When a notification brings a cross script link or
 * a new header logo link, it clears the stored state and starts a download through TESALockLib.
 * isNewerNotification checks a notification against the same timestamps.
 */
package com.solravex.tesalocklibrary;

import android.content.Context;
import android.os.AsyncTask;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

@DatabaseTable(tableName = "sites")
class DatabaseSite {
    /**
     * Shared parser for the start_date and end_date strings, pinned to GMT so stored dates do not
     * shift with the device zone; SimpleDateFormat is not thread-safe, so every use in this class
     * locks on it.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    static {
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
    }

    /**
     * No-arg constructor ORMLite needs to build rows read from the table; fields then come from
     * the columns.
     */
    @Deprecated
    public DatabaseSite(){
        super();
    }
    /**
     * Local primary key generated by the database; remote_id below is the server's identifier and
     * is unique, so one row exists per server site.
     */
    @DatabaseField(columnName = "id", generatedId = true) private int id;
    @DatabaseField(canBeNull = false, columnName = "remote_id", unique = true)
    private String remote_id;
    @DatabaseField(canBeNull = false, columnName = "name") private String name;
    /**
     * User-chosen display name; updateFromJson clears it whenever the server sends a different
     * site_name, e.g. name "A" with override "Home" becoming "B" leaves no override.
     */
    @DatabaseField(canBeNull = true, columnName = "overridden_name") private String overridden_name;
    @DatabaseField(columnName = "type") private Integer type;
    /**
     * Downloaded cross script bytes, the link to fetch them from and whether the fetch has
     * finished; updateFromJson resets all three on each full notification and the download job
     * fills them in.
     */
    @DatabaseField(canBeNull = true, columnName = "cross_scr", dataType = DataType.BYTE_ARRAY) private byte[] cross_script;
    @DatabaseField(canBeNull = true, columnName = "crossScriptLink") private String crossScriptLink;
    @DatabaseField(canBeNull = false, columnName = "hasLoadedCrossScript", defaultValue = "false") private Boolean hasLoadedCrossScript;
    @DatabaseField(columnName = "start_date", format = "yyyy-MM-dd HH:mm", dataType = DataType.DATE_STRING) private Date startDate;
    @DatabaseField(columnName = "end_date", format = "yyyy-MM-dd HH:mm", dataType = DataType.DATE_STRING) private Date endDate;
    /**
     * Opening key from tesa_key; the two timestamps below hold the last full (type "0") and
     * partial notification times, 0 meaning none seen yet.
     */
    @DatabaseField(canBeNull = true, columnName = "key") private String open_key;
    @DatabaseField(canBeNull = true, columnName = "full_notification_timestamp", defaultValue = "0") private long last_full_notification_timestamp;
    @DatabaseField(canBeNull = true, columnName = "partial_notification_timestamp", defaultValue = "0") private long last_partial_notification_timestamp;
    @DatabaseField(canBeNull = true, columnName = "ota_key") private String ota_key;
    @DatabaseField(canBeNull = true, columnName = "header_logo") private String header_logo;
    /**
     * True once header_logo matches the incoming logo link; null on objects built by the int
     * constructor, which getHasLoadedHeader treats as false.
     */
    @DatabaseField(canBeNull = false, columnName = "has_loaded_header_logo", defaultValue = "false") private Boolean has_loaded_header;
    @DatabaseField(canBeNull = true, columnName = "card_info") private String card_info;

    @DatabaseField(canBeNull = true, columnName = "user_name") private String user_name;

    /**
     * These Boolean flags can be null on objects built by the int constructor; updateFromJson
     * fills in false for a null is_hidden every time, and for a null isDeleted when it applies the
     * basic fields.
     */
    @DatabaseField(canBeNull = false, columnName = "hidden", defaultValue = "false") private Boolean is_hidden;

    @DatabaseField(canBeNull = false, columnName = "deleted", defaultValue = "false") private Boolean isDeleted;

    /**
     * Builds a site with every field unset, to be filled by updateFromJson; the int argument is
     * not used.
     */
    public DatabaseSite(int i) {}

    /**
     * Returns true when data is newer than the last saved notification of its kind: type "0" is
     * compared with the full timestamp, anything else with the partial one. A saved value of 0
     * always passes, a missing timestamp counts as 0, and a JSON error returns false. Example:
     * saved partial 200, incoming partial 150 gives false, 250 gives true.
     */
    public final boolean isNewerNotification(final JSONObject data){
        boolean canSafelyUpdate = false;
        try {
            long lastSaved = data.has("type") && data.getString("type").equals("0")? last_full_notification_timestamp: last_partial_notification_timestamp;
            long currentTimestamp = data.has("timestamp")? data.getLong("timestamp"): 0;
            canSafelyUpdate |= lastSaved == 0?
                    true: currentTimestamp > lastSaved;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return canSafelyUpdate;
    }

    /**
     * @param data JSONObject representing the information to set to this object
     * @param isDeleted true if this object should be set as deleted. If it is false, the object will be updated.
     * @throws JSONException Exception thrown when any of the needed parameters from the JSONObject wasn't found.
     */
    public final boolean updateFromJson(final Context context, JSONObject data, boolean isDeleted) throws JSONException{
        // Returns true when any stored value changed or a timestamp was recorded; site_id and
        // site_name are required, and a missing one throws JSONException out of the getString
        // calls.
        boolean dataUpdated = false;
        // Type "0" marks a full notification; a missing type counts as partial.
        boolean hasFullNotification = data.has("type") && data.getString("type").equals("0");
        boolean canOverwriteNewerData = false;

        // A full or delete notification older than the last partial one
        // must not overwrite the site data saved from that partial one
        try {
            // A missing or non-numeric timestamp lands in the catch below, leaving both saved
            // timestamps and dataUpdated untouched.
            long timestamp = data.getLong("timestamp");
            if(hasFullNotification || isDeleted){
                // True when the incoming full or delete notification is newer than the last full
                // one but older than the last partial one. For example, with full 100, partial 200
                // and incoming 150 it is true, and the basic fields and logo are then left as the
                // partial notification set them. The full timestamp then becomes 150 and the
                // partial one never goes lower than it was.
                canOverwriteNewerData |= last_partial_notification_timestamp > timestamp && last_full_notification_timestamp < timestamp;
                last_full_notification_timestamp = timestamp;
                last_partial_notification_timestamp = Math.max(last_partial_notification_timestamp, timestamp);
            }
            else {
                // A partial notification always replaces the partial timestamp, even with an older
                // value, and never touches the full one.
                last_partial_notification_timestamp = timestamp;
            }
            // Recording a timestamp alone makes the result true.
            dataUpdated = true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        // Deleted flag, ids, name and type are skipped when canOverwriteNewerData was set above.
        if(!canOverwriteNewerData) {
            // Objects made by the int constructor have a null flag; set it first so the comparison
            // below does not unbox null.
            if(this.isDeleted == null){
                this.isDeleted = false;
                dataUpdated = true;
            }
            dataUpdated = dataUpdated | this.isDeleted != isDeleted;
            this.isDeleted = isDeleted;

            dataUpdated = dataUpdated | !data.getString("site_id").equals(this.remote_id);
            this.remote_id = data.getString("site_id");

            dataUpdated = dataUpdated | !data.getString("site_name").equals(this.name);
            // A new server name drops any overridden name, so the user's override only survives
            // while the server name stays the same.
            if (!data.getString("site_name").equals(this.name)) {
                this.name = data.getString("site_name");
                this.overridden_name = null;
            }
            Integer prevType = this.type;
            try {
                // app_id is applied only when present, non-null and not -1; otherwise the previous
                // type is kept. Example: stored 3 with app_id -1 stays 3 and reports no change.
                if (data.has("app_id") && !data.isNull("app_id") && data.getInt("app_id") != -1) {
                    this.type = data.has("app_id") ? data.getInt("app_id") : null;
                }
                dataUpdated = dataUpdated | (((prevType == null) && (this.type != null)) ||
                        ((prevType != null) && (this.type == null)) ||
                        (prevType != null && !prevType.equals(this.type)));
            } catch (NumberFormatException ex) {
                // If the value cannot be read as a number, the type is cleared.
                dataUpdated = dataUpdated | this.type != null;
                this.type = null;
            }
        }

        // Schedule, key and script fields come only from full notifications for sites that are not
        // deleted; partial ones leave them as they are.
        if(hasFullNotification && !isDeleted){

            // username is optional: an absent key keeps the stored name, while an explicit JSON
            // null clears it.
            if (data.has("username")) {
                if (data.isNull("username")) {
                    dataUpdated = dataUpdated | this.user_name != null;
                    this.user_name = null;
                } else {
                    dataUpdated = dataUpdated | !data.getString("username").equals(this.user_name);
                    this.user_name = data.getString("username");
                }
            }
            // isNull is also true for an absent key, so a full notification without start_date
            // clears the stored date; a date that fails to parse keeps the old one.
            if (!data.isNull("start_date")) {
                Date newDate;
                synchronized (dateFormat) {
                    try {
                        newDate = dateFormat.parse(data.getString("start_date"));
                    } catch (ParseException e) {
                        e.printStackTrace();
                        newDate = null;
                    }
                }
                // Compares instants, so the same date parsed again is not counted as a change.
                if (newDate != null) {
                    dataUpdated = dataUpdated | this.startDate == null || this.startDate.getTime() != newDate.getTime();
                    this.startDate = newDate;
                }
            } else {
                dataUpdated = dataUpdated | this.startDate != null;
                this.startDate = null;
            }
            // Same rules as start_date.
            if (!data.isNull("end_date")) {
                Date newDate;
                synchronized (dateFormat) {
                    try {
                        newDate = dateFormat.parse(data.getString("end_date"));
                    } catch (ParseException e) {
                        e.printStackTrace();
                        newDate = null;
                    }
                }
                if (newDate != null) {
                    dataUpdated = dataUpdated | this.endDate == null || this.endDate.getTime() != newDate.getTime();
                    this.endDate = newDate;
                }
            } else {
                dataUpdated = dataUpdated | this.endDate != null;
                this.endDate = null;
            }
            // Like the dates, a missing or null tesa_key clears the stored opening key.
            if (!data.isNull("tesa_key")) {
                String newOpenKey = data.getString("tesa_key");
                dataUpdated = dataUpdated | !newOpenKey.equals(this.open_key);
                this.open_key = newOpenKey;
            } else {
                dataUpdated = dataUpdated | this.open_key != null;
                this.open_key = null;
            }
            // ota_key is cleared only when the key is absent; a present key replaces the stored
            // one.
            if (data.has("ota_key")) {
                String newOtaKey = data.getString("ota_key");
                dataUpdated = dataUpdated | (ota_key == null || !ota_key.equals(newOtaKey));
                this.ota_key = newOtaKey;
            } else {
                dataUpdated = dataUpdated | this.ota_key != null;
                this.ota_key = null;
            }

            // Each full notification carrying user_plan_id discards the stored script and
            // schedules a new download, even when the link is unchanged; only a differing link
            // marks the result as changed.
            if (data.has("user_plan_id") && !data.isNull("user_plan_id")) {
                String newCrossScriptLink = data.getString("user_plan_id");
                dataUpdated = dataUpdated | (crossScriptLink == null || !crossScriptLink.equals(newCrossScriptLink));
                this.crossScriptLink = newCrossScriptLink;
                this.hasLoadedCrossScript = false;
                this.cross_script = null;

                TESALockLib.scheduleCrossScriptDownload(context, this);
            } else {
                // Without a plan link the script and its link are dropped; only dropping stored
                // bytes counts as a change.
                dataUpdated = dataUpdated | this.cross_script != null;
                this.cross_script = null;
                this.crossScriptLink = null;
                this.hasLoadedCrossScript = false;
            }
        }
        else if(isDeleted){

            // A delete notification wipes the schedule, keys and script; these clears do not set
            // dataUpdated by themselves.
            this.startDate = null;
            this.endDate = null;
            this.open_key = null;
            this.ota_key = null;
            this.cross_script = null;
            this.crossScriptLink = null;
            this.hasLoadedCrossScript = false;
        }
        // Logo and card name follow the same guard as the basic fields above.
        if(!canOverwriteNewerData) {
            if (data.has("site_logo") && !data.isNull("site_logo")) {
                String newHeaderLogoLink = data.getString("site_logo");
                // The header counts as loaded only when the incoming link equals the stored one,
                // so a new link resets the flag before the download starts.
                this.has_loaded_header = (this.header_logo == null && newHeaderLogoLink == null) ||
                        (this.header_logo != null && newHeaderLogoLink != null && this.header_logo.equals(newHeaderLogoLink));

                if (!this.has_loaded_header) {
                    this.header_logo = newHeaderLogoLink;

                    // The logo download runs off the calling thread and is passed this instance
                    // rather than a copy read from the database.
                    new AsyncTask<JSONObject, Integer, Integer>() {
                        @Override
                        protected Integer doInBackground(JSONObject... params) {
                            TESALockLib.downloadHeaderLogo(context, DatabaseSite.this);
                            return null;
                        }
                    }.execute();

                    dataUpdated = true;
                }
            } else {
                // A missing or null site_logo drops the stored link without touching
                // has_loaded_header.
                dataUpdated = dataUpdated | this.header_logo != null;
                this.header_logo = null;
            }

            // card_name replaces card_info when present and clears it when absent.
            if (data.has("card_name")) {
                String newCardName = data.getString("card_name");
                dataUpdated = dataUpdated | (this.card_info == null || !this.card_info.equals(newCardName));
                this.card_info = newCardName;
            } else {
                dataUpdated  = dataUpdated | this.card_info != null;
                this.card_info = null;
            }
        }

        // is_hidden is not read from the notification; a null flag becomes false and an existing
        // value is kept.
        if(this.is_hidden == null) this.is_hidden = false;
        return dataUpdated;
    }

    /**
     * These setters and mark methods change only this object in memory; JobDownloadCrossScript
     * saves the row itself through the DAO afterwards.
     */
    public final void setHeaderLogo(String header_logo) {
        this.header_logo = header_logo;
    }

    public final void setCrossScript(byte[] cross_script) {
        this.cross_script = cross_script;
    }

    public final void markHeaderLoaded() {
        this.has_loaded_header = true;
    }

    public final void markCrossScriptLoaded() {
        this.hasLoadedCrossScript = true;
    }

    /**
     * Null-safe read of the loaded flag, false when unset.
     */
    public final boolean getHasLoadedHeader() {
        return has_loaded_header != null && has_loaded_header;
    }

    /**
     * Clears only the link and keeps the bytes and the loaded flag.
     */
    public final void clearCrossScriptLink() {
        this.crossScriptLink = null;
    }

    public final void unhide() {
        this.is_hidden = false;
    }

    public final boolean isDeleted() {
        return isDeleted;
    }

    /**
     * Returns the Boolean as stored, which may be null on an object built by the int constructor.
     */
    public final Boolean getHasLoadedCrossScript() {
        return hasLoadedCrossScript;
    }

    public final String getOverriddenName() {
        return overridden_name;
    }

    public final Boolean getIsHidden() {
        return is_hidden;
    }

    public final String getRemoteId() {
        return remote_id;
    }

    public final int getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final String getHeaderLogo() {
        return header_logo;
    }

    public final Integer getType() {
        return type;
    }

    public final String getCrossScriptLink() {
        return crossScriptLink;
    }

    public final String getOpenKey() {
        return open_key;
    }

    public final byte[] getCrossScript() {
        return cross_script;
    }

    public final Date getStartDate() {
        return startDate;
    }

    public final Date getEndDate() {
        return endDate;
    }

    public final String getUserName() {
        return user_name;
    }

    public final String getCardInfo() {
        return card_info;
    }
}
