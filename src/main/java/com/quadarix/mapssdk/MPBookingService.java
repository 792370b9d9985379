/*
 * Sends Booking API requests through UrlClient and turns each HTTP response into a booking, a list
 * of bookings or a list of locations for the caller's listener. Each public method builds its url
 * with MPBookingServiceUrlBuilder and the key from getApiKey, attaches the stored authConfig to an
 * ApiRequest, and hands the response to a handler that calls the listener with data or an MIError.
 * Error code 7000 marks an HTTP failure status, 7001 a body that could not be parsed, and 7002 a
 * query that produced no url. Locations are looked up in the locally loaded QuadaRix data, so
 * results depend on that data being loaded. The key and auth config are read each time a request
 * is built, so setting them affects only requests started afterwards.
 */
package com.quadarix.mapssdk;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.quadarix.mapssdk.errors.MIError;

import java.util.ArrayList;
import java.util.List;

/**
 * Facade for the QuadaRix Booking API: queries bookings and bookable locations, creates and cancels bookings.
 */
public class MPBookingService {
    /**
     * Created on the first call to getInstance and then shared by every caller.
     */
    private static MPBookingService instance = null;
    private String apiKey;
    /**
     * Attached to every request this class builds; it stays null until setAuthConfig is called.
     */
    private MPBookingAuthConfig authConfig;

    /**
     * Handles the DELETE response from cancelBooking. Only 200 and 204 count as success, and the
     * booking is parsed without resolving its location. Any other status, 201 included, gives a
     * null booking and MIError 7000 with the status code.
     */
    private static void parseBookingResponse(OnResultAndDataReadyListener onResultAndDataReadyListener, ApiRequest apiRequest, String response, int statusCode, String modifiedDate) {
        MPBooking mPBooking = null;
        MIError error;
        if (statusCode == 200 || statusCode == 204) {
            error = null;
            mPBooking = new Gson().fromJson(response, MPBooking.class);
        } else {
            error = new MIError(7000, statusCode);
        }
        onResultAndDataReadyListener.onResultReady(mPBooking, error);
    }

    private MPBookingService() {
    }

    /**
     * A key set through setApiKey takes precedence. While it is null, the global QuadaRix key
     * is used.
     */
    private String getApiKey() {
        String key = this.apiKey;
        if (key != null) {
            return key;
        }
        return QuadaRix.getAPIKey();
    }

    /**
     * Handles the POST response from performBooking. A status below 400 is parsed first, and a
     * body Gson rejects ends the call with MIError 7001 carrying the raw body. Status 400 or above
     * gives MIError 7000 with the body.
     */
    private void handleBookingResponse(OnResultAndDataReadyListener onResultAndDataReadyListener, ApiRequest apiRequest, String response, int statusCode, String modifiedDate) {
        MIError error;
        MPBooking mPBooking = null;
        if (statusCode < 400) {
            MPBooking parsedBooking;
            try {
                parsedBooking = new Gson().fromJson(response, new TypeToken<MPBooking>() {
                }.getType());
            } catch (JsonParseException unused) {
                onResultAndDataReadyListener.onResultReady(null, new MIError(7001, response, statusCode));
                return;
            }
            // Only these statuses yield a booking. A null parse result or a null from the builder
            // is reported as 7001.
            if (statusCode == 200 || statusCode == 201 || statusCode == 206) {
                if (parsedBooking != null) {
                    // The booking gets its location from the locally loaded QuadaRix data,
                    // looked up by id.
                    MPLocation locationById = QuadaRix.getLocationById(parsedBooking.getLocationID());
                    mPBooking = new MPBooking.Builder(parsedBooking).setLocation(locationById).build();
                    if (mPBooking != null) {
                        error = null;
                    } else {
                        error = new MIError(7001, response, statusCode);
                    }
                } else {
                    error = new MIError(7001, response, statusCode);
                }
            } else {
                // Other statuses below 400, such as 204, give the listener neither a booking nor
                // an error.
                error = null;
            }
        } else {
            error = new MIError(7000, response, statusCode);
        }
        onResultAndDataReadyListener.onResultReady(mPBooking, error);
    }

    /**
     * Handles the response from getBookingsUsingQuery. Any status below 400 yields a non-null
     * list, but only 200 is parsed, so 204 gives an empty list and no error. Bookings whose
     * builder returns null are dropped.
     */
    private void handleBookingListResponse(OnResultAndDataReadyListener onResultAndDataReadyListener, ApiRequest apiRequest, String response, int statusCode, String modifiedDate) {
        MIError error = null;
        ArrayList<MPBooking> bookings = null;
        if (statusCode < 400) {
            bookings = new ArrayList<>();
            if (statusCode == 200) {
                try {
                    List<MPBooking> parsedBookings = new Gson().fromJson(response, new TypeToken<List<MPBooking>>() {
                    }.getType());
                    for (MPBooking mPBooking : parsedBookings) {
                        MPLocation locationById = QuadaRix.getLocationById(mPBooking.getLocationID());
                        MPBooking resolvedBooking = new MPBooking.Builder(mPBooking).setLocation(locationById).build();
                        if (resolvedBooking != null) {
                            bookings.add(resolvedBooking);
                        }
                    }
                } catch (JsonIOException | JsonSyntaxException e) {
                    // The list may already hold bookings resolved before the exception, and it is
                    // passed to the listener together with this error.
                    error = new MIError(7001, e.getMessage(), statusCode);
                }
            }
        } else {
            error = new MIError(7000, response, statusCode);
        }
        onResultAndDataReadyListener.onResultReady(bookings, error);
    }

