/*
 * Carries the outcome of a login: an identifier, a user id, a context string, a success flag and a
 * list of session tokens with their levels. It is a plain bean filled either through the full
 * constructor or through the setters, with no logic of its own.
 */
package ag.app.android.Model.Login;

import java.util.List;

@SuppressWarnings("unused")
public class LoginCredential {

    public LoginCredential() {
    }

    public String getContext() {
        return Context;
    }

    /*****************************
     *******   properties   ******
     *****************************/
    private String Identifier;
    private String UserId;
    private String Context;
    private boolean Result;
    /**
     * Each entry pairs a token with a level. The constructor and the setter both store the
     * caller's list reference as is, so later changes the caller makes to that list show through
     * here.
     */
    private List<Sessions> Sessions;

    public String getIdentifier() {
        return Identifier;
    }

    public boolean getResult() {
        return Result;
    }

    public java.util.List<ag.app.android.Model.Login.Sessions> getSessions() {
        return Sessions;
    }

    public String getUserId() {
        return UserId;
    }

    public void setContext(String context) {
        Context = context;
    }

    public void setIdentifier(String identifier) {
        Identifier = identifier;
    }

    public void setResult(boolean result) {
        Result = result;
    }

    public void setSessions(java.util.List<ag.app.android.Model.Login.Sessions> sessions) {
        Sessions = sessions;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public LoginCredential(String identifier, String userId, String context, boolean result, List<ag.app.android.Model.Login.Sessions> sessions){
        this.Identifier =identifier;
        this.UserId = userId;
        this.Context = context;
        this.Result = result;
        this.Sessions = sessions;
    }
}
