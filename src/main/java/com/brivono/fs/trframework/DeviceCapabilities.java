/*
 * Holds the feature set a peripheral supports and builds it either from advertisement values or
 * from JSON. forDeviceInfo switches on the advertised valueA, fills a fresh object for each known
 * product and adjusts a few flags when valueB is 0x0002; anything unmatched gets the constructor
 * defaults. CODEC converts to and from JSON using the FN_ keys and encodes the three enumerated
 * integers as descriptive strings, and the Parcelable methods delegate to CODEC. equals and
 * hashCode cover every field the JSON carries and leave out extraFlag.
 */
package com.brivono.fs.trframework;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Container for DK2.5 Capabilities. 
 * Class used to make a decision about what we can exchange with the peripheral.
 *
 */
public final class DeviceCapabilities implements Parcelable {
	
	// JSON Field Names
	private static final String FN_ProductCode = "ProductCode";
	/**
	 * These FN_ constants are the JSON keys used by both fromJson and toJson, so renaming one
	 * changes the key that is read and the key that is written at once.
	 */
	private static final String FN_Configuration = "Configuration";
	private static final String FN_Description = "Description";
	private static final String FN_WWORMaxMessageSize = "WWORMaxMessageSize";
	private static final String FN_FirmwareChunkSize = "FirmwareChunkSize";
	private static final String FN_Mode4Supported = "Mode4Supported";
	private static final String FN_Mode6Supported = "Mode6Supported";
	private static final String FN_Mode7Supported = "Mode7Supported";
	private static final String FN_Mode8Supported = "Mode8Supported";
	private static final String FN_RemoteMcsSupported = "RemoteMcsSupported";
	private static final String FN_HostCommissioningSupported = "HostCommissioningSupported";
	private static final String FN_HostPassthroughSupported = "HostPassthroughSupported";
	private static final String FN_PublicKeyStorageLocationsSupported  = "PublicKeyStorageLocationsSupported";
	private static final String FN_ModuleCodeAuthenticationSupported  = "ModuleCodeAuthenticationSupported";
	private static final String FN_AccessCodeSupported  = "AccessCodeSupported";
	private static final String FN_SecondaryOpenSupported  = "SecondaryOpenSupported";
	private static final String FN_TimedAccessSupported  = "TimedAccessSupported";
	private static final String FN_NumberOfTimedAccessSlots  = "NumberOfTimedAccessSlots";
	private static final String FN_FlashFlagLocation  = "FlashFlagLocation";
	private static final String FN_FirmwareImageTypeSupported  = "FirmwareImageTypeSupported";
	private static final String FN_HostVersioningSupported  = "HostVersioningSupported";
	private static final String FN_AccessLogFormat  = "AccessLogFormat";
	private static final String FN_TimezoneMemorySize = "TimezoneMemorySize";
	private static final String FN_AdvertisingRateUnits = "AdvertisingRateUnits";
	private static final String FN_BurstAdvertisingRateSupported = "BurstAdvertisingRateSupported";
	private static final String FN_LowPowerAdvertisingRateSupported = "LowPowerAdvertisingRateSupported";
	private static final String FN_IBeaconSupported = "IBeaconSupported";
	private static final String FN_TetheringSupported = "TetheringSupported";
	private static final String FN_OneWayRmsSupported = "OneWayRmsSupported";
	private static final String FN_OneWayRmsEncryptionSupported = "OneWayRmsEncryptionSupported";
	private static final String FN_TwoWayOrmsSupported = "TwoWayOrmsSupported";
	private static final String FN_OplSupported = "OplSupported";
	
	
	// Unique Device Settings
	public int productCode = 0x0000;
	/**
	 * These defaults are what forDeviceInfo returns for unrecognized devices; fromJson does not
	 * fall back on them, and reads absent keys as 0, false or null instead.
	 */
	public int configuration = 0;
	public String description = "DirectKey 2.5 Capabilities";
	public int wworMaxMessageSize = 256;
	public int firmwareChunkSize = 256;
	public boolean mode4Supported = true;
	public boolean mode6Supported = true;
	public boolean mode7Supported = false;
	public boolean mode8Supported = false;
	public boolean remoteMcsSupported = false;
	public boolean hostCommissioningSupported = false;
	public boolean hostPassthroughSupported = true;
	public boolean publicKeyStorageLocationsSupported = false;
	public boolean moduleCodeAuthenticationSupported = false;
	public boolean accessCodeSupported = false;
	public boolean secondaryOpenSupported = false;
	public boolean timedAccessSupported = false;
	public int numberOfTimedAccessSlots = 4;
	public long flashFlagLocation = 0x0097L;
	/**
	 * In CODEC's string mapping 0 is S-Record and 1 is Binary; any other value is written as an
	 * "Unknown Firmware Image Type" string.
	 */
	public int firmwareImageType = 0;
	public boolean hostVersioningSupported = false;
	/**
	 * In CODEC's string mapping 0 is Indexed List and 1 is Linked List.
	 */
	public int accessLogFormat = 0;
	public int timezoneMemorySize = 1;
	/**
	 * 0, 1 and 2 map to the CODEC strings for 32 milliseconds, 625 microseconds, and 32
	 * milliseconds with a 20 minimum.
	 */
	public int advertisingRateUnits = 0;
	public boolean burstAdvertisingRateSupported = false;
	public boolean lowPowerAdvertisingRateSupported = false;
	public boolean iBeaconSupported = true;
	public boolean tetheringSupported = false;
	public boolean oneWayRmsSupported = true;
	public boolean oneWayRmsEncryptionSupported = true;
	public boolean twoWayOrmsSupported = false;
	public boolean oplSupported = false;
	
