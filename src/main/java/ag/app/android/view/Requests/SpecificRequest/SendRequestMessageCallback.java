/*
 * Reports the outcome of sending one message on a request to the presenter's view, dropping it
 * when no view is attached. Success hands the view the same Message given at construction, while
 * both failure paths show the network-not-reachable text.
 */
package ag.app.android.view.Requests.SpecificRequest;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Request.Message;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.R;
import ag.app.android.Utils.Utils;

import android.util.Log;

public final class SendRequestMessageCallback extends ApiCallback<Void> {

    public final SpecificRequestPresenter outer;
    /**
     * The response body is Void, so this object is what lets a successful send tell the view which
     * message went through.
     */
    public final Message message;

    public SendRequestMessageCallback(SpecificRequestPresenter outer, Message message) {
        super();
        this.outer = outer;
        this.message = message;
    }

    @Override
    public final void onError(ApiError error) {
        Log.e("RequestListPresenter", "", error);
        if (outer.isViewAttached()) {
            outer.getView().showError(Utils.getString(outer.context, R.string.common_networkNotReachable));
        }
    }

    @Override
    public final void onSuccess(Void response) {
        if (outer.isViewAttached()) {
            outer.getView().requestMessageSent(message);
        }
    }

    @Override
    public final void onCustomServerError(ServerErrorResponse errorResponse) {
        if (outer.isViewAttached()) {
            outer.getView().showError(Utils.getString(outer.context, R.string.common_networkNotReachable));
        }
    }
}
