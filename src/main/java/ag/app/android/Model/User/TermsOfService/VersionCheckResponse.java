/*
 * Carries a name, a description and an int Action as a mutable Serializable value. Action is a
 * plain int, and the no-argument constructor leaves it 0 with both strings null. A caller
 * therefore sees 0 whenever that field was never filled.
 */
package ag.app.android.Model.User.TermsOfService;

import java.io.Serializable;

public class VersionCheckResponse implements Serializable
{
    private String Name;
    private String Description;
    private int Action;

    public int getAction()
    {
        return Action;
    }

    public String getDescription()
    {
        return Description;
    }

    public String getName()
    {
        return Name;
    }

    public void setAction(int action)
    {
        Action = action;
    }

    public void setDescription(String description)
    {
        Description = description;
    }

    public void setName(String name)
    {
        Name = name;
    }

    public VersionCheckResponse(){}

    public VersionCheckResponse(String name, String description, int action)
    {
        Name = name;
        Description = description;
        Action = action;
    }
}
