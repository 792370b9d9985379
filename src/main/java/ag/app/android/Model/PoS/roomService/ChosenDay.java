/*
 * Holds an hour, a minute and an ordering position as plain ints with no range checks; unlike the
 * other classes in this package it does not implement Serializable.
 */
package ag.app.android.Model.PoS.roomService;

public class ChosenDay {
    private int Ordering;
    private int Hour;
    private int Minute;

    public ChosenDay() {

    }

    public int getHour() {
        return Hour;
    }

    public int getMinute() {
        return Minute;
    }

    public int getOrdering() {
        return Ordering;
    }

    public void setHour(int hour) {
        Hour = hour;
    }

    public void setMinute(int minute) {
        Minute = minute;
    }

    public void setOrdering(int ordering) {
        Ordering = ordering;
    }


    /**
     * Takes hour and minute before ordering, although Ordering is the first field.
     */
    public ChosenDay(int hour, int minute, int ordering) {
        Hour = hour;
        Minute = minute;
        Ordering = ordering;
    }
}