	// Not serialized and not part of equals/hashCode.
	public boolean extraFlag = true;
	
	/**
	 * Constructor sets defaults.
	 */
	public DeviceCapabilities() {
		
	}
	
	
	/**
	 * Get the capabilities for a given device. 
	 * @param deviceInfo Advert info for the device. 
	 * @return The capabilites of the device. If the device is unknown, returns a default object. 
	 */
	public static DeviceCapabilities forDeviceInfo(AdvertPeripheral deviceInfo) {
		// Stays null unless a case below builds an object; the null check after the switch turns
		// every unmatched device into a default instance.
		DeviceCapabilities retVal = null;
		// deviceInfo is dereferenced here, so a null argument throws NullPointerException. Each
		// case sets every field explicitly rather than relying on constructor defaults, so
		// changing a default does not alter a known product.
		switch (deviceInfo.valueA) {
			case 0x4345: // SFFL
				// SFFL is recognized only in configuration 0x0002. Any other valueB leaves retVal
				// null and yields the defaults, so valueB 0x0001 gives productCode 0x0000 and the
				// description "DirectKey 2.5 Capabilities", not the SFFL profile.
				if(deviceInfo.valueB == 0x0002) {
		            retVal = new DeviceCapabilities(); 
		            retVal.productCode = 0x4345;
		            retVal.configuration = deviceInfo.valueB; // 0x0002
		            retVal.description = "SFFL Release 2 Capabilities";
		            retVal.wworMaxMessageSize = 256;
		            retVal.firmwareChunkSize = 256;
		            retVal.mode4Supported = false;
		            retVal.mode6Supported = true;
		            retVal.mode7Supported = false;
		            retVal.mode8Supported = false;
		            retVal.remoteMcsSupported = false;
		            retVal.hostCommissioningSupported = false;
		            retVal.hostPassthroughSupported = true;
		            retVal.publicKeyStorageLocationsSupported = false;
		            retVal.moduleCodeAuthenticationSupported = false;
		            retVal.accessCodeSupported = false;
		            retVal.secondaryOpenSupported = false;
		            retVal.timedAccessSupported = false;
		            retVal.numberOfTimedAccessSlots = 4;
		            retVal.flashFlagLocation = 0x0097L;
		            retVal.firmwareImageType = 1;
		            retVal.hostVersioningSupported = true;
		            retVal.accessLogFormat = 0;
		            retVal.timezoneMemorySize = 1;
		            retVal.advertisingRateUnits = 2;
		            retVal.burstAdvertisingRateSupported = false;
		            retVal.lowPowerAdvertisingRateSupported = false;
		            retVal.iBeaconSupported = false;
		            retVal.tetheringSupported = false;
		            retVal.oneWayRmsSupported = true;
		            retVal.oneWayRmsEncryptionSupported = true;
		            retVal.twoWayOrmsSupported = true;
		            retVal.oplSupported = true;
		            retVal.extraFlag = true;
		        }
				break;
			// Soft Broker accepts any valueB and copies it into configuration; the block at the
			// end of this case then upgrades configuration 0x0002.
			case 0x4360: // Soft Broker
				retVal = new DeviceCapabilities();
		        retVal.productCode = 0x4360;
		        retVal.configuration = deviceInfo.valueB;
		        retVal.description = "Soft Broker Capabilities";
		        retVal.wworMaxMessageSize = 256;
		        retVal.firmwareChunkSize = 256;
		        retVal.mode4Supported = false;
		        retVal.mode6Supported = true;
		        retVal.mode7Supported = false;
		        retVal.mode8Supported = false;
		        retVal.remoteMcsSupported = false;
		        retVal.hostCommissioningSupported = true;
		        retVal.hostPassthroughSupported = true;
		        retVal.publicKeyStorageLocationsSupported = false;
		        retVal.moduleCodeAuthenticationSupported = false;
		        retVal.accessCodeSupported = false;
		        retVal.secondaryOpenSupported = false;
		        retVal.timedAccessSupported = false;
		        retVal.numberOfTimedAccessSlots = 4;
		        retVal.flashFlagLocation = 0x0097L;
		        retVal.firmwareImageType = 1;
		        retVal.hostVersioningSupported = true;
		        retVal.accessLogFormat = 0;
		        retVal.timezoneMemorySize = 1;
		        retVal.advertisingRateUnits = 2;
		        retVal.burstAdvertisingRateSupported = false;
		        retVal.lowPowerAdvertisingRateSupported = false;
		        retVal.iBeaconSupported = true;
		        retVal.tetheringSupported = false;
		        retVal.oneWayRmsSupported = true;
		        retVal.oneWayRmsEncryptionSupported = true;
		        retVal.twoWayOrmsSupported = false;
		        retVal.oplSupported = false;
		        retVal.extraFlag = true;
		        // Runs after the base assignments, so it overrides the false values set above; for
		        // valueB 0x0002 both mode7Supported and tetheringSupported end up true.
		        if(deviceInfo.valueB == 0x0002) {
		            // Advertisement field “B” is set to 0x0002 
		            retVal.mode7Supported = true; 
		            retVal.tetheringSupported = true; 
		        }
		    break;
		    // Invoy also accepts any valueB and has no configuration-specific overrides. It is the
		    // only profile here that sets extraFlag to false and advertisingRateUnits to 1.
		    case 0x4350: // Invoy
		        retVal = new DeviceCapabilities();
		        retVal.productCode = 0x4350;
		        retVal.configuration = deviceInfo.valueB;
		        retVal.description = "Invoy Capabilities";
		        retVal.wworMaxMessageSize = 512;
		        retVal.firmwareChunkSize = 256;
		        retVal.mode4Supported = false;
		        retVal.mode6Supported = false;
		        retVal.mode7Supported = false;
		        retVal.mode8Supported = true;
		        retVal.remoteMcsSupported = true;
		        retVal.hostCommissioningSupported = false;
		        retVal.hostPassthroughSupported = false;
		        retVal.publicKeyStorageLocationsSupported = true;
		        retVal.moduleCodeAuthenticationSupported = true;
		        retVal.accessCodeSupported = true;
		        retVal.secondaryOpenSupported = true;
		        retVal.timedAccessSupported = true;
		        retVal.numberOfTimedAccessSlots = 4;
		        retVal.flashFlagLocation = 0x009BL;
		        retVal.firmwareImageType = 1;
		        retVal.hostVersioningSupported = false;
		        retVal.accessLogFormat = 1;
		        retVal.timezoneMemorySize = 2;
		        retVal.advertisingRateUnits = 1;
		        retVal.burstAdvertisingRateSupported = true;
		        retVal.lowPowerAdvertisingRateSupported = true;
		        retVal.iBeaconSupported = false;
		        retVal.tetheringSupported = false;
		        retVal.oneWayRmsSupported = false;
		        retVal.oneWayRmsEncryptionSupported = false;
		        retVal.twoWayOrmsSupported = false;
		        retVal.oplSupported = false;
		        retVal.extraFlag = false;
		    break;
		    // DirectKey 3.0 accepts any valueB; only tetheringSupported changes when valueB is
		    // 0x0002.
		    case 0x4351: // DirectKey 3.0
		        retVal = new DeviceCapabilities();
		        retVal.productCode = 0x4351;
		        retVal.configuration = deviceInfo.valueB; 
		        retVal.description = "DirectKey 3.0 Capabilities";
		        retVal.wworMaxMessageSize = 512;
		        retVal.firmwareChunkSize = 256;
		        retVal.mode4Supported = false;
		        retVal.mode6Supported = true;
		        retVal.mode7Supported = true;
		        retVal.mode8Supported = false;
		        retVal.remoteMcsSupported = false;
		        retVal.hostCommissioningSupported = false;
		        retVal.hostPassthroughSupported = true;
		        retVal.publicKeyStorageLocationsSupported = false;
		        retVal.moduleCodeAuthenticationSupported = false;
		        retVal.accessCodeSupported = false;
		        retVal.secondaryOpenSupported = false;
		        retVal.timedAccessSupported = false;
		        retVal.numberOfTimedAccessSlots = 4;
		        retVal.flashFlagLocation = 0x0097L;
		        retVal.firmwareImageType = 1;
		        retVal.hostVersioningSupported = true;
		        retVal.accessLogFormat = 0;
		        retVal.timezoneMemorySize = 1;
		        retVal.advertisingRateUnits = 2;
		        retVal.burstAdvertisingRateSupported = false;
		        retVal.lowPowerAdvertisingRateSupported = false;
		        retVal.iBeaconSupported = true;
		        retVal.tetheringSupported = false;
		        retVal.oneWayRmsSupported = true;
		        retVal.oneWayRmsEncryptionSupported = true;
		        retVal.twoWayOrmsSupported = false;
		        retVal.oplSupported = false;
		        retVal.extraFlag = true;
		        if(deviceInfo.valueB == 0x0002) {
		            // Advertisement field “B” is set to 0x0002
		            retVal.tetheringSupported = true; 
		        }
		    break;
		}
		
		// Covers both an unknown valueA and an SFFL advert whose configuration is not 0x0002, so
		// callers never receive null.
		if(retVal == null) {
			retVal = new DeviceCapabilities();
		}
		
		return retVal;
		
	}
	
	
	/**
	 * fromJson and toJson must stay symmetric in keys and string mappings; writeToParcel and
	 * CREATOR below also route through this codec.
	 */
	public static final ByteCodecT<DeviceCapabilities> CODEC = new JsonByteCodec<DeviceCapabilities>() {

		@Override
		public DeviceCapabilities fromJson(JSONObject json) {
			DeviceCapabilities item = new DeviceCapabilities();
			// The product code is carried as a hexadecimal string, so "4345" parses to 0x4345
			// (17221). A missing key yields "", and a malformed value makes parseInt throw; both
			// cases leave productCode at 0.
			String productCode = JsonUtils.optString(json, FN_ProductCode, "");
			int nCode = 0;
			try {
				nCode = Integer.parseInt(productCode, 16);
			} catch(Exception ex) {
			}
			item.productCode = nCode; 
			// The helper argument orders differ: optInt takes (json, default, key) while
			// optBoolean takes (key, json, default). An absent numeric key reads as 0, not as the
			// field's constructor default.
			item.configuration = JsonUtils.optInt(json, 0, FN_Configuration);
			// description becomes null when the key is absent; equals tolerates that because it
			// compares descriptions with Objects.equals.
			item.description = JsonUtils.optString(json, FN_Description, (String)null);
			item.wworMaxMessageSize = JsonUtils.optInt(json, 0, FN_WWORMaxMessageSize);
			item.firmwareChunkSize = JsonUtils.optInt(json, 0, FN_FirmwareChunkSize);
			item.mode4Supported = JsonUtils.optBoolean(FN_Mode4Supported, json, false);
			item.mode6Supported = JsonUtils.optBoolean(FN_Mode6Supported, json, false);
			item.mode7Supported = JsonUtils.optBoolean(FN_Mode7Supported, json, false);
			item.mode8Supported = JsonUtils.optBoolean(FN_Mode8Supported, json, false);
			item.remoteMcsSupported = JsonUtils.optBoolean(FN_RemoteMcsSupported, json, false);
			item.hostCommissioningSupported = JsonUtils.optBoolean(FN_HostCommissioningSupported, json, false);
			item.hostPassthroughSupported = JsonUtils.optBoolean(FN_HostPassthroughSupported, json, false);
			item.publicKeyStorageLocationsSupported = JsonUtils.optBoolean(FN_PublicKeyStorageLocationsSupported, json, false);
			item.moduleCodeAuthenticationSupported = JsonUtils.optBoolean(FN_ModuleCodeAuthenticationSupported, json, false);
			item.accessCodeSupported = JsonUtils.optBoolean(FN_AccessCodeSupported, json, false);
			item.secondaryOpenSupported = JsonUtils.optBoolean(FN_SecondaryOpenSupported, json, false);
			item.timedAccessSupported = JsonUtils.optBoolean(FN_TimedAccessSupported, json, false);
			item.numberOfTimedAccessSlots = JsonUtils.optInt(json, 0, FN_NumberOfTimedAccessSlots);
			// Read with optInt, then widened into the long field.
			item.flashFlagLocation = JsonUtils.optInt(json, 0, FN_FlashFlagLocation);
			
			String strType = JsonUtils.optString(json, FN_FirmwareImageTypeSupported, "");
			// The default label falls through into the S-Record case. A missing key, an
			// unrecognized string, or the "Unknown Firmware Image Type" text that toJson writes
			// for values other than 0 and 1 therefore all read back as 0.
			switch(strType) {
			default:
			case "S-Record":
				item.firmwareImageType = 0;
				break;
			case "Binary":
				item.firmwareImageType = 1;
				break;
			}
			
			item.hostVersioningSupported = JsonUtils.optBoolean(FN_HostVersioningSupported, json, false);
			
			strType = JsonUtils.optString(json, FN_AccessLogFormat, "");
			// Same fall-through: any string other than "Linked List" yields 0.
			switch(strType) {
			default:
			case "Indexed List":
				item.accessLogFormat = 0;
				break;
			case "Linked List":
				item.accessLogFormat = 1;
				break;
			}
			
			item.timezoneMemorySize = JsonUtils.optInt(json, 0, FN_TimezoneMemorySize);
			strType = JsonUtils.optString(json, FN_AdvertisingRateUnits, "");
			// Unmatched strings, including the "Unknown Advertising Units" text from toJson, fall
			// through to 0, so a value of 3 that is written out reads back as 0.
			switch(strType) {
			default:
			case "32 milliseconds":
				item.advertisingRateUnits = 0;
				break;
			case "625 microseconds":
				item.advertisingRateUnits = 1;
				break;
			case "32 milliseconds, 20 minimum":
				item.advertisingRateUnits = 2;
				break;
			}
			
			item.burstAdvertisingRateSupported = JsonUtils.optBoolean(FN_BurstAdvertisingRateSupported, json, false);
			item.lowPowerAdvertisingRateSupported = JsonUtils.optBoolean(FN_LowPowerAdvertisingRateSupported, json, false);
			item.iBeaconSupported = JsonUtils.optBoolean(FN_IBeaconSupported, json, false);
			item.tetheringSupported = JsonUtils.optBoolean(FN_TetheringSupported, json, false);
			item.oneWayRmsSupported = JsonUtils.optBoolean(FN_OneWayRmsSupported, json, false);
			item.oneWayRmsEncryptionSupported = JsonUtils.optBoolean(FN_OneWayRmsEncryptionSupported, json, false);
			item.twoWayOrmsSupported = JsonUtils.optBoolean(FN_TwoWayOrmsSupported, json, false);
			item.oplSupported = JsonUtils.optBoolean(FN_OplSupported, json, false);
			
			return item;
		}

		@Override
		public JSONObject toJson(DeviceCapabilities object) {
			JSONObject json = new JSONObject();
			// Writes productCode as uppercase hexadecimal from Integer.toHexString, passed through
			// padLeft with width 4. For example 0x4345 becomes "4345", the form fromJson parses
			// back with radix 16.
			JsonUtils.putValue(json, FN_ProductCode, FixedWidth224Math.padLeft(Integer.toHexString(object.productCode).toUpperCase(), 4));
			JsonUtils.putValue(json, FN_Configuration, object.configuration);
			JsonUtils.putValue(json, FN_Description, object.description);
			JsonUtils.putValue(json, FN_WWORMaxMessageSize, object.wworMaxMessageSize);
			JsonUtils.putValue(json, FN_FirmwareChunkSize, object.firmwareChunkSize);
			JsonUtils.putValue(json, FN_Mode4Supported, object.mode4Supported);
			JsonUtils.putValue(json, FN_Mode6Supported, object.mode6Supported);
			JsonUtils.putValue(json, FN_Mode7Supported, object.mode7Supported);
			JsonUtils.putValue(json, FN_Mode8Supported, object.mode8Supported);
			JsonUtils.putValue(json, FN_RemoteMcsSupported, object.remoteMcsSupported);
			JsonUtils.putValue(json, FN_HostCommissioningSupported, object.hostCommissioningSupported);
			JsonUtils.putValue(json, FN_HostPassthroughSupported, object.hostPassthroughSupported);
			JsonUtils.putValue(json, FN_PublicKeyStorageLocationsSupported, object.publicKeyStorageLocationsSupported);
			JsonUtils.putValue(json, FN_ModuleCodeAuthenticationSupported, object.moduleCodeAuthenticationSupported);
			JsonUtils.putValue(json, FN_AccessCodeSupported, object.accessCodeSupported);
			JsonUtils.putValue(json, FN_SecondaryOpenSupported, object.secondaryOpenSupported);
			JsonUtils.putValue(json, FN_TimedAccessSupported, object.timedAccessSupported);
			JsonUtils.putValue(json, FN_NumberOfTimedAccessSlots, object.numberOfTimedAccessSlots);
			JsonUtils.putValue(json, FN_FlashFlagLocation, object.flashFlagLocation);
			
			String strType;
			// The integer fields are written as strings that match fromJson's case labels. Values
			// outside the known range get a formatted "Unknown" string; Locale.US keeps the digits
			// in ASCII.
			switch(object.firmwareImageType) {
			case 0:
				strType = "S-Record";
				break;
			case 1:
				strType = "Binary";
				break;
			default:
				strType = String.format(Locale.US, "Unknown Firmware Image Type - %d", object.firmwareImageType);
				break;
			}
			JsonUtils.putValue(json, FN_FirmwareImageTypeSupported, strType);
			JsonUtils.putValue(json, FN_HostVersioningSupported, object.hostVersioningSupported);
			
			switch(object.accessLogFormat) {
			case 0:
				strType = "Indexed List";
				break;
			case 1:
				strType = "Linked List";
				break;
			default:
				strType = String.format(Locale.US, "Unknown AccesLogFormat - %d", object.accessLogFormat);
				break;
			}
			JsonUtils.putValue(json, FN_AccessLogFormat, strType);
			JsonUtils.putValue(json, FN_TimezoneMemorySize, object.timezoneMemorySize);
			
			// forDeviceInfo uses 2 for the SFFL, Soft Broker and DirectKey 3.0 profiles and 1 for
			// Invoy.
			switch(object.advertisingRateUnits){
			case 0:
				strType = "32 milliseconds";
				break;
			case 1:
				strType = "625 microseconds";
				break;
			case 2:
				strType = "32 milliseconds, 20 minimum";
				break;
			default:
				strType = String.format(Locale.US, "Unknown Advertising Units - %d", object.advertisingRateUnits);
				break;
			}
			JsonUtils.putValue(json, FN_AdvertisingRateUnits, strType);
			JsonUtils.putValue(json, FN_BurstAdvertisingRateSupported, object.burstAdvertisingRateSupported);
			JsonUtils.putValue(json, FN_LowPowerAdvertisingRateSupported, object.lowPowerAdvertisingRateSupported);
			JsonUtils.putValue(json, FN_IBeaconSupported, object.iBeaconSupported);
			JsonUtils.putValue(json, FN_TetheringSupported, object.tetheringSupported);
			JsonUtils.putValue(json, FN_OneWayRmsSupported, object.oneWayRmsSupported);
			JsonUtils.putValue(json, FN_OneWayRmsEncryptionSupported, object.oneWayRmsEncryptionSupported);
			JsonUtils.putValue(json, FN_TwoWayOrmsSupported, object.twoWayOrmsSupported);
			JsonUtils.putValue(json, FN_OplSupported, object.oplSupported);
			
			return json;
		}
		
	};

