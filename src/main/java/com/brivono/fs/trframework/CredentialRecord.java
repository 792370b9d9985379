/*
 * Maps one row of the tr_cookie table to and from a mutable record of boxed fields, and decodes a
 * credential byte blob into number, type, serial, system code and access window. Rows are read
 * with readFromCursor and written with toContentValues, addressed by row_id through getWhereClause
 * and getSelectionArgs. getColumnNames and getColumnDefinitions are parallel arrays that must keep
 * the same order. fillFromJson first decodes the Data blob with parseCredentialBlob and then
 * copies the descriptive fields. The blob is read as a fixed byte layout when protobufType is null
 * and as a NextGenCredential message chosen by protobufType otherwise, so protobufType must be set
 * before decoding.
 */
package com.brivono.fs.trframework;

import android.content.ContentValues;

import java.util.HashMap;

import net.sqlcipher.Cursor;

import org.json.JSONObject;

/**
 * Fields are boxed so null can mean not known; parseCredentialBlob and fillFromJson each fill only
 * some of them, so values from an earlier fill survive unless resetFields runs first.
 */
public final class CredentialRecord implements DatabaseRecord, JsonSerializable
{
    public Double latitude;
    public Double longitude;
    /**
     * Set by applyAuthorizationCredential, then overwritten by fillFromJson; readFromCursor yields
     * true only when the stored integer is 1.
     */
    public Boolean systemWide;
    /**
     * Selects the blob decoder: null means the fixed byte layout, while 1, 2, 4, 5, 6 or 7 pick a
     * NextGenCredential message; any other value decodes nothing.
     */
    public Integer protobufType;
    public Integer protobufAuthType;
    public Boolean tetheringEnabled;
    /**
     * readFromCursor substitutes 120 when the column is null; neither JSON nor blob decoding sets
     * it.
     */
    public Integer tetheringTimeout;
    public Long serialNumber;
    public Integer type;
    public Long systemCode;
    public Long accessStart;
    public Long accessEnd;
    public Long permissionId;
    /**
     * Primary key read from row_id; resetFields and both decoding paths leave it untouched, so a
     * reused record keeps addressing the same row.
     */
    public Integer rowId;
    public Long ownerId;
    public Integer number;
    public String deviceName;
    public String deviceDesc;
    public String accessCategoryDesc;
    public String ownerName;
    public String permissionName;
    public String permissionDesc;
    public String cardCategoryName;
    public String cardCategoryDesc;
    public String accessCategory;
    public String setId;
    public byte[] data;

    /**
     * Cleared by resetFields but not written by toContentValues.
     */
    public final HashMap extras = new HashMap();

    /**
     * Covers only the first 15 columns of getColumnNames, and as a HashMap its iteration order
     * does not follow that array.
     */
    public static HashMap columnDefinitions()
    {
        HashMap map = new HashMap();
        map.put("number", "INTEGER(4)");
        map.put("type", "INTEGER(4)");
        map.put("data", "BLOB");
        map.put("serial_number", "INTEGER(4)");
        map.put("system_code", "INTEGER(4)");
        map.put("access_start", "INTEGER(8)");
        map.put("access_end", "INTEGER(8)");
        map.put("device_name", "TEXT");
        map.put("device_desc", "TEXT");
        map.put("access_category", "TEXT");
        map.put("access_category_desc", "TEXT");
        map.put("owner_name", "TEXT");
        map.put("permission_id", "INTEGER(4)");
        map.put("permission_name", "TEXT");
        map.put("permission_desc", "TEXT");
        return map;
    }

    /**
     * Binds the single ? in getWhereClause, so rowId must be set before an update or delete uses
     * this record.
     */
    @Override
    public String[] getSelectionArgs()
    {
        return new String[]{String.valueOf(this.rowId)};
    }

