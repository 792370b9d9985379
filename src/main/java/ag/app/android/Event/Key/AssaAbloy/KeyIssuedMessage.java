package ag.app.android.Event.Key.AssaAbloy;

/**
 * Posted when a credential is issued to this device, with the credential's description.
 */
public class KeyIssuedMessage {
    private String Description;

    public KeyIssuedMessage(String description) {
        Description = description;
    }

    public String getDescription() {
        return Description;
    }
}
