/*
 * Date and time helpers for the booking screens. They format Date, LocalDate and reservation dates
 * with a pattern, check dd-MM-yyyy strings against the current moment, and reorder a date string.
 * They also show one bottom sheet at a time and compute a progression's last element. Every method
 * is static and builds its formatters per call, so no formatting state is shared.
 */
package ag.app.android.Utils;

import ag.app.android.Model.Hotel.Booking.ReservationModel;
import ag.app.android.view.Base.BaseSheetFragment;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {

    /**
     * offsetMillis is a forward offset in milliseconds, not days, so 86400000 moves one day ahead.
     */
    public static String getDateWithForwardOffset(final int offsetMillis, final String pattern) {
        // The sum is computed as a long because currentTimeMillis is a long, but an int offset
        // tops out near 24.8 days.
        return formatDate(new Date(System.currentTimeMillis() + offsetMillis), pattern);
    }

    public static String formatDate(final Date date, final String pattern) {
        // Formats in the device's default locale and time zone.
        return new java.text.SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * A stay's range as the booking screen shows it, e.g. "Mar 12 - Mar 15".
     */
    public static String formatDateRangeFilter(final Date from, final Date to) {
        return formatDate(from, "MMM dd") + " - " + formatDate(to, "MMM dd");
    }

    /**
     * The second argument is the date being formatted, and the pattern uses the default locale.
     */
    public static String formatLocalDate(final String pattern, final LocalDate formatter) {
        return formatter.format(DateTimeFormatter.ofPattern(pattern));
    }

    /**
     * Rebuilds the reservation start date at 01:00:00 local time and formats it with the pattern.
     * If parseStartDate or the formatting throws, it returns the raw start date string instead.
     */
    public static String formatCheckInDate(final String pattern, final ReservationModel reservationModel) {
        try {
            final Calendar calendar = Calendar.getInstance();
            final Date parseStartDate = reservationModel.parseStartDate();
            int year;
            try {
                final Calendar instance = Calendar.getInstance();
                instance.setTime(parseStartDate);
                year = instance.get(Calendar.YEAR);
            }
            catch (Exception ex) {
                ex.printStackTrace();
                year = -1;
            }
            int month;
            try {
                final Calendar instance = Calendar.getInstance();
                instance.setTime(parseStartDate);
                month = instance.get(Calendar.MONTH);
            }
            catch (Exception ex) {
                ex.printStackTrace();
                month = -1;
            }
            int dayOfMonth;
            try {
                final Calendar instance = Calendar.getInstance();
                instance.setTime(parseStartDate);
                dayOfMonth = instance.get(Calendar.DAY_OF_MONTH);
            }
            catch (Exception ex) {
                ex.printStackTrace();
                dayOfMonth = -1;
            }
            // set() leaves MILLISECOND at the current time's value, so only patterns without
            // milliseconds give stable output.
            calendar.set(year, month, dayOfMonth, 1, 0, 0);
            return formatDate(calendar.getTime(), pattern);
        }
        catch (Exception ex) {
            return reservationModel.getStartDate();
        }
    }

    /**
     * Same as formatCheckInDate but for the end date, which is parsed three times, once per field.
     * On failure it returns the raw end date string.
     */
    public static String formatCheckOutDate(final String pattern, final ReservationModel reservationModel) {
        try {
            final Calendar calendar = Calendar.getInstance();
            final Date yearDate = reservationModel.parseEndDate();
            int year;
            try {
                final Calendar instance = Calendar.getInstance();
                instance.setTime(yearDate);
                year = instance.get(Calendar.YEAR);
            }
            catch (Exception ex) {
                ex.printStackTrace();
                year = -1;
            }
            final Date monthDate = reservationModel.parseEndDate();
            int month;
            try {
                final Calendar instance = Calendar.getInstance();
                instance.setTime(monthDate);
                month = instance.get(Calendar.MONTH);
            }
            catch (Exception ex) {
                ex.printStackTrace();
                month = -1;
            }
            final Date dayDate = reservationModel.parseEndDate();
            int dayOfMonth;
            try {
                final Calendar instance = Calendar.getInstance();
                instance.setTime(dayDate);
                dayOfMonth = instance.get(Calendar.DAY_OF_MONTH);
            }
            catch (Exception ex) {
                ex.printStackTrace();
                dayOfMonth = -1;
            }
            calendar.set(year, month, dayOfMonth, 1, 0, 0);
            return formatDate(calendar.getTime(), pattern);
        }
        catch (Exception ex) {
            return reservationModel.getEndDate();
        }
    }

    public static DateTimeFormatter getLocalisedFormatter(final Context context) {
        // Follows the device's 12/24-hour setting, for example 14:05 versus 02:05 PM.
        if (DateFormat.is24HourFormat(context)) {
            return DateTimeFormatter.ofPattern("HH:mm");
        }
        return DateTimeFormatter.ofPattern("hh:mm a");
    }

    public static boolean isPastStringDateValid(final String date) {
        if (date != null) {
            // Only exact dd-MM-yyyy strings pass, such as "05-03-1990". The non-lenient parser
            // also rejects impossible dates such as "31-02-2020".
            if (date.length() != 10) {
                return false;
            }
            final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
            simpleDateFormat.setLenient(false);
            try {
                // The parsed date is midnight local time, so today's date counts as past here but
                // not as future in isFutureStringDateValid.
                return simpleDateFormat.parse(date).before(new Date());
            }
            catch (ParseException ex) {
                return false;
            }
        }
        return false;
    }

    public static boolean isFutureStringDateValid(final String date) {
        if (date != null) {
            if (date.length() != 10) {
                return false;
            }
            final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
            simpleDateFormat.setLenient(false);
            try {
                return simpleDateFormat.parse(date).after(new Date());
            }
            catch (ParseException ex) {
                return false;
            }
        }
        return false;
    }

    /**
     * Shows the sheet only when no fragment already holds the "SheetTag" tag, this sheet is not
     * added, and the manager has not saved its state, since show() after the state is saved throws
     * IllegalStateException. Any other failure is logged and dropped, and null arguments do
     * nothing.
     */
    public static void showBottomSheetFragment(final BaseSheetFragment baseSheetFragment, final FragmentManager fragmentManager) {
        if (baseSheetFragment != null) {
            if (fragmentManager != null) {
                try {
                    if (fragmentManager.findFragmentByTag("SheetTag") != null) {
                        return;
                    }
                    if (baseSheetFragment.isAdded()) {
                        return;
                    }
                    if (fragmentManager.isStateSaved()) {
                        return;
                    }
                    baseSheetFragment.show(fragmentManager, "SheetTag");
                }
                catch (Exception ex) {
                    Log.e("TAG", "showBottomSheetFragment: crash", ex);
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Reverses the dash-separated parts, so "1990-03-05" becomes "05-03-1990". A null date, or one
     * with fewer than three parts, returns null, and any parts after the third are dropped.
     */
    public static String formatDateForRegCard(final String date) {
        try {
            final String[] split = date.split("-");
            return split[2] + "-" + split[1] + "-" + split[0];
        }
        catch (Exception ex) {
            return null;
        }
    }

    // Last element of the progression from start to end by step.
    public static final int getProgressionLastElement(final int start, final int end, final int step) {
        // A zero step throws. A negative step with start <= end, or a positive step with start >=
        // end, returns end unchanged.
        if (step <= 0) {
            if (step >= 0) {
                throw new IllegalArgumentException("Step is zero.");
            }
            if (start <= end) {
                return end;
            }
            final int stepSize = -step;
            // Moves end up to the nearest value reachable from start by stepSize, using modulo
            // values forced to be non-negative. Start 10, end 0, step -3 gives 0 + 1 = 1, the last
            // of 10, 7, 4, 1.
            return end + (-(((end % stepSize < 0) ? (end % stepSize + stepSize) : (end % stepSize)) - ((start % stepSize < 0) ? (start % stepSize + stepSize) : (start % stepSize))) % stepSize + stepSize) % stepSize;
        }
        else if (start >= end) {
            return end;
        }
        else {
            // Moves end down to the nearest value reachable from start. Start 0, end 10, step 3
            // gives 10 - 1 = 9, the last of 0, 3, 6, 9.
            return end - ((step + (end % step - start % step)) % step + step) % step;
        }
    }
}
