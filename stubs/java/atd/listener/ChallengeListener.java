// Stand-in for the 3-D Secure library's HTML challenge listener (atd.listener, absent from the
// served com.adyen.threeds:adyen-3ds2 2.2.8).
package atd.listener;

public interface ChallengeListener {
    /** The query of the form the ACS page submitted. */
    void onQueryReceived(String query);
}
