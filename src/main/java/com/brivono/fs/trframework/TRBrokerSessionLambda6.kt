/*
 * Serves two roles, chosen by the interface it is called through. As a response callback, it
 * treats f0 as the TRBrokerSession and f1 as the StepCallback. It parses a key-tracking reply into
 * a TrackingEntry saved in TRDatabase, and adds an audit record and a DKTracking to the
 * deviceStatus lists. As a datatransport CriticalSection, it treats f0 as the Uploader and f1 as
 * the persisted events and records them as successful. Both roles cast f0 and f1, so the
 * constructor arguments must match the role in use.
 */
package com.brivono.fs.trframework

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import java.util.ArrayList

class TRBrokerSessionLambda6(
    val f0: Any,
    val f1: Any
) : SynchronizationGuard.CriticalSection<Any?>, TRBrokerSession.ResponseCallback {

    override fun onResponse(status: Int, data: ByteArray?) {
        val session = f0 as TRBrokerSession
        val callback = f1 as TRBrokerSession.StepCallback
        if (status != 0) {
            TRBrokerSession.notifyStep(status, callback)
        } else {
            var result: Int
            // The fixed part of the reply is 11 bytes: the operation code at byte 2, the key
            // serial read from offset 3 and a timestamp from offset 7; anything shorter fails with
            // 39679.
            if (data == null || data.size < 11) {
                result = session.toErrorCode(39679)
            } else {
                val operationCode: Int = data[2].toInt() and 0xff
                val keySerial = ByteCodec.readUnsignedInt(3, data)
                val activityTimestamp = ByteCodec.readTimestamp(7, data)
                // keyholder info is a zero-terminated string starting at offset 11
                var infoLength = 0
                var index = 11
                // The scan also stops at the end of data, so an unterminated string takes the rest
                // of the reply; bytes 'A', 'B', 0 at 11..13 give infoLength 2.
                while (index < data.size && data[index].toInt() != 0) {
                    infoLength++
                    index++
                }
                val infoBytes = ByteArray(infoLength)
                System.arraycopy(data, 11, infoBytes, 0, infoLength)
                var keyholderInfo: String? = null
                // If decoding fails, keyholderInfo stays null and the audit record later stores an
                // empty string.
                try {
                    keyholderInfo = String(infoBytes, Charsets.UTF_8)
                } catch (e: Exception) {
                }
                var offset: Int
                // With flags 3 the trailer sits at the fixed offset 108; otherwise it follows the
                // string and its terminator, so infoLength 2 gives offset 14.
                if (session.sessionData.flags == 3) {
                    offset = 108
                } else {
                    offset = infoLength + 12
                }
                // The trailer needs 12 bytes: the system code at offset, the reference time at
                // offset+4 and the checksum at offset+8..offset+11.
                if (data.size < offset + 12) {
                    TRBrokerSession.notifyStep(session.toErrorCode(39679), callback)
                    return
                }
                val keySystemCode = ByteCodec.readUnsignedInt(offset, data)
                val referenceTime = ByteCodec.readTimestamp(offset + 4, data)
                val highIndex = offset + 8
                // The checksum is big-endian, with offset+8 as the most significant byte; bytes 01
                // 02 03 04 give 0x01020304.
                var checksum: Int = data[offset + 11].toInt() and 0xff
                checksum = checksum or ((data[offset + 10].toInt() and 0xff) shl 8)
                val thirdIndex = offset + 9
                checksum = checksum or ((data[thirdIndex].toInt() and 0xff) shl 16)
                checksum = checksum or ((data[highIndex].toInt() and 0xff) shl 24)
                val record = TrackingEntry()
                record.operationCode = operationCode
                record.keySerial = keySerial
                // keyTimestamp is the local read time, while activityTimestamp comes from the
                // reply.
                record.keyTimestamp = System.currentTimeMillis()
                record.keyholderInfo = keyholderInfo
                record.deviceSerial = session.deviceStatus.lastTick
                record.activityTimestamp = activityTimestamp
                record.downloadType = DKDownloadType.Extra.getCode()
                record.checksum = checksum
                record.brokerReferenceTime = referenceTime
                record.keySystemCode = keySystemCode
                TRDatabase.sharedInstance().addObject(TrackingEntry::class.java, record)
                val deviceStatus = session.deviceStatus
                val auditRecord = DKAuditLogRecord(0)
                // unboxOrZero and the ?: defaults turn missing values into 0, into -1 for the
                // operation code, or into an empty info string.
                auditRecord.deviceSerial = ContentValuesHelper.unboxOrZero(record.deviceSerial)
                auditRecord.keySerial = ContentValuesHelper.unboxOrZero(record.keySerial)
                auditRecord.deviceTimestamp = ContentValuesHelper.unboxOrZero(record.activityTimestamp)
                val info = record.keyholderInfo
                auditRecord.keyInfoString = info ?: ""
                auditRecord.keyReadTime = ContentValuesHelper.unboxOrZero(record.keyTimestamp)
                val recordOperation = record.operationCode
                auditRecord.operationCode = (recordOperation ?: -1)
                auditRecord.checksum = (record.checksum ?: 0)
                auditRecord.keySystemCode = ContentValuesHelper.unboxOrZero(record.keySystemCode)
                auditRecord.brokerReferenceTime = ContentValuesHelper.unboxOrZero(record.brokerReferenceTime)
                // The lists are created on first use, so results pile up across calls on the same
                // deviceStatus.
                if (deviceStatus.eventList == null) {
                    deviceStatus.eventList = ArrayList<DKAuditLogRecord>()
                }
                deviceStatus.eventList!!.add(auditRecord)
                val tracking = DKTracking(record)
                if (deviceStatus.items == null) {
                    deviceStatus.items = ArrayList<DKTracking>()
                }
                deviceStatus.items!!.add(tracking)
                result = session.toErrorCode(0)

            }
            TRBrokerSession.notifyStep(result, callback)
        }
    }

    override fun execute(): Any? {
        val uploader = f0 as Uploader
        @Suppress("UNCHECKED_CAST")
        val iterable = f1 as Iterable<PersistedEvent>
        // Passes the events to the uploader's event store recordSuccess; the section result is
        // always null.
        uploader.eventStore.recordSuccess(iterable)
        return null
    }
}
