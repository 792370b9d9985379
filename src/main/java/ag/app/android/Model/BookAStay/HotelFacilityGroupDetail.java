/*
 * Pairs an int group code with a Content description in a plain Serializable bean. After the
 * no-arg constructor, the code is 0 and the description is null.
 */
package ag.app.android.Model.BookAStay;

import java.io.Serializable;

public class HotelFacilityGroupDetail implements Serializable {

    private int code;
    private Content description;

    public HotelFacilityGroupDetail() {
    }

    public int getCode() {
        return code;
    }

    public Content getDescription() {
        return description;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDescription(Content description) {
        this.description = description;
    }

    public HotelFacilityGroupDetail(int code, Content description) {
        this.code = code;
        this.description = description;
    }
}
