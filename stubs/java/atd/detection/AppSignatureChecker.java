// Stand-in for the 3-D Secure library's app integrity checks (atd.detection, absent from the
// served com.adyen.threeds:adyen-3ds2 2.2.8).
package atd.detection;

import android.content.Context;

import java.util.Collection;

public interface AppSignatureChecker {
    boolean isAppTampered(Context context);

    boolean isAppRepackaged(Context context);

    boolean isEnvironmentCompromised();

    boolean hasMaliciousApps(Context context, Collection<String> packageNames);

    boolean isInstalledFromTrustedStore(Context context, Collection<String> installers);

    boolean hasSignature(Context context, String signature);
}
