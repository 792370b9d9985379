/*
 * Loads minibar items and the hotel's minibar facility details through PoSApi, posts a minibar
 * purchase, and passes each asynchronous result to the attached MinibarView. Every callback checks
 * isViewAttached before touching the view, so results that arrive after detach are dropped, and
 * attachView must come before these calls for results to show. Server and transport errors become
 * a user-facing error string, while facility errors are ignored.
 */
package ag.app.android.view.Hotel.CheckOut.minibar;

import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Integration.api.PoSApi;
import ag.app.android.Model.PoS.FacilityResponse;
import ag.app.android.Model.PoS.MiniBarResponse;
import ag.app.android.Model.PoS.MinibarPurchaseRequest;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.mvp.BasePresenter;

import android.content.Context;

import javax.inject.Inject;

/**
 * The injected fields are filled by the dependency graph after construction, which is why the
 * constructor takes no arguments.
 */
public final class MiniBarPresenter extends BasePresenter<MinibarView> {
    @Inject
    public Context context;

    @Inject
    public AGLogger logger;

    @Inject
    public PoSApi poSApi;

    @Inject
    public MiniBarPresenter() {
    }

    /**
     * A custom server error shows the server's own message, while a transport failure shows a
     * generic string and is logged even when no view is attached.
     */
    public void getMiniBarItems(final String hotelId) {
        poSApi.getMiniBarItems(hotelId).enqueue(new ApiCallback<MiniBarResponse>() {
            @Override
            public void onSuccess(MiniBarResponse response) {
                if (isViewAttached()) {
                    getView().setupView(response.getItems());
                }
            }

            @Override
            public void onCustomServerError(ServerErrorResponse response) {
                if (isViewAttached()) {
                    getView().showError(response.getMessage());
                }
            }

            @Override
            public void onError(ApiError e) {
                if (isViewAttached()) {
                    getView().showError(Utils.getString(context, R.string.common_error));
                }
                logger.logE("Failed to get Minibaritems for " + hotelId + " With error " + e.getMessage());
            }
        });
    }

    /**
     * Both error callbacks are empty, so a failed facility lookup leaves the header at its layout
     * text and the transaction code unset.
     */
    public void getFacility(String hotelId) {
        new FacilityResponse();
        poSApi.getFacilitiesForHotel(hotelId).enqueue(new ApiCallback<FacilityResponse>() {
            @Override
            public void onSuccess(FacilityResponse response) {
                if (isViewAttached()) {
                    getView().setupHeader(response);
                }
            }

            @Override
            public void onCustomServerError(ServerErrorResponse response) {
            }

            @Override
            public void onError(ApiError e) {
            }
        });
    }

    /**
     * On success the view continues the checkout flow, and both failure kinds show the same
     * generic message. Once the view is detached, nothing happens, not even the log lines.
     */
    public void postMinibarItems(final MinibarPurchaseRequest request) {
        logger.logI("Posting Minibaritems for " + request.getReservationNumber());
        poSApi.purchaseMinibarItems(request).enqueue(new ApiCallback<Void>() {
            @Override
            public void onSuccess(Void response) {
                if (isViewAttached()) {
                    logger.logI("Successfully posted Minibaritems for " + request.getReservationNumber());
                    getView().continueFlow();
                }
            }

            @Override
            public void onCustomServerError(ServerErrorResponse response) {
                if (!isViewAttached()) {
                    return;
                }
                getView().showError(Utils.getString(context, R.string.bookings_somethingWentWrong));
                logger.logE("Failed to post Minibaritems for " + request.getReservationNumber() + " With error "
                        + response.getDescription());
            }

            @Override
            public void onError(ApiError e) {
                if (!isViewAttached()) {
                    return;
                }
                getView().showError(Utils.getString(context, R.string.bookings_somethingWentWrong));
                logger.logE("Failed to post Minibaritems for " + request.getReservationNumber() + " With error "
                        + e.getMessage());
            }
        });
    }
}
