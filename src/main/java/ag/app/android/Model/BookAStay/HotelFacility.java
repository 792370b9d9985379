/*
 * Describes a hotel facility with a name, a code, an extra-charge flag, a primary type, an
 * availability flag and an int list type, and declares the AmenityTypes enum. Three constructors
 * fill different subsets: name with list type; name, primary type and availability; or every field
 * except list type. Fields not passed keep their defaults: null for Strings, false for the
 * booleans and 0 for the list type.
 */
package ag.app.android.Model.BookAStay;

import java.io.Serializable;

public class HotelFacility implements Serializable {
    private String Name;
    private String Code;
    private boolean HasExtraCharge;
    private String PrimaryType;
    private boolean Available;
    /**
     * A plain int with no link to AmenityTypes here, so any int value is accepted.
     */
    private int ListType;

    public String getCode() {
        return Code;
    }

    public int getListType() {
        return ListType;
    }

    public String getName() {
        return Name;
    }

    public String getPrimaryType() {
        return PrimaryType;
    }

    public boolean isAvailable() {
        return Available;
    }

    /**
     * Named isHasExtraCharge, so bean tooling derives the property name "hasExtraCharge" from it.
     */
    public boolean isHasExtraCharge() {
        return HasExtraCharge;
    }

    public void setAvailable(boolean available) {
        Available = available;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setHasExtraCharge(boolean hasExtraCharge) {
        HasExtraCharge = hasExtraCharge;
    }

    public void setListType(int listType) {
        ListType = listType;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setPrimaryType(String primaryType) {
        PrimaryType = primaryType;
    }

    public HotelFacility() {
    }

    public HotelFacility(String name, int listType) {
        Name = name;
        ListType = listType;
    }

    public HotelFacility(String name, String primaryType, boolean available) {
        Name = name;
        PrimaryType = primaryType;
        Available = available;
    }

    public HotelFacility(String name, String code, boolean hasExtraCharge, String primaryType, boolean available) {
        Name = name;
        Code = code;
        HasExtraCharge = hasExtraCharge;
        PrimaryType = primaryType;
        Available = available;
    }

    /**
     * The constants carry only names and ordinals. Ordinals follow declaration order, HotelBar 0
     * through Policies 17, so inserting a constant shifts every later ordinal.
     */
    public enum AmenityTypes{
        HotelBar,Restaurant,Breakfast,SmallPets,LargePets,Parking,Pool,AC,WiFi,Entertainment,Wellness,Activities,Services,Business,General,Accessibility,Payment,Policies
    }
}
