// Stand-in for the Cardinal Mobile 3-D Secure SDK's facade (not served; its challenge screens are
// absent): the members the app calls. A challenge goes to the plain stand-in of the card issuer's
// access control server, IssuerChallenge, which answers by a rule on the card.
package com.solretix.cardinalmobilesdk;

import android.app.Activity;
import android.content.Context;

import com.solretix.cardinalmobilesdk.models.CardinalActionCode;
import com.solretix.cardinalmobilesdk.models.CardinalConfigurationParameters;
import com.solretix.cardinalmobilesdk.models.ValidateResponse;
import com.solretix.cardinalmobilesdk.services.CardinalInitService;
import com.solretix.cardinalmobilesdk.services.CardinalValidateReceiver;

import java.util.UUID;

public class Cardinal {
    private static Cardinal instance;
    private CardinalConfigurationParameters parameters;
    private String consumerSessionId;

    public static synchronized Cardinal getInstance() {
        if (instance == null) instance = new Cardinal();
        return instance;
    }

    public void configure(Context context, CardinalConfigurationParameters parameters) {
        this.parameters = parameters;
    }

    /** Sets up a session for the merchant's server JWT; without configure or a JWT it reports an error. */
    public void init(String serverJwt, CardinalInitService service) {
        if (parameters == null || serverJwt == null || serverJwt.split("\\.").length < 2) {
            service.onValidated(new ValidateResponse(CardinalActionCode.ERROR, 10001, "Invalid server JWT"), null);
            return;
        }
        consumerSessionId = UUID.randomUUID().toString();
        service.onSetupCompleted(consumerSessionId);
    }

    /** Runs the issuer's challenge for a looked-up transaction and hands its result to the receiver. */
    public void cca_continue(String transactionId, String paReq, Activity activity, CardinalValidateReceiver receiver) {
        if (consumerSessionId == null) {
            receiver.onValidated(new ValidateResponse(CardinalActionCode.ERROR, 10002, "No session"), null);
            return;
        }
        IssuerChallenge.Result result = IssuerChallenge.authenticate(transactionId, paReq);
        receiver.onValidated(new ValidateResponse(result.actionCode, result.errorNumber, result.errorDescription), result.serverJwt);
    }

    public void cleanup() {
        consumerSessionId = null;
        instance = null;
    }
}
