/*
 * Maps one key and value stored under a numbered cookie to a database row, read from an SQLCipher
 * cursor and written back as ContentValues matched on cookie number plus key.
 */
package com.brivono.fs.trframework;

import android.content.ContentValues;

import net.sqlcipher.Cursor;

public final class CookieMetaData implements DatabaseRecord {
    public String key;
    public Integer cookieNumber;
    public String value;

    @Override
    public final void readFromCursor(Cursor cursor) {
        // Integer.valueOf of the primitive getInt means cookieNumber is always non-null after
        // loading.
        this.cookieNumber = Integer.valueOf(cursor.getInt(cursor.getColumnIndex("cookie_number")));
        this.key = cursor.getString(cursor.getColumnIndex("key"));
        this.value = cursor.getString(cursor.getColumnIndex("value"));
    }

    @Override
    public final String[] getColumnNames() {
        return new String[]{"cookie_number", "key", "value"};
    }

    @Override
    public final String[] getColumnTypes() {
        // Types line up by position with getColumnNames, so both arrays must change together.
        return new String[]{"INTEGER(4)", "TEXT", "TEXT"};
    }

    @Override
    public final String getTableName() {
        return "tr_cookie_meta_data";
    }

    @Override
    public final String getPrimaryKey() {
        // The composite key lets one cookie hold many keys, each key only once per cookie.
        return "cookie_number, key";
    }

    @Override
    public final ContentValues toContentValues() {
        ContentValues cv = new ContentValues();
        ContentValuesHelper.putInteger(cv, "cookie_number", this.cookieNumber);
        ContentValuesHelper.putNullableString("key", this.key, cv);
        ContentValuesHelper.putNullableString("value", this.value, cv);
        return cv;
    }

    @Override
    public final String getWhereClause() {
        return "cookie_number = ? AND key = ?";
    }

    @Override
    public final String[] getWhereArgs() {
        // Argument order matches the where clause: cookie 3 with key "a" gives {"3", "a"}.
        return new String[]{String.valueOf(this.cookieNumber), this.key};
    }
}
