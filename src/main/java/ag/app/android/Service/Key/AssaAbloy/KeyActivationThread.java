/*
 * Runs on its own thread and leaves active only the listed mobile key that matches a given label
 * and card number. When more than one key is listed, every key is deactivated first. The list is
 * then scanned for the first key whose label and card number match. That key is activated,
 * reported to the server as a door unlock session and counted in the metric log. A failure on one
 * key is logged and the loop moves on.
 */
package ag.app.android.Service.Key.AssaAbloy;

import android.util.Log;

import com.assaabloy.mobilekeys.api.MobileKey;
import com.assaabloy.mobilekeys.api.MobileKeys;
import com.assaabloy.mobilekeys.api.MobileKeysException;

import java.util.List;

public final class KeyActivationThread extends Thread {
    private final KeyChainService service;
    private final String description;
    private final String label;

    public KeyActivationThread(KeyChainService service, String label, String description) {
        this.service = service;
        this.label = label;
        this.description = description;
    }

    @Override
    public void run() {
        KeyChainService service = this.service;

        try {
            MobileKeys mobileKey = service.mobileKeysApi.getMobileKeys();
            List<MobileKey> keys = mobileKey.listMobileKeys();
            // A null or empty key list ends the thread with nothing done.
            if (keys != null && !keys.isEmpty()) {

                // With exactly one key, no deactivation happens before the matching step.
                if (keys.size() > 1) {
                    Log.i("wstest", "disabling keys");
                    for (MobileKey key : keys) {
                        Log.i("wstest", "Disabling key: " + key.toString());
                        service.logger.logI("Disabling key: " + key);
                        MobileKeys mKeys = service.mobileKeysApi.getMobileKeys();
                        try {
                            mKeys.deactivateKey(key);
                        } catch (MobileKeysException e) {
                            service.logger.logE("Key deactivation failed");
                        }
                    }
                }

                Log.i("wstest", "enabling keys");
                for (MobileKey key : keys) {
                    try {
                        Log.i("wstest", "key: " + service.gson.toJson(key));
                        // If the label or the description is null, no key can match and nothing is
                        // activated; the description is compared against the key's card number.
                        if (label != null && description != null) {
                            if (label.equals(key.getLabel())) {
                                if (description.equals(key.getCardNumber())) {
                                    MobileKeys mKeys = service.mobileKeys;
                                    mKeys.activateKey(key);
                                    Log.d("wstest", "Activate Key: " + key);
                                    service.postDoorUnlockSession();
                                    service.logger.logI("Activating keys: " + key);
                                    service.logger.withMetricI(new ActivationMetric(service));
                                    // Only the first matching key is activated, because the loop
                                    // stops here.
                                    break;
                                }
                            }
                        }
                    } catch (MobileKeysException e) {
                        String cause = e.getCauseMessage();
                        service.logger.logE("Key activation failed" + cause);
                    }
                }
            }
        } catch (MobileKeysException e) {
            e.printStackTrace();
        }
    }
}
