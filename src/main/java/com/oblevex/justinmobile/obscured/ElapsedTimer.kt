/*
 * Formats the seconds since startTime, taken in epoch millis, to two decimals in the default
 * locale, and gives zero while startTime is unset.
 */
package com.oblevex.justinmobile.obscured

object ElapsedTimer {

    var startTime: Long? = null

    fun elapsedSeconds(): String {
        val elapsedTimeSeconds: Double =
            startTime?.let { (System.currentTimeMillis() - it) / 1000.0 } ?: 0.0
        return "%.2f".format(elapsedTimeSeconds)
    }
}
