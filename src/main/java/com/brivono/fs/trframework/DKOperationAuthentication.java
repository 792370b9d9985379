package com.brivono.fs.trframework;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * Container for password information, presented with every operation requested.
 *
 * This class cannot be modified after it is constructed. If you need to modify this information, you
 * should create a new instance of DKOperationAuthentication with the modified values.
 */
public final class DKOperationAuthentication implements Parcelable {

  public final String code;
  public final String accessCode;
  public final int codeType;
  
  /**
   * Creates a new object with all values specified.
   *
   * @param code The password/pin code to set. 
   * @param accessCode The access code to set.
   * @param codeType The code type to set. 
   */
  public DKOperationAuthentication(final String code, final String accessCode, final int codeType) {
    this.code = code;
    this.accessCode = accessCode;
    this.codeType = codeType;
  }
  
  @Override
  public int describeContents() {
    return 0;
  }
  
  @Override
  public String toString() {
    StringBuilder result = new StringBuilder();
    // Code type 0 prints as "Pin Code" and 2 as "Module Code". Anything else prints as "Unknown",
    // including the -1 that parsing uses when codeType is absent.
    result.append(""+(this.codeType==0?"Pin Code":(this.codeType==2?"Module Code":"Unknown"))+": "+this.code+", AccessCode: "+this.accessCode);
    return result.toString();
  }
  
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    serializer.writeToParcel(this, dest);
  }

  public static final Parcelable.Creator<DKOperationAuthentication> CREATOR = new Creator<DKOperationAuthentication>() {
    public DKOperationAuthentication createFromParcel(Parcel source) {
      // Reads one string from the parcel and parses it as JSON. A null parcel or unparsable text
      // yields null instead of an exception.
      if(source != null) {
        JSONObject jsonValue = JsonUtils.parseJsonOrNull(source.readString());
        if(jsonValue != null) {
          String code = JsonUtils.optString(jsonValue, "code", (String)null);
          // A missing codeType becomes -1, which validateInputs rejects because it is neither 0
          // nor 2. A missing code or access code stays null.
          int codeType = JsonUtils.optInt(jsonValue, -1, "codeType");
          String accessCode = JsonUtils.optString(jsonValue, "accessCode", (String)null);
          return new DKOperationAuthentication(code, accessCode, codeType);
        }
      }
      
      return null;
    }
    public DKOperationAuthentication[] newArray(int size) {
      return new DKOperationAuthentication[size];
    }
  };
  
  public final static ByteCodec serializer = new ByteCodec() { 
    @Override 
    public JSONObject toJson(Object o) {
      DKOperationAuthentication value = (DKOperationAuthentication)o;
      JSONObject result = new JSONObject();
 
      JsonUtils.putValue(result, "code", value.code);
      JsonUtils.putValue(result, "accessCode", value.accessCode);
      JsonUtils.putValue(result, "codeType", value.codeType);
      
      return result;
    } 
    @Override
    public Object fromJson(JSONObject o) {
      // Uses the same defaults as CREATOR, so both read paths build equal objects from the same
      // JSON.
      String code = JsonUtils.optString(o, "code", (String)null);
      int codeType = JsonUtils.optInt(o, -1, "codeType");
      String accessCode = JsonUtils.optString(o, "accessCode", (String)null);
      return new DKOperationAuthentication(code, accessCode, codeType);
    } 
  }; // serializer
}
