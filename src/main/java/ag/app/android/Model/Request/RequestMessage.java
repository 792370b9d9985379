/*
 * Holds one request thread for a user: a status string, for which SOLVED and ACTIVE give the two
 * named values, and the list of Message objects in that thread.
 */
package ag.app.android.Model.Request;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RequestMessage implements Serializable {
     /** User Id*/
    private String UserId;

    /** Solved or ACTIVE*/
    private String Status;
    /** Requests List of guest*/
    private List<Message> RequestMessages;
    /** Solved*/
    public static final String SOLVED = "Solved";
    /** ACTIVE*/
    public static final String ACTIVE = "Active";

    public RequestMessage(){

    }

    /**
     * Never returns null. With no list stored, it returns a new empty ArrayList on each call, and
     * that list is not kept, so items added to it are lost.
     */
    public List<Message> getRequestMessages() {
        if(RequestMessages == null) {
            return new ArrayList<>();
        } else {
          return RequestMessages;
        }

    }

    public String getStatus() {
        return Status;
    }

    public String getUserId() {
        return UserId;
    }

    public void setRequestMessages(List<Message> requestMessages) {
        RequestMessages = requestMessages;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    /**
     * Takes an ArrayList, while the setter accepts any List.
     */
    public RequestMessage(String userId, String status, ArrayList<Message> requestMessages) {
        UserId = userId;
        Status = status;
        RequestMessages = requestMessages;
    }
}
