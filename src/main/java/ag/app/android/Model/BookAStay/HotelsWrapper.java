/*
 * Serializable holder for a single list of BookAStayHotel, stored by reference and null until it
 * is set.
 */
package ag.app.android.Model.BookAStay;

import java.io.Serializable;
import java.util.List;

public class HotelsWrapper implements Serializable {

    private List<BookAStayHotel> hotels;

    public HotelsWrapper() {
    }

    public List<BookAStayHotel> getHotels() {
        return hotels;
    }

    public void setHotels(List<BookAStayHotel> hotels) {
        this.hotels = hotels;
    }

    public HotelsWrapper(List<BookAStayHotel> hotels) {
        this.hotels = hotels;
    }
}
