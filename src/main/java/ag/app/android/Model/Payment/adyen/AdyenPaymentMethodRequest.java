/*
 * Packages a bill id, a country code and a shopper locale as one serializable request. The fields
 * are public and also exposed through getters and setters, so both paths change the same state.
 */
package ag.app.android.Model.Payment.adyen;

import java.io.Serializable;

public class AdyenPaymentMethodRequest implements Serializable {

    public AdyenPaymentMethodRequest() {
    }

    public String billId;
    public String countryCode;
    public String shopperLocale;

    public String getBillId() {
        return billId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getShopperLocale() {
        return shopperLocale;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setShopperLocale(String shopperLocale) {
        this.shopperLocale = shopperLocale;
    }

    /**
     * All three parameters are Strings in the order bill, country, locale, so the compiler cannot
     * catch a swapped pair.
     */
    public AdyenPaymentMethodRequest(String billId, String countryCode, String shopperLocale) {
        this.billId = billId;
        this.countryCode = countryCode;
        this.shopperLocale = shopperLocale;
    }
}
