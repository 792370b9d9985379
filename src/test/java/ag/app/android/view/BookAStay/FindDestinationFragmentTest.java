package ag.app.android.view.BookAStay;

import static ag.app.android.view.BookAStay.BookFlows.tap;
import static ag.app.android.view.stays.StaysFlows.shows;
import static ag.app.android.view.stays.StaysFlows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ag.app.android.Model.BookAStay.BookModel;
import ag.app.android.R;
import ag.app.android.view.BookAStay.FindDestination.FindDestinationFragment;
import ag.app.android.view.Navigation.NavigationDrawerActivity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job: find a destination from the Book tab, typed or where the guest is, and book its hotel. */
@RunWith(RobolectricTestRunner.class)
public class FindDestinationFragmentTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = ag.app.android.view.stays.StaysFlows.start("+4520000001", "Secret123");
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    @Test
    public void typedSearchAndMyLocationOpenTheHotelFound() throws Exception {
        NavigationDrawerActivity activity = Robolectric.buildActivity(NavigationDrawerActivity.class).setup().get();
        activity.binding.bottomNavigationView.setSelectedItemId(R.id.action_book);
        waitFor(() -> shows(activity.bookFragment.getView(), "Harbour Hotel Copenhagen"));

        FindDestinationFragment search = openSearch(activity);
        EditText query = (EditText) search.binding.socialMediaOptionsLayout;
        query.setText("Nowhere at all");
        waitFor(() -> search.presenter.storedValue != null);
        assertTrue(search.autocompleteSearchAdapter.locationSearchList.isEmpty());
        query.setText("Harbour");
        waitFor(() -> shows(search.getView(), "Harbour Hotel Copenhagen, Copenhagen"));
        tap(search.getView(), "Harbour Hotel Copenhagen, Copenhagen");
        assertBooks(activity, "H1");

        // An empty query lists the recent searches; a guest in Aarhus finds the Fjord Lodge.
        FindDestinationFragment again = openSearch(activity);
        waitFor(() -> shows(again.getView(), "Harbour Hotel Copenhagen, Copenhagen"));
        shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        Location aarhus = new Location(LocationManager.GPS_PROVIDER);
        aarhus.setLatitude(56.16);
        aarhus.setLongitude(10.20);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, aarhus);
        again.binding.facebookButton.performClick();
        assertBooks(activity, "H2");
    }

    private static FindDestinationFragment openSearch(NavigationDrawerActivity activity) throws Exception {
        activity.binding.bottomNavigationView.setSelectedItemId(R.id.action_book);
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof FindDestinationFragment);
        return (FindDestinationFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static void assertBooks(NavigationDrawerActivity activity, String hotelId) throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> next[0] != null || (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(BookActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(hotelId, ((BookModel) next[0].getSerializableExtra("BookModelKey")).getHotelId());
        waitFor(() -> !(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof FindDestinationFragment));
    }
}
