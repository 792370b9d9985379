/*
 * Describes a guest tied to a user, room and booking, with name, phone, status, profile image,
 * owner and registration card strings. Every field is public and also has a getter and setter.
 * getShowableName builds a display name with the phone number as fallback. equals and hashCode
 * compare ten of the eleven fields, leaving out GuestRegistrationCard.
 */
package ag.app.android.Model.Hotel;

import java.io.Serializable;
import java.util.Objects;

public class GuestModel implements Serializable {
    public String Id;
    public String UserId;
    public String getRoomId() {
        return RoomId;
    }

    public String RoomId;

    public String getBookingId() {
        return BookingId;
    }

    public String BookingId;

    public String getFirstName() {
        return FirstName;
    }

    public String FirstName;
    public String LastName;

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public String PhoneNumber;

    public String getId() {
        return Id;
    }

    public String getLastName() {
        return LastName;
    }

    public String getOwner() {
        return Owner;
    }

    public String getStatus() {
        return Status;
    }

    public String getUserId() {
        return UserId;
    }

    public String getUserProfileImageUrl() {
        return UserProfileImageUrl;
    }

    public void setBookingId(String bookingId) {
        BookingId = bookingId;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public void setOwner(String owner) {
        Owner = owner;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public void setRoomId(String roomId) {
        RoomId = roomId;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setUserProfileImageUrl(String userProfileImageUrl) {
        UserProfileImageUrl = userProfileImageUrl;
    }

    public String Status;
    public String UserProfileImageUrl;
    public String Owner;

    public String getGuestRegistrationCard() {
        return GuestRegistrationCard;
    }

    public void setGuestRegistrationCard(String guestRegistrationCard) {
        GuestRegistrationCard = guestRegistrationCard;
    }

    public String GuestRegistrationCard;

    public GuestModel() {
    }

    /**
     * Joins FirstName, one space and LastName, skipping null parts. Example: FirstName "A",
     * LastName null gives "A " with a trailing space; both null or both empty give " ", so
     * PhoneNumber is returned, which may itself be null.
     */
    public String getShowableName(){
        String name = "";
        if (FirstName!=null){
            name+=FirstName;
        }
        name+=" ";
        if (LastName!=null){
            name+=LastName;
        }

        // The threshold 1 is the length of the separator alone, so any non-empty name part passes.
        if (name.length()>1){
            return name;
        }else {
            return PhoneNumber;
        }
    }

    public GuestModel(String id, String userId, String roomId, String bookingId, String firstName, String lastName, String phoneNumber, String status, String userProfileImageUrl, String owner, String guestRegistrationCard) {
        Id = id;
        UserId = userId;
        RoomId = roomId;
        BookingId = bookingId;
        FirstName = firstName;
        LastName = lastName;
        PhoneNumber = phoneNumber;
        Status = status;
        UserProfileImageUrl = userProfileImageUrl;
        Owner = owner;
        GuestRegistrationCard = guestRegistrationCard;
    }

    /**
     * Guests are equal only when of exactly the same class with all ten listed fields matching,
     * null matching null; a differing GuestRegistrationCard does not make them unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GuestModel that = (GuestModel) o;
        return Objects.equals(Id, that.Id) &&
                Objects.equals(UserId, that.UserId) &&
                Objects.equals(RoomId, that.RoomId) &&
                Objects.equals(BookingId, that.BookingId) &&
                Objects.equals(FirstName, that.FirstName) &&
                Objects.equals(LastName, that.LastName) &&
                Objects.equals(PhoneNumber, that.PhoneNumber) &&
                Objects.equals(Status, that.Status) &&
                Objects.equals(UserProfileImageUrl, that.UserProfileImageUrl) &&
                Objects.equals(Owner, that.Owner);
    }

    /**
     * Hashes the same ten fields equals compares, so equal guests hash equally. Since the fields
     * are public and mutable, changing one after storing the guest in a hash-based set or map
     * changes its hash there.
     */
    @Override
    public int hashCode() {

        return Objects.hash(this.Id,this. UserId,this. RoomId,this. BookingId,this. FirstName,this. LastName,this. PhoneNumber,this. Status,this. UserProfileImageUrl,this. Owner);
    }
}
