package ag.app.android.Model.RemoteConfig;

import java.io.Serializable;

public class CalendarSearchInterval implements Serializable {
    /**
     * Years to search the user's calendar backwards and forwards for events.
     */
    private int Years;
    /**
     * Months to search the user's calendar backwards and forwards for events.
     */
    private int Months;
    /**
     * Days to search the user's calendar backwards and forwards for events.
     */
    private int Days;

    /**
     * The parameters share the field names, so this. is required. Without it each line would
     * assign a parameter to itself and leave all three fields at 0.
     */
    public CalendarSearchInterval(int Years, int Months, int Days) {
        this.Years = Years;
        this.Months = Months;
        this.Days = Days;
    }

    public int getDays() {
        return Days;
    }

    public int getMonths() {
        return Months;
    }

    public int getYears() {
        return Years;
    }

    public void setDays(int days) {
        Days = days;
    }

    public void setMonths(int months) {
        Months = months;
    }

    public void setYears(int years) {
        Years = years;
    }

    /**
     * Leaves Years, Months and Days all at 0.
     */
    public CalendarSearchInterval() {

    }
}
