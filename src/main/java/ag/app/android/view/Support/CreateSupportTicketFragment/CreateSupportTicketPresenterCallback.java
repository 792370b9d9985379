/*
 * Reports the outcome of a ticket submission to the presenter's view: supportTicketCreated on
 * success, a fatal error message otherwise. It reads the presenter's injected context for the
 * connectivity check and strings, and does nothing when no view is attached.
 */
package ag.app.android.view.Support.CreateSupportTicketFragment;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.R;

import ag.app.android.Utils.ConnectivityUtils;

public final class CreateSupportTicketPresenterCallback extends ApiCallback<Void> {
    public final CreateSupportTicketPresenter presenter;

    public CreateSupportTicketPresenterCallback(CreateSupportTicketPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(ApiError error) {
        if (this.presenter.isViewAttached()) {
            // The offline check chooses between the network-unreachable text and the generic
            // failure text.
            if (!ConnectivityUtils.isConnected(this.presenter.context)) {
                this.presenter.getView().showFatalError(this.presenter.context.getString(R.string.common_networkNotReachable));
            } else {
                this.presenter.getView().showFatalError(this.presenter.context.getString(R.string.rateHotelDialog_error));
            }
        }
    }

    @Override
    public void onCustomServerError(ServerErrorResponse response) {
        if (this.presenter.isViewAttached()) {
            this.presenter.getView().showFatalError(response.getDescription());
        }
    }

    @Override
    public void onSuccess(Void response) {
        // The Void body is ignored; reaching onSuccess is itself the sign that the ticket was
        // created.
        if (this.presenter.isViewAttached()) {
            this.presenter.getView().supportTicketCreated();
        }
    }
}
