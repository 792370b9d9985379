/*
 * Pairs an int segment code with a Content description. Unlike most sibling models, the code is
 * numeric, so an unset code reads as 0 rather than null.
 */
package ag.app.android.Model.BookAStay;

import java.io.Serializable;

public class HotelBedsSegment implements Serializable {

    private int code;
    private Content description;

    public HotelBedsSegment() {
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

    public HotelBedsSegment(int code, Content description) {
        this.code = code;
        this.description = description;
    }
}
