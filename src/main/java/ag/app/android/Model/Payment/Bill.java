/*
 * Models a payment bill for a booking: amounts in a base currency and an optional converted
 * currency, VAT, line items, payment methods, accepted cards, receiver details and 3-D Secure
 * session data. Most members are plain accessors, but a few getters derive values. The prioritized
 * getters choose converted figures over base ones when the converted value is above zero.
 * getPreAuthAmount and isPreAuth read the pre-authorisation amount against the total. Two
 * constructors exist; only the larger one fills the converted, card, session, deposit and
 * pre-authorisation fields.
 */
package ag.app.android.Model.Payment;

import ag.app.android.Model.Payment.SubClasses.BillItem;
import ag.app.android.Model.Payment.SubClasses.PaymentMethod;
import ag.app.android.Model.Payment.SubClasses.ReceiverAddress;
import ag.app.android.Model.Payment.adyen.AdyenAuthenticationCredentials;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class Bill implements Serializable {

    //region fields

    private boolean DepositEnabled;
    private boolean HideVat;
    private boolean PreAuthorisationEnabled;
    /**
     * Primitive, so it defaults to 0 when never set; the prioritized getters treat any value of 0
     * or below as "no converted total" and fall back to TotalAmount.
     */
    private double TotalConvertedAmount;
    /**
     * Same zero-means-absent rule as TotalConvertedAmount, applied by getPrioritizedVAT.
     */
    private double ConvertedVAT;
    private double VAT;
    private BigDecimal DepositAmount;
    /**
     * May be null; getPreAuthAmount and isPreAuth dereference it, so they need a value first. This
     * class has no setter for it; only the larger constructor assigns it.
     */
    private BigDecimal PreAuthorisationAmount;
    /**
     * Also has no setter; only the two constructors assign it. getTotalAmount,
     * getPrioritizedTotalAmount and isPreAuth all dereference it, so it must be non-null before
     * they run.
     */
    private BigDecimal TotalAmount;
    private List<AcceptedPaymentMethod> AcceptedCards;
    private List<BillItem> BillItemList;
    private List<PaymentMethod> PaymentMethods;
    private ReceiverAddress ReceiverAddress;
    private AdyenAuthenticationCredentials AdyenAuthenticationCredentials;
    private String BookingId;
    private String CheckinTime;
    private String CheckoutTime;
    private String ConvertedCurrencyCode;
    /**
     * Stored as free text even though the BillContexts enum lists known contexts; converting needs
     * BillContexts.valueOf, which throws IllegalArgumentException on an unmatched string.
     */
    private String Context;
    private String CurrencyCode;
    private String Id;
    private String InvoiceImage;
    private String PaymentDueType;
    private String PaymentGateway;
    private String ReceiverId;
    private String ReceiverName;
    private String ReceiverPhoneNumber;
    private String SessionId;
    private String Status;
    private String ThreeDSServerJwt;
    private String UserId;

    //endregion

    //region default methods

    public Bill() {
    }

    public List<AcceptedPaymentMethod> getAcceptedCards() {
        return AcceptedCards;
    }

    public AdyenAuthenticationCredentials getAdyenAuthenticationCredentials() {
        return AdyenAuthenticationCredentials;
    }

    public List<ag.app.android.Model.Payment.SubClasses.BillItem> getBillItemList() {
        return BillItemList;
    }

    public String getBookingId() {
        return BookingId;
    }

    public String getCheckinTime() {
        return CheckinTime;
    }

    public String getCheckoutTime() {
        return CheckoutTime;
    }

    public String getContext() {
        return Context;
    }

    public String getConvertedCurrencyCode() {
        return ConvertedCurrencyCode;
    }

    public double getConvertedVAT() {
        return ConvertedVAT;
    }

    public String getCurrencyCode() {
        return CurrencyCode;
    }

    public BigDecimal getDepositAmount() {
        return DepositAmount;
    }

    public String getId() {
        return Id;
    }

    public String getInvoiceImage() {
        return InvoiceImage;
    }

    public String getPaymentDueType() {
        return PaymentDueType;
    }

    public String getPaymentGateway() {
        return PaymentGateway;
    }

    public List<PaymentMethod> getPaymentMethods() {
        return PaymentMethods;
    }

    public BigDecimal getPreAuthAmount() {
        // Forces two decimal places without rounding. An amount of 12.5 becomes 12.50, but 12.345
        // makes setScale throw ArithmeticException, because UNNECESSARY forbids dropping digits.
        return PreAuthorisationAmount.setScale(2, RoundingMode.UNNECESSARY);
    }

    public String getPrioritizedCurrencyCode() {
        // The converted code wins when it is non-null and the converted total is used, as in
        // getPrioritizedTotalAmount.
        return ConvertedCurrencyCode == null || TotalConvertedAmount <= 0 ? CurrencyCode : ConvertedCurrencyCode;
    }

    public double getPrioritizedTotalAmount() {
        // Example: TotalConvertedAmount 95.5 returns 95.5. If it is 0 (or negative), TotalAmount
        // 120.00 is returned as 120.0. The double result can lose precision that the BigDecimal
        // held.
        return TotalConvertedAmount > 0 ? TotalConvertedAmount : TotalAmount.doubleValue();
    }

    public double getPrioritizedVAT() {
        // Example: ConvertedVAT 0 with VAT 20.0 returns 20.0; ConvertedVAT 17.3 returns 17.3. It
        // does not check ConvertedCurrencyCode, unlike getPrioritizedCurrencyCode.
        return ConvertedVAT > 0 ? ConvertedVAT : VAT;
    }

    public ReceiverAddress getReceiverAddress() {
        return ReceiverAddress;
    }

    public String getReceiverId() {
        return ReceiverId;
    }

    public String getReceiverName() {
        return ReceiverName;
    }

    public String getReceiverPhoneNumber() {
        return ReceiverPhoneNumber;
    }

    public String getSessionId() {
        return SessionId;
    }

    public String getStatus() {
        return Status;
    }

    public String getThreeDSServerJwt() {
        return ThreeDSServerJwt;
    }

    /**
     * Converts the stored BigDecimal to double for display arithmetic; use getTotalAmountBD where
     * exact decimal values matter.
     */
    public double getTotalAmount() {
        return TotalAmount.doubleValue();
    }

    public BigDecimal getTotalAmountBD() {
        // Returns the stored reference; BigDecimal is immutable, so callers cannot alter the
        // amount through it.
        return TotalAmount;
    }

    public double getTotalConvertedAmount() {
        return TotalConvertedAmount;
    }

    public String getUserId() {
        return UserId;
    }

    public double getVAT() {
        return VAT;
    }

    public boolean isDepositEnabled() {
        return DepositEnabled;
    }

    public boolean isHideVat() {
        return HideVat;
    }

    public boolean isPreAuth() {
        // True only when a positive pre-authorisation amount meets a zero total. Example: pre-auth
        // 50.00 and total 0.00 gives true, because doubleValue ignores scale, whereas
        // BigDecimal.equals would treat 0.00 and 0 as different. Pre-auth 50.00 with total 10.00
        // gives false.
        return PreAuthorisationAmount.doubleValue() > 0 && TotalAmount.doubleValue() == 0;
    }

    public boolean isPreAuthorizationEnabled() {
        // Returns the stored flag only; it is independent of isPreAuth, which derives its answer
        // from the amounts.
        return PreAuthorisationEnabled;
    }

    public void setAcceptedCards(List<AcceptedPaymentMethod> AcceptedCards) {
        this.AcceptedCards = AcceptedCards;
    }

    public void setAdyenAuthenticationCredentials(AdyenAuthenticationCredentials AdyenAuthenticationCredentials) {
        this.AdyenAuthenticationCredentials = AdyenAuthenticationCredentials;
    }

    public void setBillItemList(List<ag.app.android.Model.Payment.SubClasses.BillItem> BillItemList) {
        this.BillItemList = BillItemList;
    }

    public void setBookingId(String BookingId) {
        this.BookingId = BookingId;
    }

    public void setCheckinTime(String CheckinTime) {
        this.CheckinTime = CheckinTime;
    }

    public void setCheckoutTime(String CheckoutTime) {
        this.CheckoutTime = CheckoutTime;
    }

    public void setContext(String context) {
        Context = context;
    }

    public void setConvertedCurrencyCode(String ConvertedCurrencyCode) {
        this.ConvertedCurrencyCode = ConvertedCurrencyCode;
    }

    public void setConvertedVAT(double ConvertedVAT) {
        this.ConvertedVAT = ConvertedVAT;
    }

    public void setCurrencyCode(String CurrencyCode) {
        this.CurrencyCode = CurrencyCode;
    }

    public void setDepositAmount(BigDecimal DepositAmount) {
        this.DepositAmount = DepositAmount;
    }

    public void setDepositEnabled(boolean DepositEnabled) {
        this.DepositEnabled = DepositEnabled;
    }

    public void setHideVat(boolean HideVat) {
        this.HideVat = HideVat;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public void setInvoiceImage(String InvoiceImage) {
        this.InvoiceImage = InvoiceImage;
    }

    public void setPaymentDueType(String PaymentDueType) {
        this.PaymentDueType = PaymentDueType;
    }

    public void setPaymentGateway(String PaymentGateway) {
        this.PaymentGateway = PaymentGateway;
    }

    public void setPaymentMethods(List<PaymentMethod> PaymentMethods) {
        this.PaymentMethods = PaymentMethods;
    }

    public void setPreAuthorizationEnabled(boolean PreAuthorisationEnabled) {
        this.PreAuthorisationEnabled = PreAuthorisationEnabled;
    }

    public void setReceiverAddress(ag.app.android.Model.Payment.SubClasses.ReceiverAddress ReceiverAddress) {
        this.ReceiverAddress = ReceiverAddress;
    }

    public void setReceiverId(String ReceiverId) {
        this.ReceiverId = ReceiverId;
    }

    public void setReceiverName(String ReceiverName) {
        this.ReceiverName = ReceiverName;
    }

    public void setReceiverPhoneNumber(String ReceiverPhoneNumber) {
        this.ReceiverPhoneNumber = ReceiverPhoneNumber;
    }

    public void setSessionId(String SessionId) {
        this.SessionId = SessionId;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public void setThreeDSServerJwt(String ThreeDSServerJwt) {
        this.ThreeDSServerJwt = ThreeDSServerJwt;
    }

    public void setTotalConvertedAmount(double totalConvertedAmount) {
        TotalConvertedAmount = totalConvertedAmount;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public void setVAT(double VAT) {
        this.VAT = VAT;
    }

    /**
     * Leaves every converted figure at 0 or null, so the prioritized getters return base currency
     * values. Pre-authorisation amount, accepted cards, JWT, session id and the deposit and
     * pre-authorisation flags also stay unset.
     */
    public Bill(String id, String bookingId, String status, String currencyCode, BigDecimal totalAmount, double vAT, List<ag.app.android.Model.Payment.SubClasses.BillItem> billItemList, List<PaymentMethod> paymentMethods, String userId, String context, String invoiceImage, String checkinTime, String checkoutTime, String receiverId, String receiverName, ag.app.android.Model.Payment.SubClasses.ReceiverAddress receiverAddress, String receiverPhoneNumber, String paymentDueType) {
        Id = id;
        BookingId = bookingId;
        Status = status;
        CurrencyCode = currencyCode;
        TotalAmount = totalAmount;
        VAT = vAT;
        BillItemList = billItemList;
        PaymentMethods = paymentMethods;
        UserId = userId;
        Context = context;
        InvoiceImage = invoiceImage;
        CheckinTime = checkinTime;
        CheckoutTime = checkoutTime;
        ReceiverId = receiverId;
        ReceiverName = receiverName;
        ReceiverAddress = receiverAddress;
        ReceiverPhoneNumber = receiverPhoneNumber;
        PaymentDueType = paymentDueType;
    }

    /**
     * Fills every field except DepositAmount, HideVat and AdyenAuthenticationCredentials, which
     * only their setters assign.
     */
    public Bill(String id, String bookingId, String status, String currencyCode, String convertedCurrencyCode, BigDecimal totalAmount, double totalConvertedAmount, double vAT, double convertedVAT, List<ag.app.android.Model.Payment.SubClasses.BillItem> billItemList, List<PaymentMethod> paymentMethods, String userId, String context, String invoiceImage, String checkinTime, String checkoutTime, String receiverId, String receiverName, ag.app.android.Model.Payment.SubClasses.ReceiverAddress receiverAddress, String receiverPhoneNumber, List<AcceptedPaymentMethod> acceptedCards, String threeDSServerJwt, String sessionId, boolean depositEnabled, boolean preAuthorisationEnabled, BigDecimal preAuthorisationAmount, String paymentDueType) {
        Id = id;
        BookingId = bookingId;
        Status = status;
        CurrencyCode = currencyCode;
        ConvertedCurrencyCode = convertedCurrencyCode;
        TotalAmount = totalAmount;
        TotalConvertedAmount = totalConvertedAmount;
        VAT = vAT;
        ConvertedVAT = convertedVAT;
        BillItemList = billItemList;
        PaymentMethods = paymentMethods;
        UserId = userId;
        Context = context;
        InvoiceImage = invoiceImage;
        CheckinTime = checkinTime;
        CheckoutTime = checkoutTime;
        ReceiverId = receiverId;
        ReceiverName = receiverName;
        ReceiverAddress = receiverAddress;
        ReceiverPhoneNumber = receiverPhoneNumber;
        AcceptedCards = acceptedCards;
        ThreeDSServerJwt = threeDSServerJwt;
        SessionId = sessionId;
        DepositEnabled = depositEnabled;
        PreAuthorisationEnabled = preAuthorisationEnabled;
        PreAuthorisationAmount = preAuthorisationAmount;
        PaymentDueType = paymentDueType;
    }

    //endregion

    //region enum

    public enum BillContexts {
        Checkin,
        Checkout,
        HotelBeds,
        DirectBooking,
        ChannelBooking,
        LockerReservation
    }

    /**
     * Shares its name with the String field PaymentDueType; the field holds text, so mapping it to
     * these constants needs valueOf or a comparison against name().
     */
    public enum PaymentDueType {
        PayOnArrival,
        PayLater,
        PayNow
    }

    //endregion
}
