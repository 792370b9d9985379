/*
 * Describes a zone by its name, its zone code and a Description object, with plain getters,
 * setters and an all-fields constructor.
 */
package ag.app.android.Model.BookAStay;

import java.io.Serializable;

public class Zone implements Serializable {
    private Description description;
    private String name, zoneCode;

    public Zone() {
    }

    public Description getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public String getZoneCode() {
        return zoneCode;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setZoneCode(String zoneCode) {
        this.zoneCode = zoneCode;
    }

    /**
     * Takes the Description first, then the name and zone code, and keeps the Description by
     * reference.
     */
    public Zone(Description description, String name, String zoneCode) {
        this.description = description;
        this.name = name;
        this.zoneCode = zoneCode;
    }
}
