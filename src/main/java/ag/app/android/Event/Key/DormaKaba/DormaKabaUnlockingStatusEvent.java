/*
 * Reports the outcome of an unlock attempt: whether access was granted and an error message. With
 * the no-argument constructor, access starts false and the message starts null.
 */
package ag.app.android.Event.Key.DormaKaba;

public class DormaKabaUnlockingStatusEvent {
    private boolean IsAccessGranted;
    /**
     * Set independently of the flag, so a granted result may still carry a message.
     */
    private String ErrorMessage;

    public DormaKabaUnlockingStatusEvent() {
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public boolean isAccessGranted() {
        return IsAccessGranted;
    }

    public void setAccessGranted(boolean accessGranted) {
        IsAccessGranted = accessGranted;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public DormaKabaUnlockingStatusEvent(boolean accessGranted, String errorMessage) {
        IsAccessGranted = accessGranted;
        ErrorMessage = errorMessage;
    }
}
