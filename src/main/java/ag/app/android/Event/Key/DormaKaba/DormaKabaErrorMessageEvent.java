/*
 * Wraps one error value from the lock SDK's error-reason type, so that it can travel as an event.
 * The no-argument constructor leaves the value null until the setter runs.
 */
package ag.app.android.Event.Key.DormaKaba;

import com.telmerex.mobile.sdk.api.types.TelmerexMobileSdkErrorReason;

public class DormaKabaErrorMessageEvent {
    /**
     * Typed as any SdkError value, so it can hold errors of every kind the SDK defines, whatever
     * the field name says.
     */
    private TelmerexMobileSdkErrorReason.SdkError backendCommunicationError;
    public DormaKabaErrorMessageEvent() {
    }

    public TelmerexMobileSdkErrorReason.SdkError getBackendCommunicationError() {
        return backendCommunicationError;
    }

    public void setBackendCommunicationError(TelmerexMobileSdkErrorReason.SdkError backendCommunicationError) {
        this.backendCommunicationError = backendCommunicationError;
    }

    public DormaKabaErrorMessageEvent(TelmerexMobileSdkErrorReason.SdkError backendCommunicationError) {
        this.backendCommunicationError = backendCommunicationError;
    }
}
