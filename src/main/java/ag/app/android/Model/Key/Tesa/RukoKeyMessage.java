/*
 * Serializable record for one key with seventeen fields. They cover lock provider and site
 * connection data, site and chain codes, hotel name and id, guest contact details, guest, user and
 * key ids, an end date and two lists of room numbers. The only constructor takes all seventeen
 * values, so every creator must pass each one, null included. Getters return stored references
 * directly: the Joda DateTime is immutable, so sharing it is harmless, but the lists are the very
 * objects passed in.
 */
package ag.app.android.Model.Key.Tesa;

import java.io.Serializable;
import java.util.List;

import org.joda.time.DateTime;

public class RukoKeyMessage implements Serializable {
    private String SiteLockProviderId;
    /**
     * Written fully qualified, but it is the same Joda DateTime type as the import; Joda's
     * DateTime implements Serializable.
     */
    private org.joda.time.DateTime Enddate;
    /**
     * Port and IP address are kept as plain strings; nothing here parses or checks them.
     */
    private String SitePort;
    private String SiteIpAddress;
    private String SiteCode;
    private String ChainCode;
    private String HotelName;
    private String HotelId;
    private String GuestFirstName;
    private String GuestLastName;
    private String GuestEmail;
    private String GuestPhoneNumber;
    private String GuestId;
    private String UserId;
    private String KeyId;
    /**
     * Kept alongside RoomNumbers, but nothing here ties the two lists' lengths or order together;
     * for the whole object to serialize, the lists passed in must themselves be serializable, as
     * ArrayList is.
     */
    private java.util.List<String> InternalRoomNumbers;
    private java.util.List<String> RoomNumbers;

    /**
     * Fourteen String parameters sit side by side, so swapping two neighbours such as
     * guestFirstName and guestLastName compiles and stores each in the other's field; the lists
     * are stored without copying.
     */
    public RukoKeyMessage(String siteLockProviderId, DateTime enddate, String sitePort, String siteIpAddress, String siteCode, String chainCode, String hotelName, String hotelId, String guestFirstName, String guestLastName, String guestEmail, String guestPhoneNumber, String guestId, String userId, String keyId, List<String> internalRoomNumbers, List<String> roomNumbers) {
        SiteLockProviderId = siteLockProviderId;
        Enddate = enddate;
        SitePort = sitePort;
        SiteIpAddress = siteIpAddress;
        SiteCode = siteCode;
        ChainCode = chainCode;
        HotelName = hotelName;
        HotelId = hotelId;
        GuestFirstName = guestFirstName;
        GuestLastName = guestLastName;
        GuestEmail = guestEmail;
        GuestPhoneNumber = guestPhoneNumber;
        GuestId = guestId;
        UserId = userId;
        KeyId = keyId;
        InternalRoomNumbers = internalRoomNumbers;
        RoomNumbers = roomNumbers;
    }

    public String getChainCode() {
        return this.ChainCode;
    }

    public org.joda.time.DateTime getEnddate() {
        return this.Enddate;
    }

    public String getGuestEmail() {
        return this.GuestEmail;
    }

    public String getGuestFirstName() {
        return this.GuestFirstName;
    }

    public String getGuestId() {
        return this.GuestId;
    }

    public String getGuestLastName() {
        return this.GuestLastName;
    }

    public String getGuestPhoneNumber() {
        return this.GuestPhoneNumber;
    }

    public String getHotelId() {
        return this.HotelId;
    }

    public String getHotelName() {
        return this.HotelName;
    }

    /**
     * Returns the stored list itself, so adding or removing rooms through the result changes this
     * object, and the caller's original list along with it.
     */
    public java.util.List<String> getInternalRoomNumbers() {
        return this.InternalRoomNumbers;
    }

    public String getKeyId() {
        return this.KeyId;
    }

    public java.util.List<String> getRoomNumbers() {
        return this.RoomNumbers;
    }

    public String getSiteCode() {
        return this.SiteCode;
    }

    public String getSiteIpAddress() {
        return this.SiteIpAddress;
    }

    public String getSiteLockProviderId() {
        return this.SiteLockProviderId;
    }

    public String getSitePort() {
        return this.SitePort;
    }

    public String getUserId() {
        return this.UserId;
    }

    /**
     * The parameter shares the field's name, so this. is what makes the assignment reach the
     * field; the same applies to every setter below.
     */
    public void setChainCode(String ChainCode) {
        this.ChainCode = ChainCode;
    }

    public void setEnddate(org.joda.time.DateTime Enddate) {
        this.Enddate = Enddate;
    }

    public void setGuestEmail(String GuestEmail) {
        this.GuestEmail = GuestEmail;
    }

    public void setGuestFirstName(String GuestFirstName) {
        this.GuestFirstName = GuestFirstName;
    }

    public void setGuestId(String GuestId) {
        this.GuestId = GuestId;
    }

    public void setGuestLastName(String GuestLastName) {
        this.GuestLastName = GuestLastName;
    }

    public void setGuestPhoneNumber(String GuestPhoneNumber) {
        this.GuestPhoneNumber = GuestPhoneNumber;
    }

    public void setHotelId(String HotelId) {
        this.HotelId = HotelId;
    }

    public void setHotelName(String HotelName) {
        this.HotelName = HotelName;
    }

    /**
     * Replaces the reference without copying, so later changes to the caller's list show up here.
     */
    public void setInternalRoomNumbers(java.util.List<String> InternalRoomNumbers) {
        this.InternalRoomNumbers = InternalRoomNumbers;
    }

    public void setKeyId(String KeyId) {
        this.KeyId = KeyId;
    }

    public void setRoomNumbers(java.util.List<String> RoomNumbers) {
        this.RoomNumbers = RoomNumbers;
    }

    public void setSiteCode(String SiteCode) {
        this.SiteCode = SiteCode;
    }

    public void setSiteIpAddress(String SiteIpAddress) {
        this.SiteIpAddress = SiteIpAddress;
    }

    public void setSiteLockProviderId(String SiteLockProviderId) {
        this.SiteLockProviderId = SiteLockProviderId;
    }

    public void setSitePort(String SitePort) {
        this.SitePort = SitePort;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }
}
