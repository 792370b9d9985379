/*
 * A click listener with two branches chosen by $r8$classId. Branch 0 closes a HotekKeyFragment's
 * door unlock session and navigates back through its parent ChooseKeySheetView. Any other value
 * builds one claim from every booking listed in a GrabDetermineBookingFragment's adapter and sends
 * it through the presenter's hotelApi.
 */
package ag.app.android.view.Hotel.Dashboard.RoomKey;

import ag.app.android.Model.Hotel.Booking.Grab.BookingToClaim;
import ag.app.android.Model.Hotel.Booking.Grab.ClaimBookingRequestModel;
import ag.app.android.Model.Hotel.Booking.Grab.DetermineGrabResponseModel;
import ag.app.android.view.Grab.DetermineBookingFragment.DetermineBookingFragmentPresenter;
import ag.app.android.view.Grab.DetermineBookingFragment.GrabDetermineBookingFragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public final class HotekKeyFragment$$ExternalSyntheticLambda2 implements View.OnClickListener {
    public final int $r8$classId;
    public final Fragment f$0;

    public HotekKeyFragment$$ExternalSyntheticLambda2(Fragment fragment, int i) {
        this.$r8$classId = i;
        this.f$0 = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.$r8$classId) {
            case 0:
                HotekKeyFragment hotekKeyFragment = (HotekKeyFragment) this.f$0;
                hotekKeyFragment.getClass();
                try {
                    // The close is posted only when a request was set. The booking id comes from
                    // the "BookingId" argument, or is null without arguments; the hotel id comes
                    // from the request.
                    if (hotekKeyFragment.request != null) {
                        hotekKeyFragment.presenter.postDoorUnlockSession("CloseDoorUnlockSession", hotekKeyFragment.getArguments() != null ? hotekKeyFragment.getArguments().getString("BookingId") : null, hotekKeyFragment.request.getHotelId());
                    }
                    // A parent of another type throws ClassCastException here, which the catch
                    // below absorbs.
                    ChooseKeySheetView chooseKeySheetView = (ChooseKeySheetView) hotekKeyFragment.getParentFragment();
                    // Without a parent fragment, the click only closes the session.
                    if (chooseKeySheetView != null) {
                        chooseKeySheetView.backPressed();
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                GrabDetermineBookingFragment grabDetermineBookingFragment = (GrabDetermineBookingFragment) this.f$0;
                DetermineBookingFragmentPresenter determineBookingFragmentPresenter = grabDetermineBookingFragment.presenter;
                List<DetermineGrabResponseModel> list = grabDetermineBookingFragment.adapter.grabModels;
                determineBookingFragmentPresenter.getClass();
                // Adds one BookingToClaim per adapter model, in list order. An empty list still
                // sends a claim with no bookings.
                ArrayList<BookingToClaim> arrayList = new ArrayList<>();
                for (DetermineGrabResponseModel determineGrabResponseModel : list) {
                    arrayList.add(new BookingToClaim(determineGrabResponseModel.getOTABookingNumber(), determineGrabResponseModel.getReservationNumber(), determineGrabResponseModel.getPMSBookingNumber(), determineGrabResponseModel.getStartDate(), determineGrabResponseModel.getEndDate()));
                }
                // User details come from the presenter's user; coordinates and hotel id come from
                // grabModel. The argument order must follow the constructor's parameter order.
                ClaimBookingRequestModel claimBookingRequestModel = new ClaimBookingRequestModel(determineBookingFragmentPresenter.user.getAddress(), determineBookingFragmentPresenter.grabModel.getLatitude(), determineBookingFragmentPresenter.grabModel.getLongitude(), determineBookingFragmentPresenter.user.getCurrentEmail(), determineBookingFragmentPresenter.user.getPhoneNumber(), determineBookingFragmentPresenter.user.getLastName(), determineBookingFragmentPresenter.user.getFirstName(), determineBookingFragmentPresenter.user.getUserId(), determineBookingFragmentPresenter.grabModel.getHotelId(), arrayList);
                // The call runs asynchronously. ClaimBookingCallback receives the presenter so it
                // can act on the result.
                determineBookingFragmentPresenter.hotelApi.grabBooking(claimBookingRequestModel).enqueue(new ag.app.android.view.Grab.DetermineBookingFragment.ClaimBookingCallback(determineBookingFragmentPresenter));
                return;
        }
    }
}
