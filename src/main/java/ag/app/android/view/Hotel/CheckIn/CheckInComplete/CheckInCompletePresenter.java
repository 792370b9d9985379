/*
 * Holds the booking and the chosen arrival hour for the check-in completion screen, and sends that
 * hour to the guest API. The fragment attaches itself, passes the booking to onViewCreated, writes
 * time from its picker and calls onMyBookingClicked on the finish tap. enableNotifications is
 * called by the notifications dialog's confirm path.
 */
package ag.app.android.view.Hotel.CheckIn.CheckInComplete;

import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Control.Preferences;
import ag.app.android.Integration.OneSignal.OneSignalManager;
import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Integration.api.BookingApi;
import ag.app.android.Integration.api.GuestApi;
import ag.app.android.Model.Hotel.Booking.ReservationModel;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.Model.User.User;
import ag.app.android.mvp.BasePresenter;

import java.util.HashMap;

import javax.inject.Inject;

import ag.app.android.Utils.StringUtils;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

public class CheckInCompletePresenter extends BasePresenter<CheckInCompleteView> {

    @Inject
    public OneSignalManager oneSignalManager;

    @Inject
    public Preferences preferences;

    @Inject
    public GuestApi guestApi;

    @Inject
    public BookingApi bookingApi;

    @Inject
    public AGLogger logger;

    /**
     * Kept only when onViewCreated runs with a view attached; null otherwise.
     */
    public ReservationModel booking;

    // Selected arrival hour, e.g. "15"
    public String time;

    protected void onViewCreated(ReservationModel booking) {
        // Without an attached view, the booking is not stored and setupView is not called.
        if (isViewAttached()) {
            this.booking = booking;
            if (booking != null) {
                getView().setupView(booking.getHotelColor());
            }
        }
    }

    public void enableNotifications() {
        User user = preferences.getCurrentUser();

        // Does nothing when preferences hold no current user.
        if (user != null) {
            oneSignalManager.setNotificationIsEnabled(user, true);
        }
    }

    public void onMyBookingClicked() {
        // Nothing is logged or sent until the picker has set an hour.
        if (time != null) {
            logger.withMetricI(new HashMap<String, Integer>() {{
                put("ConfirmCheckinTime", 1);
            }});

            try {
                if (booking != null && !StringUtils.isBlank(booking.getStartDate())) {
                    // The chosen hour is added to the parsed start date, so "09" adds 9 hours.
                    // Removing colons leaves an hour-only value unchanged.
                    DateTime checkInTime = DateTime.parse(booking.getStartDate());

                    int hours = Integer.parseInt(time.replace(":", ""));

                    checkInTime = checkInTime.plusHours(hours);

                    // The time is printed in Joda's ISO format with milliseconds and offset. The
                    // request runs asynchronously, and its result is only logged.
                    guestApi.checkInTime(booking.getGuestId(preferences.getCurrentUser().getUserId()), ISODateTimeFormat.dateTime().print(checkInTime))
                            .enqueue(new ApiCallback<Void>() {
                                @Override
                                public void onSuccess(Void response) {
                                    logger.logI("Check in time send");
                                }

                                @Override
                                public void onCustomServerError(ServerErrorResponse error) {

                                }

                                @Override
                                public void onError(ApiError error) {
                                    logger.logI("Check in time send");
                                }
                            });
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }
}
