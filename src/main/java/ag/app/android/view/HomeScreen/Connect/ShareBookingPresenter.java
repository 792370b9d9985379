/*
 * Drives the share-a-booking screen: it holds the booking identifiers and the latest share state,
 * starts the network calls, and passes results to the view through separate callback classes.
 * Sharing needs the shares loaded first, because the share callback appends the new guest to
 * currentShareState. Every request reads the identifier fields as they stand, so set them before
 * calling it.
 */
package ag.app.android.view.HomeScreen.Connect;

import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Control.Preferences;
import ag.app.android.Event.BookingSharedEvent;
import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Integration.api.BookingApi;
import ag.app.android.Integration.api.V2HotelApi;
import ag.app.android.Integration.api.V2SecurityApi;
import ag.app.android.Integration.api.V2UserApi;
import ag.app.android.Integration.api.V3HotelApi;
import ag.app.android.Model.Hotel.share.ReservationSharesResponse;
import ag.app.android.Model.Hotel.share.ShareBookingRequest;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.mvp.BasePresenter;
import ag.app.android.view.Profile.CountryCode.CountryCodeFragment;

import android.content.Context;
import android.util.Log;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class ShareBookingPresenter extends BasePresenter<ShareBookingView> {

    /**
     * The phone validation callback clears this flag whatever the outcome.
     */
    public boolean isRunning;
    public String pmsBookingNumber;
    public String hotelId;
    public String reservationNumber;
    /**
     * Null until the first share load succeeds; after that, each newly shared guest is appended to
     * its guest list.
     */
    public ReservationSharesResponse currentShareState;
    public String color;
    @Inject
    public AGLogger logger;
    @Inject
    public Preferences preferences;
    @Inject
    public V2HotelApi v2HotelApi;
    @Inject
    public V3HotelApi shareBookingApi;
    @Inject
    public V2UserApi v2UserApi;
    @Inject
    public V2SecurityApi v2SecurityApi;
    @Inject
    public BookingApi bookingApi;
    @Inject
    public Context context;
    public final String TAG = "ShareBookingPresenter";

    @Inject
    public ShareBookingPresenter() {
        super();
    }

    public boolean canShareToMore() {
        // True only while the server's share limit is above the number of guests already shared.
        // For example, a limit of 3 with 2 guests allows one more. It is false before any share
        // state is loaded.
        return (currentShareState != null && currentShareState.getMaxNumberOfShares() > currentShareState.getSharedGuests().size());
    }

    /**
     * Delivered on the main thread. Any shared-booking event triggers a reload for this
     * presenter's stored identifiers, whatever the event carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBookingReceived(BookingSharedEvent booking) {
        // Unlike getReservationSharedWith, this result only redraws the list and does not replace
        // currentShareState; failures are only logged.
        this.shareBookingApi.getReservationShareInfo(hotelId, pmsBookingNumber, reservationNumber, preferences.getCurrentUser().getUserId()).enqueue(new ApiCallback<ReservationSharesResponse>() {
            @Override
            public void onSuccess(ReservationSharesResponse reservationSharesResponse) {
                Log.d(TAG, "onSuccess: ");
                if (isViewAttached()) {
                    getView().setupSharedWithList(reservationSharesResponse);
                }
            }

            @Override
            public void onError(ApiError apiError) {
                Log.d(TAG, "onError: ");
            }

            @Override
            public void onCustomServerError(ServerErrorResponse serverErrorResponse) {
                Log.d(TAG, "onCustomServerError: ");
            }
        });
    }

    /**
     * Loads who the booking is shared with and how many more it can be shared with.
     */
    public void getReservationSharedWith() {
        shareBookingApi.getReservationShareInfo(hotelId, pmsBookingNumber, reservationNumber, preferences.getCurrentUser().getUserId()).enqueue(new ReservationSharesCallback(this));
    }

    public void getCurrentUserCountryCodeList() {
        v2UserApi.getCountryCode().enqueue(new CountryCodeCallback(this));
    }

    /**
     * Opens the country list; the chosen country's calling code becomes the number's prefix.
     */
    public void goToCountryCodeScreen() {
        if (isViewAttached()) {
            // The attached view must be a ShareBookingFragment, or the cast throws; it is also the
            // picker's listener and supplies the child fragment manager.
            ShareBookingFragment fragment = (ShareBookingFragment) getView();
            CountryCodeFragment countryCodeFragment = new CountryCodeFragment(CountryCodeFragment.CountryCodeContexts.ACCOUNT, 0, 0);
            countryCodeFragment.listener = fragment;
            countryCodeFragment.show(fragment.getChildFragmentManager(), CountryCodeFragment.TAG);
        }
    }

    /**
     * Checks the entered number; a valid one comes back through handleNumberResult.
     */
    public void submitShare() {
        if (isViewAttached()) {
            // The view must again be a ShareBookingFragment; the listener's confirm action is
            // invoked directly.
            new ShareBookingSubmitListener((ShareBookingFragment) getView()).onActionConfirmed();
        }
    }

    public void shareBookingToNumber(String phoneNumber) {
        // The request carries the booking identifiers and the current user's id; the number also
        // goes to the callback for the success message.
        ShareBookingRequest request = new ShareBookingRequest(hotelId, pmsBookingNumber, reservationNumber, phoneNumber, preferences.getCurrentUser().getUserId());
        shareBookingApi.shareBooking(request).enqueue(new SharedGuestCallback(this, phoneNumber));
    }

    public void showDialog(String infoText) {
        if (isViewAttached()) {
            getView().showDialog(infoText);
        }
    }
}
