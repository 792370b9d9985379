/*
 * Request body carrying a currency code, a total amount, bill items and a user id. Gson's
 * @SerializedName maps each camel-case field to a capitalized JSON key, so the JSON names stay
 * fixed if the Java fields are renamed. The class also implements Serializable.
 */
package ag.app.android.Model.BookAStay;

import ag.app.android.Model.Payment.SubClasses.BillItem;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CreateBillRequest implements Serializable {

    @SerializedName("CurrencyCode")
    private String  currencyCode;
    /**
     * The total is a boxed Double, so it is null until set, and Gson leaves null fields out of its
     * output by default.
     */
    @SerializedName("TotalAmount")
    private Double  totalAmount;
    /**
     * The Java name ends in Json, but the key written and read is "BillItemList".
     */
    @SerializedName("BillItemList")
    private List<BillItem> billItemListJson;
    @SerializedName("UserId")
    private String userId;

    public CreateBillRequest() {
    }

    public List<BillItem> getBillItemListJson() {
        return billItemListJson;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public String getUserId() {
        return userId;
    }

    public void setBillItemListJson(List<BillItem> billItemListJson) {
        this.billItemListJson = billItemListJson;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Sets all four fields; the no-arg constructor leaves every one of them null.
     */
    public CreateBillRequest(String currencyCode, Double totalAmount, List<BillItem> billItemListJson, String userId) {
        this.currencyCode = currencyCode;
        this.totalAmount = totalAmount;
        this.billItemListJson = billItemListJson;
        this.userId = userId;
    }
}
