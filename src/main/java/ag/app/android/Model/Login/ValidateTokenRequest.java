/*
 * Holds the three strings sent to check a third-party token: its type, the token and the
 * third-party id. These are the same three values ThirdPartyLoginRequest carries, without the
 * endpoint and device ids.
 */
package ag.app.android.Model.Login;

import java.io.Serializable;

@SuppressWarnings("unused")
public class ValidateTokenRequest implements Serializable {

    public ValidateTokenRequest() {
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

    private String Type;
    private String ThirdPartyToken;
    private String ThirdPartyId;

    /**
     * The order is type, token, id. All three are Strings, so a swap compiles unnoticed.
     */
    public ValidateTokenRequest(String type, String thirdPartyToken, String thirdPartyId) {
        Type = type;
        ThirdPartyToken = thirdPartyToken;
        ThirdPartyId = thirdPartyId;
    }
}
