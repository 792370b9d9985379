package com.brivono.fs.trframework;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Representation of a single record of time, operation code, etc. from a 
 * key audit
 */
public final class DKAuditLogRecord implements Parcelable {
  // - Declarations

  /** The serial number of the device */
  public long deviceSerial;

  /** The serial number of the key */
  public long keySerial;

  /** The timestamp of the device */
  public long deviceTimestamp;

  /** Information about the state of the key */
  public String keyInfoString;

  /** The timestamp of the key when the record is read */
  public long keyReadTime;

  /** The operation code associated with this record */
  public int operationCode;

  /** The checksum of the record */
  public int checksum;

  /** The key's system-code */
  public long keySystemCode;

  /** Reference time used by the broker */
  public long brokerReferenceTime;

  /**
   * Creates an empty audit log record.
   */
  public DKAuditLogRecord() {    
  }

  /**
   * Creates an empty audit log record; the argument is ignored.
   */
  public DKAuditLogRecord(int i) {
  }

  // - Methods
  /** {@inheritDoc} */
  @Override
  public int describeContents() {
    return 0;
  }

  /** {@inheritDoc} */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The parcel holds whatever the shared serializer writes, so CREATOR must read it back through
    // the same serializer.
    serializer.writeToParcel(this, dest);
  }

  // - Parcelable
  /** Factory for creating this type from a parcel */
  public static final Parcelable.Creator<DKAuditLogRecord> CREATOR = new Creator<DKAuditLogRecord>() {
    public DKAuditLogRecord createFromParcel(Parcel source) {
      // readFromParcel returns an Object, and the cast below holds only for a parcel written by
      // this class's writeToParcel.
      Object o = serializer.readFromParcel(source);

      return (DKAuditLogRecord)o;
    };

    public DKAuditLogRecord[] newArray(int size) {
      return new DKAuditLogRecord[size];
    };
  };

  // - Serializer
  /** Serializer for converting records to and from JSON and parcels */
  public final static ByteCodec serializer = new ByteCodec() { 
    @Override 
    public JSONObject toJson(Object o) {
      DKAuditLogRecord record = (DKAuditLogRecord)o;
      JSONObject result = new JSONObject();

      // These JSON keys must match the names read in fromJson. Renaming a key on one side only
      // silently resets that field to its default on read.
      JsonUtils.putValue(result, "deviceSerial", record.deviceSerial);
      JsonUtils.putValue(result, "keySerial", record.keySerial);
      JsonUtils.putValue(result, "deviceTimestamp", record.deviceTimestamp);
      JsonUtils.putValue(result, "keyInfoString", record.keyInfoString);
      JsonUtils.putValue(result, "keyReadTime", record.keyReadTime);
      JsonUtils.putValue(result, "operationCode", record.operationCode);
      JsonUtils.putValue(result, "checksum", record.checksum);
      JsonUtils.putValue(result, "keySystemCode", record.keySystemCode);
      JsonUtils.putValue(result, "brokerReferenceTime", record.brokerReferenceTime);

      return result;
    } 
    public Object fromJson(JSONObject o) {
      DKAuditLogRecord result = new DKAuditLogRecord();

      result.deviceSerial = JsonUtils.optLong(0, "deviceSerial", o);
      result.keySerial = JsonUtils.optLong(0, "keySerial", o);
      result.deviceTimestamp = JsonUtils.optLong(0, "deviceTimestamp", o);
      // Missing keys fall back to 0, except two: keyInfoString becomes an empty string and
      // operationCode becomes -1. That lets an absent operation code be told apart from code 0.
      result.keyInfoString = JsonUtils.optString(o, "keyInfoString", "");
      result.keyReadTime = JsonUtils.optLong(0, "keyReadTime", o);
      // optInt takes the object first and the default second, unlike the optLong calls around it.
      result.operationCode = JsonUtils.optInt(o, -1, "operationCode");
      result.checksum = JsonUtils.optInt(o, 0, "checksum");
      result.keySystemCode = JsonUtils.optLong(0, "keySystemCode", o);
      result.brokerReferenceTime = JsonUtils.optLong(0, "brokerReferenceTime", o);

      return result;
    } 
    @Override
    public ArrayList fromJsonArray(JSONArray array) {
      // Reading lists of records from JSON is not supported
      throw null;
    }
  }; // serializer
}
