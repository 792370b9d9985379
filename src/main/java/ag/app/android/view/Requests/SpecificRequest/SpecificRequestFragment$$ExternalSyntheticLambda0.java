/*
 * A single click listener that switches on $r8$classId to pick one of three fragment actions:
 * sending a reply from a SpecificRequestFragment, passing the guest and room stepper values from a
 * RoomFilterSheetFragment to its listener and closing that sheet, or running
 * LocationBasedHotelFragment.onNotMyHotelClicked. Each branch casts f$0 to its own fragment type,
 * so the fragment passed in must match the id.
 */
package ag.app.android.view.Requests.SpecificRequest;

import ag.app.android.view.BookAStay.BookAStay.BookAStayRoomFilter.RoomFilterSheetFragment;
import ag.app.android.view.Grab.LocationBasedHotelFragment.LocationBasedHotelFragment;

import android.view.View;

import androidx.fragment.app.Fragment;

public final /* synthetic */ class SpecificRequestFragment$$ExternalSyntheticLambda0 implements View.OnClickListener {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Fragment f$0;

    public /* synthetic */ SpecificRequestFragment$$ExternalSyntheticLambda0(Fragment fragment, int i) {
        this.$r8$classId = i;
        this.f$0 = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.$r8$classId) {
            case 0:
                ((SpecificRequestFragment) this.f$0).sendReplyClick();
                return;
            case 1:
                RoomFilterSheetFragment roomFilterSheetFragment = (RoomFilterSheetFragment) this.f$0;
                roomFilterSheetFragment.iRoomFilterSheetFragment.onDoneClicked(roomFilterSheetFragment.binding.guestStepper.getValue(), roomFilterSheetFragment.binding.roomStepper.getValue());
                // The sheet is dismissed only after the callback has read both stepper values from
                // its binding.
                roomFilterSheetFragment.dismiss();
                return;
            // Any id other than 0 or 1 lands here.
            default:
                LocationBasedHotelFragment.onNotMyHotelClicked((LocationBasedHotelFragment) this.f$0);
                return;
        }
    }
}
