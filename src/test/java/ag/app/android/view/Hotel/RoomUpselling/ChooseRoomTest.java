package ag.app.android.view.Hotel.RoomUpselling;

import static ag.app.android.view.Hotel.HotelFlows.done;
import static ag.app.android.view.Hotel.HotelFlows.find;
import static ag.app.android.view.stays.StaysFlows.logIn;
import static ag.app.android.view.Hotel.HotelFlows.open;
import static ag.app.android.view.stays.StaysFlows.waitFor;
import static org.junit.Assert.assertEquals;

import ag.app.android.AeroGuestApplication;
import ag.app.android.R;
import ag.app.android.Model.RoomUpselling.AvailableRoomModel;
import ag.app.android.view.Hotel.CheckIn.CheckInActivity;
import ag.app.android.view.Hotel.RegistrationCard.RegistrationCardFragment;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomDetails.ChooseRoomDetailsFragment;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomFlow.ChooseRoomDefaultFragment.ChooseRoomDefault.ChooseRoomDefaultFragment;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job: choose the room in the check-in flow, from the hotel's list of free rooms. */
@RunWith(RobolectricTestRunner.class)
public class ChooseRoomTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = BackendServer.start();
        System.setProperty("aeroguest.server", server.url());
        logIn(server, "+4520000001", "Secret123");
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    @Test
    public void choosingARoomFromTheListAssignsItAndMovesOnToTheRegistrationCard() throws Exception {
        done(server, "B1", "Info");
        CheckInActivity activity = open(CheckInActivity.class, "B1", "U1");
        AeroGuestApplication app = ApplicationProvider.getApplicationContext();

        // The options screen stores the hotel's free rooms once they arrive.
        waitFor(() -> app.component.bookingsDbProvider.get().getUpsellingModel("B1") != null);
        ChooseRoomDefaultFragment flow = (ChooseRoomDefaultFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        AvailableRoomModel room = app.component.bookingsDbProvider.get().getUpsellingModel("B1").getRoomOptions().joinAvailableRoomModelLists().get(0);
        flow.showDetailFragment(activity.presenter.booking, room);

        waitFor(() -> flow.getChildFragmentManager().findFragmentById(R.id.full_frame_layout) instanceof ChooseRoomDetailsFragment);
        ChooseRoomDetailsFragment details = (ChooseRoomDetailsFragment) flow.getChildFragmentManager().findFragmentById(R.id.full_frame_layout);
        waitFor(() -> details.binding.chooseRoomProgressBar.getVisibility() == View.GONE);
        details.binding.chooseThisRoomButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_confirm_button).performClick();

        waitFor(() -> {
            Fragment step = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            return step instanceof RegistrationCardFragment;
        });
        assertEquals(room.getNumber(), find(server, "bookings", "B1").get("RoomNumber").getAsString());
    }
}
