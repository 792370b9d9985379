/*
 * Keeps records in an Android SQLiteDatabase whose tables all share one fixed layout: an integer
 * id key, text columns val0 and val1, integer columns val2 to val4 and blob columns val5 to val7.
 * A caller first sets the database through openPrimaryDatabase or openSecondaryDatabase. Most
 * operations then lock the shared monitor, call ensureOpen and run SQL built around the table
 * name. Rows are found by id: updates fill val5/val6 (and val3 for dual records), val2=1 flags
 * rows that markOldestRecords picks and that loadEntries and deleteMarkedRecords use, and the
 * tables NRIVT and WZBXN supply new row ids. Failures inside the operations come back as
 * StorageException carrying an ErrorInfo.
 */
package com.telmerex.mobile.sdk.storage2;

import static com.telmerex.mobile.sdk.core.CoreUtils.createError;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteFullException;
import android.database.sqlite.SQLiteQueryBuilder;
import android.database.sqlite.SQLiteStatement;

import com.telmerex.mobile.sdk.codec.DualSerialRecord;
import com.telmerex.mobile.sdk.codec.PrefixedRecord;
import com.telmerex.mobile.sdk.codec.SerialRecord;
import com.telmerex.mobile.sdk.core.CoreUtils;
import com.telmerex.mobile.sdk.core.StatusCode;
import com.telmerex.mobile.sdk.core2.ErrorInfo;
import com.telmerex.mobile.sdk.core2.FileDataSource;
import com.telmerex.mobile.sdk.file.SdkFile;

import java.util.ArrayList;

/**
 * The monitor comes from the caller, so calls only exclude each other when the code making them
 * synchronizes on that same object.
 */
public class RecordDatabase implements RecordStore {
    /**
     * Stays null until openSecondaryDatabase or openPrimaryDatabase runs. ensureOpen then reports GENERAL_ERROR
     * instead of a NullPointerException.
     */
    public SQLiteDatabase database = null;
    /**
     * Every synchronized block here uses this object. Java monitors are reentrant, so a locked
     * method can call another locked one without deadlock, as getRecordVersion does with
     * findFileRecord and countRecords does with countQuery.
     */
    public final Object lock;


    /**
     * Only stores the monitor; no database work happens until an open method assigns the database
     * field.
     */
    public RecordDatabase(Object lock) {
        this.lock = lock;
    }

    @Override
    public final void createTable(String tablename) throws StorageException {
        synchronized (lock) {
            try {
                ensureOpen();
                // id is declared INTEGER PRIMARY KEY, which SQLite treats as the rowid, so an
                // insert that leaves id out gets the next id assigned. The statement has no IF NOT
                // EXISTS, so creating a table that already exists fails and reaches the caller as
                // a StorageException; tableExists can be checked first.
                String sql = "CREATE TABLE '" + tablename + "' (" + "id" + " INTEGER PRIMARY KEY, val0 TEXT DEFAULT NULL, val1 TEXT DEFAULT NULL, val2 INTEGER DEFAULT 0, val3 INTEGER DEFAULT 0, val4 INTEGER DEFAULT 0, val5 BLOB DEFAULT NULL, val6 BLOB DEFAULT NULL, val7 BLOB DEFAULT NULL)";
                database.compileStatement(sql).execute();
            } catch (Exception ex) {
                throw new StorageException(wrapError(ex));
            }
        }
    }

    @Override
    public final void dropTable(String tablename) throws StorageException {
        synchronized (lock) {
            try {
                ensureOpen();
                // There is no IF EXISTS, so dropping a missing table throws and is reported as
                // GENERAL_ERROR.
                database.compileStatement("DROP TABLE '" + tablename + "'").execute();
            } catch (Exception ex) {
                throw new StorageException(wrapError(ex));
            }
        }
    }

    @Override
    public final void beginTransaction() throws StorageException {
        synchronized (lock) {
            try {
                ensureOpen();
                // Android runs this transaction in IMMEDIATE mode and binds it to the calling
                // thread. The lock is released when this method returns, so the transaction
                // outlives the lock, and that same thread must close it with commitTransaction or
                // endTransaction.
                database.beginTransactionNonExclusive();
            } catch (Exception ex) {
                throw new StorageException(wrapError(ex));
            }
        }
    }

    @Override
    public final void commitTransaction() throws StorageException {
        synchronized (lock) {
            try {
                ensureOpen();
                // Marking the transaction successful before ending it is what makes endTransaction
                // commit; without it the changes are rolled back.
                database.setTransactionSuccessful();
                database.endTransaction();
            } catch (Exception ex) {
                throw new StorageException(wrapError(ex));
            }
        }
    }

