/*
 * Builds a new UserDb on each get call, using classId to choose what to build; only id 0 is
 * handled, and any other id throws an AssertionError carrying that id.
 */
package ag.app.android.Control.Database;

import dagger.internal.Provider;

public final class UserDb_Factory implements Provider {
    public final int classId;
    public final Object dbProvider;

    public UserDb_Factory(Object dbProvider, int classId) {
        this.classId = classId;
        this.dbProvider = dbProvider;
    }

    @Override
    public final Object get() {
        int i = this.classId;
        Object obj = this.dbProvider;
        switch (i) {
            case 0:
                UserDb userDb = new UserDb();
                userDb.db = (Database) ((javax.inject.Provider) obj).get();
                return userDb;
            default:
                throw new AssertionError(i);
        }
    }
}
