/*
 * Converts an operation response to a JSON object and back for the response's parcel code. toJson
 * nests the request's JSON, stores the error as an encoded byte string, and adds the main and
 * extra trackings through the tracking adapter. fromJson reverses each step and passes the parts
 * to the response constructor, which copies a non-null parsed device onto the request.
 */
package com.brivono.fs.trframework;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DKOperationResponse$Serializer extends ByteCodec { 
  @Override 
  public JSONObject toJson(Object o) {
    DKOperationResponse value = (DKOperationResponse)o;
    JSONObject result = new JSONObject();
    JSONObject subValue;

    // - Request
    subValue = value.request.toJsonObject();
    JsonUtils.putValue(result, "request", subValue);

    // - Error
    if(value.error != null) {
      JsonUtils.putValue(result, "error", FixedWidth224Math.toHex(ParcelUtils.toByteArray(value.error)));
    }
    
    // - Tracking
    TrackingJsonAdapter adapter = DKTracking.serializer;
    if(value.tracking != null) {
      JsonUtils.putValue(result, "operationTracking", adapter.toJson(value.tracking));
    }

    // - ExtraTrackings
    if(value.extraTrackings != null) {
      JSONArray array = new JSONArray();
      try {
        for(DKTracking i: value.extraTrackings) {
          array.put(adapter.toJson(i));
        }
      } catch(Exception exc) {
        // Any failure drops every tracking already added, so the key gets an empty array rather
        // than a partial list.
        array = new JSONArray();
      }

      JsonUtils.putValue(result, "extraTrackingList", array); 
    }

    return result;
  } 

  @Override
  public Object fromJson(JSONObject value) {
    
    // - Request
    JSONObject requestValue;
    requestValue  = JsonUtils.optValue(JSONObject.class, value, "request");
    DKOperationRequest request = new DKOperationRequest();
    request.fillFromJsonObject(requestValue);

    // - device
    TRDevice device = TRDevice.parseDevice(value);

    // - error
    String errorString = JsonUtils.optString(value, "error", (String)null);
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
          // The parameter is reused as the loop element, so after this loop value no longer refers
          // to the root object.
          value = trackingsValue.getJSONObject(i);
          if(value != null) {
            extraTrackings.add((DKTracking)adapter.fromJson(value));
          }
        }
      } catch(Exception exc) {
        // One bad element empties the whole list: with three entries where the second fails, the
        // result is an empty list, while a missing key leaves null.
        extraTrackings = new ArrayList<DKTracking>();
      }
    }

    return new DKOperationResponse(request, device, error, tracking, extraTrackings);
  } 
}
