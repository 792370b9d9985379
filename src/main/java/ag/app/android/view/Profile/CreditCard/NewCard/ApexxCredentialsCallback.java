/*
 * Receives Apexx credentials from the payment API and then posts the card, with the current user's
 * id and the returned org id, to the endpoint those credentials name, sending the returned API key
 * as a header. OkHttp reports the result on a background thread, so both outcomes are posted to
 * the main looper before any view call. A transport failure or a non-2xx status goes through
 * onError, which shows a generic payment error. Success hides loading and tells the view the card
 * was stored. Every view call is skipped when the presenter has no attached view.
 */
package ag.app.android.view.Profile.CreditCard.NewCard;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Payment.apexx.ApexxCredentialsResponse;
import ag.app.android.Model.Payment.apexx.ApexxFintechTokenRequest;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.Model.Settings.Card;
import ag.app.android.Model.User.User;
import ag.app.android.R;
import ag.app.android.Utils.Utils;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 *  Callback receiving the Apexx credentials for a new card.
 *
 */
final class ApexxCredentialsCallback extends ApiCallback<ApexxCredentialsResponse> {

    private final NewCardPresenter presenter;
    /**
     * Card details are held here until the credentials arrive, because the card request can only
     * be built from the credentials response.
     */
    private final String cardNumber;
    private final String expiryMonth;
    private final String expiryYear;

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
        User user = presenter.preferences.getCurrentUser();
        // The card goes to Apexx's card store at the given endpoint, filed under the user's id.
        String body = new Gson().toJson(new ApexxFintechTokenRequest(result.getOrgId(), user.getUserId(), card));
        // Endpoint and key both come from this response, not from app config, so each card
        // submission uses the credentials just fetched.
        Request request = new Request.Builder().url(result.getEndpoint()).header("X-APIKEY", result.getApiKey())
                .post(RequestBody.create(body, MediaType.get("application/json"))).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Reuses onError on the main thread, so a network failure shows the same payment
                // error as a failed credentials call.
                new Handler(Looper.getMainLooper()).post(() -> onError(new ApiError(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The status is read before close(); closing releases the connection, and only the
                // boolean crosses into the main-thread lambda.
                boolean stored = response.isSuccessful();
                response.close();
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (!stored) onError(new ApiError("Card not stored"));
                    else if (presenter.isViewAttached()) {
                        presenter.getView().hideLoading();
                        presenter.getView().cardStored();
                    }
                });
            }
        });
    }

    @Override
    public void onError(ApiError error) {
        if (presenter.isViewAttached())
            presenter.getView().showError(Utils.getString(presenter.context, R.string.payment_error));
    }

    @Override
    public void onCustomServerError(ServerErrorResponse errorResponse) {
        if (presenter.isViewAttached()) presenter.getView().showError(errorResponse.getDescription());
    }
}
