/*
 * Describes one entry in a list of available days: a position in the ordering, a day label,
 * whether it is enabled, whether it covers the whole day, and a start and end RoomServiceTime.
 * Every value is stored and returned as given; nothing here checks that the start comes before the
 * end or that the times are set when IsAllDay is true.
 */
package ag.app.android.Model.PoS.roomService;

import java.io.Serializable;

public class AvailableDay implements Serializable {
    private int Ordering;
    private String Day;
    private boolean Enabled;
    private boolean IsAllDay;
    private RoomServiceTime StartTime;
    private RoomServiceTime EndTime;

    public AvailableDay() {}

    public String getDay() {
        return Day;
    }

    public RoomServiceTime getEndTime() {
        return EndTime;
    }

    public int getOrdering() {
        return Ordering;
    }

    public RoomServiceTime getStartTime() {
        return StartTime;
    }

    public boolean isAllDay() {
        return IsAllDay;
    }

    public boolean isEnabled() {
        return Enabled;
    }

    public void setAllDay(boolean allDay) {
        IsAllDay = allDay;
    }

    public void setDay(String day) {
        Day = day;
    }

    public void setEnabled(boolean enabled) {
        Enabled = enabled;
    }

    public void setEndTime(RoomServiceTime endTime) {
        EndTime = endTime;
    }

    public void setOrdering(int ordering) {
        Ordering = ordering;
    }

    public void setStartTime(RoomServiceTime startTime) {
        StartTime = startTime;
    }


    /**
     * Arguments follow the field order; startTime and endTime have the same type, so a call that
     * swaps them still compiles.
     */
    public AvailableDay(int ordering, String day, boolean enabled, boolean isAllDay, RoomServiceTime startTime, RoomServiceTime endTime) {
        Ordering = ordering;
        Day = day;
        Enabled = enabled;
        IsAllDay = isAllDay;
        StartTime = startTime;
        EndTime = endTime;
    }
}
