/*
 * Carries one event's identifier, title, location title, start and end dates and coordinates as a
 * mutable Serializable value, and CreateCalendarEventsRequest gathers these into a list. Dates are
 * kept as plain strings, and nothing here parses or checks them, so any format rule belongs to the
 * code that fills or reads them.
 */
package ag.app.android.Model.User.Calendar;

import java.io.Serializable;

public class CalendarEvent implements Serializable
{
    private String EventId;
    private String EventTitle;
    private String LocationTitle;
    private String StartDate;
    private String EndDate;
    /**
     * The only constructor does not set the coordinates. They stay 0.0 until setLongitude and
     * setLatitude are called.
     */
    private double Longitude;
    private double Latitude;

    /**
     * The parameter order is id, start, end, location, title, which differs from the field order.
     * Because all five are strings, swapping two arguments still compiles.
     */
    public CalendarEvent(String eventId,String startDate, String endDate, String locationTitle, String eventTitle)
    {
        EventId = eventId;
        StartDate = startDate;
        EndDate = endDate;
        LocationTitle = locationTitle;
        EventTitle = eventTitle;
    }

    public String getEndDate()
    {
        return EndDate;
    }

    public String getEventId()
    {
        return EventId;
    }

    public String getEventTitle()
    {
        return EventTitle;
    }

    public double getLatitude()
    {
        return Latitude;
    }

    public String getLocationTitle()
    {
        return LocationTitle;
    }

    public double getLongitude()
    {
        return Longitude;
    }

    public String getStartDate()
    {
        return StartDate;
    }

    public void setEndDate(String endDate)
    {
        EndDate = endDate;
    }

    public void setEventId(String eventId)
    {
        EventId = eventId;
    }

    public void setEventTitle(String eventTitle)
    {
        EventTitle = eventTitle;
    }

    public void setLatitude(double latitude)
    {
        Latitude = latitude;
    }

    public void setLocationTitle(String locationTitle)
    {
        LocationTitle = locationTitle;
    }

    public void setLongitude(double longitude)
    {
        Longitude = longitude;
    }

    public void setStartDate(String startDate)
    {
        StartDate = startDate;
    }
}
