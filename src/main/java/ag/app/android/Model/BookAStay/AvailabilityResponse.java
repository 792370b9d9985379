/*
 * Pairs a list of BookAStayHotel entries with an AGMarkUp value; both are stored and returned as
 * given.
 */
package ag.app.android.Model.BookAStay;

import java.io.Serializable;
import java.util.List;

public class AvailabilityResponse implements Serializable  {
    private List<BookAStayHotel> hotels;
    /**
     * Boxed, so it is null until set; unboxing it into a double then throws NullPointerException.
     */
    private Double AGMarkUp;

    public Double getAGMarkUp() {
        return AGMarkUp;
    }

    public List<BookAStayHotel> getHotels() {
        return hotels;
    }

    public void setAGMarkUp(Double AGMarkUp) {
        this.AGMarkUp = AGMarkUp;
    }

    public void setHotels(List<BookAStayHotel> hotels) {
        this.hotels = hotels;
    }

    public AvailabilityResponse(List<BookAStayHotel> hotels, Double AGMarkUp) {

        this.hotels = hotels;
        this.AGMarkUp = AGMarkUp;
    }

    public AvailabilityResponse() {
    }
}
