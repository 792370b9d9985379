/*
 * Loads the current user's cards for an AllCardsView, first from the local store and then from the
 * payment API. A non-empty cached list is shown at once. The server answer then replaces it, is
 * written back under the same key and is kept in creditCards. Errors become a no-network message,
 * the server's description or a generic message, while a 404 shows an empty list. Every view call
 * is guarded by isViewAttached, so results that arrive after detachView are dropped, though the
 * cache write still happens.
 */
package ag.app.android.view.Profile.CreditCard.CardList;

import ag.app.android.Control.Database.UserDb;
import ag.app.android.Control.Preferences;
import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Integration.api.V2PaymentApi;
import ag.app.android.Integration.api.V3PaymentApi;
import ag.app.android.Model.Database.DbCreditCardList;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.Model.Settings.CreditCard;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.mvp.BasePresenter;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import ag.app.android.Utils.ConnectivityUtils;

public final class AllCardsPresenter extends BasePresenter<AllCardsView> {
    public final String TAG = "AllCardsPresenter";
    @Inject
    public Context context;
    /**
     * The last list from a successful server call; null until one succeeds.
     */
    public List<CreditCard> creditCards;
    @Inject
    public UserDb db;
    @Inject
    public V3PaymentApi paymentApi;
    @Inject
    public Preferences preferences;
    @Inject
    public V2PaymentApi v2PaymentApi;

    /**
     * Empty constructor for injection; AllCardsFragment also builds it directly and sets the
     * fields itself.
     */
    @Inject
    public AllCardsPresenter() {
    }

    /**
     * Shows the spinner, renders cached cards if there are any, and then always requests fresh
     * ones, so the view can receive showContent twice per call.
     */
    public void getCreditCards() {
        if (isViewAttached()) {
            getView().showLoading();
        }
        List<CreditCard> cardsList;
        // A missing or unreadable cache entry, including a null getData result, falls back to an
        // empty list, so the cached render is skipped.
        try {
            cardsList = ((DbCreditCardList) this.db.db.getData(DbCreditCardList.class, "CREDIT_CARDS")).getList();
        } catch (Exception e) {
            cardsList = Collections.emptyList();
        }
        if (!Utils.isCollectionEmpty(cardsList) && isViewAttached()) {
            getView().showContent(cardsList);
        }
        // Precondition: preferences must hold a current user.
        String userId = this.preferences.getCurrentUser().getUserId();
        this.v2PaymentApi.getAllCards(userId).enqueue(new ApiCallback<List<CreditCard>>() {
            public void onSuccess(List<CreditCard> creditCards) {
                if (AllCardsPresenter.this.isViewAttached()) {
                    AllCardsPresenter.this.getView().showContent(creditCards);
                }
                // The cache write runs even when no view is attached, so the next load starts from
                // this list.
                AllCardsPresenter.this.db.db.putData(new DbCreditCardList(creditCards), "CREDIT_CARDS");
                AllCardsPresenter.this.creditCards = creditCards;
            }

            public void onCustomServerError(ServerErrorResponse errorResponse) {
                Log.e(AllCardsPresenter.this.TAG, "", errorResponse);
                if (AllCardsPresenter.this.isViewAttached()) {
                    AllCardsPresenter.this.getView().showError(errorResponse.getDescription());
                }
            }

            public void onError(ApiError apiError) {
                if (AllCardsPresenter.this.isViewAttached()) {
                    // Connectivity is checked first, so while offline the network message wins
                    // even over a 404.
                    if (!ConnectivityUtils.isConnected(AllCardsPresenter.this.context)) {
                        AllCardsPresenter.this.getView().showError(AllCardsPresenter.this.context.getString(R.string.common_networkNotReachable));
                        return;
                    } else if (apiError.getCode() == 404) {
                        // A 404 is treated as the user having no cards; the fragment turns the
                        // empty list into the add-card placeholder.
                        AllCardsPresenter.this.getView().showContent(new ArrayList<CreditCard>());
                        return;
                    }
                    AllCardsPresenter.this.getView().showError(AllCardsPresenter.this.context.getString(R.string.rateHotelDialog_error));
                }
            }
        });
    }

}
