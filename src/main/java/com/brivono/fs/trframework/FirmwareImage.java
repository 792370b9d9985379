/*
 * Holds one row of the tr_firmware_image table and moves it between JSON, a database cursor and
 * ContentValues. fillFromJson fills the fields from a JSON object and derives the format,
 * component code and version numbers. toContentValues writes the fields under the column names
 * that getColumnDefinitions lists, and loadFromCursor reads them back. The where clause and its
 * arguments key rows by the auto-increment id, not by firmwareImageId. Column lists depend on the
 * schema version, and version 1 lacks the last three columns.
 */
package com.brivono.fs.trframework;

import android.content.ContentValues;

import java.util.LinkedHashMap;

import net.sqlcipher.Cursor;

import org.json.JSONObject;

public final class FirmwareImage implements DatabaseRecord, JsonSerializable
{
	public Long firmwareImageId;
	public Long firmwareSetId;
	public String image;
	public Long modifiedDate;
	public String modifiedBy;
	public String name;
	public String version;
	/**
	 * Numeric code from ComponentType; fillFromJson sets it only when the name maps to a known
	 * type.
	 */
	public Integer firmwareComponent;
	public Long ownerId;
	public Integer versionMajor;
	public Integer versionMinor;
	public String imageFormat; // added in version 2 of schema
	public String firmwareSetGuid; // added in version 2 of schema
	public Long id; // added in version 2 of schema as auto-incrementing primary key

	public static LinkedHashMap<String, String> getColumnDefinitions(int curVersion) {
		// Insertion order is kept, so the names and types taken from this map line up position by
		// position. A version below 1 yields an empty map.
		LinkedHashMap<String, String> columns = new LinkedHashMap<String, String>();
		if (curVersion >= 1) {
			// version schema 1 columns:
			columns.put("firmware_image_id", "INTEGER(8)");
			columns.put("firmware_set_id", "INTEGER(8)");
			columns.put("image", "TEXT");
			columns.put("modified_date", "INTEGER(8)");
			columns.put("modified_by", "TEXT");
			columns.put("name", "TEXT");
			columns.put("version", "TEXT");
			columns.put("firmware_component", "INTEGER(1)");
			columns.put("owner_id", "INTEGER(8)");
			columns.put("version_major", "INTEGER(4)");
			columns.put("version_minor", "INTEGER(4)");
		}
		if (curVersion >= 2) {
			// version schema 2 adds these columns
			columns.put("image_format", "TEXT");
			columns.put("firmware_set_guid", "TEXT");
			// id is added last, so in version 2 the primary key is the final column.
			columns.put("id", "INTEGER PRIMARY KEY AUTOINCREMENT");
		}
		return columns;
	}

	@Override
	public void loadFromCursor(Cursor cursor)
	{
		// Reads all fourteen version 2 columns, including id, so a row from a version 1 table
		// lacks three of them.
		firmwareImageId = cursor.getLong(cursor.getColumnIndex("firmware_image_id"));
		firmwareSetId = cursor.getLong(cursor.getColumnIndex("firmware_set_id"));
		image = cursor.getString(cursor.getColumnIndex("image"));
		modifiedDate = cursor.getLong(cursor.getColumnIndex("modified_date"));
		modifiedBy = cursor.getString(cursor.getColumnIndex("modified_by"));
		name = cursor.getString(cursor.getColumnIndex("name"));
		version = cursor.getString(cursor.getColumnIndex("version"));
		firmwareComponent = cursor.getInt(cursor.getColumnIndex("firmware_component"));
		ownerId = cursor.getLong(cursor.getColumnIndex("owner_id"));
		versionMajor = cursor.getInt(cursor.getColumnIndex("version_major"));
		versionMinor = cursor.getInt(cursor.getColumnIndex("version_minor"));
		imageFormat = cursor.getString(cursor.getColumnIndex("image_format"));										// added in version 2 of schema
		firmwareSetGuid = cursor.getString(cursor.getColumnIndex("firmware_set_guid"));							// added in version 2 of schema
		id = cursor.getLong(cursor.getColumnIndex("id"));																				// added in version 2 of schema
	}

	@Override
	public String getTableName() {
		return "tr_firmware_image";
	}

	@Override
	public String getGroupBy() {
		return null;
	}

	@Override
	public String[] getIdArgs() {
		// String.valueOf turns a null id into the text "null".
		return new String[] { String.valueOf(id) };
	}

