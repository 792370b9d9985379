/*
 * Carries the outcome of a lock operation as a string, together with the SDK result and the
 * exception that came with it. The three constants give the expected outcome strings, and
 * receivers compare the result string against them.
 */
package ag.app.android.Event.Key.Salto;

import com.oblevex.justinmobile.sdk.exceptions.JustinException;
import com.oblevex.justinmobile.sdk.model.JustinResult;

public class SaltoLockEventMessage {
    /**
     * These are expected values only; neither the constructor nor setLockResult rejects other
     * strings.
     */
    public static final String Success = "Success";
    public static final String PeripheralFound = "PeripheralFound";

    public static final String Failure = "Failure";
    private String LockResult;
    /**
     * The field shares its type's simple name. Java resolves each use by context, reading it as
     * the type in type positions and as the field in expressions.
     */
    private JustinException JustinException;
    private JustinResult result;

    /**
     * Any of the three values may be null; for example, an outcome without an exception passes
     * null for the last argument.
     */
    public SaltoLockEventMessage(String lockResult, JustinResult result, JustinException JustinException) {
        this.LockResult = lockResult;
        this.result = result;
        this.JustinException = JustinException;
    }

    public JustinException getJustinException() {
        return JustinException;
    }

    public String getLockResult() {
        return LockResult;
    }

    public JustinResult getResult() {
        return result;
    }

    public void setJustinException(JustinException justinException) {

    }

    public void setLockResult(String lockResult) {
        LockResult = lockResult;
    }

    public void setResult(com.oblevex.justinmobile.sdk.model.JustinResult result) {
        this.result = result;
    }
}
