/*
 * Screen operations that the support-ticket presenter and the comment-list callback drive: showing
 * the full list, appending one comment, scrolling, and send progress and errors.
 */
package ag.app.android.view.Support.SupportTicketFragment;

import ag.app.android.Model.Support.Comment;
import ag.app.android.mvp.View;
import ag.app.android.view.GenericInterfaces.Loading;

import java.util.List;

public interface SupportTicketView extends View, Loading, ag.app.android.view.GenericInterfaces.Error {

    void showComments(List<Comment> comments);

    void scrollToBottom();

    void showSentMessageError(String error);

    void showSentMessageLoading(boolean show);

    void addCommentToList(Comment comment);
}