    /**
     * The second check inside the lock stops two threads that both saw null from each creating an
     * instance.
     */
    public static MPBookingService getInstance() {
        if (instance == null) {
            synchronized (MPBookingService.class) {
                if (instance == null) {
                    instance = new MPBookingService();
                }
            }
        }
        return instance;
    }

    /**
     * Sends a DELETE carrying the booking id and location id as query parameters. The reply goes
     * through parseBookingResponse, so the returned booking has no location attached.
     */
    public void cancelBooking(MPBooking mPBooking, OnResultAndDataReadyListener<MPBooking> onResultAndDataReadyListener) {
        String url = MPBookingServiceUrlBuilder.getUrlForDeletingBooking(mPBooking, getApiKey());
        ApiRequest.Builder builder = new ApiRequest.Builder(url);
        builder.authConfig = this.authConfig;
        builder.method = ApiRequest.HttpMethod.DELETE;
        UrlClient.load(builder.build(), (apiRequest, response, statusCode, modifiedDate) -> parseBookingResponse(onResultAndDataReadyListener, apiRequest, response, statusCode, modifiedDate));
    }

    /**
     * A missing query, or one without both start and end time, yields a null url, which
     * loadLocations reports as 7002.
     */
    public void getBookableLocations(MPBookableQuery mPBookableQuery, OnResultAndDataReadyListener<List<MPLocation>> onResultAndDataReadyListener) {
        loadLocations(MPBookingServiceUrlBuilder.getUrlForBookableLocationsUsingQuery(mPBookableQuery, getApiKey()), onResultAndDataReadyListener);
    }

    public void getBookingsUsingQuery(MPBookingsQuery mPBookingsQuery, OnResultAndDataReadyListener<List<MPBooking>> onResultAndDataReadyListener) {
        String urlForBookingsUsingQuery = MPBookingServiceUrlBuilder.getUrlForBookingsUsingQuery(mPBookingsQuery, getApiKey());
        if (urlForBookingsUsingQuery != null) {
            ApiRequest.Builder builder = new ApiRequest.Builder(urlForBookingsUsingQuery);
            builder.authConfig = this.authConfig;
            UrlClient.load(builder.build(), (apiRequest, response, statusCode, modifiedDate) -> handleBookingListResponse(onResultAndDataReadyListener, apiRequest, response, statusCode, modifiedDate));
            return;
        }
        // No request is sent. The builder returns null for a query with neither a full time span,
        // an owner id nor a location, or with only a time span.
        onResultAndDataReadyListener.onResultReady(null, new MIError(7002, "Invalid query object", 400));
    }

    public void getLocationsConfiguredForBooking(OnResultAndDataReadyListener<List<MPLocation>> onResultAndDataReadyListener) {
        loadLocations(MPBookingServiceUrlBuilder.getUrlForBookingConfiguredLocations(getApiKey()), onResultAndDataReadyListener);
    }

    /**
     * POSTs the booking as a JSON body to the creation url. handleBookingResponse then attaches
     * the booking's location from local data.
     */
    public void performBooking(MPBooking mPBooking, OnResultAndDataReadyListener<MPBooking> onResultAndDataReadyListener) {
        String urlForCreatingBooking = MPBookingServiceUrlBuilder.getUrlForCreatingBooking(mPBooking, getApiKey());
        String jsonStringForBooking = MPBookingServiceUrlBuilder.getJsonStringForBooking(mPBooking);
        if (jsonStringForBooking != null) {
            ApiRequest.Builder builder = new ApiRequest.Builder(urlForCreatingBooking);
            builder.authConfig = this.authConfig;
            builder.body = jsonStringForBooking;
            builder.contentType = ApiRequest.ContentType.JSON;
            builder.method = ApiRequest.HttpMethod.POST;
            UrlClient.load(builder.build(), (apiRequest, response, statusCode, modifiedDate) -> handleBookingResponse(onResultAndDataReadyListener, apiRequest, response, statusCode, modifiedDate));
        }
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setAuthConfig(MPBookingAuthConfig mPBookingAuthConfig) {
        this.authConfig = mPBookingAuthConfig;
    }

    /**
     * Shared by both location queries. A null url is reported right away as 7002 with status 400,
     * and no request is made.
     */
    private void loadLocations(String url, OnResultAndDataReadyListener<List<MPLocation>> onResultAndDataReadyListener) {
        if (url == null) {
            onResultAndDataReadyListener.onResultReady(null, new MIError(7002, "Invalid query object", 400));
            return;
        }
        ApiRequest.Builder builder = new ApiRequest.Builder(url);
        builder.authConfig = this.authConfig;
        UrlClient.load(builder.build(), (apiRequest, response, statusCode, modifiedDate) -> {
            MIError error;
            ArrayList<MPLocation> locations = null;
            // Only 200 is parsed. Every other status, 204 included, gives MIError 7000 carrying
            // the body.
            if (statusCode == 200) {
                try {
                    // The response is a list of location ids
                    List<String> locationIds = new Gson().fromJson(response, new TypeToken<List<String>>() {
                    }.getType());
                    ArrayList<MPLocation> foundLocations = new ArrayList<>();
                    for (String locationId : locationIds) {
                        // The response holds only ids. Ids that QuadaRix has no location for
                        // are skipped, so the result can be shorter than the response.
                        MPLocation locationById = QuadaRix.getLocationById(locationId);
                        if (locationById != null) {
                            foundLocations.add(locationById);
                        }
                    }
                    locations = foundLocations;
                    error = null;
                } catch (JsonIOException | JsonSyntaxException e) {
                    error = new MIError(7001, e.getMessage(), statusCode);
                }
            } else {
                error = new MIError(7000, response, statusCode);
            }
            onResultAndDataReadyListener.onResultReady(locations, error);
        });
    }
}
