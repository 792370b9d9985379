/*
 * Implements RecordStore on an Android SQLiteDatabase, where every table it creates has one fixed
 * layout: an integer primary key id, text columns val0 and val1, integer columns val2 to val4 and
 * blob columns val5 to val7. setDatabase hands in the database, and each operation that calls
 * checkOpen rejects a null handle before touching it. Most operations run inside synchronized
 * blocks on a lock object given to the constructor, so callers sharing that object are serialized.
 * SQLite errors and FileId parsing errors are rethrown as StorageException. Rows are soft-deleted
 * by setting val2 to 1 and purged later; blobs in val5 and val6 are read and written by id;
 * transactions open with beginTransaction and close with either commitTransaction or
 * endTransaction.
 */
package com.telmerex.mobile.sdk.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.database.sqlite.SQLiteStatement;

import com.telmerex.mobile.sdk.core2.FileDataSource;
import com.telmerex.mobile.sdk.core2.FileId;
import com.telmerex.mobile.sdk.core2.FileIdException;
import com.telmerex.mobile.sdk.pluginmanager.PluginRecord;
import com.telmerex.mobile.sdk.pluginmanager.StoredRecord;

import java.util.ArrayList;

public class SqliteStore implements RecordStore {
    /**
     * Null until setDatabase is called; every method that goes through checkOpen throws
     * StorageException while it is null.
     */
    public SQLiteDatabase database;
    /**
     * Monitor that guards database access; the caller supplies it, so other objects synchronizing
     * on the same instance are serialized with this store. Java monitors are reentrant, which lets
     * compareRecords call findRecord and updateFileData call insertRecord while the lock is
     * already held.
     */
    public final Object lock;

    public SqliteStore(Object lock) {
        this.lock = lock;
    }

    @Override
    public final void setDatabase(SQLiteDatabase database){
        // Stores the handle as given, without taking the lock or opening anything; passing null
        // returns the store to the state where checkOpen throws.
        this.database=database;
    }

    @Override
    public final void beginTransaction() throws StorageException {
        synchronized (lock) {
            checkOpen();
            // The non-exclusive form begins an IMMEDIATE transaction. It must be closed by
            // commitTransaction, which marks success, or by endTransaction, which without that
            // mark rolls back.
            database.beginTransactionNonExclusive();
        }
    }

    @Override
    public final void enableAutoVacuum() throws StorageException {
        synchronized (lock) {
            SQLiteStatement statement = null;
            try {
                checkOpen();

                // Mode 1 is FULL auto-vacuum; SQLite applies a changed mode only before the first
                // table exists or after a VACUUM, so this belongs before createTable on a fresh
                // database.
                String query = "PRAGMA auto_vacuum = '1';";
                statement = database.compileStatement(query);
                statement.execute();

            } catch (Exception e) {
                throw new StorageException("unable to set auto_vacuum", e);
            } finally {
                if (statement != null)
                    statement.close();
            }
        }

    }

    /**
     * Disable busy timeout, so fail fast when database is locked
     *
     * @throws StorageException if the database is not open
     */
    @Override
    public final void disableBusyTimeout() throws StorageException {
        // Checks the handle inline instead of through checkOpen, and runs without taking the lock.
        if (this.database == null) {
            throw new StorageException("Unable to disable busy timeout");
        }
        Cursor cursor = this.database.rawQuery("PRAGMA busy_timeout = 0;", null);
        cursor.moveToFirst();
        cursor.close();
    }

