/*
 * A serializable base that carries a JOSE Payload, which is null until it is assigned.
 */
package com.solretix.core;

import com.nimbusds.jose.Payload;
import java.io.Serializable;

public abstract class PayloadHolder implements Serializable {
    public Payload payload = null;

    public PayloadHolder() {
    }

}
