/*
 * Holds the fields sent for a credential login: an identifier, a password, two endpoint ids and a
 * device id. It implements Serializable so it can be passed as a whole, and it has no logic beyond
 * its getters and setters.
 */
package ag.app.android.Model.Login;

import java.io.Serializable;

@SuppressWarnings("unused")
public class LoginRequest implements Serializable {

    /**
     * Leaves every field null until the setters are called.
     */
    public LoginRequest() {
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

    public String getIdentifier() {
        return Identifier;
    }

    public String getPassword() {
        return Password;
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

    public void setIdentifier(String identifier) {
        this.Identifier = identifier;
    }

    public void setPassword(String password) {
        this.Password = password;
    }

    /*****************************
     *******   properties   ******
     *****************************/
    private String Identifier;
    private String Password;
    private String DormaKabaEndpointId;
    private String EndpointId;
    private String DeviceId;

    /**
     * All five parameters are Strings, so the compiler cannot catch a swapped argument. The order
     * is identifier, password, the DormaKaba endpoint id, the endpoint id, then the device id.
     */
    public LoginRequest(String identifier, String password, String dormaKabaEndpointId, String endpointId, String deviceId){
        this.Identifier =identifier;
        this.Password = password;
        this.DormaKabaEndpointId = dormaKabaEndpointId;
        this.EndpointId = endpointId;
        this.DeviceId = deviceId;
    }
}
