/*
 * Carries a bill id, a card id and an error code as a serializable record for reporting card
 * authentication errors; it holds no logic.
 */
package ag.app.android.Model.Payment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CardinalLoggingModel implements Serializable {

    //region params

    private String BillId;
    private String CardId;
    /**
     * Gson reads and writes this field under the JSON key ErrorCode instead of the Java field
     * name, so the key does not change if the field is renamed.
     */
    @SerializedName("ErrorCode")
    private String CardinalErrorCode;

    //endregion

    //region default methods

    public CardinalLoggingModel() {
    }

    public String getBillId() {
        return BillId;
    }

    public String getCardId() {
        return CardId;
    }

    public String getCardinalErrorCode() {
        return CardinalErrorCode;
    }

    public void setBillId(String BillId) {
        this.BillId = BillId;
    }

    public void setCardId(String CardId) {
        this.CardId = CardId;
    }

    public void setCardinalErrorCode(String CardinalErrorCode) {
        this.CardinalErrorCode = CardinalErrorCode;
    }

    /**
     * The error code comes first, then the bill id and the card id, unlike the field order.
     */
    public CardinalLoggingModel(String CardinalErrorCode, String BillId, String CardId) {
        this.CardinalErrorCode = CardinalErrorCode;
        this.BillId = BillId;
        this.CardId = CardId;
    }

    //endregion
}
