/*
 * Carries a device's name record across Android parcels by flattening every field into one JSON
 * string keyed by the DeviceField constant names, then reading it back in createFromParcel. The
 * nested owner travels as its own JSON object through TROwner's toJson and loadFromJson. The
 * beacon UUID travels as hex text.
 */
package com.brivono.fs.trframework;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

import org.json.JSONObject;

public final class TRDeviceName implements Parcelable
{
	/**
	 * The constant names are the JSON keys on both sides. Renaming one changes the key that
	 * writeToParcel emits and the key createFromParcel looks for.
	 */
	public enum DeviceField
	{
		accessCategoryId,
		ownerId,
		beaconPeriodMs,
		beaconTxPower,
		description,
		deviceName,
		deviceNameId,
		gpsLatitude,
		gpsLongitude,
		iBeaconEnabled,
		eventDataEnabled,
		iBeaconUuid,
		iBeaconMajor,
		iBeaconMinor,
		iBeaconPower,
		assignedDeviceSerial,
		owner,
	}

	public static final Parcelable.Creator<TRDeviceName> CREATOR = new Parcelable.Creator<TRDeviceName>()
	{
		@Override
		public TRDeviceName createFromParcel(Parcel in)
		{
			// If the string does not parse, an object with every field null is returned rather
			// than null itself.
			TRDeviceName obj = new TRDeviceName();
			JSONObject json = JsonUtils.parseJsonOrNull(in.readString());
			if (null != json)
			{
				// Absent numeric keys fall back to 0 rather than null, except the GPS coordinates,
				// which go through optDoubleOrNull. iBeaconEnabled falls back to false.
				obj.accessCategoryId = JsonUtils.optLong(0L, DeviceField.accessCategoryId.name(), json);
				obj.ownerId = JsonUtils.optLong(0L, DeviceField.ownerId.name(), json);
				obj.beaconPeriodMs = JsonUtils.optInt(json, 0, DeviceField.beaconPeriodMs.name());
				obj.beaconTxPower = JsonUtils.optInt(json, 0, DeviceField.beaconTxPower.name());
				obj.description = JsonUtils.optString(json, DeviceField.description.name(), null);
				obj.deviceName = JsonUtils.optString(json, DeviceField.deviceName.name(), null);
				obj.deviceNameId = JsonUtils.optLong(0L, DeviceField.deviceNameId.name(), json);
				obj.gpsLatitude = JsonUtils.optDoubleOrNull(json, DeviceField.gpsLatitude.name());
				obj.gpsLongitude = JsonUtils.optDoubleOrNull(json, DeviceField.gpsLongitude.name());
				obj.iBeaconEnabled = JsonUtils.optBoolean(DeviceField.iBeaconEnabled.name(), json, false);
				obj.eventDataEnabled = JsonUtils.optString(json, DeviceField.eventDataEnabled.name(), null);
				// The UUID is stored as hex text by toHex in writeToParcel and is turned back into
				// bytes here.
				obj.iBeaconUuid = FixedWidth224Math.hexToBytes(JsonUtils.optString(json, DeviceField.iBeaconUuid.name(), null));
				obj.iBeaconMajor = JsonUtils.optInt(json, 0, DeviceField.iBeaconMajor.name());
				obj.iBeaconMinor = JsonUtils.optInt(json, 0, DeviceField.iBeaconMinor.name());
				// The cast keeps only the low 8 bits. A stored -56 round-trips unchanged, while a
				// JSON value of 200 would also become -56.
				obj.iBeaconPower = (byte)JsonUtils.optInt(json, 0, DeviceField.iBeaconPower.name());
				obj.assignedDeviceSerial = JsonUtils.optLong(0L, DeviceField.assignedDeviceSerial.name(), json);

				// owner is reset first, so it stays null when the owner key is absent.
				obj.owner = null;
				JSONObject jsonOwner = JsonUtils.optJsonObject(DeviceField.owner.name(), json);
				if (jsonOwner != null)
				{
					obj.owner = new TROwner();
					obj.owner.loadFromJson(jsonOwner);
				}
			}

			return obj;
		}

		@Override
		public TRDeviceName[] newArray(int size)
		{
			return new TRDeviceName[size];
		}
	};

	public TRDeviceName()
	{

	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i)
	{
		JSONObject json = new JSONObject();
		JsonUtils.putValue(json, DeviceField.accessCategoryId, accessCategoryId);
		JsonUtils.putValue(json, DeviceField.ownerId, ownerId);
		JsonUtils.putValue(json, DeviceField.beaconPeriodMs, beaconPeriodMs);
		JsonUtils.putValue(json, DeviceField.beaconTxPower, beaconTxPower);
		JsonUtils.putValue(json, DeviceField.description, description);
		JsonUtils.putValue(json, DeviceField.deviceName, deviceName);
		JsonUtils.putValue(json, DeviceField.deviceNameId, deviceNameId);
		JsonUtils.putValue(json, DeviceField.gpsLatitude, gpsLatitude);
		JsonUtils.putValue(json, DeviceField.gpsLongitude, gpsLongitude);
		JsonUtils.putValue(json, DeviceField.iBeaconEnabled, iBeaconEnabled);
		JsonUtils.putValue(json, DeviceField.eventDataEnabled, eventDataEnabled);
		JsonUtils.putValue(json, DeviceField.iBeaconUuid, FixedWidth224Math.toHex(iBeaconUuid));
		JsonUtils.putValue(json, DeviceField.iBeaconMajor, iBeaconMajor);
		JsonUtils.putValue(json, DeviceField.iBeaconMinor, iBeaconMinor);
		JsonUtils.putValue(json, DeviceField.iBeaconPower, iBeaconPower);
		JsonUtils.putValue(json, DeviceField.assignedDeviceSerial, assignedDeviceSerial);

		if (owner != null)
		{
			JsonUtils.putValue(json, DeviceField.owner, owner.toJson());
		}

		// The whole record is written as one string, so createFromParcel reads exactly one string
		// back.
		parcel.writeString(json.toString());
	}

	@Override
	public String toString()
	{
		try
		{
			// %s renders null fields as the text null. Any formatting exception falls back to
			// Object.toString.
			return String.format(Locale.US, "deviceName: %s, deviceNameId: %s, ownerId: %s", deviceName, deviceNameId, ownerId);
		}
		catch (Exception e)
		{
			return super.toString();
		}
	}

	public Long accessCategoryId;
	public Long ownerId;
	public Integer beaconPeriodMs;
	public Integer beaconTxPower;
	public String description;
	public String deviceName;
	public Long deviceNameId;
	public Double gpsLatitude;
	public Double gpsLongitude;
	public Boolean iBeaconEnabled;
	public String eventDataEnabled;
	public byte[] iBeaconUuid;
	public Integer iBeaconMajor;
	public Integer iBeaconMinor;
	public Byte iBeaconPower;
	public Long assignedDeviceSerial;
	public TROwner owner;
}
