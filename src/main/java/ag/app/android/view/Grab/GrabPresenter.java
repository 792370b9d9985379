/*
 * Presenter for the grab view. On attach it reads the location-suggestion beta flag from remote
 * config. It then starts one of three network flows: a grab link resolves a site and then its grab
 * options through GrabSiteCallback, a shared-booking link claims the booking, and coordinates look
 * up a nearby hotel through GrabLocationCallback. Every callback checks isViewAttached before
 * touching the view, since replies may arrive after the view has detached. Logging still happens
 * without a view.
 */
package ag.app.android.view.Grab;

import ag.app.android.Control.FirebaseUtils.Remote.FirebaseRemote;
import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Control.Preferences;
import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Integration.api.HotelApi;
import ag.app.android.Integration.api.V2HotelApi;
import ag.app.android.Model.Hotel.Booking.Grab.GrabBookingResponseModel;
import ag.app.android.Model.Hotel.Booking.Grab.GrabHotelModel;
import ag.app.android.Model.RemoteConfig.BetaFeatures;
import ag.app.android.Model.RemoteConfig.Feature;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.mvp.BasePresenter;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.google.gson.JsonSyntaxException;

import javax.inject.Inject;

public final class GrabPresenter extends BasePresenter<GrabActivityView> {

    /**
     * Set only in attachView; it stays false when the config is missing, fails to parse or does
     * not list the user.
     */
    public boolean isLocationSuggestionFeatureEnabled = false;

    @Inject
    public Context context;

    @Inject
    public Preferences preferences;

    /**
     * Holds the last grab options reply received while attached; it is null until the first one.
     */
    public GrabBookingResponseModel grabModel;

    @Inject
    public AGLogger logger;

    @Inject
    public HotelApi hotelApi;

    @Inject
    public FirebaseRemote remoteConfig;

    @Inject
    public V2HotelApi v2HotelApi;

    //Enables the location-based hotel suggestion when the beta feature allows it for this user.
    @Override
    public void attachView(GrabActivityView view) {
        super.attachView(view);

        try {
            BetaFeatures betaFeatures = (BetaFeatures) remoteConfig.parseToInstance(
                    BetaFeatures.class,
                    "BetaFeatures");
            // An early return leaves the flag at whatever value it held before this attach.
            if (betaFeatures == null || betaFeatures.getGrabHotelLocationSuggestion() == null) return;

            Feature feature = betaFeatures.getGrabHotelLocationSuggestion();
            String userId = preferences.getCurrentUser().getUserId();

            //Feature enabled for all
            isLocationSuggestionFeatureEnabled = feature.getAllowedForAll();
            if (isLocationSuggestionFeatureEnabled) {
                return;
            }

            //Feature enabled only for some users
            if(!Utils.isCollectionEmpty(feature.getAllowedUsers())) {
                // Example: with allowed users ["u1", null, "u7"] and user id "u7", the null entry
                // is skipped and the match sets the flag and returns.
                for (String userToCheckAgainst : feature.getAllowedUsers())
                    if (userToCheckAgainst != null)
                        if (userToCheckAgainst.equals(userId)) {
                            isLocationSuggestionFeatureEnabled = true;
                            return;
                        }
            }
        } catch (JsonSyntaxException e) {
            // Malformed BetaFeatures JSON is printed and leaves the flag unchanged.
            e.printStackTrace();
        }
    }

    // a grab link ends in the hotel's chain and site codes, e.g. .../L/HH/CPH
    public final void getGrabSite(Uri uri) {
        java.util.List<String> segments = uri.getPathSegments();
        // The second-to-last segment goes first, so .../L/HH/CPH sends "HH", "CPH". A path with
        // fewer than two segments throws here before any request is made.
        v2HotelApi.getSite(segments.get(segments.size() - 2), segments.get(segments.size() - 1)).enqueue(new GrabSiteCallback(this));
    }

    // a shared booking's link ends in the booking's id and the code its sharing handed out, e.g. .../b/B1/5f2a9c1e
    public final void claimSharedBooking(Uri uri) {
        java.util.List<String> segments = uri.getPathSegments();
        // The second-to-last and last segments are passed in that order, the same way as in
        // getGrabSite.
        v2HotelApi.takeOverBooking(segments.get(segments.size() - 2), segments.get(segments.size() - 1)).enqueue(new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                if (isViewAttached())
                    getView().showGrabbedSuccessfully();
            }

            @Override
            public void onError(ApiError errorResponse) {
                if (isViewAttached())
                    getView().showError(Utils.getString(context, R.string.rateHotelDialog_error));

                logger.logE("Failed to claim shared booking: " + errorResponse.getMessage());
            }

            @Override
            public void onCustomServerError(ServerErrorResponse errorResponse) {
                logger.logE("Failed to claim shared booking: " + errorResponse.getMessage());
                if (isViewAttached())
                    getView().showError(errorResponse.getMessage());
            }
        });
    }

    public final void getHotel(double latitude, double longitude) {
        hotelApi.getHotel(latitude, longitude).enqueue(new GrabLocationCallback(this));
    }

    public final void getGrabInformationForHotel(GrabHotelModel bookingData, ImageView hotelLogo) {
        hotelApi.grabBooking(bookingData.getHotelId(),
                bookingData.getLatitude(),
                bookingData.getLongitude(),
                preferences.getCurrentUser().getUserId(),
                null,
                bookingData.getProductType()).enqueue(new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                GrabBookingResponseModel result = (GrabBookingResponseModel) data;
                if (result != null && isViewAttached()) {
                    // grabModel is updated only when the view is attached, so a reply that arrives
                    // after detach is not kept.
                    grabModel = result;
                    getView().showGrabOptions(result, hotelLogo);
                }
            }

            @Override
            public void onError(ApiError errorResponse) {
                if (isViewAttached())
                    getView().showError(Utils.getString(context, R.string.rateHotelDialog_error));

                logger.logE("Failed to get grab options: " + errorResponse.getMessage());
            }

            @Override
            public void onCustomServerError(ServerErrorResponse errorResponse) {
                logger.logE("Failed to get grab options: " + errorResponse.getMessage());
                if (isViewAttached())
                    getView().showError(errorResponse.getMessage());
            }
        });
    }
}
