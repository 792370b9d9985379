/*
 * Pairs an identifier with a float TermsAndConditions value in a Serializable request. The
 * no-argument constructor leaves the identifier null and the value 0.0.
 */
package ag.app.android.Model.User.TermsOfService;

import java.io.Serializable;

public class TermsAndConditionsUpdateRequest implements Serializable
{
    private String Id;
    /**
     * Because this is a float, a value such as 1.1 is rounded to the nearest float. Exact equality
     * against a double of the same written value fails.
     */
    private float TermsAndConditions;

    public String getId()
    {
        return Id;
    }

    public float getTermsAndConditions()
    {
        return TermsAndConditions;
    }

    public void setId(String id)
    {
        Id = id;
    }

    public void setTermsAndConditions(float termsAndConditions)
    {
        TermsAndConditions = termsAndConditions;
    }

    public TermsAndConditionsUpdateRequest(){}

    public TermsAndConditionsUpdateRequest(String id, float termsAndConditions)
    {
        Id = id;
        TermsAndConditions = termsAndConditions;
    }
}
