/*
 * Holds the fields for the third-party login path: two endpoint ids, a type string, a device id,
 * and the third-party token and id. It is a Serializable bean with getters, setters and two
 * constructors, and it does no checks of its own.
 */
package ag.app.android.Model.Login;

import java.io.Serializable;

@SuppressWarnings("unused")
public class ThirdPartyLoginRequest implements Serializable {

    /**
     * Every field starts null.
     */
    public ThirdPartyLoginRequest() {
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public String getDormaKabaEndpointId() {
        return DormaKabaEndpointId;
    }

    public String getEndpointId() {
        return EndpointId;
    }

    public String getThirdPartyId() {
        return ThirdPartyId;
    }

    public String getThirdPartyToken() {
        return ThirdPartyToken;
    }

    public String getType() {
        return Type;
    }

    public void setDeviceId(String deviceId) {
        this.DeviceId = deviceId;
    }

    public void setDormaKabaEndpointId(String dormaKabaEndpointId) {
        this.DormaKabaEndpointId = dormaKabaEndpointId;
    }

    public void setEndpointId(String endpointId) {
        this.EndpointId = endpointId;
    }

    public void setThirdPartyId(String thirdPartyId) {
        this.ThirdPartyId = thirdPartyId;
    }

    public void setThirdPartyToken(String thirdPartyToken) {
        this.ThirdPartyToken = thirdPartyToken;
    }

    public void setType(String type) {
        this.Type = type;
    }

    /*****************************
     *******   properties   ******
     *****************************/

    private String DormaKabaEndpointId;
    private String EndpointId;
    private String Type;
    private String DeviceId;
    private String ThirdPartyToken;
    private String ThirdPartyId;

    /**
     * The parameter order differs from LoginRequest, and all six parameters are Strings: the
     * endpoint ids come first, then type, device id, token and, last, the id. A swapped token and
     * id therefore still compiles.
     */
    public ThirdPartyLoginRequest(String dormaKabaEndpointId, String endpointId, String type, String deviceId,
                                  String thirdPartyToken, String thirdPartyId) {
        DormaKabaEndpointId = dormaKabaEndpointId;
        EndpointId = endpointId;
        Type = type;
        DeviceId = deviceId;
        ThirdPartyToken = thirdPartyToken;
        ThirdPartyId = thirdPartyId;
    }
}
