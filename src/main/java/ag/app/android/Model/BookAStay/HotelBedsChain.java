/*
 * Pairs a chain code String with a Content description. Both are null after the no-arg constructor
 * and are set only through the setters or the two-argument constructor.
 */
package ag.app.android.Model.BookAStay;

import java.io.Serializable;

public class HotelBedsChain implements Serializable {

    private String code;
    private Content description;

    public HotelBedsChain() {
    }

    public String getCode() {
        return code;
    }

    public Content getDescription() {
        return description;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(Content description) {
        this.description = description;
    }

    public HotelBedsChain(String code, Content description) {
        this.code = code;
        this.description = description;
    }
}
