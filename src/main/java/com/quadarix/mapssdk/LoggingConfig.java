/*
 * Carries the Gson-mapped eventLoggingEnabled flag. It is false on a new instance, which
 * LogManager treats as logging off.
 */
package com.quadarix.mapssdk;

import com.google.gson.annotations.SerializedName;

/**
 * For internal use only.
 */
@SuppressWarnings({"unused", "FieldCanBeLocal"})
final class LoggingConfig
{
    @SerializedName( "eventLoggingEnabled") boolean eventLoggingEnabled;

    public LoggingConfig() { }
}
