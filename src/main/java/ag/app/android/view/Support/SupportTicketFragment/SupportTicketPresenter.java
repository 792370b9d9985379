/*
 * Sends one comment, either text or a Base64 image, on the current ticket and reports the outcome
 * to the attached SupportTicketView. sendMessage starts the view's send animation and posts the
 * request. The callback then either appends a locally built comment or shows an error, chosen by
 * connectivity or taken from the server response.
 */
package ag.app.android.view.Support.SupportTicketFragment;

import ag.app.android.Control.Preferences;
import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Integration.api.SupportApi;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.Model.Support.Comment;
import ag.app.android.Model.Support.SendCommentRequest;
import ag.app.android.Model.User.User;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.mvp.BasePresenter;

import android.content.Context;

import javax.inject.Inject;

import ag.app.android.Utils.ConnectivityUtils;

public class SupportTicketPresenter extends BasePresenter<SupportTicketView> {

    @Inject
    public SupportApi supportApi;

    @Inject
    public Preferences preferences;

    @Inject
    public Context context;

    /**
     * Set by the fragment from its TicketKey argument; sendMessage posts to whatever value it
     * holds at that moment.
     */
    public String ticketID;

    /**
     * The fragment's showSentMessageError reads this value to refill the input after a failed
     * send, then clears it.
     */
    public String previousSentMessage;

    public void sendMessage(String message, String b64Image) {
        if (this.isViewAttached()) getView().showSentMessageLoading(true);

        String devID = preferences.getDevId();
        User currentUser = preferences.getCurrentUser();

        // The sender id is the signed-in user's id when there is one, otherwise the device id from
        // preferences.
        if (currentUser != null && currentUser.getUserId() != null) devID = currentUser.getUserId();

        final String senderID = devID;
        User requestUser = preferences.getCurrentUser();
        supportApi.sendComment(new SendCommentRequest(ticketID, message, devID, b64Image, requestUser != null ? requestUser.getFullName() : null)).enqueue(new ApiCallback<Comment>() {
            @Override
            public void onError(ApiError error) {
                // Each callback checks isViewAttached first, because the response can arrive after
                // the view has gone.
                if (!isViewAttached()) return;

                if (!ConnectivityUtils.isConnected(context)){
                    getView().showSentMessageError(Utils.getString(context, R.string.common_networkNotReachable));
                }
                else
                    getView().showSentMessageError(Utils.getString(context, R.string.comment_messageFailed));
            }

            @Override
            public void onSuccess(Comment result) {
                if (isViewAttached()) {
                    User sender = preferences.getCurrentUser();
                    // The appended comment is built from the values just sent plus the current
                    // user's name, not from the result the server returns.
                    getView().addCommentToList(new Comment(sender != null ? sender.getFullName() : null, message, senderID, b64Image));
                }
            }

            @Override
            public void onCustomServerError(ServerErrorResponse serverErrorResponse) {
                if (!isViewAttached()) return;
                getView().showSentMessageError(serverErrorResponse.getDescription());
            }
        });
    }
}
