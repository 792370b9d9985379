/*
 * SQLite helper around a single alias table. onCreate() defines the table when the database is
 * first created. getAlias() looks up the first row whose filename matches and closes the cursor
 * and the database before returning.
 */
package com.telmerex.mobile.sdk.encoding;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class AliasDatabase extends SQLiteOpenHelper {

  // ------------------------------------------------
  // Methods
  // ------------------------------------------------

  public final AliasRecord getAlias(String filename) {
    AliasRecord record = null;

    // Opening the writable database runs onCreate() on first use, so the table exists before the
    // query runs.
    SQLiteDatabase db = getWritableDatabase();

    // The filename is bound to the ? placeholder rather than concatenated into the SQL text.
    Cursor cursor = db.query("alias", new String[] { "wcaid", "qualifier" }, "filename=?",
            new String[] { filename }, null, null, null);

    // With no matching row the method returns null; a match returns a record with only its
    // filename set.
    if (cursor.moveToFirst()) {
      record = new AliasRecord();
      record.filename = filename;
      cursor.getString(0);
      cursor.getInt(1);

      cursor.close();
      db.close();
    } else {
      cursor.close();
      db.close();
    }

    return record;
  }

  // ------------------------------------------------
  // SQLiteOpenHelper
  // ------------------------------------------------

  @Override
  public final void onCreate(SQLiteDatabase db) {
    // static content
    db.execSQL("CREATE TABLE alias (id INTEGER PRIMARY KEY, filename TEXT, wcaid TEXT, qualifier INTEGER, created INTEGER)");
  }

  @Override
  public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

  // ------------------------------------------------
  // Constructors
  // ------------------------------------------------

  public AliasDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
    super(context, name, factory, version);
  }

}
