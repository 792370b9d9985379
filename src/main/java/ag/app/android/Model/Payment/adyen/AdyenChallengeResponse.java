/*
 * Carries a result code, an action and a PSP reference. Its public fields and matching accessors
 * reach the same state, so either path can read or change them.
 */
package ag.app.android.Model.Payment.adyen;

import com.google.gson.JsonObject;

import java.io.Serializable;

public class AdyenChallengeResponse implements Serializable {

    public AdyenChallengeResponse() {
    }

    public String ResultCode;
    /**
     * The action is kept as an untyped Gson JsonObject, so this class fixes none of its inner
     * structure and leaves reading it to the caller.
     */
    public JsonObject Action;
    public String PspReference;

    public JsonObject getAction() {
        return Action;
    }

    public String getPspReference() {
        return PspReference;
    }

    public String getResultCode() {
        return ResultCode;
    }

    public void setAction(JsonObject action) {
        Action = action;
    }

    public void setPspReference(String pspReference) {
        PspReference = pspReference;
    }

    public void setResultCode(String resultCode) {
        ResultCode = resultCode;
    }

    public AdyenChallengeResponse(String resultCode, JsonObject action, String pspReference) {
        ResultCode = resultCode;
        Action = action;
        PspReference = pspReference;
    }
}
