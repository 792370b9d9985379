/*
 * Declares storage operations for tables of binary records keyed by a text id. They cover table
 * and index setup, running raw statements, reading and writing rows, a two-step delete that first
 * flags rows and later removes them, transactions, and attaching a second database file. Every
 * method except setDatabase and getPath reports failure as the checked StorageException.
 * SqliteRecordStore implements it over an SQLiteDatabase supplied through setDatabase.
 */
package com.telmerex.mobile.sdk.database;

import android.database.sqlite.SQLiteDatabase;

import com.telmerex.mobile.sdk.core2.FileDataSource;
import com.telmerex.mobile.sdk.core2.FileId;
import com.telmerex.mobile.sdk.pluginmanager.PluginRecord;
import com.telmerex.mobile.sdk.pluginmanager.StoredRecord;

import java.util.ArrayList;

public interface RecordStore {
   PluginRecord loadEntry(int index, String sql) throws StorageException;

   long compareRecords(FileId fileid1, FileId fileid2) throws StorageException;

   void disableBusyTimeout() throws StorageException;

   void createTable(String tableName) throws StorageException;

   void dropTable(String tableName) throws StorageException;

   void deleteAllRecords(String tableName) throws StorageException;

   void createSimpleTable(String tableName) throws StorageException;

   void migrateTable(String dbStmt) throws StorageException;

   boolean tableExists(String tableName) throws StorageException;

   void createIndex(String tableName, String indexName, String valueName) throws StorageException;

   void enableAutoVacuum() throws StorageException;

   void beginTransaction() throws StorageException;

   /**
    * SqliteRecordStore needs this called before any data method, which otherwise throws
    * StorageException.
    */
   void setDatabase(SQLiteDatabase database);

   void endTransaction() throws StorageException;

   void commitTransaction() throws StorageException;

   String getPath();

   void saveRecord(String storeName, StoredRecord fmd) throws StorageException;

   void attachDatabase(String databasePath) throws StorageException;

   void detachDatabase() throws StorageException;

   ArrayList getRecordIds(String tableName) throws StorageException;

   StoredRecord findRecord(String tableName, FileId fileId) throws StorageException;

   void updateRecord(String storeName, StoredRecord fmd) throws StorageException;

   void renameRecordId(String tablename, String currentId, String newId) throws StorageException;

   PluginRecord loadRecord(String storeName, String keyAlias) throws StorageException;

   /**
    * Only flags rows; deleteMarkedRecords must follow to actually remove them.
    */
   void markDeleted(String storeName, FileId fid) throws StorageException;

   void updateFileData(String tableName, FileDataSource fmd) throws StorageException;

   void deleteMarkedRecords(String tableName) throws StorageException;

   ArrayList getMainRecordIds(String tableName) throws StorageException;
}
