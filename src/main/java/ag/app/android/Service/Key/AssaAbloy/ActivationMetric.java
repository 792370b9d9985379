/*
 * A map holding one metric, with the count 1, that is logged after a key is activated.
 */
package ag.app.android.Service.Key.AssaAbloy;

import java.util.HashMap;

class ActivationMetric extends HashMap<String, Integer> {
    final KeyChainService service;

    public ActivationMetric(KeyChainService service) {
        this.service = service;
        this.put("KeySuccessfullyActivatedForBooking", 1);
    }
}
