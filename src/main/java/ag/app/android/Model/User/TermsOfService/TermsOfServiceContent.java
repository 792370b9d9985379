/*
 * Holds an identifier, a float Version, policy text, a URL and terms-and-conditions text as one
 * mutable Serializable value. Version has the same float type that the two update requests use, so
 * it can be passed into them without conversion. The constructor and setters store every value as
 * given.
 */
package ag.app.android.Model.User.TermsOfService;

import java.io.Serializable;

public class TermsOfServiceContent implements Serializable
{
    private String Id;
    /**
     * Comparing versions as floats is exact only for values a float represents exactly. 2.0f
     * equals 2.0, but 1.1f does not equal 1.1.
     */
    private float Version;
    private String Policy;
    private String Url;
    private String TermsConditions;

    public String getId()
    {
        return Id;
    }

    public String getPolicy()
    {
        return Policy;
    }

    public String getTermsConditions()
    {
        return TermsConditions;
    }

    public String getUrl()
    {
        return Url;
    }

    public float getVersion()
    {
        return Version;
    }

    public void setId(String id)
    {
        Id = id;
    }

    public void setPolicy(String policy)
    {
        Policy = policy;
    }

    public void setTermsConditions(String termsConditions)
    {
        TermsConditions = termsConditions;
    }

    public void setUrl(String url)
    {
        Url = url;
    }

    public void setVersion(float version)
    {
        Version = version;
    }

    public TermsOfServiceContent(){}

    public TermsOfServiceContent(String id, float version, String policy, String url, String termsConditions)
    {
        Id = id;
        Version = version;
        Policy = policy;
        Url = url;
        TermsConditions = termsConditions;
    }
}
