/*
 * Pairs an identifier with a float PrivacyPolicy value in a Serializable request. The no-argument
 * constructor leaves the identifier null and the value 0.0.
 */
package ag.app.android.Model.User.TermsOfService;

import java.io.Serializable;

public class PrivacyPolicyUpdateRequest implements Serializable
{
    private String Id;
    /**
     * Because this is a float, 1.1 is stored as the nearest float, and comparing it with the
     * double 1.1 gives false.
     */
    private float PrivacyPolicy;

    public String getId()
    {
        return Id;
    }

    public float getPrivacyPolicy()
    {
        return PrivacyPolicy;
    }

    public void setId(String id)
    {
        Id = id;
    }

    public void setPrivacyPolicy(float privacyPolicy)
    {
        PrivacyPolicy = privacyPolicy;
    }

    public PrivacyPolicyUpdateRequest(){}

    public PrivacyPolicyUpdateRequest(String id, float privacyPolicy)
    {
        Id = id;
        PrivacyPolicy = privacyPolicy;
    }
}