    /**
     * Index i holds the SQL type of getColumnNames()[i]; both arrays have 27 entries and row_id at
     * index 24 is the autoincrement key, so a new column must be added at the same position in
     * both.
     */
    @Override
    public String[] getColumnDefinitions()
    {
        return new String[]{
            "INTEGER(4)", "INTEGER(4)", "BLOB", "INTEGER(4)", "INTEGER(4)",
            "INTEGER(8)", "INTEGER(8)", "TEXT", "TEXT", "TEXT",
            "TEXT", "TEXT", "INTEGER(4)", "TEXT", "TEXT",
            "TEXT", "TEXT", "TEXT", "REAL", "REAL",
            "INTEGER(8)", "INTEGER(4)", "INTEGER(4)", "INTEGER(4)", "INTEGER PRIMARY KEY AUTOINCREMENT",
            "INTEGER(4)", "INTEGER(4)"
        };
    }

    /**
     * The first 22 entries of getColumnNames, without the protobuf, row_id and tethering columns.
     */
    public static String[] getAllColumnNames()
    {
        return new String[]{
            "number", "type", "data", "serial_number", "system_code",
            "access_start", "access_end", "device_name", "device_desc", "access_category",
            "access_category_desc", "owner_name", "permission_id", "permission_name", "permission_desc",
            "card_category_name", "card_category_desc", "set_id", "latitude", "longitude",
            "owner_id", "system_wide"
        };
    }

    @Override
    public String getTableName()
    {
        return "tr_cookie";
    }

    /**
     * Writes every one of the 27 columns in getColumnNames, row_id included, each through the
     * ContentValuesHelper call that matches the field's type; systemWide and tetheringEnabled go
     * through putBoolean and are read back as true only when the stored integer is 1.
     */
    @Override
    public ContentValues toContentValues()
    {
        ContentValues contentValues = new ContentValues();
        ContentValuesHelper.putInteger(contentValues, "number", this.number);
        ContentValuesHelper.putInteger(contentValues, "type", this.type);
        ContentValuesHelper.putBytes(contentValues, "data", this.data);
        ContentValuesHelper.putLong(contentValues, "serial_number", this.serialNumber);
        ContentValuesHelper.putLong(contentValues, "system_code", this.systemCode);
        ContentValuesHelper.putLong(contentValues, "access_start", this.accessStart);
        ContentValuesHelper.putLong(contentValues, "access_end", this.accessEnd);
        ContentValuesHelper.putNullableString("device_name", this.deviceName, contentValues);
        ContentValuesHelper.putNullableString("device_desc", this.deviceDesc, contentValues);
        ContentValuesHelper.putNullableString("access_category", this.accessCategory, contentValues);
        ContentValuesHelper.putNullableString("access_category_desc", this.accessCategoryDesc, contentValues);
        ContentValuesHelper.putNullableString("owner_name", this.ownerName, contentValues);
        ContentValuesHelper.putLong(contentValues, "permission_id", this.permissionId);
        ContentValuesHelper.putNullableString("permission_name", this.permissionName, contentValues);
        ContentValuesHelper.putNullableString("permission_desc", this.permissionDesc, contentValues);
        ContentValuesHelper.putNullableString("card_category_name", this.cardCategoryName, contentValues);
        ContentValuesHelper.putNullableString("card_category_desc", this.cardCategoryDesc, contentValues);
        ContentValuesHelper.putNullableString("set_id", this.setId, contentValues);
        ContentValuesHelper.putDouble(contentValues, "latitude", this.latitude);
        ContentValuesHelper.putDouble(contentValues, "longitude", this.longitude);
        ContentValuesHelper.putLong(contentValues, "owner_id", this.ownerId);
        ContentValuesHelper.putBoolean(contentValues, "system_wide", this.systemWide);
        ContentValuesHelper.putInteger(contentValues, "protobuf_type", this.protobufType);
        ContentValuesHelper.putInteger(contentValues, "protobuf_auth_type", this.protobufAuthType);
        ContentValuesHelper.putInteger(contentValues, "row_id", this.rowId);
        ContentValuesHelper.putBoolean(contentValues, "tethering_enabled", this.tetheringEnabled);
        ContentValuesHelper.putInteger(contentValues, "tethering_timeout", this.tetheringTimeout);
        return contentValues;
    }

