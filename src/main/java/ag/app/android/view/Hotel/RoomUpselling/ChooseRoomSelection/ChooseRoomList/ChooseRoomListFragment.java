/*
 * Shows the rooms a guest can pick or upgrade to for one booking, one floor at a time, with the
 * rooms grouped under availability headers. The fragment sits inside a ChooseRoomFlowView parent
 * and borrows that parent's floor strip and sort/filter button. Its arguments hold the context,
 * room type, booking id and view context. From the context string, getPresenterBasedOnContext
 * picks the upgrade or the choose presenter on every call, and that presenter holds the shared
 * lists: floor filters, features and the current floor's rooms. Floor taps, startup, list restores
 * and the filter sheet's Done all end in onFloorClick or in a new presenter fetch; onDestroy
 * undoes the listeners and detaches the presenter.
 */
package ag.app.android.view.Hotel.RoomUpselling.ChooseRoomSelection.ChooseRoomList;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Database.BookingsDb;
import ag.app.android.Control.RecyclerItemClickListener;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Model.Hotel.Booking.ReservationModel;
import ag.app.android.Model.RoomUpselling.Filters;
import ag.app.android.Model.RoomUpselling.RoomFeature;
import ag.app.android.Model.RoomUpselling.RoomUpsellingRoomModel;
import ag.app.android.R;
import ag.app.android.Utils.AnimUtils;
import ag.app.android.Utils.Icons;
import ag.app.android.Utils.StringUtils;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.ChooseRoomListFragmentBinding;
import ag.app.android.view.Base.BaseFragment;
import ag.app.android.view.Components.AGToggleButton;
import ag.app.android.view.Components.AgSideScrollerRecyclerView;
import ag.app.android.view.GenericInterfaces.ListState;
import ag.app.android.view.GenericInterfaces.Loading;
import ag.app.android.view.Hotel.CheckIn.CheckInActivity;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomCommons;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomFilter.ChooseRoomFilterSheetFragment;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomFlow.ChooseRoomDefaultFragment.ChooseRoomFlowView;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomFlow.ChooseRoomDefaultFragment.ChooseRoomTransition.FragmentExpandable;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomSelection.ChooseRoomSelectionHelper;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomSelection.ChooseRoomSelectionView;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomSelection.FloorAdapter;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomSelection.FloorSelectionCallback;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomSelection.Presenters.ChooseRoomSelectionPresenter;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomSelection.Presenters.RoomSelectionPresenter;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomSelection.Presenters.UpgradeRoomSelectionPresenter;
import ag.app.android.view.Payment.ClickActionListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

