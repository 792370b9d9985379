/*
 * Tracks one image's flash progress: its firmware image, a stage, four timing metrics and a
 * transmit fraction. It moves through parcels and through FlashRequestCodec's imageProgress array
 * as JSON keyed by FlashImageField names. writeToParcel writes the text of toJson, and the parcel
 * constructor reads it back through fromJson.
 */
package com.brivono.fs.trframework;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public final class TRFlashImageProgress implements Parcelable
{
	/**
	 * Parcelable creator
	 */
	public static final Parcelable.Creator<TRFlashImageProgress> CREATOR = new Parcelable.Creator<TRFlashImageProgress>()
	{
		@Override
		public TRFlashImageProgress createFromParcel(Parcel in)
		{
			return new TRFlashImageProgress(in);
		}

		@Override
		public TRFlashImageProgress[] newArray(int size)
		{
			return new TRFlashImageProgress[size];
		}
	};

	/**
	 * State information for this image
	 */
	public enum State
	{
		/** State is currently pending */
		Pending,
		/** The image is actively being transmitted to the device */
		Transmit,
		/** The image is waiting for the device to reboot */
		WaitForReboot,
		/** The image is being confirmed on the device */
		Verify,
		/** The transmission is complete */
		Complete,
	};

	public TRFirmwareImage image;
	public State state;
	/**
	 * The metrics are final, so fromJson fills the existing TimingInfo objects in place instead of
	 * replacing them.
	 */
	public final TimingInfo transmitTimeMetric = new TimingInfo();
	public final TimingInfo rebootTimeMetric = new TimingInfo();
	public final TimingInfo verifyTimeMetric = new TimingInfo();
	public final TimingInfo totalTimeMetric = new TimingInfo();
	public float transmitProgress;

	/**
	 * Empty constructor
	 */
	public TRFlashImageProgress()
	{
	}

	/**
	 * Convert data to a json object
	 * @return JSONObject containing flashImageProgress data
	 */
	public final JSONObject toJson()
	{
		JSONObject jo = new JSONObject();

		if (image != null)
		{
			JsonUtils.putValue(jo, FlashImageField.image, TRFirmwareImage.serializer.toJson(image));
		}

		if (state != null)
		{
			// State is written as its ordinal, so reordering State changes how stored values read
			// back.
			JsonUtils.putValue(jo, FlashImageField.state, state.ordinal());
		}

		JsonUtils.putValue(jo, FlashImageField.transmitTimeMetric, transmitTimeMetric.toJsonObject());
		JsonUtils.putValue(jo, FlashImageField.rebootTimeMetric, rebootTimeMetric.toJsonObject());
		JsonUtils.putValue(jo, FlashImageField.verifyTimeMetric, verifyTimeMetric.toJsonObject());
		JsonUtils.putValue(jo, FlashImageField.totalTimeMetric, totalTimeMetric.toJsonObject());
		JsonUtils.putValue(jo, FlashImageField.transmitProgress, transmitProgress);

		return jo;
	}

	public final void fromJson(JSONObject jo)
	{
		// image is cleared first, so an absent key leaves it null rather than keeping an earlier
		// value.
		image = null;
		JSONObject objImage = JsonUtils.optJsonObject(FlashImageField.image.name(), jo);
		if (null != objImage)
		{
			image = (TRFirmwareImage) TRFirmwareImage.serializer.fromJson(objImage);
		}

		// The state is found by ordinal lookup: 3 gives Verify. A missing key yields -1, and
		// values outside 0 to 4 leave state null.
		int val = JsonUtils.optInt(jo, -1, FlashImageField.state.name());
		TRFlashImageProgress.State state1 = null;
		for (TRFlashImageProgress.State s : TRFlashImageProgress.State.values())
		{
			if (s.ordinal() == val)
			{
				state1 = s;
				break;
			}
		}
		state = state1;

		JSONObject obj = JsonUtils.optJsonObject(FlashImageField.transmitTimeMetric.name(), jo);
		transmitTimeMetric.fillFromJson(obj);

		obj = JsonUtils.optJsonObject(FlashImageField.rebootTimeMetric.name(), jo);
		rebootTimeMetric.fillFromJson(obj);

		obj = JsonUtils.optJsonObject(FlashImageField.verifyTimeMetric.name(), jo);
		verifyTimeMetric.fillFromJson(obj);

		obj = JsonUtils.optJsonObject(FlashImageField.totalTimeMetric.name(), jo);
		totalTimeMetric.fillFromJson(obj);

		// The double is narrowed to float to match the field.
		transmitProgress = (float) JsonUtils.optDouble(jo, FlashImageField.transmitProgress.name());
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i)
	{
		parcel.writeString(toJson().toString());
	}

	public TRFlashImageProgress(Parcel in)
	{
		// If the string does not parse, fromJson is skipped and the object keeps its initial
		// values: null image and state, zero progress and fresh metrics.
		JSONObject jo = JsonUtils.parseJsonOrNull(in.readString());
		if (null != jo)
		{
			fromJson(jo);
		}
	}

	/**
	 * The names are the JSON keys on both sides: toJson passes the constants and fromJson uses
	 * name().
	 */
	public enum FlashImageField
	{
		image,
		state,
		transmitTimeMetric,
		rebootTimeMetric,
		verifyTimeMetric,
		totalTimeMetric,
		transmitProgress
	}
}
