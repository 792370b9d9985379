// Stand-in for the card issuer's 3-D Secure access control server (outside service): the challenge
// request (PaReq, Base64 of {"TransactionId", "CardLast4"}) is answered by a rule on the card. The
// cardholder fails the challenge on a card ending with FAILING_CARD_SUFFIX and passes on any other;
// the answer is an unsigned JWT whose payload names the transaction and the action code.
package com.solretix.cardinalmobilesdk;

import android.util.Base64;

import com.solretix.cardinalmobilesdk.models.CardinalActionCode;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

final class IssuerChallenge {
    static final String FAILING_CARD_SUFFIX = "2091";

    static final class Result {
        CardinalActionCode actionCode;
        int errorNumber;
        String errorDescription;
        String serverJwt;
    }

    static Result authenticate(String transactionId, String paReq) {
        Result result = new Result();
        try {
            JSONObject request = new JSONObject(new String(Base64.decode(paReq, Base64.DEFAULT), StandardCharsets.UTF_8));
            if (!request.getString("TransactionId").equals(transactionId)) throw new JSONException("Another transaction");
            result.actionCode = request.getString("CardLast4").endsWith(FAILING_CARD_SUFFIX) ? CardinalActionCode.FAILURE : CardinalActionCode.SUCCESS;
        } catch (JSONException | IllegalArgumentException e) {
            result.actionCode = CardinalActionCode.ERROR;
            result.errorNumber = 10003;
            result.errorDescription = "Unreadable challenge request";
            return result;
        }
        String payload = new JSONObject(java.util.Map.of("TransactionId", transactionId, "ActionCode", result.actionCode.getString())).toString();
        int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
        result.serverJwt = Base64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8), flags) + "."
                + Base64.encodeToString(payload.getBytes(StandardCharsets.UTF_8), flags) + ".";
        return result;
    }
}
