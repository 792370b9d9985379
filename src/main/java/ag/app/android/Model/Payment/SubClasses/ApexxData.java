/*
 * Holds a pair of encrypted strings, a payload and a key, as a Serializable bean whose Gson
 * annotations map the fields to the lowercase JSON keys encryptedPayload and encryptedKey. It is
 * package-private, so only classes in this package can name it.
 */
package ag.app.android.Model.Payment.SubClasses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

class ApexxData implements Serializable {

    @SerializedName("encryptedPayload")
    private String EncryptedPayload;

    @SerializedName("encryptedKey")
    private String EncryptedKey;

    public ApexxData() {
    }

    public String getEncryptedKey() {
        return EncryptedKey;
    }

    public String getEncryptedPayload() {
        return EncryptedPayload;
    }

    public void setEncryptedKey(String encryptedKey) {
        EncryptedKey = encryptedKey;
    }

    public void setEncryptedPayload(String encryptedPayload) {
        EncryptedPayload = encryptedPayload;
    }

    public ApexxData(String encryptedPayload, String encryptedKey) {
        EncryptedPayload = encryptedPayload;
        EncryptedKey = encryptedKey;
    }
}
