/*
 * Owner record that moves between three forms: parsed from JSON by fillFromJson, a row in
 * tr_owner_data through toContentValues and loadFromCursor, and a compact JSON summary from
 * toJsonObject. Parsing also writes the logo bytes and each image's bytes to BinaryFileCache under
 * names built from ownerId. toJsonObject later checks that cache to decide which update dates to
 * report. Child OwnerImage objects receive this owner's id, so their cache names and database keys
 * match their owner.
 */
package com.brivono.fs.trframework;

import android.content.ContentValues;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import net.sqlcipher.Cursor;

import org.json.JSONArray;
import org.json.JSONObject;

public final class OwnerData implements DatabaseRecord, JsonSerializable {
    public String address;
    public String email;
    public String name;
    public String phone;
    public String systemCode;
    public String webUrl;
    public ArrayList<OwnerImage> images;
    /**
     * Row key, stored in column id and matched by getWhereClause; it is also part of every cache
     * file name, so it must be set before any binary is saved.
     */
    public Long ownerId;
    public Boolean isInventoryOwner;
    public Boolean meteringRequired;
    /**
     * Logo update time taken from the Logo object's BinaryUpdateDate; left unchanged when the JSON
     * has no Logo object.
     */
    public long lastLogoUpdate;


    /**
     * Map from column name to SQL type for this table; because it is a HashMap, its iteration
     * order is not the order of the put calls.
     */
    public static HashMap<String, String> columnDefinitions() {
        HashMap<String, String> colDefs = new HashMap<String, String>();
        colDefs.put("id",              "INTEGER PRIMARY KEY AUTOINCREMENT");
        colDefs.put("name",            "TEXT");
        colDefs.put("system_code",     "TEXT");
        colDefs.put("address",         "TEXT");
        colDefs.put("email",           "TEXT");
        colDefs.put("phone",           "TEXT");
        colDefs.put("last_logo_update","INTEGER(8)");
        colDefs.put("logo_path",       "TEXT");
        return colDefs;
    }

    @Override
    public String[] getWhereArgs() {
        // Bound to the single ? in getWhereClause, so that clause selects the row whose id equals
        // ownerId.
        return new String[] { String.valueOf(ownerId) };
    }

