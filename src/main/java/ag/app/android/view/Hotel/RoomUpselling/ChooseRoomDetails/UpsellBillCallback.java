/*
 * Handles the bill fetched for a booking during room upselling. On success the bill is saved to
 * the payment database under its own id, and the view is not told anything. Errors show either the
 * server's description or a generic localized message. All three branches do nothing once the view
 * has detached, including the database write.
 */
package ag.app.android.view.Hotel.RoomUpselling.ChooseRoomDetails;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Payment.Bill;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.R;

public final class UpsellBillCallback extends ApiCallback<Bill> {

    public final ChooseRoomDetailsPresenter chooseRoomDetailsPresenter;

    public UpsellBillCallback(ChooseRoomDetailsPresenter chooseRoomDetailsPresenter) {
        this.chooseRoomDetailsPresenter = chooseRoomDetailsPresenter;
    }

    @Override
    public final void onSuccess(Bill bill) {
        if (chooseRoomDetailsPresenter.isViewAttached()) {
            chooseRoomDetailsPresenter.paymentDb.storeBill(bill.getId(), bill);
        }
    }

    @Override
    public final void onCustomServerError(ServerErrorResponse serverErrorResponse) {
        if (chooseRoomDetailsPresenter.isViewAttached()) {
            chooseRoomDetailsPresenter.getView().showError(serverErrorResponse.getDescription());
        }
    }

    @Override
    public final void onError(ApiError apiError) {
        if (chooseRoomDetailsPresenter.isViewAttached()) {
            chooseRoomDetailsPresenter.getView().showError(chooseRoomDetailsPresenter.context.getString(R.string.rateHotelDialog_error));
        }
    }
}
