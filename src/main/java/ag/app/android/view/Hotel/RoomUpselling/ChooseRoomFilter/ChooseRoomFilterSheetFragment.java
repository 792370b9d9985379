/*
 * Shows a bottom sheet where rooms for one booking can be filtered by feature, with a count of
 * matching rooms per floor and in total. onCreateView loads the booking's floor lists, feature
 * groups and room sources from BookingsDb, creates both adapters, and then restores the last saved
 * selection through applyFilters. applyFilters recounts each floor's rooms that have every chosen
 * feature and disables features that no room could still match; reset clears the selection and
 * brings back the full floor list. The feature sets, floor lists, filter map and
 * filterAdapter.filtersToApply are shared by these methods. Because applyFilters and reset use
 * both adapters, they may run only after onCreateView has created them.
 */
package ag.app.android.view.Hotel.RoomUpselling.ChooseRoomFilter;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Database.BookingsDb;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Injection.DaggerIApplicationsComponent;
import ag.app.android.Model.RoomUpselling.AvailableRoomModel;
import ag.app.android.Model.RoomUpselling.FeatureModel;
import ag.app.android.Model.RoomUpselling.Filters;
import ag.app.android.Model.RoomUpselling.RoomFeature;
import ag.app.android.Model.RoomUpselling.RoomUpsellingRoomModel;
import ag.app.android.Model.RoomUpselling.UpgradeRoomOptions;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.ChooseRoomFilterSheetBinding;
import ag.app.android.view.Base.BaseSheetFragment;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomCommons;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.inject.Inject;

public class ChooseRoomFilterSheetFragment extends BaseSheetFragment implements ChooseRoomFilterAdapter.IChooseRoomFilterAdapter{

    /**
     * Injected fields are also assigned by hand from the application component in onCreateView, so
     * they are set before any view setup uses them.
     */
    @Inject
    public FontProvider fontProvider;

    @Inject
    public BookingsDb bookingsDb;

    public ChooseRoomFilterSheetBinding binding;

    /**
     * Hotel colour used to tint the buttons and given to the feature adapter when that adapter is
     * created.
     */
    public int color;

    /**
     * Receives the selected features when Apply is pressed; if it is null, Apply only closes the
     * sheet.
     */
    public IChooseRoomFilterSheetFragment iChooseRoomFilterSheetFragment;
    /**
     * Feature groups loaded for the booking; the selected and disabled flags on their RoomFeature
     * entries are changed in place by Apply, applyFilters and reset.
     */
    public Set<FeatureModel> featureModelList = new HashSet<>();
    public ChooseRoomFilterAdapter filterAdapter;
    public FilterFloorAdapter filterFloorAdapter;

    /**
     * Per-floor entries for the booking; applyFilters builds its filtered counts from these floor
     * descriptions.
     */
    public ArrayList<Filters>floorModelList = new ArrayList<>();
    /**
     * Floor list shown again by reset; it is null when nothing was stored, and setupFloorList then
     * leaves the floors as they are.
     */
    public ArrayList<Filters>fullFloorList = new ArrayList<>();

    /**
     * Saved selection, keyed by filter type; only "ROOM_FEATURE" is written here, and it is stored
     * under a fixed key with no booking id added.
     */
    public HashMap<String, Set<RoomFeature>> filter = new HashMap<>();

    public RoomUpsellingRoomModel roomUpsellingModel;
    public UpgradeRoomOptions upgradeRoomOptions;

