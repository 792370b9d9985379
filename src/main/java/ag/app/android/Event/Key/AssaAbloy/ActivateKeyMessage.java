/*
 * Carries a label and a description for a key-activation event; both come from the two-argument
 * constructor or from the setters.
 */
package ag.app.android.Event.Key.AssaAbloy;

public class ActivateKeyMessage {
    private String Label;
    private String Description;

    public ActivateKeyMessage() {
    }

    public String getDescription() {
        return Description;
    }

    public String getLabel() {
        return Label;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setLabel(String label) {
        Label = label;
    }

    /**
     * Stores both values as given, without checking them, so either one may be null.
     */
    public ActivateKeyMessage(String label, String description) {
        Label = label;
        Description = description;
    }
}
