/*
 * Serializable bean describing the health of a guest key endpoint: its ids, context, description,
 * a status string with a progress percentage, a request delay and a map of check-ins keyed by
 * string. Each field has a plain getter and setter with no validation, so any value, including
 * null, is stored exactly as given.
 */
package ag.app.android.Model.Key.GuestKey;

import ag.app.android.Model.Key.DormaKaba.GuestCheckIn;

import java.util.HashMap;

public class GuestKeyEndpointHealth implements java.io.Serializable {
    /**
     * Named endpoint states. The class never uses this enum itself, because EndpointStatus is held
     * as a String, so any mapping between the two is left to callers.
     */
    public enum EndpointStatusType{
        UnableToFindEndpoint,
        ReceivedEndpoint,
        ActiveKeychainMissingCredentials,
        ActiveKeychainWithIssuedCredential,
        ActiveKeychain,
        TimedOutEndpoint,
        RevokedKey
    }

    private String Context;
    private String Description;
    private String EndpointId;
    private String EndpointStatus;
    /**
     * Stored as given: the setter does not clamp it to the range 0 to 100.
     */
    private int EndpointStatusPercentage;
    private String Identifier;
    /**
     * The unit of this delay is not fixed here; the value is only stored.
     */
    private int RequestDelay;
    private String UserId;
    private java.util.HashMap<String, GuestCheckIn> CheckIns;

    /**
     * Returns the stored map itself rather than a copy, so changes made through it alter this
     * object.
     */
    public HashMap<String, GuestCheckIn> getCheckIns() {
        return CheckIns;
    }

    public String getContext() {
        return Context;
    }

    public String getDescription() {
        return Description;
    }

    public String getEndpointId() {
        return EndpointId;
    }

    public String getEndpointStatus() {
        return EndpointStatus;
    }

    public int getEndpointStatusPercentage() {
        return EndpointStatusPercentage;
    }

    public String getIdentifier() {
        return Identifier;
    }

    public int getRequestDelay() {
        return RequestDelay;
    }

    public String getUserId() {
        return UserId;
    }

    public void setCheckIns(HashMap<String, GuestCheckIn> checkIns) {
        CheckIns = checkIns;
    }

    public void setContext(String context) {
        Context = context;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setEndpointId(String endpointId) {
        EndpointId = endpointId;
    }

    public void setEndpointStatus(String endpointStatus) {
        EndpointStatus = endpointStatus;
    }

    public void setEndpointStatusPercentage(int endpointStatusPercentage) {
        EndpointStatusPercentage = endpointStatusPercentage;
    }

    public void setIdentifier(String identifier) {
        Identifier = identifier;
    }

    public void setRequestDelay(int requestDelay) {
        RequestDelay = requestDelay;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }
}
