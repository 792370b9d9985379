package ag.app.android.Model.User;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A US state or Canadian province: the address stores the code, the screens show the name.
 */
public class State implements Serializable {

    /**
     * Which state field of a form a picked state goes to.
     */
    public enum Contexts {
        State,
        CompanyState
    }

    private static final String[] US_STATES = {
            "AL", "Alabama", "AK", "Alaska", "AZ", "Arizona", "AR", "Arkansas", "CA", "California",
            "CO", "Colorado", "CT", "Connecticut", "DE", "Delaware", "DC", "District of Columbia",
            "FL", "Florida", "GA", "Georgia", "HI", "Hawaii", "ID", "Idaho", "IL", "Illinois",
            "IN", "Indiana", "IA", "Iowa", "KS", "Kansas", "KY", "Kentucky", "LA", "Louisiana",
            "ME", "Maine", "MD", "Maryland", "MA", "Massachusetts", "MI", "Michigan", "MN", "Minnesota",
            "MS", "Mississippi", "MO", "Missouri", "MT", "Montana", "NE", "Nebraska", "NV", "Nevada",
            "NH", "New Hampshire", "NJ", "New Jersey", "NM", "New Mexico", "NY", "New York",
            "NC", "North Carolina", "ND", "North Dakota", "OH", "Ohio", "OK", "Oklahoma", "OR", "Oregon",
            "PA", "Pennsylvania", "RI", "Rhode Island", "SC", "South Carolina", "SD", "South Dakota",
            "TN", "Tennessee", "TX", "Texas", "UT", "Utah", "VT", "Vermont", "VA", "Virginia",
            "WA", "Washington", "WV", "West Virginia", "WI", "Wisconsin", "WY", "Wyoming"
    };

    private static final String[] CA_PROVINCES = {
            "AB", "Alberta", "BC", "British Columbia", "MB", "Manitoba", "NB", "New Brunswick",
            "NL", "Newfoundland and Labrador", "NT", "Northwest Territories", "NS", "Nova Scotia",
            "NU", "Nunavut", "ON", "Ontario", "PE", "Prince Edward Island", "QC", "Quebec",
            "SK", "Saskatchewan", "YT", "Yukon"
    };

    public String Code;
    private String Name;

    public State(String code, String name) {
        Code = code;
        Name = name;
    }

    public String getCode() {
        return Code;
    }

    public String getName() {
        return Name;
    }

    public static List<State> getListOfUSStates() {
        return toList(US_STATES);
    }

    public static List<State> getListOfCAProvinces() {
        return toList(CA_PROVINCES);
    }

    /**
     * The name of the state with this code in the country's list, or the code itself when none
     * matches.
     */
    public static String doCodeParse(String country, String code) {
        for (State state : listFor(country)) {
            if (state.Code.equalsIgnoreCase(code)) {
                return state.Name;
            }
        }
        return code;
    }

    /**
     * The code of the state with this name in the country's list, or the name itself when none
     * matches.
     */
    public static String doNameParse(String country, String name) {
        for (State state : listFor(country)) {
            if (state.Name.equalsIgnoreCase(name)) {
                return state.Code;
            }
        }
        return name;
    }

    // Canada, by name or code, has provinces; every other country is looked up in the US list.
    private static List<State> listFor(String country) {
        return "Canada".equalsIgnoreCase(country) || "CA".equalsIgnoreCase(country) ? getListOfCAProvinces() : getListOfUSStates();
    }

    private static List<State> toList(String[] pairs) {
        List<State> states = new ArrayList<>();
        for (int i = 0; i < pairs.length; i += 2) {
            states.add(new State(pairs[i], pairs[i + 1]));
        }
        return states;
    }
}
