/*
 * Minimal SQLiteOpenHelper that only passes context, name, factory and version to the base class;
 * its create and upgrade hooks do nothing, so tables come from RecordStore calls.
 */
package com.telmerex.mobile.sdk.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class RecordDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Four public static slots for helper instances; this class never assigns them.
     */
    public static RecordDatabaseHelper primaryHelper;
    public static RecordDatabaseHelper secondaryHelper;
    public static RecordDatabaseHelper tertiaryHelper;
    public static RecordDatabaseHelper quaternaryHelper;

    @Override
    public final void onCreate(SQLiteDatabase db) {
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public RecordDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }
}
