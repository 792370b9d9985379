/*
 * Per-endpoint health record that joins endpoint identity (invitation code and endpoint id) with
 * the status of one credential, plus a request delay. MapEndpointHealth builds one from an
 * EndpointHealthCache by copying the identity and then the CredentialHealthCache stored under the
 * given external mobile key id, and EndpointHealthCache.AddToEndpointHealthCache goes the other
 * way. The string constants name status values; in the shown code only
 * ActiveKeychainWithIssuedCredential is checked, where it decides whether a record gets cached.
 */
package ag.app.android.Model.KeyChain;

import java.io.Serializable;

import ag.app.android.Utils.StringUtils;

public class EndpointHealth implements Serializable {

    /**
     * Status names matched against EndpointStatus by string equality, so spelling and case must
     * match what is stored.
     */
    public static final String AcknowledgedEndpoint = "AcknowledgedEndpoint";
    public static final String ActiveKeychain = "ActiveKeychain";
    public static final String ActiveKeychainMissingCredentials = "ActiveKeychainMissingCredentials";
    public static final String ActiveKeychainWithIssuedCredential = "ActiveKeychainWithIssuedCredential";
    public static final String ActiveKeychainWithIssuingCredential = "ActiveKeychainWithIssuingCredential";
    public static final String ReceivedEndpoint = "ReceivedEndpoint";
    public static final String RevokedKey = "RevokedKey";
    public static final String TerminatedEndpoint = "TerminatedEndpoint";
    public static final String TimedOutEndpoint = "TimedOutEndpoint";
    public static final String UnableToFindEndpoint = "UnableToFindEndpoint";

    private String Description;
    private String EndpointId;
    private int EndpointStatusPercentage;
    private String EndpointStatus;
    private String ExternalMobileKeyId;
    private String InvitationCode;
    private String Label;
    /**
     * Neither mapping method copies this into or out of the cache, so it stays 0 on records made
     * by MapEndpointHealth.
     */
    private int RequestDelay;

    /**
     * Returns a new object in every case and never null; a null cache yields a record with all
     * strings null and both numbers 0.
     */
    public static EndpointHealth MapEndpointHealth(EndpointHealthCache endpointHealthCache, String externalMobileKeyId) {
        EndpointHealth endpointHealth = new EndpointHealth();
        if (endpointHealthCache == null) {
            return endpointHealth;
        }else {
            // Identity is copied even when no credential entry matches, so a caller can get an
            // endpoint id and invitation code with a null status.
            endpointHealth.setInvitationCode(endpointHealthCache.getInvitationCode());
            endpointHealth.setEndpointId(endpointHealthCache.getEndpointId());
            // Credential fields are copied only when the key id is non-blank, the map exists and
            // holds that id; for key id "abc" with a map holding only "xyz", status, label,
            // description and key id stay null and the percentage stays 0.
            if (!StringUtils.isBlank(externalMobileKeyId) && endpointHealthCache.getCredentialHealthCaches() != null && endpointHealthCache.getCredentialHealthCaches().containsKey(externalMobileKeyId)) {
                CredentialHealthCache credentialHealthCache = endpointHealthCache.getCredentialHealthCaches().get(externalMobileKeyId);
                endpointHealth.setEndpointPercentage(credentialHealthCache.getEndpointPercentage());
                endpointHealth.setExternalMobileKeyId(credentialHealthCache.getExternalMobileKeyId());
                endpointHealth.setEndpointStatus(credentialHealthCache.getEndpointStatus());
                endpointHealth.setLabel(credentialHealthCache.getLabel());
                endpointHealth.setDescription(credentialHealthCache.getDescription());
            }
        }

        return endpointHealth;
    }

    public EndpointHealth() {
    }

    public String getDescription() {
        return Description;
    }

    public String getEndpointId() {
        return EndpointId;
    }

    public int getEndpointPercentage() {
        return EndpointStatusPercentage;
    }

    public String getEndpointStatus() {
        return EndpointStatus;
    }

    public String getExternalMobileKeyId() {
        return ExternalMobileKeyId;
    }

    public String getInvitationCode() {
        return InvitationCode;
    }

    public String getLabel() {
        return Label;
    }

    public int getRequestDelay() {
        return RequestDelay;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setEndpointId(String endpointId) {
        EndpointId = endpointId;
    }

    public void setEndpointPercentage(int endpointPercentage) {
        EndpointStatusPercentage = endpointPercentage;
    }

    public void setEndpointStatus(String endpointStatus) {
        EndpointStatus = endpointStatus;
    }

    public void setExternalMobileKeyId(String externalMobileKeyId) {
        ExternalMobileKeyId = externalMobileKeyId;
    }

    public void setInvitationCode(String invitationCode) {
        InvitationCode = invitationCode;
    }

    public void setLabel(String label) {
        Label = label;
    }

    public void setRequestDelay(int requestDelay) {
        RequestDelay = requestDelay;
    }

    /**
     * Sets only the identity fields; status, label, description and key id stay null and both
     * numbers 0.
     */
    public EndpointHealth(String invitationCode, String endpointId) {
        InvitationCode = invitationCode;
        EndpointId = endpointId;
    }

    public EndpointHealth(String endpointStatus, int endpointStatusPercentage, String invitationCode, String endpointId, String externalMobileKeyId, String label, String description, int requestDelay) {
        EndpointStatus = endpointStatus;
        EndpointStatusPercentage = endpointStatusPercentage;
        InvitationCode = invitationCode;
        EndpointId = endpointId;
        ExternalMobileKeyId = externalMobileKeyId;
        Label = label;
        Description = description;
        RequestDelay = requestDelay;
    }
}
