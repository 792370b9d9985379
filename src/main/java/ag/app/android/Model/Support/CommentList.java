/*
 * Groups a ticket id with the comments belonging to that ticket. The list is stored and returned
 * as the same reference, so changes made through getCommentList show up in this object. After the
 * empty constructor the list is null until setCommentList is called.
 */
package ag.app.android.Model.Support;

import java.io.Serializable;
import java.util.List;

public class CommentList implements Serializable {

    private String TicketID;

    private List<Comment> CommentList;

    public CommentList() {
    }

    public CommentList(String ticketID, List<Comment> commentList) {
        TicketID = ticketID;
        CommentList = commentList;
    }

    public List<Comment> getCommentList() {
        return CommentList;
    }

    public String getTicketID() {
        return TicketID;
    }

    public void setCommentList(List<Comment> commentList) {
        CommentList = commentList;
    }

    public void setTicketID(String ticketID) {
        TicketID = ticketID;
    }
}
