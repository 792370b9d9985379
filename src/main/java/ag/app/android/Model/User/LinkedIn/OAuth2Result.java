/*
 * Holds a token string and its expiry as a long in a mutable Serializable value. The no-argument
 * constructor leaves the token null and the expiry 0, and nothing here compares the expiry against
 * any time.
 */
package ag.app.android.Model.User.LinkedIn;

import java.io.Serializable;

public class OAuth2Result implements Serializable
{
    private String token;
    private long expiryDate;

    public long getExpiryDate()
    {
        return expiryDate;
    }

    public String getToken()
    {
        return token;
    }

    public void setExpiryDate(long expiryDate)
    {
        this.expiryDate = expiryDate;
    }

    public void setToken(String token)
    {
        this.token = token;
    }

    public OAuth2Result(){}

    public OAuth2Result(String token, long expiryDate)
    {
        this.token = token;
        this.expiryDate = expiryDate;
    }
}
