/*
 * Serializable holder for nine strings describing an endpoint: id, context, device id, endpoint
 * id, user id, identifier, verification code, status and device type. The fields are private and
 * reached only through the getters and setters. Every value is stored exactly as given, with no
 * validation or defaulting.
 */
package ag.app.android.Model.Key.Tesa;

import java.io.Serializable;

public class RukoEndpointMessage implements Serializable {

    private String Id;
    private String Context;
    private String DeviceId;
    private String EndpointId;
    private String UserId;
    private String Identifier;
    private String VerificationCode;
    private String Status;
    private String DeviceType;

    /**
     * Leaves all nine fields null until the setters fill them.
     */
    public RukoEndpointMessage() {
    }

    /**
     * Arguments are matched by position only, and all nine are String, so swapping two of them
     * (say identifier and verificationCode) still compiles and silently stores each in the wrong
     * field.
     */
    public RukoEndpointMessage(String id, String context, String deviceId, String endpointId, String userId, String identifier, String verificationCode, String status, String deviceType) {
        // No this prefix is needed here because the parameters are lower-case and the fields
        // capitalized, so Id = id writes the field.
        Id = id;
        Context = context;
        DeviceId = deviceId;
        EndpointId = endpointId;
        UserId = userId;
        Identifier = identifier;
        VerificationCode = verificationCode;
        Status = status;
        DeviceType = deviceType;
    }

    public String getContext() {
        return this.Context;
    }

    public String getDeviceId() {
        return this.DeviceId;
    }

    public String getDeviceType() {
        return this.DeviceType;
    }

    public String getEndpointId() {
        return this.EndpointId;
    }

    public String getId() {
        return this.Id;
    }

    public String getIdentifier() {
        return this.Identifier;
    }

    public String getStatus() {
        return this.Status;
    }

    public String getUserId() {
        return this.UserId;
    }

    public String getVerificationCode() {
        return this.VerificationCode;
    }

    /**
     * The parameter has the same name as the field, so this. is required; without it the value
     * would be assigned back to the parameter and the field would stay unchanged.
     */
    public void setContext(String Context) {
        this.Context = Context;
    }

    public void setDeviceId(String DeviceId) {
        this.DeviceId = DeviceId;
    }

    public void setDeviceType(String DeviceType) {
        this.DeviceType = DeviceType;
    }

    public void setEndpointId(String EndpointId) {
        this.EndpointId = EndpointId;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public void setIdentifier(String Identifier) {
        this.Identifier = Identifier;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public void setVerificationCode(String VerificationCode) {
        this.VerificationCode = VerificationCode;
    }
}
