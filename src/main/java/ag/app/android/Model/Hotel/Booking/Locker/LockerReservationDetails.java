/*
 * Holds the reservation settings for a hotel's lockers: a list of HotelFacilityRules, an image
 * URL, terms text, minimum and maximum lengths in hours and days, and an active flag. Values go in
 * and out unchanged through the getters, the setters and an eight-argument constructor. The empty
 * constructor leaves the list and strings null, the limits 0 and IsActive false.
 * LockerDetailsRequestModel carries one instance of this class.
 */
package ag.app.android.Model.Hotel.Booking.Locker;

import java.io.Serializable;
import java.util.List;

public class LockerReservationDetails implements Serializable {
    /**
     * The list is kept by reference. Its entries are HotelFacilityRules, which implements
     * Serializable, so the list does not stop this object from serializing.
     */
    private List<HotelFacilityRules> HotelFacilityRules;
    private String ImageUrl;
    private String Terms;
    /**
     * This class checks no limits: nothing compares minimum with maximum or hours with days. After
     * the empty constructor, all four limits read 0.
     */
    private int MaxReservationHours;
    private int MaxReservationDays;
    private int MinReservationHours;
    private int MinReservationDays;
    /**
     * The accessors are named getIsActive and setIsActive, keeping the Is in the name, and the
     * flag defaults to false.
     */
    private boolean IsActive;

    public List<HotelFacilityRules> getHotelFacilityRules() {
        return HotelFacilityRules;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public boolean getIsActive() {
        return IsActive;
    }

    public int getMaxReservationDays() {
        return MaxReservationDays;
    }

    public int getMaxReservationHours() {
        return MaxReservationHours;
    }

    public int getMinReservationDays() {
        return MinReservationDays;
    }

    public int getMinReservationHours() {
        return MinReservationHours;
    }

    public String getTerms() {
        return Terms;
    }

    public void setHotelFacilityRules(List<ag.app.android.Model.Hotel.Booking.Locker.HotelFacilityRules> hotelFacilityRules) {
        HotelFacilityRules = hotelFacilityRules;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public void setIsActive(boolean isActive) {
        IsActive = isActive;
    }

    public void setMaxReservationDays(int maxReservationDays) {
        MaxReservationDays = maxReservationDays;
    }

    public void setMaxReservationHours(int maxReservationHours) {
        MaxReservationHours = maxReservationHours;
    }

    public void setMinReservationDays(int minReservationDays) {
        MinReservationDays = minReservationDays;
    }

    public void setMinReservationHours(int minReservationHours) {
        MinReservationHours = minReservationHours;
    }

    public void setTerms(String terms) {
        Terms = terms;
    }

    /**
     * Parameters run max hours, max days, min hours, min days. All four are ints, so a misplaced
     * argument compiles and stores the wrong limit.
     */
    public LockerReservationDetails(List<ag.app.android.Model.Hotel.Booking.Locker.HotelFacilityRules> hotelFacilityRules,
                                    String imageUrl, String terms, int maxReservationHours, int maxReservationDays,
                                    int minReservationHours, int minReservationDays, boolean isActive) {
        HotelFacilityRules = hotelFacilityRules;
        ImageUrl = imageUrl;
        Terms = terms;
        MaxReservationHours = maxReservationHours;
        MaxReservationDays = maxReservationDays;
        MinReservationHours = minReservationHours;
        MinReservationDays = minReservationDays;
        IsActive = isActive;
    }

    public LockerReservationDetails() {
    }
}
