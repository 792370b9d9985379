/*
 * Holds an owner's contact details, two flags, a logo path and named image paths, built either
 * from an OwnerData transfer object or from JSON. When built from OwnerData, file names become
 * absolute paths under the BinaryData folder of the framework's cache directory. To cross a
 * Parcel, the whole object is written as one JSON string by toJson and read back by loadFromJson,
 * so both must agree on the JsonKey names.
 */
package com.brivono.fs.trframework;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Object representing an owner of credentials, with its contact
 * details, logo and images.
*/
public final class TROwner implements Parcelable {

		/** The numeric ID of the item */
		public long id;
		/** The name of the object */
		public String name;
		/** The system code */
		public String systemCode;
		  /** Contact address */
	  public String address;
	  /** Website URL */
	  public String webUrl;
	  /** Contact email address */
	  public String email;
	  /** Contact phone number(s) */
	  public String phone;
	  /** Whether or not the owner is an inventory owner. */
	  public Boolean isInventoryOwner;
	  /** Whether or not metering is required. */
	  public Boolean meteringRequired;
	  /** Path to the logo image file, if any. */
	  public String logoPath;
	  /** Images associated with the object. (Optional) */
	  public final HashMap images = new HashMap();

	  /**
	   * Constructor
	   *
	   * @param src The underlying transfer object
	   */
	  public TROwner(OwnerData src) {
	    this.id = src.ownerId;
	    this.name = src.name;
	    this.systemCode = src.systemCode;
	    this.address = src.address;
	    this.webUrl = src.webUrl;
	    this.email = src.email;
	    this.phone = src.phone;
	    this.isInventoryOwner = src.isInventoryOwner;
	    this.meteringRequired = src.meteringRequired;
	    
	    // Each step yields null when the one before it did, so without TRFramework.t or its
	    // binaryFileCache, logoPath is null; otherwise a cache directory /c and file name logo.png
	    // give /c/BinaryData/logo.png.
	    final String logoFileName = src.getLogoFileName();
	    final TRFramework framework_ = TRFramework.t;
	    final BinaryFileCache cache_ = null == framework_ ? null : framework_.binaryFileCache;
	    final File dir_ = null == cache_ ? null : new File(cache_.context.getCacheDir(), "BinaryData");
	    final File f_ = null == dir_ ? null : new File(dir_, logoFileName);
	    logoPath = null == f_ ? null : f_.getAbsolutePath();
	    	    	    
	    // Images are keyed by image name, so two images with the same name leave only the later
	    // path; an image is skipped when no path could be built.
	    images.clear();
	    if (null != src.images) for (final OwnerImage img_ : (ArrayList<OwnerImage>) src.images) {

	    	final String fileName = img_.getImageFileName();
		    final TRFramework framework = TRFramework.t;
		    final BinaryFileCache cache = null == framework ? null : framework.binaryFileCache;
		    final File dir = null == cache ? null : new File(cache.context.getCacheDir(), "BinaryData");
		    final File f = null == dir ? null : new File(dir, fileName);
		    final String result = null == f ? null : f.getAbsolutePath();
		    
	    	if (null != result)
	    		images.put(img_.name, result);
	    	
	    }
	  }
	 /** Empty constructor */
	  public TROwner() {
	  }
	  /** Reconstruct an owner from its serialized form in a Parcel */
	  public TROwner(Parcel p_) {
		  
		  // Exactly one string is read, matching the single string writeToParcel writes; if
		  // parsing yields null, every field keeps its default.
		  final String jsonStr = p_.readString();
		  {
			  final JSONObject jsonRepr_ = JsonUtils.parseJsonOrNull(jsonStr);
			  if (null != jsonRepr_)
				  loadFromJson(jsonRepr_);
		  }
		  
	  }
	  /** JSON keys */
	  public enum JsonKey {
		  /**
		   * The constant names serve as JSON keys, since loadFromJson reads them through name().
		   * Renaming one, including the capitalized IsInventoryOwner and MeteringRequired, changes
		   * the stored form and stops older JSON from loading into that field.
		   */
		  id, name, systemCode, address, webUrl, email, phone, IsInventoryOwner, MeteringRequired, logoPath, images
	  }
	  /** Initialize this object from the given JSON representation. */
	  public final void loadFromJson(final JSONObject jsonRepr_) {
		    // A missing key falls back to the default passed in: 0 for id, null for strings and
		    // false for the two flags.
		    this.id = JsonUtils.optLong(0, JsonKey.id.name(), jsonRepr_);
		    this.name = JsonUtils.optString(jsonRepr_, JsonKey.name.name(), null);
		    this.systemCode = JsonUtils.optString(jsonRepr_, JsonKey.systemCode.name(), null);
		    this.address = JsonUtils.optString(jsonRepr_, JsonKey.address.name(), null);
		    this.webUrl = JsonUtils.optString(jsonRepr_, JsonKey.webUrl.name(), null);
		    this.email = JsonUtils.optString(jsonRepr_, JsonKey.email.name(), null);
		    this.phone = JsonUtils.optString(jsonRepr_, JsonKey.phone.name(), null);
		    this.isInventoryOwner = JsonUtils.optBoolean(JsonKey.IsInventoryOwner.name(), jsonRepr_, false);
		    this.meteringRequired = JsonUtils.optBoolean(JsonKey.MeteringRequired.name(), jsonRepr_, false);
		    this.logoPath = JsonUtils.optString(jsonRepr_, JsonKey.logoPath.name(), null);
		    
		    // Images are stored as an array of objects with "key" and "val" fields, mirroring
		    // toJson; the map is cleared first, so loading replaces entries rather than merging
		    // them.
		    final ArrayList<JSONObject> imageKeyVals = JsonUtils.toObjectList(JsonUtils.optJsonArray(JsonKey.images.name(), jsonRepr_));
		    this.images.clear();
		    { for(final JSONObject imageKeyVal : imageKeyVals) {
		    	
		    	final String key = JsonUtils.optString(imageKeyVal, "key", null);
		    	final String val = JsonUtils.optString(imageKeyVal, "val", null);
		    	// Entries missing either field are dropped rather than stored with a null.
		    	if (null != key && null != val)
		    		this.images.put(key, val);
		    	
		    }}
	  }

