/*
 * Shows a full-height bottom sheet of currencies with a search field above the list. onCreateView
 * wires the presenter by hand from the application component and attaches this view. It sizes the
 * root to the display height, shows the loader, then either uses the currency list from
 * preferences or asks the presenter to fetch one. The first showCurrencies call creates the
 * adapter and copies the list into allCurrencies. Search filters that copy. Tapping a row stores
 * the code under "CurrentCurrency", forwards the currency to the outside listener and dismisses
 * the sheet.
 */
package ag.app.android.view.Profile.Currency.ChooseCurrency;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Dialog.ConfirmationDialog;
import ag.app.android.Control.Preferences;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Injection.DaggerIApplicationsComponent;
import ag.app.android.Model.User.Currency.Currency;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.ListWithSearchFieldLayoutBinding;
import ag.app.android.view.Base.BaseSheetFragment;
import ag.app.android.view.GenericInterfaces.Loading;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Objects;

import javax.inject.Inject;

public class ChooseCurrencySheetFragment extends BaseSheetFragment implements ChooseCurrencyView, CurrencyAdapter.CurrencyListener, Loading {

    public ListWithSearchFieldLayoutBinding binding;
    @Inject
    public ChooseCurrencyPresenter presenter;
    /**
     * Must be assigned by whoever shows the sheet before a row can be tapped; onCurrencySelected
     * calls it without a null check.
     */
    public CurrencyAdapter.CurrencyListener listener;

    public CurrencyAdapter adapter;
    /**
     * Unfiltered list that every search filters from, so clearing the query can restore all rows.
     */
    public ArrayList<Currency> allCurrencies = new ArrayList<>();
    /**
     * Filled in onCreateView and read later in setupBottomSheet for the peek height. The dialog is
     * shown only after onCreateView has run, so the metrics are set by then.
     */
    public final DisplayMetrics displayMetrics = new DisplayMetrics();

    @Inject
    public Preferences preferences;

