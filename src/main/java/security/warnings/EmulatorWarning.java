/*
 * Reports a high-severity warning when the emulator detector says the device is an emulator. The
 * context passed to isDetected is ignored, and the title and description are decoded strings.
 */
package security.warnings;

import android.content.Context;

import atd.detection.EmulatorDetector;
import atd.strings.StringDecoder;

import com.adyen.threeds2.Warning;

final class EmulatorWarning extends SecurityWarning {
    private static final String TITLE = StringDecoder.decode(-880211947420772L);
    private static final String DESCRIPTION = StringDecoder.decode(-880293551799396L);

    private final EmulatorDetector emulatorDetector;

    public EmulatorWarning(final EmulatorDetector emulatorDetector) {
        this.emulatorDetector = emulatorDetector;
    }

    @Override
    public boolean isDetected(final Context context) {
        // The detector's result is passed through unchanged, unlike DebuggerWarning, which negates
        // its check.
        return emulatorDetector.isEmulator();
    }

    @Override
    public String getTitle() {
        return StringDecoder.decode(-879490392915044L);
    }

    @Override
    public String getDescription() {
        return StringDecoder.decode(-879571997293668L);
    }

    @Override
    public Warning.Severity getSeverity() {
        return Warning.Severity.HIGH;
    }
}
