/*
 * Serializable pair of a room type and a room name, both plain strings with no validation.
 */
package ag.app.android.Model.BookAStay;

import java.io.Serializable;

public class HotelRoom implements Serializable {

    private String Type;
    private String Name;

    public HotelRoom() {
    }

    public String getName() {
        return Name;
    }

    public String getType() {
        return Type;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setType(String type) {
        Type = type;
    }

    /**
     * The type comes first, then the name; both are strings, so swapped arguments still compile.
     */
    public HotelRoom(String type, String name) {
        Type = type;
        Name = name;
    }
}
