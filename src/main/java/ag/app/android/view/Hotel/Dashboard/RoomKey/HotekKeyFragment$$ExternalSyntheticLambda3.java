/*
 * A click listener with four branches chosen by $r8$classId, each casting f$0 to its own fragment
 * type. Branch 0 dials the phone number of a HotekKeyFragment's hotel and hides its loading.
 * Branch 1 claims a single booking the user typed on a GrabDetermineBookingFragment. Branch 2
 * slides a RoomFacilitiesFragment into a ChooseRoomDetailsFragment. Any other value passes a
 * ChooseCreditCardFragment's chosen card to its callback.
 */
package ag.app.android.view.Hotel.Dashboard.RoomKey;

import ag.app.android.Model.Hotel.Booking.Grab.BookingToClaim;
import ag.app.android.Model.Hotel.Booking.Grab.ClaimBookingRequestModel;
import ag.app.android.R;
import ag.app.android.Utils.AppSwitchUtils;
import ag.app.android.Utils.DateUtils;
import ag.app.android.view.Grab.DetermineBookingFragment.DetermineBookingFragmentPresenter;
import ag.app.android.view.Grab.DetermineBookingFragment.GrabDetermineBookingFragment;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomDetails.ChooseRoomDetailsFragment;
import ag.app.android.view.Hotel.RoomUpselling.RoomFacilities.RoomFacilitiesFragment;
import ag.app.android.view.Payment.ChooseCreditCard.ChooseCreditCardFragment;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

public final class HotekKeyFragment$$ExternalSyntheticLambda3 implements View.OnClickListener {
    public final int $r8$classId;
    public final Fragment f$0;

    public HotekKeyFragment$$ExternalSyntheticLambda3(Fragment fragment, int i) {
        this.$r8$classId = i;
        this.f$0 = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.$r8$classId) {
            case 0:
                HotekKeyFragment hotekKeyFragment = (HotekKeyFragment) this.f$0;
                String phonenumber;
                // The hotel is looked up in hotelDb by the "HotelId" argument. Without arguments,
                // an empty number is passed to the dialer.
                if (hotekKeyFragment.getArguments() != null) {
                    String hotelId = hotekKeyFragment.getArguments().getString("HotelId");
                    phonenumber = hotekKeyFragment.hotelDb.getHotel(hotelId).getPhonenumber();
                } else {
                    phonenumber = "";
                }
                AppSwitchUtils.callPhoneNumber(hotekKeyFragment.getContext(), phonenumber);
                // Loading is hidden after the call request, not before it.
                hotekKeyFragment.hideLoading();
                return;
            case 1:
                GrabDetermineBookingFragment grabDetermineBookingFragment = (GrabDetermineBookingFragment) this.f$0;
                DetermineBookingFragmentPresenter determineBookingFragmentPresenter = grabDetermineBookingFragment.presenter;
                // The booking number is taken from the text field exactly as typed, with no
                // trimming or check.
                String bookingNumber = grabDetermineBookingFragment.bookingInformationBinding.bookingNoContent.getText().toString();
                // Only the typed booking number is known, so the first two fields stay null. Both
                // dates are formatted as a four-digit year, then two-digit month and day,
                // separated by hyphens.
                BookingToClaim bookingToClaim = new BookingToClaim(null, null, bookingNumber, DateUtils.formatDate(determineBookingFragmentPresenter.arrivalDate, "yyyy-MM-dd"), DateUtils.formatDate(determineBookingFragmentPresenter.departureDate, "yyyy-MM-dd"));
                ArrayList<BookingToClaim> arrayList = new ArrayList<>();
                arrayList.add(bookingToClaim);
                ClaimBookingRequestModel claimBookingRequestModel = new ClaimBookingRequestModel(determineBookingFragmentPresenter.user.getAddress(), determineBookingFragmentPresenter.grabModel.getLatitude(), determineBookingFragmentPresenter.grabModel.getLongitude(), determineBookingFragmentPresenter.user.getCurrentEmail(), determineBookingFragmentPresenter.user.getPhoneNumber(), determineBookingFragmentPresenter.user.getLastName(), determineBookingFragmentPresenter.user.getFirstName(), determineBookingFragmentPresenter.user.getUserId(), determineBookingFragmentPresenter.grabModel.getHotelId(), arrayList);
                // Only the number of bookings in the request is logged before sending.
                Log.i("GrabBookingJson", "Claiming " + arrayList.size() + " booking(s)");
                // The request is identical in shape to the adapter-based claim, but its reply goes
                // to CreateFakeBookingCallback with the presenter.
                determineBookingFragmentPresenter.hotelApi.grabBooking(claimBookingRequestModel).enqueue(new ag.app.android.view.Grab.DetermineBookingFragment.CreateFakeBookingCallback(determineBookingFragmentPresenter));
                return;
            case 2:
                ChooseRoomDetailsFragment chooseRoomDetailsFragment = (ChooseRoomDetailsFragment) this.f$0;
                try {
                    RoomFacilitiesFragment roomFacilitiesFragment = new RoomFacilitiesFragment();
                    FragmentManager childFragmentManager = chooseRoomDetailsFragment.getChildFragmentManager();
                    FragmentTransaction transaction = childFragmentManager.beginTransaction();
                    // The same pair is passed for the pop animations, so going back also slides
                    // the fragment out to the right.
                    transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_right);
                    // add keeps the room details view underneath instead of replacing it.
                    transaction.add(R.id.frame_layout, roomFacilitiesFragment);
                    // Back navigation then removes only the facilities fragment.
                    transaction.addToBackStack(null);
                    // Avoids IllegalStateException when state is already saved. The cost is that
                    // the transaction may be missing after a restore.
                    transaction.commitAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                ChooseCreditCardFragment chooseCreditCardFragment = (ChooseCreditCardFragment) this.f$0;
                chooseCreditCardFragment.mCallback.onCreditCardClicked(chooseCreditCardFragment.chosenCreditCard);
                return;
        }
    }
}
