package ag.app.android.view.Profile.CountryCode;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Preferences;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Injection.DaggerIApplicationsComponent;
import ag.app.android.Model.User.CountryCode.CountryCode;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.ListWithSearchFieldLayoutBinding;
import ag.app.android.view.Base.BaseSheetFragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Locale;
import java.util.function.ToIntFunction;

/**
 * Full height sheet listing the countries (nationalities in the Nationality context) with a
 * search field; a tap hands the country to listener and closes the sheet.
 */
public class CountryCodeFragment extends BaseSheetFragment implements CountryCodeView, CountryCodeAdapter.CountryCodeListener {

    public static final String TAG = "CountryCodeFragment";

    // The list rows switch on the ordinals: 0 shows demonyms, 1 highlights the chosen country.
    public enum CountryCodeContexts { Nationality, Country, CompanyCountry, ACCOUNT }

    public ListWithSearchFieldLayoutBinding binding;
    public CountryCodeAdapter.CountryCodeListener listener;
    public CountryCodePresenter presenter;
    public Preferences preferences;
    public FontProvider fontProvider;
    public CountryCodeAdapter adapter;
    public ArrayList<CountryCode> countryCodes = new ArrayList<>();
    public final DisplayMetrics displayMetrics = new DisplayMetrics();

    public CountryCodeFragment() {
    }

    public CountryCodeFragment(CountryCodeContexts context, int peekHeight, int state) {
        setArguments(arguments(context.name(), ""));
    }

    public static CountryCodeFragment newInstance(String countryCodeContext, String chosenCountryCode) {
        CountryCodeFragment fragment = new CountryCodeFragment();
        fragment.setArguments(arguments(countryCodeContext, chosenCountryCode));
        return fragment;
    }

    private static Bundle arguments(String countryCodeContext, String chosenCountryCode) {
        Bundle bundle = new Bundle();
        bundle.putString("CountryCodeContextKey", countryCodeContext);
        bundle.putString("ChosenCountryCodeKey", chosenCountryCode == null ? "" : chosenCountryCode);
        return bundle;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = new BottomSheetDialog(requireActivity(), R.style.AppBottomSheetDialogTheme);
        dialog.setOnShowListener(new ExpandSheetOnShowListener(this, 0));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ListWithSearchFieldLayoutBinding.inflate(inflater, container, false);
        DaggerIApplicationsComponent.IApplicationsComponentImpl component = ((AeroGuestApplication) requireActivity().getApplication()).component;
        presenter = component.countryCodePresenter();
        preferences = component.preferences();
        fontProvider = component.fontProvider.get();
        presenter.attachView(this);

        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        boolean nationality = CountryCodeContexts.Nationality.name().equals(getCountryCodeContext());
        String title = Utils.getString(getContext(), nationality ? R.string.profileDetails_nationality : R.string.profileDetails_country);
        binding.navBar.setSheetText(title);
        binding.countryCodeSearchField.setHint(title);
        binding.countryCodeList.setLayoutManager(new LinearLayoutManager(getContext()));

        ArrayList<CountryCode> stored = preferences.getAllCountryCode();
        if (Utils.isCollectionEmpty(stored)) {
            presenter.v2UserApi.getCountryCode().enqueue(new CountryCodesCallback(presenter));
        } else {
            setupCountryCodePrefix(stored);
        }

        binding.countryCodeSearchField.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filter(s.toString().trim().toLowerCase(Locale.getDefault()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        return binding.getRoot();
    }

    public String getCountryCodeContext() {
        return requireArguments().getString("CountryCodeContextKey");
    }

    /**
     * Suggested countries (type 1) come first under their header (type 0), then the rest (type 3)
     * under the alphabetical header (type 2).
     */
    @Override
    public void setupCountryCodePrefix(ArrayList<CountryCode> list) {
        binding.countryCodeLoader.setVisibility(View.GONE);
        countryCodes = new ArrayList<>();
        for (CountryCode countryCode : list) {
            if (countryCode.getName() != null) {
                countryCodes.add(countryCode);
            }
        }
        countryCodes.forEach(new CountryCodeFragment$$ExternalSyntheticLambda1(null, 0));
        countryCodes.add(header(Utils.getString(getContext(), R.string.countryCode_suggested), 0));
        countryCodes.add(header(Utils.getString(getContext(), R.string.countryPrefix_alphabetical), 2));
        countryCodes.sort(Comparator.comparingInt((ToIntFunction<CountryCode>) new CountryCodeTypeKeyExtractor()).thenComparing(CountryCode::getName));
        adapter = new CountryCodeAdapter(countryCodes, this, fontProvider, getCountryCodeContext(), requireArguments().getString("ChosenCountryCodeKey"));
        binding.countryCodeList.setAdapter(adapter);
    }

    private static CountryCode header(String title, int type) {
        CountryCode header = new CountryCode();
        header.setName(title);
        header.setType(type);
        return header;
    }

    public void filter(String query) {
        if (adapter == null) {
            return;
        }
        if (query.isEmpty()) {
            adapter.countryCodeList = countryCodes;
        } else {
            ArrayList<CountryCode> found = new ArrayList<>();
            for (CountryCode countryCode : countryCodes) {
                if (countryCode.getType() != 0 && countryCode.getType() != 2 && (countryCode.getName().toLowerCase(Locale.getDefault()).contains(query)
                        || (countryCode.getDemonym() != null && countryCode.getDemonym().toLowerCase(Locale.getDefault()).contains(query)))) {
                    found.add(countryCode);
                }
            }
            adapter.countryCodeList = found;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setDefaultCountryCode(String defaultCode) {
        binding.countryCodeLoader.setVisibility(View.GONE);
        showError(Utils.getString(getContext(), R.string.countryPrefix_networkNotReachable));
    }

    @Override
    public void onCountryCodeListItemClicked(CountryCode countryCode, CountryCodeContexts context) {
        if (listener != null) {
            listener.onCountryCodeListItemClicked(countryCode, context);
        }
        dismiss();
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }
}
