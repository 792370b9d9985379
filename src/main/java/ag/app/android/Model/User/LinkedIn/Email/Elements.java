/*
 * Maps one element of a JSON response read by Gson. The key "handle~" fills the nested Handle
 * object, and the plain "handle" key fills the string field.
 */
package ag.app.android.Model.User.LinkedIn.Email;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Elements implements Serializable
{
    /**
     * A tilde cannot appear in a Java identifier, so this key can only be bound through the
     * annotation.
     */
    @SerializedName("handle~")
    private Handle handleObject;
    private String handle;

    public String getHandle()
    {
        return handle;
    }

    public Handle getHandleObject()
    {
        return handleObject;
    }

    public void setHandle(String handle)
    {
        this.handle = handle;
    }

    public void setHandleObject(Handle handleObject)
    {
        this.handleObject = handleObject;
    }

    public Elements(){}

    public Elements(Handle handleObject, String handle)
    {
        this.handleObject = handleObject;
        this.handle = handle;
    }
}
