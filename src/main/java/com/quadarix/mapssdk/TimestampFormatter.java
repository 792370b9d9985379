package com.quadarix.mapssdk;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Formats and parses the timestamps the backend uses (HTTP dates, ISO 8601 UTC).
 */
final class TimestampFormatter {

    private TimestampFormatter() {}

    private static SimpleDateFormat httpFormat() {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format;
    }

    private static SimpleDateFormat isoFormat() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    /**
     * @param seconds seconds since the epoch
     * @return the time as an HTTP date, as used by If-Modified-Since
     */
    static String formatTimestamp(long seconds) {
        return httpFormat().format(new Date(seconds * 1000));
    }

    /**
     * @return milliseconds since the epoch of an HTTP date, or -1 when it can't be read
     */
    static long parseTimestamp(String timestamp) {
        try {
            return httpFormat().parse(timestamp).getTime();
        } catch (ParseException | NullPointerException e) {
            return -1;
        }
    }

    static String getTimestamp() {
        return isoFormat().format(new Date());
    }

    static String getDate() {
        return getTimestamp();
    }
}
