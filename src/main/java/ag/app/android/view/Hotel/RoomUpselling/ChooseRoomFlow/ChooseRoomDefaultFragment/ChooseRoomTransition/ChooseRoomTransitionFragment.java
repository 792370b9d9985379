/*
 * Hosts the room choose-or-upgrade step as a map with a draggable bottom sheet over it.
 * onCreateView injects dependencies and asks the presenter to load options for the booking, and
 * the presenter answers through setupOptions. setupOptions adds the map child and puts the first
 * options child into the sheet. After that, the bottom sheet's state drives the background, the
 * activity nav bar, the top layout and expand or collapse calls on the map and list children. The
 * "BookingId" and "ColorKey" arguments are read on every call and passed down to each child. Back
 * presses are resolved against the child back stack before the activity's.
 */
package ag.app.android.view.Hotel.RoomUpselling.ChooseRoomFlow.ChooseRoomDefaultFragment.ChooseRoomTransition;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Database.BookingsDb;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Model.Hotel.Booking.ReservationModel;
import ag.app.android.Model.RoomUpselling.AvailableRoomModel;
import ag.app.android.Model.RoomUpselling.RoomUpsellingModel;
import ag.app.android.Model.RoomUpselling.UpgradeRoomOptions;
import ag.app.android.Model.Support.SupportEnums;
import ag.app.android.R;
import ag.app.android.Utils.AnimUtils;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.ChooseRoomTransitionFragmentBinding;
import ag.app.android.view.Base.BaseFragment;
import ag.app.android.view.Components.AGToggleButton;
import ag.app.android.view.Components.AgSideScrollerRecyclerView;
import ag.app.android.view.GenericInterfaces.ListState;
import ag.app.android.view.Hotel.CheckIn.CheckInView;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomDetails.ChooseRoomDetailsFragment;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomOptions.ChooseRoomOptionsFragment;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomOptions.ChooseRoomOptionsPresenter;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomOptions.ChooseRoomOptionsView;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomSelection.ChooseRoomList.ChooseRoomListFragment;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomSelection.ChooseRoomMap.ChooseRoomMapFragment;
import ag.app.android.view.Hotel.RoomUpselling.UpgradeRoom.ChooseRoomTypeFragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import javax.inject.Inject;

public class ChooseRoomTransitionFragment extends BaseFragment implements ChooseRoomOptionsView, ChooseRoomTransitionView {

  /**
   * Assigned in onCreateView; every view method below reads it, so none of them may run before the
   * view is created.
   */
  public ChooseRoomTransitionFragmentBinding binding;
  /**
   * Built from binding.bottomSheet; its current state also picks the "FullScreen" or "Transition"
   * context handed to sheet children.
   */
  public BottomSheetBehavior<View> mBottomSheetBehavior;

  @Inject
  public ChooseRoomOptionsPresenter presenter;

  @Inject
  public FontProvider fontProvider;

  @Inject
  public BookingsDb bookingsDb;

  /**
   * Returns null when the fragment was created without arguments; callers pass that null on to the
   * presenter and children.
   */
  public String getBookingId() {
    if (getArguments() != null)
      return getArguments().getString("BookingId");

    return null;
  }

  /**
   * Null without arguments; the value is forwarded unchanged to the sort toggle and the map and
   * sheet children.
   */
  public String getColor() {
    if (getArguments() != null)
      return getArguments().getString("ColorKey");

    return null;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);

    // attachToRoot is false because the fragment framework attaches the returned root itself.
    binding = ChooseRoomTransitionFragmentBinding.inflate(inflater, container, false);

    // Injection must come before the presenter, fontProvider and bookingsDb fields are touched
    // below, or they are still null.
    AeroGuestApplication application = (AeroGuestApplication) getActivity().getApplication();
    application.getComponent().inject(this);

    // Attach view to ChooseRoomOptionsPresenter
    presenter.attachView(this);

    // Load upsellings
    presenter.loadChooseRoomOptions(getBookingId());

    // Set font
    fontProvider.setFont(binding.titleText, "Poppins-Bold");

    // Set NavBar Close button drawable to back button drawable
    binding.navBar.setCloseButtonIcon(Utils.getDrawable(getContext(), R.drawable.ic_back_button));

    // Set NavBar close button click listener to be the same as back button on main toolbar
    binding.navBar.setOnCloseButtonClickedListener(v -> handleOnBackPressed());

    // Set color of toggleButton
    try {
      // Any exception from applying the color is printed, and the rest of the setup still runs.
      String colorString = getColor();
      binding.sortFilterButton.setColor(colorString);
    } catch (Exception e) {
      e.printStackTrace();
    }

