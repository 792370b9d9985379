// Stand-in for the unserved common.util.text.support library: only the member its callers use.
package common.util.text.support;

public final class AppUtils {
    private AppUtils() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
