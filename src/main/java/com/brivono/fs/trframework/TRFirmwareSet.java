/*
 * Holds a named set of firmware images and moves it through Android parcels as JSON using the
 * anonymous serializer. The serializer's keys match the firmwareSet block written by
 * FlashRequestCodec, and each image is converted with TRFirmwareImage.serializer. A second
 * constructor copies a FirmwareSet, taking its description as the name and building one
 * TRFirmwareImage with a TRComponentVersion per source image.
 */
package com.brivono.fs.trframework;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A representation of a set of firmware images and data about it
 */
public final class TRFirmwareSet implements Parcelable
{
	/**
	 * Name of this firmwareSet
	 */
	public String name;
	/**
	 * Version string of this firmwareSet.
	 */
	public String version;
	/**
	 * String describing source of this firmwareSet.
	 */
	public String source;
	/**
	 * String used to describe the device this firmwareSet applies to.
	 */
	public String product;
	/**
	 * String containing guid for this firmwareSet.
	 */
	public String guid;
	/**
	 * ArrayList containing TRFirmwareImage objects to be flashed to the device
	 */
	public final ArrayList<TRFirmwareImage> images = new ArrayList<>();

	/**
	 * Parcelable Creator
	 */
	public static final Parcelable.Creator<TRFirmwareSet> CREATOR =
			new Parcelable.Creator<TRFirmwareSet>()
			{
				@Override
				public TRFirmwareSet createFromParcel(Parcel in)
				{
					// CREATOR touches serializer only when called, so the order of the two static
					// declarations does not matter during class initialization.
					return (TRFirmwareSet)serializer.readFromParcel(in);
				}

				@Override
				public TRFirmwareSet[] newArray(int size)
				{
					return new TRFirmwareSet[size];
				}
			};

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags)
	{
		serializer.writeToParcel(this, parcel);
	}

	public static final ByteCodec serializer = new ByteCodec()
	{
		@Override
		public final Object fromJson(JSONObject jsonObject)
		{
			TRFirmwareSet obj = new TRFirmwareSet();

			obj.name = JsonUtils.optString(jsonObject, "name", null);
			obj.version = JsonUtils.optString(jsonObject, "version", null);
			obj.source = JsonUtils.optString(jsonObject, "source", null);
			obj.product = JsonUtils.optString(jsonObject, "product", null);
			obj.guid = JsonUtils.optString(jsonObject, "guid", null);

			// Clearing before addAll leaves images holding only what the JSON lists.
			obj.images.clear();
			JSONArray val = JsonUtils.optJsonArray("images", jsonObject);
			obj.images.addAll(TRFirmwareImage.serializer.fromJsonArray(val));

			return obj;
		}

		@Override
		public final JSONObject toJson(Object object)
		{
			TRFirmwareSet obj = (TRFirmwareSet)object;
			JSONObject res = new JSONObject();
			JsonUtils.putValue(res, "name", obj.name);
			JsonUtils.putValue(res, "version", obj.version);
			JsonUtils.putValue(res, "source", obj.source);
			JsonUtils.putValue(res, "product", obj.product);
			JsonUtils.putValue(res, "guid", obj.guid);

			JSONArray val = new JSONArray();
			// Images are written in list order, and fromJson adds them back in that same order, so
			// positions survive the round trip.
			for (Object image : obj.images)
			{
				val.put(TRFirmwareImage.serializer.toJson(image));
			}
			JsonUtils.putValue(res, "images", val);

			return res;
		}

	};

	public TRFirmwareSet(FirmwareSet firmwareSet)
	{
		// name is taken from the source's description field.
		this.name = firmwareSet.description;
		this.version = firmwareSet.version;
		this.source = firmwareSet.source;
		this.product = firmwareSet.product;
		this.guid = firmwareSet.guid;
		this.images.clear();
		// Each source image yields a new TRFirmwareImage carrying the id, the format, and a
		// component version built from component, major, minor and version.
		for(FirmwareImage firmwareImage : firmwareSet.images)
		{
			TRFirmwareImage trFirmwareImage = new TRFirmwareImage(0);
			TRComponentVersion componentVersion = new TRComponentVersion(0);
			componentVersion.version = "";
			componentVersion.component = firmwareImage.firmwareComponent;
			componentVersion.major = firmwareImage.versionMajor;
			componentVersion.minor = firmwareImage.versionMinor;
			componentVersion.version = firmwareImage.version;
			trFirmwareImage.componentVersion = componentVersion;
			trFirmwareImage.firmwareImageId = firmwareImage.firmwareImageId;
			trFirmwareImage.format = firmwareImage.imageFormat;
			this.images.add(trFirmwareImage);
		}
	}

	public TRFirmwareSet()
	{
	}

}
