/*
 * Shows the customer's preferred currency and lets the user change it. onCreateView builds the
 * presenter by hand from the application component, attaches this fragment as its view, and
 * requests the customer record. The reply fills the input, or is turned into a network or general
 * error message. Picking a currency writes its code into the input at once, logs a metric and
 * sends the update without handling a reply here. onDestroyView detaches the view, so a customer
 * reply that arrives later finds no attached view and changes nothing.
 */
package ag.app.android.view.Profile.Currency;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Injection.DaggerIApplicationsComponent;
import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiCallbackFireAndForget;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Payment.Customer;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.Model.Support.SupportEnums;
import ag.app.android.Model.User.Currency.Currency;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.CurrencyFragmentBinding;
import ag.app.android.view.Hotel.CheckIn.CheckInActivity$$ExternalSyntheticLambda1;
import ag.app.android.view.Base.BaseFragment;
import ag.app.android.view.Profile.Currency.ChooseCurrency.CurrencyAdapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

import javax.inject.Inject;

import ag.app.android.Utils.ConnectivityUtils;

public class CurrencyFragment extends BaseFragment
        implements CurrencyFragmentView, CurrencyAdapter.CurrencyListener {


    @Inject FontProvider fontProvider;
    @Inject CurrencyFragmentPresenter presenter;
    private CurrencyFragmentBinding binding;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {

        binding = CurrencyFragmentBinding.inflate(inflater, container, false);

        // The cast requires the host activity's application to be AeroGuestApplication; any other
        // application class throws ClassCastException here.
        DaggerIApplicationsComponent.IApplicationsComponentImpl component =
                ((AeroGuestApplication) getActivity().getApplication()).component;
        fontProvider = component.fontProvider.get();
        component.preferences();
        // The presenter is filled field by field from the component's providers, and the result
        // replaces the injected presenter field.
        final CurrencyFragmentPresenter currencyPresenter = new CurrencyFragmentPresenter();
        currencyPresenter.preferences = component.preferences();
        currencyPresenter.paymentApi = component.providesPaymentApiProvider.get();
        currencyPresenter.context = component.providesContextProvider.get();
        currencyPresenter.logger = component.providesLoggerProvider.get();
        presenter = currencyPresenter;

        // Attached before the request below, so that a reply can find the view through the
        // presenter.
        presenter.attachView(this);

        fontProvider.setFont(binding.currencyHeader, "Poppins-Bold");
        fontProvider.setFont(binding.currencyDescription, "Poppins-Regular");

        // Tapping the overlay opens the chooser, which reports the picked currency back here.
        binding.currencyInputOverlay.setOnClickListener(new CheckInActivity$$ExternalSyntheticLambda1(this, 2));

        // Load the customer's preferred currency
        currencyPresenter.paymentApi.getCustomer(currencyPresenter.preferences.getCurrentUser().getUserId())
                .enqueue(new ApiCallback<Customer>() {

                    @Override
                    public void onSuccess(Customer customer) {
                        if (currencyPresenter.isViewAttached()) {
                            currencyPresenter.getView().showCurrency(customer.getPreferredCurrency());
                        }
                    }

                    @Override
                    public void onError(ApiError error) {
                        if (!currencyPresenter.isViewAttached()) {
                            return;
                        }
                        // An offline device gets the view's error display with a network message;
                        // any other failure while connected gets a snackbar with a general
                        // message.
                        if (!ConnectivityUtils.isConnected(currencyPresenter.context)) {
                            currencyPresenter.getView().showError(Utils.getString(currencyPresenter.context,
                                    R.string.common_networkNotReachable));
                        } else {
                            Context context = currencyPresenter.context;
                            Utils.showErrorSnackbar(context, Utils.getString(context, R.string.common_generalErrorMessage));
                        }
                    }

                    @Override
                    public void onCustomServerError(ServerErrorResponse errorResponse) {
                        if (!currencyPresenter.isViewAttached()) {
                            return;
                        }
                        // The server's own description is shown as it comes.
                        currencyPresenter.getView().showError(errorResponse.getDescription());
                    }
                });

        return binding.getRoot();
    }

    //region CurrencyFragmentView

    @Override public void showCurrency(String currency) {

        binding.currencyInput.setText(currency);
    }

    //endregion

    //region CurrencyAdapter.CurrencyListener

    @Override public void onCurrencySelected(Currency currency) {

        // The input changes before the server answers, and the callback below overrides nothing,
        // so this screen shows no outcome of the update.
        binding.currencyInput.setText(currency.getCode());
        // The anonymous HashMap subclass carries one entry, counting one tap on a new currency.
        presenter.logger.withMetricI(new HashMap<String, Integer>() {{
            put("DidTapANewCurrency", 1);
        }});
        presenter.paymentApi.updateCurrency(presenter.preferences.getCurrentUser().getUserId(), currency.getCode())
                .enqueue(new ApiCallbackFireAndForget<Void>() {});
    }

    //endregion

    //region BaseFragment

    @Override public void onResume() {
        // The support context is set on every resume, so returning to this screen points support
        // back at the preferred currency section of Profile.
        setSupportFeatureContext(SupportEnums.SupportFeatures.Profile.label);
        setSubSupportFeatureContext(SupportEnums.SubSupportFeatures.PreferredCurrency.name());
        super.onResume();
    }

    @Override public void onDestroyView() {
        // Detached before the base teardown, so later callbacks see no view and skip all UI work.
        presenter.detachView();
        super.onDestroyView();
    }

    //endregion
}
