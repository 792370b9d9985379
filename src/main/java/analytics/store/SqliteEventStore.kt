/*
 * Keeps analytics events as JSON text in one SQLite table per prefix, all inside one shared
 * database, and reads them back in batches. Each store gets the process-wide DatabaseHelper from
 * StoreFactory, which first makes sure the store's table exists. Each operation that reaches the
 * database runs under a lock on StoreFactory. It builds SQL by joining decoded fragments with the
 * quoted table name, runs it, and closes the cursor and the helper in finally. An SQLException on
 * a write path deletes the whole database file, and the helper then rebuilds every table it has
 * seen, empty.
 */
package analytics.store

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.provider.BaseColumns
import java.io.File
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.slf4j.Logger

/**
 * The context is only used to obtain the shared helper; prefix selects this store's table, so two
 * stores built with the same prefix read and write the same rows.
 */
class SqliteEventStore(context: Context, prefix: String) : EventStoreApi {
    private val helper: BaseEventDatabase
    /**
     * Decoded once per store and used as the leading fragment of the statements in
     * removeByCustomId, deleteByCustomIds, deleteById and purgeOldest.
     */
    private val queryPrefix: String
    private val logger: Logger

    private val tableSuffix = prefix

    init {
        // getInstance also calls ensureTable for this prefix, so the table exists before the first
        // operation runs.
        helper = StoreFactory.getInstance(context, prefix)
        queryPrefix = StringDecoder.decodeB(
            "",
            (XorConstantsB.valueB() xor -0x18b92d3a).toChar(),
            (XorKeyProviderB.valueP() xor 0x7f185e9b).toChar(),
            (XorConstantsC.valueC() xor -0x639668cb).toChar()
        )
        logger = LoggerFactory2.getLogger(SqliteEventStore::class.java)
    }

    // One lock for every store: they share the helper that each call closes.
    override fun insertEvent(customId: String?, properties: JSONObject): Int = synchronized(StoreFactory) {
        // Leading fragment of the follow-up query that reads the value returned as the event id.
        val selectPrefix = StringDecoder.decodeA("", (XorConstantsD.valueD() xor 0x75679).toChar(), (XorConstantsC.valueC() xor -0x639668ca).toChar())
        // Stays 0 when the insert or the follow-up query fails, or when no cursor comes back.
        var eventId = 0
        var cursor: Cursor? = null
        try {
            val db = helper.writableDatabase
            // A null customId is stored as the empty string, and loadEvents leaves empty ids out
            // of its id list.
            val values = ContentValues().apply {
                put(
                    StringDecoder.decodeA("", (XorConstantsB.valueB() xor -0x18b92de2).toChar(), (XorConstantsC.valueC() xor -0x639668c9).toChar()),
                    customId ?: ""
                )
                // The properties are stored as serialized JSON text and parsed again in
                // loadEvents.
                put(
                    StringDecoder.decodeB("", (XorKeyProviderB.valueP() xor 0x7f185ee3).toChar(), (XorConstantsC.valueC() xor -0x6396683e).toChar(), (XorConstantsD.valueD() xor 0x7563a).toChar()),
                    properties.toString()
                )
            }
            db!!.insert(DatabaseHelper.EventColumns.quoteColumn(tableSuffix), null, values)

            val selected = DatabaseHelper.EventColumns.quoteColumn(tableSuffix)
            // The statement is selectPrefix plus the table name; its result is read from column 0
            // of the first row.
            var query = StringBuilder(selectPrefix).append(selected).toString()
            cursor = db.rawQuery(query, null)
            cursor?.moveToFirst()
            if (cursor != null) {
                eventId = cursor.getInt(0)
            }
        } catch (ex: SQLException) {
            // The file is deleted and every table is rebuilt empty, which also drops other stores'
            // events; the method then returns 0.
            handleCorruption(cursor, ex)
        } catch (ex: OutOfMemoryError) {
            // The event is dropped; cursor and database are still closed below.
        } finally {
            cursor?.close()
            // Closing the helper closes the shared connection; the StoreFactory lock keeps other
            // stores from using it at the same time, and the next call reopens it.
            helper.close()
        }
        eventId
    }

