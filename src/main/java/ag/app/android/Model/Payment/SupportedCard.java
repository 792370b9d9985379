/*
 * Describes one supported card type as a plain serializable bean. It holds a display image URL, a
 * name, a maximum card-number length and two rule strings, one for the card number and one for the
 * CVC. It is filled by setters or by the five-argument constructor.
 */
package ag.app.android.Model.Payment;

import java.io.Serializable;

public class SupportedCard implements Serializable {
    private String ImageUrl;
    /**
     * An int, so it reads 0 when never set instead of signalling that it is absent.
     */
    private int CardNumberLengthMaximum;
    private String CardNumberValidationRule;
    private String CVCValidationRule;
    private String Name;

    public SupportedCard(){

    }

    public String getCVCValidationRule() {
        return CVCValidationRule;
    }

    public int getCardNumberLengthMaximum() {
        return CardNumberLengthMaximum;
    }

    public String getCardNumberValidationRule() {
        return CardNumberValidationRule;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getName() {
        return Name;
    }

    public void setCVCValidationRule(String CVCValidationRule) {
        this.CVCValidationRule = CVCValidationRule;
    }

    public void setCardNumberLengthMaximum(int cardNumberLengthMaximum) {
        CardNumberLengthMaximum = cardNumberLengthMaximum;
    }

    public void setCardNumberValidationRule(String cardNumberValidationRule) {
        CardNumberValidationRule = cardNumberValidationRule;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public void setName(String name) {
        Name = name;
    }

    /**
     * Arguments come in the order image URL, maximum length, number rule, CVC rule, name. The CVC
     * parameter shadows its field, hence this.
     */
    public SupportedCard( String imageUrl, int cardNumberLengthMaximum, String cardNumberValidationRule, String CVCValidationRule, String name) {
        ImageUrl = imageUrl;
        CardNumberLengthMaximum = cardNumberLengthMaximum;
        CardNumberValidationRule = cardNumberValidationRule;
        this.CVCValidationRule = CVCValidationRule;
        Name = name;
    }
}
