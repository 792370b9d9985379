/*
 * Looks up one stored string preference through the inherited readString and turns it into a
 * DataResult: a string value when readString returns one, otherwise a NULL_OR_BLANK failure.
 */
package app.preferences

import android.app.Application
import atd.result.DataResult
import atd.result.DataResult.DataResultFactory
import atd.result.DataResult.Failure
import atd.result.DataResult.Failure.FailureReason
import atd.storage.PreferenceProvider
import atd.strings.StringDecoder

class StoredValueFallbackProvider(application: Application) : PreferenceProvider(application) {
    override fun readValue(): DataResult =
        readString(StringDecoder.decode(-920666244381796L))?.let { DataResultFactory.StringValue(it) }
            ?: Failure(FailureReason.NULL_OR_BLANK)

    companion object {
        // @JvmField exposes KEY to Java as a plain static field.
        @JvmField
        val KEY: String = StringDecoder.decode(-920756438695012L)
    }
}
