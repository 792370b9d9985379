package ag.app.android.view.Profile.CreditCard.NewCard;

import ag.app.android.Control.Preferences;
import ag.app.android.Integration.api.PaymentApi;
import ag.app.android.Integration.api.V2PaymentApi;
import ag.app.android.Integration.api.V3PaymentApi;
import ag.app.android.mvp.BasePresenter;

import android.content.Context;

import javax.inject.Inject;

/**
 * Fields are package-private so the callbacks in this package read them directly.
 */
public final class NewCardPresenter extends BasePresenter<NewCardView> {

    /*************** Fields ***************/

    @Inject
    Preferences preferences;
    @Inject
    Context context;

    @Inject
    PaymentApi paymentApi;
    @Inject
    V2PaymentApi v2PaymentApi;
    @Inject
    V3PaymentApi v3PaymentApi;


    /**
     * Cleared by CardValidationCallback when a validation response reaches an attached view.
     */
    boolean isValidating = false;
    private String currentBrand;
    private String expiryMonth;

    /*************** Lifecycle ***************/

    @Inject
    NewCardPresenter() {
    }

}
