/*
 * Handles the reply to NewCardPresenter.validateCardType. Every outcome first clears
 * presenter.isValidating, so the presenter can send another lookup. After that, the view gets the
 * brand name or an error message, but only when a view is attached.
 */
package ag.app.android.view.Profile.CreditCard.NewCard;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Payment.CardValidation;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.R;
import ag.app.android.Utils.Utils;

final class CardValidationCallback extends ApiCallback<CardValidation> {

    private final NewCardPresenter presenter;

    CardValidationCallback(NewCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(CardValidation result) {

        // Cleared before the attachment check; if it stayed true, validateCardType would drop
        // every later request, even after the screen came back.
        presenter.isValidating = false;

        if (!presenter.isViewAttached())
            return;

        // A null body leaves the shown card type unchanged.
        if (result == null)
            return;

        presenter.getView().setCardType(result.getBrandName());
    }

    @Override
    public void onError(ApiError error) {

        presenter.isValidating = false;
        if (!presenter.isViewAttached()) {
            return;
        }
        presenter.getView().showError(Utils.getString(presenter.context, R.string.profile_creditCard_unsupported));
    }

    @Override
    public void onCustomServerError(ServerErrorResponse errorResponse) {

        presenter.isValidating = false;
        if (!presenter.isViewAttached()) {
            return;
        }
        presenter.getView().showError(errorResponse.getDescription());
    }
}
