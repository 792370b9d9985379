/*
 * Reports a high-severity warning when the debugger detector's check fails. The title and
 * description come from decoded strings, and the context passed in is not used.
 */
package security.warnings;

import android.content.Context;

import atd.detection.DebuggerDetector;
import atd.strings.StringDecoder;

import com.adyen.threeds2.Warning;

final class DebuggerWarning extends SecurityWarning {
    private static final String TITLE = StringDecoder.decode(-881667941334116L);
    private static final String DESCRIPTION = StringDecoder.decode(-881749545712740L);

    private final DebuggerDetector debuggerDetector;

    public DebuggerWarning(final DebuggerDetector debuggerDetector) {
        this.debuggerDetector = debuggerDetector;
    }

    @Override
    public boolean isDetected(final Context context) {
        // Detection is the negation: a false result from check with argument 16 counts as a
        // debugger found.
        return !debuggerDetector.check(16);
    }

    @Override
    public String getTitle() {
        return StringDecoder.decode(-880933501926500L);
    }

    @Override
    public String getDescription() {
        return StringDecoder.decode(-881015106305124L);
    }

    @Override
    public Warning.Severity getSeverity() {
        return Warning.Severity.HIGH;
    }
}
