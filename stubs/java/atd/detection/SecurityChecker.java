// Stand-in for the 3-D Secure library's device checks (atd.detection, absent from the served
// com.adyen.threeds:adyen-3ds2 2.2.8): reads the build, the file system, the installed packages and
// the app's own package entry.
package atd.detection;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Debug;
import android.util.Base64;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public final class SecurityChecker
        implements DebuggerDetector, EmulatorDetector, HookDetector, RootDetector, AppSignatureChecker {

    private static final List<String> HOOK_PACKAGES = Arrays.asList("de.robv.android.xposed.installer",
            "com.saurik.substrate", "org.lsposed.manager");
    private static final List<String> HOOK_CLASSES = Arrays.asList("de.robv.android.xposed.XposedBridge",
            "com.saurik.substrate.MS$2");
    private static final List<String> ROOT_PACKAGES = Arrays.asList("com.topjohnwu.magisk", "eu.chainfire.supersu",
            "com.koushikdutta.superuser", "com.noshufou.android.su");
    private static final List<String> SU_PATHS = Arrays.asList("/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/system/sd/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/su/bin/su");
    // The debug key's subject, "Android Debug", as it appears in a certificate's hex form.
    private static final String HEX_ANDROID_DEBUG = "416e64726f6964204465627567";

    @Override
    public boolean check(final int millis) {
        return !Debug.isDebuggerConnected() && !Debug.waitingForDebugger();
    }

    @Override
    public boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.equals("goldfish") || Build.HARDWARE.equals("ranchu")
                || Build.PRODUCT.startsWith("sdk") || Build.PRODUCT.contains("emulator");
    }

    @Override
    public boolean isHooked(final Context context) {
        return isEnvironmentCompromised() || hasMaliciousApps(context, HOOK_PACKAGES);
    }

    @Override
    public boolean isRooted(final Context context) {
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (final String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return hasMaliciousApps(context, ROOT_PACKAGES);
    }

    /** A release build that can be debugged has been rebuilt. */
    @Override
    public boolean isAppTampered(final Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** Signed with the SDK tools' debug key rather than the publisher's. */
    @Override
    public boolean isAppRepackaged(final Context context) {
        for (final Signature signature : signatures(context)) {
            if (new String(signature.toChars()).contains(HEX_ANDROID_DEBUG)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isEnvironmentCompromised() {
        for (final String name : HOOK_CLASSES) {
            try {
                Class.forName(name, false, ClassLoader.getSystemClassLoader());
                return true;
            } catch (final ClassNotFoundException | LinkageError ignored) {
            }
        }
        return false;
    }

    @Override
    public boolean hasMaliciousApps(final Context context, final Collection<String> packageNames) {
        if (packageNames == null) {
            return false;
        }
        final PackageManager packageManager = context.getPackageManager();
        for (final String packageName : packageNames) {
            try {
                packageManager.getPackageInfo(packageName, 0);
                return true;
            } catch (final PackageManager.NameNotFoundException ignored) {
            }
        }
        return false;
    }

    /** Without a list of trusted stores any installer is accepted. */
    @Override
    public boolean isInstalledFromTrustedStore(final Context context, final Collection<String> installers) {
        if (installers == null || installers.isEmpty()) {
            return true;
        }
        return installers.contains(context.getPackageManager().getInstallerPackageName(context.getPackageName()));
    }

    /** The signature is the Base64 SHA-256 digest of one of the app's signing certificates. */
    @Override
    public boolean hasSignature(final Context context, final String signature) {
        try {
            final MessageDigest digest = MessageDigest.getInstance("SHA-256");
            for (final Signature certificate : signatures(context)) {
                final String value = Base64.encodeToString(digest.digest(certificate.toByteArray()), Base64.NO_WRAP);
                if (value.equals(signature.trim())) {
                    return true;
                }
            }
            return false;
        } catch (final NoSuchAlgorithmException e) {
            return false;
        }
    }

    private static Signature[] signatures(final Context context) {
        try {
            final Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            return (signatures != null) ? signatures : new Signature[0];
        } catch (final PackageManager.NameNotFoundException e) {
            return new Signature[0];
        }
    }
}
