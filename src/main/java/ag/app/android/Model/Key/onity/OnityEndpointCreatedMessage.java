/*
 * Holds the payload of an endpoint-created message as a mutable bean. Every field is public, and
 * all but VerificationCode also have a plain getter and setter that read or overwrite the field
 * with no checks or conversion. An object can be built empty and filled field by field in any
 * order, or filled at once through the 21-argument constructor. Lists are kept by reference, never
 * copied.
 */
package ag.app.android.Model.Key.onity;

import java.util.List;

public class OnityEndpointCreatedMessage {

    /**
     * EndDate is kept as the raw String it was given; nothing here parses it or checks its format,
     * so callers must do any date handling.
     */
    public String EndDate;
    public String EndpointId;
    public String DeviceId;
    public String KeyChainId;

    /**
     * Both room-number lists hold whatever List reference the setter or constructor received, so a
     * caller that later changes that list changes what getRoomNumbers and getInternalRoomNumbers
     * return; either may be null if never set.
     */
    public List<String> RoomNumbers;
    public List<String> InternalRoomNumbers;
    public String SiteLockProviderId;
    public String SiteCode;
    public String ChainCode;
    public String GuestName;
    public String MobileKeyEncoder;
    /**
     * SitePassword and SiteUsername are plain public Strings, readable directly or through their
     * getters by any code holding the object.
     */
    public String SitePassword;
    public String SiteUsername;
    public String PMSTerminalID;
    public String HotelName;
    public String HotelId;
    public String PmsReservationNumber;
    public String GuestId;
    public String UserId;
    public String KeyId;
    public String SiteBaseUrl;
    /**
     * VerificationCode has no getter or setter and is not a constructor parameter, so it stays
     * null unless code assigns the public field directly.
     */
    public String VerificationCode;

    public String getChainCode() {
        return ChainCode;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public String getEndDate() {
        return EndDate;
    }

    public String getEndpointId() {
        return EndpointId;
    }

    public String getGuestId() {
        return GuestId;
    }

    public String getGuestName() {
        return GuestName;
    }

    public String getHotelId() {
        return HotelId;
    }

    public String getHotelName() {
        return HotelName;
    }

    public List<String> getInternalRoomNumbers() {
        return InternalRoomNumbers;
    }

    public String getKeyChainId() {
        return KeyChainId;
    }

    public String getKeyId() {
        return KeyId;
    }

    public String getMobileKeyEncoder() {
        return MobileKeyEncoder;
    }

    public String getPMSTerminalID() {
        return PMSTerminalID;
    }

    public String getPmsReservationNumber() {
        return PmsReservationNumber;
    }

    public List<String> getRoomNumbers() {
        return RoomNumbers;
    }

    public String getSiteBaseUrl() {
        return SiteBaseUrl;
    }

    public String getSiteCode() {
        return SiteCode;
    }

    public String getSiteLockProviderId() {
        return SiteLockProviderId;
    }

    public String getSitePassword() {
        return SitePassword;
    }

    public String getSiteUsername() {
        return SiteUsername;
    }

    public String getUserId() {
        return UserId;
    }

    public void setChainCode(String chainCode) {
        ChainCode = chainCode;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public void setEndpointId(String endpointId) {
        EndpointId = endpointId;
    }

    public void setGuestId(String guestId) {
        GuestId = guestId;
    }

    public void setGuestName(String guestName) {
        GuestName = guestName;
    }

    public void setHotelId(String hotelId) {
        HotelId = hotelId;
    }

    public void setHotelName(String hotelName) {
        HotelName = hotelName;
    }

    public void setInternalRoomNumbers(List<String> internalRoomNumbers) {
        InternalRoomNumbers = internalRoomNumbers;
    }

    public void setKeyChainId(String keyChainId) {
        KeyChainId = keyChainId;
    }

    public void setKeyId(String keyId) {
        KeyId = keyId;
    }

    public void setMobileKeyEncoder(String mobileKeyEncoder) {
        MobileKeyEncoder = mobileKeyEncoder;
    }

    /**
     * The parameter has the same name as the field, so this. is needed; without it the assignment
     * would write the parameter to itself and leave the field null.
     */
    public void setPMSTerminalID(String PMSTerminalID) {
        this.PMSTerminalID = PMSTerminalID;
    }

    public void setPmsReservationNumber(String pmsReservationNumber) {
        PmsReservationNumber = pmsReservationNumber;
    }

    public void setRoomNumbers(List<String> roomNumbers) {
        RoomNumbers = roomNumbers;
    }

    public void setSiteBaseUrl(String siteBaseUrl) {
        SiteBaseUrl = siteBaseUrl;
    }

    public void setSiteCode(String siteCode) {
        SiteCode = siteCode;
    }

    public void setSiteLockProviderId(String siteLockProviderId) {
        SiteLockProviderId = siteLockProviderId;
    }

    public void setSitePassword(String sitePassword) {
        SitePassword = sitePassword;
    }

    public void setSiteUsername(String siteUsername) {
        SiteUsername = siteUsername;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    /**
     * Leaves every field null, for code that fills the object through setters or public fields.
     */
    public OnityEndpointCreatedMessage() {

    }

    /**
     * Arguments are assigned purely by position; since nineteen of them are Strings, swapping two
     * (say siteCode and chainCode) still compiles and silently stores each value in the other's
     * field.
     */
    public OnityEndpointCreatedMessage(String endDate, String endpointId, String deviceId, String keyChainId, List<String> roomNumbers, List<String> internalRoomNumbers, String siteLockProviderId, String siteCode, String chainCode, String guestName, String mobileKeyEncoder, String sitePassword, String siteUsername, String PMSTerminalID, String hotelName, String hotelId, String pmsReservationNumber, String guestId, String userId, String keyId, String siteBaseUrl) {
        EndDate = endDate;
        EndpointId = endpointId;
        DeviceId = deviceId;
        KeyChainId = keyChainId;
        RoomNumbers = roomNumbers;
        InternalRoomNumbers = internalRoomNumbers;
        SiteLockProviderId = siteLockProviderId;
        SiteCode = siteCode;
        ChainCode = chainCode;
        GuestName = guestName;
        MobileKeyEncoder = mobileKeyEncoder;
        SitePassword = sitePassword;
        SiteUsername = siteUsername;
        this.PMSTerminalID = PMSTerminalID;
        HotelName = hotelName;
        HotelId = hotelId;
        PmsReservationNumber = pmsReservationNumber;
        GuestId = guestId;
        UserId = userId;
        KeyId = keyId;
        SiteBaseUrl = siteBaseUrl;
    }
}
