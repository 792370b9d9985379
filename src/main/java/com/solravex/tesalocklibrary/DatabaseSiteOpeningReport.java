/*
 * Stores one lock opening response per row in an ORMLite table and turns a row into a JSON object
 * holding the site id, time and payload. The constructor stamps the current time and keeps the
 * response payload; toJson renders the time as UTC text and the payload as a hex string.
 */
package com.solravex.tesalocklibrary;

import com.bratevio.bluetoothlowenergy.hexUtil.HexManager;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

@DatabaseTable(tableName = "DatabaseSiteOpeningReports")
class DatabaseSiteOpeningReport {
    /**
     * UTC timestamp pattern with a literal Z; Locale.US keeps the digits ASCII whatever the device
     * language.
     */
    public static final SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
    static {
        timestampFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
    }
    @Deprecated
    public DatabaseSiteOpeningReport(){
        // no-arg constructor for database helper
    }
    /**
     * Keeps the payload array itself, not a copy, so later changes to that array show in the
     * report.
     */
    public DatabaseSiteOpeningReport(final String siteId, final LockOpenResponse data){
        super();
        this.siteId = siteId;
        this.reportDate = new Date();
        this.receivedMessage = data.payload;
    }
    @DatabaseField(columnName = "id",generatedId = true)
    private int id;

    @DatabaseField(canBeNull = false, columnName = "site_id")
    private String siteId;

    /**
     * Stored as epoch milliseconds, unlike the text dates in DatabaseSite.
     */
    @DatabaseField(canBeNull = false,columnName = "Timestamp", dataType = DataType.DATE_LONG)
    private Date reportDate;

    @DatabaseField(columnName = "OpenResponseData", dataType = DataType.BYTE_ARRAY)
    private byte[] receivedMessage;

    /**
     * A failed put stops filling and returns the object with the keys added so far; access to the
     * shared formatter is serialized.
     */
    public final JSONObject toJson(){
        JSONObject result = new JSONObject();
        try {
            result.put("SiteID",siteId);
            synchronized (timestampFormat) {
                result.put("Timestamp", timestampFormat.format(reportDate));
            }
            result.put("OpeningsData",HexManager.byteArrayToString(receivedMessage));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  result;
    }
}
