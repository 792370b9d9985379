package ag.app.android.view.Profile.CreditCard.NewCard;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Payment.apexx.ApexxCredentialsResponse;
import ag.app.android.Model.Payment.apexx.ApexxFintechTokenRequest;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.Model.Settings.Card;
import ag.app.android.Model.User.User;

/**
 *  Callback receiving the Apexx credentials for a new card.
 *
 */
final class ApexxCredentialsCallback extends ApiCallback<ApexxCredentialsResponse> {

    private final NewCardPresenter presenter;
    private final String cardNumber;
    private final String expiryMonth;
    private final String expiryYear;

    /**
     * Card details are kept until the credentials arrive, then combined with the organisation id
     * and the current user's id.
     */
    ApexxCredentialsCallback(NewCardPresenter presenter, String cardNumber, String expiryMonth,
                             String expiryYear) {

        this.presenter = presenter;
        this.cardNumber = cardNumber;
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
    }

    @Override
    public void onSuccess(ApexxCredentialsResponse result) {
        Card card = new Card(cardNumber, expiryMonth, expiryYear);
        // The user is read when the response arrives, not when the request was made.
        User user = presenter.preferences.getCurrentUser();
        // The token request is built but not sent anywhere.
        new ApexxFintechTokenRequest(result.getOrgId(), user.getUserId(), card);
    }

    @Override
    public void onError(ApiError error) {
    }

    @Override
    public void onCustomServerError(ServerErrorResponse errorResponse) {
    }
}
