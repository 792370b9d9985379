/*
 * Runs the Book-A-Stay destination picker. The user can type into a search box for autocomplete
 * predictions, pick a stored recent search, or search around the device's location. onCreateView
 * looks up every required child view, wires dependencies from the application component by hand
 * and installs the listeners. Text of two or more characters triggers a delayed prediction request
 * whose callback feeds results back through UpdateList or clickedSeeMore, while shorter text shows
 * the recent searches again. A chosen prediction goes through prepareSearch, which stores the sort
 * filter, current filter and recent history, posts an AutoCompleteSearchResult event and goes
 * back. The presenter holds the shared search state: session token, stored query, see-more
 * counters and the from-user-location flag.
 */
package ag.app.android.view.BookAStay.FindDestination;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Database.BookAStayDb;
import ag.app.android.Control.Database.HotelDb;
import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Control.Preferences;
import ag.app.android.Control.ProminentDisclosure.ProminentDisclosureHelper;
import ag.app.android.Event.AutoCompleteSearchResult;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Injection.DaggerIApplicationsComponent;
import ag.app.android.Model.BookAStay.BookAStayFilter;
import ag.app.android.Model.BookAStay.Prediction;
import ag.app.android.Model.BookAStay.RankRequest;
import ag.app.android.Model.Hotel.Hotel;
import ag.app.android.Model.Map.LocationSearchPlace;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.StarterSignupActivityBinding;
import ag.app.android.view.Base.BaseFragment;
import ag.app.android.view.BookAStay.ChooseProperty.ChoosePropertyFilter;
import ag.app.android.view.Components.AgRecyclerView;
import ag.app.android.view.Navigation.NavigationDrawerActivity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import ag.app.android.Utils.ConnectivityUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the view the presenter drives and as the listener the adapter calls for row taps and
 * see-more taps.
 */
