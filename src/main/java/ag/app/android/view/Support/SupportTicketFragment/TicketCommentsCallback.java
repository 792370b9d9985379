/*
 * Handles the reply to a ticket's comment-list request for one presenter, and does nothing once
 * that presenter's view is detached. A received list goes to the view's showComments; a missing
 * list or a failed request ends in an error dialog or a snackbar.
 */
package ag.app.android.view.Support.SupportTicketFragment;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.Model.Support.Comment;
import ag.app.android.Model.Support.CommentList;
import ag.app.android.R;
import ag.app.android.Utils.Utils;

import java.util.List;

import ag.app.android.Utils.ConnectivityUtils;

	public class TicketCommentsCallback extends ApiCallback<CommentList> {

		public final SupportTicketPresenter presenter;

		public TicketCommentsCallback(SupportTicketPresenter presenter) {
			this.presenter = presenter;
		}

		@Override
		public void onError(ApiError error) {
			if (!presenter.isViewAttached()) return;

			// An offline failure shows a dialog with the network-unreachable text; any other
			// failure shows a generic snackbar instead.
			if (!ConnectivityUtils.isConnected(presenter.context))
				presenter.getView().showError(Utils.getString(presenter.context, R.string.common_networkNotReachable));
			else Utils.showErrorSnackbar(presenter.context, Utils.getString(presenter.context, R.string.common_generalErrorMessage));
		}

		@Override
		public void onSuccess(CommentList result) {
			if (presenter.isViewAttached()) {
				// A null response or a null list gets the generic snackbar, and the comments
				// already on screen are left as they are.
				if (result != null && result.getCommentList() != null) {
					List<Comment> comments = result.getCommentList();
					// Needs a mutable list; an empty one is shown as it is. When the
					// last comment is not sent from Aeroguest, a Comment(3) entry is appended.
					if(!comments.isEmpty() && !comments.get(comments.size() - 1).isSentFromAeroguest())
						comments.add(new Comment(3));
					presenter.getView().showComments(comments);
				}
				else Utils.showErrorSnackbar(presenter.context, Utils.getString(presenter.context, R.string.common_generalErrorMessage));
			}
		}

		@Override
		public void onCustomServerError(ServerErrorResponse serverErrorResponse) {
			if (!presenter.isViewAttached()) return;
			// A server-defined error shows its own description in a dialog.
			presenter.getView().showError(serverErrorResponse.getDescription());
		}
		
}
