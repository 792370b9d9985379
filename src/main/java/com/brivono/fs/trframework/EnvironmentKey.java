/*
 * A versioned binary key record stored in the dk_environment_key table, one row per version.
 * fillFromJson reads the Data and Version keys, and toContentValues and readFromCursor move both
 * fields to and from the two columns. The where clause, filled by getWhereArgs, selects the row by
 * version.
 */
package com.brivono.fs.trframework;

import android.content.ContentValues;

import net.sqlcipher.Cursor;

import org.json.JSONObject;

public final class EnvironmentKey implements DatabaseRecord, JsonSerializable {
    public Integer version;
    public byte[] data;

    @Override
    public final void fillFromJson(JSONObject jSONObject) {
        this.data = JsonUtils.optBytes(jSONObject, "Data", (byte[]) null);
        this.version = JsonUtils.optInt(jSONObject, 0, "Version");
    }

    @Override
    public final ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        ContentValuesHelper.putInteger(contentValues, "environment_key_version", this.version);
        ContentValuesHelper.putBytes(contentValues, "data", this.data);
        return contentValues;
    }

    @Override
    public final void readFromCursor(Cursor cursor) {
        this.version = cursor.getInt(cursor.getColumnIndex("environment_key_version"));
        this.data = cursor.getBlob(cursor.getColumnIndex("data"));
    }

    @Override
    public final String toString() {
        try {
            return "version=" + this.version + ", data=" + FixedWidth224Math.toHex(this.data);
        } catch (Exception unused) {
            return super.toString();
        }
    }

    @Override
    public final String getTableName() {
        return "dk_environment_key";
    }

    @Override
    public final String getVersionColumn() {
        return "environment_key_version";
    }

    @Override
    public final String[] getColumnNames() {
        // Names and types are parallel arrays, so a new column needs an entry at the same position
        // in both, plus matching toContentValues and readFromCursor code.
        return new String[]{"environment_key_version", "data"};
    }

    @Override
    public final String[] getColumnTypes() {
        return new String[]{"INTEGER(4)", "BLOB"};
    }

    @Override
    public final String getWhereClause() {
        return "environment_key_version = ?";
    }

    @Override
    public final String[] getWhereArgs() {
        // The single argument fills the one placeholder in getWhereClause.
        return new String[]{String.valueOf(this.version)};
    }
}
