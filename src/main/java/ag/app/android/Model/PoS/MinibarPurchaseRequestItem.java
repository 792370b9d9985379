/*
 * Holds one purchased line of a minibar request: header, description, transaction code, currency
 * and an integer price. It has no item id or quantity field.
 */
package ag.app.android.Model.PoS;

import java.io.Serializable;

public class MinibarPurchaseRequestItem implements Serializable {

    public MinibarPurchaseRequestItem() {
    }

    private String Header;
    private String Description;
    private String TransactionCode;
    private String PriceCurrency;

    public String getDescription() {
        return Description;
    }

    public String getHeader() {
        return Header;
    }

    public int getPrice() {
        return Price;
    }

    public String getPriceCurrency() {
        return PriceCurrency;
    }

    public String getTransactionCode() {
        return TransactionCode;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setHeader(String header) {
        Header = header;
    }

    public void setPrice(int price) {
        Price = price;
    }

    public void setPriceCurrency(String priceCurrency) {
        PriceCurrency = priceCurrency;
    }

    public void setTransactionCode(String transactionCode) {
        TransactionCode = transactionCode;
    }

    /**
     * Declared after the accessors that use it. It defaults to 0 when the no-argument constructor
     * is used and it is never set.
     */
    private int Price;

    /**
     * The third argument is the transaction code, whereas MinibarItemModel's constructor takes the
     * image URL in that position. Copy values between the two types by name, not by position.
     */
    public MinibarPurchaseRequestItem(String header, String description, String transactionCode, String priceCurrency, int price) {
        Header = header;
        Description = description;
        TransactionCode = transactionCode;
        PriceCurrency = priceCurrency;
        Price = price;
    }
}