public class FindDestinationFragment extends BaseFragment implements FindDestinationView, AutocompleteSearchAdapter.BookAStayAutoCompleteListener {
    @Inject
    public Preferences preferences;
    @Inject
    public AGLogger logger;
    /**
     * Built by hand in onCreateView from the looked-up views, passed in constructor argument
     * order, with the root layout passed twice.
     */
    public StarterSignupActivityBinding binding;
    @Inject
    public FontProvider fontProvider;
    @Inject
    public FindDestinationPresenter presenter;
    @Inject
    public ProminentDisclosureHelper prominentDisclosureHelper;
    @Inject
    public HotelDb hotelDb;
    @Inject
    public BookAStayDb bookAStayDb;
    /**
     * Created in onCreateView only when the host is a NavigationDrawerActivity; otherwise
     * UpdateList or clickedSeeMore create it, which is why every use checks it for null.
     */
    public AutocompleteSearchAdapter autocompleteSearchAdapter;
    /**
     * The show and hide animations run on binding.navBar, and their listeners start the matching
     * move animation on signUpFramelayout.
     */
    public Animation showNoResultsAnimation;
    public Animation hideNoResultsAnimation;
    public Animation moveLocationAnimationUp;
    public Animation moveLocationAnimationDown;
    public LocationManager manager;
    /**
     * Always points at the TextWatcher's current Timer, so onDestroy can cancel a search that is
     * still pending.
     */
    private Timer searchTimer;
    /**
     * Registered during construction because the Activity Result API needs registration before the
     * fragment starts; a grant goes straight to getUserLocation and a denial does nothing.
     */
    public final ActivityResultLauncher<String> requestPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
            granted -> {
                if (granted) {
                    getUserLocation();
                }
            });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is cast to ConstraintLayout below, so the layout's root element must be one.
        View view = inflater.inflate(R.layout.find_destination_fragment, container, false);
        // Every child view is required; the first one missing aborts with its resource name
        ConstraintLayout buttonsLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.buttons_layout);
        if (buttonsLayout == null) {
            throw missingView(view, R.id.buttons_layout);
        }
        LinearLayout clearSearchButton = (LinearLayout) ViewBindings.findChildViewById(view, R.id.clear_search_btn);
        if (clearSearchButton == null) {
            throw missingView(view, R.id.clear_search_btn);
        }
        View dashBar = ViewBindings.findChildViewById(view, R.id.dashBar);
        if (dashBar == null) {
            throw missingView(view, R.id.dashBar);
        }
        ConstraintLayout rootLayout = (ConstraintLayout) view;
        ProgressBar loader = (ProgressBar) ViewBindings.findChildViewById(view, R.id.find_destination_loader);
        if (loader == null) {
            throw missingView(view, R.id.find_destination_loader);
        }
        AgRecyclerView listSearch = (AgRecyclerView) ViewBindings.findChildViewById(view, R.id.list_search);
        if (listSearch == null) {
            throw missingView(view, R.id.list_search);
        }
        ConstraintLayout noResultsText = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.no_results_text);
        if (noResultsText == null) {
            throw missingView(view, R.id.no_results_text);
        }
        ConstraintLayout parentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.parent);
        if (parentLayout == null) {
            throw missingView(view, R.id.parent);
        }
        EditText searchBarEditText = (EditText) ViewBindings.findChildViewById(view, R.id.search_bar_edit_text);
        if (searchBarEditText == null) {
            throw missingView(view, R.id.search_bar_edit_text);
        }
        ConstraintLayout searchHotelLocation = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.search_hotel_location);
        if (searchHotelLocation == null) {
            throw missingView(view, R.id.search_hotel_location);
        }
        ImageView searchHotelLocationTypeImage = (ImageView) ViewBindings.findChildViewById(view, R.id.search_hotel_location_type_image);
        if (searchHotelLocationTypeImage == null) {
            throw missingView(view, R.id.search_hotel_location_type_image);
        }
        TextView searchMyLocationDescription = (TextView) ViewBindings.findChildViewById(view, R.id.search_my_location_description);
        if (searchMyLocationDescription == null) {
            throw missingView(view, R.id.search_my_location_description);
        }
        ConstraintLayout searchMyLocationLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.search_my_location_layout);
        if (searchMyLocationLayout == null) {
            throw missingView(view, R.id.search_my_location_layout);
        }
        ImageView searchMyLocationTypeImage = (ImageView) ViewBindings.findChildViewById(view, R.id.search_my_location_type_image);
        if (searchMyLocationTypeImage == null) {
            throw missingView(view, R.id.search_my_location_type_image);
        }
        CardView topBarSearchLayout = (CardView) ViewBindings.findChildViewById(view, R.id.top_bar_search_layout);
        if (topBarSearchLayout == null) {
            throw missingView(view, R.id.top_bar_search_layout);
        }
        // rootLayout fills both the first and the fifth constructor slots.
        binding = new StarterSignupActivityBinding(rootLayout, buttonsLayout, clearSearchButton, dashBar, rootLayout,
                loader, listSearch, noResultsText, parentLayout, searchBarEditText, searchHotelLocation,
                searchHotelLocationTypeImage, searchMyLocationDescription, searchMyLocationLayout,
                searchMyLocationTypeImage, topBarSearchLayout);

        // The @Inject fields are filled here from the component rather than by an injector, so
        // they stay null until onCreateView runs; a new presenter is built each time, with its
        // API, logger and context set directly.
        DaggerIApplicationsComponent.IApplicationsComponentImpl component = ((AeroGuestApplication) requireActivity().getApplication()).component;
        preferences = component.preferences();
        component.providesContextProvider.get();
        logger = component.providesLoggerProvider.get();
        fontProvider = component.fontProvider.get();
        hotelDb = component.hotelDbProvider.get();
        FindDestinationPresenter findDestinationPresenter = new FindDestinationPresenter();
        findDestinationPresenter.bookAStayApi = component.providesBookAStayApiProvider.get();
        findDestinationPresenter.logger = component.providesLoggerProvider.get();
        findDestinationPresenter.context = component.providesContextProvider.get();
        presenter = findDestinationPresenter;
        bookAStayDb = component.bookAStayDbProvider.get();
        prominentDisclosureHelper = component.prominentDisclosureHelper();
        // Gives the helper this fragment as its parent for the permission flow it runs.
        prominentDisclosureHelper.parent = this;
        fontProvider.setPoppinsRegular(binding.headerText);
        manager = (LocationManager) requireActivity().getSystemService(Context.LOCATION_SERVICE);
        // The presenter is attached before any listener can fire, so its callbacks always have a
        // view.
        presenter.attachView(this);
        // Checks run in this order after the metric: GPS off gives an error, a missing permission
        // starts the disclosure and launcher, no network gives an error, and only then is the
        // location fetched; a null manager skips the GPS check.
        binding.facebookButton.setOnClickListener(v -> {
            logger.withMetricI(new HashMap<String, Integer>() {{
                put("BookAStayUserTappedAroundLocationSearch", 1);
            }});
            if (manager != null && !manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                showError(Utils.getString(getContext(), R.string.common_enableGPS));
                return;
            }

            if (!prominentDisclosureHelper.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                // The rationale flag tells the helper whether the system expects an explanation
                // before asking again.
                prominentDisclosureHelper.requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, Utils.getString(getContext(), R.string.ios_privacy_NSLocationAlwaysUsageDescription), requestPermissionLauncher, shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION));
            } else {
                if (ConnectivityUtils.isConnected(getContext())) {
                    getUserLocation();
                } else {
                    showError(Utils.getString(getContext(), R.string.common_networkNotReachable));
                }
            }
        });

        showNoResultsAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.push_in_from_top);
        hideNoResultsAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.pushed_out_top);
        moveLocationAnimationUp = AnimationUtils.loadAnimation(getActivity(), R.anim.follow_out_to_top);
        moveLocationAnimationDown = AnimationUtils.loadAnimation(getActivity(), R.anim.push_in_from_top);

        // When the no-results panel starts leaving, the frame layout moves up with it, and at the
        // end the panel becomes GONE, the state UpdateList checks before showing it again.
        hideNoResultsAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                ((ConstraintLayout) binding.signUpFramelayout).startAnimation(moveLocationAnimationUp);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.navBar.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // The panel is made VISIBLE as soon as it starts entering, so a second empty result sees
        // VISIBLE and does not restart the animation.
        showNoResultsAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                ((ConstraintLayout) binding.signUpFramelayout).startAnimation(moveLocationAnimationDown);
                binding.navBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Read once and captured by the click lambdas below, so they test the activity that
        // existed when the view was created.
        final FragmentActivity hasActivity = getActivity();
        ((AgRecyclerView) binding.orSignUpText).setLayoutManager(new LinearLayoutManager(getContext()));
        fontProvider.setFont((EditText) binding.socialMediaOptionsLayout, "Poppins-Regular");
        // The list adapter, scroll listener and text watcher are installed only under a
        // NavigationDrawerActivity; under any other host the search box has no watcher and the
        // adapter stays null.
        if (hasActivity instanceof NavigationDrawerActivity) {
            ((ConstraintLayout) binding.signUpFieldsComponent).setVisibility(View.GONE);
            ((EditText) binding.socialMediaOptionsLayout).requestFocus();
            // With stored recents [A, B] the list becomes [header "recent searches", A as
            // LeadingItemType, B, empty header]; each item's type is cleared first so an old type
            // does not remain.
            ArrayList<Prediction> recentTripSearchList = getRecentBookAStaySearchItems();
            if (!Utils.isCollectionEmpty(recentTripSearchList)) {
                for (Prediction prediction : recentTripSearchList) {
                    prediction.setItemType("");
                    prediction.setRecent(true);
                }
                // get(0) only runs after the emptiness check, so the list has at least one item
                // here.
                recentTripSearchList.get(0).setItemType("LeadingItemType");
                recentTripSearchList.add(0, new Prediction("HeaderItemType", Utils.getString(getContext(), R.string.bookAStay_recentSearches)));
                recentTripSearchList.add(recentTripSearchList.size(), new Prediction("HeaderItemType", ""));
                // Shows signUpBox and puts the cursor at the end of any existing text.
                binding.signUpBox.setVisibility(View.VISIBLE);
                ((EditText) binding.socialMediaOptionsLayout).setSelection(((EditText) binding.socialMediaOptionsLayout).getText().length());
            }
            autocompleteSearchAdapter = new AutocompleteSearchAdapter(getContext(), fontProvider, recentTripSearchList, this);
            ((AgRecyclerView) binding.orSignUpText).setAdapter(autocompleteSearchAdapter);
            ((AgRecyclerView) binding.orSignUpText).setItemViewCacheSize(8);
            ((AgRecyclerView) binding.orSignUpText).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
                    // The keyboard is hidden as soon as the user starts dragging the list;
                    // getActivity is null once the fragment is detached.
                    if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        if (getActivity() != null) {
                            Utils.hideKeyboard(getActivity());
                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                }
            });
            ((EditText) binding.socialMediaOptionsLayout).addTextChangedListener(new TextWatcher() {
                // The initializer also stores the Timer in searchTimer, so the fragment can cancel
                // it.
                private Timer timer = searchTimer = new Timer();

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Below two characters, including after clearing, the recent searches are
                    // rebuilt as in onCreateView; with no recents, the adapter keeps whatever it
                    // last showed.
                    if (s.length() < 2) {
                        ArrayList<Prediction> recentTripSearchList = getRecentBookAStaySearchItems();
                        if (!Utils.isCollectionEmpty(recentTripSearchList) && autocompleteSearchAdapter != null) {
                            for (Prediction prediction : recentTripSearchList) {
                                prediction.setItemType("");
                                prediction.setRecent(true);
                            }
                            recentTripSearchList.get(0).setItemType("LeadingItemType");
                            recentTripSearchList.add(0, new Prediction("HeaderItemType", Utils.getString(getContext(), R.string.bookAStay_recentSearches)));
                            recentTripSearchList.add(recentTripSearchList.size(), new Prediction("HeaderItemType", ""));
                            // The list always holds at least the two headers here, so this branch
                            // always runs.
                            if (recentTripSearchList.size() > 0) {
                                autocompleteSearchAdapter.locationSearchList = recentTripSearchList;
                                autocompleteSearchAdapter.notifyDataSetChanged();
                                ((AgRecyclerView) binding.orSignUpText).scheduleLayoutAnimation();
                            }
                        }
                    }

                    // A cancelled Timer cannot take new tasks, so each keystroke replaces it.
                    // Typing "pa" then "par" 100 ms later cancels the first task, so only "par" is
                    // sent, 600 ms after the last keystroke.
                    if (s.length() >= 2) {
                        // Debounce: only the last text typed within 600 ms is searched
                        timer.cancel();
                        timer = searchTimer = new Timer();
                        timer.schedule(
                                new TimerTask() {
                                    @Override
                                    public void run() {
                                        // The task runs on the Timer's background thread, and
                                        // resetting the see-more counters keeps a new query from
                                        // inheriting expansions from the previous one.
                                        presenter.amountSeeMoreOrganizationsPressed = 0;
                                        presenter.amountSeeMoreHotelsPressed = 0;
                                        String searchText = s.toString();
                                        // The false flag marks this as a fresh query rather than a
                                        // see-more request.
                                        presenter.bookAStayApi.getAutoCompletePrediction(searchText, presenter.sessionToken)
                                                .enqueue(new FindDestinationPredictionCallback(presenter, searchText, false));
                                    }
                                },
                                600
                        );
                    } else {
                        Log.e("", "NOT CONNECTED");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // INVISIBLE rather than GONE keeps the space for signUpBox when the text is
                    // empty.
                    int length = s.length();

                    if (length > 0) {
                        binding.signUpBox.setVisibility(View.VISIBLE);
                    } else {
                        binding.signUpBox.setVisibility(View.INVISIBLE);
                    }
                }
            });

            logger.withMetricI(new HashMap<String, Integer>() {{
                put("BookAStay_FindDestination_PageLoaded", 1);
            }});

            ((AgRecyclerView) binding.orSignUpText).scheduleLayoutAnimation();
        }

        // With text present, the tap clears it, which fires the watcher and brings back the recent
        // searches; with empty text it goes back, but only under a NavigationDrawerActivity.
        binding.signUpBox.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(((EditText) binding.socialMediaOptionsLayout).getText())) {
                ((EditText) binding.socialMediaOptionsLayout).setText("");
            } else {
                if (hasActivity != null && hasActivity instanceof NavigationDrawerActivity) {
                    hasActivity.onBackPressed();
                }
            }
        });

        ((ConstraintLayout) binding.signUpFieldsComponent).setOnClickListener(v -> {
            if (hasActivity != null && hasActivity instanceof NavigationDrawerActivity) {
                hasActivity.onBackPressed();
            }
        });

        ((ConstraintLayout) binding.signUpFramelayout).setOnClickListener(v -> {
        });

        return view;
    }

    /**
     * Returned rather than thrown, so each call site can write throw and the compiler sees the
     * branch end; the message carries the missing view's full resource name.
     */
    private static NullPointerException missingView(View view, int id) {
        String resourceName = view.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onResume() {
        // Opens the keyboard on the search box every time the fragment resumes.
        Utils.showKeyboard((EditText) binding.socialMediaOptionsLayout, getContext());
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Stops a pending search so it cannot send a request after the fragment is destroyed.
        if (searchTimer != null) {
            searchTimer.cancel();
        }
        Utils.hideKeyboard(getActivity());
        super.onDestroy();
    }

    @Override
    public void onShowMoreClick(String type) {
        // The tapped type is compared with the formatted see-more strings for hotels and hotel
        // groups. Any other string changes no counter but still repeats the stored query with the
        // see-more flag set to true.
        if (type.equals(Utils.getString(presenter.context, R.string.bookAStay_search_SeeMore, Utils.getString(presenter.context, R.string.bookAStay_search_hotels)))) {
            presenter.amountSeeMoreHotelsPressed++;
        } else if (type.equals(Utils.getString(presenter.context, R.string.bookAStay_search_SeeMore, Utils.getString(presenter.context, R.string.bookAStay_search_hotelGroup)))) {
            presenter.amountSeeMoreOrganizationsPressed++;
        }
        String storedValue = presenter.storedValue;
        presenter.bookAStayApi.getAutoCompletePrediction(storedValue, presenter.sessionToken)
                .enqueue(new FindDestinationPredictionCallback(presenter, storedValue, true));
    }

    @Override
    public void onPlaceClick(Prediction locationSearchPlace) {
        prepareSearch(locationSearchPlace, null);
    }

    @Override
    public void ShowError(String errorString) {
        showSnackbar(errorString);
        hideLoading();
    }

    @Override
    public void prepareSearch(Prediction prediction, LatLng searchCenter) {
        // The session token is stored as JSON under "SearchToken" before anything else runs.
        preferences.sharedPreferences.edit().putString("SearchToken", preferences.gson.toJson(presenter.sessionToken)).apply();

        // Only predictions whose group type is AgPartner send a rank request; its result goes to
        // the rank callback and does not block the steps below.
        if (prediction.getPredictionGroupType() != null && prediction.getPredictionGroupType().equals(Prediction.PredictionGroupType.AgPartner.toString())) {
            presenter.bookAStayApi.postSearchRank(new RankRequest(prediction.getSearchInfo(), prediction.getPredictionType(), prediction.getId()))
                    .enqueue(new FindDestinationSearchRankCallback(presenter));
        }

        if (prediction.getPredictionType() != null) {
            // valueOf throws if the type string is not the name of a constant, and types that
            // match no case log no metric.
            switch (Prediction.PredictionType.valueOf(prediction.getPredictionType())) {
                case Hotel:
                    logger.withMetricI(new HashMap<String, Integer>() {{
                        put("BookAStayUserTappedHotelLocationSearch", 1);
                    }});
                    break;
                case Organization:
                    logger.withMetricI(new HashMap<String, Integer>() {{
                        put("BookAStayUserTappedHotelGroupLocationSearch", 1);
                    }});
                    break;
                case Area:
                    logger.withMetricI(new HashMap<String, Integer>() {{
                        put("BookAStayUserTappedCityLocationSearch", 1);
                    }});
                    break;
                case Landmark:
                    logger.withMetricI(new HashMap<String, Integer>() {{
                        put("BookAStayUserTappedLandmarkLocationSearch", 1);
                    }});
                    break;
                case Airport:
                case BusStation:
                case TrainStation:
                    logger.withMetricI(new HashMap<String, Integer>() {{
                        put("BookAStayUserTappedTransportLocationSearch", 1);
                    }});
                    break;
            }
        }

        ChoosePropertyFilter choosePropertyFilters;
        // A missing or unreadable stored filter is replaced by ChoosePropertyFilter(0), so a sort
        // order is always written back.
        try {
            choosePropertyFilters = (ChoosePropertyFilter) bookAStayDb.db.getData(ChoosePropertyFilter.class, "Filter");
            if (choosePropertyFilters == null) {
                choosePropertyFilters = new ChoosePropertyFilter(0);
            }
        } catch (Exception e) {
            choosePropertyFilters = new ChoosePropertyFilter(0);
        }
        // Sort order: a location search sorts by DistanceFromLocation, an Organization prediction
        // by PriceLowToHigh and anything else by DistanceFromCenter.
        if (presenter.fromUserLocation) {
            choosePropertyFilters.setSortBy("DistanceFromLocation");
        } else {
            if (Prediction.PredictionType.Organization.name().equals(prediction.getPredictionType())) {
                choosePropertyFilters.setSortBy("PriceLowToHigh");
            }
            else{
                choosePropertyFilters.setSortBy("DistanceFromCenter");
            }
        }
        bookAStayDb.db.putData(choosePropertyFilters, "Filter");

        LocationSearchPlace locationSearchPlace = new LocationSearchPlace(prediction.getId(), prediction.getDescription(), prediction.getPredictionGroupType(), prediction.getPredictionType());
        // Only location searches get MyLocationItemType and coordinates; onPlaceClick passes null
        // for searchCenter.
        if (presenter.fromUserLocation) {
            locationSearchPlace.setItemType("MyLocationItemType");
            locationSearchPlace.setLatLng(searchCenter);
        }

        Utils.hideKeyboard(getActivity());
        // The filter is kept per user under "CurrentBookAStayFilter" plus the user id, and a new
        // one is created when none is stored.
        final String currentUserId = preferences.getCurrentUser().getUserId();
        BookAStayFilter currentFilter = preferences.getSelectedBookAStayFilter(currentUserId);
        if (currentFilter == null) {
            currentFilter = new BookAStayFilter();
        }

        currentFilter.setLocationSearchPlace(locationSearchPlace);
        currentFilter.setPrediction(prediction);
        currentFilter.setSessionToken(presenter.sessionToken);
        preferences.sharedPreferences.edit().putString("CurrentBookAStayFilter" + currentUserId, preferences.gson.toJson(currentFilter)).apply();

        // History is saved and the event posted before going back, so listeners get the result
        // while this screen is still in the back stack.
        preferences.setRecentAutoCompleteSearchedLocations(prediction, currentUserId);
        EventBus.getDefault().post(
                new AutoCompleteSearchResult(locationSearchPlace, presenter.fromUserLocation)
        );
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void clickedSeeMore(ArrayList locationSearchPlaceArrayList) {
        if (autocompleteSearchAdapter != null) {
            autocompleteSearchAdapter.locationSearchList = locationSearchPlaceArrayList;
            autocompleteSearchAdapter.notifyDataSetChanged();
        } else {
            autocompleteSearchAdapter = new AutocompleteSearchAdapter(getContext(), fontProvider, locationSearchPlaceArrayList, this);
            ((AgRecyclerView) binding.orSignUpText).setAdapter(autocompleteSearchAdapter);
        }

        // The visibility checks make each animation run only on a change between empty and
        // non-empty results, not on every update.
        if (locationSearchPlaceArrayList.size() == 0) {
            if (binding.navBar.getVisibility() == View.GONE) {
                binding.navBar.startAnimation(showNoResultsAnimation);
            }
        } else {
            if (binding.navBar.getVisibility() == View.VISIBLE) {
                binding.navBar.startAnimation(hideNoResultsAnimation);
            }
        }
    }

    @Override
    public void UpdateList(ArrayList locationSearchPlaceArrayList) {
        if (autocompleteSearchAdapter != null) {
            autocompleteSearchAdapter.locationSearchList = locationSearchPlaceArrayList;
            autocompleteSearchAdapter.notifyDataSetChanged();
        } else {
            autocompleteSearchAdapter = new AutocompleteSearchAdapter(getContext(), fontProvider, locationSearchPlaceArrayList, this);
            ((AgRecyclerView) binding.orSignUpText).setAdapter(autocompleteSearchAdapter);
        }
        // An empty list shows the no-results panel only if it is hidden, and a non-empty list
        // hides it only if it is showing.
        if (locationSearchPlaceArrayList.size() == 0) {
            if (binding.navBar.getVisibility() == View.GONE) {
                binding.navBar.startAnimation(showNoResultsAnimation);
            }
        } else {
            if (binding.navBar.getVisibility() == View.VISIBLE) {
                binding.navBar.startAnimation(hideNoResultsAnimation);
            }
        }

        ((AgRecyclerView) binding.orSignUpText).scheduleLayoutAnimation();
    }

    /**
     * Undoes the loader and disabled frame that getUserLocation sets.
     */
    public void hideLoading() {
        binding.facebookButtonLoader.setVisibility(View.INVISIBLE);
        ((ConstraintLayout) binding.signUpFramelayout).setEnabled(true);
    }

    @SuppressLint("MissingPermission")
    public void getUserLocation() {
        try {
            binding.facebookButtonLoader.setVisibility(View.VISIBLE);
            ((ConstraintLayout) binding.signUpFramelayout).setEnabled(false);

            // A null location and any exception both end in the same location-denied error, with
            // the loader hidden.
            Location location = Utils.getCurrentUserLocation(getContext());
            if (location != null) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                // The coordinates go to the callback along with the presenter, so the callback can
                // use the search centre.
                presenter.bookAStayApi.getAroundLocation(latitude, longitude)
                        .enqueue(new FindDestinationLocationCallback(presenter, latitude, longitude));
            } else {
                hideLoading();
                showError(Utils.getString(getContext(), R.string.bookAStay_locationDenied));
            }
        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
            showError(Utils.getString(getContext(), R.string.bookAStay_locationDenied));
        }
    }

    /**
     * Returns a new list, so callers can add headers without changing the list from preferences,
     * though the Prediction objects are shared; null or empty storage gives an empty list.
     */
    public ArrayList<Prediction> getRecentBookAStaySearchItems() {
        ArrayList<Prediction> recentSearchedPredictions = new ArrayList<>();
        String currentUserId = preferences.getCurrentUser().getUserId();
        ArrayList<Prediction> recentSearchesFromDb = preferences.getRecentAutoCompleteSearchedLocations(currentUserId);
        if (recentSearchesFromDb != null && recentSearchesFromDb.size() >= 1) {
            return new ArrayList<Prediction>() {{
                addAll(recentSearchesFromDb);
                ((AgRecyclerView) binding.orSignUpText).scheduleLayoutAnimation();
            }};
        }
        return recentSearchedPredictions;
    }

    public String getHotelAddress() {
        // Joins city, street name and street number with spaces, or returns "" when no hotel is
        // found.
        Hotel connectedTrip = hotelDb.getHotel(getArguments() != null ? getArguments().getString("HotelIdKey") : "");
        return connectedTrip != null ? connectedTrip.getAddress().getCity() + " " + connectedTrip.getAddress().getStreetName() + " " + connectedTrip.getAddress().getStreetNumber() : "";
    }

    @Override
    public void showError(String msg) {
        // Runs the base error display, then hides any loader that a location search left showing.
        super.showError(msg);
        hideLoading();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only the first permission result is examined, and only a fine-location grant shows the
        // loader and fetches the location.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && permissions[0].equalsIgnoreCase(Manifest.permission.ACCESS_FINE_LOCATION)) {
            binding.facebookButtonLoader.setVisibility(View.VISIBLE);
            ((ConstraintLayout) binding.signUpFramelayout).setEnabled(false);
            getUserLocation();
        }
    }
}
