/*
 * Implements RecordStore on an Android SQLiteDatabase taken from a shared DatabaseHelper. The
 * interface methods that touch the database synchronize on the lock given to the constructor,
 * check that a database was opened, and run SQL built from the table name. They turn any caught
 * exception into a StorageException through toError. The public helpers insertRecord, queryRecord,
 * queryIdAndRecord, deleteById and updateOrInsert take no lock and are called from inside the
 * locked methods. One of the two open methods must run first; until then each database call fails
 * with "Unable to open database".
 */
package com.telmerex.mobile.sdk.storage2;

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

public class SqliteRecordStore
  implements RecordStore
{
  /**
   * Null until openPrimaryDatabase or openSecondaryDatabase runs. Every database-touching method
   * checks it first and throws while it is still null.
   */
  public SQLiteDatabase database;
  /**
   * Monitor supplied by the caller. Stores built with the same object serialize their work on it,
   * including transaction begin, commit and end.
   */
  public final Object lock;
  
  public SqliteRecordStore(Object lock)
  {
    this.lock = lock;
  }
  
  // Opens the database of the shared secondary helper.
  public final void openSecondaryDatabase(DatabaseHelper helper)
  {
    this.database = DatabaseHelper.secondaryHelper.getWritableDatabase();
  }
  
  // Opens the database of the shared primary helper.
  public final void openPrimaryDatabase(DatabaseHelper helper)
  {
    this.database = DatabaseHelper.primaryHelper.getWritableDatabase();
  }
  
  /**
   * Inserts one row with a text id and a blob, both bound as parameters. A return of -1 from
   * executeInsert means nothing was inserted and is reported as an error. A duplicate id raises a
   * constraint exception, which toError converts like any other.
   */
  public final void insertRecord(String tableName, String id, byte[] record)
    throws StorageException
  {
    if (this.database == null)
    {
      ErrorInfo error = CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "Unable to open database", null);
      throw new StorageException(error);
    }
    StatusCode status = StatusCode.GENERAL_ERROR;
    try
    {
      String sql = "INSERT INTO '" + tableName + "' (id, record) VALUES(?, ?)";
      SQLiteStatement statement = this.database.compileStatement(sql);
      statement.bindString(1, id);
      statement.bindBlob(2, record);
      if (statement.executeInsert() == -1L)
      {
        ErrorInfo error = CoreUtils.createError(status.getCode(), "Error while inserting data", null);
        throw new StorageException(error);
      }
      return;
    }
    catch (Exception e)
    {
      ErrorInfo error = toError(e);
      throw new StorageException(error);
    }
  }
  
  /**
   * Returns an open cursor over the record column, highest id first, and the caller must close it.
   * A null id drops the filter so every row comes back, which countRecords relies on. Otherwise
   * appendWhereEscapeString quotes the id, so a'b becomes the literal 'a''b'.
   */
  public final Cursor queryRecord(String tableName, String id)
    throws StorageException
  {
    if (this.database == null)
    {
      ErrorInfo error = CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "Unable to open database", null);
      throw new StorageException(error);
    }
    SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
    builder.setTables(tableName);
    if (id != null)
    {
      builder.appendWhere("id=");
      builder.appendWhereEscapeString(id);
    }
    return builder.query(this.database, new String[] { "record" }, null, null, null, null, "id DESC");
  }
  
  /**
   * Cursor over id and record for every row, highest id first; the caller closes it. The single
   * projection string "id, record" goes into the SELECT list as written and yields two columns,
   * which listRecords finds by name.
   */
  public final Cursor queryIdAndRecord(String tableName)
    throws StorageException
  {
    if (this.database == null)
    {
      ErrorInfo error = CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "Unable to open database", null);
      throw new StorageException(error);
    }
    SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
    builder.setTables(tableName);
    return builder.query(this.database, new String[] { "id, record" }, null, null, null, null, "id DESC");
  }
  
  /**
   * Opens nothing; it only fails when no open method has run yet.
   */
  public final void ensureOpen()
    throws StorageException
  {
    if (this.database == null)
    {
      ErrorInfo error = CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "Unable to open database", null);
      throw new StorageException(error);
    }
  }
  
  /**
   * Deletes the row with the given id. Zero affected rows, as with an unknown id, counts as
   * failure, so deleting the same id twice fails the second time.
   */
  public final void deleteById(String tableName, String id)
    throws StorageException
  {
    if (this.database == null)
    {
      ErrorInfo error = CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "Unable to open database", null);
      throw new StorageException(error);
    }
    StatusCode status = StatusCode.GENERAL_ERROR;
    try
    {
      String sql = "DELETE FROM '" + tableName + "' WHERE id=?";
      SQLiteStatement statement = this.database.compileStatement(sql);
      statement.bindString(1, id);
      if (statement.executeUpdateDelete() <= 0)
      {
        ErrorInfo error = CoreUtils.createError(status.getCode(), "Error while removing data", null);
        throw new StorageException(error);
      }
      return;
    }
    catch (Exception e)
    {
      ErrorInfo error = toError(e);
      throw new StorageException(error);
    }
  }
  
  // Updates the record and inserts it when no row matched the id.
  public final void updateOrInsert(String tableName, String id, byte[] record)
    throws StorageException
  {
    if (this.database == null)
    {
      ErrorInfo error = CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "Unable to open database", null);
      throw new StorageException(error);
    }
    try
    {
      String sql = "UPDATE '" + tableName + "' SET record=? WHERE id=?";
      SQLiteStatement statement = this.database.compileStatement(sql);
      statement.bindBlob(1, record);
      statement.bindString(2, id);
      // executeUpdateDelete returns the number of changed rows. A result of 0 means the id is new,
      // so the same id and bytes go to insertRecord; an existing id returns 1 and no insert
      // happens.
      if (statement.executeUpdateDelete() <= 0) {
        insertRecord(tableName, id, record);
      }
      return;
    }
    catch (StorageException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      ErrorInfo error = toError(e);
      throw new StorageException(error);
    }
  }
  
  @Override
  public long getStorageSize()
    throws StorageException
  {
    ErrorInfo error = CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "Not Implemented in V2.3", null);
    throw new StorageException(error);
  }
  
  /**
   * Creates the table with a fixed column layout. Because the statement has no IF NOT EXISTS, an
   * existing table makes the CREATE fail and surface as a StorageException.
   */
  @Override
  public void createTable(String tableName)
    throws StorageException
  {
    synchronized (this.lock)
    {
      // Only the table named OWPAC gets an INTEGER PRIMARY KEY id, which SQLite fills in when an
      // insert leaves id out, plus the val4 column. insertEntry, listValues and loadEntries use
      // val4, so they need this layout.
      boolean integerIds = tableName.equals("OWPAC");
      try
      {
        ensureOpen();
        String sql;
        if (integerIds) {
          sql = "CREATE TABLE '" + tableName + "'(id INTEGER PRIMARY KEY, val0 INTEGER DEFAULT 0, val1 INTEGER DEFAULT 0, val2 BLOB, val3 BLOB, val4 INTEGER DEFAULT 0, record BLOB)";
        } else {
          // Every other table keys rows by a TEXT id, such as the string ids saveRecord passes,
          // and has no val4 column.
          sql = "CREATE TABLE '" + tableName + "'(id TEXT PRIMARY KEY, val0 INTEGER DEFAULT 0, val1 INTEGER DEFAULT 0, val2 BLOB, val3 BLOB , record BLOB)";
        }
        this.database.compileStatement(sql).execute();
      }
      catch (Exception e)
      {
        ErrorInfo error = toError(e);
        throw new StorageException(error);
      }
    }
  }
  
  /**
   * Looks the name up in sqlite_master with a bound parameter, so the match is exact and
   * case-sensitive. Index and trigger rows carry the same tbl_name, and DISTINCT collapses them to
   * one row. Any count above zero means true.
   */
  @Override
  public boolean tableExists(String tableName)
    throws StorageException
  {
    synchronized (this.lock)
    {
      Cursor cursor = null;
      try
      {
        ensureOpen();
        String sql = "select DISTINCT tbl_name from sqlite_master where tbl_name = ?";
        cursor = this.database.rawQuery(sql, new String[] { tableName });
        if (cursor != null)
        {
          int count = cursor.getCount();
          if (count > 0) {
            return true;
          }
        }
        return false;
      }
      catch (Exception e)
      {
        ErrorInfo error = toError(e);
        throw new StorageException(error);
      }
      finally
      {
        // Closing in finally releases the cursor whether the try block ends by return true, return
        // false or an exception.
        if (cursor != null) {
          cursor.close();
        }
      }
    }
  }
  
  /**
   * Sets SQLite auto_vacuum to 1 (full). SQLite applies a changed mode only while the database has
   * no tables or after a VACUUM, so this must run before createTable to take effect without one.
   */
  @Override
  public void enableAutoVacuum()
    throws StorageException
  {
    synchronized (this.lock)
    {
      try
      {
        ensureOpen();
        this.database.compileStatement("PRAGMA auto_vacuum = '1';").execute();
      }
      catch (Exception e)
      {
        ErrorInfo error = toError(e);
        throw new StorageException(error);
      }
    }
  }
  
  /**
   * Reads every row as an id and record pair in descending id order. An empty table yields an
   * empty list, not null. The cursor is walked from moveToFirst until isAfterLast and is closed in
   * finally.
   */
  @Override
  public ArrayList<PrefixedRecord> listRecords(String tableName)
    throws StorageException
  {
    synchronized (this.lock)
    {
      ArrayList<PrefixedRecord> list = new ArrayList<>();
      Cursor cursor = null;
      try
      {
        ensureOpen();
        cursor = queryIdAndRecord(tableName);
        if (cursor.getCount() > 0)
        {
          int idIndex = cursor.getColumnIndex("id");
          int recordIndex = cursor.getColumnIndex("record");
          cursor.moveToFirst();
          for (;;)
          {
            if (cursor.isAfterLast()) {
              break;
            }
            String id = cursor.getString(idIndex);
            byte[] record = cursor.getBlob(recordIndex);
            list.add(new PrefixedRecord(id, record));
            cursor.moveToNext();
          }
        }
        return list;
      }
      catch (Exception e)
      {
        ErrorInfo error = toError(e);
        throw new StorageException(error);
      }
      finally
      {
        if (cursor != null) {
          cursor.close();
        }
      }
    }
  }
  
  /**
   * Dropping a table that does not exist fails in SQLite and is reported as a StorageException.
   */
  @Override
  public void dropTable(String tableName)
    throws StorageException
  {
    synchronized (this.lock)
    {
      try
      {
        ensureOpen();
        String sql = "DROP TABLE '" + tableName + "'";
        SQLiteStatement statement = this.database.compileStatement(sql);
        statement.execute();
      }
      catch (Exception e)
      {
        ErrorInfo error = toError(e);
        throw new StorageException(error);
      }
    }
  }
  
  @Override
  public long getRecordVersion(SdkFile file)
    throws StorageException
  {
    ErrorInfo error = CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "Not Implemented in V2.3", null);
    throw new StorageException(error);
  }
  
  /**
   * Runs deleteById under the lock, so an id that matches no row is an error here too.
   */
  @Override
  public void deleteRecord(String tableName, String id)
    throws StorageException
  {
    synchronized (this.lock)
    {
      try
      {
        ensureOpen();
        deleteById(tableName, id);
      }
      catch (Exception e)
      {
        ErrorInfo error = toError(e);
        throw new StorageException(error);
      }
    }
  }
  
  /**
   * Returns the val4 value of every row as Integer objects in ascending id order. For ids SQLite
   * assigned on insert, each new id exceeds all existing ones, so this order follows insertion
   * order.
   */
  @Override
  public ArrayList listValues(String tableName)
    throws StorageException
  {
    synchronized (this.lock)
    {
      ArrayList list = new ArrayList<>();
      Cursor cursor = null;
      try
      {
        ensureOpen();
        cursor = this.database.query(tableName, new String[] { "val4" }, null, null, null, null, "id ASC");
        if (cursor.getCount() > 0)
        {
          int valueIndex = cursor.getColumnIndex("val4");
          cursor.moveToFirst();
          for (;;)
          {
            if (cursor.isAfterLast()) {
              break;
            }
            list.add(Integer.valueOf(cursor.getInt(valueIndex)));
            cursor.moveToNext();
          }
        }
        return list;
      }
      catch (Exception e)
      {
        ErrorInfo error = toError(e);
        throw new StorageException(error);
      }
      finally
      {
        if (cursor != null) {
          cursor.close();
        }
      }
    }
  }
  
  /**
   * Stores the entry's key bytes as record and its second field as val4. Leaving id out lets an
   * INTEGER PRIMARY KEY table assign the next id itself. On a TEXT-keyed table the insert fails
   * because val4 does not exist.
   */
  @Override
  public void insertEntry(String tableName, DualSerialRecord entry)
    throws StorageException
  {
    synchronized (this.lock)
    {
      try
      {
        ensureOpen();
        String sql = "INSERT INTO '" + tableName + "' (record, val4) VALUES(?, ?)";
        SQLiteStatement statement = this.database.compileStatement(sql);
        statement.bindBlob(1, entry.getKey());
        statement.bindLong(2, entry.second);
        if (statement.executeInsert() == -1L)
        {
          ErrorInfo error = CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "Error while inserting data", null);
          throw new StorageException(error);
        }
      }
      catch (Exception e)
      {
        ErrorInfo error = toError(e);
        throw new StorageException(error);
      }
    }
  }
  
  /**
   * Returns the single row matching id, or null when none matches. More than one row is an error
   * that reports the count. Since id is the primary key, that can only happen with a null id,
   * which makes queryRecord return every row; with exactly one row, a null id returns that row
   * labelled null.
   */
  @Override
  public SerialRecord loadRecord(String tableName, String id)
    throws StorageException
  {
    synchronized (this.lock)
    {
      Cursor cursor = null;
      try
      {
        ensureOpen();
        cursor = queryRecord(tableName, id);
        int count = cursor.getCount();
        if (count > 1)
        {
          StatusCode status = StatusCode.GENERAL_ERROR;
          String message = "Error while loading record, more found as expected, count:" + count;
          ErrorInfo error = CoreUtils.createError(status.getCode(), message, null);
          throw new StorageException(error);
        }
        if (count == 1)
        {
          cursor.moveToFirst();
          byte[] record = cursor.getBlob(cursor.getColumnIndex("record"));
          return new SerialRecord(id, record);
        }
        return null;
      }
      catch (Exception e)
      {
        ErrorInfo error = toError(e);
        throw new StorageException(error);
      }
      finally
      {
        if (cursor != null) {
          cursor.close();
        }
      }
    }
  }
  
  /**
   * Creates an index on val2 named after the table with an _index0 suffix; for example, table EVT
   * gets EVT_index0. Unlike the other statements, the table name is not quoted here, so it must be
   * a plain SQL identifier. Running this twice fails because the index already exists.
   */
  @Override
  public void createIndex(String tableName)
    throws StorageException
  {
    synchronized (this.lock)
    {
      try
      {
        ensureOpen();
        String sql = "CREATE INDEX " + tableName + "_index0 on " + tableName + " (val2)";
        SQLiteStatement statement = this.database.compileStatement(sql);
        statement.execute();
      }
      catch (Exception e)
      {
        ErrorInfo error = toError(e);
        throw new StorageException(error);
      }
    }
  }
  
  @Override
  public SerialRecord loadRecordAt(int position, String tableName)
    throws StorageException
  {
    ErrorInfo error = CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "Not Implemented in V2.3", null);
    throw new StorageException(error);
  }
  
  /**
   * Returns every row flagged with val1=1 by markOldestRecords, each wrapped in a DualSerialRecord
   * with its id, val4 and record plus an empty fourth byte array. The id is read with getInt,
   * which fits the INTEGER ids of the val4 layout. No ORDER BY is given, so rows come in whatever
   * order SQLite returns.
   */
  @Override
  public ArrayList loadEntries(String tableName)
    throws StorageException
  {
    synchronized (this.lock)
    {
      ArrayList list = new ArrayList<>();
      Cursor cursor = null;
      try
      {
        ensureOpen();
        cursor = this.database.query(tableName, new String[] { "id, val4, record" }, "val1=1", null, null, null, null);
        if (cursor.getCount() > 0)
        {
          int idIndex = cursor.getColumnIndex("id");
          int valueIndex = cursor.getColumnIndex("val4");
          int recordIndex = cursor.getColumnIndex("record");
          cursor.moveToFirst();
          for (;;)
          {
            if (cursor.isAfterLast()) {
              break;
            }
            int id = cursor.getInt(idIndex);
            long value = cursor.getLong(valueIndex);
            byte[] record = cursor.getBlob(recordIndex);
            list.add(new DualSerialRecord(id, value, record, new byte[0]));
            cursor.moveToNext();
          }
        }
        return list;
      }
      catch (Exception e)
      {
        ErrorInfo error = toError(e);
        throw new StorageException(error);
      }
      finally
      {
        if (cursor != null) {
          cursor.close();
        }
      }
    }
  }
  
  @Override
  public void setRecordTimestamp(long value, String tableName)
    throws StorageException
  {
    ErrorInfo error = CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "Not Implemented in V2.3", null);
    throw new StorageException(error);
  }
  
  /**
   * Sets val1=1 on up to count rows with the smallest ids and returns how many rows changed. For
   * example, ids 4, 7 and 9 with count 2 flag 4 and 7 and return 2. Already flagged rows are
   * counted again. In SQLite a negative LIMIT means no limit, so a negative count flags every row.
   * For TEXT ids the order is string order, so "10" sorts before "9".
   */
  @Override
  public int markOldestRecords(int count, String tableName)
    throws StorageException
  {
    synchronized (this.lock)
    {
      try
      {
        ensureOpen();
        String sql = "UPDATE '" + tableName + "' set val1=1 WHERE id IN (select id from '" + tableName + "' ORDER BY id ASC LIMIT ?)";
        SQLiteStatement statement = this.database.compileStatement(sql);
        statement.bindLong(1, count);
        return statement.executeUpdateDelete();
      }
      catch (Exception e)
      {
        ErrorInfo error = toError(e);
        throw new StorageException(error);
      }
    }
  }
  
  /**
   * Counts rows by running the unfiltered record query and taking the cursor's row count. The
   * cursor is closed in finally.
   */
  @Override
  public int countRecords(String tableName)
    throws StorageException
  {
    synchronized (this.lock)
    {
      Cursor cursor = null;
      try
      {
        ensureOpen();
        cursor = queryRecord(tableName, null);
        return cursor.getCount();
      }
      catch (Exception e)
      {
        ErrorInfo error = toError(e);
        throw new StorageException(error);
      }
      finally
      {
        if (cursor != null) {
          cursor.close();
        }
      }
    }
  }
  
  /**
   * beginTransactionNonExclusive opens an IMMEDIATE transaction, so other connections can still
   * read. Android ties the transaction to the calling thread, so commitTransaction or
   * endTransaction must run on the same thread.
   */
  @Override
  public void beginTransaction()
    throws StorageException
  {
    synchronized (this.lock)
    {
      try
      {
        ensureOpen();
        this.database.beginTransactionNonExclusive();
        return;
      }
      catch (Exception e)
      {
        ErrorInfo error = toError(e);
        throw new StorageException(error);
      }
    }
  }
  
  /**
   * Removes every row flagged by markOldestRecords and returns how many were deleted. Unlike
   * deleteById, a result of 0 is not treated as an error.
   */
  @Override
  public int deleteMarkedRecords(String tableName)
    throws StorageException
  {
    synchronized (this.lock)
    {
      try
      {
        ensureOpen();
        String sql = "DELETE FROM '" + tableName + "' where val1=1";
        SQLiteStatement statement = this.database.compileStatement(sql);
        return statement.executeUpdateDelete();
      }
      catch (Exception e)
      {
        ErrorInfo error = toError(e);
        throw new StorageException(error);
      }
    }
  }
  
  /**
   * Ends the transaction without marking it successful, so Android rolls back the changes made
   * since beginTransaction.
   */
  @Override
  public void endTransaction()
    throws StorageException
  {
    synchronized (this.lock)
    {
      try
      {
        ensureOpen();
        this.database.endTransaction();
      }
      catch (Exception e)
      {
        ErrorInfo error = toError(e);
        throw new StorageException(error);
      }
    }
  }
  
  /**
   * Marks success first and then ends, which commits. endTransaction decides between commit and
   * rollback from that flag, so swapping the two calls would roll back instead.
   */
  @Override
  public void commitTransaction()
    throws StorageException
  {
    synchronized (this.lock)
    {
      try
      {
        ensureOpen();
        this.database.setTransactionSuccessful();
        this.database.endTransaction();
      }
      catch (Exception e)
      {
        ErrorInfo error = toError(e);
        throw new StorageException(error);
      }
    }
  }
  
  /**
   * Upserts under the lock, using the record's text as id and its key bytes as the stored blob. A
   * StorageException from updateOrInsert passes through unchanged.
   */
  @Override
  public void saveRecord(String tableName, PrefixedRecord record)
    throws StorageException
  {
    synchronized (this.lock)
    {
      try
      {
        ensureOpen();
        updateOrInsert(tableName, record.text, record.getKey());
      }
      catch (StorageException e)
      {
        throw e;
      }
      catch (Exception e)
      {
        ErrorInfo error = toError(e);
        throw new StorageException(error);
      }
    }
  }
  
  /**
   * Same upsert for a file data source, using its label as id and its key bytes as the blob.
   */
  @Override
  public void saveRecord(String tableName, FileDataSource source)
    throws StorageException
  {
    synchronized (this.lock)
    {
      try
      {
        ensureOpen();
        updateOrInsert(tableName, source.getLabel(), source.getKey());
      }
      catch (StorageException e)
      {
        throw e;
      }
      catch (Exception e)
      {
        ErrorInfo error = toError(e);
        throw new StorageException(error);
      }
    }
  }
  
  /**
   * Maps any exception to an ErrorInfo with the general error code and the message "Error". A
   * SQLiteFullException instead gets the device-storage-full code and "Disk full", letting callers
   * tell a full disk apart. The exception itself is passed to createError in both cases.
   */
  public static ErrorInfo toError(Exception exception)
  {
    ErrorInfo error = CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "Error", exception);
    if ((exception instanceof SQLiteFullException)) {
      return CoreUtils.createError(StatusCode.DEVICE_STORAGE_FULL.getCode(), "Disk full", exception);
    }
    return error;
  }
}
