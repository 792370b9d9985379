/*
 * Shows a hotel list, either by restoring an earlier adapter and scroll position or by requesting
 * hotel content behind a skeleton placeholder. A stored future trip found through the
 * FutureTripKey argument keys the request; otherwise a stored prediction does. Each request's
 * callback receives the presenter, and showHotels and showError update the screen. Clicking a
 * hotel saves the scroll position and hands the hotel to the activity. It also disables the
 * activity's search field and hides its search bar after a delay.
 */
package ag.app.android.view.Grab.GrabHotelFragment;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Database.BookAStayDb;
import ag.app.android.Control.Database.BookingsDb;
import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Injection.DaggerIApplicationsComponent;
import ag.app.android.Model.BookAStay.Prediction;
import ag.app.android.Model.Hotel.Booking.FutureTrips.FutureTrip;
import ag.app.android.Model.Hotel.Booking.Grab.GrabHotelModel;
import ag.app.android.Model.Hotel.Booking.Grab.HotelInfoRequestModel;
import ag.app.android.R;
import ag.app.android.aeroguest.databinding.GrabFragmentLayoutBinding;
import ag.app.android.view.Base.BaseFragment;
import ag.app.android.view.Grab.GrabActivity;
import ag.app.android.view.Grab.GrabActivityView;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import javax.inject.Inject;

public class  GrabHotelFragment extends BaseFragment implements GrabHotelView {

    public interface IGrabHotelFragment {
    }

    /**
     * Cast to GrabActivity both when restoring the list and when a hotel is clicked.
     */
    public IGrabHotelFragment iGrabHotelFragment;
    public GrabFragmentLayoutBinding binding;
    public GrabHotelsAdapter adapter;

    @Inject public GrabHotelPresenter presenter;
    @Inject public FontProvider fontProvider;
    @Inject public BookingsDb bookingsDb;
    @Inject public AGLogger logger;
    public RecyclerViewSkeletonScreen skeleton;
    /**
     * Scroll state saved in onHotelClicked. Together with a non-null adapter, it makes
     * onCreateView restore the list instead of reloading it.
     */
    public Parcelable listState;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = GrabFragmentLayoutBinding.inflate(inflater, container, false);
        final DaggerIApplicationsComponent.IApplicationsComponentImpl component = ((AeroGuestApplication) requireActivity().getApplication()).component;

        bookingsDb = component.bookingsDbProvider.get();

        presenter = new GrabHotelPresenter();
        presenter.bookingApi = component.providesBookAStayApiProvider.get();
        presenter.logger = component.providesLoggerProvider.get();
        presenter.context = component.providesContextProvider.get();

        fontProvider = component.fontProvider.get();
        BookAStayDb db = component.bookAStayDbProvider.get();
        logger = component.providesLoggerProvider.get();

        binding.recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        presenter.attachView(this);

        binding.searchMyLocationLayout.setVisibility(View.GONE);

