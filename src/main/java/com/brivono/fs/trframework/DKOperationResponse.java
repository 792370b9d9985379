package com.brivono.fs.trframework;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Response to an operation request.
 */
public class DKOperationResponse implements Parcelable {
		
  // - Declarations
  /** Reference to the request that was responded to */
  public final DKOperationRequest request;
  
  /** Error describing the reason the request could not be completed */
  public final TRError error;
  
  /** Indication of the results of the device operation */
  public final DKTracking tracking;
  
  /** Trackings that have been taken to satisfy the request */
  public final ArrayList<DKTracking> extraTrackings;
  
  // - Methods
  /**
   * Initializes the response with the given values.
   *
   * @param request Instance of the data request this response responds to.
   * @param device The device as read from hardware.
   * @param callbackError Null if the request completed, otherwise an error that
   *        describes the failure.
   * @param operationTracking Indication of the results of the device operation
   * @param extraTrackingList Trackings that have been taken to satisfy the request
   */
  public DKOperationResponse(final DKOperationRequest request, final TRDevice device,
      final TRError callbackError, final DKTracking operationTracking,
      final ArrayList<DKTracking> extraTrackingList) {
    
    this.request = request;
    // Null means the request completed.
    this.error = callbackError;
    
    if(device != null) {
      // A non-null device replaces the device on the supplied request, so the caller's request
      // object is changed. request must be non-null whenever device is.
      request.device = device;
    }
    
    this.tracking = operationTracking;
    // The list reference is stored as given, so later changes to the caller's list show through
    // here.
    this.extraTrackings = extraTrackingList;
  }
  
  /** {@inheritDoc} */
  @Override
  public final int describeContents() {
    return 0;
  }

  // - Parcelable
  /** 
   * @see android.os.Parcelable
   */
  public void writeToParcel(final Parcel parcel, final int flags) {
    serializer.writeToParcel(this, parcel);
  }
  
  // - Serialization code
  /** Factory for creating the objects from a Parcel. */
  public static final Parcelable.Creator<DKOperationResponse> CREATOR = new Creator<DKOperationResponse>() {
    public DKOperationResponse createFromParcel(Parcel source) {
      // The cast holds only for a parcel written by this class's serializer.
      return (DKOperationResponse)serializer.readFromParcel(source);
    }

    public DKOperationResponse[] newArray(int size) {
      return new DKOperationResponse[size];
    }
  };
  
  /** Serializer for converting responses to and from JSON and parcels */
  public final static DKOperationResponse$Serializer serializer = new DKOperationResponse$Serializer();
}
