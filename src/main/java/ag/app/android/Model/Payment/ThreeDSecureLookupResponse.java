/*
 * Models the result of a 3-D Secure lookup. It carries transaction and directory-server ids,
 * protocol version and result code, plus the follow-ups it may hold: LookupChallengeResponse,
 * AdyenChallengeResponse, VivaWalletRedirectUrl, or a Receipt with PaymentCompleted.
 * showChallenge() reduces the challenge decision to whether LookupChallengeResponse is present.
 * Instances come from the empty constructor with setters, or from two positional constructors that
 * fill different subsets.
 */
package ag.app.android.Model.Payment;

import ag.app.android.Model.Payment.adyen.AdyenChallengeResponse;

import com.adyen.checkout.components.model.payments.response.Action;

import java.io.Serializable;

public class ThreeDSecureLookupResponse implements Serializable {
    /**
     * Null unless a challenge was supplied. Only this field drives showChallenge().
     */
    private ThreeDSecureChallengeResponse LookupChallengeResponse;
    private AdyenChallengeResponse AdyenChallengeResponse;
    private Receipt Receipt;
    private String TransactionId;
    private String DirectoryServerTransactionId;
    private String ThreeDSVersion;
    private String ResultCode;
    /**
     * PaymentId has no constructor parameter, so only setPaymentId or deserialization fills it.
     */
    private String PaymentId;
    /**
     * Defaults to false and is read back through isPaymentCompleted().
     */
    private boolean PaymentCompleted;
    private String VivaWalletRedirectUrl;



    public ThreeDSecureLookupResponse(){
    }

    public AdyenChallengeResponse getAdyenChallengeResponse() {
        return AdyenChallengeResponse;
    }

    public String getDirectoryServerTransactionId() {
        return DirectoryServerTransactionId;
    }

    public ThreeDSecureChallengeResponse getLookupChallengeResponse() {
        return LookupChallengeResponse;
    }

    public String getPaymentId() {
        return PaymentId;
    }

    public ag.app.android.Model.Payment.Receipt getReceipt() {
        return Receipt;
    }

    public String getResultCode() {
        return ResultCode;
    }

    public String getThreeDSVersion() {
        return ThreeDSVersion;
    }

    public String getTransactionId() {
        return TransactionId;
    }

    public String getVivaWalletRedirectUrl() {
        return VivaWalletRedirectUrl;
    }

    public boolean isPaymentCompleted() {
        return PaymentCompleted;
    }

    public void setAdyenChallengeResponse(AdyenChallengeResponse adyenChallengeResponse) {
        AdyenChallengeResponse = adyenChallengeResponse;
    }

    public void setDirectoryServerTransactionId(String directoryServerTransactionId) {
        DirectoryServerTransactionId = directoryServerTransactionId;
    }

    public void setLookupChallengeResponse(ThreeDSecureChallengeResponse lookupChallengeResponse) {
        LookupChallengeResponse = lookupChallengeResponse;
    }

    public void setPaymentCompleted(boolean paymentCompleted) {
        PaymentCompleted = paymentCompleted;
    }

    public void setPaymentId(String paymentId) {
        PaymentId = paymentId;
    }

    public void setReceipt(ag.app.android.Model.Payment.Receipt receipt) {
        Receipt = receipt;
    }

    public void setResultCode(String resultCode) {
        ResultCode = resultCode;
    }

    public void setThreeDSVersion(String threeDSVersion) {
        ThreeDSVersion = threeDSVersion;
    }

    public void setTransactionId(String transactionId) {
        TransactionId = transactionId;
    }

    public void setVivaWalletRedirectUrl(String vivaWalletRedirectUrl) {
        VivaWalletRedirectUrl = vivaWalletRedirectUrl;
    }

    /**
     * True exactly when LookupChallengeResponse is non-null. An AdyenChallengeResponse,
     * VivaWalletRedirectUrl or ResultCode on its own leaves this false, so each of those needs its
     * own check.
     */
    public boolean showChallenge(){
        return (LookupChallengeResponse != null);
    }

    /**
     * Stores the transaction ids, challenge response, version, receipt and completion flag.
     * AdyenChallengeResponse, ResultCode, PaymentId and VivaWalletRedirectUrl stay null.
     */
    public ThreeDSecureLookupResponse(String TransactionId, String DirectoryServerTransactionId, ThreeDSecureChallengeResponse LookupChallengeResponse, ThreeDSecureFrictionlessResponse FrictionlessResponse, String ThreeDSVersion, ag.app.android.Model.Payment.Receipt Receipt, Action Action, boolean PaymentCompleted) {
        this.TransactionId = TransactionId;
        this.DirectoryServerTransactionId = DirectoryServerTransactionId;
        this.LookupChallengeResponse = LookupChallengeResponse;
        this.ThreeDSVersion = ThreeDSVersion;
        this.Receipt = Receipt;
        this.PaymentCompleted = PaymentCompleted;
    }

    /**
     * Stores what the eight-argument form does, plus the Adyen challenge from chellangeResponse,
     * the result code and the redirect URL. The redirect URL sits just before PaymentCompleted at
     * the end, and PaymentId still stays null.
     */
    public ThreeDSecureLookupResponse(String TransactionId, String DirectoryServerTransactionId, ThreeDSecureChallengeResponse LookupChallengeResponse, ThreeDSecureFrictionlessResponse FrictionlessResponse, AdyenChallengeResponse chellangeResponse, String ThreeDSVersion, ag.app.android.Model.Payment.Receipt Receipt, String resultCode, String vivaWalletRedirectUrl, boolean PaymentCompleted) {
        this.TransactionId = TransactionId;
        this.DirectoryServerTransactionId = DirectoryServerTransactionId;
        this.LookupChallengeResponse = LookupChallengeResponse;
        this.ThreeDSVersion = ThreeDSVersion;
        this.AdyenChallengeResponse = chellangeResponse;
        this.Receipt = Receipt;
        ResultCode = resultCode;
        this.PaymentCompleted = PaymentCompleted;
        VivaWalletRedirectUrl = vivaWalletRedirectUrl;
    }
}
