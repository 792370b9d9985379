/*
 * Wraps a single BookAStayHotel so a rate check can carry one hotel object.
 */
package ag.app.android.Model.BookAStay;

import java.io.Serializable;

public class CheckRate implements Serializable {
    private BookAStayHotel hotel;

    public CheckRate() {
    }

    public CheckRate(BookAStayHotel bookAStayHotel) {
        this.hotel = bookAStayHotel;
    }

    public BookAStayHotel getHotel() {
        return hotel;
    }

    public void setHotel(BookAStayHotel hotel) {
        this.hotel = hotel;
    }

}
