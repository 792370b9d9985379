/*
 * Implements RecordStore on an Android SQLiteDatabase that must be supplied through setDatabase;
 * until then operations fail in checkDatabaseOpen with StorageException. Most methods run inside
 * synchronized(lock) on the monitor passed to the constructor, compile a statement or open a
 * cursor, and close it in a finally block. Tables made by createTable hold an id key, a record
 * blob, a mainfile link and a val4 flag. saveRecord writes rows, findRecord and loadRecord read
 * them, markDeleted flags a record and the rows linked to it, and deleteMarkedRecords removes the
 * flagged rows. Inside the try blocks any exception, including the method's own StorageException,
 * is rethrown as a new StorageException.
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

public class SqliteRecordStore implements RecordStore {
    /**
     * Type value handed to every StoredRecord that findRecord builds.
     */
    private static final int TYPE_DEFAULT = 0;
    /**
     * Monitor for the synchronized methods; giving the same object to other stores serializes them
     * together. updateFileData re-enters it through insertBlob, which Java monitors allow.
     */
    public final Object lock;
    /**
     * Null until setDatabase; checkDatabaseOpen guards each use except getPath and
     * disableBusyTimeout, which test it themselves.
     */
    public SQLiteDatabase database;

    public SqliteRecordStore(Object lock) {
        this.lock = lock;
    }

    /**
     * Must be called before the other operations; it replaces the handle without closing the
     * previous one.
     */
    @Override
    public final void setDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    @Override
    public final void renameRecordId(String tablename, String currentId, String newId) throws StorageException {
        synchronized (lock) {
            SQLiteStatement sqlStatement = null;
            try {
                checkDatabaseOpen();
                // A rename that matches no row returns 0 and passes without error; any exception
                // here, including the one thrown just below, is rewrapped with the insert message.
                String sqlKeyString = "UPDATE " + tablename + " SET id=? where id=?";
                sqlStatement = database.compileStatement(sqlKeyString);
                sqlStatement.bindString(1, newId);
                sqlStatement.bindString(2, currentId);
                if (sqlStatement.executeUpdateDelete() == -1L) {
                    throw new StorageException("Error while updating data");
                }
            } catch (Exception exception) {
                throw new StorageException("Error while inserting data", exception);
            } finally {
                if (sqlStatement != null) {
                    sqlStatement.close();
                }
            }
        }
    }

    @Override
    public final StoredRecord findRecord(String storeName, FileId fid) throws StorageException {
        synchronized (lock) {
            Cursor cursor = null;
            try {
                checkDatabaseOpen();
                // More than one matching row is rejected and zero rows return null. Example: row b
                // with mainfile a yields a StoredRecord whose main FileId is built from a, while a
                // NULL mainfile gives a null main FileId.
                String sqlKeyString = "SELECT record, mainfile FROM " + storeName + " WHERE id=?";
                cursor = database.rawQuery(sqlKeyString, new String[]{fid.getFilename()});
                int keyCount = cursor.getCount();

                if (keyCount > 1) {
                    throw new StorageException("Error while loading record, more found as expected, count:" + keyCount);
                } else if (keyCount == 1) {
                    cursor.moveToFirst();
                    final int idx0 = cursor.getColumnIndex("record");
                    final int idxMain = cursor.getColumnIndex("mainfile");
                    final String mfStr = cursor.getString(idxMain);
                    final byte[] record = cursor.getBlob(idx0);
                    FileId fileId = null;
                    if (mfStr != null) {
                        fileId = FileId.fromFilename(mfStr);
                    }
                    return new StoredRecord(TYPE_DEFAULT, record, fid, fileId, new byte[]{});
                } else {
                    return null;
                }
            } catch (Exception exception) {
                // Every failure, including the count error above and a missing database, reaches
                // the caller as this message with no cause attached.
                throw new StorageException("Error while loading record");
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    @Override
    public final void migrateTable(String dbStmt) throws StorageException {
        synchronized (lock) {
            SQLiteStatement stmt = null;
            try {
                checkDatabaseOpen();
                // Executes the caller's SQL text as given, with no bound arguments; any result is
                // discarded, so it suits statements that return no rows.
                stmt = database.compileStatement(dbStmt);
                stmt.execute();
            } catch (Exception e) {
                throw new StorageException("unable to migrate data", e);
            } finally {
                if (stmt != null) {
                    stmt.close();
                }
            }
        }
    }

    @Override
    public final void deleteMarkedRecords(String tableName) throws StorageException {
        synchronized (lock) {
            SQLiteStatement sqlStatement = null;
            try {
                checkDatabaseOpen();
                // Second half of the soft delete: removes each row whose val4 flag markDeletedById
                // set to 1. Tables from createSimpleTable have no val4, so the statement fails
                // there and surfaces as StorageException.
                String statement = "DELETE FROM '" + tableName + "' WHERE " + "val4" + "=1";
                sqlStatement = database.compileStatement(statement);
                sqlStatement.execute();
            } catch (Exception e) {
                throw new StorageException("Error while delete marked records" + e.getLocalizedMessage(), e);
            } finally {
                if (sqlStatement != null) {
                    sqlStatement.close();
                }
            }
        }
    }

    @Override
    public final void enableAutoVacuum() throws StorageException {
        synchronized (lock) {
            SQLiteStatement stmt = null;
            try {
                checkDatabaseOpen();
                stmt = database.compileStatement("PRAGMA auto_vacuum = '1';");
                stmt.execute();
            } catch (Exception e) {
                throw new StorageException("unable to set auto_vacuum", e);
            } finally {
                if (stmt != null) {
                    stmt.close();
                }
            }

        }
    }

    @Override
    public final void detachDatabase() throws StorageException {
        synchronized (lock) {
            SQLiteStatement stmt = null;
            try {
                checkDatabaseOpen();
                // Removes the schema attached by attachDatabase under the alias filesDb; without a
                // prior attach, SQLite reports an error that becomes StorageException.
                stmt = database.compileStatement("DETACH DATABASE filesDb");
                stmt.execute();
            } catch (Exception e) {
                throw new StorageException("unable to detach database", e);
            } finally {
                if (stmt != null) {
                    stmt.close();
                }
            }
        }
    }

    @Override
    public final boolean tableExists(String tableName) throws StorageException {
        synchronized (lock) {
            Cursor cursor = null;
            try {
                checkDatabaseOpen();
                // sqlite_master also lists each index under its table's tbl_name, hence DISTINCT;
                // only the main schema is searched, not an attached filesDb.
                String query = "select DISTINCT tbl_name from sqlite_master where tbl_name = '" + tableName + "'";
                cursor = database.rawQuery(query, null);
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        return true;
                    }
                    return false;
                }
            } catch (Exception exception) {
                throw new StorageException("error while check if database table is existing", exception);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            // Reached only if rawQuery handed back a null cursor.
            return false;
        }
    }

    @Override
    public final ArrayList getRecordIds(String tableName) throws StorageException {
        synchronized (lock) {
            ArrayList recordIds = new ArrayList();
            Cursor cursor = null;
            try {
                checkDatabaseOpen();
                SQLiteQueryBuilder query = new SQLiteQueryBuilder();
                query.setTables(tableName);
                // Reads the id column of every row, flagged rows included; an empty table gives an
                // empty list, never null.
                cursor = query.query(database, new String[]{"id"}, null, null, null, null, null);
                if (cursor.getCount() > 0) {
                    int idIndex = cursor.getColumnIndex("id");
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        recordIds.add(cursor.getString(idIndex));
                        cursor.moveToNext();
                    }
                }
            } catch (Exception exception) {
                throw new StorageException("Error while loading records", exception);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            return recordIds;
        }
    }

    @Override
    public final void createTable(String tableName) throws StorageException {
        synchronized (lock) {
            SQLiteStatement stmt = null;
            try {
                checkDatabaseOpen();
                // Full layout used by the record methods: id is the key, record holds the blob,
                // mainfile links a row to its main record and stays NULL if unset, and val4 is the
                // deletion flag with default 0.
                String dbString = "CREATE TABLE '" + tableName + "' (" + "id TEXT PRIMARY KEY, val0 INTEGER DEFAULT 0, val1 INTEGER DEFAULT 0, val2 BLOB, val3 BLOB , val4 INTEGER DEFAULT 0, record BLOB, mainfile TEXT DEFAULT NULL" + ")";
                stmt = database.compileStatement(dbString);
                stmt.execute();
            } catch (Exception e) {
                throw new StorageException("error while create database table", e);
            } finally {
                if (stmt != null) {
                    stmt.close();
                }
            }
        }

    }

    @Override
    public final void dropTable(String tableName) throws StorageException {
        synchronized (lock) {
            SQLiteStatement statement = null;
            try {
                checkDatabaseOpen();
                // Dropping removes the rows and the table's indexes; a missing table makes SQLite
                // fail, and that is reported as StorageException.
                String sqlKeyString1 = "DROP TABLE '" + tableName + "'";
                statement = database.compileStatement(sqlKeyString1);
                statement.execute();
            } catch (Exception e) {
                throw new StorageException("error while create database table", e);
            } finally {
                if (statement != null) {
                    statement.close();
                }
            }
        }
    }

    @Override
    public final ArrayList getMainRecordIds(String tableName) throws StorageException {
        synchronized (lock) {
            ArrayList recordIds = new ArrayList();
            Cursor cursor = null;

            try {
                this.checkDatabaseOpen();
                SQLiteQueryBuilder query = new SQLiteQueryBuilder();
                query.setTables(tableName);
                // Keeps only rows that are their own main record. Example: rows a (mainfile a) and
                // b (mainfile a) return [a]; rows with NULL mainfile never match, because NULL =
                // NULL is not true in SQL.
                query.appendWhere("id=mainfile");
                cursor = query.query(this.database, new String[]{"id"}, null, null, null, null, null);
                if (cursor.getCount() > 0) {
                    int idIndex = cursor.getColumnIndex("id");
                    cursor.moveToFirst();

                    while (!cursor.isAfterLast()) {
                        recordIds.add(cursor.getString(idIndex));
                        cursor.moveToNext();
                    }
                }
            } catch (Exception exception) {
                throw new StorageException("Error while loading records", exception);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }

            }

            return recordIds;
        }
    }

    @Override
    public final void createSimpleTable(String tableName) throws StorageException {
        synchronized (lock) {
            SQLiteStatement stmt = null;
            try {
                checkDatabaseOpen();
                // Same as createTable without val4 and mainfile, so saveRecord, findRecord,
                // markDeleted, deleteMarkedRecords and getMainRecordIds fail on such a table,
                // while loadRecord, updateRecord, updateFileData and getRecordIds work.
                String dbString = "CREATE TABLE '" + tableName + "' (" + "id TEXT PRIMARY KEY, val0 INTEGER DEFAULT 0, val1 INTEGER DEFAULT 0, val2 BLOB, val3 BLOB , record BLOB" + ")";
                stmt = database.compileStatement(dbString);
                stmt.execute();
            } catch (Exception exception) {
                throw new StorageException("error while create database table", exception);
            } finally {
                if (stmt != null) {
                    stmt.close();
                }
            }
        }
    }

    @Override
    public final void createIndex(String tableName, String indexName, String valueName) throws StorageException {
        synchronized (lock) {
            SQLiteStatement statement = null;
            try {
                checkDatabaseOpen();
                // The index name joins the table name and indexName with an underscore:
                // createIndex("files", "main", "mainfile") builds CREATE INDEX files_main ON
                // files(mainfile). Reusing an existing index name fails.
                String sqlKeyString = "CREATE INDEX " + tableName + "_" + indexName + " ON " + tableName + "(" + valueName + ")";
                statement = database.compileStatement(sqlKeyString);
                statement.execute();
            } catch (Exception e) {
                throw new StorageException("Error while create index", e);
            } finally {
                if (statement != null) {
                    statement.close();
                }
            }
        }
    }


    @Override
    public final void disableBusyTimeout() throws StorageException {
        SQLiteDatabase tempDatabase = database;
        if (tempDatabase == null) {
            throw new StorageException("Unable to disable busy timeout");
        } else {
            Cursor cursor = tempDatabase.rawQuery("PRAGMA busy_timeout = 0;", null);
            if (cursor != null) {
                cursor.moveToFirst();
                cursor.close();
            }
        }
    }

    @Override
    public final long compareRecords(FileId fileid1, FileId fileid2) throws StorageException {
        // Always throws StorageException without touching the database.
        throw new StorageException("Not Implemented in V2.3");
    }

    @Override
    public final void endTransaction() throws StorageException {
        synchronized (lock) {
            checkDatabaseOpen();
            // Without setTransactionSuccessful first, ending rolls back every change since
            // beginTransaction; commitTransaction is the path that keeps them.
            database.endTransaction();
        }
    }

    /**
     * Called at the start of each database operation; it only tests for a handle, not whether that
     * handle is still open.
     */
    public final void checkDatabaseOpen() throws StorageException {
        if (database == null) {
            throw new StorageException("Unable to open database");
        }
    }

    @Override
    public final void updateFileData(String tableName, FileDataSource fmd) throws StorageException {
        synchronized (lock) {
            SQLiteStatement sqlStatement = null;
            try {
                checkDatabaseOpen();
                // Acts as an upsert of the record blob. The UPDATE runs first, and if no row has
                // this id, insertBlob adds one with only id and record, leaving mainfile NULL and
                // val4 at 0.
                String sqlKeyString = "UPDATE '" + tableName + "' SET record=? WHERE id=?";
                sqlStatement = database.compileStatement(sqlKeyString);
                sqlStatement.bindBlob(1, fmd.getKey());
                sqlStatement.bindString(2, fmd.getLabel());
                int result = sqlStatement.executeUpdateDelete();
                if (result <= 0) {
                    insertBlob(tableName, fmd.getLabel(), fmd.getKey());
                }
            } catch (Exception e) {
                throw new StorageException("Error while updating data " + e.getLocalizedMessage(), e);
            } finally {
                if (sqlStatement != null) {
                    sqlStatement.close();
                }
            }
        }
    }

    @Override
    public final String getPath() {
        // Returns an empty string rather than null when no database has been set.
        if (database != null) {
            return database.getPath();
        } else {
            return "";
        }
    }

    @Override
    public final void beginTransaction() throws StorageException {
        synchronized (lock) {
            checkDatabaseOpen();
            // Starts an IMMEDIATE transaction so other connections can still read; each call needs
            // a matching commitTransaction or endTransaction.
            database.beginTransactionNonExclusive();
        }
    }

    @Override
    public final PluginRecord loadEntry(int index, String sql) throws StorageException {
        // Always throws StorageException without touching the database.
        throw new StorageException("Not Implemented in V2.3");
    }

    @Override
    public final void attachDatabase(String databasePath) throws StorageException {
        synchronized (lock) {
            SQLiteStatement stmt = null;
            try {
                checkDatabaseOpen();
                // Attaches another SQLite file under the fixed alias filesDb, so only one file can
                // be attached at a time; a second attach before detachDatabase fails because the
                // alias is in use.
                String sqlKeyString = "ATTACH DATABASE '" + databasePath + "' AS filesDb";
                stmt = database.compileStatement(sqlKeyString);
                stmt.execute();
            } catch (Exception e) {
                throw new StorageException("unable to attach database", e);
            } finally {
                if (stmt != null) {
                    stmt.close();
                }
            }
        }
    }

    @Override
    public final PluginRecord loadRecord(String storeName, String keyAlias) throws StorageException {
        synchronized (lock) {
            Cursor cursor = null;
            try {
                checkDatabaseOpen();
                // queryRecords escapes keyAlias into the WHERE clause; a null keyAlias drops the
                // filter, so any table with two or more rows then fails the count check below.
                cursor = queryRecords(storeName, keyAlias, new String[]{"record"});
                int keyCount = cursor.getCount();

                if (keyCount > 1) {
                    throw new StorageException("Error while loading record, more found as expected, count:" + keyCount);
                } else if (keyCount == 1) {
                    cursor.moveToFirst();
                    byte[] _byte = cursor.getBlob(cursor.getColumnIndex("record"));
                    return new PluginRecord(keyAlias, _byte);
                } else {
                    return null;
                }
            } catch (Exception exception) {
                // As in findRecord, every failure, including the count check, ends here without
                // its cause.
                throw new StorageException("Error while loading record");
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    public final void markDeletedById(String tableName, String id, String mainFileId) throws StorageException {
        synchronized (lock) {
            SQLiteStatement sqlStatement = null;
            try {
                checkDatabaseOpen();
                // Flags the row with this id and every row whose mainfile equals mainFileId.
                // Example: with rows a (mainfile a) and b (mainfile a), passing a and a flags
                // both. Matching nothing throws, and that exception is caught below and rewrapped
                // with its message appended.
                String sqlStatementString = "UPDATE '" + tableName + "' SET " + "val4" + "=1 WHERE id=? OR mainfile=?";
                sqlStatement = database.compileStatement(sqlStatementString);
                sqlStatement.bindString(1, id);
                sqlStatement.bindString(2, mainFileId);
                int result = sqlStatement.executeUpdateDelete();
                if (result <= 0) {
                    throw new StorageException("Error while mark records as deleted, no records found");
                }
            } catch (Exception e) {
                throw new StorageException("Error while mark records as deleted " + e.getLocalizedMessage(), e);
            } finally {
                if (sqlStatement != null) {
                    sqlStatement.close();
                }
            }
        }
    }

    @Override
    public final void saveRecord(String storeName, StoredRecord fmd) throws StorageException {
        try {
            // Both ids are read before taking the lock; a FileIdException from either is turned
            // into StorageException by the outer catch.
            String id = fmd.fileName.getFilename();
            String mainFileId = fmd.accessId.getFilename();
            synchronized (lock) {
                SQLiteStatement sqlStatement = null;
                try {
                    checkDatabaseOpen();
                    // INSERT OR REPLACE deletes any row with the same id and inserts a fresh one,
                    // so columns not listed return to their defaults: a row flagged by markDeleted
                    // gets val4 back to 0 and deleteMarkedRecords no longer removes it.
                    String sqlKeyString = "INSERT OR REPLACE INTO " + storeName + " (id, record, mainfile) " + "VALUES(?, ?, ?)";
                    sqlStatement = database.compileStatement(sqlKeyString);
                    sqlStatement.bindString(1, id);
                    sqlStatement.bindBlob(2, fmd.getKey());
                    sqlStatement.bindString(3, mainFileId);

                    if (sqlStatement.executeInsert() == -1L) {
                        throw new StorageException("Error while inserting data");
                    }
                } catch (Exception e) {
                    throw new StorageException("Error while inserting data", e);
                } finally {
                    if (sqlStatement != null) {
                        sqlStatement.close();
                    }
                }
            }
        } catch (FileIdException e) {
            throw new StorageException(e);
        }
    }

    @Override
    public final void updateRecord(String storeName, StoredRecord fmd) throws StorageException {
        synchronized (lock) {
            SQLiteStatement sqlStatement = null;
            try {
                checkDatabaseOpen();
                // Unlike updateFileData, a missing id is an error: zero changed rows throws
                // instead of inserting.
                String sqlKeyString = "UPDATE '" + storeName + "' SET record=? WHERE id=?";
                sqlStatement = database.compileStatement(sqlKeyString);
                sqlStatement.bindBlob(1, fmd.getKey());
                sqlStatement.bindString(2, fmd.fileName.getFilename());
                int result = sqlStatement.executeUpdateDelete();
                if (result <= 0) {
                    throw new StorageException("No rows modified");
                }
            } catch (Exception exception) {
                throw new StorageException("Error while updating data " + exception.getLocalizedMessage(), exception);
            } finally {
                if (sqlStatement != null) {
                    sqlStatement.close();
                }
            }
        }
    }

    @Override
    public final void markDeleted(String storeName, FileId fid) throws StorageException {
        try {
            // Checks the handle outside the lock; markDeletedById takes the lock and checks again.
            checkDatabaseOpen();
            String id = fid.getFilename();
            // Passes the same id twice, so the record and all rows naming it as their mainfile are
            // flagged together.
            markDeletedById(storeName, id, id);
        } catch (FileIdException e) {
            throw new StorageException(e);
        }
    }

    @Override
    public final void deleteAllRecords(String tableName) throws StorageException {
        synchronized (lock) {
            SQLiteStatement sqlStatement = null;
            try {
                checkDatabaseOpen();
                // Removes every row but keeps the table and its indexes.
                String sqlKeyString = "DELETE FROM '" + tableName + "'";
                sqlStatement = database.compileStatement(sqlKeyString);
                sqlStatement.execute();
            } catch (Exception exception) {
                throw new StorageException("Error while deleting data", exception);
            } finally {
                if (sqlStatement != null) {
                    sqlStatement.close();
                }
            }
        }
    }

    @Override
    public final void commitTransaction() throws StorageException {
        synchronized (lock) {
            checkDatabaseOpen();
            // Marking success before ending is what makes SQLite commit; calling endTransaction
            // first would roll the changes back.
            database.setTransactionSuccessful();
            database.endTransaction();
        }
    }

    public final void insertBlob(String tableName, String keyAlias, byte[] data) throws StorageException {
        synchronized (lock) {
            SQLiteStatement sqlStatement = null;
            try {
                checkDatabaseOpen();
                // Plain INSERT: an existing id violates the primary key and surfaces as
                // StorageException, which is why updateFileData only calls it after its UPDATE
                // matched no row.
                String sqlKeyString = "INSERT INTO '" + tableName + "' (id, record) VALUES(?, ?)";
                sqlStatement = database.compileStatement(sqlKeyString);
                sqlStatement.bindString(1, keyAlias);
                sqlStatement.bindBlob(2, data);

                if (sqlStatement.executeInsert() == -1L) {
                    throw new StorageException("Error while inserting data");
                }

            } catch (Exception e) {
                throw new StorageException("Error while inserting data", e);
            } finally {
                if (sqlStatement != null) {
                    sqlStatement.close();
                }
            }
        }
    }

    /**
     * Not synchronized itself; loadRecord calls it while holding lock, and the caller must close
     * the returned cursor. appendWhereEscapeString writes id as an SQL string literal with its
     * single quotes doubled.
     */
    public final Cursor queryRecords(String tableName, String id, String[] columns) throws StorageException {
        checkDatabaseOpen();
        SQLiteQueryBuilder query = new SQLiteQueryBuilder();
        query.setTables(tableName);
        if (id != null) {
            query.appendWhere("id=");
            query.appendWhereEscapeString(id);
        }
        return query.query(database, columns, null, null, null, null, null);
    }
}
