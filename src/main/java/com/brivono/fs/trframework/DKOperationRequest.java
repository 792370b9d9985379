package com.brivono.fs.trframework;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Base request for device operations.
 */
public class DKOperationRequest implements Parcelable {	
  // - Fields
  /** The device that was previously discovered during interrogation */
  public TRDevice device;
  
  /** Authentication parameters required for operation requests */
  public DKOperationAuthentication authentication;

  /** The desired MTU size */
  public Integer desiredMtuSize;
    
  public ProtocolVersion connectionMode;
    
  public boolean shouldDoBackreads;
  
  public boolean shouldReadConfig;
  
  /** Correlation Id */
  public String correlationId = UUID.randomUUID().toString().toUpperCase();
  
  /** Whether tethering is used */
  public boolean useTethering;
  
  /**
   * Defaults to true. fillFromJsonObject also uses true when the key is absent, which keeps the
   * two paths in agreement.
   */
  public boolean pauseDiscovery = true;
  
  public String intentType = null;
  
  /**
   * Timeout to wait if the BLE adapter is currently busy with another connection.
   */
  public Double bleBusyTimeout;

  // - Methods
  /**
   * Creates an empty operation request.
   */
  public DKOperationRequest() {
	  // Configured settings are applied first. Fields set afterwards, by callers or by
	  // fillFromJsonObject, override them.
	  this.loadConfig();
  }
  
  /**
   * Creates a new operation request for the specified device.
   *
   * @param dev The device that this operation apply to.
   */
  public DKOperationRequest(TRDevice dev) {
    this.device = dev;
    this.loadConfig();
  }
  
  public final void loadConfig() {
    // Each call resets both flags to false and replaces MTU, connection mode and busy timeout with
    // the configured values, or null. Calling it again on an existing request discards earlier
    // choices for these fields.
    this.shouldDoBackreads = false;
    this.shouldReadConfig = false;
	  this.desiredMtuSize = DKFrameworkConfig.getInteger("desired_mtu_size");	
	  // An unset or non-integer connection_mode setting passes null to fromCode.
	  this.connectionMode = ProtocolVersion.fromCode(DKFrameworkConfig.getInteger("connection_mode"));
	  
	  Double dblBusyTimeout = null;
	  HashMap<String, String> settings = DKFrameworkConfig.settings;
	  // Parsed here because DKFrameworkConfig only offers integers. "1.5" gives 1.5, while
	  // unparsable text or a missing key leaves the timeout null.
	  if(settings.containsKey("ble_busy_timeout")) {
	    String strValue = settings.get("ble_busy_timeout");
      
      try {
        dblBusyTimeout = Double.parseDouble(strValue);
      } catch(Exception exc) {
        // No logging in this area - catching exception and just returning null.
      }
	  }
	  this.bleBusyTimeout = dblBusyTimeout;
  }
  
  /** {@inheritDoc} */
  @Override
  public int describeContents() {
    return 0;
  }
  
