/*
 * Handles the reply to posting a search rank. Success needs no action, and a server error's
 * message is shown on an attached view and logged.
 */
package ag.app.android.view.BookAStay.FindDestination;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Response.ServerErrorResponse;

public class FindDestinationSearchRankCallback extends ApiCallback<Void> {
    private final FindDestinationPresenter presenter;

    public FindDestinationSearchRankCallback(FindDestinationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Void response) {
        //Nothing to do
    }

    @Override
    public void onCustomServerError(ServerErrorResponse errorResponse) {
        String errMessage = errorResponse.getMessage();
        if (presenter.isViewAttached()) {
            presenter.getView().ShowError(errMessage);
        }
        presenter.logger.logE("Book a stay search: Failed to post search rank");
    }

    @Override
    public void onError(ApiError error) {
        // Any other failure, including lost connectivity, is only logged and never shown to the
        // user.
        presenter.logger.logE("Book a stay search: Failed to post search rank");
    }
}
