package analytics.store

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import org.json.JSONException
import org.json.JSONObject
import java.util.UUID

/** The event queue waiting to be sent, stored per key suffix. */
interface EventStoreApi {
    fun insertEvent(customId: String?, properties: JSONObject): Int
    fun removeByCustomId(customId: String)
    fun deleteByCustomIds(customIds: Array<String>)
    fun deleteById(eventId: Int)
    @Throws(JSONException::class)
    fun loadEvents(maxEvents: Int): EventPayload
    fun purgeOldest(maxStored: Int)
}

/** The event database: one table per suffix, created on first use; a corrupt file is dropped. */
abstract class BaseEventDatabase(context: Context, name: String, factory: SQLiteDatabase.CursorFactory?, version: Int) :
    SQLiteOpenHelper(context, name, factory, version) {
    abstract fun ensureTable(prefix: String)
    abstract fun deleteDatabase()
}

/** Tracked properties and timed events of the user. */
interface PropertyStore {
    var properties: JSONObject
    val userId: String
    val timeEvents: Map<String, Long>
    fun removeProperty(propertyName: String)
    fun putTimeEvent(timeEventName: String, timeEventTimestamp: Long)
    fun removeTimeEvent(timeEventName: String)
}

interface TrackingStore

class TrackingStoreImpl : TrackingStore

/** A key of the scan mapping, positive or negative, with its parameters. */
interface ScanKeys {
    enum class KeyType { POSITIVE, NEGATIVE }

    val keyType: KeyType
    val params: Map<String, Any>
    val numbers: Map<String, Number>
}

/** The index whose entries the id exclusion filter drops altogether. */
class FilterConfig(val excludedIndex: Int)

class DeviceKey(val id: UUID)