    /**
     * Statement shape: queryPrefix, table name, decoded clause, then a "?" placeholder bound to
     * customId.
     */
    override fun removeByCustomId(customId: String): Unit = synchronized(StoreFactory) {
        var cursor: Cursor? = null
        try {
            val db = helper.writableDatabase
            val column = DatabaseHelper.EventColumns.quoteColumn(tableSuffix)
            val query = StringBuffer(
                queryPrefix + column + StringDecoder.decodeB("", (XorConstantsC.valueC() xor -0x6396688a).toChar(), (XorConstantsB.valueB() xor -0x18b92d66).toChar(), (XorConstantsB.valueB() xor -0x18b92db3).toChar()) + "?"
            ).toString()
            // customId travels as a bound argument, so it needs no quoting here, unlike the
            // inlined ids in deleteByCustomIds.
            cursor = db?.rawQuery(query, arrayOf(customId))
            // Stepping the cursor is what runs the statement; rawQuery alone only prepares it.
            cursor?.moveToFirst()
        } catch (ex: SQLException) {
            handleCorruption(cursor, ex)
        } finally {
            cursor?.close()
            helper.close()
        }
    }

    override fun deleteByCustomIds(customIds: Array<String>): Unit = synchronized(StoreFactory) {
        // An empty array returns before the database is opened, so the helper is not touched.
        if (customIds.size == 0) return@synchronized
        var cursor: Cursor? = null
        try {
            val db = helper.writableDatabase
            val column = DatabaseHelper.EventColumns.quoteColumn(tableSuffix)
            // Ids are inlined as quoted literals joined by ", ": for ["a", "o'k"] the second item
            // carries o''k after escaping.
            val ids = customIds.joinToString { customId ->
                StringDecoder.decodeB("", (XorConstantsD.valueD() xor 0x756bd).toChar(), (XorConstantsD.valueD() xor 0x75639).toChar(), (XorConstantsD.valueD() xor 0x7563f).toChar()) + escapeQuoted(customId) + "'"
            }
            val query = StringBuffer(
                queryPrefix + column + StringDecoder.decodeA("", (XorConstantsD.valueD() xor 0x75668).toChar(), (XorConstantsB.valueB() xor -0x18b92db1).toChar()) + ids
            ).toString()
            cursor = db?.rawQuery(query, null)
            cursor?.moveToFirst()
        } catch (ex: SQLException) {
            handleCorruption(null, ex)
        } finally {
            helper.close()
            cursor?.close()
        }
    }

    /**
     * eventId is an Int appended as decimal text, e.g. 42 ends the statement with "42", so no
     * quoting is involved.
     */
    override fun deleteById(eventId: Int): Unit = synchronized(StoreFactory) {
        var cursor: Cursor? = null
        try {
            val db = helper.writableDatabase
            val column = DatabaseHelper.EventColumns.quoteColumn(tableSuffix)
            val query = StringBuffer(
                queryPrefix + column + StringDecoder.decodeA("", (XorConstantsD.valueD() xor 0x7564d).toChar(), (XorConstantsD.valueD() xor 0x75636).toChar()) + eventId
            ).toString()
            cursor = db?.rawQuery(query, null)
            cursor?.moveToFirst()
        } catch (ex: SQLException) {
            handleCorruption(cursor, ex)
        } finally {
            cursor?.close()
            helper.close()
        }
    }

