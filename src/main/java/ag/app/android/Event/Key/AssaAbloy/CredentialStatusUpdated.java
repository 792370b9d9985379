/*
 * Carries a credential status as an integer percentage. Nothing here keeps the value within 0 to
 * 100.
 */
package ag.app.android.Event.Key.AssaAbloy;

public class CredentialStatusUpdated {
    private int statusPercentage;

    public CredentialStatusUpdated() {
    }

    public int getStatusPercentage() {
        return statusPercentage;
    }

    public void setStatusPercentage(int statusPercentage) {
        this.statusPercentage = statusPercentage;
    }

    public CredentialStatusUpdated(int statusPercentage) {
        this.statusPercentage = statusPercentage;
    }
}
