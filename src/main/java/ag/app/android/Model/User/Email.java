/*
 * Describes one email address of a user, with its id and two flags for primary and approved. The
 * address text lives in a field named Address but is read and written through getEmail and
 * setEmail. Both flags default to false.
 */
package ag.app.android.Model.User;

import java.io.Serializable;

public class Email implements Serializable {
    private boolean IsPrimary;
    private boolean IsApproved;
    private String Address;
    private String Id;

    public Email() {
    }

    public boolean getApproved() {
        return IsApproved;
    }

    public String getEmail() {
        return Address;
    }

    public String getId() {
        return Id;
    }

    public boolean getPrimary() {
        return IsPrimary;
    }

    public void setApproved(boolean approved) {
        IsApproved = approved;
    }

    public void setEmail(String email) {
        Address = email;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setPrimary(boolean primary) {
        IsPrimary = primary;
    }


    /**
     * Argument order is id, email, primary, approved.
     */
    public Email(String id, String email, boolean primary, boolean approved) {
        Id = id;
        Address = email;
        IsPrimary = primary;
        IsApproved = approved;
    }
}
