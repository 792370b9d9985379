/*
 * Holds one start and one end RoomServiceTime for an opening period; both are stored as given, are
 * null after the no-argument constructor, and nothing checks that the end follows the start.
 */
package ag.app.android.Model.PoS.roomService;

import java.io.Serializable;

public class OpeningHourRange implements Serializable {
    private RoomServiceTime StartTime;
    private RoomServiceTime EndTime;


    public OpeningHourRange() {
    }

    public RoomServiceTime getEndTime() {
        return EndTime;
    }

    public RoomServiceTime getStartTime() {
        return StartTime;
    }

    public void setEndTime(RoomServiceTime endTime) {
        EndTime = endTime;
    }

    public void setStartTime(RoomServiceTime startTime) {
        StartTime = startTime;
    }

    public OpeningHourRange(RoomServiceTime startTime, RoomServiceTime endTime) {
        StartTime = startTime;
        EndTime = endTime;
    }
}
