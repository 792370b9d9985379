package ag.app.android.view.Hotel.RoomUpselling.ChooseRoomDetails;

import ag.app.android.Control.Database.PaymentDb;
import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Control.Preferences;
import ag.app.android.Integration.api.HotelApi;
import ag.app.android.Integration.api.PaymentApi;
import ag.app.android.Integration.api.V2PaymentApi;
import ag.app.android.mvp.BasePresenter;

import android.content.Context;

import javax.inject.Inject;

/**
 * Presenter for ChooseRoomDetailsView. Its callbacks read context, logger and paymentDb directly,
 * so those injected fields must stay reachable from them.
 */
public final class ChooseRoomDetailsPresenter extends BasePresenter<ChooseRoomDetailsView> {

    @Inject public PaymentApi paymentApi;
    @Inject public V2PaymentApi v2PaymentApi;
    @Inject public Context context;
    @Inject public Preferences preferences;
    @Inject public AGLogger logger;
    @Inject public PaymentDb paymentDb;
    @Inject public HotelApi hotelApi;

}
