/*
 * Describes an accommodation type by code, with both a plain String description and a Content
 * description. The two descriptions are set independently, so nothing keeps them consistent.
 */
package ag.app.android.Model.BookAStay;

import java.io.Serializable;

public class HotelBedsAccommodation implements Serializable {

    private String code;
    private String typeDescription;
    /**
     * Held as a Content object, the same type that several sibling models use for their names and
     * descriptions.
     */
    private Content typeMultiDescription;

    public HotelBedsAccommodation() {
    }

    public String getCode() {
        return code;
    }

    public String getTypeDescription() {
        return typeDescription;
    }

    public Content getTypeMultiDescription() {
        return typeMultiDescription;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setTypeDescription(String typeDescription) {
        this.typeDescription = typeDescription;
    }

    public void setTypeMultiDescription(Content typeMultiDescription) {
        this.typeMultiDescription = typeMultiDescription;
    }

    /**
     * Code and the plain description are adjacent Strings, so swapping them compiles silently;
     * only the Content argument is checked by type.
     */
    public HotelBedsAccommodation(String code, String typeDescription, Content typeMultiDescription) {
        this.code = code;
        this.typeDescription = typeDescription;
        this.typeMultiDescription = typeMultiDescription;
    }
}
