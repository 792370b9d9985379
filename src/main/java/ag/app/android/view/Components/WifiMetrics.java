/*
 * A one-entry metric map with the fixed key "WIFI" counted as 1, logged on every Wi-Fi tap.
 */
package ag.app.android.view.Components;

import java.util.HashMap;

class WifiMetrics extends HashMap<String, Integer> {
    final ServiceComponent serviceComponent;

    public WifiMetrics(ServiceComponent serviceComponent) {
        this.serviceComponent = serviceComponent;
        put("WIFI", 1);
    }
}
