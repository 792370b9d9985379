/*
 * One click listener class serves three screens. $r8$classId, fixed at construction, selects the
 * branch and the type f$0 is cast to: 0 starts the unlock on a HotekKeyFragment, 1 opens a
 * departure date picker for a GrabDetermineBookingFragment, and any other value forwards the click
 * to a SocialMediaLinkingFragment. The id and the fragment must match, or the cast throws
 * ClassCastException.
 */
package ag.app.android.view.Hotel.Dashboard.RoomKey;

import ag.app.android.R;
import ag.app.android.Utils.DateUtils;
import ag.app.android.Utils.Utils;
import ag.app.android.view.Grab.DetermineBookingFragment.GrabDetermineBookingFragment;
import ag.app.android.view.Grab.SelectDateFragment.SelectDateFragment;
import ag.app.android.view.Profile.SocialMedia.SocialMediaLinkingFragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.Date;

public final class HotekKeyFragment$$ExternalSyntheticLambda1 implements View.OnClickListener {
    public final int $r8$classId;
    public final Fragment f$0;

    public HotekKeyFragment$$ExternalSyntheticLambda1(Fragment fragment, int i) {
        this.$r8$classId = i;
        this.f$0 = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.$r8$classId) {
            case 0:
                HotekKeyFragment hotekKeyFragment = (HotekKeyFragment) this.f$0;
                hotekKeyFragment.startUnlock();
                return;
            case 1:
                GrabDetermineBookingFragment grabDetermineBookingFragment = (GrabDetermineBookingFragment) this.f$0;
                // Leaves when the activity is gone or finishing, so no child fragment is shown on
                // a screen that is closing.
                if (grabDetermineBookingFragment.getActivity() == null || grabDetermineBookingFragment.getActivity().isFinishing()) {
                    return;
                }
                SelectDateFragment selectDateFragment = SelectDateFragment.newInstance("Departure", Utils.getString(grabDetermineBookingFragment.getContext(), R.string.grab_grabBooking), Utils.getString(grabDetermineBookingFragment.getContext(), R.string.grab_selectDepature), grabDetermineBookingFragment.presenter.grabModel.getHotelColor());
                Date date = grabDetermineBookingFragment.presenter.arrivalDate;
                // Stores the arrival date under "DATEArrivalDateKey" before the picker opens. A
                // null arrival date leaves any earlier stored value in place.
                if (date != null) {
                    grabDetermineBookingFragment.userDb.db.putData(date, "DATEArrivalDateKey");
                }
                // Registers the booking fragment as the picker's iDateSelectListener before the
                // sheet is shown.
                selectDateFragment.iDateSelectListener = grabDetermineBookingFragment;
                DateUtils.showBottomSheetFragment(selectDateFragment, grabDetermineBookingFragment.getChildFragmentManager());
                return;
            default:
                ((SocialMediaLinkingFragment) this.f$0).onViewClicked(view);
                return;
        }
    }
}
