/*
 * An immutable record of one profile event: five public final strings, including the date, set
 * once by the constructor and read directly as fields.
 */
package ag.app.android.Model.User;

import java.io.Serializable;

public class ProfileEventModel implements Serializable
{
    public final String Type, Date, Header, Description, Status;

    public ProfileEventModel(String type, String date, String header, String description, String status) {
        Type = type;
        Date = date;
        Header = header;
        Description = description;
        Status = status;
    }
}