        // Returning to an already loaded list: restore its scroll position instead of reloading
        if (listState != null && adapter != null) {
            Objects.requireNonNull(binding.recyclerview.getLayoutManager()).onRestoreInstanceState(listState);
            binding.recyclerview.setAdapter(adapter);
            binding.recyclerview.scheduleLayoutAnimation();


            if (iGrabHotelFragment != null) {
                GrabActivity grab = ((GrabActivity) iGrabHotelFragment);
                // The search bar is shown again only if it is GONE, the state set by the delayed
                // hide in onHotelClicked.
                if (grab.binding != null && grab.binding.topBarSearchLayout.getVisibility() == View.GONE) {
                    grab.showSearchBar();
                }

            }

            return binding.getRoot();

        } else {
            showLoading();
            // A future trip takes priority over a prediction, and it is looked up only when
            // arguments exist.
            FutureTrip futureTrip = getArguments() != null ? bookingsDb.getFutureTrip(getArguments().getString("FutureTripKey")) : null;
            if (futureTrip != null) {
                Prediction locationPrediction = futureTrip.getLocationPrediction();
                // Future-trip requests ask for 20 hotels by the trip's location prediction type,
                // group type and id, with no geohash or session token.
                presenter.bookingApi.postHotelContent(new HotelInfoRequestModel(20, locationPrediction.getPredictionType(),
                        locationPrediction.getPredictionGroupType(), locationPrediction.getId()))
                        .enqueue(new FutureTripHotelsCallback(presenter));
            } else {
                Prediction prediction;
                if (getArguments() != null) {
                    String predictionId = getArguments().getString("PredictionIdKey");
                    try {
                        // The key is "GRABPREDICTION" plus the id argument; any read failure
                        // becomes a null prediction.
                        prediction = (Prediction) bookingsDb.db.getData(Prediction.class, "GRABPREDICTION" + predictionId);
                    } catch (Exception e) {
                        prediction = null;
                    }
                } else {
                    prediction = null;
                }
                String sessionToken = getArguments() != null ? getArguments().getString("SessionTokenKey") : null;
                // With neither a future trip nor a readable prediction, no request is sent and the
                // skeleton stays shown.
                if (prediction != null) {
                    // Prediction requests ask for 10 hotels and carry both geohashes and the
                    // session token.
                    presenter.bookingApi.postHotelContent(new HotelInfoRequestModel(prediction.getGeoHashExtended(),
                            prediction.getGeoHash(), 10, sessionToken, prediction.getPredictionType(),
                            prediction.getPredictionGroupType(), prediction.getId()))
                            .enqueue(new PredictionHotelsCallback(presenter));
                }
            }
            return binding.getRoot();
        }
    }

    @Override
    public void showLoading() {

        // The skeleton wraps the current adapter, which is still null on a first load.
        skeleton = new RecyclerViewSkeletonScreen
                .Builder(binding.recyclerview)
                .adapter(adapter)
                .load(R.layout.skeleton_hotel_layout)
                .show();


    }

    @Override
    public void showError(String message) {
        showSnackbar(message);
        hideLoading();
    }

    @Override
    public void onHotelClicked(GrabHotelModel hotelModel, ImageView imageView) {
        try {
            GrabActivityView grab = ((GrabActivityView) getActivity());
            if (getActivity() != null) {
                // The scroll position is saved only while an activity is present, so returning to
                // this fragment can restore it.
                listState = Objects.requireNonNull(binding.recyclerview.getLayoutManager()).onSaveInstanceState();
            }
            grab.searchGrabOptions(hotelModel, imageView);
            ((GrabActivity) iGrabHotelFragment).binding.searchBarEditText.setEnabled(false);
            // The search bar hide runs 1200 ms after the click, posted to the current thread's
            // looper.
            new Handler().postDelayed(() -> ((GrabActivity) iGrabHotelFragment).hideSearchBar(View.GONE), 1200);
        } catch (Exception exception) {
            // Any failure in the click path, such as a cast to the wrong activity type, is printed
            // and swallowed.
            exception.printStackTrace();
        }
    }

    @Override
    public void showHotels(ArrayList<GrabHotelModel> models) {

        // The metric is recorded on every call, including refreshes of an existing adapter.
        logger.withMetricI(new HashMap<String, Integer>() {{
            put("GrabWasPresentedWithHotels", 1);
        }});
        if (adapter != null) {
            // An existing adapter simply receives the new list reference.
            adapter.hotels = models;
        } else {
            adapter = new GrabHotelsAdapter(models, fontProvider, this);


            // On the first results, hiding the skeleton and attaching the real adapter wait 550
            // ms.
            binding.recyclerview.postDelayed(() -> {
                hideLoading();
                binding.recyclerview.setAdapter(adapter);
            }, 550);


        }

        binding.recyclerview.scheduleLayoutAnimation();

    }


    @Override
    public void hideLoading() {

        // Nothing is hidden when showLoading never ran and no skeleton exists.
        if (skeleton != null)
            skeleton.hide();

    }
}