    /**
     * The three arguments are stored under "ColorKey", "BookingId" and "ChooseRoomContextKey";
     * onCreateView reads them back under the same keys.
     */
    public static ChooseRoomFilterSheetFragment newInstance(String colorKey, String bookingId, String chooseRoomContextKey) {
       ChooseRoomFilterSheetFragment fragment = new ChooseRoomFilterSheetFragment();
        Bundle args = new Bundle();
        args.putString("ColorKey", colorKey);
        args.putString("BookingId", bookingId);
        args.putString("ChooseRoomContextKey", chooseRoomContextKey);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        // Applies the DialogAnimation style to the dialog window; this runs after the dialog
        // exists, so getDialog() is non-null here.
        window.getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Settings are applied on show, because the design_bottom_sheet container only exists once
        // the dialog is laid out.
        dialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog sheetDialog = (BottomSheetDialog) dialogInterface;
            FrameLayout bottomSheet = sheetDialog.findViewById(R.id.design_bottom_sheet);
            // With skip-collapsed set, dragging the sheet down goes straight to hidden instead of
            // stopping at a peek height.
            BottomSheetBehavior.from(bottomSheet).setSkipCollapsed(true);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // Hiding the sheet by dragging closes the fragment, so no hidden dialog stays
                    // attached.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dismiss();
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                }
            });
        });
        return dialog;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = ChooseRoomFilterSheetBinding.inflate(inflater, container, false);
        // Dependencies come from the application's component providers, so the activity must
        // belong to AeroGuestApplication or this cast throws.
        DaggerIApplicationsComponent.IApplicationsComponentImpl applicationsComponent = ((AeroGuestApplication) getActivity().getApplication()).component;
        fontProvider = applicationsComponent.fontProvider.get();
        bookingsDb = applicationsComponent.bookingsDbProvider.get();

        binding.clearTopLayout.setOnClickListener((v) -> this.dismiss());
        binding.chooseRoomClearButton.setOnClickListener((v) -> this.reset());
        // Apply collects every selected feature, stores them under "ROOM_FEATURE" in the filter
        // map, keeps that map for the next opening and hands the list to the listener. The sheet
        // is dismissed whether or not a listener is set.
        binding.chooseRoomApplyButton.setOnClickListener(view -> {
            if (iChooseRoomFilterSheetFragment != null) {
                List<RoomFeature> featureList = new ArrayList<>();
                featureModelList.stream().forEach(featureModel -> featureModel.getRoomFeatures().stream().forEach(roomFeature -> {
                    if (roomFeature.isSelected()){
                        roomFeature.setSelected(true);
                        roomFeature.setDisabled(false);
                        featureList.add(roomFeature);
                    }
                }));
                filter.put("ROOM_FEATURE", new HashSet<>(featureList));
                bookingsDb.db.putData(filter, "ROOM_FEATURE");
                iChooseRoomFilterSheetFragment.onDoneClicked(featureList);
            }
            dismiss();
        });

        try {
            if (getArguments() != null) {
                String bookingId = getArguments().getString("BookingId");

                // A missing or unreadable entry leaves the list null
                ArrayList<Filters> fullFloors = null;
                try {
                    // Every read below follows the same pattern: requireNonNull turns a missing
                    // entry into an exception, and the empty catch keeps the default, so no stored
                    // data leads to an empty list or set rather than a crash.
                    Object data = bookingsDb.db.getData(ArrayList.class, "FULL_FLOOR_MODEL" + bookingId);
                    Objects.requireNonNull(data);
                    fullFloors = (ArrayList<Filters>) data;
                } catch (Exception e) {}
                fullFloorList = fullFloors;

                Set<FeatureModel> features = new HashSet<>();
                try {
                    Object data = bookingsDb.db.getData(HashSet.class, "FEATURE_MODEL" + bookingId);
                    Objects.requireNonNull(data);
                    features = (Set<FeatureModel>) data;
                } catch (Exception e) {}
                featureModelList = features;

                ArrayList<Filters> floors = new ArrayList<>();
                try {
                    Object data = bookingsDb.db.getData(ArrayList.class, "FLOOR_MODEL" + bookingId);
                    Objects.requireNonNull(data);
                    floors = (ArrayList<Filters>) data;
                } catch (Exception e) {}
                floorModelList = floors;

                String chooseRoomContextKey = getArguments() != null
                        ? getArguments().getString("ChooseRoomContextKey")
                        : "Choose";
                try {
                    ChooseRoomCommons.ChooseRoomContexts chooseRoomContexts = ChooseRoomCommons.ChooseRoomContexts.valueOf(chooseRoomContextKey);
                    // Switch on the declaration order of ChooseRoomContexts
                    switch (chooseRoomContexts.ordinal()) {
                        case 0:
                            upgradeRoomOptions = bookingsDb.getUpsellingUpgrade(bookingId);
                            break;
                        case 1:
                            roomUpsellingModel = bookingsDb.getUpsellingListModel(bookingId);
                            break;
                        case 2:
                            upgradeRoomOptions = bookingsDb.getUpsellingUpgrade(bookingId);
                            roomUpsellingModel = bookingsDb.getUpsellingListModel(bookingId);
                            break;
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            dismiss();
        }
        String colorKey = getArguments() != null ? getArguments().getString("ColorKey") : null;
        // The colour must be resolved before setupFeatureList runs, because the feature adapter
        // copies it once when it is created. Without a key, AG_Purple is used.
        color = colorKey != null ? Color.parseColor(colorKey): Utils.getColor(getContext(), R.color.AG_Purple);
        binding.chooseRoomClearButton.setBackgroundTintList(ColorStateList.valueOf(color));
        binding.chooseRoomApplyButton.setColor(color);

        HashMap<String, Set<RoomFeature>> featureFilters;
        try {
            // The saved selection is read under "ROOM_FEATURE" with no booking id, and an empty
            // map is the fallback.
            Object data = bookingsDb.db.getData(HashMap.class, "ROOM_FEATURE");
            Objects.requireNonNull(data);
            featureFilters = (HashMap<String, Set<RoomFeature>>) data;
        } catch (Exception e) {
            featureFilters = new HashMap<>();
        }
        filter = featureFilters;
        // Both adapters are created here, before the restore step below, because applyFilters
        // writes to filterAdapter and filterFloorAdapter.
        setupFeatureList(featureModelList);
        setupFloorList(floorModelList);

        if (filter != null) {
            ArrayList<RoomFeature> newFilter = new ArrayList<>();
            ArrayList<RoomFeature> featureModels = new ArrayList<>();
            // Entries under every key are merged, and only features still flagged as selected are
            // kept as the filters to re-apply.
            for (String key : filter.keySet()){
                if (filter.get(key) != null) newFilter.addAll(filter.get(key));
            }
            for(RoomFeature roomFeature : newFilter){
                if(roomFeature.isSelected()) featureModels.add(roomFeature);
            }
            filterAdapter.filtersToApply = featureModels;
            // Loaded features are matched to saved ones by code, not by identity, because the
            // saved objects are separate instances; a match is marked selected so the list shows
            // the earlier choice.
            featureModelList.stream().forEach(featureModel -> featureModel.getRoomFeatures().stream().forEach(featureMod -> featureModels.stream().forEach(featureModel1 -> {
                if (!featureMod.isSelected() && featureMod.getCode().equals(featureModel1.getCode())) featureMod.setSelected(true);
            })));
            // If nothing was saved as selected, applyFilters calls reset, which shows the full
            // floor list.
            applyFilters(featureModels);
        }

        binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            }
        });

        fontProvider.setPoppinsBold(binding.chooseRoomFilterRoomsAvailable);
        fontProvider.setPoppinsBold(binding.chooseRoomFilterBy);
        fontProvider.setPoppinsRegular(binding.chooseRoomClearButton);
        return binding.getRoot();
    }

    public final void setupFloorList(ArrayList<Filters> floorList) {
        if (floorList == null) return;
        // The total is updated before the adapter swap, so the header count matches the floors
        // shown.
        setTotalAvailableRooms(floorList);
        if (filterFloorAdapter != null) {
            filterFloorAdapter.floorList = floorList;
            filterFloorAdapter.notifyDataSetChanged();
        } else {
            // A new adapter is built only on the first call; later calls replace its list and
            // refresh it.
            filterFloorAdapter = new FilterFloorAdapter(fontProvider, getContext(), floorModelList);
            filterFloorAdapter.setHasStableIds(true);
            binding.chooseRoomFloorView.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.HORIZONTAL, false));
            binding.chooseRoomFloorView.setAdapter(filterFloorAdapter);
        }
    }

    public final void setTotalAvailableRooms(ArrayList<Filters> floorList) {
        try {
            int availableRoomNumber = 0;
            // Adds up each floor's room count; for example, floors of 3 and 2 rooms give 5, and 5
            // is passed both to choose the plural form and to fill it in.
            for (Filters floorModel: floorList){
                availableRoomNumber = availableRoomNumber + floorModel.getNumberOfRooms();
            }
            if (getContext() != null) {
                binding.chooseRoomFilterRoomsAvailable.setText((getContext().getResources().getQuantityString(R.plurals.rooms, availableRoomNumber, availableRoomNumber) + " " + getString(R.string.common_available)).toLowerCase());
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    public final void setupFeatureList(Set<FeatureModel> featureModelList) {
        if (this.filterAdapter != null) {
            // The set is copied into a list, so the shown order follows the set's iteration order.
            this.filterAdapter.features = new ArrayList<>(featureModelList);
            this.filterAdapter.notifyDataSetChanged();
        } else {
            ChooseRoomFilterAdapter adapter = new ChooseRoomFilterAdapter();
            adapter.filtersToApply = new ArrayList<>();
            adapter.features = new ArrayList<>(featureModelList);
            adapter.context = getContext();
            adapter.fontProvider = fontProvider;
            adapter.hotelColor = color;
            // The adapter reports selection changes back to this fragment through its listener
            // interface.
            adapter.listener = this;
            this.filterAdapter = adapter;
            binding.chooseRoomFeaturesRecycleview.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            binding.chooseRoomFeaturesRecycleview.setAdapter(filterAdapter);
        }
    }

    public final void applyFilters(List<RoomFeature> filteredFeatures) {
        // No features selected means no filtering, so the sheet goes back to its unfiltered state.
        if(filteredFeatures == null || filteredFeatures.isEmpty()) {
            reset();
            return;
        }
        ArrayList<Filters> filteredFloorList = new ArrayList<>();
        // A new Filters is built for each floor, so the loaded floorModelList keeps its own counts
        // and reset can still show the original data.
        for (Filters filters : floorModelList) {
            Filters filterFloor = new Filters();
            filterFloor.setDescription(filters.getDescription());
            ArrayList<AvailableRoomModel> floorRoomList = new ArrayList<>();
            ArrayList<AvailableRoomModel> allRoomsList = new ArrayList<>();
            // Rooms from both loaded sources are combined; a source that the context did not load
            // is null and is skipped.
            if (roomUpsellingModel != null) allRoomsList.addAll(roomUpsellingModel.joinAvailableRoomModelLists());
            if (upgradeRoomOptions != null) allRoomsList.addAll(upgradeRoomOptions.getAllRooms());
            for(AvailableRoomModel room : allRoomsList) {
                // Only rooms on this floor that have at least one feature are considered.
                if(!filterFloor.getDescription().equals(room.getFloor())
                        || Utils.isCollectionEmpty(room.getRoomFeatures())) {
                    continue;
                }
                List<RoomFeature> roomFeatureToFind = new ArrayList<>(filteredFeatures);
                // A room matches when it has every wanted feature; for example, wanted [A, B]
                // minus room [A, B, C] leaves nothing, so the room counts, while a room with only
                // [A] leaves [B] and does not count. Equality of RoomFeature decides the removal.
                roomFeatureToFind.removeAll(room.getRoomFeatures());
                if(roomFeatureToFind.isEmpty()) {
                    floorRoomList.add(room);
                }
            }
            filterFloor.setNumberOfRooms(filterFloor.getNumberOfRooms() + floorRoomList.size());
            filteredFloorList.add(filterFloor);
        }
        setTotalAvailableRooms(filteredFloorList);
        filterFloorAdapter.floorList = filteredFloorList;
        filterFloorAdapter.notifyDataSetChanged();


        // Room list rebuilt for the second pass, which works out which features can still be
        // chosen.
        ArrayList<AvailableRoomModel> allRoomsList = new ArrayList<>();
        if (roomUpsellingModel != null) allRoomsList.addAll(roomUpsellingModel.joinAvailableRoomModelLists());
        if (upgradeRoomOptions != null) allRoomsList.addAll(upgradeRoomOptions.getAllRooms());
        ArrayList<AvailableRoomModel> clone = new ArrayList<>(allRoomsList);

        featureModelList.stream().forEach(featureModel -> featureModel.getRoomFeatures().stream().forEach(roomFeature -> {
            ArrayList<AvailableRoomModel> findRoom = new ArrayList<>();
            for (AvailableRoomModel findRoomClone : clone) {
                if (Utils.isCollectionEmpty(findRoomClone.getRoomFeatures())) {
                    continue;
                }
                // Each candidate feature is tested together with the filters already applied in
                // the adapter, not with the parameter list.
                List<RoomFeature> roomFeaA = new ArrayList<RoomFeature>(){
                    {
                        add(roomFeature);
                        addAll(filterAdapter.filtersToApply);
                    }
                };
                roomFeaA.removeAll(findRoomClone.getRoomFeatures());
                // A room with the candidate plus every applied feature proves the candidate is
                // still reachable; for example, with [A] applied and candidate C, a room [A, C]
                // keeps C enabled.
                if (roomFeaA.isEmpty()) {
                    findRoom.add(findRoomClone);
                }
            }
            // A feature with no matching room is disabled instead of hidden, so the list keeps its
            // shape.
            roomFeature.setDisabled(findRoom.isEmpty());
        }));
        // Refreshing the feature adapter shows the new disabled flags.
        setupFeatureList(featureModelList);
    }

    public final void reset() {
        // The filter map gets a new empty instance but is not written to BookingsDb; the stored
        // selection changes only when Apply is pressed.
        filter = new HashMap<>();
        filterAdapter.filtersToApply.clear();
        featureModelList.stream().forEach(featureModel -> featureModel.getRoomFeatures().stream().forEach(roomFeature -> {
            roomFeature.setSelected(false);
            roomFeature.setDisabled(false);
        }));
        setupFeatureList(featureModelList);
        // fullFloorList is restored as it was loaded, without being recomputed from the rooms.
        setupFloorList(fullFloorList);
    }

    public interface IChooseRoomFilterSheetFragment {
        /**
         * Called with the features that were selected when Apply was pressed; the list can be
         * empty.
         */
        void onDoneClicked(List<RoomFeature> featureArrayList);
    }

}
