/*
 * Reads one named column of the cursor's current row as a boxed Long.
 */
package com.brivono.fs.trframework;

import net.sqlcipher.Cursor;

final class CursorLongReader {

    static Long readLong(Cursor cursor, String columnName)
    {
        return cursor.getLong(cursor.getColumnIndex(columnName));
    }
}
