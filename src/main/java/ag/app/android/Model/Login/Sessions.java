/*
 * Pairs one session token with an integer level. LoginCredential keeps a list of these.
 */
package ag.app.android.Model.Login;

@SuppressWarnings("ALL")
public class Sessions {

    /**
     * Token stays null and Level reads 0 until the setters are called.
     */
    public Sessions() {
    }

    public int getLevel() {
        return Level;
    }

    public String getToken() {
        return Token;
    }

    public void setLevel(int level) {
        Level = level;
    }

    public void setToken(String token) {
        Token = token;
    }

    /*****************************
     *******   properties   ******
     *****************************/
    private String Token;
    private int Level;

    public Sessions(String token, int level) {
        this.Token = token;
        this.Level = level;
    }

}
