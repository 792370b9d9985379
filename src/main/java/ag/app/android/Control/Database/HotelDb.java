/*
 * Reads hotel, key site, door list, registration card, additional guest and custom terms data from
 * the shared key-value database, and writes door lists; each entry sits under a prefix plus a
 * hotel, booking or store id. Every getter turns an exception into null, so callers must treat
 * null as either a missing or an unreadable entry.
 */
package ag.app.android.Control.Database;

import ag.app.android.Model.Hotel.Hotel;
import ag.app.android.Model.Key.Hotek.Door;
import ag.app.android.Model.Key.Site;
import ag.app.android.Model.RegistrationCard.AdditionalGuest;
import ag.app.android.Model.RegistrationCard.HotelRegistrationCard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class HotelDb {
    @Inject
    public Database db;

    @Inject
    public HotelDb() {
    }

    /**
     * The map comes back raw; its keys are typed Object, and the value types are only checked when
     * callers read entries.
     */
    public final HashMap<Object, AdditionalGuest> getAdditionalGuests(String bookingId) {
        try {
            return (HashMap) this.db.getData(HashMap.class, "ADDITIONAL_GUEST" + bookingId);
        } catch (Exception unused) {
            return null;
        }
    }

    public final String getCustomTerms(String storeKey) {
        try {
            return (String) this.db.getData(String.class, "CUSTOM_TERMS" + storeKey);
        } catch (Exception unused) {
            return null;
        }
    }

    public final ArrayList<Door> getDoors(String bookingId) {
        try {
            return (ArrayList<Door>) this.db.getData(ArrayList.class, "DOORS" + bookingId);
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * Unlike the other getters, this one uses the hotel id alone as the key, so the data for hotel
     * "5" sits under "5", "SITE5" and "REGISTRATION_CARD5".
     */
    public final Hotel getHotel(String hotelId) {
        try {
            return (Hotel) this.db.getData(Hotel.class, hotelId);
        } catch (Exception unused) {
            return null;
        }
    }

    public final Site getHotelKeySite(String hotelId) {
        try {
            return (Site) this.db.getData(Site.class, "SITE" + hotelId);
        } catch (Exception unused) {
            return null;
        }
    }

    public final HotelRegistrationCard getHotelRegistrationCard(String hotelId) {
        try {
            return (HotelRegistrationCard) this.db.getData(HotelRegistrationCard.class, "REGISTRATION_CARD" + hotelId);
        } catch (Exception unused) {
            return null;
        }
    }

    public final void storeDoors(String bookingId, List<Door> list) {
        this.db.putData(list, "DOORS" + bookingId);
    }
}
