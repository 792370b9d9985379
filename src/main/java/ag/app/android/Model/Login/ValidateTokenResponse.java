/*
 * Holds the answer to a token check: a validity value and an email.
 */
package ag.app.android.Model.Login;

import java.io.Serializable;

@SuppressWarnings("unused")
public class ValidateTokenResponse implements Serializable {

    public ValidateTokenResponse() {
    }

    public String getEmail() {
        return Email;
    }

    /**
     * IsValid is kept as a String here, unlike the boolean in ThirdPartyLoginResponse, so callers
     * compare text rather than test a flag.
     */
    public String getIsValid() {
        return IsValid;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setIsValid(String isValid) {
        IsValid = isValid;
    }

    /*****************************
     *******   properties   ******
     *****************************/

    private String IsValid;
    private String Email;

    public ValidateTokenResponse(String isValid, String email) {
        IsValid = isValid;
        Email = email;
    }
}
