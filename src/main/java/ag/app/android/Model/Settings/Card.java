package ag.app.android.Model.Settings;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The card of an Apexx card-store request.
 */
public class Card implements Serializable {
    @SerializedName("card_number")
    private final String cardNumber;
    @SerializedName("expiry_month")
    private final String expiryMonth;
    @SerializedName("expiry_year")
    private final String expiryYear;

    public Card(String cardNumber, String expiryMonth, String expiryYear) {
        this.cardNumber = cardNumber;
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
    }
}
