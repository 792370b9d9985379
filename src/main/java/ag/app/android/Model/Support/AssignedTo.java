/*
 * Pairs an id with a full name as a Serializable value; Ticket keeps a list of these as its
 * assignees.
 */
package ag.app.android.Model.Support;

import java.io.Serializable;

public class AssignedTo implements Serializable {

    private String Fullname;

    private String Id;

    public AssignedTo() {
    }

    /**
     * The id comes first and the name second, the reverse of the field order above.
     */
    public AssignedTo(String id, String fullname) {
        Id = id;
        Fullname = fullname;
    }

    public String getFullname() {
        return Fullname;
    }

    public String getId() {
        return Id;
    }

    public void setFullname(String fullname) {
        Fullname = fullname;
    }

    public void setId(String id) {
        Id = id;
    }
}
