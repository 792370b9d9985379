/*
 * Describes one facility entry: a type string, a header and a description each in plain and HTML
 * form, an image URL, a transaction code and an enabled flag. Seven of the eight fields are public
 * and can be set directly. The transaction code is private and reachable only through its
 * accessors.
 */
package ag.app.android.Model.PoS;

import java.io.Serializable;

public class FacilityModel implements Serializable {

    public FacilityModel() {
    }

    public String Type;
    public String Header;
    public String HeaderAsHTML;
    public String Description;
    public String DescriptionAsHTML;
    public String ImageUrl;
    /**
     * This field is private, unlike the others, so outside code must use getTransactionCode and
     * setTransactionCode to reach it.
     */
    private String TransactionCode;
    /**
     * A primitive boolean, so it defaults to false when never set, while the String fields default
     * to null.
     */
    public boolean Enabled;

    public String getDescription() {
        return Description;
    }

    public String getDescriptionAsHTML() {
        return DescriptionAsHTML;
    }

    public boolean getEnabled() {
        return Enabled;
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

    public String getTransactionCode() {
        return TransactionCode;
    }

    public String getType() {
        return Type;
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

    public void setHeader(String header) {
        Header = header;
    }

    public void setHeaderAsHTML(String headerAsHTML) {
        HeaderAsHTML = headerAsHTML;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public void setTransactionCode(String transactionCode) {
        TransactionCode = transactionCode;
    }

    public void setType(String type) {
        Type = type;
    }

    public FacilityModel(String type, String header, String headerAsHTML, String description, String descriptionAsHTML, String imageUrl, String transactionCode, boolean enabled) {
        Type = type;
        Header = header;
        HeaderAsHTML = headerAsHTML;
        Description = description;
        DescriptionAsHTML = descriptionAsHTML;
        ImageUrl = imageUrl;
        TransactionCode = transactionCode;
        Enabled = enabled;
    }

    /**
     * Has a single constant, Minibar. Type is a plain String, not this enum, so no conversion
     * happens automatically. Callers compare the two themselves, for example against
     * FacilityTypes.Minibar.name().
     */
    public enum FacilityTypes {
        Minibar
    }
}
