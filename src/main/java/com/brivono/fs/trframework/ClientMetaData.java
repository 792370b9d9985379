/*
 * Maps one key/value metadata pair onto a row of the tr_client_meta_data table for the
 * DatabaseRecord persistence layer. The value field is stored under the column name val, so
 * toContentValues, getColumnNames and readFromCursor all use that name, while the key column and
 * the single-placeholder where clause are filled from getKeyValues.
 */
package com.brivono.fs.trframework;

import android.content.ContentValues;

import net.sqlcipher.Cursor;

/**
 * Key/value client metadata record.
 */
public final class ClientMetaData implements DatabaseRecord {

	public String key;
	public String value;
	
	@Override
	public String[] getKeyValues() {
		// Returns only key, matching the single ? in getWhereClause, so each lookup or update
		// addresses the row for one key.
		return new String[]{this.key};
	}

	@Override
	public String[] getColumnTypes() {
		return new String[] {
				"TEXT", //key,
				"TEXT"  //value
		};
	}

	@Override
	public String getTableName() {
		return "tr_client_meta_data";
	}

	@Override
	public String getKeyColumn() {
		return "key";
	}

	@Override
	public ContentValues toContentValues() {
		ContentValues values = new ContentValues();
		
		ContentValuesHelper.putNullableString("key", this.key, values);
		ContentValuesHelper.putNullableString("val", this.value, values);
		
		return values;
	}

	@Override
	public String getWhereClause() {
		return "key = ?";
	}

	@Override
	public String[] getColumnNames() {
		return  new String[] {
				"key",
				"val"
		};
	}

	@Override
	public String toString() {
		try {
			StringBuilder sb = new StringBuilder();
			sb.append("key=");
			sb.append(this.key);
			sb.append(", value=");
			sb.append(this.value);
			return sb.toString();
		} catch(Exception ex) {
			return super.toString();
		}
	}

	@Override
	public void readFromCursor(Cursor cursor) {
		this.key = cursor.getString(cursor.getColumnIndex("key"));
		this.value = cursor.getString(cursor.getColumnIndex("val"));
	}

	
}
