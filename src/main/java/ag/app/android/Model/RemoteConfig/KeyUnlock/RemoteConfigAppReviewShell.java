/*
 * Holds two review prompt settings from remote config: one tied to successful key unlocking and
 * one tied to rated hotel stays. Each is a ReviewPromptInterval with its own flag and hour
 * interval.
 */
package ag.app.android.Model.RemoteConfig.KeyUnlock;

import java.io.Serializable;

public class RemoteConfigAppReviewShell implements Serializable {

    /**
     * Both settings stay null after the no-arg constructor until a setter or deserialization fills
     * them. Readers need a null check before calling isEnabled on either one.
     */
    private ReviewPromptInterval SuccessfulKeyUnlockingConfiguration;
    private ReviewPromptInterval RatedHotelStayConfiguration;

    public RemoteConfigAppReviewShell() {

    }

    public ReviewPromptInterval getRatedHotelStayConfiguration() {
        return RatedHotelStayConfiguration;

    }

    public ReviewPromptInterval getSuccessfulKeyUnlockingConfiguration() {
        return SuccessfulKeyUnlockingConfiguration;
    }

    public void setRatedHotelStayConfiguration(ReviewPromptInterval ratedHotelStayConfiguration) {
        RatedHotelStayConfiguration = ratedHotelStayConfiguration;
    }

    public void setSuccessfulKeyUnlockingConfiguration(ReviewPromptInterval successfulKeyUnlockingConfiguration) {
        SuccessfulKeyUnlockingConfiguration = successfulKeyUnlockingConfiguration;
    }

    public RemoteConfigAppReviewShell(ReviewPromptInterval successfulKeyUnlockingConfiguration, ReviewPromptInterval ratedHotelStayConfiguration) {
        SuccessfulKeyUnlockingConfiguration = successfulKeyUnlockingConfiguration;
        RatedHotelStayConfiguration = ratedHotelStayConfiguration;
    }
}
