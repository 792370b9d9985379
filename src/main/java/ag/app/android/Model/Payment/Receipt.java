/*
 * Describes one payment receipt or bill as a mutable serializable bean. It carries identifiers
 * linking bill, booking, user and receiver, two item lists, amounts, payment details, receiver
 * details and the 3-D Secure values (token, ACS URL and its HTTP method, PaReq, TermUrl,
 * transaction ids). Static string constants name values for Context, Status and AcsUrlHttpMethod,
 * and static getters return those same constants. Instances come from the empty constructor plus
 * setters, or from three positional constructors that each fill a different subset of fields. Any
 * field a constructor skips stays null, 0.0 or false.
 */
package ag.app.android.Model.Payment;

import ag.app.android.Model.Payment.SubClasses.BillItem;
import ag.app.android.Model.Payment.SubClasses.PaymentMethod;
import ag.app.android.Model.Payment.SubClasses.ReceiverAddress;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Receipt implements Serializable {
    private String Id;
    private String BillId;
    private String BookingId;
    /**
     * Bill items and receipt items are two separate lists of the same BillItem type. Getters and
     * setters hand over the list reference itself without copying, so a caller's changes to a list
     * show up in this receipt.
     */
    private List<BillItem> BillItemList;
    /**
     * Status holds text such as the Paid or Unpaid constants below. It is separate from the IsPaid
     * flag, and nothing in this class keeps the two in step.
     */
    private String Status;
    private List<BillItem> ReceiptItemList;
    private String CurrencyCode;
    private String CheckinTime;
    /**
     * VAT and TotalAmount are doubles that read 0.0 when never supplied, and this class does no
     * rounding of its own.
     */
    private double VAT;
    /**
     * Date is a mutable java.util.Date, stored and returned by reference, so changing the returned
     * object changes this receipt's date.
     */
    private Date Date;
    private String Context;
    private String PaymentType;
    private String CardNumber;
    private String CheckoutTime;
    private String InvoiceImage;
    private List<PaymentMethod> PaymentMethods;
    private String SpecialRequest;
    private String UserId;
    private String ReceiverId;
    private String ReceiverName;
    private ReceiverAddress ReceiverAddress;
    private String ReceiverPhoneNumber;
    private double TotalAmount;
    /**
     * IsPaid defaults to false; it is read with isPaid() and written with setPaid().
     */
    private boolean IsPaid;
    /**
     * ThreeDSecureToken through AcsUrl hold 3-D Secure state. Among the constructors, only the
     * 28-argument form fills them; otherwise they need their setters.
     */
    private String ThreeDSecureToken;
    private String AcsUrlHttpMethod;
    private String PaReq;
    private String Psp3dId;
    private String TermUrl;
    private String TransactionId;
    private String AcsUrl;

    /**
     * Named values for Context. The field is a plain String and setContext stores any text, not
     * just these.
     */
    public static final String ContextDirectBooking = "DirectBooking";
    public static final String ContextChannelBooking = "ChannelBooking";
    public static final String ContextLocker = "LockerReservation";
    public static final String ContextCheckOut = "Checkout";
    public static final String ContextCheckIn = "Checkin";
    public static final String ContextHotelBeds = "HotelBeds";
    /**
     * Values for AcsUrlHttpMethod, written in upper case like HTTP method names.
     */
    public static final String AcsUrlHttpMethodPost = "POST";
    public static final String AcsUrlHttpMethodGet = "GET";

    /**
     * Values for the Status string, not for the boolean IsPaid.
     */
    public static final String Paid = "Paid";
    public static final String Unpaid = "Unpaid";

    public Receipt(){}

    /**
     * Each static getter returns one of the constants above unchanged, giving callers method
     * access to the same strings.
     */
    public static String getAcsUrlHttpMethodGet() {
        return AcsUrlHttpMethodGet;
    }

    public static String getAcsUrlHttpMethodPost() {
        return AcsUrlHttpMethodPost;
    }

    public static String getContextChannelBooking() {
        return ContextChannelBooking;
    }

    public static String getContextCheckIn() {
        return ContextCheckIn;
    }

    public static String getContextCheckOut() {
        return ContextCheckOut;
    }

    public static String getContextDirectBooking() {
        return ContextDirectBooking;
    }

    public static String getContextHotelBeds() {
        return ContextHotelBeds;
    }

    public static String getContextLocker() {
        return ContextLocker;
    }

    public static String getPaid() {
        return Paid;
    }

    public static String getUnpaid() {
        return Unpaid;
    }

    public String getAcsUrl() {
        return AcsUrl;
    }

    public String getAcsUrlHttpMethod() {
        return AcsUrlHttpMethod;
    }

    public String getBillId() {
        return BillId;
    }

    public List<BillItem> getBillItemList() {
        return BillItemList;
    }

    public String getBookingId() {
        return BookingId;
    }

    public String getCardNumber() {
        return CardNumber;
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

    public String getCurrencyCode() {
        return CurrencyCode;
    }

    public Date getDate() {
        return Date;
    }

    public String getId() {
        return Id;
    }

    public String getInvoiceImage() {
        return InvoiceImage;
    }

    public String getPaReq() {
        return PaReq;
    }

    public List<PaymentMethod> getPaymentMethods() {
        return PaymentMethods;
    }

    public String getPaymentType() {
        return PaymentType;
    }

    public String getPsp3dId() {
        return Psp3dId;
    }

    public List<BillItem> getReceiptItemList() {
        return ReceiptItemList;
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

    public String getSpecialRequest() {
        return SpecialRequest;
    }

    public String getStatus() {
        return Status;
    }

    public String getTermUrl() {
        return TermUrl;
    }

    public String getThreeDSecureToken() {
        return ThreeDSecureToken;
    }

    public double getTotalAmount() {
        return TotalAmount;
    }

    public String getTransactionId() {
        return TransactionId;
    }

    public String getUserId() {
        return UserId;
    }

    public double getVAT() {
        return VAT;
    }

    public boolean isPaid() {
        return IsPaid;
    }

    public void setAcsUrl(String acsUrl) {
        AcsUrl = acsUrl;
    }

    public void setAcsUrlHttpMethod(String acsUrlHttpMethod) {
        AcsUrlHttpMethod = acsUrlHttpMethod;
    }

    public void setBillId(String billId) {
        BillId = billId;
    }

    public void setBillItemList(List<BillItem> billItemList) {
        BillItemList = billItemList;
    }

    public void setBookingId(String bookingId) {
        BookingId = bookingId;
    }

    public void setCardNumber(String cardNumber) {
        CardNumber = cardNumber;
    }

    public void setCheckinTime(String checkinTime) {
        CheckinTime = checkinTime;
    }

    public void setCheckoutTime(String checkoutTime) {
        CheckoutTime = checkoutTime;
    }

    public void setContext(String context) {
        Context = context;
    }

    public void setCurrencyCode(String currencyCode) {
        CurrencyCode = currencyCode;
    }

    public void setDate(Date date) {
        Date = date;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setInvoiceImage(String invoiceImage) {
        InvoiceImage = invoiceImage;
    }

    public void setPaReq(String paReq) {
        PaReq = paReq;
    }

    /**
     * Writes the IsPaid field; the setter name drops the Is prefix that the field carries.
     */
    public void setPaid(boolean paid) {
        IsPaid = paid;
    }

    public void setPaymentMethods(List<PaymentMethod> paymentMethods) {
        PaymentMethods = paymentMethods;
    }

    public void setPaymentType(String paymentType) {
        PaymentType = paymentType;
    }

    public void setPsp3dId(String psp3dId) {
        Psp3dId = psp3dId;
    }

    public void setReceiptItemList(List<BillItem> receiptItemList) {
        ReceiptItemList = receiptItemList;
    }

    public void setReceiverAddress(ReceiverAddress receiverAddress) {
        ReceiverAddress = receiverAddress;
    }

    public void setReceiverId(String receiverId) {
        ReceiverId = receiverId;
    }

    public void setReceiverName(String receiverName) {
        ReceiverName = receiverName;
    }

    public void setReceiverPhoneNumber(String receiverPhoneNumber) {
        ReceiverPhoneNumber = receiverPhoneNumber;
    }

    public void setSpecialRequest(String specialRequest) {
        SpecialRequest = specialRequest;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setTermUrl(String termUrl) {
        TermUrl = termUrl;
    }

    public void setThreeDSecureToken(String threeDSecureToken) {
        ThreeDSecureToken = threeDSecureToken;
    }

    public void setTotalAmount(double totalAmount) {
        TotalAmount = totalAmount;
    }

    public void setTransactionId(String transactionId) {
        TransactionId = transactionId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setVAT(double VAT) {
        this.VAT = VAT;
    }

    /**
     * Fills 18 fields: identifiers, amounts, receipt items, date, payment, receiver and
     * check-in/check-out details. BillItemList, Status, PaymentMethods, UserId, SpecialRequest,
     * IsPaid and every 3-D Secure field keep their defaults.
     */
    public Receipt(String id, String billId, String bookingId, String currencyCode, double totalAmount, double VAT, List<BillItem> receiptItemList, Date date, String context, String paymentType, String cardNumber, String invoiceImage, String receiverId, String receiverName, ReceiverAddress receiverAddress, String receiverPhoneNumber, String checkinTime, String checkoutTime) {
        Id = id;
        BillId = billId;
        BookingId = bookingId;
        CurrencyCode = currencyCode;
        TotalAmount = totalAmount;
        this.VAT = VAT;
        ReceiptItemList = receiptItemList;
        Date = date;
        Context = context;
        PaymentType = paymentType;
        CardNumber = cardNumber;
        InvoiceImage = invoiceImage;
        ReceiverId = receiverId;
        ReceiverName = receiverName;
        ReceiverAddress = receiverAddress;
        ReceiverPhoneNumber = receiverPhoneNumber;
        CheckinTime = checkinTime;
        CheckoutTime = checkoutTime;
    }

    /**
     * Same as the 18-argument form plus billItemList and specialRequest. The two BillItem lists
     * arrive with receiptItemList first and billItemList second, the reverse of the 28-argument
     * constructor. Both have the same type, so a swap still compiles.
     */
    public Receipt(String id, String billId, String bookingId, String currencyCode, double totalAmount, double VAT, List<BillItem> receiptItemList, List<BillItem> billItemList, Date date, String context, String paymentType, String cardNumber, String invoiceImage, String receiverId, String receiverName, ReceiverAddress receiverAddress, String receiverPhoneNumber, String checkinTime, String checkoutTime, String specialRequest) {
        Id = id;
        BillId = billId;
        BookingId = bookingId;
        CurrencyCode = currencyCode;
        TotalAmount = totalAmount;
        this.VAT = VAT;
        ReceiptItemList = receiptItemList;
        BillItemList = billItemList;
        Date = date;
        Context = context;
        PaymentType = paymentType;
        CardNumber = cardNumber;
        InvoiceImage = invoiceImage;
        ReceiverId = receiverId;
        ReceiverName = receiverName;
        ReceiverAddress = receiverAddress;
        ReceiverPhoneNumber = receiverPhoneNumber;
        CheckinTime = checkinTime;
        CheckoutTime = checkoutTime;
        SpecialRequest = specialRequest;
    }

    /**
     * The fullest form, adding status, payment methods, userId, the IsPaid flag and all seven 3-D
     * Secure strings, with acsUrl last and apart from acsUrlHttpMethod. Here billItemList comes
     * before receiptItemList. CheckinTime, CheckoutTime and SpecialRequest are not parameters and
     * stay null.
     */
    public Receipt(String id, String billId, String bookingId, String status, String currencyCode, double totalAmount, double VAT, List<BillItem> billItemList, List<BillItem> receiptItemList, List<PaymentMethod> paymentMethods, Date date, String userId, String context, String paymentType, String cardNumber, String invoiceImage, String receiverId, String receiverName, ReceiverAddress receiverAddress, String receiverPhoneNumber, boolean isPaid, String threeDSecureToken, String acsUrlHttpMethod, String paReq, String psp3dId, String termUrl, String transactionId, String acsUrl) {
        Id = id;
        BillId = billId;
        BookingId = bookingId;
        Status = status;
        CurrencyCode = currencyCode;
        TotalAmount = totalAmount;
        this.VAT = VAT;
        BillItemList = billItemList;
        ReceiptItemList = receiptItemList;
        PaymentMethods = paymentMethods;
        Date = date;
        UserId = userId;
        Context = context;
        PaymentType = paymentType;
        CardNumber = cardNumber;
        InvoiceImage = invoiceImage;
        ReceiverId = receiverId;
        ReceiverName = receiverName;
        ReceiverAddress = receiverAddress;
        ReceiverPhoneNumber = receiverPhoneNumber;
        IsPaid = isPaid;
        ThreeDSecureToken = threeDSecureToken;
        AcsUrlHttpMethod = acsUrlHttpMethod;
        PaReq = paReq;
        Psp3dId = psp3dId;
        TermUrl = termUrl;
        TransactionId = transactionId;
        AcsUrl = acsUrl;
    }
}
