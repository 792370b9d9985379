/*
 * Wraps a list of BookAStayHotel results by reference: the getter returns the same list that was
 * passed in, or null if none was set. The class is not Serializable.
 */
package ag.app.android.Model.BookAStay;

import java.util.List;

public class FilteredBookAStayHotelList {

    private List<BookAStayHotel> filteredHotelBedsHotelList;

    public FilteredBookAStayHotelList() {
    }

    public List<BookAStayHotel> getFilteredHotelBedsHotelList() {
        return filteredHotelBedsHotelList;
    }

    public void setFilteredHotelBedsHotelList(List<BookAStayHotel> filteredHotelBedsHotelList) {
        this.filteredHotelBedsHotelList = filteredHotelBedsHotelList;
    }

    public FilteredBookAStayHotelList(List<BookAStayHotel> filteredHotelBedsHotelList) {
        this.filteredHotelBedsHotelList = filteredHotelBedsHotelList;
    }
}
