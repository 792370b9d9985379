/*
 * Holds one calendar's identifier, display name, integer colour and a checked flag as a mutable
 * Serializable value. Neither constructor sets the flag, so every new instance starts unchecked
 * until setChecked is called.
 */
package ag.app.android.Model.User.Calendar;

import java.io.Serializable;

public class Calendar implements Serializable
{
    private String Id;
    private String DisplayName;
    private int Color;

    public int getColor()
    {
        return Color;
    }

    public String getDisplayName()
    {
        return DisplayName;
    }

    public String getId()
    {
        return Id;
    }

    public boolean isChecked()
    {
        return isChecked;
    }

    public void setChecked(boolean checked)
    {
        isChecked = checked;
    }

    /**
     * This field is declared after its accessors. It is still a plain instance field that defaults
     * to false.
     */
    private boolean isChecked;

    public void setColor(int color)
    {
        Color = color;
    }

    public void setDisplayName(String displayName)
    {
        DisplayName = displayName;
    }

    public void setId(String id)
    {
        Id = id;
    }

    public Calendar(){}

    public Calendar(String id, String displayName, int color)
    {
        Id = id;
        DisplayName = displayName;
        Color = color;
    }
}
