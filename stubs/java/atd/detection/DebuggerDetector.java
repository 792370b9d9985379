// Stand-in for the 3-D Secure library's debugger check (atd.detection, absent from the served
// com.adyen.threeds:adyen-3ds2 2.2.8).
package atd.detection;

public interface DebuggerDetector {
    /** True when the device reports no debugger attached or awaited. */
    boolean check(int millis);
}
