/*
 * Serializable invitation-status record. Gson maps its six string fields to JSON names through
 * SerializedName annotations. Values come in through the setters or the full constructor and are
 * read back through the getters, with no checks or derived values.
 */
package ag.app.android.Model.Key;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InvitationStatusMessage implements Serializable {
    /**
     * Most annotations repeat the field name, so renaming a Java field later keeps its JSON key
     * unchanged.
     */
    @SerializedName("hotelId")
    private String hotelId;
    @SerializedName("deviceId")
    private String deviceId;
    @SerializedName("endpointId")
    private String endpointId;
    /**
     * The JSON key is pMSBookingNumber while the field is pmsBookingNumber. Gson matches on the
     * annotation value, so JSON that uses the key pmsBookingNumber would leave this field null.
     */
    @SerializedName("pMSBookingNumber")
    private String pmsBookingNumber;
    @SerializedName("reservationNumber")
    private String reservationNumber;
    @SerializedName("invitationCode")
    private String invitationCode;

    public InvitationStatusMessage() {
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getEndpointId() {
        return endpointId;
    }

    public String getHotelId() {
        return hotelId;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public String getPmsBookingNumber() {
        return pmsBookingNumber;
    }

    public String getReservationNumber() {
        return reservationNumber;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEndpointId(String endpointId) {
        this.endpointId = endpointId;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public void setPmsBookingNumber(String pmsBookingNumber) {
        this.pmsBookingNumber = pmsBookingNumber;
    }

    public void setReservationNumber(String reservationNumber) {
        this.reservationNumber = reservationNumber;
    }

    public InvitationStatusMessage(String hotelId, String deviceId, String endpointId, String pmsBookingNumber, String reservationNumber, String invitationCode) {
        this.hotelId = hotelId;
        this.deviceId = deviceId;
        this.endpointId = endpointId;
        this.pmsBookingNumber = pmsBookingNumber;
        this.reservationNumber = reservationNumber;
        this.invitationCode = invitationCode;
    }
}
