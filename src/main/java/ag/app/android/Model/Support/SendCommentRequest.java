/*
 * Carries one comment to post on an existing ticket: the ticket id, the text, an optional image,
 * an identifier and the sender's full name. Its fields mirror a subset of those in Comment. It
 * holds no logic, so the values are sent exactly as they were set.
 */
package ag.app.android.Model.Support;

import java.io.Serializable;

public class SendCommentRequest implements Serializable {

    /**
     * Ties the comment to a ticket; it plays the same role as TicketID in Ticket and CommentList.
     */
    private String TicketID;

    private String CommentText;

    private String Identifier;

    private String CommentImage;

    /**
     * With Gson's default field naming this gives the key "Fullname", the same key Comment maps
     * its FullName field to.
     */
    private String Fullname;

    public SendCommentRequest() {
    }

    /**
     * Argument order is ticket, text, identifier, image, name; every argument is a String, so
     * swapped arguments still compile.
     */
    public SendCommentRequest(String ticketID, String commentText, String identifier, String commentImage, String fullname) {
        TicketID = ticketID;
        CommentText = commentText;
        Identifier = identifier;
        CommentImage = commentImage;
        Fullname = fullname;
    }

    public String getCommentImage() {
        return CommentImage;
    }

    public String getCommentText() {
        return CommentText;
    }

    public String getFullname() {
        return Fullname;
    }

    public String getIdentifier() {
        return Identifier;
    }

    public String getTicketID() {
        return TicketID;
    }

    public void setCommentImage(String commentImage) {
        CommentImage = commentImage;
    }

    public void setCommentText(String commentText) {
        CommentText = commentText;
    }

    public void setFullname(String fullname) {
        Fullname = fullname;
    }

    public void setIdentifier(String identifier) {
        Identifier = identifier;
    }

    public void setTicketID(String ticketID) {
        TicketID = ticketID;
    }
}
