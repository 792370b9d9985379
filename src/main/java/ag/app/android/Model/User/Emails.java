/*
 * Wraps a list of Email objects. The list is stored as passed, so later changes the caller makes
 * to it also show here.
 */
package ag.app.android.Model.User;

import java.io.Serializable;
import java.util.List;

public class Emails implements Serializable {
    List<Email> Emails;
    public Emails() {
    }

    public List<Email> getEmails() {
        return Emails;
    }

    public void setEmails(List<Email> emails) {
        Emails = emails;
    }


    public Emails(List<Email> emails) {
        Emails = emails;
    }
}
