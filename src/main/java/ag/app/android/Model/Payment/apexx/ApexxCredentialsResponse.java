/*
 * Holds an endpoint, an API key and an organisation id as three strings with getters and setters.
 * It does not implement Serializable, so Java serialization of an instance fails.
 */
package ag.app.android.Model.Payment.apexx;

public class ApexxCredentialsResponse {

    String Endpoint;
    String ApiKey;
    String OrgId;

    public ApexxCredentialsResponse() {
    }

    public String getApiKey() {
        return ApiKey;
    }

    public String getEndpoint() {
        return Endpoint;
    }

    public String getOrgId() {
        return OrgId;
    }

    public void setApiKey(String apiKey) {
        ApiKey = apiKey;
    }

    public void setEndpoint(String endpoint) {
        Endpoint = endpoint;
    }

    public void setOrgId(String orgId) {
        OrgId = orgId;
    }

    /**
     * Argument order is endpoint, API key, organisation id. All are Strings, so transposing them
     * compiles unnoticed.
     */
    public ApexxCredentialsResponse(String endpoint, String apiKey, String orgId) {
        Endpoint = endpoint;
        ApiKey = apiKey;
        OrgId = orgId;
    }
}
