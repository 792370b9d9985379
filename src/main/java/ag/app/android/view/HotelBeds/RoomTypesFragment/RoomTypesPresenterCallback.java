/*
 * Handles the result of a hotel content request for RoomTypesPresenter. On success it stores the
 * content on the presenter, caches it by hotel code in bookAStayDb and lists the rooms with the
 * presenter's current hotel; on errors it only updates the loading and empty states.
 */
package ag.app.android.view.HotelBeds.RoomTypesFragment;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.BookAStay.BookAStayHotelContent;
import ag.app.android.Model.BookAStay.HotelAvailability;
import ag.app.android.Model.Response.ServerErrorResponse;

public final class RoomTypesPresenterCallback extends ApiCallback<Object> {

    private final RoomTypesPresenter presenter;

    public RoomTypesPresenterCallback(RoomTypesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object bookResponse) {
        // The response must be a BookAStayHotelContent or the cast throws; its rooms are used as
        // received, without the null-type filtering that setupView applies.
        BookAStayHotelContent content = (BookAStayHotelContent) bookResponse;
        RoomTypesView view;
        if (presenter.isViewAttached()) {
            presenter.content = content;
            presenter.bookAStayDb.storeHotelContent(content.getHotelCode(), presenter.content);
            HotelAvailability hotel = presenter.hotel;
            if (presenter.isViewAttached()) {
                view = presenter.getView();
                view.hideLoading();
                view.loadRoomsList(presenter.content, hotel);
            }
        }
    }

    /**
     * A custom server error hides loading but shows neither the list nor the no-rooms state,
     * unlike onError.
     */
    @Override
    public void onCustomServerError(ServerErrorResponse response) {
        RoomTypesView view;
        if (presenter.isViewAttached()) {
            view = presenter.getView();
            view.hideLoading();
        }
    }

    @Override
    public void onError(ApiError error) {
        RoomTypesView view;
        if (presenter.isViewAttached()) {
            view = presenter.getView();
            view.hideLoading();
            view.showNoRoomsAvailable();
        }
    }

}
