package ag.app.android.Model.User.LinkedIn.Email;

import java.io.Serializable;

public class Handle implements Serializable
{
    private String emailAddress;

    public String getEmailAddress()
    {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress)
    {
        this.emailAddress = emailAddress;
    }
}
