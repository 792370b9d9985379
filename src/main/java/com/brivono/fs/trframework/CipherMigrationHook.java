package com.brivono.fs.trframework;

import android.database.Cursor;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;

public final class CipherMigrationHook implements SQLiteDatabaseHook {
    @Override
    public final void preKey(SQLiteDatabase database) {
    }

    @Override
    public final void postKey(SQLiteDatabase database) {
        System.currentTimeMillis();
        String legacyResult = "";
        Cursor cursor = null;
        try {
            // A failing query is swallowed here and leaves legacyResult empty. A non-numeric
            // result likewise makes the parse below throw NumberFormatException out of postKey.
            cursor = database.rawQuery("PRAGMA cipher_migrate", null);
            if (cursor.moveToFirst()) {
                legacyResult = cursor.getString(0);
            }
        } catch (Exception ignored) {
        } finally {
            try {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            } catch (Exception ignored) {
            }
        }
        // Throws when the pragma gave no result
        Integer.parseInt(legacyResult);
        System.currentTimeMillis();
    }
}
