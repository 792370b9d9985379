// Stand-in for SQLCipher for Android (served, but its native library loads only on Android
// devices): the called members of its database, on Android's SQLite, unencrypted. The cipher
// pragmas answer as SQLCipher does for a database that needed no migration.
package net.sqlcipher.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.CursorWrapper;
import android.database.MatrixCursor;

import net.sqlcipher.Cursor;

public final class SQLiteDatabase {
    final android.database.sqlite.SQLiteDatabase db;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    /** Loads SQLCipher's native library; Android's SQLite needs none. */
    public static void loadLibs(Context context) {
    }

    public interface CursorFactory {
    }

    static final class WrappedCursor extends CursorWrapper implements Cursor {
        WrappedCursor(android.database.Cursor cursor) {
            super(cursor);
        }
    }

    public Cursor rawQuery(String sql, String[] args) {
        String pragma = sql.trim().toLowerCase(java.util.Locale.US);
        if (pragma.startsWith("pragma cipher_")) {
            MatrixCursor result = new MatrixCursor(new String[]{"value"});
            result.addRow(new Object[]{pragma.startsWith("pragma cipher_migrate") ? "0" : "4.5.3 community"});
            return new WrappedCursor(result);
        }
        return new WrappedCursor(db.rawQuery(sql, args));
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy,
                        String having, String orderBy, String limit) {
        return new WrappedCursor(db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit));
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        return db.insert(table, nullColumnHack, values);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return db.update(table, values, whereClause, whereArgs);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return db.delete(table, whereClause, whereArgs);
    }

    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    public void execSQL(String sql, Object[] args) {
        db.execSQL(sql, args);
    }

    public void beginTransaction() {
        db.beginTransaction();
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public void endTransaction() {
        db.endTransaction();
    }

    public boolean inTransaction() {
        return db.inTransaction();
    }

    public int getVersion() {
        return db.getVersion();
    }
}