    // BottomSheetBehavior.from throws if bottomSheet's layout params carry no BottomSheetBehavior.
    mBottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet);
    mBottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
      @Override
      public void onStateChanged(@NonNull View bottomSheet, int newState) {
        // Logs the raw state int, for example 3 for expanded or 6 for half expanded.
        Log.d("ChooseRoomTransition", String.valueOf(newState));

        // Expanded means full screen. The options row is shown only while the list frame holds a
        // ChooseRoomListFragment. The sheet becomes opaque, showNavBar also hides the top layout,
        // and the list child is told to expand. A list child that is not FragmentExpandable
        // throws, and that exception is caught and printed.
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
          // Full screen
          try {
            AnimUtils.animateVisibility(
                    getCurrentChildFragment() instanceof ChooseRoomListFragment ? View.VISIBLE : View.GONE,
                    getContext(), binding.listOptionsLayout);
            binding.bottomSheet.setBackground(Utils.getDrawable(getContext(), R.drawable.default_background));
            showNavBar();
            ((FragmentExpandable) getChildFragmentManager().findFragmentById(R.id.list_frame_layout)).expand();
          } catch (Exception e) {
            e.printStackTrace();
          }
        } else if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HALF_EXPANDED)  {
          // Transition
          try {
            // Collapsed and half expanded share the see-through gradient. The activity nav bar is
            // hidden, while the top layout is shown again. The inner try makes sure a failed
            // CheckInView cast still lets the list child collapse.
            binding.bottomSheet.setBackground(Utils.getDrawable(getContext(), R.drawable.tranparent_gradient_background));
            try {
              ((CheckInView) getActivity()).hideNavBar();
            } catch (Exception e) {
              e.printStackTrace();
            }
            setTopLayoutVisibility(View.VISIBLE);
            ((FragmentExpandable) getChildFragmentManager().findFragmentById(R.id.list_frame_layout)).collapse();
          } catch (Exception e) {
            e.printStackTrace();
          }
        } else if (newState == BottomSheetBehavior.STATE_HIDDEN) {
          try {
            // When the sheet is hidden, only the map remains, so the map child is expanded instead
            // of the list child.
            setTopLayoutVisibility(View.GONE);
            ((FragmentExpandable) getChildFragmentManager().findFragmentById(R.id.map_frame_layout)).expand();
          } catch (Exception e) {
            e.printStackTrace();
          }
        } else if (newState == BottomSheetBehavior.STATE_DRAGGING) {
          // Compact
          try {
            // While dragging, the sheet looks like the collapsed state, but the top layout is
            // hidden.
            setTopLayoutVisibility(View.GONE);
            binding.bottomSheet.setBackground(Utils.getDrawable(getContext(), R.drawable.tranparent_gradient_background));
            ((FragmentExpandable) getChildFragmentManager().findFragmentById(R.id.list_frame_layout)).collapse();
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }

      @Override
      public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        // view is changing, every time this view changes you get a slideOffset, basically percent of the new view
      }
    });

    return binding.getRoot();
  }

  @Override
  public void setupOptions(RoomUpsellingModel roomUpsellingModel, UpgradeRoomOptions upgradeRoomOptions) {
    // The presenter can call back after the fragment has been detached, and
    // getChildFragmentManager throws when it is not attached.
    if (!isAdded()) {
      return;
    }

    // Children restored with a recreated view are kept as they are
    boolean childrenPresent = getChildFragmentManager().findFragmentById(R.id.map_frame_layout) != null;

    // Load map in frame
    if (isAdded() && !childrenPresent) {

      // Setup map fragment
      String bookingId = getBookingId();
      String color = getColor();
      // The map key is taken from the upselling model first and from the upgrade options second.
      // It stays null when neither has a QuadaRix entry.
      String quadaRixApiKey = null;

      if (presenter.getRoomUpsellingModel() != null && presenter.getRoomUpsellingModel().getQuadaRix() != null) {
        quadaRixApiKey = presenter.getRoomUpsellingModel().getQuadaRix().getApiKey();
      } else if (presenter.getUpgradeRoomOptions() != null && presenter.getUpgradeRoomOptions().getQuadaRix() != null) {
        quadaRixApiKey = presenter.getUpgradeRoomOptions().getQuadaRix().getApiKey();
      }

      Bundle bundle = new Bundle();
      bundle.putString("BookingId", bookingId);
      bundle.putString("ColorKey", color);
      bundle.putString("MapApiKey", quadaRixApiKey);
      // Tells the map child it sits inside this transition screen.
      bundle.putString("ViewContextKey", "Transition");

      ChooseRoomMapFragment mapFragment = new ChooseRoomMapFragment();
      mapFragment.setArguments(bundle);

      FragmentManager fragmentManager = getChildFragmentManager();
      FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
      // The same fade is used for enter, exit, pop enter and pop exit.
      fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
      fragmentTransaction.add(R.id.map_frame_layout, mapFragment);
      // The map add is back stack entry 1, and the first options child is entry 2.
      // handleOnBackPressed relies on this count.
      fragmentTransaction.addToBackStack(null);
      // commitAllowingStateLoss does not throw when the callback lands after onSaveInstanceState,
      // but such a transaction may not be restored.
      fragmentTransaction.commitAllowingStateLoss();
    }

    // Set the view state
    setTopLayoutVisibility(View.VISIBLE);
    // Starting half expanded shows the map and the sheet together; if the state actually changes,
    // the sheet callback above applies the gradient background.
    setViewState(BottomSheetBehavior.STATE_HALF_EXPANDED);

    // Load list frame with options fragment
    if (!childrenPresent) {
      startSheetChildFragment(ChooseRoomOptionsFragment.newInstance(getBookingId(), getColor(), "Transition"));
    }

    // Set title depending on the available options
    String title;
    // If both flows or neither are possible, the combined title is used. If only one is possible,
    // its own title is used.
    if (presenter.isChooseRoomPossible() && presenter.isUpgradeRoomPossible()) {
      title = Utils.getString(presenter.context, R.string.chooseRoom_chooseOrUpgrade);
    } else if (presenter.isChooseRoomPossible()) {
      title = Utils.getString(presenter.context, R.string.roomUpselling_chooseYourself_title);
    } else if (presenter.isUpgradeRoomPossible()) {
      title = Utils.getString(presenter.context, R.string.roomUpselling_upgradeRoom);
    } else {
      title = Utils.getString(presenter.context, R.string.chooseRoom_chooseOrUpgrade);
    }
    binding.titleText.setText(title);
  }

  @Override
  public void showDetailFragment(ReservationModel reservationModel, AvailableRoomModel room) {
    if (!isAdded()) {
      return;
    }

    // Hide navbar if the bottom sheet is expanded
    if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
      // The detail page covers the whole screen, so the activity nav bar is hidden only when the
      // sheet is already expanded.
      try {
        ((CheckInView) getActivity()).hideNavBar();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    // The details child receives only the booking id, so the selected room is stored in bookingsDb
    // under that same id.
    bookingsDb.storeAvailableRoomModel(room, reservationModel.getId());

    Bundle bundle = new Bundle();
    bundle.putString("BookingId", reservationModel.getId());

    ChooseRoomDetailsFragment roomDetailsFragment = new ChooseRoomDetailsFragment();
    roomDetailsFragment.setArguments(bundle);

    FragmentManager fragmentManager = getChildFragmentManager();
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_right);
    // The details child is added over everything else, in the full frame. handleOnBackPressed
    // checks this frame first and pops it on its own.
    fragmentTransaction.add(binding.fullFrameLayout.getId(), roomDetailsFragment);
    fragmentTransaction.addToBackStack(null);
    fragmentTransaction.commitAllowingStateLoss();
  }

  @Override
  public void showListFragment(String listCategory, String listFilter) {

    // The filter is matched ignoring case. Any value other than "Choose" or "Upgrade" leaves the
    // current title unchanged.
    if (listFilter.equalsIgnoreCase("Choose")) {
      binding.titleText.setText(Utils.getString(getContext(), R.string.roomUpselling_chooseYourself_title));
    } else if (listFilter.equalsIgnoreCase("Upgrade")) {
      binding.titleText.setText(Utils.getString(getContext(), R.string.roomUpselling_upgradeRoom));
    }

    // The context is fixed when the child is created, so a list opened half expanded keeps
    // "Transition" even if the sheet is expanded later.
    String viewContext = mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED ? "FullScreen" : "Transition";
    startSheetChildFragment(ChooseRoomListFragment.newInstance(listFilter, listCategory, getBookingId(), viewContext));

    // The floor selector is shown only when the list opens in full screen. In the transition state
    // it stays as it was.
    if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
      showFloorSelector(true);
    }
  }

  @Override
  public void showRoomTypeFragment() {
    String viewContext = mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED ? "FullScreen" : "Transition";
    startSheetChildFragment(ChooseRoomTypeFragment.newInstance(getColor(), getBookingId(), viewContext));
  }

  @Override
  public void onResume() {
    super.onResume();

    // Tags support requests raised from this screen with the choose-or-upgrade feature, and with
    // the booking id when one exists.
    setSubSupportFeatureContext(SupportEnums.SubSupportFeatures.ChooseOrUpgradeRoom.label);

    if (getBookingId() != null) {
      addAdditionalSupportInformation("BookingID", getBookingId());
    }
  }

  @Override
  public void onDestroy() {
    // Runs before super so that leaving this screen always brings the activity nav bar back and
    // hides the top layout.
    showNavBar();
    super.onDestroy();
  }

  /**
   * Set the visibility of the top layout
   * @param visibility View visibility constant
   */
  public void setTopLayoutVisibility(int visibility) {
    AnimUtils.animateVisibility(visibility, getContext(), binding.topLayout);
  }

  @Override
  public void setViewState(int viewState) {
    mBottomSheetBehavior.setState(viewState);
  }

  @Override
  public int getViewState() {
    return mBottomSheetBehavior.getState();
  }

  @Override
  public void updateJourney() {
    // Marks the journey as having skipped choosing a room; if the host activity is not a
    // CheckInView, the error is only printed.
    try {
      ((CheckInView)getActivity()).updateJourneyType("SkippedChooseRoom");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void chooseRoomCompleted() {
    try {
      ((CheckInView)getActivity()).stepCompleted();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public Fragment getCurrentChildFragment() {
    // Whatever currently occupies the sheet's list frame, such as the options, list or room type
    // child; it is null before the first one is committed.
    return getChildFragmentManager().findFragmentById(R.id.list_frame_layout);
  }

  @Override
  public AgSideScrollerRecyclerView getFloorRecyclerView() {
    return binding.floorList;
  }

  @Override
  public AGToggleButton getSortFilterButton() {
    return binding.sortFilterButton;
  }

  public void showNavBar() {
    try {
      // Runs before the cast, so the top layout is hidden even when the activity is not a
      // CheckInView.
      setTopLayoutVisibility(View.GONE);
      ((CheckInView) getActivity()).showNavBar();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void showFloorSelector(boolean shouldShow) {
    // Unlike setTopLayoutVisibility, this toggles the three views right away, without animation.
    binding.listOptionsLayout.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    binding.floorList.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    binding.sortFilterButton.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
  }

  @Override
  public void handleOnBackPressed() {
    try {
      // Back is resolved in order: the details overlay, then a sheet child, then the whole step.
      // For example, entries are map 1, options 2, list 3: a back press pops the list; the next
      // press finds only 2 entries and leaves the step.
      Fragment detailsFragment = getChildFragmentManager().findFragmentById(R.id.full_frame_layout);
      if (detailsFragment != null) {
        // Pop back the detailsFragment
        getChildFragmentManager().popBackStack();
        // If the bottomSheet is expanded - show navbar
        if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
          showNavBar();
        }
        // Sheet children that implement ListState get back their list position once the overlay is
        // removed.
        for (Fragment child : getChildFragmentManager().getFragments()) {
          if (child instanceof ListState) {
            ((ListState) child).restoreListState();
          }
        }
      } else if (getChildFragmentManager().getBackStackEntryCount() > 2) {
        // More than the map and the first options entry means there is a sheet child left to pop.
        onBackPressedPopChild();
      } else {
        // Pop the fragment
        getActivity().getSupportFragmentManager().popBackStack();
        // Change value of step
        ((CheckInView)getActivity()).wentBackInSteps();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void onBackPressedPopChild() {
    // A list or map child with its own back entries handles the back press first, for example a
    // nested view it opened.
    Fragment restrictedFragment = getChildFragmentManager().getFragments().stream().filter(item -> (item instanceof ChooseRoomListFragment || item instanceof ChooseRoomMapFragment) && item.getChildFragmentManager().getBackStackEntryCount() > 0).findAny().orElse(null);
    if (restrictedFragment != null && restrictedFragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
      showNavBar();
      restrictedFragment.getChildFragmentManager().popBackStack();
    } else {
      // Otherwise this fragment's newest entry, usually the current sheet child, is popped.
      getChildFragmentManager().popBackStack();
    }
    // The floor selector is hidden after any pop, whichever child was on top.
    this.showFloorSelector(false);
  }

  public void startSheetChildFragment(Fragment fragment) {
    if (!isAdded()) {
      return;
    }

    FragmentManager fragmentManager = getChildFragmentManager();
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    // The new child slides up as it enters. The outgoing child has no exit animation, and on pop
    // only the popped child fades out.
    fragmentTransaction.setCustomAnimations(R.anim.slide_up_from_bottom, 0, 0, R.anim.fade_out);
    fragmentTransaction.replace(R.id.list_frame_layout, fragment);
    // Add to backStack
    fragmentTransaction.addToBackStack(null);
    // Commit fragment to container
    fragmentTransaction.commitAllowingStateLoss();
  }
}
