package com.quadarix.mapssdk;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 *  MPBooking class represents a "read only" booking object that can be used to identify an MPLocation reservation for a single instance.
 */
public class MPBooking {

    @SerializedName("id")
    protected String mBookingID;

    protected MPLocation mLocation;

    @SerializedName("locationId")
    protected String mLocationID;

    @SerializedName("fromUtc")
    protected Date mStartTime;

    @SerializedName("toUtc")
    protected Date mEndTime;

    @SerializedName("inviteList")
    protected String[] mParticipants;

    @SerializedName("title")
    protected String mTitle;

    @SerializedName("description")
    protected String mDescription;

    /**
     * Has no Builder setter, so it only comes from JSON or from a copied booking.
     */
    @SerializedName("managed")
    protected Boolean mIsManaged;

    /**
     * MPBooking.Builder builder class for building a finalized MPBooking object
     */
    public static class Builder {

        private MPBooking booking;

        /**
         * Create a new builder class for building a MPBooking object
         */
        public Builder() {

            booking = new MPBooking();
        }

        /**
         * Setters write straight into the given booking, so that object is changed in place.
         * build() still returns a separate copy.
         */
        public Builder(MPBooking booking) {

            this.booking = booking;
        }

        /**
         * Build a new MPBooking object initialized from the builder's current parameters.
         * The MPBooking object will be returned as an immutable clone
         */
        public MPBooking build() {

            // The double copy gives the caller an object not shared with the builder. The copy is
            // shallow: Dates, the participants array and the MPLocation are shared.
            return new MPBooking( new MPBooking( booking ) );
        }

        /**
         * @param id ID of the booking
         * @return Builder class for chaining calls
         */
        public Builder setBookingID(@NonNull String id) {

            booking.mBookingID = id;
            return this;
        }

        /**
         * @param description Description of the booking
         * @return Builder class for chaining calls
         */
        public Builder setDescription(@NonNull String description) {

            booking.mDescription = description;
            return this;
        }

        /**
         * @param endTime End time for the booking
         * @return Builder class for chaining calls
         */
        public Builder setEndTime(@NonNull Date endTime) {

            booking.mEndTime = endTime;
            return this;
        }

        /**
         * @param location MPLocation reference object
         * @return Builder class for chaining calls
         */
        public Builder setLocation(@NonNull MPLocation location) {

            // Keeps mLocationID in step with the location's id. A null location also clears the
            // id.
            booking.mLocation = location;
            booking.mLocationID = booking.mLocation != null?booking.mLocation.id:null;
            return this;
        }

        /**
         * @param locationID Location reference ID
         * @return Builder class for chaining calls
         */
        public Builder setLocationID(@NonNull String locationID) {

            booking.mLocationID = locationID;

            // Drops mLocation when the new id is null or differs from it, so the location and the
            // id never disagree.
            if ( booking.mLocation != null && ( locationID == null || !booking.mLocation.id.equals(locationID) ) ) {

                booking.mLocation = null;
            }
            return this;
        }

        /**
         * @param participants Contact list of participants for the booking
         * @return Builder class for chaining calls
         */
        public Builder setParticipants(@NonNull String[] participants) {

            booking.mParticipants = participants;
            return this;
        }

        /**
         * @param startTime Start time for the booking
         * @return Builder class for chaining calls
         */
        public Builder setStartTime(@NonNull Date startTime) {

            booking.mStartTime = startTime;
            return this;
        }

        /**
         * @param startTime Start time for the booking
         * @param endTime End time for the booking
         * @return Builder class for chaining calls
         */
        public Builder setTimespan(@NonNull Date startTime, @NonNull Date endTime) {

            booking.mStartTime = startTime;
            booking.mEndTime = endTime;
            return this;
        }

        /**
         * @param title Title for the booking
         * @return Builder class for chaining calls
         */
        public Builder setTitle(@NonNull String title) {

            booking.mTitle = title;
            return this;
        }
    };

    /**
     * Get the booking ID, which is the ID provided in the data from the booking provider.
     * @return The booking ID for this booking as a String object.
     */
    public String getBookingID() {

        return mBookingID;
    }

    /**
     * Get the description for the booking.
     * @return Description for the booking as a String object, this can be “null” as it is an optional attribute.
     */
    public String getDescription() {

        return mDescription;
    }

    /**
     * Get the end time for the booking.
     * @return End time for the booking as a Date object.
     */
    public Date getEndTime() {

        return mEndTime;
    }

    /**
     * Get boolean flag that reveals whether the booking is managed or not.
     * @return TRUE if the booking is managed, and FALSE if it is not.
     */
    public Boolean getIsManaged() {

        return mIsManaged;
    }

    /**
     * Get the reference to the booked MPLocation. 
     * @return The MPLocation object that this booking is connected to, this can be “null” if the referenced location was not found or in the case where the booking itself is not connected to an MPLocation.
     */
    public MPLocation getLocation() {

        return mLocation;
    }

    /**
     * Get the ID of the MPLocation to which this booking is connected.
     * @return The ID for the referenced MPLocation as String object, this can be “null” if the booking is not connected to a MPLocation.
     */
    public String getLocationID() {

        return mLocationID;
    }

    /**
     * Get a list of participants that this booking is connected to.
     * @return List of participants as a String array, this can be “null” as it is an optional attribute.
     */
    public String[] getParticipants() {

        return mParticipants;
    }

    /**
     * Get the start time for the booking.
     * @return Start time for the booking as a Date object.
     */
    public Date getStartTime() {

        return mStartTime;
    }

    /**
     * Get the title for the booking.
     * @return Title for the booking as a String object. This can be “null” as its an optional attribute.
     */
    public String getTitle() {

        return mTitle;
    }

    /**
     * Copies every field. A field added to MPBooking must be added here, or build() will lose it.
     */
    private MPBooking( MPBooking booking ) {

        mBookingID   = booking.mBookingID;
        mLocation    = booking.mLocation;
        mLocationID  = booking.mLocationID;
        mStartTime   = booking.mStartTime;
        mEndTime     = booking.mEndTime;
        mParticipants= booking.mParticipants;
        mTitle       = booking.mTitle;
        mDescription = booking.mDescription;
        mIsManaged   = booking.mIsManaged;
    }

    private MPBooking() {} // MPBooking objects are either read from a data provider json output or are constructed using its builder.
}
