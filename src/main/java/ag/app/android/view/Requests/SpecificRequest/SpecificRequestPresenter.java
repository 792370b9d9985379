package ag.app.android.view.Requests.SpecificRequest;

import ag.app.android.Control.Database.BookingsDb;
import ag.app.android.Control.Database.HotelDb;
import ag.app.android.Control.Notifications.BookingNotificationController;
import ag.app.android.Integration.OneSignal.OneSignalManager;
import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Integration.api.RequestApi;
import ag.app.android.Integration.api.V3BookingApi;
import ag.app.android.Model.Hotel.Booking.ReservationModel;
import ag.app.android.Model.Request.Request;
import ag.app.android.Model.Request.RequestMessage;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.Model.WebSocket.RequestWebMessage;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.mvp.BasePresenter;

import android.content.Context;
import android.util.Log;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final  class SpecificRequestPresenter extends BasePresenter<SpecificRequestView> {

    @Inject
    public V3BookingApi bookingApi;
    @Inject
    public RequestApi requestApi;
    @Inject
    public BookingsDb bookingsDb;
    @Inject
    public HotelDb hotelDb;
    @Inject
    public Context context;
    @Inject
    public BookingNotificationController bookingNotificationController;
    @Inject
    public OneSignalManager oneSignalManager;

    public String requestId;
    public RequestMessage requestMessage;
    public ReservationModel reservationModel;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestWebMessage(RequestWebMessage webSocketData) {
        if (webSocketData.getMessage() != null && webSocketData.getId().equals(this.requestId) && !webSocketData.getType().equals("Request")) {
            requestApi.getRequestMessages(requestId).enqueue(new ApiCallback<RequestMessage>() {
                @Override
                public void onError(ApiError error) {
                    Log.e("RequestListPresenter", "", error);
                    if (isViewAttached()) {
                        getView().showError(Utils.getString(context, R.string.common_networkNotReachable));
                    }
                }

                @Override
                public void onSuccess(RequestMessage response) {
                    if (isViewAttached()) {
                        requestMessage = response;
                        getView().showRequestMessages(response);
                    }
                }
                @Override
                public void onCustomServerError(ServerErrorResponse serverErrorResponse) {
                    if (isViewAttached()) {
                        getView().showError(Utils.getString(context, R.string.common_networkNotReachable));
                    }
                }
            });
        }
    }

    public final void setIsRequestSeen(String requestId) {
        Request request = null;
        try {
            request = (Request) hotelDb.db.getData(Request.class, requestId);
        } catch (Exception e) {
            // a request that cannot be read counts as not seen
        }
        boolean isLastRequestIsSeen = request != null && request.isLastRequestIsSeen();
        if (!isLastRequestIsSeen) {
            requestApi.setRequestIsSeen(requestId, true).enqueue(new ApiCallback<Void>() {
                @Override
                public void onError(ApiError error) {
                    Log.e("RequestListPresenter", "", error);
                    if (isViewAttached()) {
                        getView().showError(Utils.getString(context, R.string.common_networkNotReachable));
                    }
                }

                @Override
                public void onSuccess(Void response) {
                    HotelDb messageDb = bookingNotificationController.hotelDb;
                    String userId = bookingNotificationController.preferences.getCurrentUser().getUserId();
                    int totalMessageCount = 0;
                    try {
                        totalMessageCount = (Integer) messageDb.db.getData(Integer.class, "TOTAL_MESSAGE_COUNT" + userId);
                    } catch (Exception e) {
                        // no stored count, start from zero
                    }
                    totalMessageCount--;
                    String currentUserId = bookingNotificationController.preferences.getCurrentUser().getUserId();
                    bookingNotificationController.hotelDb.db.putData(totalMessageCount, "TOTAL_MESSAGE_COUNT" + currentUserId);
                    if (reservationModel != null) {
                        int bookingMessageCount = bookingNotificationController.getBookingMessageCount(reservationModel.getId());
                        String bookingId = reservationModel.getId();
                        bookingNotificationController.hotelDb.db.putData(bookingMessageCount - 1, "BOOKING_MESSAGE_COUNT" + bookingId);
                    }
                }

                @Override
                public void onCustomServerError(ServerErrorResponse serverErrorResponse) { }
            });
        }
    }
}
