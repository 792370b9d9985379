// Stand-in for the 3-D Secure library's root check (atd.detection, absent from the served
// com.adyen.threeds:adyen-3ds2 2.2.8).
package atd.detection;

import android.content.Context;

public interface RootDetector {
    boolean isRooted(Context context);
}
