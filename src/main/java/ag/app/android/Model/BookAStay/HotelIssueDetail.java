/*
 * Serializable detail for an issue, pairing a code, a type and an alternative flag with a name and
 * a description held as Content objects. It repeats the code, type and alternative fields of
 * HotelIssue, but the two objects keep separate values that nothing here keeps in step.
 */
package ag.app.android.Model.BookAStay;

import java.io.Serializable;

public class HotelIssueDetail implements Serializable {

    private String code;
    private String type;
    /**
     * Defaults to false when the no-argument constructor is used.
     */
    private boolean alternative;
    /**
     * Stored by reference, so later changes to the passed Content show through getName.
     */
    private Content name;
    private Content description;

    public HotelIssueDetail() {
    }

    public String getCode() {
        return code;
    }

    public Content getDescription() {
        return description;
    }

    public Content getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public boolean isAlternative() {
        return alternative;
    }

    public void setAlternative(boolean alternative) {
        this.alternative = alternative;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(Content description) {
        this.description = description;
    }

    public void setName(Content name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public HotelIssueDetail(String code, String type, boolean alternative, Content name, Content description) {
        this.code = code;
        this.type = type;
        this.alternative = alternative;
        this.name = name;
        this.description = description;
    }
}
