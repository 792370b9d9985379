/*
 * Groups the log entries recorded within one package period, together with the session data and
 * the API key, and serializes itself to JSON with a plain Gson. Its sessionId is the creation time
 * in milliseconds, and LogManager uses it as the file name. isFull tells LogManager when to close
 * the package.
 */
package com.quadarix.mapssdk;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * For internal use only.
 */
@SuppressWarnings("FieldCanBeLocal")
class LogPackage
{
    @SerializedName( "sessionData" ) AnalyticsSessionInfo sessionData;
    @SerializedName( "entries" ) private List<LogEntry> entries = new ArrayList<>(2000);
    @SerializedName( "sessionId" ) String sessionId;
    @SerializedName( "packageStart" ) private long packageStart;
    @SerializedName( "packageEnd" ) long packageEnd; //Set by LogManager
    @SerializedName( "apiKey" ) String apiKey;


    public LogPackage(AnalyticsSessionInfo sessionData, String apiKey)
    {
        this.sessionData = sessionData;
        this.sessionId = String.valueOf( System.currentTimeMillis() );
        this.packageStart = System.currentTimeMillis();
        this.apiKey = apiKey;
    }

    public final void addEntry(LogEntry logEntry)
    {
        entries.add(logEntry);
    }

    public final boolean isFull()
    {
        // Full at 2000 entries or 60000 ms after construction, whichever comes first.
        return (entries.size() >= 2000 ||
                System.currentTimeMillis() - packageStart >= 60 * 1000);
    }

    public final String toJson()
    {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