    @Inject
    public FontProvider fontProvider;

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        //noinspection ConstantConditions
        Objects.requireNonNull(getDialog().getWindow()).getAttributes().windowAnimations = R.style
                .DialogAnimation;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getActivity(), R.style.AppBottomSheetDialogTheme);
        // The sheet is configured in the show listener, once the dialog's design_bottom_sheet
        // container can be looked up.
        bottomSheetDialog.setOnShowListener(di -> setupBottomSheet(di, this));
        return bottomSheetDialog;
    }

    private void setupBottomSheet(DialogInterface dialogInterface, ChooseCurrencySheetFragment bottomSheetFragment) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
        FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        // Skipping the collapsed state, a peek height equal to the full screen height and the
        // STATE_COLLAPSED start together make the sheet open at full height. A downward drag then
        // goes straight to hidden.
        BottomSheetBehavior.from(bottomSheet).setSkipCollapsed(true);
        BottomSheetBehavior.from(bottomSheet).setPeekHeight(bottomSheetFragment.displayMetrics.heightPixels);
        BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_COLLAPSED);
        BottomSheetBehavior.from(bottomSheet).addBottomSheetCallback(
                new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                        // A swipe that hides the sheet also dismisses the fragment, so the dialog
                        // does not stay open with nothing visible.
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            bottomSheetFragment.dismiss();
                        }
                    }

                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                    }
                });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = ListWithSearchFieldLayoutBinding.inflate(inflater, container);
        // Inject dependencies from the application component
        DaggerIApplicationsComponent.IApplicationsComponentImpl component = ((AeroGuestApplication) requireActivity().getApplication()).component;
        // The presenter is built here rather than injected. paymentApi, context and preferences
        // must all be set before getAllCurrencies runs, since its callbacks use each of them.
        ChooseCurrencyPresenter currencyPresenter = new ChooseCurrencyPresenter();
        currencyPresenter.paymentApi = component.providesPaymentApiProvider.get();
        currencyPresenter.context = component.providesContextProvider.get();
        currencyPresenter.preferences = component.preferences();
        presenter = currencyPresenter;
        preferences = component.preferences();
        fontProvider = component.fontProvider.get();


        // Attached before any fetch starts, so isViewAttached is true when the callbacks arrive.
        presenter.attachView(this);
        Display display = ((Activity) requireContext()).getWindowManager().getDefaultDisplay();
        display.getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        // The root is forced to the display height in pixels, for example 2000 px on a 2000 px
        // tall screen, to match the full-height peek.
        binding.rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        showLoading();
        binding.countryCodeSearchField.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text typed before the first list arrives finds adapter still null. It is skipped
                // here and applied by showCurrencies once the adapter exists.
                if (adapter == null) return;
                try {
                    String query = s.toString();
                    // A blank or whitespace-only query, such as "  ", puts the adapter back on
                    // allCurrencies itself, so all rows return.
                    if (query.trim().isEmpty()) {
                        adapter.currencies = allCurrencies;
                        adapter.notifyDataSetChanged();
                    } else {
                        if (allCurrencies == null) {
                            allCurrencies = preferences.getAllCurrencies();
                        }
                        ArrayList<Currency> currencies = new ArrayList<>();
                        if (allCurrencies != null)
                            for (Currency currency : allCurrencies) {
                                // A case-insensitive substring match on either name or code. For
                                // example, the query "eu" matches the code "EUR".
                                if (currency.getName().toLowerCase().contains(query.toLowerCase()) || currency.getCode().toLowerCase().contains(query.toLowerCase()))
                                    currencies.add(currency);
                            }
                        adapter.currencies = currencies;
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        ArrayList<Currency> currencies = preferences.getAllCurrencies();
        // The network is used only when the stored list is reported empty; otherwise the stored
        // list is shown at once.
        if (Utils.isCollectionEmpty(currencies))
            presenter.getAllCurrencies();
        else
            showCurrencies(currencies);
        return binding.rootView;
    }

    @Override
    public void showLoading() {
        binding.countryCodeLoader.setVisibility(View.VISIBLE);
        binding.countryCodeLoader.playAnimation();
    }

    @Override
    public void hideLoading() {
        binding.countryCodeLoader.setVisibility(View.GONE);
        binding.countryCodeLoader.cancelAnimation();
    }

    @Override
    public void onCurrencySelected(Currency currency) {
        // The code is stored as a JSON string, so "EUR" is saved with its quotes as "\"EUR\"".
        preferences.sharedPreferences.edit().putString("CurrentCurrency", preferences.gson.toJson(currency.getCode())).apply();
        listener.onCurrencySelected(currency);
        dismiss();
    }

    @Override
    public void showCurrencies(ArrayList currencies) {
        // On the first call the list is copied into allCurrencies. The adapter keeps the list
        // object it was given.
        if (adapter == null) {
            allCurrencies.addAll(currencies);
            binding.countryCodeList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            adapter = new CurrencyAdapter(currencies, fontProvider, this);
            binding.countryCodeList.setAdapter(adapter);
            // Writing back any text typed while loading fires onTextChanged now that the adapter
            // exists, which applies the pending filter. The cursor is then moved to the end of the
            // text.
            String typed = binding.countryCodeSearchField.getEditText().getText().toString();
            if (!typed.trim().isEmpty()) {
                binding.countryCodeSearchField.getEditText().setText(typed);
                binding.countryCodeSearchField.getEditText().setSelection(typed.length());
            }
            binding.countryCodeList.scheduleLayoutAnimation();
        } else {
            // Later calls replace only the displayed rows; allCurrencies keeps the list from the
            // first call.
            adapter.currencies = currencies;
            adapter.notifyDataSetChanged();
        }
        binding.countryCodeList.scheduleLayoutAnimation();
        hideLoading();

    }

    @Override
    public void showError(String message) {
        // The message is shown as the title of a confirmation dialog, and the loader is stopped.
        ConfirmationDialog.Builder dialogBuilder = new ConfirmationDialog.Builder(fontProvider, getContext());
        dialogBuilder.title = message;
        dialogBuilder.show();
        hideLoading();
    }

}
