/*
 * Callback for a request with no response body that turns notifications on for a player. On
 * success it marks the player active and enabled and stores it as the current player through the
 * presenter's preferences. It then tells the view, if one is present. Failures are only logged.
 */
package ag.app.android.view.Hotel.HotelUniverse;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.OneSignal.Player;
import ag.app.android.Model.Response.ServerErrorResponse;

import android.util.Log;

public final class ReservationLayoutPresenterCallback extends ApiCallback<Void> {
    public final ReservationLayoutPresenter presenter;
    public final Player player;

    public ReservationLayoutPresenterCallback(ReservationLayoutPresenter reservationLayoutPresenter, Player player) {
        this.presenter = reservationLayoutPresenter;
        this.player = player;
    }

    @Override
    public void onCustomServerError(ServerErrorResponse serverErrorResponse) {
        Log.e("TAG", "", serverErrorResponse);
    }

    @Override
    public void onError(ApiError apiError) {
        Log.e("TAG", "", apiError);
    }

    @Override
    public void onSuccess(Void result) {
        // Both flags are set before the player is handed to setCurrentPlayer.
        this.player.setActive(true);
        this.player.setEnabled(true);
        this.presenter.preferences.setCurrentPlayer(this.player);
        // getView() is checked for null here rather than through isViewAttached, so the view is
        // notified only when the presenter still holds one.
        if (this.presenter.getView() != null) {
            this.presenter.getView().notificationsEnabled();
        }
    }
}
