/*
 * Holds a time value twice over: as one TotalNanoseconds count and as separate hour, minute,
 * second and nanosecond fields. Each setter and the constructor store exactly what they are given,
 * so the total and the parts are never recomputed from each other and can disagree unless the
 * caller keeps them in step.
 */
package ag.app.android.Model.PoS.roomService;

import java.io.Serializable;

public class RoomServiceTime implements Serializable {
    private long TotalNanoseconds;
    private int Hour;
    private int Minute;
    private int Second;
    private int Nanoseconds;

    public RoomServiceTime() {
    }

    public int getHour() {
        return Hour;
    }

    public int getMinute() {
        return Minute;
    }

    public int getNanoseconds() {
        return Nanoseconds;
    }

    public int getSecond() {
        return Second;
    }

    public long getTotalNanoseconds() {
        return TotalNanoseconds;
    }

    public void setHour(int hour) {
        Hour = hour;
    }

    public void setMinute(int minute) {
        Minute = minute;
    }

    public void setNanoseconds(int nanoseconds) {
        Nanoseconds = nanoseconds;
    }

    public void setSecond(int second) {
        Second = second;
    }

    public void setTotalNanoseconds(long totalNanoseconds) {
        TotalNanoseconds = totalNanoseconds;
    }


    public RoomServiceTime(long totalNanoseconds, int hour, int minute, int second, int nanoseconds) {
        TotalNanoseconds = totalNanoseconds;
        Hour = hour;
        Minute = minute;
        Second = second;
        Nanoseconds = nanoseconds;
    }
}
