/*
 * Holds a saved card's provider tokens and card details as a serializable bean, with annotated
 * fields mapped to capitalised JSON keys through Gson. Two provider payloads,
 * ApexxFintechEncrypted and AdyenData, sit beside card details: customer id, brand, the first six
 * and last four digits, and expiry year and month. Callers fill it with the empty constructor plus
 * setters, or with one of the two argument constructors.
 */
package ag.app.android.Model.Payment;

import ag.app.android.Model.Payment.SubClasses.ApexxFintechEncrypted;
import ag.app.android.Model.Payment.adyen.AdyenData;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentTokens implements Serializable {
    @SerializedName("ApexxFintech")
    private ApexxFintechEncrypted ApexxFintechEncrypted;
    @SerializedName("Adyen")
    private AdyenData AdyenData;
    @SerializedName("CustomerId")
    private String CustomerId;
    @SerializedName("Brand")
    private String Brand;
    @SerializedName("FirstSixDigits")
    private String FirstSixDigits;
    @SerializedName("LastFourDigits")
    private String LastFourDigits;
    @SerializedName("ExpiryYear")
    private String ExpiryYear;
    @SerializedName("ExpiryMonth")
    private String ExpiryMonth;

    private String CardHolderName;



    /**
     * Leaves every field null so it can be filled by setters or by deserialization.
     */
    public PaymentTokens() {

    }

    public AdyenData getAdyenData() {
        return AdyenData;
    }

    public ApexxFintechEncrypted getApexxFintechEncrypted() {
        return ApexxFintechEncrypted;
    }

    public String getCardHolderName() {
        return CardHolderName;
    }

    public void setAdyenData(AdyenData adyenData) {
        AdyenData = adyenData;
    }

    public void setApexxFintechEncrypted(ApexxFintechEncrypted apexxFintechEncrypted) {
        ApexxFintechEncrypted = apexxFintechEncrypted;
    }

    public void setCardHolderName(String cardHolderName) {
        CardHolderName = cardHolderName;
    }


    /**
     * Sets only the holder name and the two provider payloads. Customer id, brand, digits and
     * expiry all stay null.
     */
    public PaymentTokens(String cardHolderName, ag.app.android.Model.Payment.SubClasses.ApexxFintechEncrypted apexxFintechEncrypted, AdyenData adyenData) {
        CardHolderName = cardHolderName;
        ApexxFintechEncrypted = apexxFintechEncrypted;
        AdyenData = adyenData;
    }

    /**
     * The only method in this class that assigns CustomerId, Brand, the digit fields and the
     * expiry fields. Brand comes last, after expiry year and then month. All are positional
     * Strings, so the compiler cannot catch a swapped pair.
     */
    public PaymentTokens(String cardHolderName, ag.app.android.Model.Payment.SubClasses.ApexxFintechEncrypted apexxFintechEncrypted, AdyenData adyenData, String customerId, String firstSixDigits, String lastFourDigits,String expiryYear,String expiryMonth,String brand) {
        CardHolderName = cardHolderName;
        ApexxFintechEncrypted = apexxFintechEncrypted;
        AdyenData = adyenData;
        CustomerId = customerId;
        FirstSixDigits = firstSixDigits;
        LastFourDigits = lastFourDigits;
        ExpiryYear = expiryYear;
        ExpiryMonth = expiryMonth;
        Brand = brand;
    }
}
