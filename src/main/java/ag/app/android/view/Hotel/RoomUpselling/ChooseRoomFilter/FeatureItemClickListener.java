/*
 * Toggles a room feature when its chip is tapped and pushes the updated selection to the filter
 * sheet. The path runs from the feature adapter to its callback, cast to ChooseRoomFilterAdapter,
 * and then to that adapter's listener, cast to ChooseRoomFilterSheetFragment.
 */
package ag.app.android.view.Hotel.RoomUpselling.ChooseRoomFilter;

import ag.app.android.Control.RecyclerItemClickListener;
import ag.app.android.Model.RoomUpselling.RoomFeature;

public final class FeatureItemClickListener implements RecyclerItemClickListener.OnItemClickListener {
    public final FeatureFilterAdapter adapter;

    public FeatureItemClickListener(FeatureFilterAdapter FeatureFilterAdapter) {
        this.adapter = FeatureFilterAdapter;
    }

    @Override
    public final void onItemClick(int position) {
        FeatureFilterAdapter featureFilterAdapter = this.adapter;
        RoomFeature roomFeature = featureFilterAdapter.roomFeatures.get(position);
        // A tap on a disabled feature changes nothing and triggers no redraw.
        if (!roomFeature.isDisabled()) {
            roomFeature.setSelected(!roomFeature.isSelected());
            // For example, a first tap on an unselected feature marks it selected, adds it to
            // filtersToApply and sends the whole list. A second tap unselects it, removes it and
            // sends the list again.
            if (roomFeature.isSelected()) {
                FeatureFilterAdapter.FeatureFilterCallback featureFilterCallback = featureFilterAdapter.listener;
                ((ChooseRoomFilterAdapter) featureFilterCallback).filtersToApply.add(roomFeature);
                ChooseRoomFilterAdapter chooseRoomFilterAdapter = (ChooseRoomFilterAdapter) featureFilterCallback;
                ((ChooseRoomFilterSheetFragment) chooseRoomFilterAdapter.listener).applyFilters(chooseRoomFilterAdapter.filtersToApply);
            } else {
                FeatureFilterAdapter.FeatureFilterCallback featureFilterCallback2 = featureFilterAdapter.listener;
                ChooseRoomFilterAdapter chooseRoomFilterAdapter2 = (ChooseRoomFilterAdapter) featureFilterCallback2;
                chooseRoomFilterAdapter2.filtersToApply.remove(roomFeature);
                ChooseRoomFilterAdapter chooseRoomFilterAdapter3 = (ChooseRoomFilterAdapter) featureFilterCallback2;
                ((ChooseRoomFilterSheetFragment) chooseRoomFilterAdapter3.listener).applyFilters(chooseRoomFilterAdapter3.filtersToApply);
            }
            // This rebinds every chip in the category so the new selected style appears.
            featureFilterAdapter.notifyDataSetChanged();
        }
    }
}
