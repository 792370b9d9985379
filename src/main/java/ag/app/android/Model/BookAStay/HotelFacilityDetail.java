/*
 * Describes a facility with an int code, a facility group code, a facility typology code and a
 * Content description. The group code is a plain int; nothing here links it to a
 * HotelFacilityGroupDetail or checks that one exists.
 */
package ag.app.android.Model.BookAStay;

import java.io.Serializable;

public class HotelFacilityDetail implements Serializable {

    private int code;
    private Content description;
    private int facilityGroupCode;
    private int facilityTypologyCode;

    public HotelFacilityDetail() {
    }

    public int getCode() {
        return code;
    }

    public Content getDescription() {
        return description;
    }

    public int getFacilityGroupCode() {
        return facilityGroupCode;
    }

    public int getFacilityTypologyCode() {
        return facilityTypologyCode;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDescription(Content description) {
        this.description = description;
    }

    public void setFacilityGroupCode(int facilityGroupCode) {
        this.facilityGroupCode = facilityGroupCode;
    }

    public void setFacilityTypologyCode(int facilityTypologyCode) {
        this.facilityTypologyCode = facilityTypologyCode;
    }

    /**
     * Code, group code and typology code are three adjacent ints, so swapping any two compiles and
     * stores wrong values. Any int left unset reads as 0.
     */
    public HotelFacilityDetail(int code, int facilityGroupCode, int facilityTypologyCode, Content description) {
        this.code = code;
        this.facilityGroupCode = facilityGroupCode;
        this.facilityTypologyCode = facilityTypologyCode;
        this.description = description;
    }
}
