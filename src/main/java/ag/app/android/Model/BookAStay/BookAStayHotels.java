/*
 * Wraps a list of BookAStayHotel so Gson reads and writes it as a JSON object with one array
 * field.
 */
package ag.app.android.Model.BookAStay;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BookAStayHotels implements Serializable {

    /**
     * Gson maps this field to the JSON key "book_a_stay_hotels" instead of the Java field name.
     */
    @SerializedName("book_a_stay_hotels")
    private List<BookAStayHotel> bookAStayHotelsList;

    public BookAStayHotels() {
    }

    public BookAStayHotels(List<BookAStayHotel> bookAStayHotelsList) {
        this.bookAStayHotelsList = bookAStayHotelsList;
    }

    public List<BookAStayHotel> getBookAStayHotelsList() {
        return bookAStayHotelsList;
    }

    public void setBookAStayHotelsList(List<BookAStayHotel> bookAStayHotelsList) {
        this.bookAStayHotelsList = bookAStayHotelsList;
    }

}
