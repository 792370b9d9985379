/*
 * Joins three strings and returns the still-open StringBuilder for further appending.
 */
package ag.app.android

object AeroGuestApplicationAnonSyntheticOutline0 {
    fun concat(str: String, str2: String, str3: String): StringBuilder {
        val m = StringBuilder(str)
        m.append(str2)
        m.append(str3)
        return m
    }
}