public class ChooseRoomListFragment extends BaseFragment implements FloorSelectionCallback, ChooseRoomSelectionView,
        Loading, FloorAdapter.IFloorAdapter, ChooseRoomFilterSheetFragment.IChooseRoomFilterSheetFragment,
        ListState,
        FragmentExpandable {
	/**
	 * Serves the "Choose" context, and is also the fallback when the context string is missing or
	 * matches no ChooseRoomContexts constant.
	 */
	@Inject
	public ChooseRoomSelectionPresenter chooseRoomSelectionPresenter;
	/**
	 * Serves the "Upgrade" context.
	 */
	@Inject
	public UpgradeRoomSelectionPresenter upgradeRoomSelectionPresenter;
	@Inject
	public FontProvider fontProvider;
	@Inject
	public BookingsDb bookingsDb;
	/**
	 * Builds the floor list, the header-grouped room lists and the feature set; its context field
	 * supplies the header strings.
	 */
	@Inject
	public ChooseRoomSelectionHelper chooseRoomSelectionHelper;

	/**
	 * These views belong to the parent ChooseRoomFlowView and are fetched in onCreateView; the
	 * listeners and adapter set on them here are removed again in onDestroy.
	 */
	public AgSideScrollerRecyclerView floorRecyclerViewRef;
	public AGToggleButton sortFilterButtonViewRef;

	public ChooseRoomListFragmentBinding binding;
	public RecyclerViewSkeletonScreen skeleton;

	/**
	 * Replaced by a new instance on every floor click.
	 */
	public ChooseRoomAdapter roomAdapter;
	public FloorAdapter floorAdapter;

	/**
	 * Loaded from BookingsDb by booking id; its hotel colour tints both adapters, so it must be
	 * set before setupFloorAdapter or onFloorClick run.
	 */
	public ReservationModel booking;

	/**
	 * Turns a tap on the parent's floor strip into onFloorClick with that floor's description;
	 * position -1, meaning no item under the touch, is ignored. The floor list is read from the
	 * adapter at tap time, so it reflects the filters swapped in by setupFloorAdapter.
	 */
	public final RecyclerItemClickListener floorTouchListener = new RecyclerItemClickListener(getContext(),
	                                                                                           (position) -> {
		                                                                                           if (position == -1) {
			                                                                                           return;
		                                                                                           }
		                                                                                           FloorAdapter adapter = (FloorAdapter) floorRecyclerViewRef.getAdapter();
		                                                                                           onFloorClick(
				                                                                                           adapter.floorList
						                                                                                           .get(
								                                                                                           position)
						                                                                                           .getDescription
										                                                                                           ());
	                                                                                           });

	/**
	 * The keys must match the ones the getters below read; viewContext should name a
	 * ChooseRoomCommons.ViewContexts constant, or it is ignored.
	 */
	public static ChooseRoomListFragment newInstance(String chooseRoomContext, String roomType, String bookingId,
	                                                 String viewContext) {
		Bundle args = new Bundle();
		args.putString("ChooseRoomContextKey", chooseRoomContext);
		args.putString("RoomTypeKey", roomType);
		args.putString("BookingId", bookingId);
		args.putString("ViewContextKey", viewContext);
		ChooseRoomListFragment fragment = new ChooseRoomListFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.choose_room_list_fragment, container, false);
		binding = ChooseRoomListFragmentBinding.bind(view);

		// INJECTION ----------------------------------------------------------------
		((AeroGuestApplication) requireActivity().getApplication()).component.inject(this);

		// BINDING ------------------------------------------------------------------
		this.getPresenterBasedOnContext()
		    .attachView(this);
		// Injection above must come first, because each getPresenterBasedOnContext call reads the
		// injected presenters; the presenter gets its context and room type before it is asked for
		// rooms.
		this.getPresenterBasedOnContext()
		    .getContext(getChooseRoomContext());
		this.getPresenterBasedOnContext()
		    .getRoomType(getRoomType());
		// The upselling options saved for this booking, or null when there is no booking id.
		this.getPresenterBasedOnContext().chooseRoomOptions =
				(getBookingId() != null) ? bookingsDb.getUpsellingModel(getBookingId()) : null;
		ChooseRoomFlowView parentView;
		// The parent must be a ChooseRoomFlowView; a null parent raises an exception that is
		// caught and printed, and the view references then stay unset.
		try {
			parentView = ((ChooseRoomFlowView) this.getParentFragment());
			if (parentView != null) {
				floorRecyclerViewRef = parentView.getFloorRecyclerView();
				sortFilterButtonViewRef = parentView.getSortFilterButton();
			} else {
				throw new Exception("Fragment: ChooseRoomFlowView is null");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		this.sortFilterButtonViewRef.setOnClickListener(new ClickActionListener(2, this));
		// ---------------------------------------------------------------------------

		binding.roomList.setLayoutManager(new LinearLayoutManager(getContext()));
		// Fixed size tells the RecyclerView that adapter changes don't alter its own size, so
		// swapping adapters on floor clicks skips a full remeasure.
		binding.roomList.setHasFixedSize(true);

		booking = bookingsDb.getBooking(getBookingId());
		// Saves the presenter's current floor filters in BookingsDb under the booking id.
		bookingsDb.storeFloorModelList(getBookingId(), this.getPresenterBasedOnContext()
		                                                   .getFloorFilters());

		// With a room type, rooms are fetched through the presenter with an empty feature list,
		// which means no feature filter; without one, the list is built at once from the data the
		// presenter already holds.
		if (!StringUtils.isBlank(getRoomType())) {
			this.getPresenterBasedOnContext()
			    .getRoomsWithFilter(getBookingId(), getRoomType(), new ArrayList<>());
		} else {
			setupList();
		}

		// In the setupList branch, the skeleton therefore appears after the rooms are already set;
		// the onFloorClick from onViewCreated then hides it.
		this.showLoading();

		// A null or blank value leaves the layout as it is; a name that matches no constant makes
		// valueOf throw, which is caught and printed.
		String viewContext = (getArguments() != null) ? getArguments().getString("ViewContextKey") : null;
		if (viewContext != null && !viewContext.isBlank()) {
			try {
				switch (ChooseRoomCommons.ViewContexts.valueOf(viewContext)) {
					case Collapsed:
						this.collapse();
						break;
					case Expanded:
						this.expand();
						break;
					default:
						break;
				}
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
		return view;
	}

	/**
	 * Sets the current floor from the helper, builds the features once, then creates or refreshes
	 * the floor adapter and loads the first available floor; any exception stops the remaining
	 * steps and is printed.
	 */
	@Override
	public void setupList() {
		// If we need to set the first floor to active, this code here will do it
		try {
			ArrayList<Filters> floorFilters = this.getPresenterBasedOnContext()
			                                      .getFloorFilters();
			int currentFloorPosition = this.chooseRoomSelectionHelper.setupFloorListReturnCurrentFloorIndex(
					floorAdapter, floorFilters);
			// On the first call floorAdapter is still null, so this block is skipped until
			// setupFloorAdapter has created it.
			if (floorAdapter != null) { // Current floor
				Filters f = this.floorAdapter.floorList.get(currentFloorPosition);
				if (f != null) {
					this.onFloorClick(f.getDescription());
				}
			}
			// featureList lives in the presenter, so later setupList calls reuse it, and the
			// filter button keeps the visibility set the first time.
			if (this.getPresenterBasedOnContext()
			         .featureList
			         .isEmpty()) { // Only call and setup features if they aren't available yet
				setupFeatureList();
			}
			setupFloorAdapter();
			// This click runs last, so the first available floor is the one shown, replacing any
			// floor selected above.
			this.onFloorClick(this.floorAdapter.getFirstAvailableFloor()
			                                   .getDescription()); // Loads default list for the first floor
		} catch (
				Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Worked each time from the arguments: "Upgrade" gives the upgrade presenter and "Choose" the
	 * choose presenter; any other string, e.g. "Foo", makes valueOf throw, the error is printed,
	 * and the choose presenter is returned.
	 */
	public RoomSelectionPresenter getPresenterBasedOnContext() {
		try {
			ChooseRoomCommons.ChooseRoomContexts context = ChooseRoomCommons.ChooseRoomContexts.valueOf(
					this.getChooseRoomContext());
			switch (context) {
				case Upgrade:
					return this.upgradeRoomSelectionPresenter;
				case Choose:
					return this.chooseRoomSelectionPresenter;
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return this.chooseRoomSelectionPresenter;
	}

	public String getChooseRoomContext() {
		// Without arguments the context defaults to "Choose", so the choose presenter is used.
		return (getArguments() != null) ? getArguments().getString("ChooseRoomContextKey") : "Choose";
	}

	public String getBookingId() {
		return (getArguments() != null) ? getArguments().getString("BookingId") : null;
	}

	public String getRoomType() {
		return (getArguments() != null) ? getArguments().getString("RoomTypeKey") : null;
	}

	/**
	 * The first call creates the adapter, the horizontal layout and the single touch listener;
	 * later calls only swap in the presenter's current floor filters and refresh, so the listener
	 * is never added twice.
	 */
	public void setupFloorAdapter() {
		if (floorAdapter == null) {
			floorAdapter = new FloorAdapter(getContext(), this.fontProvider, this.getPresenterBasedOnContext()
			                                                                     .getFloorFilters(), this,
			                                this.booking.getHotelColor());
			floorRecyclerViewRef.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,
			                                                              false));
			floorRecyclerViewRef.forceSetAdapter(floorAdapter);
			floorRecyclerViewRef.addOnItemTouchListener(floorTouchListener);
		} else {
			floorAdapter.floorList = this.getPresenterBasedOnContext()
			                             .getFloorFilters();
			floorAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onFloorClick(String floorName) {
		RoomUpsellingRoomModel roomModelOptions = this.getPresenterBasedOnContext()
		                                              .getRelevantRoomOptions();
		this.hideLoading();
		// Cleared first so that repeated clicks replace the list rather than append to it.
		this.getPresenterBasedOnContext()
		    .roomsOnSpecificFloor.clear();

		// Build the list of rooms on this floor, grouped under an availability header
		ArrayList modelsWithHeaders = new ArrayList<>();
		if (!Utils.isCollectionEmpty(roomModelOptions.getAvailableNowRooms())) {
			modelsWithHeaders.addAll(chooseRoomSelectionHelper.populateSingleListWithHeader(
					Utils.getString(chooseRoomSelectionHelper.context, R.string.common_availableNow), floorName,
					roomModelOptions.getAvailableNowRooms()));
		}
		if (!Utils.isCollectionEmpty(roomModelOptions.getAvailableSoonRooms())) {
			modelsWithHeaders.addAll(chooseRoomSelectionHelper.populateSingleListWithHeader(
					Utils.getString(chooseRoomSelectionHelper.context, R.string.common_availableSoon), floorName,
					roomModelOptions.getAvailableSoonRooms()));
		}
		if (!Utils.isCollectionEmpty(roomModelOptions.getAvailableLaterRooms())) {
			modelsWithHeaders.addAll(chooseRoomSelectionHelper.populateSingleListWithHeader(
					Utils.getString(chooseRoomSelectionHelper.context, R.string.common_availableLater), floorName,
					roomModelOptions.getAvailableLaterRooms()));
		}
		if (!Utils.isCollectionEmpty(roomModelOptions.getAvailableRooms())) {
			modelsWithHeaders.addAll(chooseRoomSelectionHelper.populateSingleListWithHeader(
					Utils.getString(chooseRoomSelectionHelper.context, R.string.common_available), floorName,
					roomModelOptions.getAvailableRooms()));
		}
		this.getPresenterBasedOnContext()
		    .roomsOnSpecificFloor.addAll(modelsWithHeaders);

		// Setup the room list adapter
		this.roomAdapter = new ChooseRoomAdapter(booking,
		                                         this.getPresenterBasedOnContext()
		                                             .roomsOnSpecificFloor,
		                                         fontProvider, booking.getHotelColor(), this);
		binding.roomList.setAdapter(this.roomAdapter);
		binding.roomList.scheduleLayoutAnimation(); // Schedule to animate cards after load

		// Figure out what floor we're loading right now
		for (Filters filters : this.getPresenterBasedOnContext()
		                           .getFloorFilters()) {
			filters.setSelected(false);
			if (filters.getDescription()
			           .equals(floorName)) {
				filters.setSelected(true);
				floorRecyclerViewRef.smoothScrollToPosition(
						(floorAdapter.getCurrentFloorPosition() != -1) ? floorAdapter.getCurrentFloorPosition() : 0);
			} else {
				filters.setSelected(false);
			}
		}
	}

	/**
	 * Derives the features from every available room and hides the sort/filter button when there
	 * are none. The features are stored as a set under the booking id, so duplicates are dropped.
	 */
	public void setupFeatureList() {
		this.getPresenterBasedOnContext().featureList =
				this.chooseRoomSelectionHelper.setupFeatureSet(this.getPresenterBasedOnContext()
				                                                   .getAllAvailableRooms());
		sortFilterButtonViewRef.setVisibility(
				this.getPresenterBasedOnContext()
				    .featureList
				    .isEmpty() ? View.GONE : View.VISIBLE);
		bookingsDb.storeFeatureModelList(getBookingId(),
		                                 new HashSet<>(this.getPresenterBasedOnContext()
		                                                   .featureList));
		// The whole floor list, which the filter sheet shows again when its picks are cleared.
		bookingsDb.db.putData(this.getPresenterBasedOnContext().getFloorFilters(), "FULL_FLOOR_MODEL" + getBookingId());
	}

	@Override
	public void onDoneClicked(List<RoomFeature> selectedFeatures) {
		// If there are any selected features, show the filter indicator on the button
		sortFilterButtonViewRef.binding.filterIndicatorLayout.setVisibility(
				selectedFeatures.size() > 0 ? View.VISIBLE : View.GONE);
		this.getPresenterBasedOnContext()
		    .getRoomsWithFilter(getBookingId(), this.getRoomType(), selectedFeatures);
	}

	@Override
	public void showLoading() {
		// The skeleton wraps the current roomAdapter, which is null before the first floor click;
		// each call replaces the skeleton reference, so hideLoading hides only the latest one.
		RecyclerViewSkeletonScreen.Builder bd = new RecyclerViewSkeletonScreen.Builder(binding.roomList);
		bd.adapter(this.roomAdapter)
		  .load(R.layout.skeleton_choose_room_child_fragment);
		skeleton = bd.show();
	}

	@Override
	public void hideLoading() {
		// skeleton stays null until the first showLoading, and onFloorClick can run before that.
		if (skeleton != null) {
			skeleton.hide();
		}
	}

	@Override
	public void onDestroy() {
		// Removes what onCreateView and setupFloorAdapter set on the parent's views, detaches the
		// presenter, and clears the stored "ROOM_FEATURE" data before the superclass teardown.
		this.sortFilterButtonViewRef.setOnClickListener(null);
		this.floorRecyclerViewRef.removeOnItemTouchListener(this.floorTouchListener);
		this.floorRecyclerViewRef.forceSetAdapter(null);
		this.getPresenterBasedOnContext()
		    .detachView();
		// Clear the feature list
		bookingsDb.db.clearData("ROOM_FEATURE");

		super.onDestroy();
	}


	@Override
	public void collapse() {
		// Hides the floor strip and the sort button with an animation, removes the top spacing and
		// disables the top layout; any exception is printed.
		try {
			AnimUtils.animateVisibility(View.GONE, getContext(), this.floorRecyclerViewRef);
			AnimUtils.animateVisibility(View.GONE, getContext(), this.sortFilterButtonViewRef);
			binding.topSpace.setVisibility(View.GONE);
			binding.topLevelLayout.setEnabled(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void expand() {
		try {
			// The host must be a CheckInActivity; if it is not, the cast throws before any view
			// changes, so the call does nothing beyond printing the error.
			CheckInActivity context = (CheckInActivity) this.getActivity();
			context.binding.appBar.showLeftActionIcon();
			context.binding.appBar.setLeftActionIcon(Icons.backArrow, (v) -> context.onBackPressed());

			AnimUtils.animateVisibility(View.VISIBLE, getContext(), this.floorRecyclerViewRef);
			AnimUtils.animateVisibility(View.VISIBLE, getContext(), this.sortFilterButtonViewRef);

			binding.topLevelLayout.setEnabled(true);
			binding.topSpace.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		try {
			this.onFloorClick(this.floorAdapter.getFirstAvailableFloor()
			                                   .getDescription()); // Loads default list for the first floor
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void restoreListState() {
		try {
			this.onFloorClick(this.floorAdapter.getFirstAvailableFloor()
			                                   .getDescription()); // Loads default list for the first floor
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
