package ag.app.android.Model.RemoteConfig;

import java.io.Serializable;

/**
 * Each field is named exactly like its type. In expressions the simple name means the field, as in
 * the constructor, while in type positions it still means the class. The accessors spell the type
 * out in full, which names the same class.
 */
public class UserCalendarEvent implements Serializable {
    /**
     * Update interval options for calendar events
     */
    private UpdateInterval UpdateInterval;
    /**
     * Intervals that are used to check users calendar for events in the past and
     * also events in future
     */
    private CalendarSearchInterval CalendarSearchInterval;

    public UserCalendarEvent() {

    }

    public ag.app.android.Model.RemoteConfig.CalendarSearchInterval getCalendarSearchInterval() {
        return CalendarSearchInterval;
    }

    public ag.app.android.Model.RemoteConfig.UpdateInterval getUpdateInterval() {
        return UpdateInterval;
    }

    public void setCalendarSearchInterval(ag.app.android.Model.RemoteConfig.CalendarSearchInterval calendarSearchInterval) {
        CalendarSearchInterval = calendarSearchInterval;
    }

    public void setUpdateInterval(ag.app.android.Model.RemoteConfig.UpdateInterval updateInterval) {
        UpdateInterval = updateInterval;
    }

    public UserCalendarEvent(UpdateInterval updateInterval, CalendarSearchInterval calendarSearchInterval) {
        UpdateInterval = updateInterval;
        CalendarSearchInterval = calendarSearchInterval;

    }
}
