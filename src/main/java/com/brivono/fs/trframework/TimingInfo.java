package com.brivono.fs.trframework;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * Container for timing metrics around different operations.
 *
 */
public final class TimingInfo implements JsonSerializable, android.os.Parcelable {
	
	// Public Properties
	public long startTime;
	public long endTime;
	
	public TimingInfo() {
	}
	
	/**
	 * Used by CREATOR. The argument is ignored and both times start at 0.
	 */
	public TimingInfo(int unused) {
	}
	
	/**
	 * @return Calculated duration of the operation based on start and end times.
	 */
	public long getDuration() {
		// A time still at 0 means it was never marked, so the result is 0 rather than a span
		// measured against the epoch.
		if(startTime == 0 || endTime == 0) {
			return 0;
		} 
		return endTime - startTime;
	}
	
	/**
	 * Marks the end time of an operation.
	 * @param force If True, the end time will be set even if it was previously set.
	 */
	public void markEnd(final boolean force) {
		// Without force the first mark wins, and later calls keep the original time.
		if(endTime == 0 || force) {
			this.endTime = System.currentTimeMillis();
		}
	}
	
	/**
	 * Marks the start time of an operation.
	 * @param force If True, the start time will be set even if it was previously set.
	 */
	public void markStart(final boolean force) {
		if(startTime == 0 || force) {
			this.startTime = System.currentTimeMillis();
		}
	}
	
	/**
	 * Implementation of JSON serialization
	 * @param json The JSON object to initialize from. 
	 */
	@Override public void fillFromJson(JSONObject json) {
		// Keys must match the TimingField constant names that toJsonObject writes. A missing key
		// reads as 0.
		this.startTime = JsonUtils.optLong(0L, "startTime", json);
		this.endTime = JsonUtils.optLong(0L, "endTime", json);
	}
	
	/**
	 * Implementation of JSON Serialization
	 * @return JSON Object containing our properties. 
	 */
	@Override public JSONObject toJsonObject() {
		JSONObject json = new JSONObject();
		JsonUtils.putValue(json, TimingField.startTime, this.startTime);
		JsonUtils.putValue(json, TimingField.endTime, this.endTime);
		return json;
	}
	
	public enum TimingField {
		startTime,
		endTime
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(this.toJsonObject().toString());
	}
	
	public static final Parcelable.Creator<TimingInfo> CREATOR = new Parcelable.Creator<TimingInfo>() {
	    public TimingInfo createFromParcel(Parcel in) {
	    	TimingInfo item = new TimingInfo(0);
	    	// A null or malformed string leaves both times at 0 instead of failing the unparcel.
	    	try {
	    		String jsonData = in.readString();
		    	item.fillFromJson(new JSONObject(jsonData));
	    	} catch(Exception ex) {
	    		
	    	}
	        return item;
	    }

	    public TimingInfo[] newArray(int size) {
	        return new TimingInfo[size];
	    }
	};
	
	
}
