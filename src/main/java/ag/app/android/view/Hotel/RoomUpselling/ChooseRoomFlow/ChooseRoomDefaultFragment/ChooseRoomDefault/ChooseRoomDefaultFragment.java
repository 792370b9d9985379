/*
 * Hosts the room-choosing flow in two frames. The list frame holds the options, room list and room
 * type screens, each replacing the last. The full frame stacks the room details screen on top.
 * Every transaction is added to the child back stack. onCreateView builds the binding by hand,
 * gets BookingsDb from the application component, and on first creation opens the options screen
 * with BookingId and ColorKey from the arguments. Child screens navigate through the
 * ChooseRoomFlowView methods. Back presses pop the child stack while more than one entry remains;
 * otherwise they pop the activity's stack and notify the CheckInView host.
 */
package ag.app.android.view.Hotel.RoomUpselling.ChooseRoomFlow.ChooseRoomDefaultFragment.ChooseRoomDefault;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Database.BookingsDb;
import ag.app.android.Model.Hotel.Booking.ReservationModel;
import ag.app.android.Model.RoomUpselling.AvailableRoomModel;
import ag.app.android.R;
import ag.app.android.Utils.AnimUtils;
import ag.app.android.aeroguest.databinding.ChooseRoomDefaultFragmentBinding;
import ag.app.android.view.Base.BaseFragment;
import ag.app.android.view.Components.AGToggleButton;
import ag.app.android.view.Components.AgSideScrollerRecyclerView;
import ag.app.android.view.Hotel.CheckIn.CheckInView;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomDetails.ChooseRoomDetailsFragment;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomFlow.ChooseRoomDefaultFragment.ChooseRoomFlowView;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomOptions.ChooseRoomOptionsFragment;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomSelection.ChooseRoomList.ChooseRoomListFragment;
import ag.app.android.view.Hotel.RoomUpselling.UpgradeRoom.ChooseRoomTypeFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBindings;

import javax.inject.Inject;

public class ChooseRoomDefaultFragment extends BaseFragment implements ChooseRoomFlowView {


    /**
     * Marked for injection but also assigned in onCreateView, so it is set once the view exists.
     * showDetailFragment needs it.
     */
    @Inject
    public BookingsDb bookingsDb;

    /**
     * Null until onCreateView has found all required views; every getter and handler that reads it
     * must run after that.
     */
    public ChooseRoomDefaultFragmentBinding binding;

