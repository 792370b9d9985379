/*
 * Builds a serializable request holding an organisation id, a merchant reference and a Card.
 * Gson's SerializedName annotations map the two strings to snake_case JSON keys, while the card
 * keeps its field name as its key.
 */
package ag.app.android.Model.Payment.apexx;

import ag.app.android.Model.Settings.Card;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApexxFintechTokenRequest implements Serializable {

    public ApexxFintechTokenRequest() {
    }

    /**
     * Gson reads and writes this field under the key organisation_id with British spelling, while
     * the Java name spells it organization. Renaming the Java field leaves the JSON key unchanged.
     */
    @SerializedName("organisation_id")
    private String organizationId;
    @SerializedName("merchant_reference")
    private String merchantReference;
    /**
     * Has no annotation, so its JSON key is card, and the nested Card is written using its own
     * fields.
     */
    private Card card;

    public Card getCard() {
        return card;
    }

    public String getMerchantReference() {
        return merchantReference;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setCard(Card card) {
        this.card = card;
    }

    public void setMerchantReference(String merchantReference) {
        this.merchantReference = merchantReference;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public ApexxFintechTokenRequest(String organizationId, String merchantReference, Card card) {
        this.organizationId = organizationId;
        this.merchantReference = merchantReference;
        this.card = card;
    }
}
