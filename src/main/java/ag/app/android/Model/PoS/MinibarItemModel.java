/*
 * Represents one minibar item: header and description in plain and HTML form, an image URL, an
 * item id, a transaction code, a currency, an integer price with a denominator, and an enabled
 * flag. It also has an Expanded flag that the constructor never sets. getPriceForItem derives a
 * per-unit price by integer division of Price by PriceDenominator.
 */
package ag.app.android.Model.PoS;

import java.io.Serializable;

public class MinibarItemModel implements Serializable {

    public MinibarItemModel() {
    }

    /**
     * Expanded is not a constructor parameter, so it starts false and only setExpanded changes it.
     */
    private boolean Expanded;
    private String Header;
    private String Description;
    private String ImageUrl;
    private String PriceCurrency;
    /**
     * Price and PriceDenominator are both ints, and they are combined only in getPriceForItem.
     */
    private int Price;
    private int PriceDenominator;
    private boolean Enabled;
    private String ItemId;
    private String HeaderAsHTML;
    private String DescriptionAsHTML;
    private String TransactionCode;

    public String getDescription() {
        return Description;
    }

    public String getDescriptionAsHTML() {
        return DescriptionAsHTML;
    }

    public String getHeader() {
        return Header;
    }

    public String getHeaderAsHTML() {
        return HeaderAsHTML;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getItemId() {
        return ItemId;
    }

    public int getPrice() {
        return Price;
    }

    public String getPriceCurrency() {
        return PriceCurrency;
    }

    public int getPriceDenominator() {
        return PriceDenominator;
    }

    /**
     * Integer division truncates toward zero. For example, Price 1000 with PriceDenominator 4
     * gives 250, and with 3 gives 333, losing the remainder 1. A PriceDenominator of 0, the
     * default after the no-argument constructor, makes this throw ArithmeticException.
     */
    public int getPriceForItem() {
        return Price / PriceDenominator;
    }

    public String getTransactionCode() {
        return TransactionCode;
    }


    public boolean isEnabled() {
        return Enabled;
    }

    public boolean isExpanded() {
        return Expanded;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setDescriptionAsHTML(String descriptionAsHTML) {
        DescriptionAsHTML = descriptionAsHTML;
    }

    public void setEnabled(boolean enabled) {
        Enabled = enabled;
    }

    public void setExpanded(boolean expanded) {
        Expanded = expanded;
    }

    public void setHeader(String header) {
        Header = header;
    }

    public void setHeaderAsHTML(String headerAsHTML) {
        HeaderAsHTML = headerAsHTML;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public void setItemId(String itemId) {
        ItemId = itemId;
    }

    public void setPrice(int price) {
        Price = price;
    }

    public void setPriceCurrency(String priceCurrency) {
        PriceCurrency = priceCurrency;
    }

    public void setPriceDenominator(int priceDenominator) {
        PriceDenominator = priceDenominator;
    }

    public void setTransactionCode(String transactionCode) {
        TransactionCode = transactionCode;
    }

    /**
     * The first three parameters are adjacent Strings, and so are the last four, so swapping any
     * two within a group compiles silently. Price must come before priceDenominator.
     */
    public MinibarItemModel(String header, String description, String imageUrl, String priceCurrency, int price, int priceDenominator, boolean enabled, String itemId, String headerAsHTML, String descriptionAsHTML, String transactionCode) {
        Header = header;
        Description = description;
        ImageUrl = imageUrl;
        PriceCurrency = priceCurrency;
        Price = price;
        PriceDenominator = priceDenominator;
        Enabled = enabled;
        ItemId = itemId;
        HeaderAsHTML = headerAsHTML;
        DescriptionAsHTML = descriptionAsHTML;
        TransactionCode = transactionCode;
    }
}
