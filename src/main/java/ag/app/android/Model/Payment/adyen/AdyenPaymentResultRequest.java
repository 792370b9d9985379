/*
 * Collects seven strings into one serializable object: redirect result, 3DS result, payload and
 * payment data, plus hotel, bill and payment ids. The fields have no access modifier, so code
 * outside this package reaches them only through the getters and setters.
 */
package ag.app.android.Model.Payment.adyen;

import java.io.Serializable;

public class AdyenPaymentResultRequest implements Serializable {

    public AdyenPaymentResultRequest() {
    }

    /**
     * Package-private fields can be read and written directly by other classes in this package,
     * bypassing the setters.
     */
    String RedirectResult;
    String ThreeDSResult;
    String Payload;
    String PaymentData;
    String HotelId;
    String BillId;
    String PaymentId;

    public String getBillId() {
        return BillId;
    }

    public String getHotelId() {
        return HotelId;
    }

    public String getPayload() {
        return Payload;
    }

    public String getPaymentData() {
        return PaymentData;
    }

    public String getPaymentId() {
        return PaymentId;
    }

    public String getRedirectResult() {
        return RedirectResult;
    }

    public String getThreeDSResult() {
        return ThreeDSResult;
    }

    public void setBillId(String billId) {
        BillId = billId;
    }

    public void setHotelId(String hotelId) {
        HotelId = hotelId;
    }

    public void setPayload(String payload) {
        Payload = payload;
    }

    public void setPaymentData(String paymentData) {
        PaymentData = paymentData;
    }

    public void setPaymentId(String paymentId) {
        PaymentId = paymentId;
    }

    public void setRedirectResult(String redirectResult) {
        RedirectResult = redirectResult;
    }

    public void setThreeDSResult(String threeDSResult) {
        ThreeDSResult = threeDSResult;
    }

    /**
     * Parameter order is redirect result, 3DS result, payload, payment data, hotel id, bill id,
     * payment id. All seven are Strings, so a misordered call still compiles. Nothing here rejects
     * null, so unused values can be passed as null.
     */
    public AdyenPaymentResultRequest(String redirectResult, String threeDSResult, String payload, String paymentData, String hotelId, String billId, String paymentId) {
        RedirectResult = redirectResult;
        ThreeDSResult = threeDSResult;
        Payload = payload;
        PaymentData = paymentData;
        HotelId = hotelId;
        BillId = billId;
        PaymentId = paymentId;
    }
}
