/*
 * Passes the room types returned for the hotel to the check-in view. If the request fails either
 * way, it ends the check-in flow with the failure string. Nothing happens when the view has
 * detached.
 */
package ag.app.android.view.Hotel.CheckIn;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.R;
import ag.app.android.Utils.Utils;

import java.util.List;

public final class HotelRoomTypesCallback extends ApiCallback {
    public final CheckInPresenter presenter;
    
    public HotelRoomTypesCallback(final CheckInPresenter presenter) {
        super();
        this.presenter = presenter;
    }
    
    @Override
    public void onSuccess(final Object o) {
        // The result is cast to a raw List and handed on unchecked, so its elements are assumed to
        // be HotelRoomType, as setHotelRoomTypes declares.
        final List list = (List) o;
        if (this.presenter.isViewAttached()) {
            this.presenter.getView().setHotelRoomTypes(list);
        }
    }
    
    @Override
    public void onError(final ApiError apiError) {
        if (this.presenter.isViewAttached()) {
            this.presenter.getView().finishFlowWithError(Utils.getString(this.presenter.context, R.string.bookings_checkInFailed));
        }
    }
    
    @Override
    public void onCustomServerError(final ServerErrorResponse serverErrorResponse) {
        if (this.presenter.isViewAttached()) {
            this.presenter.getView().finishFlowWithError(Utils.getString(this.presenter.context, R.string.bookings_checkInFailed));
        }
    }
}
