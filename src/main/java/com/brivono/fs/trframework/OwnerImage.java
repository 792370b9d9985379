/*
 * Named photo that belongs to an owner, keyed by owner id plus name in table tr_owner_photo.
 * fillFromJson reads the name, raw bytes and update date. Only the id, name and date go to the
 * database; the bytes stay in photoData for OwnerData to write to BinaryFileCache.
 */
package com.brivono.fs.trframework;

import android.content.ContentValues;

import java.util.ArrayList;
import java.util.Locale;

import net.sqlcipher.Cursor;

import org.json.JSONObject;

public final class OwnerImage implements DatabaseRecord, JsonSerializable {
    public String name;
    public byte[] photoData;
    public long lastUpdate;

    /**
     * Not read from this object's JSON; OwnerData sets it after the images are parsed.
     */
    public Long ownerId;

    @Override
    public String[] getWhereArgs() {
        // The two values are bound in order to the two ? marks of getWhereClause, so a row must
        // match on both owner and name.
        return new String[] { String.valueOf(this.ownerId), this.name };
    }

    @Override
    public void loadFromCursor(Cursor cursor) {
        this.ownerId = cursor.getLong(cursor.getColumnIndex("owner_id"));
        this.name = cursor.getString(cursor.getColumnIndex("name"));
        this.lastUpdate = cursor.getLong(cursor.getColumnIndex("last_update"));
    }

    @Override
    public String[] getColumnTypes() {
        // Builds the types owner_id INTEGER(8), name TEXT, last_update INTEGER(8), in the same
        // order as getColumnNames.
        ArrayList<String> columnTypes = new ArrayList<String>();
        ArrayList<String> additionalColumns = new ArrayList<String>();
        additionalColumns.add("INTEGER(8)");
        additionalColumns.add("TEXT");
        additionalColumns.add("INTEGER(8)");
        columnTypes.addAll(additionalColumns);
        String[] types = new String[columnTypes.size()];
        columnTypes.toArray(types);
        return types;
    }

    @Override
    public String getTableName() {
        return "tr_owner_photo";
    }

    @Override
    public String getConstraints() {
        // Composite of the two key columns: the same pair that getWhereClause and getWhereArgs
        // match on.
        return "owner_id, name";
    }

    @Override
    public String getWhereClause() {
        return "owner_id = ? AND name = ?";
    }

    @Override
    public String[] getColumnNames() {
        ArrayList<String> columns = new ArrayList<String>();
        ArrayList<String> additionalColumns = new ArrayList<String>();
        additionalColumns.add("owner_id");
        additionalColumns.add("name");
        additionalColumns.add("last_update");
        columns.addAll(additionalColumns);
        String[] names = new String[columns.size()];
        columns.toArray(names);
        return names;
    }

    @Override
    public void fillFromJson(JSONObject json) {
        this.name = JsonUtils.optString(json, "Name", null);
        this.photoData =  JsonUtils.optBytes(json,"BinaryData",null);
        this.lastUpdate = JsonUtils.optDate("BinaryUpdateDate", json);
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues initialValues = new ContentValues();
        // photoData has no column, so a record rebuilt by loadFromCursor has photoData null.
        ContentValuesHelper.putLong(initialValues, "owner_id", this.ownerId);
        ContentValuesHelper.putNullableString("name", this.name, initialValues);
        ContentValuesHelper.putLong(initialValues, "last_update", this.lastUpdate);
        return initialValues;
    }

    @Override
    public String toString() {
        try {
            return String.format(Locale.US, "id: 16842960, ownerId: %s, name: %s, lastUpdate: %s",
                    this.ownerId, this.name, FixedWidth224Math.toIsoString(this.lastUpdate));
        } catch (Exception e) {
            return super.toString();
        }
    }

    public String getImageFileName() {
        // Owner 42 with name "front" gives "OwnerImage_42_front"; OwnerData uses this name both
        // when saving and when checking the cache.
        return String.format(Locale.US, "OwnerImage_%s_%s", this.ownerId, this.name);
    }
}
