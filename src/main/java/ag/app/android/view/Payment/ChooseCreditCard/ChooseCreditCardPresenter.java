/*
 * Deletes a saved card through the payment API and reports the outcome to the attached choose-card
 * view. It also holds the bill that the fragment reads for accepted cards and amounts. The
 * fragment assigns both paymentApi and context by hand. Every callback first checks that a view is
 * still attached, because the response arrives asynchronously, and both failure paths show the
 * same generic message.
 */
package ag.app.android.view.Payment.ChooseCreditCard;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Integration.api.V2PaymentApi;
import ag.app.android.Model.Payment.Bill;
import ag.app.android.Model.Payment.SubClasses.PaymentMethod;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.mvp.BasePresenter;

import android.content.Context;

import androidx.annotation.Nullable;

import javax.inject.Inject;

public final class ChooseCreditCardPresenter extends BasePresenter<ChooseCreditCardView>  {


    @Nullable
    public Bill bill;

    @Inject
    public V2PaymentApi paymentApi;

    @Inject
    public Context context;

    public void deleteCard(PaymentMethod card) {
        // The call runs asynchronously. On success, the same card object is passed back so the
        // view can match it by card id.
        paymentApi.deleteCard(card.getCardId()).enqueue(new ApiCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                if (isViewAttached()) {
                    getView().onCardDeleted(card);
                }
            }

            @Override
            public void onError(ApiError error) {
                if (!isViewAttached()) {
                    return;
                }
                getView().showError(Utils.getString(context, R.string.bookings_somethingWentWrong));
            }

            @Override
            public void onCustomServerError(ServerErrorResponse response) {
                if (!isViewAttached()) {
                    return;
                }
                getView().showError(Utils.getString(context, R.string.bookings_somethingWentWrong));
            }
        });
    }

}
