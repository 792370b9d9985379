/*
 * Reads a preference by a decoded name via the inherited readString, wrapping a non-null result as
 * a string DataResult and a null result as a NULL_OR_BLANK failure.
 */
package app.preferences

import android.app.Application
import atd.result.DataResult
import atd.result.DataResult.DataResultFactory
import atd.result.DataResult.Failure
import atd.result.DataResult.Failure.FailureReason
import atd.storage.PreferenceProvider
import atd.strings.StringDecoder

class StoredValueProvider(application: Application) : PreferenceProvider(application) {
    override fun readValue(): DataResult =
        readString(StringDecoder.decode(-920545985297508L))?.let { DataResultFactory.StringValue(it) }
            ?: Failure(FailureReason.NULL_OR_BLANK)

    companion object {
        @JvmField
        val KEY: String = StringDecoder.decode(-920593229937764L)
    }
}
