/*
 * Parses a broker-time reply. A nonzero status passes through and a null reply fails with 39679.
 * Otherwise brokerReferenceTime is reset to 0, filled from the reply when it is long enough, and
 * success is reported.
 */
package com.brivono.fs.trframework

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class TRBrokerSessionLambda7(session: TRBrokerSession, lambda: TRBrokerSessionLambda43) :
    TRBrokerSession.ResponseCallback {
    val f0: TRBrokerSession = session
    val f1: TRBrokerSession.StepCallback = lambda
    override fun onResponse(status: Int, data: ByteArray?) {
        val session = f0
        val callback = f1
        if (status != 0) {
            TRBrokerSession.notifyStep(status, callback)
        } else {
            var result: Int
            if (data == null) {
                result = session.toErrorCode(39679)
            } else {
                val deviceStatus = session.deviceStatus
                deviceStatus.brokerReferenceTime = 0L
                // Six bytes from offset 2 are read as a date, and when four more exist from offset
                // 8, a timestamp there overrides it. For example, a 12-byte reply uses the
                // timestamp, a 9-byte reply the date, and a 7-byte reply leaves 0.
                if ( data.size - 2 >= 6) {
                    deviceStatus.brokerReferenceTime = ByteCodec.readDate(2, data)
                    if ( data.size - 8 >= 4) {
                        session.deviceStatus.brokerReferenceTime = ByteCodec.readTimestamp(8, data)
                    }
                }
                val referenceTime = session.deviceStatus.brokerReferenceTime
                val zone: TimeZone = TimeZone.getDefault()
                val date = Date(referenceTime)
                val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                format.setTimeZone(zone)
                format.format(date)

                result = session.toErrorCode(0)
            }
            TRBrokerSession.notifyStep(result, callback)
        }
    }
}
