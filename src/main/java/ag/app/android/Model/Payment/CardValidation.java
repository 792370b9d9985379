/*
 * Pairs a card number with its brand name as a serializable value with plain accessors.
 */
package ag.app.android.Model.Payment;

import java.io.Serializable;

public class CardValidation implements Serializable {

    //region params

    private String BrandName;
    private String Number;

    //endregion

    //region default methods

    public CardValidation() {
    }

    public String getBrandName() {
        return BrandName;
    }

    public String getNumber() {
        return Number;
    }

    public void setBrandName(String BrandName) {
        this.BrandName = BrandName;
    }

    public void setNumber(String Number) {
        this.Number = Number;
    }

    /**
     * The number comes first and the brand second, the reverse of the field order.
     */
    public CardValidation(String Number, String BrandName) {
        this.Number = Number;
        this.BrandName = BrandName;
    }

    //endregion
}
