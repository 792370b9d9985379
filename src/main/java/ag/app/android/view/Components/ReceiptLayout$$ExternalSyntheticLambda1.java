/*
 * Runs one of three deferred actions, chosen by the id given to the constructor, on the stored
 * target. Id 0 replays the receipt's print shift using the layout's current height, and id 1
 * passes the onboarding fragment to its static callback. Any other id stamps a pre-draw time on an
 * AppStartTrace.
 */
package ag.app.android.view.Components;

import ag.app.android.view.Hotel.CheckIn.onBoarding.OnBoardingFragment;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.util.Timer;
import com.google.firebase.perf.v1.TraceMetric;

public final class ReceiptLayout$$ExternalSyntheticLambda1 implements Runnable {
    public final int $r8$classId;
    public final Object f$0;

    public ReceiptLayout$$ExternalSyntheticLambda1(Object target, int classId) {
        $r8$classId = classId;
        f$0 = target;
    }

    @Override
    public final void run() {
        int classId = $r8$classId;
        Object target = f$0;
        switch (classId) {
            case 0:
                ReceiptLayout.setupPrintAnimationWithCurrentHeight((ReceiptLayout) target);
                break;
            case 1:
                OnBoardingFragment.$r8$lambda$_tGHGcZtoGIbFmYF3JTGURR_pw8((OnBoardingFragment) target);
                break;
            default:
                AppStartTrace appStartTrace = (AppStartTrace) target;
                // Only the first run sets preDrawPostTime and logs, so repeated posts record the
                // experiment once. The duration runs from the trace's start timer to the new
                // Timer, and the start time is that timer's wall-clock value in microseconds.
                if (appStartTrace.preDrawPostTime == null) {
                    appStartTrace.clock.getClass();
                    appStartTrace.preDrawPostTime = new Timer();
                    long wallClockMicros = appStartTrace.getStartTimerCompat().wallClockMicros;
                    TraceMetric.Builder builder = appStartTrace.experimentTtid;
                    builder.setClientStartTimeUs(wallClockMicros);
                    builder.setDurationUs(appStartTrace.getStartTimerCompat().getDurationMicros(appStartTrace.preDrawPostTime));
                    appStartTrace.logExperimentTrace(builder);
                    break;
                }
                break;
        }
    }
}
