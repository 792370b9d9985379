/*
 * Carries hotel availability results in four separately held lists of BookAStayHotel, each with
 * its own getter and setter. Nothing here merges, sorts or deduplicates the lists. Any list stays
 * null when the no-argument constructor is used and its setter is never called.
 */
package ag.app.android.Model.BookAStay;

import java.io.Serializable;
import java.util.ArrayList;

public class HotelsAvailabilityResponse implements Serializable {

    /**
     * The fields are typed as ArrayList rather than List, so the setters and the constructor
     * accept only ArrayList instances.
     */
    private ArrayList<BookAStayHotel> AgHotelAvailabilityList;
    /**
     * The nearby-by-organization list and the by-organization list have the same type, so mixing
     * up their setters or constructor arguments compiles without error.
     */
    private ArrayList<BookAStayHotel> AgNearByHotelByOrganizationAvailabilityList;
    private ArrayList<BookAStayHotel> AgHotelByOrganizationAvailabilityList;
    private ArrayList<BookAStayHotel> GeneralAvailabilityList;

    public HotelsAvailabilityResponse() {
    }

    /**
     * Returns the stored list itself, so edits a caller makes to it change this response.
     */
    public ArrayList<BookAStayHotel> getAgHotelAvailabilityList() {
        return AgHotelAvailabilityList;
    }

    public ArrayList<BookAStayHotel> getAgHotelByOrganizationAvailabilityList() {
        return AgHotelByOrganizationAvailabilityList;
    }

    public ArrayList<BookAStayHotel> getAgNearByHotelByOrganizationAvailabilityList() {
        return AgNearByHotelByOrganizationAvailabilityList;
    }

    public ArrayList<BookAStayHotel> getGeneralAvailabilityList() {
        return GeneralAvailabilityList;
    }

    public void setAgHotelAvailabilityList(ArrayList<BookAStayHotel> agHotelAvailabilityList) {
        AgHotelAvailabilityList = agHotelAvailabilityList;
    }

    public void setAgHotelByOrganizationAvailabilityList(ArrayList<BookAStayHotel> agHotelByOrganizationAvailabilityList) {
        AgHotelByOrganizationAvailabilityList = agHotelByOrganizationAvailabilityList;
    }

    public void setAgNearByHotelByOrganizationAvailabilityList(ArrayList<BookAStayHotel> agNearByHotelByOrganizationAvailabilityList) {
        AgNearByHotelByOrganizationAvailabilityList = agNearByHotelByOrganizationAvailabilityList;
    }

    public void setGeneralAvailabilityList(ArrayList<BookAStayHotel> generalAvailabilityList) {
        GeneralAvailabilityList = generalAvailabilityList;
    }

    /**
     * Arguments follow the field order: the plain list, the nearby-by-organization list, the
     * by-organization list, then the general list.
     */
    public HotelsAvailabilityResponse(ArrayList<BookAStayHotel> agHotelAvailabilityList, ArrayList<BookAStayHotel> agNearByHotelByOrganizationAvailabilityList, ArrayList<BookAStayHotel> agHotelByOrganizationAvailabilityList, ArrayList<BookAStayHotel> generalAvailabilityList) {
        AgHotelAvailabilityList = agHotelAvailabilityList;
        AgNearByHotelByOrganizationAvailabilityList = agNearByHotelByOrganizationAvailabilityList;
        AgHotelByOrganizationAvailabilityList = agHotelByOrganizationAvailabilityList;
        GeneralAvailabilityList = generalAvailabilityList;
    }
}
