/*
 * Shows one booking's service requests in a recycler view, and reloads them through a presenter
 * when the user pulls to refresh. onCreateView inflates the binding, builds the presenter by hand
 * from the application component and attaches itself as the presenter's view. onResume first shows
 * the requests cached in bookingsDb under a key taken from the arguments. If there is no cache it
 * shows the presenter's last list. It then hands the booking to the presenter before the presenter
 * subscribes to events. Results come back through showRequests and showError, and both stop the
 * refresh spinner.
 */
package ag.app.android.view.Requests.RequestListFragment;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Database.BookingsDb;
import ag.app.android.Control.Database.HotelDb;
import ag.app.android.Control.LayoutManagerWrappers.WrapLinearLayoutManager;
import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Injection.DaggerIApplicationsComponent;
import ag.app.android.Model.Hotel.Booking.ReservationModel;
import ag.app.android.Model.Request.Request;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.RequestListFragmentBinding;
import ag.app.android.view.Base.BaseFragment;
import ag.app.android.view.Components.AgRecyclerView;
import ag.app.android.view.GenericInterfaces.Loading;
import ag.app.android.view.Requests.RequestsView;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import ag.app.android.Utils.ConnectivityUtils;

public class RequestListFragment extends BaseFragment implements RequestListView, Loading {

    //region Attributes
    @Inject public RequestListPresenter presenter;
    @Inject public FontProvider fontProvider;
    @Inject public BookingsDb bookingsDb;
    /**
     * Set in onCreateView and read by every other method here, so none of them may run before it.
     */
    public RequestListFragmentBinding binding;
    /**
     * Kept across view recreation so updateRequestsList can reuse it while the recycler still
     * holds this same instance.
     */
    public RequestAdapter adapter;
    //endregion

    //region Fragment Lifecycle
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to container here, because the root is returned and the fragment adds it
        // itself.
        binding = RequestListFragmentBinding.inflate(inflater, container, false);

        // Dependencies are wired by hand from the application component
        DaggerIApplicationsComponent.IApplicationsComponentImpl component =
                ((AeroGuestApplication) getActivity().getApplication()).component;

        fontProvider = component.fontProvider.get();
        AGLogger logger = component.providesLoggerProvider.get();
        Context context = component.providesContextProvider.get();

        // The presenter is filled field by field, so these fields must be set before onResume,
        // which reads oneSignalManager, and before getRequests, which reads requestApi and
        // preferences.
        RequestListPresenter requestListPresenter = new RequestListPresenter();
        requestListPresenter.requestApi = component.providesRequestApiProvider.get();
        requestListPresenter.bookingApi = component.providesBookingApiProvider2.get();
        requestListPresenter.oneSignalManager = component.oneSignalManager();
        AGLogger presenterLogger = component.providesLoggerProvider.get();
        requestListPresenter.context = component.providesContextProvider.get();
        requestListPresenter.preferences = component.preferences();
        this.presenter = requestListPresenter;

        HotelDb hotelDb = component.hotelDbProvider.get();
        // getBooking and getRequests read bookingsDb, so it must be assigned before onResume runs.
        this.bookingsDb = component.bookingsDbProvider.get();

        // Without this, the presenter's isViewAttached checks fail and its results are dropped.
        presenter.attachView(this);

        ((SwipeRefreshLayout) binding.swipeToRefresh).setColorSchemeResources(
                R.color.colorPrimaryLight,
                R.color.AG_Purple,
                R.color.colorPrimaryDark);

