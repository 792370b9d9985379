// Stand-in for SQLCipher for Android (net.zetetic:android-database-sqlcipher): the library is
// served, but its native library loads only on Android devices, not on the JVM. Only the members
// the framework calls, on Android's own SQLite (which Robolectric runs); nothing is encrypted.
package net.sqlcipher;

/**
 * A cursor over query results, as Android's.
 */
public interface Cursor extends android.database.Cursor {
}
