/*
 * SQLCipher open helper that passes schema work to a DatabaseBase: on create it runs one CREATE
 * statement built from each table record and then the definition's post-create step, and on open
 * and upgrade it hands off to the definition.
 */
package com.brivono.fs.trframework;

import android.content.Context;

import java.util.Vector;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;
import net.sqlcipher.database.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Must be assigned before the database is first opened, since every callback below
     * dereferences it.
     */
    public DatabaseBase definition;

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, SQLiteDatabaseHook hook) {
        super(context, name, factory, version, hook);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A failure stops creating the remaining tables and skips handlePostCreate. The exception
        // is rethrown, so the open fails.
        try {
            Vector<DatabaseRecord> tableDefs = definition.getTableDefinitions();
            for (DatabaseRecord tableDef : tableDefs) {
                String sql = ColumnUtils.createTable(tableDef);
                db.execSQL(sql);
            }
            definition.handlePostCreate(db);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        try {
            // Failures in the post-open step are swallowed, so the database still opens.
            definition.handlePostOpen(db);
        } catch (Exception e) {
            // ignored
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            // Upgrade errors are wrapped and rethrown, so the open that triggered the upgrade
            // fails.
            definition.handleUpgrade(db, oldVersion, newVersion);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