    /**
     * Only SQLException is caught below, so a JSONException from parsing a stored body propagates
     * to the caller once finally has closed the cursor and helper.
     */
    @Throws(JSONException::class)
    override fun loadEvents(maxEvents: Int): EventPayload = synchronized(StoreFactory) {
        var cursor: Cursor? = null
        val column = StringDecoder.decodeA("", (XorKeyProviderB.valueP() xor 0x7f185ebe).toChar(), (XorKeyProviderB.valueP() xor 0x7f185ee1).toChar())
        val listEvents = ArrayList<AnalyticsEvent>()
        var entries = arrayOf<JSONObject>()
        var ids = arrayOf<String>()
        try {
            val db = helper.readableDatabase
            // maxEvents is appended as a number after the decoded clause, e.g. 50 makes the
            // statement end in "50".
            val query = StringBuffer(
                StringBuilder(column)
                    .append(DatabaseHelper.EventColumns.quoteColumn(tableSuffix))
                    .append(StringDecoder.decodeB("", (XorConstantsB.valueB() xor -0x18b92d6f).toChar(), (XorConstantsD.valueD() xor 0x7564e).toChar(), (XorKeyProviderB.valueP() xor 0x7f185ee6).toChar()))
                    .append(maxEvents)
                    .toString()
            ).toString()
            cursor = db!!.rawQuery(query, null)
            // Starting from the before-first position, moveToNext visits every returned row in
            // order.
            while (cursor!!.moveToNext()) {
                // A missing column yields defaults: id 0, customId "", and a decoded fallback
                // string for the body.
                val eventId = cursor.getColumnIndex(StringDecoder.decodeA("", (XorConstantsC.valueC() xor -0x639668c0).toChar(), (XorKeyProviderB.valueP() xor 0x7f185eec).toChar())).let { idx -> if (idx >= 0) cursor.getInt(idx) else 0 }
                val customId: String = cursor.getColumnIndex(StringDecoder.decodeA("", (XorKeyProviderB.valueP() xor 0x7f185ebb).toChar(), (XorConstantsB.valueB() xor -0x18b92db7).toChar())).let { idx -> if (idx >= 0) cursor.getString(idx) else "" }
                val event: String = cursor.getColumnIndex(StringDecoder.decodeA("", (XorConstantsC.valueC() xor -0x6396683d).toChar(), (XorConstantsD.valueD() xor 0x7563b).toChar())).let { idx -> if (idx >= 0) cursor.getString(idx) else StringDecoder.decodeA("", (XorConstantsD.valueD() xor 0x7562a).toChar(), (XorKeyProviderB.valueP() xor 0x7f185ee4).toChar()) }

                // Ids are collected separately, so ids can be shorter than listEvents when some
                // rows have no custom id.
                if (customId != "") {
                    ids = ids + customId
                }

                // A body equal to the decoded marker adds no entry and no event, but its custom id
                // was already added to ids above.
                when (event) {
                    StringDecoder.decodeB("", (XorConstantsD.valueD() xor 0x7564f).toChar(), (XorConstantsB.valueB() xor -0x18b92d3a).toChar(), (XorConstantsC.valueC() xor -0x639668cb).toChar()) -> {
                        // do nothing
                    }
                    else -> {
                        // The body is parsed twice, so the array entry and the event hold separate
                        // JSONObject instances.
                        entries = entries + JSONObject(event)
                        listEvents.add(AnalyticsEvent(JSONObject(event), eventId, customId))
                    }
                }
            }
        } catch (ex: SQLException) {
            // Return whatever was read before the failure.
        } finally {
            cursor?.close()
            helper.close()
        }
        // The payload holds the events, their bodies serialized as one JSON array string, and the
        // collected custom ids.
        EventPayload(listEvents, JSONArray(entries).toString(), ids)
    }

    override fun purgeOldest(maxStored: Int): Unit = synchronized(StoreFactory) {
        var cursor: Cursor? = null
        try {
            val db = helper.writableDatabase
            val column = DatabaseHelper.EventColumns.quoteColumn(tableSuffix)
            // The table name is appended twice, around a decoded clause, and maxStored ends the
            // statement as a number.
            val query = StringBuffer(
                StringBuilder(queryPrefix)
                    .append(column)
                    .append(StringDecoder.decodeB("", (XorConstantsC.valueC() xor -0x639668e6).toChar(), (XorKeyProviderB.valueP() xor 0x7f185e9e).toChar(), (XorConstantsC.valueC() xor -0x639668d0).toChar()))
                    .append(DatabaseHelper.EventColumns.quoteColumn(tableSuffix))
                    .append(StringDecoder.decodeA("", (XorKeyProviderB.valueP() xor 0x7f185ef6).toChar(), (XorKeyProviderB.valueP() xor 0x7f185ee3).toChar()))
                    .append(maxStored)
                    .toString()
            ).toString()
            cursor = db?.rawQuery(query, null)
            cursor?.moveToFirst()
        } catch (ex: SQLException) {
            handleCorruption(cursor, ex)
        } finally {
            cursor?.close()
            helper.close()
        }
    }

    // Doubles single quotes so the value stays inside an SQL string literal.
    private fun escapeQuoted(value: String): String {
        // For example, it's becomes it''s.
        return value.replace("'", "''")
    }

    // Drops the database file so that it is created anew on the next open.
    private fun handleCorruption(cursor: Cursor?, exception: Throwable?) {
        cursor?.close()
        // The exception is not used; deleteDatabase closes the connection, removes the file and
        // recreates every known table.
        helper.deleteDatabase()
    }

    /**
     * Holds one DatabaseHelper per process, built from the application context so no shorter-lived
     * context is kept. The same object is the lock every store method takes. getInstance is
     * synchronized so concurrent first calls cannot build two helpers.
     */
    companion object StoreFactory {
        private var instance: DatabaseHelper? = null

        @Synchronized
        fun getInstance(context: Context, suffix: String): DatabaseHelper {
            if (instance == null) {
                instance = DatabaseHelper(context.applicationContext)
            }
            // Runs on every call, even for a known suffix; ensureTable checks for the table first,
            // so repeated calls create nothing new.
            instance!!.ensureTable(suffix)
            return instance!!
        }
    }