	@Override
	public int describeContents() {
		// No file descriptors are written to the parcel, so the contents flag is 0.
		return 0;
	}


	@Override
	public void writeToParcel(Parcel parcel, int i) {
		// CODEC owns the parcel layout; CREATOR reads through the same codec, so the read matches
		// what is written here.
		CODEC.writeToParcel(this, parcel);
	}
	
	public static final Parcelable.Creator<DeviceCapabilities> CREATOR = new Parcelable.Creator<DeviceCapabilities>() {
	    public DeviceCapabilities createFromParcel(Parcel in) {
	        // The cast assumes CODEC.readFromParcel returned a DeviceCapabilities; any other type
	        // throws ClassCastException.
	        return (DeviceCapabilities) CODEC.readFromParcel(in);
	    }

	    public DeviceCapabilities[] newArray(int size) {
	        return new DeviceCapabilities[size];
	    }
	};

	@Override public boolean equals(Object o) {
		if(this == o) return true;
		// Uses a getClass comparison rather than instanceof; because the class is final, both give
		// the same result.
		if(o == null || getClass() != o.getClass()) return false;
		DeviceCapabilities that = (DeviceCapabilities) o;
		// Compares the same fields that hashCode hashes, which keeps the two consistent; extraFlag
		// is excluded from both.
		return productCode == that.productCode &&
				configuration == that.configuration &&
				wworMaxMessageSize == that.wworMaxMessageSize &&
				mode4Supported == that.mode4Supported &&
				mode6Supported == that.mode6Supported &&
				mode7Supported == that.mode7Supported &&
				mode8Supported == that.mode8Supported &&
				remoteMcsSupported == that.remoteMcsSupported &&
				hostCommissioningSupported == that.hostCommissioningSupported &&
				hostPassthroughSupported == that.hostPassthroughSupported &&
				publicKeyStorageLocationsSupported == that.publicKeyStorageLocationsSupported &&
				moduleCodeAuthenticationSupported == that.moduleCodeAuthenticationSupported &&
				accessCodeSupported == that.accessCodeSupported &&
				secondaryOpenSupported == that.secondaryOpenSupported &&
				timedAccessSupported == that.timedAccessSupported &&
				numberOfTimedAccessSlots == that.numberOfTimedAccessSlots &&
				flashFlagLocation == that.flashFlagLocation &&
				firmwareImageType == that.firmwareImageType &&
				hostVersioningSupported == that.hostVersioningSupported &&
				accessLogFormat == that.accessLogFormat &&
				timezoneMemorySize == that.timezoneMemorySize &&
				advertisingRateUnits == that.advertisingRateUnits &&
				burstAdvertisingRateSupported == that.burstAdvertisingRateSupported &&
				lowPowerAdvertisingRateSupported == that.lowPowerAdvertisingRateSupported &&
				iBeaconSupported == that.iBeaconSupported &&
				tetheringSupported == that.tetheringSupported &&
				oneWayRmsSupported == that.oneWayRmsSupported &&
				oneWayRmsEncryptionSupported == that.oneWayRmsEncryptionSupported &&
				twoWayOrmsSupported == that.twoWayOrmsSupported &&
				oplSupported == that.oplSupported &&
				Objects.equals(this.description, that.description);
	}

	@Override public int hashCode() {
		// The field list must match equals so that equal objects share a hash code; Objects.hash
		// boxes each primitive into the argument array.
		return Objects.hash(productCode, configuration, description, wworMaxMessageSize,
				mode4Supported, mode6Supported, mode7Supported, mode8Supported, remoteMcsSupported,
				hostCommissioningSupported, hostPassthroughSupported,
				publicKeyStorageLocationsSupported, moduleCodeAuthenticationSupported,
				accessCodeSupported, secondaryOpenSupported, timedAccessSupported,
				numberOfTimedAccessSlots, flashFlagLocation, firmwareImageType,
				hostVersioningSupported, accessLogFormat, timezoneMemorySize, advertisingRateUnits,
				burstAdvertisingRateSupported, lowPowerAdvertisingRateSupported,
				iBeaconSupported, tetheringSupported, oneWayRmsSupported,
				oneWayRmsEncryptionSupported, twoWayOrmsSupported,
				oplSupported);
	}
}
