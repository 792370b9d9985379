/*
 * Groups the flags for beta functions: a calendar flag and a hotel location suggestion flag. Each
 * is a Feature that can be switched on for everyone or for listed users.
 */
package ag.app.android.Model.RemoteConfig;

import java.io.Serializable;
import java.util.List;

public class BetaFeatures implements Serializable {
    /**
     * Feature flag for connecting bookings with the user's calendar.
     */
    private Feature UserCalendar;
    /**
     * Feature flag for hotel location suggestions.
     */
    private Feature GrabHotelLocationSuggestion;

    /**
     * Leaves both flags null, so readers must handle a missing Feature before asking it anything.
     */
    public BetaFeatures() {

    }

    public Feature getGrabHotelLocationSuggestion() {
        return GrabHotelLocationSuggestion;
    }

    public Feature getUserCalendar() {
        return UserCalendar;
    }

    public void setGrabHotelLocationSuggestion(Feature grabHotelLocationSuggestion) {
        GrabHotelLocationSuggestion = grabHotelLocationSuggestion;
    }

    public void setUserCalendar(Feature userCalendar) {
        UserCalendar = userCalendar;
    }

    public BetaFeatures(List<Feature> features, Feature userCalendar, Feature grabHotelLocationSuggestion) {
        UserCalendar = userCalendar;
        GrabHotelLocationSuggestion = grabHotelLocationSuggestion;
    }
}
