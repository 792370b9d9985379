/*
 * Holds a single BookAStayHotelContent in a field named hotel, adding one level of nesting around
 * it. The getter returns null until the field is set.
 */
package ag.app.android.Model.BookAStay;

import java.io.Serializable;

public class HotelBedsContentWrapper implements Serializable {

    private BookAStayHotelContent hotel;

    public HotelBedsContentWrapper() {
    }

    public BookAStayHotelContent getHotel() {
        return hotel;
    }

    public void setHotel(BookAStayHotelContent hotel) {
        this.hotel = hotel;
    }

    public HotelBedsContentWrapper(BookAStayHotelContent hotel) {
        this.hotel = hotel;
    }
}