	  @Override public final int describeContents() { return 0; }
	  @Override public final void writeToParcel(Parcel dest_, int flags) {
		  
		  // The whole object travels as a single JSON string, so adding a field needs changes only
		  // in toJson and loadFromJson, not in the Parcel code.
		  dest_.writeString(toJson().toString());
		  
	  } // parcel
	  public static final Parcelable.Creator<TROwner> CREATOR = new Parcelable.Creator<TROwner>() {
		    // Parcel reading goes through the Parcel constructor and therefore through
		    // loadFromJson.
		    @Override public TROwner createFromParcel(Parcel p_) { return new TROwner(p_); }
		    @Override public TROwner[] newArray(int n_) { return new TROwner[n_]; }
		  }; // CREATOR


		/** Serialize this object to json */
		public final JSONObject toJson() {
			
			  final JSONObject jsonRepr_ = new JSONObject();
			  
				 JsonUtils.putValue(jsonRepr_, JsonKey.id, id); 
				 JsonUtils.putValue(jsonRepr_, JsonKey.name, name); 
				 JsonUtils.putValue(jsonRepr_, JsonKey.systemCode, systemCode); 
				 JsonUtils.putValue(jsonRepr_, JsonKey.address, address); 
				 JsonUtils.putValue(jsonRepr_, JsonKey.webUrl, webUrl); 
				 JsonUtils.putValue(jsonRepr_, JsonKey.email, email); 
				 JsonUtils.putValue(jsonRepr_, JsonKey.phone, phone); 
				 JsonUtils.putValue(jsonRepr_, JsonKey.IsInventoryOwner, isInventoryOwner); 
				 JsonUtils.putValue(jsonRepr_, JsonKey.MeteringRequired, meteringRequired); 
				 JsonUtils.putValue(jsonRepr_, JsonKey.logoPath, logoPath); 
				 {
					 final JSONArray imageKeyVals = new JSONArray();
					 
					 // HashMap iteration order is unspecified, so the order of images in the array
					 // can differ between calls.
					 for(final Map.Entry<String, String> keyVal : (Set<Map.Entry<String, String>>) images.entrySet()) {
						 
						 final JSONObject imageKeyVal = new JSONObject();
						 JsonUtils.putValue(imageKeyVal, "key", keyVal.getKey() );
						 JsonUtils.putValue(imageKeyVal, "val", keyVal.getValue());
						 imageKeyVals.put(imageKeyVal);
						 
					 }
					 
					 
				 JsonUtils.putValue(jsonRepr_, JsonKey.images, imageKeyVals); 
				 }
			  
			  return jsonRepr_;
			  
		}
		
		@Override public final String toString() {
			try {
				// Locale.US keeps the digits of id independent of the device locale; null fields
				// print as "null".
				return String.format(
						  Locale.US,
						  "Id: %d, Name: %s, SystemCode: %s, Address: %s, WebUrl: %s, Email: %s, Phone: %s, IsInventoryOwner: %s, MeteringRequired: %s",
						  this.id, this.name, this.systemCode, this.address, this.webUrl, this.email, this.phone, this.isInventoryOwner, this.meteringRequired);					
			} catch (Exception e) {
				// If any exceptions occur here, catch them silently and simply return super.toString()
				return super.toString();
			}
		}
}
