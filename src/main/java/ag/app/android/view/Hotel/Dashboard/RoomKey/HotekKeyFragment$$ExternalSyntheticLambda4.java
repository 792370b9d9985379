/*
 * A click listener with three branches chosen by $r8$classId. Branch 0 dismisses a
 * HotekKeyFragment. Branch 1 hands the click to GrabDetermineBookingFragment's static
 * onSkipTextClicked. Any other value asks a ChooseCreditCardFragment's activity to go back.
 */
package ag.app.android.view.Hotel.Dashboard.RoomKey;

import ag.app.android.view.Grab.DetermineBookingFragment.GrabDetermineBookingFragment;
import ag.app.android.view.Payment.ChooseCreditCard.ChooseCreditCardFragment;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class HotekKeyFragment$$ExternalSyntheticLambda4 implements View.OnClickListener {
    public final int $r8$classId;
    public final Fragment f$0;

    public HotekKeyFragment$$ExternalSyntheticLambda4(Fragment fragment, int i) {
        this.$r8$classId = i;
        this.f$0 = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.$r8$classId) {
            case 0:
                ((HotekKeyFragment) this.f$0).dismiss();
                return;
            case 1:
                GrabDetermineBookingFragment.onSkipTextClicked((GrabDetermineBookingFragment) this.f$0);
                return;
            default:
                ChooseCreditCardFragment chooseCreditCardFragment = (ChooseCreditCardFragment) this.f$0;
                // A fragment with no activity ignores the click.
                if (chooseCreditCardFragment.getActivity() != null) {
                    chooseCreditCardFragment.getActivity().onBackPressed();
                    return;
                }
                return;
        }
    }
}
