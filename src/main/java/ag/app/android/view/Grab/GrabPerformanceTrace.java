package ag.app.android.view.Grab;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

/**
 * A performance trace of a grab screen: init holds the Trace, increment counts one event on it.
 */
public final class GrabPerformanceTrace {
    public final Object trace;

    private GrabPerformanceTrace(Trace trace) {
        this.trace = trace;
    }

    public static GrabPerformanceTrace newInstance(String name) {
        return new GrabPerformanceTrace(FirebasePerformance.getInstance().newTrace(name));
    }

    public void increment(String metric) {
        ((Trace) trace).incrementMetric(metric, 1);
    }
}
