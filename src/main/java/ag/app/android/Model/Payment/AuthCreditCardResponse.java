/*
 * Carries the result of a card authentication call: whether the card was added, whether a
 * challenge flow follows, and the request payload, server URL and transaction identifiers needed
 * to continue that flow. All fields are public and also have getters and setters, so callers may
 * use either form. It holds no logic.
 */
package ag.app.android.Model.Payment;

import java.io.Serializable;

public class AuthCreditCardResponse implements Serializable {

    //region fields

    public boolean CreditCardAdded;
    /**
     * When true, callers are expected to use PaReq and AcsUrl to carry on the challenge; when
     * false, those two may be left null.
     */
    public boolean ChallengeFlow;
    public String PaReq;
    public String AcsUrl;
    /**
     * The three identifier fields below are plain strings passed back unchanged; nothing here
     * checks that they are set or agree with each other.
     */
    public String AuthenticationTransactionId;
    public String TransactionId;
    public String DirectoryServerTransactionId;

    //endregion

    //region Default Methods

    public AuthCreditCardResponse() {
    }

    public String getAcsUrl() {
        return AcsUrl;
    }

    public String getAuthenticationTransactionId() {
        return AuthenticationTransactionId;
    }

    public String getDirectoryServerTransactionId() {
        return DirectoryServerTransactionId;
    }

    public String getPaReq() {
        return PaReq;
    }

    public String getTransactionId() {
        return TransactionId;
    }

    /**
     * Boolean accessors use the is prefix, while the string fields use get, matching common bean
     * naming for boolean properties.
     */
    public boolean isChallengeFlow() {
        return ChallengeFlow;
    }

    public boolean isCreditCardAdded() {
        return CreditCardAdded;
    }

    public void setAcsUrl(String AcsUrl) {
        this.AcsUrl = AcsUrl;
    }

    public void setAuthenticationTransactionId(String AuthenticationTransactionId) {
        this.AuthenticationTransactionId = AuthenticationTransactionId;
    }

    public void setChallengeFlow(boolean ChallengeFlow) {
        this.ChallengeFlow = ChallengeFlow;
    }

    public void setCreditCardAdded(boolean CreditCardAdded) {
        this.CreditCardAdded = CreditCardAdded;
    }

    public void setDirectoryServerTransactionId(String DirectoryServerTransactionId) {
        this.DirectoryServerTransactionId = DirectoryServerTransactionId;
    }

    public void setPaReq(String PaReq) {
        this.PaReq = PaReq;
    }

    public void setTransactionId(String TransactionId) {
        this.TransactionId = TransactionId;
    }

    /**
     * Arguments follow the field declaration order exactly, so a positional mix-up between the
     * four string identifiers compiles silently; check the order when calling.
     */
    public AuthCreditCardResponse(boolean creditCardAdded, boolean challengeFlow, String paReq, String acsUrl, String authenticationTransactionId, String transactionId, String directoryServerTransactionId) {
        CreditCardAdded = creditCardAdded;
        ChallengeFlow = challengeFlow;
        PaReq = paReq;
        AcsUrl = acsUrl;
        AuthenticationTransactionId = authenticationTransactionId;
        TransactionId = transactionId;
        DirectoryServerTransactionId = directoryServerTransactionId;
    }

    //endregion
}
