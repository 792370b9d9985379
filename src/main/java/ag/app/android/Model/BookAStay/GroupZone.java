/*
 * Groups zones under a code with a Content name. Each zone number is kept as a Short, so it must
 * fit in -32768 to 32767.
 */
package ag.app.android.Model.BookAStay;

import java.io.Serializable;
import java.util.List;

public class GroupZone implements Serializable {

    private String groupZoneCode;
    private Content name;
    /**
     * Unlike the HashSet fields in Destination, this List keeps duplicates and insertion order.
     */
    private List<Short> zones;

    public GroupZone() {
    }

    public String getGroupZoneCode() {
        return groupZoneCode;
    }

    public Content getName() {
        return name;
    }

    public List<Short> getZones() {
        return zones;
    }

    public void setGroupZoneCode(String groupZoneCode) {
        this.groupZoneCode = groupZoneCode;
    }

    public void setName(Content name) {
        this.name = name;
    }

    public void setZones(List<Short> zones) {
        this.zones = zones;
    }

    public GroupZone(String groupZoneCode, Content name, List<Short> zones) {
        this.groupZoneCode = groupZoneCode;
        this.name = name;
        this.zones = zones;
    }
}
