/*
 * Health report for an endpoint: a status string, an int percentage, verification code, endpoint
 * id, int request delay and description. The seven constants each equal their own name, so
 * getEndpointStatus().equals(ActiveKeychain) is true when the stored text is "ActiveKeychain". No
 * code here limits EndpointStatus to these constants; any string is stored.
 */
package ag.app.android.Model.Key.Tesa;

import java.io.Serializable;

public class RukoKeyChainHealth implements Serializable {
    public static final String TerminatedEndpoint = "TerminatedEndpoint";
    public static final String ReceivedEndpoint = "ReceivedEndpoint";
    public static final String ActiveKeychain = "ActiveKeychain";
    public static final String ActiveKeychainMissingCredentials = "ActiveKeychainMissingCredentials";
    public static final String ActiveKeychainWithIssuedCredential = "ActiveKeychainWithIssuedCredential";
    public static final String UnableToFindEndpoint = "UnableToFindEndpoint";
    public static final String TimedOutEndpoint = "TimedOutEndpoint";
    private String EndpointStatus;
    /**
     * An int field, so it reads 0 after the no-argument constructor rather than null; no range
     * check is applied, so values outside 0 to 100 are stored unchanged.
     */
    private int EndpointStatusPercentage;
    private String VerificationCode;
    private String EndpointId;
    /**
     * Also an int, so it is 0 when never set; the class does not interpret it.
     */
    private int RequestDelay;
    private String Description;

    /**
     * Strings start null and both ints start at 0.
     */
    public RukoKeyChainHealth() {
    }

    /**
     * Two int parameters sit among four strings, so swapping endpointStatusPercentage and
     * requestDelay compiles without error and stores each in the other's field.
     */
    public RukoKeyChainHealth(String endpointStatus, int endpointStatusPercentage, String verificationCode, String endpointId, int requestDelay, String description) {
        EndpointStatus = endpointStatus;
        EndpointStatusPercentage = endpointStatusPercentage;
        VerificationCode = verificationCode;
        EndpointId = endpointId;
        RequestDelay = requestDelay;
        Description = description;
    }

    public String getDescription() {
        return this.Description;
    }

    public String getEndpointId() {
        return this.EndpointId;
    }

    public String getEndpointStatus() {
        return this.EndpointStatus;
    }

    public int getEndpointStatusPercentage() {
        return this.EndpointStatusPercentage;
    }

    public int getRequestDelay() {
        return this.RequestDelay;
    }

    public String getVerificationCode() {
        return this.VerificationCode;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public void setEndpointId(String EndpointId) {
        this.EndpointId = EndpointId;
    }

    public void setEndpointStatus(String EndpointStatus) {
        this.EndpointStatus = EndpointStatus;
    }

    public void setEndpointStatusPercentage(int EndpointStatusPercentage) {
        this.EndpointStatusPercentage = EndpointStatusPercentage;
    }

    public void setRequestDelay(int RequestDelay) {
        this.RequestDelay = RequestDelay;
    }

    public void setVerificationCode(String VerificationCode) {
        this.VerificationCode = VerificationCode;
    }
}
