/*
 * Builds a BookingsDb for the Dagger graph: each get call constructs a new instance and fills its
 * db field from the database provider.
 */
package ag.app.android.Control.Database;

import com.google.gson.Gson;

import dagger.internal.Provider;

public final class BookingsDb_Factory implements Provider {
    public final javax.inject.Provider<Database> dbProvider;
    public final javax.inject.Provider<Gson> gsonProvider;

    /**
     * The first argument becomes the database provider and the second the Gson provider.
     */
    public BookingsDb_Factory(Provider provider, Provider provider2) {
        this.dbProvider = provider;
        this.gsonProvider = provider2;
    }

    @Override
    public final Object get() {
        BookingsDb bookingsDb = new BookingsDb();
        bookingsDb.db = this.dbProvider.get();
        Gson gson = this.gsonProvider.get();
        return bookingsDb;
    }
}