        ((SwipeRefreshLayout) binding.swipeToRefresh).setOnRefreshListener(() -> {

            ((SwipeRefreshLayout) binding.swipeToRefresh).setRefreshing(true);

            // Offline, the spinner is stopped here. Online, updateRequestsList or showError stops
            // it once the call returns.
            if (ConnectivityUtils.isConnected(getContext())) {

                // When getBooking returns null there is nothing to load, so the spinner is
                // stopped here.
                ReservationModel booking = getBooking();
                if (booking == null) {
                    ((SwipeRefreshLayout) binding.swipeToRefresh).setRefreshing(false);
                } else {
                    // The result arrives later through showRequests or showError.
                    presenter.getRequests(booking);
                }
            } else {
                // showError already stops the spinner, so the next line repeats that step.
                showError(Utils.getString(getContext(), R.string.common_networkNotReachable));
                ((SwipeRefreshLayout) binding.swipeToRefresh).setRefreshing(false);
            }
        });

        ((AgRecyclerView) binding.recyclerView).setLayoutManager(new WrapLinearLayoutManager());

        return binding.getRoot();
    }

    @Override
    public void onResume() {

        // Null means the cached entry was missing or unreadable. A fragment with no arguments gets
        // an empty list instead.
        ArrayList<Request> storedRequests = getRequests();

        if (storedRequests != null) {
            updateRequestsList(storedRequests);
        } else {
            // presenter.requests stays null until the first successful fetch, so an empty list is
            // put in its place for the adapter.
            if (presenter.requests == null) {
                presenter.requests = new ArrayList<>();
            }
            updateRequestsList(presenter.requests);
        }

        // Set before presenter.onResume subscribes, since web socket messages are ignored while
        // booking is null.
        presenter.booking = getBooking();

        // Registers the presenter on the EventBus. onPause unregisters it, so resume and pause
        // must stay paired.
        presenter.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        presenter.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, late API callbacks see no attached view and only store their list.
        presenter.detachView();
    }
    //endregion

    //region Request List Presenter View Implementation
    @Override
    public void showRequests(List<Request> requests) {
        updateRequestsList(requests);
    }

    @Override
    public void showError(String message) {
        ((SwipeRefreshLayout) binding.swipeToRefresh).setRefreshing(false);
        super.showError(message);
    }
    //endregion

    //region Loading Interface
    @Override
    public void showLoading() {
        ((ProgressBar) binding.progressBar).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        ((ProgressBar) binding.progressBar).setVisibility(View.GONE);
    }
    //endregion

    //region Private Methods
    public void updateRequestsList(List<Request> requests) {

        // A new adapter is built when none exists, or when the recycler holds another one, as
        // happens after onCreateView rebuilds the binding while this field keeps the old adapter.
        if (adapter == null || ((AgRecyclerView) binding.recyclerView).getAdapter() != adapter) {
            // The parent fragment is cast to RequestsView, so a parent of any other type makes the
            // cast throw.
            adapter = new RequestAdapter(requests, (RequestsView) this.getParentFragment(), fontProvider, this.getActivity().getApplicationContext());
            ((AgRecyclerView) binding.recyclerView).setAdapter(adapter);
        } else {
            // Only the list reference is swapped, then every row is redrawn, with no item diffing.
            adapter.requests = requests;
            adapter.notifyDataSetChanged();
        }

        ((SwipeRefreshLayout) binding.swipeToRefresh).setRefreshing(false);
        // Also hides the progress bar, so any path that shows a list ends all loading indicators.
        this.hideLoading();
    }

    public ReservationModel getBooking() {
        // With arguments present, the booking is looked up under the "BookingKey" argument.
        return getArguments() != null ? bookingsDb.getBooking(getArguments().getString("BookingKey")) : null;
    }

    public ArrayList<Request> getRequests() {
        if (getArguments() == null) {
            return new ArrayList<>();
        }
        String requestListKey = getArguments().getString("RequestListKey");
        try {
            // The cache key is "REQUESTS" plus the argument, so "42" reads "REQUESTS42", and a
            // missing argument gives "REQUESTSnull".
            Object data = bookingsDb.db.getData(ArrayList.class, "REQUESTS" + requestListKey);
            Objects.requireNonNull(data);
            return (ArrayList<Request>) data;
        } catch (Exception e) {
            return null;
        }
    }
    //endregion
}
