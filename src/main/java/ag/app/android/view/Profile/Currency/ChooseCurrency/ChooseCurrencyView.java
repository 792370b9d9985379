/*
 * Screen contract: receive the currency list, and show errors through Error.
 */
package ag.app.android.view.Profile.Currency.ChooseCurrency;

import ag.app.android.mvp.View;

import java.util.ArrayList;

public interface ChooseCurrencyView extends View, ag.app.android.view.GenericInterfaces.Error {

    void showCurrencies(ArrayList currencies);

}