    @Override
    public void handleOnBackPressed() {

        try {
            boolean showNavBar = false;

            // findFragmentById returns the top fragment in full_frame_layout. If that is the
            // details screen, this back press closes it, so the nav bar hidden in
            // showDetailFragment is shown again and the list options become visible. Otherwise the
            // options are animated to invisible.
            if (getChildFragmentManager().findFragmentById(R.id.full_frame_layout) instanceof ChooseRoomDetailsFragment) {
                showNavBar = true;
                try {
                    ((CheckInView) getActivity()).showNavBar();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            AnimUtils.animateVisibility((showNavBar) ? View.VISIBLE : View.INVISIBLE, getContext(), binding.listOptionsLayout);


            // The first options screen is entry 1 and each later screen adds one. For example,
            // options followed by a room list gives 2, so back returns to options; the details
            // screen also counts. With a single entry, the whole flow is popped from the activity
            // instead.
            if (getChildFragmentManager().getBackStackEntryCount() > 1) {
                getChildFragmentManager().popBackStack();
            } else {
                getActivity().getSupportFragmentManager().popBackStack();
                ((CheckInView) getActivity()).wentBackInSteps();
            }
        } catch (Exception e) {
            // Any failure here, such as a detached fragment with no activity, is printed and the
            // back press is otherwise ignored.
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The superclass result is discarded; this method inflates and returns its own view.
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.choose_room_default_fragment, container, false);

        // Look up the child views by hand, failing with the id of the first one the layout lacks
        int missingId = R.id.floor_list;
        AgSideScrollerRecyclerView floorList = ViewBindings.findChildViewById(view, R.id.floor_list);
        if (floorList != null) {
            missingId = R.id.full_frame_layout;
            FrameLayout fullFrameLayout = ViewBindings.findChildViewById(view, R.id.full_frame_layout);
            if (fullFrameLayout != null) {
                missingId = R.id.list_frame_layout;
                FrameLayout listFrameLayout = ViewBindings.findChildViewById(view, R.id.list_frame_layout);
                if (listFrameLayout != null) {
                    missingId = R.id.list_options_layout;
                    ConstraintLayout listOptionsLayout = ViewBindings.findChildViewById(view, R.id.list_options_layout);
                    if (listOptionsLayout != null) {
                        missingId = R.id.sort_filter_button;
                        AGToggleButton sortFilterButton = ViewBindings.findChildViewById(view, R.id.sort_filter_button);
                        if (sortFilterButton != null) {
                            // The binding takes the root, the floor list, the options layout and
                            // the sort button. The two frames only need to exist, because
                            // transactions target them by id.
                            binding = new ChooseRoomDefaultFragmentBinding((ConstraintLayout) view, floorList, listOptionsLayout, sortFilterButton);
                            bookingsDb = ((AeroGuestApplication) getActivity().getApplication()).component.bookingsDbProvider.get();

                            // After recreation the child manager restores its own back stack, so
                            // the options screen is added only when that stack is empty, which
                            // avoids a duplicate.
                            if (getChildFragmentManager().getBackStackEntryCount() == 0) {
                                startSheetChildFragment(ChooseRoomOptionsFragment.newInstance((getArguments() != null) ? getArguments().getString("BookingId") : null, getArguments() != null ? getArguments().getString("ColorKey") : null, "FullScreen"));
                            }

                            try {
                                String colorKey = (getArguments() != null) ? getArguments().getString("ColorKey") : null;
                                // A null colour key is passed through when there are no arguments,
                                // and any failure leaves the button's default colour.
                                binding.sortFilterButton.setColor(colorKey);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            return binding.rootView;
                        }
                    }
                }
            }
        }
        // Reached when any of the five lookups returned null; missingId names the first view that
        // was absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void showDetailFragment(ReservationModel reservation, AvailableRoomModel room) {
        // The room is not put in the bundle. It is stored in BookingsDb under the same id that the
        // details screen receives as BookingId.
        bookingsDb.storeAvailableRoomModel(room, reservation.getId());

        try {
            ((CheckInView) getActivity()).hideNavBar();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Bundle bundle = new Bundle();
        bundle.putString("BookingId", reservation.getId());

        Fragment chooseRoomDetailsFragment = new ChooseRoomDetailsFragment();
        chooseRoomDetailsFragment.setArguments(bundle);

        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The details screen slides in from the right when added and slides out to the right when
        // popped.
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_right);
        // It is added rather than replaced, so the details screen covers whatever stays
        // underneath, and popping it reveals that content again.
        fragmentTransaction.add(R.id.full_frame_layout, chooseRoomDetailsFragment);
        fragmentTransaction.addToBackStack(null);
        // This allows the commit even after the fragment's state has been saved, at the cost that
        // the transaction may be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public AgSideScrollerRecyclerView getFloorRecyclerView() {
        return binding.floorList;
    }

    @Override
    public void showListFragment(String id, String floor) {
        // Posted to the UI thread so callers on other threads can use it, since fragment
        // transactions and view animation belong on the main thread.
        getActivity().runOnUiThread(() ->
        {
            AnimUtils.animateVisibility(View.VISIBLE, getContext(), binding.listOptionsLayout);
            String bookingId = (getArguments() != null) ? getArguments().getString("BookingId") : null;
            // newInstance takes the floor first and the id second, the reverse of this method's
            // parameters.
            startSheetChildFragment(ChooseRoomListFragment.newInstance(floor, id, bookingId, "FullScreen"));
        });

    }

    @Override
    public void showRoomTypeFragment() {
        // ColorKey comes before BookingId here, the reverse of the options screen's argument
        // order.
        getActivity().runOnUiThread(() ->
                startSheetChildFragment(ChooseRoomTypeFragment.newInstance((getArguments() != null) ? getArguments().getString("ColorKey") : null, (getArguments() != null) ? getArguments().getString("BookingId") : null, "FullScreen")));
    }

    @Override
    public AGToggleButton getSortFilterButton() {
        return binding.sortFilterButton;
    }

    public void startSheetChildFragment(Fragment
                                                 childSheetFragment) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Only entering and pop-exit slide; the outgoing and returning screens change without
        // animation.
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, 0, 0,
                R.anim.slide_out_right);
        // Each replacement is its own back-stack entry, so back restores the screen that was
        // replaced.
        fragmentTransaction.replace(R.id.list_frame_layout, childSheetFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }
}
