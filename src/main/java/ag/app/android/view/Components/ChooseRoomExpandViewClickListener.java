/*
 * One OnClickListener type serves three screens, casting target according to classId. 0 toggles a
 * ChooseRoomExpandView, 1 opens an arrival-date bottom sheet from a GrabDetermineBookingFragment,
 * and any other value sends back navigation to a ChooseRoomDetailsFragment's activity. Both fields
 * are final, so the action is fixed at construction.
 */
package ag.app.android.view.Components;

import ag.app.android.R;
import ag.app.android.Utils.DateUtils;
import ag.app.android.Utils.Utils;
import ag.app.android.view.Grab.DetermineBookingFragment.GrabDetermineBookingFragment;
import ag.app.android.view.Grab.SelectDateFragment.SelectDateFragment;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomDetails.ChooseRoomDetailsFragment;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import java.util.Date;

/**
 * Click handlers shared by several screens; classId selects which one runs.
 */
public final class ChooseRoomExpandViewClickListener implements View.OnClickListener {

    public final int classId;
    public final Object target;

    /**
     * target must be of the type that classId expects, or onClick throws ClassCastException on the
     * cast.
     */
    public ChooseRoomExpandViewClickListener(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (classId) {
            // Reads and writes the view's public isExpanded and the binding field progressBar,
            // cast to ImageView.
            case 0:
                ChooseRoomExpandView expandView = (ChooseRoomExpandView) target;
                if (expandView.isExpanded) {
                    ((ImageView) expandView.binding.progressBar).setRotation(180.0f);
                    expandView.isExpanded = false;
                } else {
                    ((ImageView) expandView.binding.progressBar).setRotation(0.0f);
                    expandView.isExpanded = true;
                }
                break;
            case 1:
                GrabDetermineBookingFragment bookingFragment = (GrabDetermineBookingFragment) target;
                // The sheet is shown only while the host activity exists and is not finishing;
                // otherwise the click does nothing.
                if (bookingFragment.getActivity() != null && !bookingFragment.getActivity().isFinishing()) {
                    SelectDateFragment fragment = SelectDateFragment.newInstance(
                            "Arrival",
                            Utils.getString(bookingFragment.getContext(), R.string.grab_grabBooking),
                            Utils.getString(bookingFragment.getContext(), R.string.grab_selectArrival),
                            bookingFragment.presenter.grabModel.getHotelColor());
                    // A null arrival date leaves any value already stored under that key
                    // untouched.
                    Date arrivalDate = bookingFragment.presenter.arrivalDate;
                    if (arrivalDate != null) {
                        bookingFragment.userDb.db.putData(arrivalDate, "DATEArrivalDateKey");
                    }
                    // The booking fragment becomes the listener, so it receives the selected date.
                    fragment.iDateSelectListener = bookingFragment;
                    DateUtils.showBottomSheetFragment(fragment, bookingFragment.getChildFragmentManager());
                }
                break;
            default:
                // getActivity() is null once the fragment is detached. The resulting
                // NullPointerException is caught and printed instead of crashing the click.
                Fragment detailsFragment = (ChooseRoomDetailsFragment) target;
                try {
                    detailsFragment.getActivity().onBackPressed();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
