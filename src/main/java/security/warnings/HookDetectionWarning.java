/*
 * Reports a high-severity warning when the hook detector, given the caller's context, finds
 * hooking; the title and description are decoded strings.
 */
package security.warnings;

import android.content.Context;

import atd.detection.HookDetector;
import atd.strings.StringDecoder;

import com.adyen.threeds2.Warning;

final class HookDetectionWarning extends SecurityWarning {
    private static final String TITLE = StringDecoder.decode(-879078076054628L);

    private static final String DESCRIPTION = StringDecoder.decode(-879159680433252L);

    private final HookDetector hookDetector;

    public HookDetectionWarning(final HookDetector hookDetector) {
        this.hookDetector = hookDetector;
    }

    @Override
    public boolean isDetected(final Context context) {
        // Unlike the debugger and emulator checks, this check uses the context, which
        // SecurityWarningsFactory supplies as the application context.
        return hookDetector.isHooked(context);
    }

    @Override
    public String getTitle() {
        return StringDecoder.decode(-878665759194212L);
    }

    @Override
    public String getDescription() {
        return StringDecoder.decode(-878747363572836L);
    }

    @Override
    public Warning.Severity getSeverity() {
        return Warning.Severity.HIGH;
    }
}
