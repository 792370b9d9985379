/*
 * Describes a destination by code, country code, ISO code and a Name object, with hash sets of
 * zones and group zones. The sets are stored and returned by reference, so callers share them with
 * this object, and each is null until assigned.
 */
package ag.app.android.Model.BookAStay;

import java.io.Serializable;
import java.util.HashSet;

public class Destination implements Serializable {

    private String code;
    private String countryCode;
    /**
     * HashSet removes duplicates through equals and hashCode. GroupZone as shown overrides
     * neither, so two GroupZone objects with equal fields are both kept.
     */
    private HashSet<GroupZone> groupZones;
    private String isoCode;
    private Name name;
    /**
     * HashSet iteration order is not insertion order, so a list built from these zones can come
     * out in any order.
     */
    private HashSet<Zone> zones;

    public Destination() {
    }

    public String getCode() {
        return code;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public HashSet<GroupZone> getGroupZones() {
        return groupZones;
    }

    public String getIsoCode() {
        return isoCode;
    }

    public Name getName() {
        return name;
    }

    public HashSet<Zone> getZones() {
        return zones;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setGroupZones(HashSet<GroupZone> groupZones) {
        this.groupZones = groupZones;
    }

    public void setIsoCode(String isoCode) {
        this.isoCode = isoCode;
    }

    public void setName(Name name) {
        this.name = name;
    }

    public void setZones(HashSet<Zone> zones) {
        this.zones = zones;
    }

    /**
     * Code, country code and ISO code are adjacent String parameters, so swapping any two of them
     * compiles and mislabels the values.
     */
    public Destination(Name name, String code, String countryCode, String isoCode, HashSet<Zone> zones, HashSet<GroupZone> groupZones) {
        this.name = name;
        this.code = code;
        this.countryCode = countryCode;
        this.isoCode = isoCode;
        this.zones = zones;
        this.groupZones = groupZones;
    }
}
