/*
 * Holds the criteria for fetching bookings: a location, an owner id and a time span. Builder
 * collects them into its own mutable BookingsQueryData, and build hands the query a copy, so later
 * builder calls do not change queries already built. The getters read that copy.
 */
package com.quadarix.mapssdk;

import java.util.Date;

public class MPBookingsQuery {
    private BookingsQueryData data;

    public static class Builder {
        private BookingsQueryData data;

        public Builder() {
            this.data = new BookingsQueryData();
        }

        public MPBookingsQuery build() {
            BookingsQueryData bookingsQueryData = this.data;
            // Returns null only when all four criteria are unset. A query with, say, only a start
            // time is still built, but getUrlForBookingsUsingQuery turns it into a null url.
            if (bookingsQueryData.startTime == null && bookingsQueryData.endTime == null && bookingsQueryData.ownerId == null && bookingsQueryData.location == null) {
                return null;
            }
            return new MPBookingsQuery(new BookingsQueryData(bookingsQueryData));
        }

        public Builder setEndTime(Date date) {
            this.data.endTime = date;
            return this;
        }

        public Builder setLocation(MPLocation mPLocation) {
            this.data.location = mPLocation;
            return this;
        }

        public Builder setOwnerId(String ownerId) {
            this.data.ownerId = ownerId;
            return this;
        }

        public Builder setStartTime(Date date) {
            this.data.startTime = date;
            return this;
        }

        /**
         * Sets both ends at once. Either may be null, and the url builders ignore the span unless
         * both are set.
         */
        public Builder setTimespan(Date startTime, Date endTime) {
            BookingsQueryData bookingsQueryData = this.data;
            bookingsQueryData.startTime = startTime;
            bookingsQueryData.endTime = endTime;
            return this;
        }
    }

    public static final class BookingsQueryData {
        public MPLocation location;
        public String ownerId;
        public Date startTime;
        public Date endTime;

        /**
         * Shallow copy: the Date and MPLocation objects are shared, so changing a Date after build
         * also changes the built query.
         */
        public BookingsQueryData(BookingsQueryData bookingsQueryData) {
            this.location = bookingsQueryData.location;
            this.ownerId = bookingsQueryData.ownerId;
            this.startTime = bookingsQueryData.startTime;
            this.endTime = bookingsQueryData.endTime;
        }

        public BookingsQueryData() {
        }
    }

    public Date getEndTime() {
        return this.data.endTime;
    }

    public MPLocation getLocation() {
        return this.data.location;
    }

    public String getOwnerID() {
        return this.data.ownerId;
    }

    public Date getStartTime() {
        return this.data.startTime;
    }

    private MPBookingsQuery(BookingsQueryData bookingsQueryData) {
        this.data = new BookingsQueryData();
        this.data = bookingsQueryData;
    }
}
