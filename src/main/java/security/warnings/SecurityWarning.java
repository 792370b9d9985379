package security.warnings;

import android.content.Context;

import com.adyen.threeds2.Warning;
import com.adyen.threeds2.internal.j;

/**
 * One security check. It gives a warning, under its title and description, only when the check
 * finds something.
 */
abstract class SecurityWarning {

    public abstract boolean isDetected(Context context);

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract Warning.Severity getSeverity();

    public j createWarning(final Context context) {
        return isDetected(context) ? new j(getTitle(), getDescription(), getSeverity()) : null;
    }
}