    /**
     * Returns null, so no sort order is supplied for queries built from this record.
     */
    @Override
    public String getOrderBy()
    {
        return null;
    }

    @Override
    public String getWhereClause()
    {
        return "row_id = ?";
    }

    /**
     * The blob is decoded before the text fields, so JSON wins where both set a field: systemWide
     * set by a type 4 or 5 authorization credential is replaced by IsSystemWideAccess, passed a
     * default of false. The blob branch depends on protobufType as left by earlier calls, since
     * this method never sets it.
     */
    @Override
    public void fillFromJson(JSONObject jSONObject)
    {
        this.parseCredentialBlob(JsonUtils.optBytes(jSONObject, "Data", null));
        this.deviceName = JsonUtils.optString(jSONObject, "DeviceName", null);
        this.deviceDesc = JsonUtils.optString(jSONObject, "DeviceNameDescription", null);
        this.accessCategory = JsonUtils.optString(jSONObject, "AccessCategoryName", null);
        this.accessCategoryDesc = JsonUtils.optString(jSONObject, "AccessCategoryDescription", null);
        this.ownerName = JsonUtils.optString(jSONObject, "DeviceOwnerName", null);
        // PermissionId and OwnerID are looked up with a default of 0, while the string lookups
        // pass null.
        this.permissionId = JsonUtils.optLong(0L, "PermissionId", jSONObject);
        this.permissionName = JsonUtils.optString(jSONObject, "PermissionName", null);
        this.permissionDesc = JsonUtils.optString(jSONObject, "PermissionDescription", null);
        this.cardCategoryName = JsonUtils.optString(jSONObject, "CardCategoryName", null);
        this.cardCategoryDesc = JsonUtils.optString(jSONObject, "CardCategoryDescription", null);
        this.setId = JsonUtils.optString(jSONObject, "SetID", null);
        this.latitude = JsonUtils.optDoubleOrNull(jSONObject, "GPSLatitude");
        this.longitude = JsonUtils.optDoubleOrNull(jSONObject, "GPSLongitude");
        this.ownerId = JsonUtils.optLong(0L, "OwnerID", jSONObject);
        this.systemWide = JsonUtils.optBoolean("IsSystemWideAccess", jSONObject, false);
    }

    /**
     * Clears every decoded and JSON field and the extras map but keeps rowId. In the protobuf path
     * parseCredentialBlob adopts a new blob only when data is null, so reset before decoding a
     * different credential into the same record.
     */
    public void resetFields()
    {
        this.number = null;
        this.type = null;
        this.data = null;
        this.serialNumber = null;
        this.systemCode = null;
        this.accessStart = null;
        this.accessEnd = null;
        this.deviceName = null;
        this.deviceDesc = null;
        this.accessCategory = null;
        this.accessCategoryDesc = null;
        this.ownerName = null;
        this.permissionId = null;
        this.permissionName = null;
        this.permissionDesc = null;
        this.cardCategoryName = null;
        this.cardCategoryDesc = null;
        this.setId = null;
        this.latitude = null;
        this.longitude = null;
        this.protobufType = null;
        this.protobufAuthType = null;
        this.ownerId = null;
        this.systemWide = null;
        this.tetheringEnabled = null;
        this.tetheringTimeout = null;
        this.extras.clear();
    }

    @Override
    public String[] getColumnNames()
    {
        return new String[]{
            "number", "type", "data", "serial_number", "system_code",
            "access_start", "access_end", "device_name", "device_desc", "access_category",
            "access_category_desc", "owner_name", "permission_id", "permission_name", "permission_desc",
            "card_category_name", "card_category_desc", "set_id", "latitude", "longitude",
            "owner_id", "system_wide", "protobuf_type", "protobuf_auth_type", "row_id",
            "tethering_enabled", "tethering_timeout"
        };
    }

