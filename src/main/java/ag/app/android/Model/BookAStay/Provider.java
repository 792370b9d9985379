/*
 * Serializable pair of a name and a code for a provider.
 */
package ag.app.android.Model.BookAStay;

import java.io.Serializable;

public class Provider implements Serializable {

    private String Name;
    private String Code;

    public Provider() {
    }

    public String getCode() {
        return Code;
    }

    public String getName() {
        return Name;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setName(String name) {
        Name = name;
    }

    /**
     * The name comes first, then the code; both are strings, so a swapped call still compiles.
     */
    public Provider(String name, String code) {
        Name = name;
        Code = code;
    }
}
