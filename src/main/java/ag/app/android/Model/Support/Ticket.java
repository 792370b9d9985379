/*
 * Summarises one support ticket for listing: its image, timestamp, topic, id, a new-notification
 * flag, the most recent Comment and the people assigned to it. It links Comment and AssignedTo
 * into a single Serializable object. It holds no logic, and the comment and assignee list are kept
 * as the references passed in.
 */
package ag.app.android.Model.Support;

import java.io.Serializable;
import java.util.List;

public class Ticket implements Serializable {

    private String Image;

    private String TimeStamp;

    private String Topic;

    private String TicketID;

    /**
     * Not set by the six-argument constructor, so it is false until setNewNotification is called.
     */
    private boolean NewNotification;

    /**
     * Only the latest comment is kept here; the full thread is held by CommentList for the same
     * ticket id.
     */
    private Comment LastComment;

    /**
     * The field has the same name as its element type; Java resolves the name as a type in the
     * generic and as the field elsewhere.
     */
    private List<AssignedTo> AssignedTo;

    public Ticket() {
    }

    /**
     * Stores the comment and list references as given; passing null leaves those getters returning
     * null.
     */
    public Ticket(String image, String timeStamp, String topic, String ticketID, Comment lastComment, List<AssignedTo> assignedTo) {
        Image = image;
        TimeStamp = timeStamp;
        Topic = topic;
        TicketID = ticketID;
        LastComment = lastComment;
        AssignedTo = assignedTo;
    }

    public List<AssignedTo> getAssignedTo() {
        return AssignedTo;
    }

    public String getImage() {
        return Image;
    }

    public Comment getLastComment() {
        return LastComment;
    }

    public String getTicketID() {
        return TicketID;
    }

    public String getTimeStamp() {
        return TimeStamp;
    }

    public String getTopic() {
        return Topic;
    }

    public boolean isNewNotification() {
        return NewNotification;
    }

    public void setAssignedTo(List<AssignedTo> assignedTo) {
        AssignedTo = assignedTo;
    }

    public void setImage(String image) {
        Image = image;
    }

    public void setLastComment(Comment lastComment) {
        LastComment = lastComment;
    }

    public void setNewNotification(boolean newNotification) {
        NewNotification = newNotification;
    }

    public void setTicketID(String ticketID) {
        TicketID = ticketID;
    }

    public void setTimeStamp(String timeStamp) {
        TimeStamp = timeStamp;
    }

    public void setTopic(String topic) {
        Topic = topic;
    }
}