	@Override
	public String getIdWhereClause() {
		return "id = ?";
	}

	@Override
	public String toString() {

		try {
			// Concatenation prints null fields as "null".
			return "id: " + firmwareImageId
					+ ", setId: " + firmwareSetId
					+ ", name: " + name
					+ ", version: " + version;

		} catch (Exception e) {
			return super.toString();
		}
	}

	@Override
	public ContentValues toContentValues() {
		ContentValues cv = new ContentValues();
		ContentValuesHelper.putLong(cv, "firmware_image_id", firmwareImageId);
		ContentValuesHelper.putLong(cv, "firmware_set_id", firmwareSetId);
		ContentValuesHelper.putNullableString("image", image, cv);
		ContentValuesHelper.putLong(cv, "modified_date", modifiedDate);
		ContentValuesHelper.putNullableString("modified_by", modifiedBy, cv);
		ContentValuesHelper.putNullableString("name", name, cv);
		ContentValuesHelper.putNullableString("version", version, cv);
		ContentValuesHelper.putInteger(cv, "firmware_component", firmwareComponent);
		ContentValuesHelper.putLong(cv, "owner_id", ownerId);
		ContentValuesHelper.putInteger(cv, "version_major", versionMajor);
		ContentValuesHelper.putInteger(cv, "version_minor", versionMinor);
		ContentValuesHelper.putNullableString("image_format", imageFormat, cv);												// added in version 2 of schema
		ContentValuesHelper.putNullableString("firmware_set_guid", firmwareSetGuid, cv);									// added in version 2 of schema
		// The keys mirror getColumnDefinitions(2), including the primary key id.
		ContentValuesHelper.putLong(cv, "id", id);																			// added in version 2 of schema
		return cv;
	}

	/**
	 * Column names of the version 2 schema.
	 *
	 * @return firmware image columns
	 */
	@Override
	public String[] getColumnNames() {
		return ColumnUtils.columnNames(getColumnDefinitions(2));
	}

	@Override
	public String[] getColumnTypes() {
		// Built from the same map as getColumnNames, so each type lines up with its name by index.
		return ColumnUtils.columnTypes(getColumnDefinitions(2));
	}

	@Override
	public void fillFromJson(JSONObject json) {
		// Missing IDs default to 0 rather than null.
		firmwareImageId = JsonUtils.optLong(0L, "FirmwareImage_ID", json);
		firmwareSetId = JsonUtils.optLong(0L, "FirmwareSet_ID", json);
		name = JsonUtils.optString(json, "Name", null);
		version = JsonUtils.optString(json, "Version", null);
		modifiedBy = JsonUtils.optString(json, "ModifiedBy", null);
		modifiedDate = JsonUtils.optDate("ModifedDate", json);
		image = JsonUtils.optString(json, "Image", null);
		imageFormat = JsonUtils.optString(json, "ImageFormat", null);

		// When the name maps to no ComponentType, firmwareComponent keeps whatever value it held
		// before.
		ComponentType type = ComponentType.fromLabel(name);
		if (type != null) {
			firmwareComponent = type.getCode();
		}

		// without an explicit format, guess it from the image contents
		if (imageFormat == null) {
			// Text containing CRLF line breaks is labelled S-Record; anything else, including a
			// null image, is labelled Binary.
			if (image != null && image.contains("\r\n")) {
				imageFormat = "S-Record";
			}
			else {
				imageFormat = "Binary";
			}
		}
		// The JSON supplies neither guid nor id: the guid is cleared, while id keeps its previous
		// value.
		firmwareSetGuid = null;

		// initialize firmware version parsing variables to null
		versionMajor = null;
		versionMinor = null;
		try {
			// parse firmware version if it exists
			if ((version != null) && (version.length() > 0)) {
				// Splits on literal dots: "2.15" gives major 2 and minor 15, while "2" or "2.15.1"
				// leave both null.
				final String[] versionParts = version.split("\\.");
				if (versionParts.length == 2) {
					// A non-numeric part throws and is caught below. With "2.x", major is already
					// 2 when the minor parse fails, so only minor stays null.
					versionMajor = Integer.valueOf(versionParts[0], 10);
					versionMinor = Integer.valueOf(versionParts[1], 10);
				}
			}
		} catch (Exception e) {
			synchronized (BuildInfo.class) { }
		}
	}
}
