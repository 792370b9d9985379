/*
 * Shows the place search screen: a list of recent searches or autocomplete predictions, plus a row
 * that searches around the user's current location. onCreateView takes dependencies by hand from
 * the application component, builds its own presenter, attaches itself as that presenter's view
 * and fills the list once. The presenter returns finished row lists through updatedSearchResults
 * or clickedSeeMore, and both feed one adapter that is created on first use. A chosen place,
 * whether tapped or resolved from the device location, ends in onPlaceClick, which saves it as a
 * recent search and passes it, with the presenter's session token, to the hosting activity.
 */
package ag.app.android.view.Grab.SearchFragment;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Control.Preferences;
import ag.app.android.Control.ProminentDisclosure.ProminentDisclosureHelper;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Injection.DaggerIApplicationsComponent;
import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.BookAStay.Prediction;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.GrabFragmentLayoutBinding;
import ag.app.android.view.Base.BaseFragment;
import ag.app.android.view.BookAStay.FindDestination.AutocompleteSearchAdapter;
import ag.app.android.view.Grab.GrabActivityView;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

import ag.app.android.Utils.ConnectivityUtils;
import ag.app.android.Utils.StringUtils;

public class GrabSearchFragment extends BaseFragment implements GrabSearchView, AutocompleteSearchAdapter.BookAStayAutoCompleteListener {
    public GrabFragmentLayoutBinding binding;
    @Inject
    public AGLogger logger;
    @Inject
    public Preferences preferences;
    @Inject
    public GrabSearchPresenter presenter;
    @Inject
    public FontProvider fontProvider;
    @Inject
    public ProminentDisclosureHelper prominentDisclosureHelper;
    /**
     * Used to check that the GPS provider is enabled before a location search; if it is null that
     * check is skipped.
     */
    public LocationManager manager;
    /**
     * Created with the first results and reused afterwards; SearchTextWatcher also swaps its list
     * directly.
     */
    public AutocompleteSearchAdapter autocompleteSearchAdapter;
    /**
     * Registered while the fragment is constructed, because the Activity Result API requires
     * registration before the fragment is created; a grant starts the location search and a denial
     * does nothing.
     */
    public final ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                    isGranted -> {
                        if (isGranted) {
                            getUserLocation();
                        }
                    });
    /**
     * When it holds at least two non-blank characters at view creation, the screen opens with
     * autocomplete results for it instead of recent searches.
     */
    public String searchText;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = GrabFragmentLayoutBinding.inflate(inflater, container);
        //Injection
        DaggerIApplicationsComponent.IApplicationsComponentImpl component = ((AeroGuestApplication) requireActivity().getApplication()).component;
        fontProvider = component.fontProvider.get();
        presenter = new GrabSearchPresenter();
        presenter.bookAStayApi = component.providesBookAStayApiProvider.get();
        presenter.logger = component.providesLoggerProvider.get();
        presenter.context = component.providesContextProvider.get();
        presenter.preferences = component.preferences();
        logger = component.providesLoggerProvider.get();
        preferences = component.preferences();
        prominentDisclosureHelper = component.prominentDisclosureHelper();
        prominentDisclosureHelper.parent = this;

        // Must come before any request, because the presenter's callbacks drop results while no
        // view is attached.
        presenter.attachView(this);
        manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

        fontProvider.setFont(binding.searchMyLocationDescription, "Poppins-Regular");

        // Uses the same two-character threshold as SearchTextWatcher; if there are no recent
        // searches either, the list stays empty.
        if (!StringUtils.isBlank(searchText) && searchText.length() >= 2) {
            presenter.getAutoComplete(searchText, false);
        }
        else {
            ArrayList<Prediction> recentSearchesList = presenter.getRecentSearches();
            if (!Utils.isCollectionEmpty(recentSearchesList)) {
                // Recent items become adapter rows: each gets an empty item type and the recent
                // flag, the first becomes LeadingItemType, and header rows go at both ends, so
                // stored [A, B] becomes [recent-searches header, A leading, B, empty header].
                for (Prediction prediction : recentSearchesList) {
                    prediction.setItemType("");
                    prediction.setRecent(true);
                }
                recentSearchesList.get(0).setItemType("LeadingItemType");
                recentSearchesList.add(0, new Prediction("HeaderItemType", Utils.getString(getContext(), R.string.bookAStay_recentSearches)));
                recentSearchesList.add(recentSearchesList.size(), new Prediction("HeaderItemType", ""));
                updatedSearchResults(recentSearchesList);
            }
        }

        binding.searchMyLocationLayout.setOnClickListener(v -> {
            logger.withMetricI(new HashMap<String, Integer>() {{
                put("BookAStayUserTappedAroundLocationSearch", 1);
            }});

            // Checks run in the order GPS, permission, connectivity, and each failure shows its
            // own message; the disclosure helper receives the launcher so that a grant comes back
            // to getUserLocation.
            if (manager != null && !manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                showError(Utils.getString(getContext(), R.string.common_enableGPS));
            } else if (!prominentDisclosureHelper.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                prominentDisclosureHelper.requestPermission(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Utils.getString(getContext(), R.string.ios_privacy_NSLocationAlwaysAndWhenInUseUsageDescription),
                        requestPermissionLauncher,
                        shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION));
            } else if (ConnectivityUtils.isConnected(getContext())) {
                getUserLocation();
            } else {
                showError(Utils.getString(getContext(), R.string.common_networkNotReachable));
            }
        });
        return binding.rootView;

    }

    /**
     * Only the first call creates the adapter and a vertical LinearLayoutManager; later calls swap
     * the list and notify a full change, and every call replays the layout animation.
     */
    @Override
    public void updatedSearchResults(ArrayList<Prediction> locationSearchList) {

        if (autocompleteSearchAdapter != null) {
            this.autocompleteSearchAdapter.locationSearchList = locationSearchList;
            this.autocompleteSearchAdapter.notifyDataSetChanged();

        } else {
            autocompleteSearchAdapter = new AutocompleteSearchAdapter(getContext(), fontProvider, locationSearchList, this);
            binding.recyclerview.setAdapter(autocompleteSearchAdapter);
            LinearLayoutManager moviesLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            binding.recyclerview.setLayoutManager(moviesLayoutManager);
        }
        binding.recyclerview.scheduleLayoutAnimation();
    }

    /**
     * Same adapter handling as updatedSearchResults, but without replaying the layout animation
     * when a section is expanded.
     */
    @Override
    public void clickedSeeMore(ArrayList<Prediction> locationSearchList) {

        if (autocompleteSearchAdapter != null) {
            this.autocompleteSearchAdapter.locationSearchList = locationSearchList;
            this.autocompleteSearchAdapter.notifyDataSetChanged();

        } else {
            autocompleteSearchAdapter = new AutocompleteSearchAdapter(getContext(), fontProvider, locationSearchList, this);
            binding.recyclerview.setAdapter(autocompleteSearchAdapter);
            LinearLayoutManager moviesLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            binding.recyclerview.setLayoutManager(moviesLayoutManager);
        }
    }

    @Override
    public void searchForHotels(Prediction prediction) {
        onPlaceClick(prediction);
    }

    @Override
    public void onShowMoreClick(String headerName) {
        // The header must equal the localized see-more text formatted with the hotels or hotel
        // group label; a match raises that section's counter by one, which gives it five more
        // rows, and any other text leaves both counters unchanged.
        if (headerName.equals(Utils.getString(presenter.context, R.string.bookAStay_search_SeeMore, Utils.getString(presenter.context, R.string.bookAStay_search_hotels)))) {
            presenter.amountSeeMoreHotelsPressed += 1;
        } else if (headerName.equals(Utils.getString(presenter.context, R.string.bookAStay_search_SeeMore, Utils.getString(presenter.context, R.string.bookAStay_search_hotelGroup)))) {
            presenter.amountSeeMoreOrganizationsPressed += 1;
        }
        // Repeats the last term whose results arrived, flagged as See More so that the result is
        // delivered to clickedSeeMore.
        presenter.getAutoComplete(presenter.storedValue, true);
    }

    @Override
    public void onPlaceClick(Prediction prediction) {
        // Any exception, such as a host activity that is not a GrabActivityView, is printed and
        // the click has no further effect.
        try {
            preferences.setRecentGrabSearchedLocations(prediction, preferences.getCurrentUser().getUserId());
            Utils.hideKeyboard(getActivity());
            ((GrabActivityView) getActivity()).searchForHotels(prediction, presenter.sessionToken);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showError(String e) {
        showSnackbar(e);
        binding.findDestinationLoader.setVisibility(View.INVISIBLE);
        binding.searchMyLocationLayout.setEnabled(true);
    }

    public void getUserLocation() {
        try {
            // Disables the row while a request is in flight; each failure path below shows the
            // loader as hidden and the row as enabled again.
            binding.findDestinationLoader.setVisibility(View.VISIBLE);
            binding.searchMyLocationLayout.setEnabled(false);
            Location location = Utils.getCurrentUserLocation(getContext());
            if (location == null) {
                binding.findDestinationLoader.setVisibility(View.INVISIBLE);
                binding.searchMyLocationLayout.setEnabled(true);
                showError(Utils.getString(getContext(), R.string.bookAStay_locationDenied));
                return;
            }

            // The coordinates are written onto the returned prediction so that the hotel search
            // keeps the user's own position.
            final GrabSearchPresenter searchPresenter = presenter;
            final double latitude = location.getLatitude();
            final double longitude = location.getLongitude();
            searchPresenter.bookAStayApi.getAroundLocation(latitude, longitude).enqueue(new ApiCallback<Prediction>() {
                @Override
                public void onSuccess(Prediction prediction) {
                    // Late responses after detach are dropped; on success the view's
                    // searchForHotels leads to onPlaceClick.
                    if (searchPresenter.isViewAttached()) {
                        prediction.setUserLat(latitude);
                        prediction.setUserLng(longitude);
                        searchPresenter.getView().searchForHotels(prediction);
                    }
                }

                @Override
                public void onError(ApiError error) {
                    if (searchPresenter.isViewAttached()) {
                        binding.findDestinationLoader.setVisibility(View.INVISIBLE);
                        binding.searchMyLocationLayout.setEnabled(true);
                    }
                    // The snackbar and the log run even when the view is detached, using the
                    // presenter's context.
                    Utils.showErrorSnackbar(searchPresenter.context, Utils.getString(searchPresenter.context, R.string.common_generalErrorMessage));
                    searchPresenter.logger.logE("Book a stay search: failed getting user location");
                }

                @Override
                public void onCustomServerError(ServerErrorResponse error) {
                    if (searchPresenter.isViewAttached()) {
                        binding.findDestinationLoader.setVisibility(View.INVISIBLE);
                        binding.searchMyLocationLayout.setEnabled(true);
                    }
                    // Custom server errors only reset the view and log; no message is shown.
                    searchPresenter.logger.logE("Book a stay search: failed getting user location");
                }
            });
        } catch (final Exception e) {
            // Any exception while reading the location or enqueuing the request resets the row and
            // reports that location access was denied.
            e.printStackTrace();
            binding.findDestinationLoader.setVisibility(View.INVISIBLE);
            binding.searchMyLocationLayout.setEnabled(true);
            showError(Utils.getString(getContext(), R.string.bookAStay_locationDenied));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Checks only the first result; a fine-location grant starts the location search, just as
        // the launcher callback does.
        if (permissions.length > 0 && permissions[0].equalsIgnoreCase(Manifest.permission.ACCESS_FINE_LOCATION) && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getUserLocation();
        }
    }

}
