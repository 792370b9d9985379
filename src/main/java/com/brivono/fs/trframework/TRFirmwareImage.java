package com.brivono.fs.trframework;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A representation of a firmware image and data about it
 */
public final class TRFirmwareImage implements Parcelable
{
	/**
	 * Identifier of this firmware image
	 */
	public Long firmwareImageId;
	/**
	 * Version metadata about this image
	 */
	public TRComponentVersion componentVersion;
	/**
	 * String containing description of format used in firmware content
	 */
	public String format;

	/**
	 * Parcelable Creator
	 */
	public static final Parcelable.Creator<TRFirmwareImage> CREATOR =
			new Parcelable.Creator<TRFirmwareImage>()
			{
				@Override
				public TRFirmwareImage createFromParcel(Parcel in)
				{
					// Reads the JSON written by writeToParcel through the same shared codec; the
					// two must stay symmetric.
					return (TRFirmwareImage)serializer.readFromParcel(in);
				}

				@Override
				public TRFirmwareImage[] newArray(int size)
				{
					return new TRFirmwareImage[size];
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

	public TRFirmwareImage()
	{
	}

	/**
	 * Does the same as the no-argument constructor; the int argument is ignored.
	 */
	public TRFirmwareImage(int i)
	{
	}

	public static final FirmwareImageCodec serializer = new FirmwareImageCodec();
}
