/*
 * Serializable request object carrying four strings: context, device id, endpoint id and user id.
 * The fields are public and also exposed through getters and setters, so both paths read and write
 * the same value.
 */
package ag.app.android.Model.Key.Tesa;

import java.io.Serializable;

public class RukoActivateRequest implements Serializable {
    public String context;
    public String deviceId;
    public String endpointId;
    public String userId;

    /**
     * Leaves all four fields null until they are set.
     */
    public RukoActivateRequest() {
    }

    public RukoActivateRequest(String context, String deviceId, String endpointId, String userId) {
        this.context = context;
        this.deviceId = deviceId;
        this.endpointId = endpointId;
        this.userId = userId;
    }

    public String getContext() {
        return this.context;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getEndpointId() {
        return this.endpointId;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEndpointId(String endpointId) {
        this.endpointId = endpointId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
