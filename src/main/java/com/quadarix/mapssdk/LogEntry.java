/*
 * Describes one analytics event: its domain, event name, string parameters, log type and creation
 * date, serialized by Gson under the given names. create() fills the name and domain; addParameter
 * returns this so calls can chain, and a repeated key overwrites the earlier value.
 */
package com.quadarix.mapssdk;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * For internal use only.
 */
@SuppressWarnings("unused")
final class LogEntry
{
    @SerializedName( "parameters" ) private HashMap<String, String> parameters = new HashMap<>();
    @SerializedName( "name" ) private Event name;
    @SerializedName( "domain" ) private LogDomain domain;
    @SerializedName( "logType" ) private EventType logType = EventType.LOG_EVENT;
    @SerializedName( "date" ) private String date = TimestampFormatter.getDate();

    private LogEntry() { }

    public static LogEntry create(LogDomain domain, Event event)
    {
        LogEntry entry = new LogEntry();
        entry.name = event;
        entry.domain = domain;
        return entry;
    }

    public final LogEntry addParameter(String key, String value)
    {
        this.parameters.put(key, value);
        return this;
    }


}
