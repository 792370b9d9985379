/*
 * Pairs a code string with a Description object; both are set through setters or the two-argument
 * constructor and stored by reference.
 */
package ag.app.android.Model.BookAStay;

import java.io.Serializable;

/**
 * Serializes only if the held Description is serializable too.
 */
public class Type implements Serializable {
    private String code;
    private Description description;

    public Type() {
    }

    public String getCode() {
        return code;
    }

    public Description getDescription() {
        return description;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Type(String code, Description description) {
        this.code = code;
        this.description = description;

    }
}
