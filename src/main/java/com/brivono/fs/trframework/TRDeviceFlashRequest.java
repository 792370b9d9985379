package com.brivono.fs.trframework;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Encapsulates a device's firmware flash for Flash operation
 */
public final class TRDeviceFlashRequest extends DKOperationRequest
{
	/**
	 * Parcelable creator
	 */
	public static final Parcelable.Creator<TRDeviceFlashRequest> CREATOR =
		new Parcelable.Creator<TRDeviceFlashRequest>()
	{
		// Returns null, not an empty request, when the parcel is null or its string is not valid
		// JSON.
		@Override
		public TRDeviceFlashRequest createFromParcel(Parcel in)
		{
			TRDeviceFlashRequest flashRequest = null;
			if (in != null)
			{
				JSONObject jo = JsonUtils.parseJsonOrNull(in.readString());
				if (jo != null)
				{
					flashRequest = FlashRequestCodec.parseRequest(jo);
				}
			}

			return flashRequest;
		}

		@Override
		public TRDeviceFlashRequest[] newArray(int size)
		{
			return new TRDeviceFlashRequest[size];
		}
	};

	/**
	 * Construct the request
	 */
	public TRDeviceFlashRequest()
	{
		// At this point firmwareSet is still null, so imagesToFlash starts empty and must be
		// filled by callers after firmwareSet is set.
		super(null, null);
		imagesToFlash.clear();
		if (firmwareSet != null && firmwareSet.images != null)
		{
			// Keeps imagesToFlash index-aligned with firmwareSet.images, one flag per image, all
			// defaulting to false.
			for (int index = 0; index < firmwareSet.images.size(); index++)
			{
				imagesToFlash.add(false);
			}
		}
	}

	/**
	 * A representation of the state for this request
	 */
	public enum State
	{
		/** This request has not yet been started */
		NotStarted,
		/** The operation is preparing to flash */
		Prepare,
		/** The operation is currently flashing images to the device */
		FlashImages,
		/** The operation is finishing up */
		Finish,
		/** The operation is complete */
		Complete
	}

	/**
	 * The list of images this device can flash
	 */
	public TRFirmwareSet firmwareSet;
	/**
	 * A list that indicates which images to flash for each device.
	 * If an image is part of the firmwareSet, the associated list index specifies
	 * whether or not that image will be flashed to the device.
	 */
	public final ArrayList<Boolean> imagesToFlash = new ArrayList<>();
	/**
	 * The current state of this request
	 */
	public State state = State.NotStarted;
	/**
	 * Progress of each image being flashed
	 */
	public final ArrayList<TRFlashImageProgress> imageProgress = new ArrayList<>();
	/**
	 * Timeout after flashing, in milliseconds
	 */
	public long postFlashTimeoutMs = 300000L;
	/**
	 * Delay before discovering the device again after flashing, in milliseconds
	 */
	public long postFlashDiscoveryDelayMs = 20000L;

	/**
	 * Fails unless at least one flag is true. Null entries count as not selected, and an empty
	 * list fails. The base checks run only once a selected image is found.
	 */
	@Override
	public final TRError validateInputs()
	{
		for (Boolean shouldFlash : imagesToFlash)
		{
			if (shouldFlash != null && shouldFlash)
			{
				return super.validateInputs();
			}
		}
		return TRError.invalidParam("request", "No firmware images selected");
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * Parcels as the JSON built by FlashRequestCodec, so the field layout lives in one place for
	 * both directions.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int i)
	{
		codec.writeToParcel(this, parcel);
	}

	public static final FlashRequestCodec codec = new FlashRequestCodec();
}
