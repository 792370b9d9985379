package ag.app.android.view.Profile.CreditCard.NewCard;

import ag.app.android.Control.Preferences;
import ag.app.android.Integration.api.PaymentApi;
import ag.app.android.Integration.api.V2PaymentApi;
import ag.app.android.Integration.api.V3PaymentApi;
import ag.app.android.Model.Payment.Bill;
import ag.app.android.mvp.BasePresenter;

import android.content.Context;

import javax.inject.Inject;

/**
 * Fields are public so the add-card screen can fill them from the application component.
 */
public final class NewCardPresenter extends BasePresenter<NewCardView> {

    /*************** Fields ***************/

    @Inject
    public Preferences preferences;
    @Inject
    public Context context;

    @Inject
    public PaymentApi paymentApi;
    @Inject
    public V2PaymentApi v2PaymentApi;
    @Inject
    public V3PaymentApi v3PaymentApi;


    /**
     * Cleared by CardValidationCallback when a validation response arrives, attached view or not.
     */
    boolean isValidating = false;
    private String currentBrand;
    private String expiryMonth;
    private String billId;
    private Bill bill;

    /*************** Lifecycle ***************/

    @Inject
    public NewCardPresenter() {
    }

    /**
     * Card details go to Apexx's card store once its credentials arrive. The expiry is read as
     * MM/YY.
     */
    public void sendCardDetails(String cardNumber, String cardExpiry, String clientEncryptionKey) {
        expiryMonth = cardExpiry.substring(0, 2);
        paymentApi.getApexxCredentials().enqueue(new ApexxCredentialsCallback(this, cardNumber, expiryMonth, cardExpiry.substring(3)));
    }

    /**
     * Only one validation runs at a time; a prefix typed meanwhile is not sent.
     */
    public void validateCardType(String cardNumber) {
        if (isValidating) return;
        isValidating = true;
        v2PaymentApi.validateCardType(cardNumber).enqueue(new CardValidationCallback(this));
    }

    public void setReservationApiKey(String billId) {
        this.billId = billId;
    }

    public void bindPaymentApiKey(Bill bill) {
        this.bill = bill;
    }

    public String getCurrentBrand() {
        return currentBrand;
    }

    public void setCurrentBrand(String currentBrand) {
        this.currentBrand = currentBrand;
    }

}
