/*
 * Describes one sub-line of a BillItem with a raw amount, an optional converted amount, a
 * description and a type.
 */
package ag.app.android.Model.Payment.SubClasses;

import java.io.Serializable;

public class SubItem implements Serializable {

    private double Amount;
    /**
     * Stays 0 unless set through the setter or the four-argument constructor.
     */
    private double ConvertedAmount;
    private String Description;
    private String Type;

    public SubItem() {
    }

    public double getAmount() {
        return Amount;
    }

    public String getDescription() {
        return Description;
    }

    /**
     * Follows the same rule as BillItem: a converted amount above 0 wins, and 0 or a negative
     * value falls back to Amount. For example, 25 with a converted 0 gives 25.
     */
    public double getPrioritizedAmount() {
        return ConvertedAmount > 0 ? ConvertedAmount : Amount;
    }

    public String getType() {
        return Type;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public void setConvertedAmount(double convertedAmount) {
        ConvertedAmount = convertedAmount;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setType(String type) {
        Type = type;
    }

    public SubItem(double amount, double convertedAmount, String description, String type) {
        Amount = amount;
        ConvertedAmount = convertedAmount;
        Description = description;
        Type = type;
    }
}
