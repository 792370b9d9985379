/*
 * Builds the Booking API urls and the JSON body for creating a booking. Every url starts with the
 * booking host, then the api key, then "/api/booking", followed by an endpoint path and query
 * parameters. Dates are written in UTC by one shared, lazily created SimpleDateFormat. The query
 * builders return null when a query lacks what its endpoint needs, and MPBookingService reports
 * that as an invalid query without sending anything.
 */
package com.quadarix.mapssdk;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class MPBookingServiceUrlBuilder {
    /**
     * Only the creation and deletion urls use this constant. The other builders spell out the same
     * host.
     */
    static final String BASE_URL = "https://booking.quadarix.com/";
    /**
     * Created on first use by getOrCreateDateFormat and then reused by every caller.
     */
    private static SimpleDateFormat dateFormat = null;

    /**
     * Gson writes each field under its SerializedName key. Start and end are turned into strings
     * with the shared UTC format, so the pattern's X prints "Z" for the zero offset.
     */
    public static final class BookingJsonBody {
        @SerializedName("id")
        protected String bookingId;
        @SerializedName("locationId")
        protected String locationId;
        @SerializedName("fromUtc")
        protected String fromUtc;
        @SerializedName("toUtc")
        protected String toUtc;
        @SerializedName("inviteList")
        protected String[] inviteList;
        @SerializedName("title")
        protected String title;
        @SerializedName("description")
        protected String description;

        public BookingJsonBody(MPBooking mPBooking) {
            this.bookingId = mPBooking.mBookingID;
            this.locationId = mPBooking.mLocationID;
            this.fromUtc = MPBookingServiceUrlBuilder.getDateFormat().format(mPBooking.mStartTime);
            this.toUtc = MPBookingServiceUrlBuilder.getDateFormat().format(mPBooking.mEndTime);
            this.inviteList = mPBooking.mParticipants;
            this.title = mPBooking.mTitle;
            this.description = mPBooking.mDescription;
        }
    }

    public static SimpleDateFormat getDateFormat() {
        return getOrCreateDateFormat();
    }

    /**
     * The time zone is set before the instance is returned, so every formatted date is in UTC
     * whatever the device zone is.
     */
    private static SimpleDateFormat getOrCreateDateFormat() {
        if (dateFormat == null) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX", Locale.UK);
            dateFormat = simpleDateFormat;
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        return dateFormat;
    }

    /**
     * String.valueOf turns a null value into the text "null" before encoding. URLEncoder writes a
     * space as "+", so "Main Hall" becomes "Main+Hall". UTF-8 is always supported in Java, so the
     * checked exception is only rewrapped.
     */
    private static String encodeQueryValue(Object value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Both times are needed. If either is missing, nothing is appended and the request covers no
     * time span.
     */
    private static String timeSpanParams(MPBookingsQuery mPBookingsQuery) {
        if (mPBookingsQuery.getStartTime() == null || mPBookingsQuery.getEndTime() == null) {
            return "";
        }
        return "&fromUtc=" + getOrCreateDateFormat().format(mPBookingsQuery.getStartTime()) + "&toUtc=" + getOrCreateDateFormat().format(mPBookingsQuery.getEndTime());
    }

    public static String getJsonStringForBooking(MPBooking mPBooking) {
        return new Gson().toJson(new BookingJsonBody(mPBooking), new TypeToken<BookingJsonBody>() {
        }.getType());
    }

    /**
     * Returns null unless the query has both start and end time. Optional filters follow in a
     * fixed order: venue by name, floor index unencoded, building by administrative id, room by
     * location id, then category and location type.
     */
    public static String getUrlForBookableLocationsUsingQuery(MPBookableQuery mPBookableQuery, String apiKey) {
        String url = null;
        if (mPBookableQuery != null && mPBookableQuery.getStartTime() != null && mPBookableQuery.getEndTime() != null) {
            String urlForBookableLocations = "https://booking.quadarix.com/" + apiKey + "/api/booking" + "/available" + ("?fromUtc=" + getOrCreateDateFormat().format(mPBookableQuery.getStartTime())) + ("&toUtc=" + getOrCreateDateFormat().format(mPBookableQuery.getEndTime()));
            url = mPBookableQuery.getVenue() != null ? urlForBookableLocations + "&venue=" + encodeQueryValue(mPBookableQuery.getVenue().getName()) : urlForBookableLocations;
            if (mPBookableQuery.getFloorIndex() != null) {
                url = url + "&floor=" + mPBookableQuery.getFloorIndex();
            }
            if (mPBookableQuery.getBuilding() != null) {
                url = url + "&building=" + encodeQueryValue(mPBookableQuery.getBuilding().getAdministrativeId());
            }
            if (mPBookableQuery.getLocation() != null) {
                url = url + "&room=" + encodeQueryValue(mPBookableQuery.getLocation().getId());
            }
            if (mPBookableQuery.getCategory() != null) {
                url = url + "&category=" + encodeQueryValue(mPBookableQuery.getCategory());
            }
            if (mPBookableQuery.getLocationType() != null) {
                url = url + "&locationType=" + encodeQueryValue(mPBookableQuery.getLocationType());
            }
        }
        return url;
    }

    public static String getUrlForBookingConfiguredLocations(String apiKey) {
        return "https://booking.quadarix.com/" + apiKey + "/api/booking" + "/bookable";
    }

    /**
     * An owner id takes precedence over a location. A query with only a time span passes the first
     * check but still gets null below. For example, owner "u1" with no times gives
     * ".../userbookings?userId=u1". Owner ids and location ids are appended without encoding.
     */
    public static String getUrlForBookingsUsingQuery(MPBookingsQuery mPBookingsQuery, String apiKey) {
        if (mPBookingsQuery == null || (!(mPBookingsQuery.getStartTime() != null && mPBookingsQuery.getEndTime() != null) && mPBookingsQuery.getOwnerID() == null && mPBookingsQuery.getLocation() == null)) {
            return null;
        }
        if (mPBookingsQuery.getOwnerID() != null) {
            String urlForBookingFetching = "https://booking.quadarix.com/" + apiKey + "/api/booking" + "/userbookings";
            return urlForBookingFetching + "?userId=" + mPBookingsQuery.getOwnerID() + timeSpanParams(mPBookingsQuery);
        } else if (mPBookingsQuery.getLocation() == null) {
            return null;
        } else {
            return "https://booking.quadarix.com/" + apiKey + "/api/booking" + "/locationbookings" + "?locationId=" + mPBookingsQuery.getLocation().getId() + timeSpanParams(mPBookingsQuery);
        }
    }

    /**
     * The url does not depend on the booking, because the booking travels in the JSON body from
     * getJsonStringForBooking.
     */
    public static String getUrlForCreatingBooking(MPBooking mPBooking, String apiKey) {
        return BASE_URL + apiKey + "/api/booking";
    }

    /**
     * The booking id and location id are appended without URL encoding.
     */
    public static String getUrlForDeletingBooking(MPBooking mPBooking, String apiKey) {
        return BASE_URL + apiKey + "/api/booking" + ("?bookingId=" + mPBooking.getBookingID()) + ("&locationId=" + mPBooking.getLocationID());
    }
}