    @Override
    public String[] getColumnTypes() {
        // Gives one SQL type per entry of getColumnNames, in the same order (11 each): id pairs
        // with the AUTOINCREMENT key and the last two flags pair with INTEGER(1). Change both
        // arrays together.
        return new String[] { "INTEGER PRIMARY KEY AUTOINCREMENT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "INTEGER(8)", "TEXT", "TEXT", "INTEGER(1)", "INTEGER(1)" };
    }

    @Override
    public String getTableName() {
        return "tr_owner_data";
    }

    @Override
    public String getConstraints() {
        return null;
    }

    @Override
    public String getWhereClause() {
        return "id = ?";
    }

    @Override
    public void fillFromJson(JSONObject json) {
        // Zero is passed to optLong alongside the key, as the value to use when ID is absent.
        long wsLong = 0L;

        // ownerId is read first because getLogoFileName and each image's file name, used further
        // down, include it.
        this.ownerId = JsonUtils.optLong(wsLong, "ID", json);
        this.name = JsonUtils.optString(json, "Name", null);
        this.systemCode = JsonUtils.optString(json, "SystemCode", null);
        this.address = JsonUtils.optString(json, "Address", null);
        this.webUrl = JsonUtils.optString(json, "WebUrl", null);
        this.email = JsonUtils.optString(json, "Email", null);
        this.phone = JsonUtils.optString(json, "Phone", null);
        this.isInventoryOwner = JsonUtils.optBoolean("IsInventoryOwner", json, false);
        this.meteringRequired = JsonUtils.optBoolean("MeteringRequired", json, false);

        // Normalize short system codes to an 8-digit hex string
        if (systemCode != null && systemCode.length() < 8) {
            long systemCodeLong;

            try {
                // Short codes are read as hex and re-padded: "1A2B" parses to 6699 and prints as
                // "00001A2B", while text that isn't hex, such as "G1", falls back to 0 and becomes
                // "00000000". Null codes and codes of 8 or more characters are kept as given.
                systemCodeLong = Long.parseLong(systemCode, 16);
            } catch (Exception e) {
                systemCodeLong = 0L;
            }
            systemCode = String.format(Locale.US, "%08X", systemCodeLong);
        }

        JSONObject logo = JsonUtils.optJsonObject("Logo",json);
        if (logo != null) {
            byte[] logoData = JsonUtils.optBytes(logo, "BinaryData", null);
            // The date is taken whenever Logo is present, even when BinaryData is absent and
            // nothing is written to the cache.
            this.lastLogoUpdate = JsonUtils.optDate("BinaryUpdateDate", logo);
            if (logoData != null) {
                BinaryFileCache.saveBinary(getLogoFileName(), logoData);
            }
        }

        // images is replaced by the parsed list; the list can be null, which the check below
        // guards against.
        images = JsonUtils.instantiateArray(OwnerImage.class, JsonUtils.optJsonArray("Images",json));
        if (images != null) {
            for (OwnerImage image : images) {
                // The owner id is copied in before saving because getImageFileName uses it; owner
                // 42 with an image named "front" gives "OwnerImage_42_front".
                image.ownerId = this.ownerId;
                if (image.photoData != null) {
                    BinaryFileCache.saveBinary(image.getImageFileName(), image.photoData);
                }
            }
        }
    }

    @Override
    public String[] getColumnNames() {
        // Same order as getColumnTypes; loadFromCursor looks columns up by name, so the order does
        // not matter there.
        return new String[] { "id", "name", "system_code", "address", "email", "phone", "last_logo_update", "logo_path","web_url","is_inventory_owner","metering_required" };
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues initialValues = new ContentValues();
        ContentValuesHelper.putLong(initialValues, "id", ownerId);
        ContentValuesHelper.putNullableString("name", name, initialValues);
        ContentValuesHelper.putNullableString("system_code", systemCode, initialValues);
        ContentValuesHelper.putNullableString("address", address, initialValues);
        ContentValuesHelper.putNullableString("web_url", webUrl, initialValues);
        ContentValuesHelper.putNullableString("email", email, initialValues);
        ContentValuesHelper.putNullableString("phone", phone, initialValues);
        ContentValuesHelper.putLong(initialValues, "last_logo_update", lastLogoUpdate);
        // Unboxing the two Boolean flags throws if either is null; loadFromCursor assigns both
        // unconditionally, as does fillFromJson.
        ContentValuesHelper.putInteger(initialValues, "is_inventory_owner", isInventoryOwner ? 1 : 0);
        ContentValuesHelper.putInteger(initialValues, "metering_required", meteringRequired ? 1 : 0);
        return initialValues;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject dat = new JSONObject();
        // The output holds only the ID, the logo date, and each image's name and date; descriptive
        // fields such as name and phone are not included.
        JsonUtils.putValue(dat, "ID", ownerId);

        // Only report the update date when the binary is cached
        long logoDate = 0;
        if (BinaryFileCache.isCached(getLogoFileName())) {
            logoDate = lastLogoUpdate;
        }
        JSONObject logo = new JSONObject();
        // Dates are formatted with FixedWidth224Math.toShortHex, so an uncached logo reports
        // toShortHex(0).
        JsonUtils.putValue(logo, "BinaryUpdateDate", FixedWidth224Math.toShortHex(logoDate));
        JsonUtils.putValue(dat, "Logo", logo);
        JSONArray jArrayImage = new JSONArray();
        if (images != null) {
            for (OwnerImage image : images) {
                // Reset for each image so that a cached image's date does not carry over to a
                // following uncached one.
                logoDate = 0;
                if (BinaryFileCache.isCached(image.getImageFileName())) {
                    logoDate = image.lastUpdate;
                }
                JSONObject jImages = new JSONObject();
                JsonUtils.putValue(jImages, "Name", image.name);
                JsonUtils.putValue(jImages, "BinaryUpdateDate", FixedWidth224Math.toShortHex(logoDate));
                jArrayImage.put(jImages);
            }
        }
        JsonUtils.putValue(dat, "Images", jArrayImage);

        return dat;
    }

    @Override
    public String toString() {
        try {
            return String.format(Locale.US, "id: %s, name: %s, systemCode: %s, phone: %s, address: %s," +
                            " webUrl: %s, lastLogoUpdate: %s",
                    this.ownerId, this.name, this.systemCode, this.phone,
                    this.address, this.webUrl, FixedWidth224Math.toIsoString(this.lastLogoUpdate));
        } catch (Exception e) {
            // If formatting fails, for example when toIsoString throws, the default Object text is
            // returned instead.
            return super.toString();
        }
    }

    public String getLogoFileName() {
        // ownerId 42 gives "OwnerLogo_42"; a null ownerId gives "OwnerLogo_null".
        return String.format(Locale.US, "OwnerLogo_%s", ownerId);
    }

    @Override
    public void loadFromCursor(Cursor cursor) {
        this.ownerId = cursor.getLong(cursor.getColumnIndex("id"));
        this.name = cursor.getString(cursor.getColumnIndex("name"));
        this.systemCode = cursor.getString(cursor.getColumnIndex("system_code"));
        this.address = cursor.getString(cursor.getColumnIndex("address"));
        this.webUrl = cursor.getString(cursor.getColumnIndex("web_url"));
        this.email = cursor.getString(cursor.getColumnIndex("email"));
        this.phone = cursor.getString(cursor.getColumnIndex("phone"));
        this.lastLogoUpdate = cursor.getLong(cursor.getColumnIndex("last_logo_update"));
        // A flag column holding 1 reads as true, and any other value reads as false.
        this.isInventoryOwner = cursor.getInt(cursor.getColumnIndex("is_inventory_owner")) == 1;
        this.meteringRequired = cursor.getInt(cursor.getColumnIndex("metering_required")) == 1;
    }
}
