/*
 * Describes a category by code, simple code, accommodation type, group and a Content description.
 * Getters and setters read and write the fields directly, with no checks. The all-args constructor
 * takes the four Strings before the Content.
 */
package ag.app.android.Model.BookAStay;

import java.io.Serializable;

public class HotelBedsCategory implements Serializable {

    private String accommodationType;
    private String code;
    private Content description;
    private String group;
    /**
     * Stored independently of code, so setting one leaves the other as it was.
     */
    private String simpleCode;

    public HotelBedsCategory() {
    }

    public String getAccommodationType() {
        return accommodationType;
    }

    public String getCode() {
        return code;
    }

    public Content getDescription() {
        return description;
    }

    public String getGroup() {
        return group;
    }

    public String getSimpleCode() {
        return simpleCode;
    }

    public void setAccommodationType(String accommodationType) {
        this.accommodationType = accommodationType;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(Content description) {
        this.description = description;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setSimpleCode(String simpleCode) {
        this.simpleCode = simpleCode;
    }

    /**
     * The constructor order (code, simpleCode, accommodationType, group) differs from the field
     * declaration order. All four are Strings, so a call written in field order compiles but
     * stores values in the wrong fields. For example, passing accommodationType first stores it as
     * code.
     */
    public HotelBedsCategory(String code, String simpleCode, String accommodationType, String group, Content description) {
        this.code = code;
        this.simpleCode = simpleCode;
        this.accommodationType = accommodationType;
        this.group = group;
        this.description = description;
    }
}
