/*
 * Static helpers used by FontProvider: one fills its weight table and one joins a message with an
 * exception, plus an identity DoubleFunction.
 */
package ag.app.android.Fonts;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;

import java.io.IOException;
import java.util.HashMap;

public final class FontProviderHelper implements DoubleFunction {

    public static String buildMessage(String message, IOException exception) {
        // Appends the exception's string form directly after the message, with no separator.
        return new StringBuilder(message).append(exception).toString();
    }

    /**
     * Puts two name-to-weight entries; FontProvider passes, for example, 300 "Light" and 400
     * "Regular".
     */
    public static void addWeightPair(int lightWeightValue, HashMap dest, String lightString, int normalWeightValue, String regularString) {
        dest.put(lightString, Integer.valueOf(lightWeightValue));
        dest.put(regularString, Integer.valueOf(normalWeightValue));
    }

    @Override
    public final double invoke(double d) {
        // Returns its input unchanged.
        return d;
    }
}
