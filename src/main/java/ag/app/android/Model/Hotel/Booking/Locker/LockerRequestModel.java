/*
 * Gathers the data for reserving hotel lockers: the guest's contact details, the locker Ids, the
 * reservation length in hours and minutes, the user and hotel Ids, and billing choices. Getters
 * and setters pass values through unchanged. CreateBill starts false in every construction path
 * unless the fourteen-argument constructor or setCreateBill sets it, and BillId stays null until
 * it is set.
 */
package ag.app.android.Model.Hotel.Booking.Locker;

import java.io.Serializable;
import java.util.List;

public class LockerRequestModel implements Serializable {
    private String GuaranteeType;
    private String UserProfileImageUrl;
    private String Email;
    private String PhoneNumber;
    private String LastName;
    private String FirstName;
    private String Description;
    /**
     * The list of strings is kept by reference, so changes the caller makes to it after setting
     * are visible here.
     */
    private List<String> HotelLockers;
    /**
     * Minutes and hours are stored separately, with no carry or check. For example, 1 hour and 90
     * minutes stays as 1 and 90 rather than becoming 2 and 30.
     */
    private int ReservationMinutes;
    private int ReservationHours;
    private String UserId;
    private String HotelId;

    /**
     * The initializer already gives false, and the no-argument constructor sets false again, so
     * the value is false either way.
     */
    private boolean CreateBill = false;
    private String BillId;

    public String getBillId() {
        return BillId;
    }

    public String getDescription() {
        return Description;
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

    public String getHotelId() {
        return HotelId;
    }

    public List<String> getHotelLockers() {
        return HotelLockers;
    }

    public String getLastName() {
        return LastName;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public int getReservationHours() {
        return ReservationHours;
    }

    public int getReservationMinutes() {
        return ReservationMinutes;
    }

    public String getUserId() {
        return UserId;
    }

    public String getUserProfileImageUrl() {
        return UserProfileImageUrl;
    }

    public boolean isCreateBill() {
        return CreateBill;
    }

    public void setBillId(String billId) {
        BillId = billId;
    }

    public void setCreateBill(boolean createBill) {
        CreateBill = createBill;
    }

    public void setDescription(String description) {
        Description = description;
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

    public void setHotelId(String hotelId) {
        HotelId = hotelId;
    }

    public void setHotelLockers(List<String> hotelLockers) {
        HotelLockers = hotelLockers;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public void setReservationHours(int reservationHours) {
        ReservationHours = reservationHours;
    }

    public void setReservationMinutes(int reservationMinutes) {
        ReservationMinutes = reservationMinutes;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setUserProfileImageUrl(String userProfileImageUrl) {
        UserProfileImageUrl = userProfileImageUrl;
    }

    /**
     * Arguments mostly follow field order, but createBill comes before billId. The body assigns
     * BillId first; the two are independent, so the order of assignment has no effect.
     */
    public LockerRequestModel(String guaranteeType, String userProfileImageUrl, String email, String phoneNumber,
                              String lastName, String firstName, String description, List<String> hotelLockers,
                              int reservationMinutes, int reservationHours, String userId, String hotelId,
                              boolean createBill, String billId) {
        GuaranteeType = guaranteeType;
        UserProfileImageUrl = userProfileImageUrl;
        Email = email;
        PhoneNumber = phoneNumber;
        LastName = lastName;
        FirstName = firstName;
        Description = description;
        HotelLockers = hotelLockers;
        ReservationMinutes = reservationMinutes;
        ReservationHours = reservationHours;
        UserId = userId;
        HotelId = hotelId;
        BillId = billId;
        CreateBill = createBill;
    }

    public LockerRequestModel() {
        CreateBill = false;
    }
}
