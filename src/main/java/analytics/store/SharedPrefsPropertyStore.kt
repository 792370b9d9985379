/*
 * Keeps a JSON object of properties, named timestamps and a random per-install id in one private
 * SharedPreferences file whose name ends with fileSuffix. The file is opened lazily on first
 * access, and that first open also stores a random UUID when no id is present yet. Properties live
 * as one JSON string under a single key, so each change reads the whole object, edits it and
 * writes it all back. Timestamps are separate long entries whose keys start with eventPrefix, and
 * timeEvents finds them by scanning every entry. All writes use commit, so they finish before the
 * call returns.
 */
package analytics.store

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import java.util.UUID
import org.json.JSONObject

/**
 * SharedPreference-based property storage of tracked data.
 */
@SuppressLint("ApplySharedPref")
class SharedPrefsPropertyStore(private val context: Context, private val fileSuffix: String) : PropertyStore {
    private val prefsFileName: String = StringDecoder.decodeWithTwoKeys("",
            (SecondKeySource.key() xor 0xe746d263.toInt()).toChar(),
            (FirstKeySource.key() xor 0x7563f).toChar()) + fileSuffix
    private val propertiesKey: String = StringDecoder.decodeWithTwoKeys("",
            (FourthKeySource.key() xor 0x9c699719.toInt()).toChar(),
            (FirstKeySource.key() xor 0x7563d).toChar())
    private val eventPrefix: String = StringDecoder.decodeWithTwoKeys("",
            (SecondKeySource.key() xor 0xe746d2c4.toInt()).toChar(),
            (FirstKeySource.key() xor 0x7563b).toChar())
    private val idKey: String = StringDecoder.decodeWithTwoKeys("",
            (FirstKeySource.key() xor 0x756c8).toChar(),
            (ThirdKeySource.key() xor 0x7f185ee1).toChar())

    override fun removeProperty(propertyName: String) {
        val properties: JSONObject = this.properties
        properties.remove(propertyName)
        // Writes the whole object back, even when propertyName was not present and nothing
        // changed.
        prefs.edit().putString(propertiesKey, properties.toString()).commit()
    }
    override var properties: JSONObject
        get() {
            val string: String? = prefs.getString(propertiesKey, StringDecoder.decodeWithThreeKeys("",
                    (ThirdKeySource.key() xor 0x7f185ea0).toChar(),
                    (FirstKeySource.key() xor 0x756c4).toChar(),
                    (FirstKeySource.key() xor 0x7563a).toChar()))
            return JSONObject(string!!)
        }
        set(properties) {
            prefs.edit().putString(propertiesKey, properties.toString()).commit()
        }

    override fun putTimeEvent(timeEventName: String, timeEventTimestamp: Long) {
        prefs.edit().putLong(eventPrefix + timeEventName, timeEventTimestamp).commit()
    }

    override fun removeTimeEvent(timeEventName: String) {
        prefs.edit().remove(eventPrefix + timeEventName).commit()
    }
    override val userId: String
        get() = prefs.getString(idKey, null)!!
    override val timeEvents: Map<String, Long>
        get() {
            val ret: MutableMap<String, Long> = HashMap()
            val events: Map<String, *> = prefs.all
            for (name in events.keys) {
                if (name.startsWith(eventPrefix)) {
                    // Kotlin's replaceFirst matches the text literally, and because name starts
                    // with eventPrefix the leading copy is the one removed, so eventPrefix +
                    // "load" yields "load".
                    val nameWithoutPrefix: String = name.replaceFirst(eventPrefix, "")
                    // Stored values are Longs, and toString then toLong turns each one back into a
                    // number; a non-numeric value under the prefix would throw
                    // NumberFormatException.
                    ret[nameWithoutPrefix] = events[name].toString().toLong()
                }
            }
            return ret
        }
    private val prefs: SharedPreferences by lazy { openPrefs(context) }
    // Opens the preferences file and stores a random id on first use
    private fun openPrefs(context: Context): SharedPreferences {
        val p: SharedPreferences = context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE)
        // This only runs when prefs is first opened, so the !! in userId finds a value afterwards.
        if (p.getString(idKey, null) == null) {
            p.edit().putString(idKey, UUID.randomUUID().toString()).commit()
        }
        return p
    }
}
