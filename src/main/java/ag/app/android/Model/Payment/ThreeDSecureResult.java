/*
 * Bundles a transaction id with the MD and PaRes values returned by a 3-D Secure card
 * authentication step, so they can be passed on together as one Serializable object. All three
 * stay null when built with the empty constructor.
 */
package ag.app.android.Model.Payment;

import java.io.Serializable;

public class ThreeDSecureResult implements Serializable {

    private String TransactionId;
    private String MD;
    private String PaRes;

    public ThreeDSecureResult() {
    }

    public String getMD() {
        return MD;
    }

    public String getPaRes() {
        return PaRes;
    }

    public String getTransactionId() {
        return TransactionId;
    }

    public void setMD(String MD) {
        this.MD = MD;
    }

    public void setPaRes(String paRes) {
        PaRes = paRes;
    }

    public void setTransactionId(String transactionId) {
        TransactionId = transactionId;
    }

    public ThreeDSecureResult(String transactionId, String MD, String paRes) {
        TransactionId = transactionId;
        this.MD = MD;
        this.PaRes = paRes;
    }
}
