/*
 * Lists room feature categories for filtering, each row showing a category name above a horizontal
 * list of its features. Every bound row builds a fresh FeatureFilterAdapter with this adapter as
 * its callback and attaches a FeatureItemClickListener. That listener adds features to or removes
 * them from filtersToApply and forwards the list through listener, cast to
 * ChooseRoomFilterSheetFragment. The fields are public and set from outside. features may be null,
 * but fontProvider, context and filtersToApply must be set before rows are created, bound or
 * clicked.
 */
package ag.app.android.view.Hotel.RoomUpselling.ChooseRoomFilter;

import ag.app.android.Control.RecyclerItemClickListener;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Model.RoomUpselling.FeatureModel;
import ag.app.android.Model.RoomUpselling.RoomFeature;
import ag.app.android.R;
import ag.app.android.view.Components.AgSideScrollerRecyclerView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.List;

public final class ChooseRoomFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements FeatureFilterAdapter.FeatureFilterCallback {

    public ArrayList<FeatureModel> features;
    public IChooseRoomFilterAdapter listener;
    /**
     * Shared, mutable selection list that the click listener changes directly on each toggle.
     */
    public List<RoomFeature> filtersToApply;
    public FontProvider fontProvider;
    public Context context;
    /**
     * Color handed to every feature list and used to tint selected features.
     */
    public int hotelColor;

    public interface IChooseRoomFilterAdapter {
    }

    public final class ChooseRoomFilterViewHolder extends RecyclerView.ViewHolder {

        public TextView filterName;
        public AgSideScrollerRecyclerView filterList;

        public ChooseRoomFilterViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public int getItemCount() {
        // A null features list shows no rows instead of failing.
        return features != null ? features.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //Create view and set fonts
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.choose_room_filter_item, parent, false);
        // id of the first required child that could not be found
        int missingId = R.id.filter_list;
        // Required children are looked up in order, and missingId is moved ahead before each
        // lookup so the exception names the first child not found.
        AgSideScrollerRecyclerView filterList = ViewBindings.findChildViewById(view, R.id.filter_list);
        if (filterList != null) {
            missingId = R.id.filter_name;
            TextView filterName = ViewBindings.findChildViewById(view, R.id.filter_name);
            if (filterName != null) {
                // The cast requires the inflated root to be a ConstraintLayout.
                final ChooseRoomFilterViewHolder filterViewHolder = new ChooseRoomFilterViewHolder((ConstraintLayout) view);
                filterViewHolder.filterList = filterList;
                filterViewHolder.filterName = filterName;
                fontProvider.setPoppinsBold(filterViewHolder.filterName);

                return filterViewHolder;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final FeatureModel feature = features.get(position);
        ChooseRoomFilterViewHolder filterHolder = (ChooseRoomFilterViewHolder) holder;

        filterHolder.filterName.setText(feature.getCategory());

        // Each category gets its own feature adapter, built from that category's feature list and
        // the shared hotelColor.
        final FeatureFilterAdapter adapter = new FeatureFilterAdapter(context, fontProvider, feature.getRoomFeatures(), hotelColor, this);
        adapter.setHasStableIds(true);
        filterHolder.filterList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        filterHolder.filterList.setHasFixedSize(true);
        filterHolder.filterList.setAdapter(adapter);

        filterHolder.filterList.addOnItemTouchListener(new RecyclerItemClickListener(context, new FeatureItemClickListener(adapter)));
    }
}
