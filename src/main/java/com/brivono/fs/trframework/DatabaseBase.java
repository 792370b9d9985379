package com.brivono.fs.trframework;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * The SQLCipher database under the framework: one shared instance, opened with the caller's
 * password, whose schema and upgrades come from the subclass and whose rows are DatabaseRecords.
 */
public abstract class DatabaseBase {
    private static final String TAG = "DatabaseBase";

    public static DatabaseBase theSharedDatabase;

    private Context context;
    private DatabaseHelper helper;
    private SQLiteDatabase database;

    public abstract Vector<DatabaseRecord> getTableDefinitions();

    public abstract int getVersion();

    public abstract String getDatabaseName();

    public abstract void handlePostCreate(SQLiteDatabase db);

    public abstract void handlePostOpen(SQLiteDatabase db);

    public abstract void handleUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    /**
     * Opens (creating or upgrading) the database of the given type and makes it the shared one. A
     * password that does not open the existing file gives TRFrameworkErrorInitFailureIncorrectPassword.
     */
    public static synchronized TRError init(Context context, Class<? extends DatabaseBase> type, String password) {
        try {
            Constructor<? extends DatabaseBase> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            DatabaseBase db = constructor.newInstance();
            db.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            SQLiteDatabase.loadLibs(db.context);
            db.helper = new DatabaseHelper(db.context, db.getDatabaseName(), null, db.getVersion(), new CipherMigrationHook());
            db.helper.definition = db;
            db.database = db.helper.getWritableDatabase(password);
            if (theSharedDatabase != null) {
                theSharedDatabase.helper.close();
            }
            theSharedDatabase = db;
            return null;
        } catch (Exception e) {
            Log.w(TAG, "init failed", e);
            return new TRError(TRFrameworkError.TRFrameworkErrorInitFailureIncorrectPassword, e, null);
        }
    }

    /**
     * Closes the shared database of the given type and deletes its file.
     */
    public static synchronized TRError destroy(Context context, Class<? extends DatabaseBase> type) {
        DatabaseBase db = theSharedDatabase;
        try {
            if (db != null && type.isInstance(db)) {
                db.helper.close();
                theSharedDatabase = null;
                context.deleteDatabase(db.getDatabaseName());
            }
            return null;
        } catch (Exception e) {
            return new TRError(TRFrameworkError.TRFrameworkErrorUndefined, e, null);
        }
    }

    public Context getContext() {
        return context;
    }

    public SQLiteDatabase getReadWriteDatabase() {
        return database;
    }

