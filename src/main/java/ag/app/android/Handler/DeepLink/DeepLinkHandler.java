/*
 * Groups three injectable fields, Preferences, BookingsDb and AGLogger, with no constructor logic
 * or methods of its own.
 */
package ag.app.android.Handler.DeepLink;

import ag.app.android.Control.Database.BookingsDb;
import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Control.Preferences;

import javax.inject.Inject;

public final class DeepLinkHandler {

    @Inject
    public Preferences preferences;
    @Inject
    public BookingsDb bookingsDb;
    @Inject
    public AGLogger agLogger;

}
