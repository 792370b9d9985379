/*
 * Carries the fields of an endpoint-created notification as strings: the record, device, endpoint
 * and user ids, plus an identifier, verification code, status, device type, creation timestamp and
 * context. It is the payload type held by the endpoint web-socket wrapper in this package. Values
 * arrive through the no-argument constructor and setters, or through the full constructor, and
 * nothing is checked or derived.
 */
package ag.app.android.Model.Key.DormaKaba;

public class DormaKabaEndpointCreatedMessage {
    private String Id;
    private String DeviceId;
    private String EndpointId;
    private String UserId;
    private String Identifier;
    private String VerificationCode;
    private String Status;
    /**
     * The explicit null initialiser matches the default for a reference field, so it changes
     * nothing.
     */
    private String DeviceType = null;
    /**
     * Kept as a raw string; no parsing or format check happens here.
     */
    private String CreationTimestamp;
    private String Context;

    public DormaKabaEndpointCreatedMessage() {
    }

    public String getContext() {
        return Context;
    }

    public String getCreationTimestamp() {
        return CreationTimestamp;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public String getDeviceType() {
        return DeviceType;
    }

    public String getEndpointId() {
        return EndpointId;
    }

    public String getId() {
        return Id;
    }

    public String getIdentifier() {
        return Identifier;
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

    public void setContext(String context) {
        Context = context;
    }

    public void setCreationTimestamp(String creationTimestamp) {
        CreationTimestamp = creationTimestamp;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }

    public void setDeviceType(String deviceType) {
        DeviceType = deviceType;
    }

    public void setEndpointId(String endpointId) {
        EndpointId = endpointId;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setIdentifier(String identifier) {
        Identifier = identifier;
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
     * Takes nine values and leaves Context unset, so Context stays null unless setContext is
     * called afterwards.
     */
    public DormaKabaEndpointCreatedMessage(String id, String deviceId, String endpointId, String userId, String identifier, String verificationCode, String status, String deviceType, String creationTimestamp) {
        Id = id;
        DeviceId = deviceId;
        EndpointId = endpointId;
        UserId = userId;
        Identifier = identifier;
        VerificationCode = verificationCode;
        Status = status;
        DeviceType = deviceType;
        CreationTimestamp = creationTimestamp;
    }
}
