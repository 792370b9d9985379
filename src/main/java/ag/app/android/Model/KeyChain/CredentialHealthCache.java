/*
 * Serializable snapshot of one credential's health on an endpoint; EndpointHealthCache keeps these
 * in a map keyed by external mobile key id, fills them from an EndpointHealth, and
 * EndpointHealth.MapEndpointHealth copies them back out.
 */
package ag.app.android.Model.KeyChain;

import java.io.Serializable;

public class CredentialHealthCache implements Serializable {

    /**
     * Read and written through getEndpointPercentage and setEndpointPercentage rather than
     * accessors named after the field; holds 0 until set when the no-argument constructor is used.
     */
    private int EndpointStatusPercentage;
    private String ExternalMobileKeyId;
    private String EndpointStatus;
    private String Label;
    private String Description;

    /**
     * Leaves every string null and the percentage 0; AddToEndpointHealthCache starts from an
     * object made here and fills each field through the setters.
     */
    public CredentialHealthCache() {
    }

    public String getDescription() {
        return Description;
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

    public String getLabel() {
        return Label;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setEndpointPercentage(int endpointPercentage) {
        EndpointStatusPercentage = endpointPercentage;
    }

    public void setEndpointStatus(String kEndpointStatus) {
        EndpointStatus = kEndpointStatus;
    }

    public void setExternalMobileKeyId(String kExternalMobileKeyId) {
        ExternalMobileKeyId = kExternalMobileKeyId;
    }

    public void setLabel(String label) {
        Label = label;
    }

    public CredentialHealthCache(int endpointStatusPercentage, String externalMobileKeyId, String endpointStatus, String label, String description) {
        EndpointStatusPercentage = endpointStatusPercentage;
        ExternalMobileKeyId = externalMobileKeyId;
        EndpointStatus = endpointStatus;
        Label = label;
        Description = description;
    }
}
