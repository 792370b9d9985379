package com.brivono.fs.trframework;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Provide utility functions to help with parcelable objects.
 */
public abstract class ParcelUtils
{
	/**
	 * Convert the given parcelable object into a byte array.
	 * @param object Parcelable object to convert.
	 * @return Byte array representation of the passed parcelable object.
	 */
	public static byte[] toByteArray(Parcelable object)
	{
		// Null is returned for a null object and whenever writing or marshalling throws.
		byte[] result = null;
		Parcel p = null;

		if (object != null)
		{
			try
			{
				p = Parcel.obtain();
				object.writeToParcel(p, 0);
				result = p.marshall();
			}
			catch (Exception e)
			{
				// conversion failed, null is returned
			}
			finally
			{
				// Runs on success and on failure, so every parcel taken by obtain() is handed
				// back.
				recycle(p);
			}
		}

		return result;
	}

	/**
	 * Create a parcelable object from a byte array.
	 * @param creator Creator class that can recreate the parcelable object.
	 * @param bytes Byte array representation of the parcelable object.
	 * @return Parcelable object created from the byte array.
	 */
	public static Parcelable fromByteArray(Parcelable.Creator creator, byte[] bytes)
	{
		Parcelable result = null;
		Parcel p = null;

		// Null bytes give null without obtaining a parcel.
		if (bytes != null)
		{
			try
			{
				p = Parcel.obtain();
				p.unmarshall(bytes, 0, bytes.length);
				// unmarshall leaves the read position at the end of the data, so the creator would
				// read nothing without this rewind.
				p.setDataPosition(0);
				result = (Parcelable)creator.createFromParcel(p);
			}
			catch (Exception e)
			{
				// conversion failed, null is returned
			}
			finally
			{
				recycle(p);
			}
		}

		return result;
	}

	/**
	 * Recycle the parcel.
	 * @param p Parcel to recycle.
	 */
	public static void recycle(Parcel p)
	{
		if (p != null)
		{
			try
			{
				p.recycle();
			}
			catch (Exception e)
			{
				// a failed recycle is ignored
			}
		}
	}
}
