package com.quadarix.mapssdk;

/**
 * Receives the response time of a ping in milliseconds.
 */
public interface PingResultListener {
    void onPingResult(int responseTimeMillis);
}
