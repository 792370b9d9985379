/*
 * Models one hotel facility rule as a serializable bean whose getters and setters store and return
 * values unchanged. Three constructors fill different subsets of the fields. Only the
 * eight-argument constructor or setAvailabilityCount changes AvailabilityCount from its starting
 * value of -1.
 */
package ag.app.android.Model.Hotel.Booking.Locker;

import java.io.Serializable;

/**
 * Contains properties of the amenities/facilities/policies offered/applied at a hotel. POCO, DTO
 */

public class HotelFacilityRules implements Serializable {
    private String PermissionAccess;
    private String Type;
    private String Name;
    private String Description;
    private String ImageUrl;
    private String Id;
    private String HotelId;
    /**
     * This initializer runs before every constructor body, so the count starts at -1. An unset
     * count therefore reads -1, not 0.
     */
    private int AvailabilityCount = -1;

    public String getPermissionAccess() {
        return PermissionAccess;
    }

    public String getType() {
        return Type;
    }

    public String getName() {
        return Name;
    }

    public String getDescription() {
        return Description;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getId() {
        return Id;
    }

    public String getHotelId() {
        return HotelId;
    }

    public int getAvailabilityCount() {
        return AvailabilityCount;
    }

    public void setPermissionAccess(String permissionAccess) {
        PermissionAccess = permissionAccess;
    }

    public void setType(String type) {
        Type = type;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setHotelId(String hotelId) {
        HotelId = hotelId;
    }

    public void setAvailabilityCount(int availabilityCount) {
        AvailabilityCount = availabilityCount;
    }

    /**
     * Sets all eight fields, including AvailabilityCount, so passing 0 here gives 0 rather than
     * the -1 default.
     */
    public HotelFacilityRules(String permissionAccess, String type, String name, String description, String imageUrl,
                              String id, String hotelId, int availabilityCount) {
        PermissionAccess = permissionAccess;
        Type = type;
        Name = name;
        Description = description;
        ImageUrl = imageUrl;
        Id = id;
        HotelId = hotelId;
        AvailabilityCount = availabilityCount;
    }

    /**
     * Parameters run name, description, imageUrl, type, which differs from the field order.
     * PermissionAccess, Id and HotelId stay null, and AvailabilityCount stays -1.
     */
    public HotelFacilityRules(String name, String description, String imageUrl, String type) {
        Name = name;
        Description = description;
        ImageUrl = imageUrl;
        Type = type;
    }

    /**
     * Every string starts null, while AvailabilityCount starts at -1.
     */
    public HotelFacilityRules() {
    }
}
