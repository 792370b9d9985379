/*
 * Carries the three values of a 3-D Secure challenge: PaReq, the ACS URL and the authentication
 * transaction id. ThreeDSecureLookupResponse holds it as LookupChallengeResponse, and whether it
 * is present there is what showChallenge() tests.
 */
package ag.app.android.Model.Payment;

import java.io.Serializable;

public class ThreeDSecureChallengeResponse implements Serializable {
    private String PaReq;
    private String AcsUrl;
    private String AuthenticationTransactionId;

    public ThreeDSecureChallengeResponse(){

    }

    public String getAcsUrl() {
        return AcsUrl;
    }

    public String getAuthenticationTransactionId() {
        return AuthenticationTransactionId;
    }

    public String getPaReq() {
        return PaReq;
    }

    public void setAcsUrl(String acsUrl) {
        AcsUrl = acsUrl;
    }

    public void setAuthenticationTransactionId(String authenticationTransactionId) {
        AuthenticationTransactionId = authenticationTransactionId;
    }

    public void setPaReq(String paReq) {
        PaReq = paReq;
    }

    /**
     * Parameters share the field names, so each assignment needs this. to reach the field.
     */
    public ThreeDSecureChallengeResponse(String PaReq, String AcsUrl, String AuthenticationTransactionId) {
        this.PaReq = PaReq;
        this.AcsUrl = AcsUrl;
        this.AuthenticationTransactionId = AuthenticationTransactionId;
    }
}
