/*
 * Handles the response to a primary open request, with a codec that keeps the request's subclass
 * across JSON and parcels. Writing reuses the base response serializer and then replaces the
 * request entry with the primary open request's own JSON, which carries updateRtc. Reading repeats
 * the base parsing steps but builds a DKPrimaryOpenRequest and a DKPrimaryOpenResponse, so a
 * change to the field layout must be made both here and in the base serializer.
 */
package com.brivono.fs.trframework;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A response from a request to perform a PrimaryOpen.
 */
public final class DKPrimaryOpenResponse extends DKOperationResponse {

  /**  Creates a new PrimaryOpenResponse with the given values */
  public DKPrimaryOpenResponse(final DKOperationRequest request, final TRDevice device,
      final TRError tError, final DKTracking tracking, final ArrayList<DKTracking> extraTrackings) {

    super(request, device, tError, tracking, extraTrackings);
  }

  /**
   * Serializer for converting this response to and from JSON and parcels
   */
  public final static ByteCodec serializer3 = new ByteCodec() { 
    @Override 
    public JSONObject toJson(Object o) {
      DKPrimaryOpenResponse value = (DKPrimaryOpenResponse)o;

      // Fill in the top-level information first, then adjust the request
      JSONObject result = DKOperationResponse.serializer.toJson(value);

      DKOperationRequest requestI = value.request;
      if(requestI instanceof DKPrimaryOpenRequest) {
        // Overwrites the request entry that the base serializer just wrote; a request of any other
        // type keeps the base form.
        JsonUtils.putValue(result, "request", ((DKPrimaryOpenRequest)requestI).toJsonObject());
      }

      return result;
    } 

    @Override
    public Object fromJson(JSONObject value) {
      JSONObject requestValue;
      requestValue  = JsonUtils.optValue(JSONObject.class, value, "request");
      // Builds the subclass so the updateRtc key is read back; the base serializer's plain request
      // would not read it.
      DKPrimaryOpenRequest request = new DKPrimaryOpenRequest();
      request.fillFromJsonObject(requestValue);

      // - device
      TRDevice device = TRDevice.parseDevice(value);

      // - error
      String errorString = JsonUtils.optString(value, "error", (String)null);
      // The error string is turned back into bytes and unparceled through the error's own factory,
      // which reverses how the base serializer stores it.
      TRError error = (TRError)ParcelUtils.fromByteArray(TRError.CREATOR, FixedWidth224Math.hexToBytes(errorString));

      // - tracking
      TrackingJsonAdapter adapter = DKTracking.serializer;
      DKTracking tracking = null;
      JSONObject trackingValue = JsonUtils.optJsonObject("operationTracking", value);
      if(trackingValue != null) {
        tracking = (DKTracking)adapter.fromJson(trackingValue);
      }

      // - Extra trackings
      JSONArray trackingsValue = JsonUtils.optJsonArray("extraTrackingList", value);
      ArrayList<DKTracking> extraTrackings = null;
      if(trackingsValue != null) {
        extraTrackings = new ArrayList<DKTracking>();

        try {
          for(int i = 0; i < trackingsValue.length(); i++) {
            // The parameter is reused as the element, and a failure anywhere in the loop leaves an
            // empty list, not a partial one; a missing key leaves null.
            value = trackingsValue.getJSONObject(i);
            if(value != null) {
              extraTrackings.add((DKTracking)adapter.fromJson(value));
            }
          }
        } catch(Exception exc) {
          extraTrackings = new ArrayList<DKTracking>();
        }
      }

      return new DKPrimaryOpenResponse(request, device, error, tracking, extraTrackings);
    }
  }; // serializer3

  /** Writes this response to a parcel */
  @Override
  public final void writeToParcel(final Parcel parcel, final int flags) {
    serializer3.writeToParcel(this, parcel);
  }
  
  /** Factory for creating instances from a Parcel */
  public static final Parcelable.Creator<DKPrimaryOpenResponse> CREATOR = new Creator<DKPrimaryOpenResponse>() {
    public DKPrimaryOpenResponse createFromParcel(Parcel source) {
      // The cast assumes the parcel was written by serializer3, as writeToParcel does.
      return (DKPrimaryOpenResponse)serializer3.readFromParcel(source);
    }

    public DKPrimaryOpenResponse[] newArray(int size) {
      return new DKPrimaryOpenResponse[size];
    }
  };
}
