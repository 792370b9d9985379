/*
 * Contract the currency screen implements: show a currency code and errors.
 */
package ag.app.android.view.Profile.Currency;

import ag.app.android.mvp.View;

public interface CurrencyFragmentView extends View, ag.app.android.view.GenericInterfaces.Error {

    void showCurrency(String currency);
}
