/*
 * Pairs a user identifier with a list of CalendarEvent objects as one Serializable request. The
 * list reference is stored as given, so later changes to the caller's list show through.
 */
package ag.app.android.Model.User.Calendar;

import java.io.Serializable;
import java.util.List;

public class CreateCalendarEventsRequest implements Serializable
{
    private String UserId;
    private List<CalendarEvent> Events;

    public List<CalendarEvent> getEvents()
    {
        return Events;
    }

    public String getUserId()
    {
        return UserId;
    }

    public void setEvents(List<CalendarEvent> events)
    {
        Events = events;
    }

    public void setUserId(String userId)
    {
        UserId = userId;
    }

    public CreateCalendarEventsRequest(String userId, List<CalendarEvent> events)
    {
        UserId = userId;
        Events = events;
    }
}