    /**
     * Chooses between the byte-layout and protobuf branches of parseCredentialBlob.
     */
    public boolean hasProtobufType()
    {
        return this.protobufType != null;
    }

    /**
     * Debug text; unboxing a null type or systemCode throws, and any exception falls back to
     * Object.toString. Example: type 52 prints as hex 34, and the system code hex is passed
     * through padLeft with width 4 and uppercased.
     */
    @Override
    public String toString()
    {
        try {
            String hex = Integer.toHexString(this.type);
            String sysUpper = FixedWidth224Math.padLeft(Long.toHexString(this.systemCode.longValue()), 4).toUpperCase();
            String dataHex = FixedWidth224Math.toHex(this.data);
            return "rowId=" + this.rowId + ", num=" + this.number + ", type=" + hex +
                    ", serial=" + this.serialNumber + ", sys=" + sysUpper +
                    ", data=" + dataHex;
        } catch (Exception e) {
            return super.toString();
        }
    }

    /**
     * Returns null for SQL NULL instead of a primitive, so callers can tell a stored 0 from a
     * missing value; the column must exist in the cursor.
     */
    public static Integer getNullableInt(Cursor cursor, String columnName) {
        int idx = cursor.getColumnIndex(columnName);
        if (cursor.isNull(idx)) {
            return null;
        }
        return cursor.getInt(idx);
    }

    /**
     * Expects a cursor positioned on a row holding all 27 columns. Nullable integers go through
     * getNullableInt or CursorLongReader, while number and rowId use plain getInt and so are never
     * null afterwards.
     */
    @Override
    public void readFromCursor(Cursor cursor) {
        this.number = cursor.getInt(cursor.getColumnIndex("number"));
        this.type = getNullableInt(cursor, "type");
        this.data = cursor.getBlob(cursor.getColumnIndex("data"));
        this.serialNumber = CursorLongReader.readLong(cursor, "serial_number");
        this.systemCode = CursorLongReader.readLong(cursor, "system_code");
        this.accessStart = CursorLongReader.readLong(cursor, "access_start");
        this.accessEnd = CursorLongReader.readLong(cursor, "access_end");
        this.deviceName = cursor.getString(cursor.getColumnIndex("device_name"));
        this.deviceDesc = cursor.getString(cursor.getColumnIndex("device_desc"));
        this.accessCategory = cursor.getString(cursor.getColumnIndex("access_category"));
        this.accessCategoryDesc = cursor.getString(cursor.getColumnIndex("access_category_desc"));
        this.ownerName = cursor.getString(cursor.getColumnIndex("owner_name"));
        this.permissionId = CursorLongReader.readLong(cursor, "permission_id");
        this.permissionName = cursor.getString(cursor.getColumnIndex("permission_name"));
        this.permissionDesc = cursor.getString(cursor.getColumnIndex("permission_desc"));
        this.cardCategoryName = cursor.getString(cursor.getColumnIndex("card_category_name"));
        this.cardCategoryDesc = cursor.getString(cursor.getColumnIndex("card_category_desc"));
        this.setId = cursor.getString(cursor.getColumnIndex("set_id"));
        int latIdx = cursor.getColumnIndex("latitude");
        // Location stays null when unset rather than becoming 0.0.
        this.latitude = cursor.isNull(latIdx) ? null : Double.valueOf(cursor.getDouble(latIdx));
        int lngIdx = cursor.getColumnIndex("longitude");
        this.longitude = cursor.isNull(lngIdx) ? null : Double.valueOf(cursor.getDouble(lngIdx));
        this.ownerId = CursorLongReader.readLong(cursor, "owner_id");
        // Only an exact 1 reads as true; any other stored value gives false.
        this.systemWide = cursor.getInt(cursor.getColumnIndex("system_wide")) == 1;
        this.protobufType = getNullableInt(cursor, "protobuf_type");
        this.protobufAuthType = getNullableInt(cursor, "protobuf_auth_type");
        this.rowId = cursor.getInt(cursor.getColumnIndex("row_id"));
        this.tetheringEnabled = cursor.getInt(cursor.getColumnIndex("tethering_enabled")) == 1;
        int timeoutIdx = cursor.getColumnIndex("tethering_timeout");
        // A null timeout column falls back to 120.
        this.tetheringTimeout = cursor.isNull(timeoutIdx) ? Integer.valueOf(120) : Integer.valueOf(cursor.getInt(timeoutIdx));
    }

