/*
 * Holds the reply to a third-party login: a session token, an identifier, a level, a validity flag
 * and an email. Values arrive through the constructor or the setters and are read back unchanged.
 */
package ag.app.android.Model.Login;

import java.io.Serializable;

@SuppressWarnings({"unused", "ALL"})
public class ThirdPartyLoginResponse implements Serializable {

    // With this constructor, IsValid reads false and Level reads 0 until they are set.
    public ThirdPartyLoginResponse() {
    }

    public String getEmail() {
        return Email;
    }

    public String getIdentifier() {
        return Identifier;
    }

    public int getLevel() {
        return Level;
    }

    public String getToken() {
        return Token;
    }

    // The boolean getter and setter are named isValid and setValid while the field is IsValid.
    // Both read and write that single field.
    public boolean isValid() {
        return IsValid;
    }

    public void setEmail(String email) {
        this.Email = email;
    }

    public void setIdentifier(String identifier) {
        this.Identifier = identifier;
    }

    public void setLevel(int level) {
        this.Level = level;
    }

    public void setToken(String token) {
        this.Token = token;
    }

    public void setValid(boolean valid) {
        this.IsValid = valid;
    }

    /*****************************
     *******   properties   ******
     *****************************/

    private String Token;
    private String Identifier;
    private int Level;
    private boolean IsValid;
    private String Email;

    public ThirdPartyLoginResponse(String token, String identifier, int level, boolean isValid, String email) {
        Token = token;
        Identifier = identifier;
        Level = level;
        IsValid = isValid;
        Email = email;
    }
}
