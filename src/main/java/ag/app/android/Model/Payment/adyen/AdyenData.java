/*
 * Groups four card values: card number, expiry month, expiry year and security code. Each is held
 * as a string that is already encrypted. The class only stores and returns them and does no
 * encryption or decryption itself.
 */
package ag.app.android.Model.Payment.adyen;

import java.io.Serializable;

public class AdyenData implements Serializable {

    public AdyenData() {
    }

    /**
     * Values are kept exactly as passed in, and any field left unset reads as null.
     */
    private String EncryptedCardNumber;
    private String EncryptedExpiryMonth;
    private String EncryptedExpiryYear;
    private String EncryptedSecurityCode;

    public String getEncryptedCardNumber() {
        return EncryptedCardNumber;
    }

    public String getEncryptedExpiryMonth() {
        return EncryptedExpiryMonth;
    }

    public String getEncryptedExpiryYear() {
        return EncryptedExpiryYear;
    }

    public String getEncryptedSecurityCode() {
        return EncryptedSecurityCode;
    }

    public void setEncryptedCardNumber(String encryptedCardNumber) {
        EncryptedCardNumber = encryptedCardNumber;
    }

    public void setEncryptedExpiryMonth(String encryptedExpiryMonth) {
        EncryptedExpiryMonth = encryptedExpiryMonth;
    }

    public void setEncryptedExpiryYear(String encryptedExpiryYear) {
        EncryptedExpiryYear = encryptedExpiryYear;
    }

    public void setEncryptedSecurityCode(String encryptedSecurityCode) {
        EncryptedSecurityCode = encryptedSecurityCode;
    }

    /**
     * Argument order is card number, expiry month, expiry year, security code. All four are
     * Strings, so swapping two of them still compiles and silently stores values in the wrong
     * fields.
     */
    public AdyenData(String encryptedCardNumber, String encryptedExpiryMonth, String encryptedExpiryYear, String encryptedSecurityCode) {
        EncryptedCardNumber = encryptedCardNumber;
        EncryptedExpiryMonth = encryptedExpiryMonth;
        EncryptedExpiryYear = encryptedExpiryYear;
        EncryptedSecurityCode = encryptedSecurityCode;
    }
}
