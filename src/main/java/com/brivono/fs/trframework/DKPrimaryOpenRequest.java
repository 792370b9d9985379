/*
 * Extends the base operation request with an updateRtc flag, adds that flag to the JSON form, and
 * narrows validation to user pin authentication. Its own codec and parcel factory make parceling
 * and JSON reading rebuild this subclass instead of the base request.
 */
package com.brivono.fs.trframework;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * Request for the primary open operation.
 */
public final class DKPrimaryOpenRequest extends DKOperationRequest {
  public boolean updateRtc;

  /**
   * Creates an empty primary open request.
   */
  public DKPrimaryOpenRequest() {
    super();
  }
  
  
  public DKPrimaryOpenRequest(final TRDevice dev,
			final DKOperationAuthentication authentication) {
		// Runs the base single-device constructor, which loads the configuration defaults, before
		// authentication is set.
		super(dev, authentication);
	}

  // - Fill in helpers  
  @Override
  public final void fillFromJsonObject(final JSONObject value) {
    super.fillFromJsonObject(value);

    // Read after the base fields; an absent key means false.
    this.updateRtc = JsonUtils.optBoolean("updateRtc", value, false);
  }
  
  @Override
  public final JSONObject toJsonObject() {
    JSONObject result = super.toJsonObject();
    JsonUtils.putValue(result, "updateRtc", this.updateRtc);

    return result;
  }
  
  /** Overrides {@link com.brivono.fs.trframework.DKOperationRequest#validateInputs() } */
  @Override
  public final TRError validateInputs() {
    // Base errors take priority. When the base returns null, authentication is non-null and its
    // code type is already 0 or 2, so this check rejects only 2.
    TRError error = super.validateInputs();
    if(error != null) {
      return error;
    } else if(this.authentication.codeType != 0) {
      // Code type 0 is user pin
      error = TRError.invalidParam("authenticationCode", "Primary open requires user pin authentication.");
    }

    return error;
  }
 
  // - Parcelable
  @Override
  public final void writeToParcel(final Parcel parcel, final int flags) {
    serializer2.writeToParcel(this, parcel);
  }

  /** Serializer for converting this request to and from JSON and parcels */
  public final static ByteCodec serializer2 = new ByteCodec() { 
    @Override 
    public JSONObject toJson(Object o) {
      DKPrimaryOpenRequest request = (DKPrimaryOpenRequest)o;
      return request.toJsonObject();
    } 

    @Override 
    public Object fromJson(JSONObject o) {
      // Builds the subclass so that updateRtc is read back.
      DKPrimaryOpenRequest result = new DKPrimaryOpenRequest();
      result.fillFromJsonObject(o);
      return result;
    } 
  }; // serializer2

  /** Factory for creating instances from a Parcel */
  public static final Parcelable.Creator<DKPrimaryOpenRequest> CREATOR = new Creator<DKPrimaryOpenRequest>() {
    // Expects the parcel to hold the request as a JSON string; a null parcel or unparsable text
    // yields null.
    public DKPrimaryOpenRequest createFromParcel(Parcel source) {
      if(source != null) {
        JSONObject jsonValue = JsonUtils.parseJsonOrNull(source.readString());
        if(jsonValue != null) {
          DKPrimaryOpenRequest result = new DKPrimaryOpenRequest();
          result.fillFromJsonObject(jsonValue);
          return result;
        }
      }

      return null;
    }

    public DKPrimaryOpenRequest[] newArray(int size) {
      return new DKPrimaryOpenRequest[size];
    }
  };
}
