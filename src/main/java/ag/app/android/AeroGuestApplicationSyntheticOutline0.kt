/*
 * Holds a two-part string join and a noImpl helper. The suppression lets this file call the
 * coroutines library's internal flow noImpl function.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ag.app.android

import kotlin.KotlinNothingValueException

object AeroGuestApplicationSyntheticOutline0 {
    fun concat(str: String, str2: String): String {
        val m = StringBuilder(str)
        m.append(str2)
        return m.toString()
    }

    internal fun noImpl(): KotlinNothingValueException {
        kotlinx.coroutines.flow.noImpl()
        return KotlinNothingValueException()
    }
}
