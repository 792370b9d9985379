// Stand-in for the Cardinal Mobile SDK (not served): the listener of a challenge.
package com.solretix.cardinalmobilesdk.services;

import com.solretix.cardinalmobilesdk.models.ValidateResponse;

public interface CardinalValidateReceiver {
    void onValidated(ValidateResponse validateResponse, String serverJwt);
}
