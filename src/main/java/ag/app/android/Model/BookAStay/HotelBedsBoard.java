/*
 * Describes a board option by code, a Description object and a second String code. The class only
 * stores and returns these values, with no checks.
 */
package ag.app.android.Model.BookAStay;

import java.io.Serializable;

public class HotelBedsBoard implements Serializable {

    private String code;
    private Description description;
    /**
     * Stored apart from code; nothing here derives one from the other, so either can be null while
     * the other is set.
     */
    private String multiLingualCode;

    public HotelBedsBoard() {
    }

    public String getCode() {
        return code;
    }

    public Description getDescription() {
        return description;
    }

    public String getMultiLingualCode() {
        return multiLingualCode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public void setMultiLingualCode(String multiLingualCode) {
        this.multiLingualCode = multiLingualCode;
    }

    /**
     * Code and multiLingualCode are both Strings, at the first and last positions. The Description
     * between them blocks only a swap of neighbouring arguments.
     */
    public HotelBedsBoard(String code, Description description, String multiLingualCode) {
        this.code = code;
        this.description = description;
        this.multiLingualCode = multiLingualCode;
    }
}
