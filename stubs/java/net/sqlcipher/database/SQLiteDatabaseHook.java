// Stand-in for SQLCipher for Android (served, but its native library loads only on Android
// devices): see net/sqlcipher/Cursor.java.
package net.sqlcipher.database;

/**
 * Called around keying the database when it is opened.
 */
public interface SQLiteDatabaseHook {
    void preKey(SQLiteDatabase database);

    void postKey(SQLiteDatabase database);
}
