/*
 * Turns the result of the checkout request into UI. On success, the current user's guest entry in
 * the booking is marked as checked out before the success screen is shown. Errors are tried in
 * order: code 405 shows the checkout-exceeded disclaimer, then lost connectivity shows a network
 * message, and otherwise a generic checkout-failed message appears. A custom server error shows
 * the server's own message.
 */
package ag.app.android.view.Hotel.CheckOut;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Hotel.Booking.ReservationModel;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.R;
import ag.app.android.Utils.Utils;

import android.util.Log;

import ag.app.android.Utils.ConnectivityUtils;

import okhttp3.ResponseBody;

public class CheckOutCallback extends ApiCallback<ResponseBody>
{
    private final CheckOutPresenter owner;
    /**
     * Mutated on success; the same booking object is then passed to showCheckOutSuccess.
     */
    private final ReservationModel booking;

    public CheckOutCallback(CheckOutPresenter owner, ReservationModel booking)
    {
        this.owner = owner;
        this.booking = booking;
    }

    @Override
    public void onSuccess(ResponseBody data)
    {
        Log.d("CheckoutPresenter", "checked out successfully ");
        if(owner.isViewAttached()) {
            owner.logger.logI("Checked out successfully");
            // Relies on a current user being stored in preferences and on that user appearing
            // among the booking's guests.
            String userId = owner.preferences.getCurrentUser().getUserId();
            booking.getGuestByUserId(userId).setStatus(ReservationModel.GuestStatusType.Checkedout.toString());
            owner.getView().showCheckOutSuccess(booking);
        }
    }

    @Override
    public void onError(ApiError error) {
        if(!owner.isViewAttached())
            return;

        // Checked before connectivity, so a 405 always shows the disclaimer even if the network
        // has since dropped.
        if(error.getCode() == 405)
        {
            if(owner.isViewAttached())
                owner.getView().showCheckOutDisclaimer(CheckOutDisclaimerType.CheckoutExceeded);
            return;
        }

        // If connection wrong
        if(!ConnectivityUtils.isConnected(owner.context))
        {
            String connError = Utils.getString(owner.context, R.string.common_networkNotReachable);

            if(owner.isViewAttached())
                owner.getView().showCheckoutError(connError);
            return;
        }

        // Else return with unknown error message
        String errMsg = Utils.getString(owner.context, R.string.bookings_checkOutFailed);
        if(owner.isViewAttached())
            owner.getView().showCheckoutError(errMsg);
    }

    @Override
    public void onCustomServerError(ServerErrorResponse errBody) {
        if(!owner.isViewAttached())
            return;

        // The server's message is shown as is, with no local fallback text.
        String msg = errBody.getMessage();
        if(owner.isViewAttached())
            owner.getView().showCheckoutError(msg);
    }
}
