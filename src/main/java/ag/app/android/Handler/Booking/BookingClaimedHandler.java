package ag.app.android.Handler.Booking;

import ag.app.android.Event.BookingReceivedMessage;
import ag.app.android.Event.BookingSharedEvent;
import ag.app.android.Handler.Handler;

import org.greenrobot.eventbus.EventBus;

/**
 * A guest claimed a booking that was shared with them. The message carries nothing to parse: the
 * events make the share screen fetch who the booking is shared with again, and the stays list
 * fetch the current stays again.
 */
public final class BookingClaimedHandler implements Handler {

    @Override
    public void handleMessage() {
        EventBus.getDefault().post(new BookingSharedEvent());
        EventBus.getDefault().post(new BookingReceivedMessage());
    }
}
