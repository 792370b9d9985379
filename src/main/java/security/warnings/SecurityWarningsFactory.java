/*
 * Runs a fixed set of device and app security checks once, when the factory is created, and keeps
 * the warnings they produce. create switches to the application context. The constructor then
 * reads the app signature, trusted stores and malicious-app list from the configuration.
 * collectWarnings runs each check and keeps every non-null result. Later calls to getWarnings only
 * return that stored list, and no check runs again.
 */
package security.warnings;

import android.content.Context;

import atd.detection.SecurityChecker;

import com.adyen.threeds2.Warning;
import com.adyen.threeds2.internal.j;
import com.adyen.threeds2.parameters.ConfigParameters;
import com.adyen.threeds2.util.AdyenConfigParameters;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class SecurityWarningsFactory {

    private final List<Warning> warnings;

    private SecurityWarningsFactory(final Context applicationContext, final ConfigParameters configParameters) {
        warnings = collectWarnings(applicationContext, AdyenConfigParameters.getParamValue(configParameters, AdyenConfigParameters.SECURITY_APP_SIGNATURE),
                AdyenConfigParameters.getParamValues(configParameters, AdyenConfigParameters.SECURITY_TRUSTED_APP_STORES),
                AdyenConfigParameters.getParamValues(configParameters, AdyenConfigParameters.SECURITY_MALICIOUS_APPS));

    }

    public static SecurityWarningsFactory create(final Context context, final ConfigParameters configParameters) {
        // Only the application context reaches the checks, never the caller's own context.
        final Context applicationContext = context.getApplicationContext();
        return new SecurityWarningsFactory(applicationContext, configParameters);
    }

    public List<Warning> getWarnings() {
        // The same list instance is returned on each call, so a change made by one caller is seen
        // by every later caller.
        return warnings;
    }

    private List<Warning> collectWarnings(final Context context, final String appSignature, final Collection<String> trustedAppStores, final Collection<String> maliciousApps) {
        final List<Warning> warnings = new ArrayList<>();
        for (final SecurityWarning securityChecker : createChecks(appSignature, trustedAppStores, maliciousApps)) {
            j warning = securityChecker.createWarning(context);
            // Null results are left out, so the list is empty when no check reports anything.
            if (warning != null) {
                warnings.add(warning);
            }
        }
        return warnings;
    }

    private List<SecurityWarning> createChecks(final String appSignature, final Collection<String> trustedAppStores, final Collection<String> maliciousApps) {
        final List<SecurityWarning> checks = new ArrayList<>();
        // One checker instance serves all five checks, passed in under each detector type.
        final SecurityChecker securityChecker = new SecurityChecker();

        // Checks run, and their warnings appear, in this order.
        checks.add(new HookDetectionWarning(securityChecker));
        checks.add(new MaliciousAppWarning(appSignature, trustedAppStores, maliciousApps, securityChecker));
        checks.add(new EmulatorWarning(securityChecker));
        checks.add(new RootDetectionWarning(securityChecker));
        checks.add(new DebuggerWarning(securityChecker));

        return checks;
    }
}