    @Override
    public final ArrayList<String> getRecordIds(String table) throws StorageException {
        ArrayList<String> ids = new ArrayList();
        synchronized (lock) {
            Cursor cursor = null;
            try {
                checkOpen();

                SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
                queryBuilder.setTables(table);

                String[] projection = new String[]{"id"};
                String selection = null;
                String[] selectionArgs = null;
                String sortOrder = null;
                String groupBy = null;
                String having = null;

                cursor = queryBuilder.query(database, projection,
                        selection, selectionArgs, groupBy, having, sortOrder);
                // An empty table returns the empty list here; the finally block still closes the
                // cursor.
                if (cursor.getCount() <= 0) {
                    return ids;
                }
                int columnId = cursor.getColumnIndex("id");
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    // id is declared INTEGER but read as a string, so row 42 yields "42"; no sort
                    // order is given, so the list follows whatever order SQLite returns.
                    String id = cursor.getString(columnId);
                    ids.add(id);
                    cursor.moveToNext();
                }
            } catch (Exception e) {
                // Any SQLite error, a missing table included, reaches the caller as
                // StorageException with the original as cause.
                throw new StorageException("Error while loading records", e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return ids;
    }

    @Override
    public final void renameRecordId(String table, String oldId, String newId) throws StorageException {
        synchronized (lock) {
            SQLiteStatement statement = null;
            try {

                checkOpen();

                // Rewrites the primary key itself. If newId already exists in the table the key
                // constraint fails and the catch wraps it; if no row has oldId the update changes
                // nothing and returns normally.
                String query = "UPDATE " + table + " SET id=? where id=?";
                statement = database.compileStatement(query);

                statement.bindString(1, newId);
                statement.bindString(2, oldId);
                long rowId = statement.executeUpdateDelete();

                if (rowId == -1) {
                    throw new StorageException("Error while updating data");
                }
            } catch (Exception e) {
                throw new StorageException("Error while inserting data", e);
            } finally {
                if (statement != null)
                    statement.close();
            }
        }
    }

    /**
     * Soft-deletes rows by setting val2 to 1 where val0 equals filename or val1 equals
     * linkedFilename; the rows remain until deleteMarkedRecords removes them.
     */
    public final void markRecordsDeleted(String table, String filename, String linkedFilename) throws StorageException {
        synchronized (lock) {
            SQLiteStatement statement = null;
            try {
                checkOpen();

                String query = "UPDATE '" + table + "' SET val2=1 WHERE val0=? OR val1=?";
                statement = database.compileStatement(query);
                statement.bindString(1, filename);
                statement.bindString(2, linkedFilename);
                long rowId = statement.executeUpdateDelete();

                // Zero matches counts as failure: the exception thrown here is caught just below
                // and wrapped again, so its text appears inside the outer message.
                if (rowId <= 0) {
                    throw new StorageException("Error while mark records as deleted, no records found");
                }
            } catch (Exception e) {
                throw new StorageException("Error while mark records as deleted " + e.getLocalizedMessage(), e);
            } finally {
                if (statement != null)
                    statement.close();
            }
        }
    }


    @Override
    public final void deleteMarkedRecords(String table) throws StorageException {
        synchronized (lock) {
            try {
                checkOpen();

                // Removes exactly the rows flagged by markRecordsDeleted; val2 defaults to 0 in
                // createSimpleTable, so unflagged rows stay. Deleting nothing is not an error.
                String query = "DELETE FROM '" + table + "' WHERE val2=1";
                SQLiteStatement statement = database.compileStatement(query);
                try {
                    statement.execute();
                } finally {
                    statement.close();
                }
            } catch (Exception e) {
                throw new StorageException("Error while delete marked records" + e.getLocalizedMessage(), e);
            }
        }
    }

    @Override
    public final String getPath() {
        if (database != null) {
            return database.getPath();
        }
        return "";
    }

    @Override
    public final void endTransaction() throws StorageException {
        synchronized (lock) {
            checkOpen();
            database.endTransaction();
        }
    }

    @Override
    public final PluginRecord loadRecord(String filename, String key) throws StorageException {
        // Always throws without touching the database; loadEntry and findRecord are the readers
        // that return rows.
        throw new StorageException("Not Implemented in V2.4");
    }

    @Override
    public final StoredRecord findRecord(String key, FileId fileId) throws StorageException {
        synchronized (lock) {
            Cursor cursor = null;
            try {
                checkOpen();

                SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
                // The key argument is used as the table name.
                queryBuilder.setTables(key);

                String[] projection = new String[]{"id", "val1", "val5", "val6"};
                // Matches val0 against the filename of fileId; rows inserted by compareRecords
                // hold the old filename in val0.
                String selection = "val0=?";
                String[] selectionArgs = new String[]{fileId.getFilename()};
                cursor = queryBuilder.query(database, projection, selection, selectionArgs, null, null, null);
                final int count = cursor.getCount();
                // More than one match is an error rather than picking one; no match falls through,
                // the cursor is closed, and null is returned.
                if (count > 1) {
                    throw new StorageException("Error while loading record, more found as expected, count:" + count);
                } else if (count == 1) {
                    StoredRecord entry;
                    cursor.moveToFirst();
                    int idIndex = cursor.getColumnIndex("id");
                    int vars1Index = cursor.getColumnIndex("val1");
                    int var2Index = cursor.getColumnIndex("val5");
                    int var3Index = cursor.getColumnIndex("val6");
                    int dbId = cursor.getInt(idIndex);
                    String blob1 = cursor.getString(vars1Index);
                    byte[] blob2 = cursor.getBlob(var2Index);
                    byte[] blob3 = cursor.getBlob(var3Index);
                    FileId oldFileId = null;
                    // val1 can be NULL, as in rows created by insertRecord, and then the record
                    // has no second FileId. A val1 that FileId.fromFilename cannot parse throws,
                    // and the catch turns that into StorageException.
                    if (blob1 != null) {
                        oldFileId = FileId.fromFilename(blob1);
                    }
                    // The record keeps the caller's fileId instead of re-reading val0, which the
                    // query already guarantees equals its filename.
                    entry = new StoredRecord(dbId, blob2, fileId, oldFileId, blob3);
                    return entry;
                }
            } catch (Exception e) {
                throw new StorageException("Error while loading record");
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }


    @Override
    public final PluginRecord loadEntry(int id,String key) throws StorageException {
        synchronized (lock) {
            Cursor cursor = null;
            try {
                checkOpen();

                // The lock is held here, so queryById, which takes none itself, runs under it.
                cursor = this.queryById(key,id,new String[]{"id, val5, val6"});

                final int count = cursor.getCount();
                if (count > 1) {
                    throw new StorageException("Error while loading record, more found as expected, count:" + count);
                } else if (count == 1) {
                    PluginRecord entry;
                    cursor.moveToFirst();
                    int idIndex = cursor.getColumnIndex("id");
                    int vars1Index = cursor.getColumnIndex("val5");
                    int var2Index = cursor.getColumnIndex("val6");
                    // id is read as a long for PluginRecord, whereas findRecord reads it as an
                    // int.
                    long dbId = cursor.getLong(idIndex);
                    byte[] blob1 = cursor.getBlob(vars1Index);
                    byte[] blob2 = cursor.getBlob(var2Index);
                    entry = new PluginRecord(dbId, blob1, blob2);
                    return entry;
                }
            } catch (Exception e) {
                throw new StorageException("Error while loading record");
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }

    /**
     * Takes no lock and returns an open cursor that the caller must close. The id is bound as
     * text; SQLite applies the INTEGER affinity of id to the compared value, so "7" still matches
     * row 7.
     */
    public final Cursor queryById(String table, int id,String[]columns) throws StorageException {
        if (database == null) {
            throw new StorageException("Unable to open database");
        }
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables(table);
        String selection = "id"+"=?";
        String[] selectionArgs = new String[]{String.valueOf(id)};
        return queryBuilder.query(database,
                columns, selection, selectionArgs,
                null, null, null);
    }

    @Override
    public final void updateFileData(String key, FileDataSource entry) throws StorageException {
        synchronized (lock) {
            SQLiteStatement statement = null;
            try {
                checkOpen();

                // Works as an upsert by id. getSize() supplies the row id here, as it does in
                // insertRecord, so both address the same row.
                String query = "UPDATE '" + key + "' SET val5=?, val6=? WHERE id=?";
                statement = database.compileStatement(query);
                statement.bindBlob(1, entry.getKey());
                statement.bindBlob(2, entry.getContent());
                statement.bindLong(3, entry.getSize());
                long rowId = statement.executeUpdateDelete();

                if (rowId <= 0) {
                    // No row matched, so the entry is inserted instead; insertRecord takes the
                    // same lock again, which the reentrant monitor allows.
                    insertRecord(key, entry);
                }
            } catch (Exception e) {
                throw new StorageException("Error while updating data " + e.getLocalizedMessage(), e);
            } finally {
                if (statement != null)
                    statement.close();
            }
        }
    }

    public final void insertRecord(String key, FileDataSource entry) throws StorageException {
        synchronized (lock) {
            SQLiteStatement statement = null;
            try {
                checkOpen();

                // id is given explicitly, so an existing row with that id fails the primary key
                // and the catch reports it as StorageException.
                String query = "INSERT INTO '" + key + "' (id, val5, val6) VALUES(?, ?, ?)";
                statement = database.compileStatement(query);
                statement.bindLong(1, entry.getSize());
                statement.bindBlob(2, entry.getKey());
                statement.bindBlob(3, entry.getContent());

                long rowId = statement.executeInsert();

                if (rowId == -1) {
                    throw new StorageException("Error while inserting data");
                }
            } catch (Exception e) {
                throw new StorageException("Error while inserting data", e);
            } finally {
                if (statement != null)
                    statement.close();
            }
        }
    }

    @Override
    public final void updateRecord(String key, StoredRecord entry) throws StorageException {
        synchronized (lock) {
            SQLiteStatement statement = null;
            try {
                checkOpen();

                // Same statement as saveRecord, but here zero updated rows is an error; that
                // exception is caught below and rewrapped with its message appended.
                String query = "UPDATE '"+key+"' SET val5=?, val6=? WHERE id=?";
                statement = database.compileStatement(query);
                statement.bindBlob(1, entry.getKey());
                statement.bindBlob(2, entry.getContent());
                statement.bindLong(3, entry.id);

                long rowId = statement.executeUpdateDelete();
                if (rowId <= 0) {
                    throw new StorageException("No rows modified");
                }
            } catch (Exception e) {
                throw new StorageException("Error while updating data " + e.getLocalizedMessage(), e);
            } finally {
                if (statement != null)
                    statement.close();
            }
        }
    }

    @Override
    public final void saveRecord(String key, StoredRecord entry) throws StorageException {
        synchronized (lock) {
            SQLiteStatement statement = null;
            try {
                checkOpen();

                String query = "UPDATE "+key+" "+
                        " SET val5=?, val6=? where id=?";
                statement = database.compileStatement(query);
                statement.bindBlob(1, entry.getKey());
                statement.bindBlob(2, entry.getContent());
                // entry.id is the row id as findRecord read it into the StoredRecord.
                statement.bindLong(3, entry.id);
                long rowId = statement.executeUpdateDelete();

                // Only -1 is checked, so an update that matches no row returns normally.
                // updateRecord throws in that case.
                if (rowId == -1) {
                    throw new StorageException("Error while inserting data");
                }
            } catch (Exception e) {
                throw new StorageException("Error while inserting data", e);
            } finally {
                if (statement != null)
                    statement.close();
            }
        }
    }


    @Override
    public final void markDeleted(String table, FileId fileId) throws StorageException {
        try {
            checkOpen();
            String filename = fileId.getFilename();
            // The same filename is passed for both columns, so rows whose val0 or val1 equals it
            // are flagged, and no match raises StorageException. Locking happens inside
            // markRecordsDeleted.
            markRecordsDeleted(table, filename, filename);

        } catch (FileIdException e) {
            // Only FileIdException is translated here; a StorageException from markRecordsDeleted
            // passes through unchanged.
            throw new StorageException(e);
        }
    }

    @Override
    public final long compareRecords(FileId oldFileId, FileId newFileId) throws StorageException {

        if (oldFileId == null) {
            throw new StorageException("Filename is null");
        }

        // When the old file already has a row in OAJCO, that row's id is returned and newFileId is
        // not used. The lookup and the insert below run under the same lock, so they are
        // serialized with other callers.
        synchronized (lock) {
            StoredRecord oldFileIdData = findRecord("OAJCO", oldFileId);

            if (oldFileIdData != null) {
                return oldFileIdData.id;
            }

            try {
                String oldFilename = oldFileId.getFilename();
                // newFileId is dereferenced only on this path, when oldFileId has no row yet.
                String newFilename = newFileId.getFilename();
                SQLiteStatement statement = null;

                try {
                    checkOpen();

                    // id is left out, so SQLite assigns the next rowid to the INTEGER PRIMARY KEY.
                    // executeInsert returns that same value, and it is the id findRecord will
                    // later return for oldFileId.
                    String query = "INSERT INTO OAJCO (val0, val1) VALUES(?, ?)";
                    statement = database.compileStatement(query);
                    statement.bindString(1, oldFilename);
                    statement.bindString(2, newFilename);
                    long rowId = statement.executeInsert();
                    if (rowId == -1) {
                        throw new StorageException("Error while inserting data");
                    }
                    return rowId;

                } catch (Exception e) {
                    throw new StorageException("Error while inserting data", e);
                } finally {
                    if (statement != null)
                        statement.close();
                }

            } catch (FileIdException e) {
                throw new StorageException(e);
            }
        }
    }

    @Override
    public final void migrateTable(String sql) throws StorageException {
        synchronized (lock) {
            SQLiteStatement statement = null;
            try {
                checkOpen();
                // Executes the caller's SQL as one compiled statement under the lock; anything it
                // throws arrives as StorageException.
                statement = database.compileStatement(sql);
                statement.execute();
            } catch (Exception e) {
                throw new StorageException("unable to migrate data", e);
            } finally {
                if (statement != null)
                    statement.close();
            }
        }
    }

    /**
     * Only null is tested; the open state of a handle that was set is not checked.
     */
    public final void checkOpen() throws StorageException {
        if (this.database == null) {
            throw new StorageException("Unable to open database");
        }
    }

    @Override
    public final void createTable(String tableName) throws StorageException {
        // Delegates to createSimpleTable, so every table gets the same fixed column set.
        createSimpleTable(tableName);
    }

    @Override
    public final boolean tableExists(String tableName) throws StorageException {
        synchronized (lock) {
            Cursor cursor = null;
            try {
                checkOpen();
                // Index rows in sqlite_master carry their table's tbl_name too, so DISTINCT
                // collapses a table and its indexes into one row; any row at all means the table
                // exists.
                String query = "select DISTINCT tbl_name from sqlite_master where tbl_name = ?";
                cursor = database.rawQuery(query, new String[]{tableName});
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        return true;
                    }
                }
            } catch (Exception e) {
                throw new StorageException("error while check database", e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return false;
    }

    @Override
    public final void createSimpleTable(String tableName) throws StorageException {
        synchronized (lock) {
            SQLiteStatement statement = null;
            try {
                checkOpen();

                // There is no IF NOT EXISTS, so an existing name fails with StorageException and
                // tableExists should be checked first. id INTEGER PRIMARY KEY aliases the rowid,
                // and val2 defaulting to 0 leaves new rows unflagged for deleteMarkedRecords.
                String query = "CREATE TABLE '" + tableName + "' (id INTEGER PRIMARY KEY, val0 TEXT DEFAULT NULL, val1 TEXT DEFAULT NULL, val2 INTEGER DEFAULT 0, val3 INTEGER DEFAULT 0, val4 INTEGER DEFAULT 0, val5 BLOB DEFAULT NULL, val6 BLOB DEFAULT NULL, val7 BLOB DEFAULT NULL)";

                statement = database.compileStatement(query);
                statement.execute();

            } catch (Exception e) {
                throw new StorageException("error while create database table", e);
            } finally {
                if (statement != null)
                    statement.close();
            }
        }
    }

    @Override
    public final void dropTable(String tableName) throws StorageException {
        synchronized (lock) {
            SQLiteStatement statement = null;
            try {
                checkOpen();

                // There is no IF EXISTS, so dropping a missing table raises StorageException; the
                // message is the same text createSimpleTable uses.
                String query = "DROP TABLE '" + tableName + "'";
                statement = database.compileStatement(query);
                statement.execute();
            } catch (Exception e) {
                throw new StorageException("error while create database table", e);
            } finally {
                if (statement != null)
                    statement.close();
            }
        }
    }

    @Override
    public final ArrayList<String> getMainRecordIds(String table) throws StorageException {
        ArrayList<String> ids = new ArrayList();
        synchronized (lock) {
            Cursor cursor = null;
            try {
                checkOpen();

                SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
                queryBuilder.setTables(table);

                String[] projection = new String[]{"val0"};
                // Keeps rows whose two filename columns are equal, such as one inserted with the
                // same old and new filename. Rows with NULL in either column never match, because
                // NULL = NULL is not true in SQL; duplicate values are not removed.
                String selection = "val0=val1";
                String[] selectionArgs = null;
                String sortOrder = null;
                String groupBy = null;
                String having = null;

                cursor = queryBuilder.query(database, projection,
                        selection, selectionArgs, groupBy, having, sortOrder);
                if (cursor.getCount() <= 0) {
                    return ids;
                }
                int columnId = cursor.getColumnIndex("val0");
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String id = cursor.getString(columnId);
                    ids.add(id);
                    cursor.moveToNext();
                }
            } catch (Exception e) {
                throw new StorageException("Error while loading records", e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return ids;
    }

    @Override
    public final void deleteAllRecords(String table) throws StorageException {
        synchronized (lock) {
            try {
                checkOpen();

                // Removes every row but keeps the table and its indexes; unlike
                // deleteMarkedRecords, the val2 flag is ignored.
                String query = "DELETE FROM '" + table + "'";
                SQLiteStatement statement = database.compileStatement(query);
                try {
                    statement.execute();
                } finally {
                    statement.close();
                }
            } catch (Exception e) {
                throw new StorageException("Error while deleting data", e);
            }
        }
    }

    @Override
    public final void createIndex(String tableName, String indexName, String cols) throws StorageException {
        synchronized (lock) {
            try {
                checkOpen();

                // The index is named tableName_indexName, so table files with index byName gives
                // files_byName. cols is inserted verbatim, so "val0, val1" makes a composite
                // index. Without IF NOT EXISTS, a second call fails.
                String query = "CREATE INDEX " + tableName + "_" + indexName + " ON " + tableName + "(" + cols + ")";
                SQLiteStatement statement = database.compileStatement(query);
                try {
                    statement.execute();
                } finally {
                    statement.close();
                }
            } catch (Exception e) {
                throw new StorageException("Error while create index", e);
            }
        }
    }

    @Override
    public final void commitTransaction() throws StorageException {
        synchronized (lock) {
            checkOpen();
            // Success is marked before ending, so changes since beginTransaction are kept; calling
            // endTransaction afterwards would find no open transaction.
            database.setTransactionSuccessful();
            database.endTransaction();
        }
    }

    @Override
    public final void attachDatabase(String path) throws StorageException {
        synchronized (lock) {
            SQLiteStatement statement = null;
            try {
                checkOpen();

                // Attaches under the fixed alias filesDb, so its tables are addressed as
                // filesDb.name. A second attach before detachDatabase fails because the alias is
                // in use, and SQLite refuses ATTACH inside an open transaction.
                String query = "ATTACH DATABASE '" + path + "' AS filesDb";
                statement = database.compileStatement(query);
                statement.execute();

            } catch (Exception e) {
                throw new StorageException("unable to attach database", e);
            } finally {
                if (statement != null)
                    statement.close();
            }
        }
    }

    @Override
    public final void detachDatabase() throws StorageException {
        synchronized (lock) {
            SQLiteStatement statement = null;
            try {
                checkOpen();

                // Pairs with attachDatabase; when nothing is attached as filesDb, SQLite reports
                // an error that becomes StorageException.
                String query = "DETACH DATABASE filesDb";
                statement = database.compileStatement(query);
                statement.execute();

            } catch (Exception e) {
                throw new StorageException("unable to detach database", e);
            } finally {
                if (statement != null)
                    statement.close();
            }
        }
    }

}
