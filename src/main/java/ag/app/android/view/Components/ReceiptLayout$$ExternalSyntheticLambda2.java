/*
 * Runs one of three deferred actions, using the same id-and-target scheme as the other two
 * Runnables. Id 0 slides the receipt card to an offset scaled by display density with an
 * overshoot, and id 1 tells the check-in activity that the onboarding step is done. Any other id
 * adds a front-of-queue pre-draw subtrace to an AppStartTrace's experiment builder. Exceptions in
 * the first two branches are caught, so a failure only ends that run.
 */
package ag.app.android.view.Components;

import ag.app.android.aeroguest.databinding.ReceiptLayoutBinding;
import ag.app.android.view.Hotel.CheckIn.CheckInView;
import ag.app.android.view.Hotel.CheckIn.onBoarding.OnBoardingFragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.animation.OvershootInterpolator;

import androidx.fragment.app.Fragment;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.util.Timer;
import com.google.firebase.perf.v1.TraceMetric;

public final class ReceiptLayout$$ExternalSyntheticLambda2 implements Runnable {
    public final int $r8$classId;
    public final Object f$0;

    public ReceiptLayout$$ExternalSyntheticLambda2(Object target, int classId) {
        $r8$classId = classId;
        f$0 = target;
    }

    @Override
    public final void run() {
        int classId = $r8$classId;
        Object target = f$0;
        switch (classId) {
            case 0:
                ReceiptLayout receiptLayout = (ReceiptLayout) target;
                ReceiptLayoutBinding receiptLayoutBinding = receiptLayout.binding;
                int height = receiptLayoutBinding.receiptOverallLayout.getHeight();
                Context context = receiptLayout.context;
                try {
                    int heightPixels = context.getResources().getDisplayMetrics().heightPixels;
                    // Example: 2400 px at density 2.75 is about 873 dp, a ratio of 2.75 and an
                    // offset of -412.5.
                    float ratio = receiptLayout.getResources().getDisplayMetrics().density;
                    // The duration in milliseconds is the card's height in pixels, so a 900 px
                    // card slides for 900 ms. The listener adds nothing beyond the adapter's
                    // default onAnimationEnd.
                    receiptLayoutBinding.receiptOverallLayout.animate().translationY(ratio * (-150)).setInterpolator(new OvershootInterpolator(1.0f)).setDuration(height).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            super.onAnimationEnd(animator);
                        }
                    });
                    break;
                } catch (Exception ignored) {
                    return;
                }
            case 1:
                Fragment fragment = (OnBoardingFragment) target;
                int classInit = OnBoardingFragment.$r8$clinit;
                fragment.getClass();
                try {
                    ((CheckInView) fragment.getActivity()).stepCompleted();
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            default:
                AppStartTrace appStartTrace = (AppStartTrace) target;
                // As with preDrawPostTime, only the first run records. The timing is built as a
                // named subtrace, added to the shared experimentTtid builder, and that whole
                // builder is then passed to logExperimentTrace.
                if (appStartTrace.preDrawPostAtFrontOfQueueTime == null) {
                    appStartTrace.clock.getClass();
                    appStartTrace.preDrawPostAtFrontOfQueueTime = new Timer();
                    TraceMetric.Builder newBuilder = TraceMetric.newBuilder();
                    newBuilder.setName("_experiment_preDrawFoQ");
                    newBuilder.setClientStartTimeUs(appStartTrace.getStartTimerCompat().wallClockMicros);
                    newBuilder.setDurationUs(appStartTrace.getStartTimerCompat().getDurationMicros(appStartTrace.preDrawPostAtFrontOfQueueTime));
                    TraceMetric metric = newBuilder.build();
                    TraceMetric.Builder experimentTtid = appStartTrace.experimentTtid;
                    experimentTtid.addSubtraces(metric);
                    appStartTrace.logExperimentTrace(experimentTtid);
                    break;
                }
                break;
        }
    }
}
