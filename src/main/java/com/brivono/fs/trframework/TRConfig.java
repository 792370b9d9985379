package com.brivono.fs.trframework;

import android.content.ContentValues;

import net.sqlcipher.Cursor;

/**
 * One framework setting: a row keyed by the setting's name, holding a value in the field its type
 * names.
 */
public final class TRConfig implements DatabaseRecord {

    public enum FieldType {
        Integer, Long, Double, String, Blob
    }

    public String key;
    public FieldType fieldType;
    public Integer intValue;
    public Long longValue;
    public Double doubleValue;
    public String stringValue;
    public byte[] blobValue;

    public TRConfig() {
    }

    /**
     * An empty setting whose key and value the caller fills.
     */
    public TRConfig(int unused) {
    }

    public TRConfig(String key, String value) {
        this.key = key;
        this.fieldType = FieldType.String;
        this.stringValue = value;
    }

    @Override
    public String getTableName() {
        return "tr_config";
    }

    @Override
    public String[] getColumnNames() {
        return new String[]{"id", "field_type", "int_value", "long_value", "double_value", "string_value", "blob_value"};
    }

    @Override
    public String[] getColumnTypes() {
        return new String[]{"TEXT PRIMARY KEY", "INTEGER(4)", "INTEGER(4)", "INTEGER(8)", "REAL", "TEXT", "BLOB"};
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("id", key);
        ContentValuesHelper.putInteger(values, "field_type", fieldType == null ? null : fieldType.ordinal());
        ContentValuesHelper.putInteger(values, "int_value", intValue);
        ContentValuesHelper.putLong(values, "long_value", longValue);
        ContentValuesHelper.putDouble(values, "double_value", doubleValue);
        ContentValuesHelper.putNullableString("string_value", stringValue, values);
        ContentValuesHelper.putBytes(values, "blob_value", blobValue);
        return values;
    }

    @Override
    public void readFromCursor(Cursor cursor) {
        key = CursorReader.getStringOrNull(cursor, "id");
        Integer type = CursorReader.getIntegerOrNull(cursor, "field_type");
        fieldType = type == null ? null : FieldType.values()[type];
        intValue = CursorReader.getIntegerOrNull(cursor, "int_value");
        longValue = CursorReader.getLongOrNull(cursor, "long_value");
        doubleValue = CursorReader.getDoubleOrNull(cursor, "double_value");
        stringValue = CursorReader.getStringOrNull(cursor, "string_value");
        blobValue = CursorReader.getBlobOrNull(cursor, "blob_value");
    }

    @Override
    public String getWhereClause() {
        return "id = ?";
    }

    @Override
    public String[] getWhereArgs() {
        return new String[]{key};
    }
}
