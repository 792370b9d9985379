/*
 * Combines several app-integrity checks into one high-severity warning, using the configured app
 * signature, trusted stores and malicious-app list. Any single failing check is enough to report
 * detection.
 */
package security.warnings;

import android.content.Context;

import atd.detection.AppSignatureChecker;
import atd.strings.StringDecoder;

import com.adyen.threeds2.Warning;

import java.util.Collection;

final class MaliciousAppWarning extends SecurityWarning {
    private static final String TITLE = StringDecoder.decode(-883158294985828L);
    private static final String DESCRIPTION = StringDecoder.decode(-883239899364452L);

    private final String appSignature;
    private final Collection<String> trustedAppStores;
    private final Collection<String> maliciousApps;
    private final AppSignatureChecker securityChecker;

    /**
     * The collections are stored by reference, not copied, so changes the caller makes later show
     * up in the next check.
     */
    public MaliciousAppWarning(final String appSignature, final Collection<String> trustedAppStores, final Collection<String> maliciousApps, final AppSignatureChecker securityChecker) {
        this.appSignature = appSignature;
        this.trustedAppStores = trustedAppStores;
        this.maliciousApps = maliciousApps;
        this.securityChecker = securityChecker;
    }

    @Override
    public boolean isDetected(final Context context) {
        // These checks run in this order and stop at the first true result, so later ones are
        // skipped once an earlier one fires.
        if (securityChecker.isAppTampered(context)
                || securityChecker.isAppRepackaged(context)
                || securityChecker.isEnvironmentCompromised()
                || securityChecker.hasMaliciousApps(context, maliciousApps)) {
            return true;
        }

        // Reached only when all four checks above pass; installation from a source outside the
        // trusted list is enough on its own to warn.
        if (!securityChecker.isInstalledFromTrustedStore(context, trustedAppStores)) {
            return true;
        }

        // the signature is only checked when one is configured
        return appSignature != null && !securityChecker.hasSignature(context, appSignature);
    }

    @Override
    public String getTitle() {
        return StringDecoder.decode(-882402380741732L);
    }

    @Override
    public String getDescription() {
        return StringDecoder.decode(-882483985120356L);
    }

    @Override
    public Warning.Severity getSeverity() {
        return Warning.Severity.HIGH;
    }
}
