package ag.app.android.Utils;

import ag.app.android.R;

import android.content.Context;

import java.util.Locale;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isBlank(String value) {
        return StringsKt.isBlank(value);
    }

    public static String toLowerCaseUpperCaseAfterSpace(String value) {
        if (isBlank(value)) return "";
        StringBuilder builder = new StringBuilder(value.toLowerCase(Locale.getDefault()));
        for (int i = 0; i < builder.length(); i++) {
            if (i == 0 || builder.charAt(i - 1) == ' ') {
                builder.setCharAt(i, Character.toUpperCase(builder.charAt(i)));
            }
        }
        return builder.toString();
    }

    public static String insertPeriodically(String value) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < value.length(); i++) {
            if (i > 0 && i % 4 == 0) builder.append(' ');
            builder.append(value.charAt(i));
        }
        return builder.toString();
    }

    public static String getMaskedNumberString(String maskedNumber) {
        if (isBlank(maskedNumber)) return "";
        String digits = maskedNumber.replaceAll("[^0-9]", "");
        return "\u2022\u2022\u2022\u2022 " + digits.substring(Math.max(0, digits.length() - 4));
    }

    /**
     * A wait or an age in seconds in its largest whole unit, e.g. 90 gives "1 minute".
     */
    public static String getCoolDownTimeString(Context context, int seconds) {
        if (seconds < 60) return context.getResources().getQuantityString(R.plurals.cooldown_seconds, seconds, seconds);
        if (seconds < 3600) return context.getResources().getQuantityString(R.plurals.cooldown_minutes, seconds / 60, seconds / 60);
        if (seconds < 86400) return context.getResources().getQuantityString(R.plurals.cooldown_hours, seconds / 3600, seconds / 3600);
        return context.getResources().getQuantityString(R.plurals.cooldown_days, seconds / 86400, seconds / 86400);
    }
}
