/*
 * Holds three strings, a type, payment data and a payment method type, as a serializable value
 * with plain accessors. Unlike the other models, its fields use lower-case names.
 */
package ag.app.android.Model.Payment;

import java.io.Serializable;

public class FakeAction implements Serializable {

    //region params

    private String paymentData;
    private String paymentMethodType;
    private String type;

    //endregion

    //region default methods

    public FakeAction() {
    }

    public String getPaymentData() {
        return paymentData;
    }

    public String getPaymentMethodType() {
        return paymentMethodType;
    }

    public String getType() {
        return type;
    }

    public void setPaymentData(String paymentData) {
        this.paymentData = paymentData;
    }

    public void setPaymentMethodType(String paymentMethodType) {
        this.paymentMethodType = paymentMethodType;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Type comes first, then payment data, then payment method type; all three are strings, so the
     * order must be kept by hand.
     */
    public FakeAction(String type, String paymentData, String paymentMethodType) {
        this.type = type;
        this.paymentData = paymentData;
        this.paymentMethodType = paymentMethodType;
    }

    //endregion
}
