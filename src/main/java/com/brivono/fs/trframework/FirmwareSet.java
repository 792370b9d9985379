/*
 * Firmware set record that is loaded from JSON and stored in the tr_firmware_set table.
 * fillFromJson fills it from a server object, and toContentValues and readFromCursor map it to and
 * from a row whose id column is the key used by the where clause. The column layout comes from
 * buildColumnSchema, and every schema getter asks for version 2. images is filled only from JSON;
 * no column stores it, and readFromCursor leaves it untouched.
 */
package com.brivono.fs.trframework;

import android.content.ContentValues;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;

import net.sqlcipher.Cursor;

import org.json.JSONObject;

public final class FirmwareSet implements DatabaseRecord, JsonSerializable {
   public Long firmwareSetId;
   public String description;
   public Long modifiedDate;
   public String modifiedBy;
   public String product;
   public String version;
   public Long ownerId;
   public String source;
   public String guid;
   public final ArrayList<FirmwareImage> images = new ArrayList<>();
   public Long id;

   /**
    * Columns are cumulative: version 1 gives the first seven, version 2 adds source, guid and the
    * autoincrement id, and 0 or less gives an empty map. LinkedHashMap keeps insertion order, so
    * names and types line up by position.
    */
   public static LinkedHashMap buildColumnSchema(int schemaVersion) {
      LinkedHashMap columns = new LinkedHashMap();
      if(schemaVersion >= 1) {
         columns.put("firmware_set_id", "INTEGER(8)");
         columns.put("desc", "TEXT");
         columns.put("modified_date", "INTEGER(8)");
         columns.put("modified_by", "TEXT");
         columns.put("product", "TEXT");
         columns.put("version", "TEXT");
         columns.put("owner_id", "INTEGER(8)");
      }

      if(schemaVersion >= 2) {
         columns.put("source", "TEXT");
         columns.put("guid", "TEXT");
         columns.put("id", "INTEGER PRIMARY KEY AUTOINCREMENT");
      }

      return columns;
   }

   @Override
   public final void readFromCursor(Cursor cursor) {
      this.firmwareSetId = CursorLongReader.readLong(cursor, "firmware_set_id");
      this.description = cursor.getString(cursor.getColumnIndex("desc"));
      this.modifiedDate = CursorLongReader.readLong(cursor, "modified_date");
      this.modifiedBy = cursor.getString(cursor.getColumnIndex("modified_by"));
      // Stored with a leading "_" (see toContentValues)
      String storedProduct = cursor.getString(cursor.getColumnIndex("product"));
      // substring(1) removes that single character, so "_ABC" reads back as "ABC".
      this.product = storedProduct == null ? null : storedProduct.substring(1);
      this.version = cursor.getString(cursor.getColumnIndex("version"));
      this.ownerId = CursorLongReader.readLong(cursor, "owner_id");
      this.source = cursor.getString(cursor.getColumnIndex("source"));
      this.guid = cursor.getString(cursor.getColumnIndex("guid"));
      this.id = CursorLongReader.readLong(cursor, "id");
   }

   @Override
   public final String getTableName() {
      return "tr_firmware_set";
   }

   @Override
   public final String getExtraSql() {
      return null;
   }

   @Override
   public final ContentValues toContentValues() {
      ContentValues values = new ContentValues();
      ContentValuesHelper.putLong(values, "firmware_set_id", this.firmwareSetId);
      ContentValuesHelper.putNullableString("desc", this.description, values);
      ContentValuesHelper.putLong(values, "modified_date", this.modifiedDate);
      ContentValuesHelper.putNullableString("modified_by", this.modifiedBy, values);
      // The "_" prefix added here must stay in step with the substring(1) in readFromCursor.
      ContentValuesHelper.putNullableString("product", this.product == null ? null : "_" + this.product, values);
      ContentValuesHelper.putNullableString("version", this.version, values);
      ContentValuesHelper.putLong(values, "owner_id", this.ownerId);
      ContentValuesHelper.putNullableString("source", this.source, values);
      ContentValuesHelper.putNullableString("guid", this.guid, values);
      ContentValuesHelper.putLong(values, "id", this.id);
      return values;
   }

   @Override
   public final String getWhereClause() {
      return "id = ?";
   }

   @Override
   public final void fillFromJson(JSONObject json) {
      // ownerId, guid and id are not set from JSON, so they keep any earlier values.
      this.firmwareSetId = JsonUtils.optLong(0L, "FirmwareSet_ID", json);
      this.description = JsonUtils.optString(json, "Description", (String)null);
      this.version = JsonUtils.optString(json, "Version", (String)null);
      this.modifiedBy = JsonUtils.optString(json, "ModifiedBy", (String)null);
      this.modifiedDate = JsonUtils.optDate("ModifedDate", json);
      this.product = JsonUtils.optString(json, "Product", (String)null);
      this.version = JsonUtils.optString(json, "Version", (String)null);
      this.source = JsonUtils.optString(json, "Source", (String)null);
      if(this.source == null) {
         this.source = "Server";
      }

      // Clearing first stops a reused object from keeping images from an earlier fill. If
      // instantiateArray returns null, the list stays empty.
      this.images.clear();
      ArrayList parsedImages = JsonUtils.instantiateArray(FirmwareImage.class, JsonUtils.optJsonArray("Images", json));
      if(parsedImages != null) {
         this.images.addAll(parsedImages);
      }

   }

   @Override
   public final String[] getColumnNames() {
      // getColumnNames, getColumnTypes and getProjection all use the version-2 schema, so they
      // return the same ten columns in the same order.
      String[] columnNames = ColumnUtils.columnNames(buildColumnSchema(2));
      return columnNames;
   }

   @Override
   public final String[] getColumnTypes() {
      return ColumnUtils.columnTypes(buildColumnSchema(2));
   }

   @Override
   public final String toString() {
      try {
         // Shows firmwareSetId, not the row id used as the table key.
         String text = String.format(Locale.US, "id: %s, version: %s", new Object[]{this.firmwareSetId, this.version});
         return text;
      } catch (Exception ex) {
         return super.toString();
      }
   }

   @Override
   public final String[] getProjection() {
      String[] projection = ColumnUtils.columnNames(buildColumnSchema(2));
      return projection;
   }

   @Override
   public final String[] getWhereArgs() {
      // A null id becomes the text "null", which no integer id equals, so the where clause matches
      // no row.
      return new String[]{String.valueOf(this.id)};
   }
}
