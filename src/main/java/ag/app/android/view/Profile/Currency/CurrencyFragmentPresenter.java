/*
 * Holds the dependencies the currency screen uses and has no methods of its own. CurrencyFragment,
 * in the same package, assigns these fields directly.
 */
package ag.app.android.view.Profile.Currency;

import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Control.Preferences;
import ag.app.android.Integration.api.PaymentApi;
import ag.app.android.mvp.BasePresenter;

import android.content.Context;

import javax.inject.Inject;

public final class CurrencyFragmentPresenter extends BasePresenter<CurrencyFragmentView> {

    @Inject Preferences preferences;
    @Inject PaymentApi paymentApi;
    @Inject Context context;
    @Inject AGLogger logger;
}
