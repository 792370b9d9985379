/*
 * Top-level room service payload: the menus, the opening hours, the ordering rules, a currency
 * string and a time zone name, each stored and returned by reference as given.
 */
package ag.app.android.Model.PoS.roomService;

import java.io.Serializable;
import java.util.List;

public class RoomServiceMenuModel implements Serializable {
    private List<Menu> Menus;
    private String TimeZoneName;
    private List<OpeningHour> OpeningHours;
    private RoomServiceRules Rules;
    private String Currency;


    public RoomServiceMenuModel() {
    }

    public String getCurrency() {
        return Currency;
    }

    public List<Menu> getMenus() {
        return Menus;
    }

    /**
     * getOpeningHour and setOpeningHour have singular names, but they read and write the
     * OpeningHours list.
     */
    public List<OpeningHour> getOpeningHour() {
        return OpeningHours;
    }

    public RoomServiceRules getRules() {
        return Rules;
    }

    public String getTimeZoneName() {
        return TimeZoneName;
    }

    public void setCurrency(String currency) {
        Currency = currency;
    }

    public void setMenus(List<Menu> menus) {
        Menus = menus;
    }

    public void setOpeningHour(List<OpeningHour> openingHour) {
        OpeningHours = openingHour;
    }

    public void setRules(RoomServiceRules rules) {
        Rules = rules;
    }

    public void setTimeZoneName(String timeZoneName) {
        TimeZoneName = timeZoneName;
    }
    /**
     * The argument order differs from the field order, and currency and timeZoneName are both
     * Strings, so a call that swaps them still compiles.
     */
    public RoomServiceMenuModel(List<Menu> menus, RoomServiceRules rules, List<OpeningHour> openingHour, String currency, String timeZoneName) {
        Menus = menus;
        Rules = rules;
        OpeningHours = openingHour;
        Currency = currency;
        TimeZoneName = timeZoneName;
    }
}
