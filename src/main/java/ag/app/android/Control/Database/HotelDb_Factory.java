/*
 * Creates a new HotelDb on each get call and sets its database from the stored provider, which is
 * held as an Object and cast back before use.
 */
package ag.app.android.Control.Database;

import dagger.internal.Provider;

public final class HotelDb_Factory implements Provider {
    public final Object dbProvider;

    public HotelDb_Factory(Object dbProvider) {
        this.dbProvider = dbProvider;
    }

    @Override
    public final Object get() {
        HotelDb hotelDb = new HotelDb();
        hotelDb.db = (Database) ((javax.inject.Provider) this.dbProvider).get();
        return hotelDb;
    }
}
