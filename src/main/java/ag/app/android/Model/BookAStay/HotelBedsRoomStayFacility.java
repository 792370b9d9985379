/*
 * Records a facility for a room stay with a facility code, a facility group code, a Content
 * description and a count in number. All three ints default to 0 when unset, so a zero code can't
 * be told apart from an unset one.
 */
package ag.app.android.Model.BookAStay;

import java.io.Serializable;

public class HotelBedsRoomStayFacility implements Serializable {

    private Content description;
    private int facilityCode;
    private int facilityGroupCode;
    private int number;

    public HotelBedsRoomStayFacility() {
    }

    public Content getDescription() {
        return description;
    }

    public int getFacilityCode() {
        return facilityCode;
    }

    public int getFacilityGroupCode() {
        return facilityGroupCode;
    }

    public int getNumber() {
        return number;
    }

    public void setDescription(Content description) {
        this.description = description;
    }

    public void setFacilityCode(int facilityCode) {
        this.facilityCode = facilityCode;
    }

    public void setFacilityGroupCode(int facilityGroupCode) {
        this.facilityGroupCode = facilityGroupCode;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * The two codes are adjacent ints, so passing the group code first compiles and swaps them.
     * Only the Content in third place separates them from number, which is also an int.
     */
    public HotelBedsRoomStayFacility(int facilityCode, int facilityGroupCode, Content description, int number) {
        this.facilityCode = facilityCode;
        this.facilityGroupCode = facilityGroupCode;
        this.description = description;
        this.number = number;
    }
}
