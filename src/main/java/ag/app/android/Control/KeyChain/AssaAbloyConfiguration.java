/*
 * Static holders for the Mobile Keys API and BLE scan configurations; each stays null until
 * assigned.
 */
package ag.app.android.Control.KeyChain;

import com.assaabloy.mobilekeys.api.ApiConfiguration;
import com.assaabloy.mobilekeys.api.ble.ScanConfiguration;

public final class AssaAbloyConfiguration {

    public static ApiConfiguration apiConfiguration;
    public static ScanConfiguration scanConfiguration;
}
