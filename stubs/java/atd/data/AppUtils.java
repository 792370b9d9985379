// Stand-in for the 3-D Secure library's app-data collector base (atd.data, absent from the served
// com.adyen.threeds:adyen-3ds2 2.2.8).
package atd.data;

import atd.result.DataResult;

public abstract class AppUtils {
    public abstract DataResult collect() throws Exception;
}