    @Override
    public final void endTransaction() throws StorageException {
        synchronized (lock) {
            try {
                ensureOpen();
                // Ends the transaction without marking it successful, so its work is rolled back
                // unless an earlier step marked it.
                database.endTransaction();
            } catch (Exception ex) {
                throw new StorageException(wrapError(ex));
            }
        }
    }

    @Override
    public final long getStorageSize() throws StorageException {
        synchronized (lock) {
            try {
                ensureOpen();
                // The value returned is the row id that insertBlankRow gets for a new row in
                // WZBXN, so each call adds one row to that table.
                return insertBlankRow();
            } catch (Exception ex) {
                throw new StorageException(wrapError(ex));
            }
        }
    }

    @Override
    public final boolean tableExists(String tablename) throws StorageException {
        synchronized (lock) {
            Cursor c = null;
            try {
                ensureOpen();
                // sqlite_master holds one row for the table and one for each of its indexes, all
                // with the same tbl_name; DISTINCT folds them into one, and any row at all means
                // the table exists.
                String sql = "select DISTINCT tbl_name from sqlite_master where tbl_name = '" + tablename + "'";
                c = database.rawQuery(sql, null);
                if (c != null) {
                    if (c.getCount() > 0) {
                        return true;
                    }
                }
                return false;
            } catch (Exception ex) {
                throw new StorageException(wrapError(ex));
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        }
    }

    @Override
    public final void createIndex(String tablename) throws StorageException {
        synchronized (lock) {
            try {
                ensureOpen();
                // Indexes val2, the flag column that markOldestRecords sets and that
                // deleteMarkedRecords and queryMarked filter on. Like createTable, this fails if
                // the index name already exists.
                String sql = "CREATE INDEX " + tablename + "_index0 on " + tablename + " (val2)";
                database.compileStatement(sql).execute();
            } catch (Exception ex) {
                throw new StorageException(wrapError(ex));
            }
        }
    }

    /**
     * Only checks for null and takes no lock; every caller that uses it runs it inside its own
     * synchronized block. Its exception is thrown inside the caller's try, so it reaches the
     * caller wrapped once more.
     */
    public final void ensureOpen() throws StorageException {
        if (database == null) {
            throw new StorageException(createError(StatusCode.GENERAL_ERROR.getCode(), "Unable to open database", null));
        }
    }

    @Override
    public final void enableAutoVacuum() throws StorageException {
        synchronized (lock) {
            try {
                ensureOpen();
                // A value of 1 selects FULL auto-vacuum. SQLite applies a change to this setting
                // only on a database that has no tables yet, or after a VACUUM.
                database.compileStatement("PRAGMA auto_vacuum = '1';").execute();
            } catch (Exception ex) {
                throw new StorageException(wrapError(ex));
            }
        }
    }

    @Override
    public final SerialRecord loadRecord(String tablename, String filename) throws StorageException {
        throw new StorageException(createError(StatusCode.GENERAL_ERROR.getCode(), "Not Implemented in V2.4", null));
    }

    @Override
    public final void saveRecord(String tablename, PrefixedRecord record) throws StorageException {
        synchronized (lock) {
            try {
                ensureOpen();
                // Updates only a row that already exists, using the record's serialNumber as its
                // id. If no row matches, the count is 0 and the "Error while storing file" error
                // is raised. The catch below wraps it, so the caller sees it as the cause of a
                // GENERAL_ERROR.
                String sql = "UPDATE '" + tablename + "' SET val5=?, val6=? WHERE id=?";
                SQLiteStatement statement = database.compileStatement(sql);
                statement.bindBlob(1, record.getKey());
                statement.bindBlob(2, record.getContent());
                statement.bindLong(3, record.serialNumber);

                long count = statement.executeUpdateDelete();

                if (count <= 0) {
                    throw new StorageException(createError(StatusCode.GENERAL_ERROR.getCode(), "Error while storing file", null));
                }
            } catch (Exception ex) {
                throw new StorageException(wrapError(ex));
            }
        }
    }

    @Override
    public final void saveRecord(String tablename, FileDataSource entry) throws StorageException {
        synchronized (lock) {
            try {
                ensureOpen();
                String sql = "UPDATE '" + tablename + "' SET val5=?, val6=? WHERE id=?";
                SQLiteStatement statement = database.compileStatement(sql);
                statement.bindBlob(1, entry.getKey());
                statement.bindBlob(2, entry.getContent());
                statement.bindLong(3, entry.getSize());

                long count = statement.executeUpdateDelete();

                if (count <= 0) {
                    insertRow(tablename, entry);
                }
            } catch (StorageException ex) {
                throw ex;
            } catch (Exception ex) {
                throw new StorageException(wrapError(ex));
            }
        }
    }

    @Override
    public final void insertEntry(String tablename, DualSerialRecord record) throws StorageException {
        synchronized (lock) {
            try {
                ensureOpen();
                // Only updates; the row with id record.first must already exist. record.second
                // goes into val3, which loadEntries reads back as the second value and listValues
                // returns.
                String sql = "UPDATE '" + tablename + "' SET val3=?, val5=?, val6=? WHERE id=?";
                SQLiteStatement statement = database.compileStatement(sql);
                statement.bindLong(1, record.second);
                statement.bindBlob(2, record.getKey());
                statement.bindBlob(3, record.getContent());
                statement.bindLong(4, record.first);

                long count = statement.executeUpdateDelete();

                if (count <= 0) {
                    throw new StorageException(createError(StatusCode.GENERAL_ERROR.getCode(), "Error while storing lc message", null));
                }
            } catch (Exception ex) {
                throw new StorageException(wrapError(ex));
            }
        }
    }

    @Override
    public final SerialRecord loadRecordAt(int localId, String tablename) throws StorageException {
        synchronized (lock) {
            Cursor cursor = null;
            try {
                ensureOpen();
                // SQLiteQueryBuilder puts the column strings straight into the SELECT list, so
                // this single string with commas selects three columns, which getColumnIndex then
                // finds by name.
                cursor = queryById(localId, tablename, new String[]{"id, val5, val6"});
                int numResult = cursor.getCount();

                // With id as the primary key, as createTable sets it, at most one row can match.
                // Zero rows gives null rather than an error.
                if (numResult > 1) {
                    throw new StorageException(createError(StatusCode.GENERAL_ERROR.getCode(), "Error while loading record, more found as expected, count:" + numResult, null));
                } else if (numResult == 1) {
                    cursor.moveToFirst();

                    int nameIdColumnId = cursor.getColumnIndex("id");
                    int val5ColumnId = cursor.getColumnIndex("val5");
                    int val6ColumnId = cursor.getColumnIndex("val6");

                    return new SerialRecord(cursor.getLong(nameIdColumnId), cursor.getBlob(val5ColumnId), cursor.getBlob(val6ColumnId));
                } else {
                    return null;
                }
            } catch (Exception ex) {
                throw new StorageException(wrapError(ex));
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    @Override
    public final int markOldestRecords(int count, String tablename) throws StorageException {
        synchronized (lock) {
            try {
                ensureOpen();
                // Flags the count rows with the lowest ids and returns how many were updated,
                // which can be fewer than asked for. For example, with ids 3, 5 and 9 and count 2,
                // rows 3 and 5 get val2=1 and the result is 2. Rows already flagged are still
                // picked by the subquery, and in SQLite a negative LIMIT means no limit, so every
                // row is flagged.
                String sql = "UPDATE '" + tablename + "' set val2=1 WHERE id IN (select id from '" + tablename + "' ORDER BY id ASC LIMIT ?)";
                SQLiteStatement statement = database.compileStatement(sql);
                statement.bindLong(1, count);
                return statement.executeUpdateDelete();
            } catch (Exception ex) {
                throw new StorageException(wrapError(ex));
            }
        }
    }

    @Override
    public final int deleteMarkedRecords(String tablename) throws StorageException {
        synchronized (lock) {
            try {
                ensureOpen();
                // Removes every row flagged by markOldestRecords and returns the number deleted; 0
                // is a normal result here, not an error.
                String sql = "DELETE FROM '" + tablename + "' where val2=1";
                return database.compileStatement(sql).executeUpdateDelete();
            } catch (Exception ex) {
                throw new StorageException(wrapError(ex));
            }
        }
    }

    @Override
    public final void setRecordTimestamp(long localId, String tablename) throws StorageException {
        synchronized (lock) {
            try {
                ensureOpen();
                // Deletes the row with this id through deleteById and writes no timestamp. A
                // missing id fails with "Error while removing data", wrapped again by the catch
                // below.
                deleteById(localId, tablename);
            } catch (Exception ex) {
                throw new StorageException(wrapError(ex));
            }
        }
    }

    /**
     * Takes no lock and skips ensureOpen; getRecordVersion, its caller here, holds the lock. Adds
     * an NRIVT row tagged 'FILE' with fileIdKey when fileId is set, otherwise tagged 'DEF' with
     * fileDefinitionKey, and returns the id SQLite assigns.
     */
    public final long insertRecord(SdkFile file) throws StorageException {
        try {
            SQLiteStatement stmt = null;

            boolean isFile = (file.fileId != null);

            if (isFile) {
                stmt = database.compileStatement("INSERT INTO NRIVT (val0, val1) VALUES('FILE', ?)");
                // Android's bindString throws IllegalArgumentException on a null value, so a null
                // key ends up in the generic error below.
                stmt.bindString(1, file.fileIdKey);
            } else {
                stmt = database.compileStatement("INSERT INTO NRIVT (val0, val1) VALUES('DEF', ?)");
                stmt.bindString(1, file.fileDefinitionKey);
            }

            long id = stmt.executeInsert();
            if (id == -1) {
                throw new StorageException(createError(StatusCode.GENERAL_ERROR.getCode(), "Error while inserting data", null));
            }
            return id;
        } catch (Exception ex) {
            // Any failure, including the -1 case above, is replaced by a new error that has no
            // cause attached.
            throw new StorageException(createError(StatusCode.GENERAL_ERROR.getCode(), "Error while inserting data", null));
        }
    }

    public final long insertBlankRow() throws StorageException {
        try {
            // Only val2 and val3 are given, both 0; id is assigned by SQLite, and executeInsert
            // returns -1 when no row was inserted.
            String sql = "INSERT INTO " + "WZBXN" + " (" + "val2" + ", " + "val3" + ") VALUES(0, 0)";
            SQLiteStatement stmt = database.compileStatement(sql);

            long id = stmt.executeInsert();
            if (id == -1) {
                throw new StorageException(createError(StatusCode.GENERAL_ERROR.getCode(), "Error while inserting data", null));
            }
            return id;
        } catch (Exception ex) {
            throw new StorageException(createError(StatusCode.GENERAL_ERROR.getCode(), "Error while inserting data", null));
        }
    }

    public final void insertRow(String tablename, FileDataSource entry) throws StorageException {
        try {
            // The id is set explicitly from entry.getSize(). If a row with that id already exists,
            // the primary key constraint makes the insert throw, and the catch wraps it.
            String sql = "INSERT INTO '" + tablename + "' (" + "id" + ", " + "val5" + ", " + "val6" + ") VALUES(?, ?, ?)";
            SQLiteStatement stmt = database.compileStatement(sql);
            stmt.bindLong(1, entry.getSize());
            stmt.bindBlob(2, entry.getKey());
            stmt.bindBlob(3, entry.getContent());

            long numResult = stmt.executeInsert();
            if (numResult == -1) {
                throw new StorageException(createError(StatusCode.GENERAL_ERROR.getCode(), "Error while inserting data", null));
            }
        } catch (Exception ex) {
            throw new StorageException(wrapError(ex));
        }
    }

    @Override
    public final void deleteRecord(String tablename, String filename) throws StorageException {
        throw new StorageException(createError(StatusCode.GENERAL_ERROR.getCode(), "Not Implemented in V2.4", null));
    }

    /**
     * Takes no lock itself; setRecordTimestamp calls it while holding the lock. Finding no row to
     * delete counts as an error.
     */
    public final void deleteById(long localId, String tablename) throws StorageException {
        try {
            String sql = "DELETE FROM '" + tablename + "' WHERE id=?";
            SQLiteStatement stmt = database.compileStatement(sql);
            stmt.bindLong(1, localId);
            long count = stmt.executeUpdateDelete();

            if (count <= 0) {
                throw new StorageException(createError(StatusCode.GENERAL_ERROR.getCode(), "Error while removing data", null));
            }
        } catch (Exception ex) {
            throw new StorageException(wrapError(ex));
        }
    }

    /**
     * Reads from the fixed table NRIVT by file.localId. val0 and val1 become the prefix and name
     * strings, and val5 and val6 the blobs, in the same argument order that listRecords uses.
     */
    public final PrefixedRecord findFileRecord(SdkFile file) throws StorageException {
        synchronized (lock) {
            Cursor cursor = null;
            try {
                ensureOpen();
                cursor = queryById(file.localId, "NRIVT", new String[]{"id, val0, val1, val5, val6"});
                int numResult = cursor.getCount();
                if (numResult > 1) {
                    throw new StorageException(createError(StatusCode.GENERAL_ERROR.getCode(), "Error while reading file", null));
                } else if (numResult == 1) {
                    cursor.moveToFirst();
                    int nameIdColumnId = cursor.getColumnIndex("id");
                    int prefixColumnId = cursor.getColumnIndex("val0");
                    int nameColumnId = cursor.getColumnIndex("val1");
                    int val5ColumnId = cursor.getColumnIndex("val5");
                    int val6ColumnId = cursor.getColumnIndex("val6");
                    return new PrefixedRecord(cursor.getInt(nameIdColumnId), cursor.getBlob(val5ColumnId), cursor.getString(prefixColumnId), cursor.getString(nameColumnId), cursor.getBlob(val6ColumnId));
                }
                return null;
            } catch (Exception ex) {
                throw new StorageException(wrapError(ex));
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    @Override
    public final ArrayList<PrefixedRecord> listRecords(String tablename) throws StorageException {
        // The list is created outside the lock and is returned empty when the table has no rows.
        ArrayList<PrefixedRecord> result = new ArrayList<>();
        synchronized (lock) {
            Cursor cursor = null;
            try {
                ensureOpen();
                // No selection and no ORDER BY, so every row is returned in whatever order SQLite
                // produces.
                cursor = queryTable(tablename, new String[]{"id, val0, val1, val5, val6"});
                int numResult = cursor.getCount();
                if (numResult > 0) {
                    int nameIdColumnId = cursor.getColumnIndex("id");
                    int prefixColumnId = cursor.getColumnIndex("val0");
                    int nameColumnId = cursor.getColumnIndex("val1");
                    int val5ColumnId = cursor.getColumnIndex("val5");
                    int val6ColumnId = cursor.getColumnIndex("val6");
                    cursor.moveToFirst();
                    while (cursor.isAfterLast() == false) {
                        int id = cursor.getInt(nameIdColumnId);
                        String prefix = cursor.getString(prefixColumnId);
                        String name = cursor.getString(nameColumnId);
                        byte[] value = cursor.getBlob(val5ColumnId);
                        byte[] attr = cursor.getBlob(val6ColumnId);
                        PrefixedRecord entry = new PrefixedRecord(id, value, prefix, name, attr);
                        result.add(entry);
                        cursor.moveToNext();
                    }
                }
            } catch (Exception ex) {
                throw new StorageException(wrapError(ex));
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return result;
    }

    @Override
    public final ArrayList loadEntries(String tablename) throws StorageException {
        ArrayList result = new ArrayList();
        synchronized (lock) {
            Cursor cursor = null;
            try {
                ensureOpen();
                cursor = queryMarked(tablename, new String[]{"id, val3, val5, val6"});
                int numResult = cursor.getCount();

                if (numResult > 0) {
                    int nameIdColumnId = cursor.getColumnIndex("id");
                    int timeStampColumnId = cursor.getColumnIndex("val3");
                    int val5ColumnId = cursor.getColumnIndex("val5");
                    int val6ColumnId = cursor.getColumnIndex("val6");

                    cursor.moveToFirst();
                    while (cursor.isAfterLast() == false) {
                        long localId = cursor.getLong(nameIdColumnId);
                        long timeStamp = cursor.getLong(timeStampColumnId);
                        byte[] value = cursor.getBlob(val5ColumnId);
                        byte[] attr = cursor.getBlob(val6ColumnId);

                        DualSerialRecord entry = new DualSerialRecord(localId, timeStamp, value, attr);
                        result.add(entry);
                        cursor.moveToNext();
                    }
                }
            } catch (Exception ex) {
                throw new StorageException(wrapError(ex));
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return result;
    }

    @Override
    public final ArrayList listValues(String tablename) throws StorageException {
        ArrayList result = new ArrayList();
        synchronized (lock) {
            Cursor cursor = null;
            try {
                ensureOpen();
                // Rows come in ascending id order. Each val3 is read with getInt and boxed as an
                // Integer.
                cursor = queryOrdered(tablename, new String[]{"val3"});
                int numResult = cursor.getCount();

                if (numResult > 0) {
                    int timeStampColumnId = cursor.getColumnIndex("val3");
                    cursor.moveToFirst();
                    while (cursor.isAfterLast() == false) {
                        int timeStamp = cursor.getInt(timeStampColumnId);
                        result.add(timeStamp);
                        cursor.moveToNext();
                    }
                }
            } catch (Exception ex) {
                throw new StorageException(wrapError(ex));
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return result;
    }

    @Override
    public final int countRecords(String tablename) throws StorageException {
        synchronized (lock) {
            Cursor cursor = null;
            try {
                ensureOpen();
                // An aggregate query returns exactly one row even for an empty table, so
                // moveToFirst succeeds and an empty table gives 0. The column is found by its
                // alias, COUNT.
                cursor = countQuery(tablename);
                cursor.moveToFirst();
                return cursor.getInt(cursor.getColumnIndex("COUNT"));
            } catch (Exception ex) {
                throw new StorageException(wrapError(ex));
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    @Override
    public final long getRecordVersion(SdkFile file) throws StorageException {
        synchronized (lock) {
            try {
                ensureOpen();
                // This check runs inside the try, so a null file reaches the caller as a
                // GENERAL_ERROR with "SDK file is null" as its cause.
                if (file == null) {
                    throw new StorageException(createError(StatusCode.GENERAL_ERROR.getCode(), "SDK file is null", null));
                }

                PrefixedRecord record = findFileRecord(file);
                if (record == null) {
                    return insertRecord(file);
                }

                return record.serialNumber;
            } catch (Exception ex) {
                throw new StorageException(wrapError(ex));
            }
        }
    }

    public final Cursor countQuery(String tablename) throws StorageException {
        synchronized (lock) {
            try {
                // Unlike the other statements, the table name here is not wrapped in quotes.
                // COUNT(id) counts every row, because the primary key id is never null.
                String sql = "SELECT COUNT(id) as COUNT from " + tablename;
                return database.rawQuery(sql, null);
            } catch (Exception ex) {
                throw new StorageException(wrapError(ex));
            }
        }
    }

    /**
     * The database comes from the static DatabaseHelper.secondaryHelper rather than the helper
     * argument; openPrimaryDatabase uses primaryHelper. This assignment does not take the lock.
     */
    public final void openSecondaryDatabase(DatabaseHelper helper) {
        database = DatabaseHelper.secondaryHelper.getWritableDatabase();
    }

    public final void openPrimaryDatabase(DatabaseHelper helper) {
        database = DatabaseHelper.primaryHelper.getWritableDatabase();
    }

    public final Cursor queryTable(String tablename, String[] columns) throws StorageException {
        try {
            SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
            builder.setTables(tablename);
            return builder.query(database, columns, null, null, null, null, null);
        } catch (Exception ex) {
            throw new StorageException(wrapError(ex));
        }
    }

    public final Cursor queryById(long localId, String tablename, String[] columns) throws StorageException {
        try {
            SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
            builder.setTables(tablename);
            // The id is passed as a string argument; SQLite applies the column's integer affinity
            // when comparing, so "42" matches the integer id 42.
            return builder.query(database, columns, "id=?", new String[]{String.valueOf(localId)}, null, null, null);
        } catch (Exception ex) {
            throw new StorageException(wrapError(ex));
        }
    }

    public final Cursor queryMarked(String tablename, String[] strings) throws StorageException {
        try {
            SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
            builder.setTables(tablename);
            // The flag test is written into the selection itself, so no arguments are bound.
            return builder.query(database, strings, "val2=1", null, null, null, null);
        } catch (Exception ex) {
            throw new StorageException(wrapError(ex));
        }
    }

    public final Cursor queryOrdered(String tablename, String[] strings) throws StorageException {
        try {
            SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
            builder.setTables(tablename);
            // Ascending id puts rows in insertion order when ids are assigned by SQLite, which is
            // the same order markOldestRecords uses to pick the oldest rows.
            return builder.query(database, strings, null, null, null, null, "id ASC");
        } catch (Exception ex) {
            throw new StorageException(wrapError(ex));
        }
    }

    /**
     * Turns a SQLiteFullException into DEVICE_STORAGE_FULL and anything else into GENERAL_ERROR,
     * keeping the exception as cause. Only the exception passed in is checked, not its causes. A
     * StorageException wrapped here, full-disk ones included, therefore comes out as
     * GENERAL_ERROR "Error" with the specific error nested as cause.
     */
    public static ErrorInfo wrapError(Exception exception) {
        ErrorInfo error = CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "Error", exception);
        if (exception instanceof SQLiteFullException) {
            error = CoreUtils.createError(StatusCode.DEVICE_STORAGE_FULL.getCode(), "Disk full", exception);
        }
        return error;
    }
}
