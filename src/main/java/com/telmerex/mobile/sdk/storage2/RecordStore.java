/*
 * Declares the storage operations on named SQLite-style tables that SqliteRecordStore implements:
 * creating, checking and dropping tables; saving, loading, listing and deleting records by id; a
 * flag-then-delete cycle for the oldest rows; and explicit transactions. Every method reports
 * failure only by throwing StorageException.
 */
package com.telmerex.mobile.sdk.storage2;

import com.telmerex.mobile.sdk.codec.DualSerialRecord;
import com.telmerex.mobile.sdk.codec.PrefixedRecord;
import com.telmerex.mobile.sdk.codec.SerialRecord;
import com.telmerex.mobile.sdk.core2.FileDataSource;
import com.telmerex.mobile.sdk.file.SdkFile;

import java.util.ArrayList;

public abstract interface RecordStore
{
  public abstract long getStorageSize()
    throws StorageException;
  
  public abstract void createTable(String tableName)
    throws StorageException;
  
  public abstract boolean tableExists(String tableName)
    throws StorageException;
  
  public abstract void enableAutoVacuum()
    throws StorageException;
  
  public abstract ArrayList<PrefixedRecord> listRecords(String tableName)
    throws StorageException;
  
  public abstract void dropTable(String tableName)
    throws StorageException;
  
  public abstract long getRecordVersion(SdkFile file)
    throws StorageException;
  
  public abstract void deleteRecord(String tableName, String id)
    throws StorageException;
  
  public abstract ArrayList listValues(String tableName)
    throws StorageException;
  
  public abstract void insertEntry(String tableName, DualSerialRecord entry)
    throws StorageException;
  
  public abstract SerialRecord loadRecord(String tableName, String id)
    throws StorageException;
  
  public abstract void createIndex(String tableName)
    throws StorageException;
  
  public abstract SerialRecord loadRecordAt(int position, String tableName)
    throws StorageException;
  
  public abstract ArrayList loadEntries(String tableName)
    throws StorageException;
  
  public abstract void setRecordTimestamp(long value, String tableName)
    throws StorageException;
  
  /**
   * In SqliteRecordStore this flags up to count rows with the lowest ids and returns how many were
   * flagged. loadEntries reads the flagged rows and deleteMarkedRecords removes them.
   */
  public abstract int markOldestRecords(int count, String tableName)
    throws StorageException;
  
  public abstract int countRecords(String tableName)
    throws StorageException;
  
  /**
   * Pair each call with commitTransaction, which keeps the changes, or with endTransaction, which
   * in SqliteRecordStore ends without marking success, so Android rolls the changes back.
   */
  public abstract void beginTransaction()
    throws StorageException;
  
  public abstract void endTransaction()
    throws StorageException;
  
  public abstract int deleteMarkedRecords(String tableName)
    throws StorageException;
  
  public abstract void commitTransaction()
    throws StorageException;
  
  /**
   * In SqliteRecordStore both overloads update the row with the given id and insert a new row when
   * none matches.
   */
  public abstract void saveRecord(String tableName, PrefixedRecord record)
    throws StorageException;
  
  public abstract void saveRecord(String tableName, FileDataSource source)
    throws StorageException;
}
