/*
 * Serializable record of a key chain: device, endpoint and user ids, an identifier, a verification
 * code, a status string, check-in entries held in a map keyed by string, and endpoint progress
 * fields. The string constants name status values to compare against, but nothing in the class
 * reads them or checks that Status or EndpointStatus holds one of them. Because the class is
 * Serializable, the map and its GuestCheckIn values must stay serializable for a whole chain to be
 * written out.
 */
package ag.app.android.Model.Key.DormaKaba;

import java.io.Serializable;
import java.util.HashMap;

public class DormaKabaKeyChain implements Serializable {
    /**
     * These are plain string constants, so a status read from elsewhere matches them only through
     * equals, not through reference comparison.
     */
    public static final String ActiveKeychain = "ActiveKeychain";
    public static final String ActiveKeychainWithIssuedCredential = "ActiveKeychainWithIssuedCredential";
    public static final String ActiveKeychainMissingCredentials = "ActiveKeychainMissingCredentials";
    public static final String ReceivedEndpoint = "ReceivedEndpoint";
    public static final String UnableToFindEndpoint = "UnableToFindEndpoint";
    public static final String RevokedKey = "RevokedKey";
    public static final String TimedOutEndpoint = "TimedOutEndpoint";
    public static final String TerminatedEndpoint = "TerminatedEndpoint";

    private String Id;
    private String Context;
    private String DeviceId;
    private String EndpointId;
    private String UserId;
    private String Identifier;
    private String VerificationCode;
    private String Status;
    /**
     * Declared as HashMap rather than Map, so the setter and the constructor accept only HashMap
     * instances. The map is stored by reference, so a caller's later changes to it show up here.
     */
    private HashMap<String, GuestCheckIn> CheckIns;
    private String EndpointStatus;
    /**
     * A plain int with no range check, so nothing here holds it between 0 and 100. It is 0 until
     * set.
     */
    private int EndpointStatusPercentage;
    /**
     * Defaults to 0 when never set; this class fixes no unit for it.
     */
    private int RequestDelay;

    public DormaKabaKeyChain() {

    }

    public HashMap<String, GuestCheckIn> getCheckIns() {
        return CheckIns;
    }

    public String getContext() {
        return Context;
    }

    public String getDeviceId() {
        return DeviceId;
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

    public String getId() {
        return Id;
    }

    public String getIdentifier() {
        return Identifier;
    }

    public int getRequestDelay() {
        return RequestDelay;
    }

    public String getStatus() {
        return Status;
    }

    public String getUserId() {
        return UserId;
    }

    public String getVerificationCode() {
        return VerificationCode;
    }

    public void setCheckIns(HashMap<String, GuestCheckIn> checkIns) {
        CheckIns = checkIns;
    }

    public void setContext(String context) {
        Context = context;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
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

    public void setId(String id) {
        Id = id;
    }

    public void setIdentifier(String identifier) {
        Identifier = identifier;
    }

    public void setRequestDelay(int requestDelay) {
        RequestDelay = requestDelay;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setVerificationCode(String verificationCode) {
        VerificationCode = verificationCode;
    }

    /**
     * Assigns all twelve fields in their declared order. The check-in map is stored by reference,
     * not copied.
     */
    public DormaKabaKeyChain(String id, String context, String deviceId, String endpointId, String userId, String identifier, String verificationCode, String status, HashMap<String, GuestCheckIn> checkIns, String endpointStatus, int endpointStatusPercentage, int requestDelay) {
        Id = id;
        Context = context;
        DeviceId = deviceId;
        EndpointId = endpointId;
        UserId = userId;
        Identifier = identifier;
        VerificationCode = verificationCode;
        Status = status;
        CheckIns = checkIns;
        EndpointStatus = endpointStatus;
        EndpointStatusPercentage = endpointStatusPercentage;
        RequestDelay = requestDelay;
    }
}
