package ag.app.android.Model.User.LinkedIn;

import java.io.Serializable;

public class LinkedInProfile implements Serializable
{
    private String id;
    private String firstName;
    private String lastName;
    private String email;
    private String imageUrl;

    public String getId()
    {
        return id;
    }

    public String getFirstName()
    {
        return firstName;
    }

    public String getLastName()
    {
        return lastName;
    }

    public String getEmail()
    {
        return email;
    }

    public String getImageUrl()
    {
        return imageUrl;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setFirstName(String firstName)
    {
        this.firstName = firstName;
    }

    public void setLastName(String lastName)
    {
        this.lastName = lastName;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    public void setImageUrl(String imageUrl)
    {
        this.imageUrl = imageUrl;
    }
}