    class DatabaseHelper(context: Context) : BaseEventDatabase(
        context,
        StringDecoder.decodeA("", (XorConstantsD.valueD() xor 0x7567e).toChar(), (XorConstantsB.valueB() xor -0x18b92db5).toChar()),
        null,
        DATABASE_VERSION
    ), AutoCloseable {
        /**
         * The file removed by deleteDatabase, resolved through getDatabasePath.
         */
        private val databaseFile: File
        /**
         * Every suffix passed to ensureTable, stored once each; deleteDatabase uses it to rebuild
         * the tables.
         */
        private val prefixes = HashSet<String>()

        init {
            databaseFile = context.getDatabasePath(
                StringDecoder.decodeA(
                    "",
                    (XorConstantsB.valueB() xor -0x18b92da2).toChar(),
                    (XorConstantsC.valueC() xor -0x639668cf).toChar()
                )
            )
        }

        /**
         * Builds the lookup from a decoded fragment, the table name and a closing quote, and
         * reports true when the query returns at least one row; use closes the cursor.
         */
        private fun tableExists(database: SQLiteDatabase, tableName: String): Boolean {
            val cursor = database.rawQuery(
                StringBuilder(StringDecoder.decodeA("", (XorConstantsC.valueC() xor -0x63966824).toChar(), (XorConstantsB.valueB() xor -0x18b92db2).toChar()))
                    .append(tableName)
                    .append('\'')
                    .toString(),
                null
            )
            // A null cursor counts as no table.
            return cursor?.use { it.count > 0 } ?: false
        }

        // Tables are created per suffix in ensureTable.
        override fun onCreate(db: SQLiteDatabase?) {
        }

        /**
         * Empty, so raising DATABASE_VERSION would leave existing tables as they are.
         */
        override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        }

        override fun ensureTable(prefix: String) {
            // The prefix is recorded before the create, so deleteDatabase rebuilds it even if this
            // attempt throws.
            prefixes.add(prefix)
            val createTableQuery = StringDecoder.decodeB(
                "",
                (XorConstantsD.valueD() xor 0x75604).toChar(),
                (XorConstantsC.valueC() xor -0x63966845).toChar(),
                (XorKeyProviderB.valueP() xor 0x7f185ee0).toChar()
            )
            // use closes the helper at the end of the block, so ensureTable always leaves the
            // connection closed.
            use {
                val db: SQLiteDatabase = writableDatabase
                val tableCreated: Boolean = tableExists(db, EventColumns.quoteColumn(prefix))
                if (!tableCreated) {
                    // Within the same block this returns the already open database held in db.
                    writableDatabase.execSQL(
                        StringBuilder(createTableQuery)
                            .append(EventColumns.quoteColumn(prefix))
                            .append(StringDecoder.decodeA("", (XorConstantsD.valueD() xor 0x7565e).toChar(), (XorConstantsD.valueD() xor 0x7563f).toChar()))
                            .toString()
                    )
                }
            }
        }

        /**
         * The rebuild loop walks a copy of prefixes because ensureTable adds to the same set while
         * it runs.
         */
        override fun deleteDatabase() {
            // Closing first means no open connection still refers to the file when it is deleted.
            close()
            databaseFile.delete()
            // onCreate makes no table, so the tables made so far are made again in the new file.
            prefixes.toList().forEach { ensureTable(it) }
        }

        /**
         * quoteColumn builds a table name from a decoded fragment followed by the prefix, so each
         * prefix gets its own name, e.g. prefix x gives the fragment followed by x.
         */
        object EventColumns : BaseColumns {
            init {
                // Decoded values are not used.
                StringDecoder.decodeB("", (XorConstantsC.valueC() xor -0x639668cb).toChar(), (XorConstantsD.valueD() xor 0x7566d).toChar(), (XorConstantsC.valueC() xor -0x639668d0).toChar())
                StringDecoder.decodeB("", (XorConstantsD.valueD() xor 0x7566d).toChar(), (XorConstantsD.valueD() xor 0x756a3).toChar(), (XorConstantsB.valueB() xor -0x18b92db2).toChar())
                StringDecoder.decodeA("", (XorConstantsD.valueD() xor 0x75619).toChar(), (XorConstantsD.valueD() xor 0x75639).toChar())
            }

            fun quoteColumn(prefix: String): String {
                return StringBuilder(
                    StringDecoder.decodeA(
                        "",
                        (XorConstantsB.valueB() xor -0x18b92d91).toChar(),
                        (XorConstantsB.valueB() xor -0x18b92dbd).toChar()
                    )
                )
                    .append(prefix)
                    .toString()
            }
        }

        companion object {
            private val DATABASE_NAME: String = StringDecoder.decodeA(
                "",
                (XorConstantsB.valueB() xor -0x18b92dab).toChar(),
                (XorKeyProviderB.valueP() xor 0x7f185eec).toChar()
            )
            private const val DATABASE_VERSION = 1
        }
    }
}
