/*
 * Tests comments for use in removeIf or stream filters; a null comment throws, because test calls
 * getItemType directly.
 */
package ag.app.android.view.Support.SupportTicketFragment;

import ag.app.android.Model.Support.Comment;

import java.util.function.Predicate;

// Matches footer items (item type 3)
public final class FooterCommentPredicate implements Predicate<Comment> {
    @Override
    public final boolean test(Comment comment) {
        return comment.getItemType() == 3;
    }
}