  /** 
   * Fills this instance using field values from the specified root of a JSON Object
   *
   * @param value The value that operation request fields will be initialized from.
   */
  public void fillFromJsonObject(final JSONObject value) {
    this.device = TRDevice.parseDevice(value);
    
    // parse the authentication parameters. The JSON object should have the form {"code":"code", "codeType":0, "accessCode": "accessCode"}
    JSONObject authValue = JsonUtils.optValue(JSONObject.class, value, "authentication"); 
    // The same defaults as DKOperationAuthentication parsing apply: null code and access code,
    // codeType -1. If "authentication" is absent, any existing authentication is kept.
    if(authValue != null) {
      String code = JsonUtils.optString(authValue, "code", (String)null);
      int codeType = JsonUtils.optInt(authValue, -1, "codeType");
      String accessCode = JsonUtils.optString(authValue, "accessCode", (String)null);
      this.authentication = new DKOperationAuthentication(code, accessCode, codeType);
    }
    
    // Every field below is overwritten, including values loadConfig set in the constructor. Absent
    // keys give null or false here, not the configured value. The exceptions are pauseDiscovery,
    // which defaults to true, and correlationId, which becomes null and replaces the random id.
    this.desiredMtuSize = JsonUtils.optInteger(value, "desiredMtuSize");
    // The JSON key names differ from the field names ("desiredConnectionMode", "shouldDoBackReads"
    // with a capital R). toJsonObject uses the same spellings, so change both together.
    this.connectionMode = ProtocolVersion.fromCode(JsonUtils.optInteger(value, "desiredConnectionMode"));
    this.shouldReadConfig = JsonUtils.optBoolean("shouldReadConfig", value, false);
    this.shouldDoBackreads = JsonUtils.optBoolean("shouldDoBackReads", value, false);
    this.correlationId = JsonUtils.optString(value, "correlationId", (String)null);
    this.useTethering = JsonUtils.optBoolean("useTethering", value, false);
    this.pauseDiscovery = JsonUtils.optBoolean("pauseDiscovery", value, true);
    this.intentType = JsonUtils.optString(value, "intentType", (String)null);
    this.bleBusyTimeout = JsonUtils.optDoubleOrNull(value, "bleBusyTimeout");
  }
  
  /**
   * Converts the operation request to its JSON object representation.
   *
   * @return The corresponding JSON Object.
   */
  public JSONObject toJsonObject() {
    JSONObject result = new JSONObject();
    
    // Requires device to be set.
    JsonUtils.putValue(result, "device", this.device.toJsonObject());
    
    if(this.authentication != null) {
      JSONObject authValue = new JSONObject();
      JsonUtils.putValue(authValue, "code", this.authentication.code);
      JsonUtils.putValue(authValue, "accessCode", this.authentication.accessCode);
      JsonUtils.putValue(authValue, "codeType", this.authentication.codeType);
      JsonUtils.putValue(result, "authentication", authValue);
    }
    
    JsonUtils.putValue(result, "desiredMtuSize", this.desiredMtuSize);
    // Written as its integer code and only when set, so an unset mode comes back through
    // fromCode(null).
    if(this.connectionMode != null) {
      JsonUtils.putValue(result, "desiredConnectionMode", Integer.valueOf(this.connectionMode.code));
    }
    JsonUtils.putValue(result, "shouldDoBackReads", shouldDoBackreads);
    JsonUtils.putValue(result, "shouldReadConfig", shouldReadConfig);    
    JsonUtils.putValue(result, "correlationId", correlationId); 
    JsonUtils.putValue(result, "useTethering", useTethering);
    JsonUtils.putValue(result, "pauseDiscovery", this.pauseDiscovery); 
    JsonUtils.putValue(result, "intentType", this.intentType);
    JsonUtils.putValue(result, "bleBusyTimeout", this.bleBusyTimeout); 
    
    return result;
  }
  
  /** 
   * @see java.lang.Object
   */
  @Override 
  public final String toString() {
    StringBuilder result = new StringBuilder();
    result.append("Device: ").append(this.device.getSerialNumber()).append("\n");
    result.append("Authentication: ").append(this.authentication.toString());
    return result.toString();
  }