    /**
     * Without protobufType it reads a fixed byte layout and replaces number, type, serial, system
     * code, data and both access times. With protobufType it parses this.data, taking the argument
     * only when data is null, and updates just the fields that message carries.
     */
    public void parseCredentialBlob(byte[] data) {
        if (!hasProtobufType()) {
            if (data != null) {
                // Blobs shorter than 3 bytes leave the record untouched; byte 2 holds the
                // credential type.
                if (data.length < 3) {
                    return;
                }
                int number = ByteCodec.readUnsignedShort(1, 0, data);
                int t = data[2] & 0xFF;
                long serialNumber = 0;
                // The 32-bit value at offset 4 is the serial for types 0, 6, 48 and 52; other
                // types, or blobs under 8 bytes, keep serial 0.
                if ((t == 0 || t == 6 || t == 48 || t == 52) && data.length >= 8) {
                    serialNumber = ByteCodec.readUnsignedInt(4, data);
                }
                long sysCode = 0;
                int t2 = data[2] & 0xFF;
                // System code comes from offset 4 for types 5, 49 and 51, and from offset 8 for
                // type 0 with at least 12 bytes. Example: a 12-byte type 0 blob yields serial from
                // bytes 4 to 7 and system code from bytes 8 to 11; types outside these lists keep
                // system code 0.
                if (t2 != 0) {
                    if ((t2 == 5 || t2 == 49 || t2 == 51) && data.length >= 8) {
                        sysCode = ByteCodec.readUnsignedInt(4, data);
                    }
                } else if (data.length >= 12) {
                    sysCode = ByteCodec.readUnsignedInt(8, data);
                }
                this.number = Integer.valueOf(number);
                this.type = Integer.valueOf(t);
                this.serialNumber = Long.valueOf(serialNumber);
                this.systemCode = Long.valueOf(sysCode);
                this.data = data;
                // Cleared first so a type without a time window never keeps times from an earlier
                // blob.
                this.accessStart = null;
                this.accessEnd = null;
                // Times are counted in 15-minute slots of 900000 ms from this base instant, less a
                // signed slot offset.
                long baseTime = FixedWidth224Math.utcMillis(2000, 1, 1, 0, 0);
                if (t != 52) {
                    // Type 1 of at least 32 bytes: byte 25 is a signed offset in slots, and 24-bit
                    // start and end slots sit at offsets 26 and 29. Example: start slot 8 with
                    // offset byte 4 gives 7200000 - 3600000, so accessStart is 3600000 ms after
                    // the base.
                    if (t == 1 && data.length >= 32) {
                        long dstOffset = data[25] * 15 * 60 * 1000L;
                        int startSlot = ByteCodec.readUnsigned24(26, data);
                        int endSlot = ByteCodec.readUnsigned24(29, data);
                        this.accessStart = Long.valueOf((startSlot * 15L * 60 * 1000) + baseTime - dstOffset);
                        this.accessEnd = Long.valueOf((endSlot * 15L * 60 * 1000) + baseTime - dstOffset);
                    }
                    return;
                }
                byte[] auth2 = new byte[2];
                byte[] auth4 = new byte[4];
                FixedWidth224Math.epochMillis2000();
                // Type 52 layout: byte 9 is the signed slot offset and byte 10 a flag byte whose
                // low three bits give the length of a section at offset 11 that is skipped. A blob
                // under 11 bytes, or one cut short before the end slot, returns with both times
                // null while number, type, serial and system code stay set.
                if (data.length < 11) {
                    return;
                }
                byte headerByte = data[8];
                byte offsetSlots = data[9];
                int dstFlags = data[10] & 0xFF;
                int extraLength = dstFlags & 0x07;
                int pos = 11;
                if (extraLength > 0) {
                    if (11 + extraLength > data.length) {
                        return;
                    }
                    System.arraycopy(data, 11, new byte[extraLength], 0, extraLength);
                    pos = 11 + extraLength;
                }
                // Flag 8 means a 3-byte start slot precedes the 3-byte end slot; without it
                // accessStart stays null. Example: flag byte 0x0A gives a 2-byte section at 11 to
                // 12, start slot at 13 and end slot at 16, so at least 19 bytes are needed.
                boolean hasOpening = ByteCodec.bitsSet(dstFlags, 8);
                int startSlot = 0;
                if (hasOpening) {
                    if (pos + 3 > data.length) {
                        return;
                    }
                    startSlot = ByteCodec.readUnsigned24(pos, data);
                    pos += 3;
                }
                if (pos + 3 > data.length) {
                    return;
                }
                int endSlot = ByteCodec.readUnsigned24(pos, data);
                int pos2 = pos + 3;
                if (ByteCodec.bitsSet(dstFlags, 16) && pos2 + 2 <= data.length) {
                    System.arraycopy(data, pos2, auth2, 0, 2);
                    pos2 += 2;
                }
                if (ByteCodec.bitsSet(dstFlags, 32) && pos2 + 5 <= data.length) {
                    System.arraycopy(data, pos2, auth4, 0, 4);
                    boolean isBasic = data[pos2 + 4] == 0;
                    pos2 += 5;
                }
                if (ByteCodec.bitsSet(dstFlags, 64) && pos2 < data.length) {
                    int attrType = data[pos2] & 0xFF;
                    if (attrType != 65) {
                        if (attrType == 68 && (data.length - pos2) - 4 >= 0) {
                            byte[] tail = new byte[(data.length - pos2) - 4];
                            System.arraycopy(data, pos2, tail, 0, tail.length);
                        }
                    } else if (pos2 >= 0) {
                        // Skip a zero-terminated field of at most 18 bytes.
                        int end = pos2 + 18;
                        while (pos2 < data.length && pos2 < end && data[pos2] != 0) {
                            pos2++;
                        }
                    }
                }
                // Same slot arithmetic as type 1 with byte 9 as the offset; the end slot is always
                // applied, the start slot only under flag 8.
                long dstOffset = offsetSlots * 15L * 60 * 1000;
                if (hasOpening) {
                    long startDelta = startSlot * 15L * 60 * 1000;
                    this.accessStart = Long.valueOf(startDelta + baseTime - dstOffset);
                }
                long endDelta = endSlot * 15L * 60 * 1000;
                this.accessEnd = Long.valueOf(endDelta + baseTime - dstOffset);
                return;
            }
            return;
        }
        // An existing blob takes priority over the argument, so a record refilled without
        // resetFields keeps parsing its old data.
        if (this.data == null) {
            this.data = data;
        }
        Integer protoType = this.protobufType;
        if (protoType != null && this.data != null) {
            try {
                // Types 1, 6 and 7 set the serial (1 also the system code), 2 sets the access
                // window, and 4 and 5 go through applyAuthorizationCredential.
                switch (protoType.intValue()) {
                    case 1:
                        NextGenCredential$KeyIdentityCredential identity = NextGenCredential$KeyIdentityCredential.parseFrom(this.data);
                        if (identity != null) {
                            // Masking with 4294967295 keeps the low 32 bits as an unsigned number,
                            // so -1 becomes 4294967295.
                            this.serialNumber = Long.valueOf(4294967295L & identity.getSerialNumber());
                            this.systemCode = Long.valueOf(4294967295L & identity.getSystemCode());
                            break;
                        }
                        break;
                    case 2:
                        NextGenCredential$KeyConfigurationCredential config = NextGenCredential$KeyConfigurationCredential.parseFrom(this.data);
                        if (config != null) {
                            // The GMT offset in minutes is subtracted from each time, so an offset
                            // of 60 moves both 3600000 ms earlier; a missing start or end leaves
                            // that field as it was.
                            long offset = config.getTimezoneOffsetInMinutesFromGMT() * 60L * 1000;
                            if (config.hasExpirationStartTime()) {
                                this.accessStart = Long.valueOf(CredentialUtil.toEpochMillis(config.getExpirationStartTime()) - offset);
                            }
                            if (config.hasExpirationEndTime()) {
                                this.accessEnd = Long.valueOf(CredentialUtil.toEpochMillis(config.getExpirationEndTime()) - offset);
                            }
                        }
                        break;
                    case 4:
                        NextGenCredential$KeyAuthorizationCredential auth = NextGenCredential$KeyAuthorizationCredential.parseFrom(this.data);
                        applyAuthorizationCredential(auth);
                        break;
                    case 5:
                        NextGenCredential$KeyAuthorizationCredentialWithSignature authSig = NextGenCredential$KeyAuthorizationCredentialWithSignature.parseFrom(this.data);
                        if (authSig != null) {
                            applyAuthorizationCredential(authSig.getCredential());
                        }
                        break;
                    case 6:
                        NextGenCredential$KeyEnvironmentPublicKeyUpdateCredential envPubKey = NextGenCredential$KeyEnvironmentPublicKeyUpdateCredential.parseFrom(this.data);
                        if (envPubKey != null) {
                            this.serialNumber = Long.valueOf(4294967295L & envPubKey.getSerialNumber());
                            break;
                        }
                        break;
                    case 7:
                        NextGenCredential$KeyEnvironmentPublicKeyUpdateCredentialWithSignature envPubKeySig = NextGenCredential$KeyEnvironmentPublicKeyUpdateCredentialWithSignature.parseFrom(this.data);
                        if (envPubKeySig != null) {
                            NextGenCredential$KeyEnvironmentPublicKeyUpdateCredential inner = envPubKeySig.getCredential();
                            if (inner != null) {
                                this.serialNumber = Long.valueOf(4294967295L & inner.getSerialNumber());
                                break;
                            }
                        }
                        break;
                }
            } catch (Exception e) {
                // A parse failure is swallowed; fields assigned before it keep their new values
                // and the rest keep their old ones.
                FixedWidth224Math.ensureInitialized();
            }
        }
    }

