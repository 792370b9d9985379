/*
 * Reports a warning when the root detector, given the context, finds the device rooted; the title
 * and description are decoded strings.
 */
package security.warnings;

import android.content.Context;

import atd.detection.RootDetector;
import atd.strings.StringDecoder;

import com.adyen.threeds2.Warning;

final class RootDetectionWarning extends SecurityWarning {
    private static final String TITLE = StringDecoder.decode(-878047283903588L);
    private static final String DESCRIPTION = StringDecoder.decode(-878128888282212L);

    private final RootDetector rootDetector;

    public RootDetectionWarning(final RootDetector rootDetector) {
        this.rootDetector = rootDetector;
    }

    @Override
    public boolean isDetected(final Context context) {
        // The context is passed through to the detector, as in HookDetectionWarning.
        return rootDetector.isRooted(context);
    }

    @Override
    public String getTitle() {
        return StringDecoder.decode(-877428808612964L);
    }

    @Override
    public String getDescription() {
        return StringDecoder.decode(-877510412991588L);
    }

    @Override
    public Warning.Severity getSeverity() {
        // Of the five checks built by SecurityWarningsFactory, this is the only one rated medium
        // rather than high.
        return Warning.Severity.MEDIUM;
    }
}