    private static <T extends DatabaseRecord> T newRecord(Class<T> type) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(type.getName(), e);
        }
    }

    /**
     * Inserts the record and returns it as stored, database-assigned key included.
     */
    public synchronized <T extends DatabaseRecord> T addObject(Class<T> type, T record) {
        long rowId = database.insert(record.getTableName(), null, record.toContentValues());
        if (rowId == -1) {
            return null;
        }
        ArrayList<T> stored = queryMultipleObjects(type, "rowid = ?", new String[]{String.valueOf(rowId)}, null, null);
        return stored.isEmpty() ? null : stored.get(0);
    }

    /**
     * Updates the row the record's where clause selects, or inserts it when there is none.
     */
    public synchronized <T extends DatabaseRecord> void updateObject(Class<T> type, T record) {
        ContentValues values = record.toContentValues();
        String where = record.getWhereClause();
        if (where == null || database.update(record.getTableName(), values, where, record.getWhereArgs()) == 0) {
            database.insert(record.getTableName(), null, values);
        }
    }

    public synchronized <T extends DatabaseRecord> void deleteObject(Class<T> type, T record) {
        database.delete(record.getTableName(), record.getWhereClause(), record.getWhereArgs());
    }

    /**
     * Inserts all records in one transaction.
     */
    public synchronized <T extends DatabaseRecord> void bulkInsert(Class<T> type, ArrayList<T> records) {
        if (records == null || records.isEmpty()) {
            return;
        }
        database.beginTransaction();
        try {
            for (T record : records) {
                database.insert(record.getTableName(), null, record.toContentValues());
            }
            database.setTransactionSuccessful();
        } finally {
            safeEndTransaction(database);
        }
    }

    public synchronized <T extends DatabaseRecord> ArrayList<T> queryMultipleObjects(Class<T> type, String whereClause,
                                                                                     String[] whereArgs, String orderBy, String limit) {
        T template = newRecord(type);
        ArrayList<T> results = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = database.query(template.getTableName(), template.getProjection(), whereClause, whereArgs,
                    template.getGroupBy(), null, orderBy != null ? orderBy : template.getOrderBy(), limit);
            while (cursor.moveToNext()) {
                T record = newRecord(type);
                record.readFromCursor(cursor);
                results.add(record);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return results;
    }

    public synchronized <T extends DatabaseRecord> T querySingleObject(Class<T> type, String whereClause,
                                                                       String[] whereArgs, String orderBy) {
        ArrayList<T> results = queryMultipleObjects(type, whereClause, whereArgs, orderBy, "1");
        return results.isEmpty() ? null : results.get(0);
    }

    public synchronized int countRecordsInTable(String table, String whereClause, String[] whereArgs) {
        String sql = "SELECT COUNT(*) FROM " + table + (whereClause != null ? " WHERE " + whereClause : "");
        return querySingleIntCell(sql, whereArgs, 0);
    }

    public synchronized int delete(String table, String whereClause, String[] whereArgs) {
        return database.delete(table, whereClause, whereArgs);
    }

    public synchronized void truncateTable(String table) {
        database.delete(table, null, null);
    }

    /**
     * Empties every table of the schema, then drops the credentials cached from them.
     */
    public synchronized void resetDatabase() {
        database.beginTransaction();
        try {
            for (DatabaseRecord table : getTableDefinitions()) {
                database.delete(table.getTableName(), null, null);
            }
            database.setTransactionSuccessful();
        } finally {
            safeEndTransaction(database);
        }
        SyncManager.getInstance().reload();
    }

    public synchronized void execSql(String sql) {
        logSql(sql);
        database.execSQL(sql);
    }

    public synchronized void execSql(String sql, String[] args) {
        logSql(sql);
        database.execSQL(sql, args);
    }

    private synchronized <V> V querySingleCell(SQLiteDatabase db, String sql, String[] args, V defaultValue, int kind) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, args);
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                Object value;
                switch (kind) {
                    case 0: value = cursor.getInt(0); break;
                    case 1: value = cursor.getLong(0); break;
                    case 2: value = cursor.getString(0); break;
                    default: value = cursor.getBlob(0); break;
                }
                @SuppressWarnings("unchecked") V v = (V) value;
                return v;
            }
        } catch (Exception e) {
            logException("querySingleCell", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return defaultValue;
    }

    private int querySingleIntCell(String sql, String[] args, int defaultValue) {
        return querySingleCell(database, sql, args, defaultValue, 0);
    }

    public int querySingleIntCell(String sql, int defaultValue) {
        return querySingleIntCell(sql, null, defaultValue);
    }

    public long querySingleLongCell(String sql, long defaultValue) {
        return querySingleCell(database, sql, null, defaultValue, 1);
    }

    public Long querySingleLongOptCell(String sql, String[] args, Long defaultValue) {
        return querySingleCell(database, sql, args, defaultValue, 1);
    }

    public String querySingleStringCell(String sql, String[] args, String defaultValue) {
        return querySingleCell(database, sql, args, defaultValue, 2);
    }

    public String querySingleStringCell(SQLiteDatabase db, String sql, String[] args, String defaultValue) {
        return querySingleCell(db, sql, args, defaultValue, 2);
    }

    public byte[] querySingleBlobCell(String sql, String[] args) {
        return querySingleCell(database, sql, args, null, 3);
    }

    public synchronized ArrayList<Long> listSingleLongColumn(String sql, String[] args) {
        ArrayList<Long> values = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(sql, args);
            while (cursor.moveToNext()) {
                values.add(cursor.isNull(0) ? null : cursor.getLong(0));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return values;
    }

    /**
     * "offset, count" for the LIMIT clause of a query, e.g. "20, 10".
     */
    public String formatLimitClause(long offset, long count) {
        return String.format(Locale.US, "%d, %d", offset, count);
    }

    public void safeEndTransaction(SQLiteDatabase db) {
        try {
            if (db != null && db.inTransaction()) {
                db.endTransaction();
            }
        } catch (Exception e) {
            logException("safeEndTransaction", e);
        }
    }

    public void logSql(String sql) {
        Log.v(TAG, sql);
    }

    public void logTable(String table, String caller) {
        Log.v(TAG, caller + ": " + table + " has " + countRecordsInTable(table, null, null) + " rows");
    }

    public void logException(String method, Exception e) {
        Log.w(TAG, method, e);
    }
}
