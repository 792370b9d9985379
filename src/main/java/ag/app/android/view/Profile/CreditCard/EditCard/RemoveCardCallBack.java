/*
 * Handles the delete-card response and mirrors the save callback's error handling. Success calls
 * showCardRemoved. Every branch checks that the view is attached, so a late response changes
 * nothing on screen.
 */
package ag.app.android.view.Profile.CreditCard.EditCard;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.R;
import ag.app.android.Utils.Utils;

import android.util.Log;

public final class RemoveCardCallBack extends ApiCallback<Void> {

	private final EditCardPresenter presenter;

	RemoveCardCallBack(EditCardPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onCustomServerError(ServerErrorResponse serverErrorResponse) {
		Log.e("EditCardPresenter", "onError: ", serverErrorResponse);
		if (presenter.isViewAttached()) {
			presenter.getView().showError(serverErrorResponse.getDescription());
		}
	}

	@Override
	public void onError(ApiError apiError) {
		if (presenter.isViewAttached()) {
			// Delete failures reuse the changes-not-saved message.
			presenter.getView().showError(Utils.getString(presenter.context,
					R.string.profile_changesNotSaved));
		}
	}

	@Override
	public void onSuccess(Void response) {
		if (presenter.isViewAttached()) {
			presenter.getView().showCardRemoved();
		}
	}
}
