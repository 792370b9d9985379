/*
 * Payload of a key-created notification. It ties a key id to the user, guest and reservation, the
 * hotel, lock-site connection data, two room lists, the key chain, device and endpoint, validity
 * dates held as strings, the guest name and two integer counts. It is the message type held by the
 * key web-socket wrapper in this package. Fields are set one by one through setters after the
 * no-argument constructor, or all together through the 23-argument constructor. Nothing is
 * validated or derived.
 */
package ag.app.android.Model.Key.DormaKaba;

import java.util.List;

public class DormaKabaKeyCreatedMessage {
    private String KeyId;
    private String UserId;
    private String GuestId;
    private String PmsReservationNumber;
    private String HotelId;
    private String HotelName;
    /**
     * The accessors are getPMSTerminalID and setPMSTerminalID. They keep this capitalised spelling
     * instead of the mixed case used by PmsReservationNumber and the other fields.
     */
    private String PMSTerminalID;
    private String SiteUsername;
    private String SitePassword;
    private String SiteBaseUrl;
    private String ChainCode;
    private String SiteCode;
    private String SiteLockProviderId;
    /**
     * Two separate room lists are kept. Nothing here ties their sizes or order together, so a
     * caller pairing entries by index must check that itself.
     */
    private List<String> InternalRoomNumbers;
    private List<String> RoomNumbers;
    private String KeyChainId;
    private String DeviceId;
    private String EndpointId;
    /**
     * Start and end dates stay strings with no parsing or format check, so any comparison or date
     * arithmetic happens outside this class.
     */
    private String StartDate;
    private String EndDate;
    private String GuestName;
    /**
     * Both counts are primitive ints that default to 0 when unset, so a 0 cannot be told apart
     * from a missing value.
     */
    private int KeyCount;
    private int KeySize;

    public DormaKabaKeyCreatedMessage() {
    }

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

    public int getKeyCount() {
        return KeyCount;
    }

    public String getKeyId() {
        return KeyId;
    }

    public int getKeySize() {
        return KeySize;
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

    public String getStartDate() {
        return StartDate;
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

    public void setKeyCount(int keyCount) {
        KeyCount = keyCount;
    }

    public void setKeyId(String keyId) {
        KeyId = keyId;
    }

    public void setKeySize(int keySize) {
        KeySize = keySize;
    }

    /**
     * The parameter is spelled pmsTerminalId, but it writes the capitalised PMSTerminalID field.
     */
    public void setPMSTerminalID(String pmsTerminalId) {
        PMSTerminalID = pmsTerminalId;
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

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    /**
     * Parameters follow the field declaration order exactly. Every field is assigned directly, and
     * both lists are stored by reference, not copied.
     */
    public DormaKabaKeyCreatedMessage(String keyId, String userId, String guestId, String pmsReservationNumber, String hotelId, String hotelName, String pmsTerminalId, String siteUsername, String sitePassword, String siteBaseUrl, String chainCode, String siteCode, String siteLockProviderId, List<String> internalRoomNumbers, List<String> roomNumbers, String keyChainId, String deviceId, String endpointId, String startDate, String endDate, String guestName, int keyCount, int keySize) {
        KeyId = keyId;
        UserId = userId;
        GuestId = guestId;
        PmsReservationNumber = pmsReservationNumber;
        HotelId = hotelId;
        HotelName = hotelName;
        PMSTerminalID = pmsTerminalId;
        SiteUsername = siteUsername;
        SitePassword = sitePassword;
        SiteBaseUrl = siteBaseUrl;
        ChainCode = chainCode;
        SiteCode = siteCode;
        SiteLockProviderId = siteLockProviderId;
        InternalRoomNumbers = internalRoomNumbers;
        RoomNumbers = roomNumbers;
        KeyChainId = keyChainId;
        DeviceId = deviceId;
        EndpointId = endpointId;
        StartDate = startDate;
        EndDate = endDate;
        GuestName = guestName;
        KeyCount = keyCount;
        KeySize = keySize;
    }
}
