/*
 * Describes one line of a bill: an amount with an optional converted amount, a description, an id,
 * a type, a header and a list of SubItem entries. getPrioritizedAmount chooses between the two
 * amounts, while getAmount always returns the raw one.
 */
package ag.app.android.Model.Payment.SubClasses;

import java.io.Serializable;
import java.util.List;

public class BillItem implements Serializable {

    private double Amount;
    /**
     * Stays 0 unless it is set, which makes getPrioritizedAmount fall back to Amount.
     */
    private double ConvertedAmount;
    private String Description;
    private String Id;
    private List<SubItem> SubItems;
    private String Type;
    private String Header;

    public BillItem() {
    }

    public double getAmount() {
        return Amount;
    }

    public String getDescription() {
        return Description;
    }

    public String getHeader() {
        return Header;
    }

    public String getId() {
        return Id;
    }

    /**
     * Returns ConvertedAmount only when it is strictly positive, otherwise Amount. For example,
     * Amount 100 with ConvertedAmount 0 gives 100, and with 13.4 gives 13.4. A negative converted
     * value also falls back to 100.
     */
    public double getPrioritizedAmount() {
        return ConvertedAmount > 0 ? ConvertedAmount : Amount;
    }

    public List<SubItem> getSubItems() {
        return SubItems;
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

    public void setHeader(String header) {
        Header = header;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setSubItems(List<SubItem> subItems) {
        SubItems = subItems;
    }

    public void setType(String type) {
        Type = type;
    }

    /**
     * Leaves ConvertedAmount at 0, so the prioritized amount is the raw one. Id, type, header and
     * sub-items stay null.
     */
    public BillItem(double amount, String description) {
        Amount = amount;
        Description = description;
    }

    public BillItem(double amount, String description, String id, List<SubItem> subItems, String type, String header) {
        Amount = amount;
        Description = description;
        Id = id;
        SubItems = subItems;
        Type = type;
        Header = header;
    }

    public BillItem(double amount, double convertedAmount, String description, String id, List<SubItem> subItems, String type, String header) {
        Amount = amount;
        ConvertedAmount = convertedAmount;
        Description = description;
        Id = id;
        SubItems = subItems;
        Type = type;
        Header = header;
    }
}
