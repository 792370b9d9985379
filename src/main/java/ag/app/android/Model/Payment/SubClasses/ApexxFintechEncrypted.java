/*
 * Wraps encrypted payment data in two places at once: a nested ApexxData under the JSON key data,
 * and its own encryptedPayload and encryptedKey pair at the top level. Gson uses the annotated
 * names at both levels, so the same two keys can appear twice in one serialized object.
 */
package ag.app.android.Model.Payment.SubClasses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApexxFintechEncrypted implements Serializable {

    /**
     * Package-private field that Gson still maps through its annotation; it stays null unless set
     * by setData or the three-argument constructor.
     */
    @SerializedName("data")
    ApexxData data;

    @SerializedName("encryptedPayload")
    private String EncryptedPayload;

    @SerializedName("encryptedKey")
    private String EncryptedKey;

    public ApexxFintechEncrypted() {
    }

    public ApexxData getData() {
        return data;
    }

    public String getEncryptedKey() {
        return EncryptedKey;
    }

    public String getEncryptedPayload() {
        return EncryptedPayload;
    }

    public void setData(ApexxData data) {
        this.data = data;
    }

    public void setEncryptedKey(String encryptedKey) {
        this.EncryptedKey = encryptedKey;
    }

    public void setEncryptedPayload(String encryptedPayload) {
        this.EncryptedPayload = encryptedPayload;
    }

    public ApexxFintechEncrypted(ApexxData data, String encryptedPayload, String encryptedKey) {
        ApexxFintechEncrypted.this.EncryptedPayload = encryptedPayload;
        ApexxFintechEncrypted.this.EncryptedKey = encryptedKey;
        ApexxFintechEncrypted.this.data = data;
    }
}
