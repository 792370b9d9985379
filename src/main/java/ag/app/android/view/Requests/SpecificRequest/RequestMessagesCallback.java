package ag.app.android.view.Requests.SpecificRequest;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Request.RequestMessage;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.R;
import ag.app.android.Utils.Utils;

public final class RequestMessagesCallback extends ApiCallback<RequestMessage> {

    public final SpecificRequestPresenter outer;

    public RequestMessagesCallback(SpecificRequestPresenter outer) {
        super();
        this.outer = outer;
    }

    @Override
    public final void onSuccess(RequestMessage requestMessage) {
        outer.requestMessage = requestMessage;
        if (outer.isViewAttached() && outer.reservationModel != null) {
            outer.getView().setupView();
        }
    }

    @Override
    public final void onCustomServerError(ServerErrorResponse serverErrorResponse) {
        if (outer.isViewAttached()) {
            outer.getView().showError(Utils.getString(outer.context, R.string.common_networkNotReachable));
        }
    }

    @Override
    public final void onError(ApiError error) {
        if (outer.isViewAttached()) {
            outer.getView().showError(Utils.getString(outer.context, R.string.common_networkNotReachable));
        }
    }
}
