package ag.app.android.Model.PoS.roomService;

import java.io.Serializable;
import java.util.List;

public class RoomServiceRules implements Serializable {
    private String HotelId;
    private boolean Enabled;
    private boolean AllowingPriceOverrides;
    /**
     * A double, unlike the int VAT kept on each RoomServiceCategory; code that moves values
     * between the two has to convert them.
     */
    private double DefaultVAT;
    private List<String> DeliveryOptions;
    private List<String> PaymentOptions;
    private boolean PmsDisabled;
    private String TransactionCode;
    private boolean AutoDecline;
    /**
     * Kept as text and never parsed in this class. AutoDecline and AutoDeclineTime are independent
     * fields, so a time may be present while the flag is false.
     */
    private String AutoDeclineTime;
    private String Header;
    private String Description;
    private String DescriptionAsHTML;
    private String ImageUrl;
    private String PickUpPoint;
    private double DeliveryFee;


    /**
     * After this constructor every boolean is false, every double is 0.0 and every reference is
     * null until the setters fill them.
     */
    public RoomServiceRules() {
    }

    public String getAutoDeclineTime() {
        return AutoDeclineTime;
    }

    public double getDefaultVAT() {
        return DefaultVAT;
    }

    public double getDeliveryFee() {
        return DeliveryFee;
    }

    /**
     * Returns the stored list itself, not a copy, and it may be null; adding to it changes these
     * rules. getPaymentOptions behaves the same way.
     */
    public List<String> getDeliveryOptions() {
        return DeliveryOptions;
    }

    public String getDescription() {
        return Description;
    }

    public String getDescriptionAsHTML() {
        return DescriptionAsHTML;
    }

    public String getHeader() {
        return Header;
    }

    public String getHotelId() {
        return HotelId;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public List<String> getPaymentOptions() {
        return PaymentOptions;
    }

    public String getPickUpPoint() {
        return PickUpPoint;
    }


    public String getTransactionCode() {
        return TransactionCode;
    }

    public boolean isAllowingPriceOverrides() {
        return AllowingPriceOverrides;
    }

    public boolean isAutoDecline() {
        return AutoDecline;
    }

    public boolean isEnabled() {
        return Enabled;
    }

    public boolean isPmsDisabled() {
        return PmsDisabled;
    }

    public void setAllowingPriceOverrides(boolean allowingPriceOverrides) {
        AllowingPriceOverrides = allowingPriceOverrides;
    }

    public void setAutoDecline(boolean autoDecline) {
        AutoDecline = autoDecline;
    }

    public void setAutoDeclineTime(String autoDeclineTime) {
        AutoDeclineTime = autoDeclineTime;
    }

    public void setDefaultVAT(double defaultVAT) {
        DefaultVAT = defaultVAT;
    }

    public void setDeliveryFee(double deliveryFee) {
        DeliveryFee = deliveryFee;
    }


    public void setDeliveryOptions(List<String> deliveryOptions) {
        DeliveryOptions = deliveryOptions;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setDescriptionAsHTML(String descriptionAsHTML) {
        DescriptionAsHTML = descriptionAsHTML;
    }

    public void setEnabled(boolean enabled) {
        Enabled = enabled;
    }

    public void setHeader(String header) {
        Header = header;
    }

    public void setHotelId(String hotelId) {
        HotelId = hotelId;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public void setPaymentOptions(List<String> paymentOptions) {
        PaymentOptions = paymentOptions;
    }

    public void setPickUpPoint(String pickUpPoint) {
        PickUpPoint = pickUpPoint;
    }

    public void setPmsDisabled(boolean pmsDisabled) {
        PmsDisabled = pmsDisabled;
    }

    public void setTransactionCode(String transactionCode) {
        TransactionCode = transactionCode;
    }
    /**
     * PmsDisabled is not an argument and stays false. header, description, descriptionAsHTML, imageUrl and pickUpPoint
     * are all Strings, so a misordered call still compiles.
     */
    public RoomServiceRules(String hotelId, boolean enabled, boolean allowingPriceOverrides, double defaultVAT, List<String> deliveryOptions, List<String> paymentOptions, String transactionCode, boolean autoDecline, String autoDeclineTime, String header, String description, String descriptionAsHTML, String imageUrl, String pickUpPoint, double deliveryFee) {
        HotelId = hotelId;
        Enabled = enabled;
        AllowingPriceOverrides = allowingPriceOverrides;
        DefaultVAT = defaultVAT;
        DeliveryOptions = deliveryOptions;
        PaymentOptions = paymentOptions;
        TransactionCode = transactionCode;
        AutoDecline = autoDecline;
        AutoDeclineTime = autoDeclineTime;
        Header = header;
        Description = description;
        DescriptionAsHTML = descriptionAsHTML;
        ImageUrl = imageUrl;
        PickUpPoint = pickUpPoint;
        DeliveryFee = deliveryFee;
    }
}
