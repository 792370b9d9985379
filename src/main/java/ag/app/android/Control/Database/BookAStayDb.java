/*
 * Stores and reads hotel availability and hotel content in the shared key-value database, under
 * the prefix "hotel" or "content" followed by the hotel's name or code. Reads return null when the
 * entry is missing or cannot be read.
 */
package ag.app.android.Control.Database;

import ag.app.android.Model.BookAStay.BookAStayHotelContent;
import ag.app.android.Model.BookAStay.HotelAvailability;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class BookAStayDb {
    @Inject
    public Database db;

    @Inject
    public BookAStayDb() {
    }

    public final HotelAvailability getHotel(String name) {
        try {
            return (HotelAvailability) this.db.getData(HotelAvailability.class, "hotel" + name);
        } catch (Exception unused) {
            return null;
        }
    }

    public final BookAStayHotelContent getHotelContent(String hotelCode) {
        try {
            return (BookAStayHotelContent) this.db.getData(BookAStayHotelContent.class, "content" + hotelCode);
        } catch (Exception unused) {
            return null;
        }
    }

    public final void storeHotel(String hotelCode, HotelAvailability hotelAvailability) {
        this.db.putData(hotelAvailability, "hotel" + hotelCode);
    }

    public final void storeHotelContent(String hotelCode, BookAStayHotelContent bookAStayHotelContent) {
        Database database = this.db;
        // Skips the write when no database has been injected.
        if (database != null) {
            database.putData(bookAStayHotelContent, "content" + hotelCode);
        }
    }
}
