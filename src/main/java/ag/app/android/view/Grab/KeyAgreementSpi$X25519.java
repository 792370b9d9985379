package ag.app.android.view.Grab;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

/**
 * A performance trace of a grab screen: init holds the Trace, increment counts one event on it.
 */
public final class KeyAgreementSpi$X25519 {
    public final Object init;

    private KeyAgreementSpi$X25519(Trace trace) {
        this.init = trace;
    }

    public static KeyAgreementSpi$X25519 newInstance(String name) {
        return new KeyAgreementSpi$X25519(FirebasePerformance.getInstance().newTrace(name));
    }

    public void increment(String metric) {
        ((Trace) init).incrementMetric(metric, 1);
    }
}
