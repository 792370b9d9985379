/*
 * Holds a guest's details for a booking: user and bill ids, name, email, phone, address, guarantee
 * and payment type, special request, profile image link, loyalty member id and a primary-guest
 * flag. Every field is a plain reference with a getter and a setter and no checks.
 */
package ag.app.android.Model.BookAStay;

import java.io.Serializable;

public class UserInfoUpdate implements Serializable{
    /**
     * All of these strings default to null; no setter trims, validates or formats the email or
     * phone values.
     */
    private String UserId, BillId, FirstName, LastName, Email, PhoneNumber, GuaranteeType, SpecialRequest, ProfileImageUrl, PaymentType, LoyaltyMemberId;
    /**
     * The type is written with its full package path, so it is the User package's Address no
     * matter what this package or the imports contain.
     */
    private ag.app.android.Model.User.Address Address;
    /**
     * A boxed Boolean, so it can be null when never set; reading that null into a plain boolean
     * throws NullPointerException from unboxing.
     */
    private Boolean PrimaryGuest;

    public UserInfoUpdate() {
    }

    public ag.app.android.Model.User.Address getAddress() {
        return Address;
    }

    public String getBillId() {
        return BillId;
    }

    public String getEmail() {
        return Email;
    }

    public String getFirstName() {
        return FirstName;
    }

    public String getGuaranteeType() {
        return GuaranteeType;
    }

    public String getLastName() {
        return LastName;
    }

    public String getLoyaltyMemberId() {
        return LoyaltyMemberId;
    }

    public String getPaymentType() {
        return PaymentType;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public Boolean getPrimaryGuest() {
        return PrimaryGuest;
    }

    public String getProfileImageUrl() {
        return ProfileImageUrl;
    }

    public String getSpecialRequest() {
        return SpecialRequest;
    }

    public String getUserId() {
        return UserId;
    }

    public void setAddress(ag.app.android.Model.User.Address address) {
        Address = address;
    }

    public void setBillId(String billId) {
        BillId = billId;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public void setGuaranteeType(String guaranteeType) {
        GuaranteeType = guaranteeType;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public void setLoyaltyMemberId(String loyaltyMemberId) {
        LoyaltyMemberId = loyaltyMemberId;
    }

    public void setPaymentType(String paymentType) {
        PaymentType = paymentType;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public void setPrimaryGuest(Boolean primaryGuest) {
        PrimaryGuest = primaryGuest;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        ProfileImageUrl = profileImageUrl;
    }

    public void setSpecialRequest(String specialRequest) {
        SpecialRequest = specialRequest;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    /**
     * Takes address between email and phoneNumber, and primaryGuest before loyaltyMemberId, an
     * order unlike the field declarations. The Address object is kept by reference.
     */
    public UserInfoUpdate(String userId, String billId, String firstName, String lastName, String email, ag.app.android.Model.User.Address address, String phoneNumber, String guaranteeType, String specialRequest, String profileImageUrl, String paymentType, Boolean primaryGuest, String loyaltyMemberId) {
        UserId = userId;
        BillId = billId;
        FirstName = firstName;
        LastName = lastName;
        Email = email;
        Address = address;
        PhoneNumber = phoneNumber;
        GuaranteeType = guaranteeType;
        SpecialRequest = specialRequest;
        ProfileImageUrl = profileImageUrl;
        PaymentType = paymentType;
        PrimaryGuest = primaryGuest;
        LoyaltyMemberId = loyaltyMemberId;
    }
}
