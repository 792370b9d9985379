/*
 * Fetches the currency map from the payment API asynchronously and turns each key/value entry into
 * a Currency. The resulting list is stored as JSON in shared preferences under "AllCurrencyCode"
 * and then handed to the attached view. Server errors that carry a description go to the view's
 * showError. Any other failure shows a no-network message when the device is offline, and a
 * general snackbar otherwise. Each callback first checks that a view is still attached, because
 * the response can arrive after the screen has gone.
 */
package ag.app.android.view.Profile.Currency.ChooseCurrency;

import ag.app.android.Control.Preferences;
import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Integration.api.PaymentApi;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.Model.User.Currency.Currency;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.mvp.BasePresenter;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import ag.app.android.Utils.ConnectivityUtils;

public final class ChooseCurrencyPresenter extends BasePresenter<ChooseCurrencyView> {

    @Inject
    public PaymentApi paymentApi;
    @Inject
    public Context context;
    @Inject
    public Preferences preferences;

    public void getAllCurrencies() {
        paymentApi.getCurrencies().enqueue(new ApiCallback<HashMap<String, String>>() {
            @Override
            public void onSuccess(HashMap<String, String> response) {
                if (isViewAttached()) {
                    ArrayList<Currency> currencies = new ArrayList<>();
                    // The list follows HashMap iteration order, which is neither sorted nor the
                    // order the server sent. Each key and value are passed to the Currency
                    // constructor in that order.
                    for (Map.Entry<String, String> entry : response.entrySet()) {
                        currencies.add(new Currency(entry.getKey(), entry.getValue()));
                    }
                    // Cache the full currency list for later use
                    preferences.sharedPreferences.edit().putString("AllCurrencyCode", preferences.gson.toJson(currencies)).apply();
                    // Called only after the cache write, so the list is stored even if the view
                    // then fails to show it.
                    getView().showCurrencies(currencies);
                }
            }

            @Override
            public void onCustomServerError(ServerErrorResponse response) {
                if (!isViewAttached()) {
                    return;
                }
                getView().showError(response.getDescription());
            }

            @Override
            public void onError(ApiError e) {
                if (!isViewAttached()) {
                    return;
                }
                // With no connection, the message goes through the view's showError, which also
                // hides the fragment's loader. The snackbar branch uses the injected context
                // directly and does not call the view.
                if (!ConnectivityUtils.isConnected(context)) {
                    getView().showError(Utils.getString(context, R.string.common_networkNotReachable));
                } else {
                    Utils.showErrorSnackbar(context, Utils.getString(context, R.string.common_generalErrorMessage));
                }
            }
        });
    }

}