  /** 
   * Checks that the request has valid data. If the request is invalid, returns a descriptive error, otherwise null.
   */
  public TRError validateInputs() {
    // Checks run in a fixed order and the first failure wins. For example, a request with no
    // authentication reports only that, even if the device is also missing.
    TRError result = null;
        
    if(this.authentication == null) {
      result = TRError.invalidParam("authentication", "Authentication must not be nil.");
    } else {
      // The device must carry a peripheral from scanning. A device without one fails here before
      // any capability check.
      AdvertPeripheral peripheral = this.device==null?null:this.device.peripheral;
      if(peripheral == null) {
        result = TRError.invalidParam("device", "Must obtain device object from scanning.");
      } else {
        // Module capabilities are needed for validity checks
        DeviceCapabilities moduleCapabilities = DeviceCapabilities.forDeviceInfo(peripheral);
        
        // Code type 2 is module code authentication
        if(!moduleCapabilities.accessCodeSupported && StringHelper.isNonEmpty(this.authentication.accessCode)) {
          result = TRError.invalidParam("accessCode", "Module does not support access code.");
        } else if(!moduleCapabilities.moduleCodeAuthenticationSupported && this.authentication.codeType == 2) {
          result = TRError.invalidParam("authenticationCode", "Module does not support module code authentication.");
        }
      }
    }
    
    if(result == null) {
      // Reached only after authentication and peripheral checks passed, so device is non-null
      // here.
      CredentialRecord authCookieRegister = this.device.deviceRecord;
      if(authCookieRegister == null) {
        result = TRError.invalidParam("authCookie", "No permission for this device.");
      } else {
        // intentType may be null, otherwise at most 15 characters.
        if(this.intentType != null && this.intentType.length() > 15) {
          result = TRError.invalidParam("intentType", String.format(Locale.US, "intentType must not be greater than 15 characters"));	
        } else {
          // Check authentication code
          String keyCode = this.authentication.code;
          // The code must be 1 to 12 characters long. A 12-character code passes and a
          // 13-character code fails.
          if(keyCode == null || keyCode.length() == 0) {
            result = TRError.invalidParam("authenticationCode", "Authentication code must not be null.");
          } else if(keyCode.length() > 12) {
            result = TRError.invalidParam("authenticationCode", "Authentication code must less than twelve digits.");
          } else {          
            String accessCode = this.authentication.accessCode;
            // The access code is optional. When non-empty, it must be exactly 7 characters; only
            // the length is checked.
            if(StringHelper.isNonEmpty(accessCode) && accessCode.length() != 7) {
              result = TRError.invalidParam("accessCode", "Access code must be exactly 7 digits");
            } else {
              // Code type 0 is user pin, 2 is module code
              int codeType = this.authentication.codeType;
              // Only code types 0 and 2 are accepted, so the -1 parsing default fails here.
              if(codeType != 0 && codeType != 2) {
                result = TRError.invalidParam("authenticationCode", "Invalid code type.");
              } else if(codeType == 2 && StringHelper.isNonEmpty(accessCode)) {
                result = TRError.invalidParam("accessCode", "Access code is only supported with user pin authentication.");
              }
            }
          }
        } // intentType valid
      }
    }
    
    return result;
  }

  // - Parcelable	
  /** 
   * @see android.os.Parcelable
   */
  public void writeToParcel(final Parcel parcel, final int flags) {
    serializer.writeToParcel(this, parcel);
  }
  
  /**
   * Creates a new operation request for the device and the 
	 * authentication code.
	 * @param dev device
	 * @param authentication code
	 */
	public DKOperationRequest(final TRDevice dev,
			final DKOperationAuthentication authentication) {
		// Delegates to the single-device constructor so loadConfig runs before authentication is
		// stored.
		this(dev);
		this.authentication = authentication;
	}
  
  // - Serializer implementation
  /** Factory for creating the objects from a Parcel. */
  public static final Parcelable.Creator<DKOperationRequest> CREATOR = new Creator<DKOperationRequest>() {
    public DKOperationRequest createFromParcel(Parcel source) {
      if(source != null) {
        JSONObject jsonValue = JsonUtils.parseJsonOrNull(source.readString());
        if(jsonValue != null) {
          // The constructor runs loadConfig, then fillFromJsonObject overwrites those fields from
          // the parcel's JSON.
          DKOperationRequest result = new DKOperationRequest();
          result.fillFromJsonObject(jsonValue);
          return result;
        }
      }
      
      return null;
    }

    public DKOperationRequest[] newArray(int size) {
      return new DKOperationRequest[size];
    }
  };
  
  /** The code for serializing this object to parcels */
  public final static ByteCodec serializer = new ByteCodec() { 
    @Override 
    public JSONObject toJson(Object o) {
      DKOperationRequest request = (DKOperationRequest)o;
      return request.toJsonObject();
    } 

    @Override 
    public Object fromJson(JSONObject o) {
      DKOperationRequest result = new DKOperationRequest();
      result.fillFromJsonObject(o);
      return result;
    } 
  }; // serializer  	
}
