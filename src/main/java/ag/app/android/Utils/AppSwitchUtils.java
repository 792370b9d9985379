package ag.app.android.Utils;

import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Model.Hotel.Booking.ReservationModel;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Hands the user over to another app: the dialer or a maps app.
 */
public final class AppSwitchUtils {

    private AppSwitchUtils() {
    }

    /**
     * Opens the dialer with the number filled in; the user still places the call.
     */
    public static void callPhoneNumber(Context context, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No dialer on this device, so there is no app to hand the number to.
        }
    }

    /**
     * Shows the booking's hotel in a maps app, at its coordinates and labelled with its name.
     */
    public static void goToMaps(Context context, ReservationModel booking, AGLogger logger) {
        String position = booking.getLatitude() + "," + booking.getLongitude();
        Uri uri = Uri.parse("geo:" + position + "?q=" + position + "(" + Uri.encode(booking.getHotelName()) + ")");
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            logger.logE("No maps app for " + uri + ": " + e.getMessage());
        }
    }
}
