package ag.app.android.Model.KeyChain;

import java.io.Serializable;

/**
 * Whether this device's key endpoint is activated; kept in Preferences under "ActivationStatus".
 */
public class ActivationStatus implements Serializable {
    private boolean Activated;

    public ActivationStatus(boolean activated) {
        this.Activated = activated;
    }

    public boolean isActivated() {
        return Activated;
    }
}
