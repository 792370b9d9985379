/*
 * Pairs a list of weekday integers with a list of OpeningHourRange start and end pairs; both lists
 * are stored by reference, and nothing here fixes the weekday numbering or their order.
 */
package ag.app.android.Model.PoS.roomService;

import java.io.Serializable;
import java.util.List;

public class OpeningHour implements Serializable {
    private List<Integer> WeekDays;
    private List<OpeningHourRange> Ranges;

    public OpeningHour() {}


    public List<OpeningHourRange> getRanges() {
        return Ranges;
    }

    public List<Integer> getWeekDays() {
        return WeekDays;
    }

    public void setRanges(List<OpeningHourRange> ranges) {
        Ranges = ranges;
    }

    public void setWeekDays(List<Integer> weekDays) {
        WeekDays = weekDays;
    }


    public OpeningHour(List<Integer> weekDays, List<OpeningHourRange> ranges) {
        WeekDays = weekDays;
        Ranges = ranges;
    }
}
