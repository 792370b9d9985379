/*
 * An empty serializable type with no fields and only a no-argument constructor.
 */
package ag.app.android.Model.Payment.adyen;

import java.io.Serializable;

public class AdyenPaymentRequest implements Serializable {

    public AdyenPaymentRequest() {
    }
}
