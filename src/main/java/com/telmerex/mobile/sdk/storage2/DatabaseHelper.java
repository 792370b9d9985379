/*
 * Subclasses SQLiteOpenHelper with onCreate and onUpgrade left empty, so opening or upgrading a
 * database creates no tables and migrates nothing. Tables come later from
 * SqliteRecordStore.createTable.
 */
package com.telmerex.mobile.sdk.storage2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper
  extends SQLiteOpenHelper
{
  /**
   * Shared helper slots. SqliteRecordStore opens its database from the primary or secondary one.
   */
  public static DatabaseHelper primaryHelper = null;
  public static DatabaseHelper secondaryHelper = null;
  public static DatabaseHelper tertiaryHelper = null;
  
  public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version)
  {
    super(context, name, factory, version);
  }
  
  @Override
  public final void onCreate(SQLiteDatabase database) {}
  
  @Override
  public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {}
}
