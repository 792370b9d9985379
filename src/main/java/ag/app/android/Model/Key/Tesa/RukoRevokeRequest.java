/*
 * Holds a context string and a device id as public capitalized fields, also reachable through
 * getters and setters; the no-argument constructor leaves both null.
 */
package ag.app.android.Model.Key.Tesa;

public class RukoRevokeRequest {

    public String Context;
    public String DeviceId;

    public RukoRevokeRequest() {
    }

    public RukoRevokeRequest(String context, String deviceId) {
        Context = context;
        DeviceId = deviceId;
    }

    public String getContext() {
        return this.Context;
    }

    public String getDeviceId() {
        return this.DeviceId;
    }

    public void setContext(String Context) {
        this.Context = Context;
    }

    public void setDeviceId(String DeviceId) {
        this.DeviceId = DeviceId;
    }
}
