/*
 * Describes one payment amount with its currency and type string as a serializable value with
 * plain accessors.
 */
package ag.app.android.Model.Payment;

import java.io.Serializable;

public class PaymentDetail implements Serializable {

    //region fields

    private double Amount;
    private String Currency;
    private String Type;

    //endregion

    //region default methods

    public PaymentDetail() {
    }

    public double getAmount() {
        return Amount;
    }

    public String getCurrency() {
        return Currency;
    }

    public String getType() {
        return Type;
    }

    public void setAmount(double Amount) {
        this.Amount = Amount;
    }

    public void setCurrency(String Currency) {
        this.Currency = Currency;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    /**
     * Type comes first, then currency, then amount, the reverse of the field order.
     */
    public PaymentDetail(String type, String currency, double amount) {
        this.Type = type;
        this.Currency = currency;
        this.Amount = amount;
    }

    //endregion
}
