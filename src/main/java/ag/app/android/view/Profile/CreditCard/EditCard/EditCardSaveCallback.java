/*
 * Handles the card update response. A server error shows the server's description, any other
 * failure shows a generic not-saved message, and success copies the saved values onto the
 * presenter's card and notifies the view.
 */
package ag.app.android.view.Profile.CreditCard.EditCard;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.R;
import ag.app.android.Utils.Utils;

import android.util.Log;

public final class EditCardSaveCallback extends ApiCallback<Void> {

	private final EditCardPresenter presenter;
	private final String description;
	private final boolean isPrimary;

	EditCardSaveCallback(
			EditCardPresenter presenter,
			String description, boolean isPrimary) {
		this.presenter = presenter;
		this.description = description;
		this.isPrimary = isPrimary;
	}

	@Override
	public void onCustomServerError(ServerErrorResponse serverErrorResponse) {
		Log.e("EditCardPresenter", "onError: ", serverErrorResponse);
		// Each view call is guarded, so a response that arrives after the view detaches only logs.
		if (presenter.isViewAttached()) {
			presenter.getView().showError(serverErrorResponse.getDescription());
		}
	}

	@Override
	public void onError(ApiError apiError) {
		if (presenter.isViewAttached()) {
			presenter.getView().showError(Utils.getString(presenter.context,
					R.string.profile_changesNotSaved));
		}
	}

	@Override
	public void onSuccess(Void response) {
		// The local card changes only after the server accepts the update, so a failed save leaves
		// it as it was. This runs even when the view has detached.
		presenter.creditCard.setDescription(description);
		presenter.creditCard.setIsPrimary(isPrimary);
		if (presenter.isViewAttached()) {
			presenter.getView().showCardAsPrimary();
		}
	}
}
