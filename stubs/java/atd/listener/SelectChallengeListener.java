// Stand-in for the 3-D Secure library's select challenge listener (atd.listener, absent from the
// served com.adyen.threeds:adyen-3ds2 2.2.8).
package atd.listener;

import java.util.List;

public interface SelectChallengeListener {
    void onEmptyResponse();

    /** The names of the chosen items, and the whitelisting answer ("Y", "N", or null if not asked). */
    void onSelectionSubmitted(List<String> selectedNames, String whitelistStatus);
}
