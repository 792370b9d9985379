/*
 * Handles the reply to the registration-card fetch. On success it stores the card on the
 * presenter, where the covid and verification callbacks later read it, then hands the card to the
 * view. Failures become a message for the view's onError. For an ApiError the message depends on
 * whether the device is online, and a custom server error passes on the server's own description.
 */
package ag.app.android.view.Hotel.RegistrationCard;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.RegistrationCard.HotelRegistrationCard;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.R;
import ag.app.android.Utils.Utils;

import ag.app.android.Utils.ConnectivityUtils;

// Fetch registrationCard info
public final class RegistrationCardFetchCallback extends ApiCallback<HotelRegistrationCard> {
    private final RegistrationCardPresenter presenter;

    RegistrationCardFetchCallback(RegistrationCardPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(HotelRegistrationCard result) {
        // The card is stored before the view check, so the presenter keeps it even if the view
        // detached while the request was in flight.
        presenter.registrationCard = result;

        // The exempt-nationality list is copied into the additional guest requirements only when
        // that object exists; without it there is nothing to copy into.
        if (presenter.registrationCard.getAdditionalGuestRequirements() != null)
            presenter.registrationCard.getAdditionalGuestRequirements().setExemptNationalities(presenter.registrationCard.getExemptNationalities());

        if (presenter.isViewAttached()) {
            presenter.getView().setHotelRegistrationCard(result);
        }
    }

    @Override
    public void onError(ApiError error) {
        if (presenter.isViewAttached()) {
            // A connected device gets a generic error string, and an offline one gets the
            // network-unreachable string.
            if (ConnectivityUtils.isConnected(presenter.context)) {
                presenter.getView().onError(Utils.getString(presenter.context, R.string.rateHotelDialog_error));
            } else {
                presenter.getView().onError(Utils.getString(presenter.context, R.string.common_networkNotReachable));
            }
        }
    }

    @Override
    public void onCustomServerError(ServerErrorResponse serverError) {
        if (presenter.isViewAttached()){
            presenter.getView().onError(serverError.getDescription());
        }
    }
}