    /**
     * A null credential changes nothing. For the Systemwide type the unsigned 32-bit device value
     * goes to systemCode with systemWide true, for any other type to serialNumber with systemWide
     * false. Start and end times are converted without the timezone offset that protobuf type 2
     * subtracts.
     */
    public void applyAuthorizationCredential(NextGenCredential$KeyAuthorizationCredential authorizationCredential)
    {
        if (authorizationCredential != null) {
            NextGenCredential$AuthorizationType authType = authorizationCredential.getAuthType();
            if (authType != null) {
                this.protobufAuthType = Integer.valueOf(authType.getNumber());
                long value = 4294967295L & authorizationCredential.getDeviceSystemCodeOrSerialNumber();
                if (authType == NextGenCredential$AuthorizationType.Systemwide) {
                    this.systemCode = Long.valueOf(value);
                    this.systemWide = Boolean.TRUE;
                } else {
                    this.serialNumber = Long.valueOf(value);
                    this.systemWide = Boolean.FALSE;
                }
            }
            NextGenCredential$DeviceDateTime start = authorizationCredential.getExpirationStartTime();
            NextGenCredential$DeviceDateTime end = authorizationCredential.getExpirationEndTime();
            if (start != null) {
                this.accessStart = Long.valueOf(CredentialUtil.toEpochMillis(start));
            }
            if (end != null) {
                this.accessEnd = Long.valueOf(CredentialUtil.toEpochMillis(end));
            }
        }
    }
}
