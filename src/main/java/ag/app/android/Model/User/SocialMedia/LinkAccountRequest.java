/*
 * Bundles an account identifier with Facebook and LinkedIn identifiers into one Serializable
 * request. Any of the three may be null, because the constructor and setters store values as given
 * without checks. Which links the request carries therefore depends entirely on what the caller
 * fills in.
 */
package ag.app.android.Model.User.SocialMedia;

import java.io.Serializable;

public class LinkAccountRequest implements Serializable
{
    private String Id;
    private String FacebookId;
    private String LinkedInId;

    public String getFacebookId()
    {
        return FacebookId;
    }

    public String getId()
    {
        return Id;
    }

    public String getLinkedInId()
    {
        return LinkedInId;
    }

    public void setFacebookId(String facebookId)
    {
        FacebookId = facebookId;
    }

    public void setId(String id)
    {
        Id = id;
    }

    public void setLinkedInId(String linkedInId)
    {
        LinkedInId = linkedInId;
    }

    public LinkAccountRequest(){}

    public LinkAccountRequest(String id, String facebookId, String linkedInId)
    {
        Id = id;
        FacebookId = facebookId;
        LinkedInId = linkedInId;
    }
}
