/*
 * Supplies RecyclerView rows, each showing one hotel facility as an icon with a caption. An
 * available facility is drawn at full strength; one that is not is faded and gets a grey-out line.
 * Each row is inflated from a list item layout, and its icon view is looked up once and kept on
 * the holder, so binding only reads the facility at the position and updates that view. The list
 * is kept by reference, so the caller's later edits to it are what the adapter reads.
 */
package ag.app.android.view.Components.FacilityComponent;

import ag.app.android.Model.BookAStay.HotelFacility;
import ag.app.android.R;
import ag.app.android.view.Components.IconWithDescription;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import java.util.List;

public final class FacilityComponentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<HotelFacility> facilities;

    public FacilityComponentAdapter(Context context, List<HotelFacility> facilities) {
        this.facilities = facilities;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.icon_with_description_list_item, parent, false);
        // Fails as soon as the row is created, with the resource name in the message, if the
        // inflated layout lacks the icon view, rather than failing later during binding.
        IconWithDescription facilityItem = ViewBindings.findChildViewById(view, R.id.icon_with_description);
        if (facilityItem == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.icon_with_description)));
        }
        FacilityViewHolder holder = new FacilityViewHolder((LinearLayout) view);
        // Cached on the holder so onBindViewHolder never has to search the row's view tree again.
        holder.facilityItem = facilityItem;
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FacilityViewHolder hotelHolder = (FacilityViewHolder) holder;
        HotelFacility facility = facilities.get(position);
        // A null entry changes nothing, so the recycled row keeps whatever it showed for its
        // previous position.
        if(facility != null) {
            hotelHolder.facilityItem.setIconDescription(facility.getName());
            hotelHolder.facilityItem.setImage(facility.getPrimaryType());
            // Both branches set all three properties because holders are recycled; setting them
            // only in the unavailable case would leave rows faded after reuse for an available
            // facility.
            if(!facility.isAvailable()) {
                hotelHolder.facilityItem.binding.iconDescription.setAlpha(.25f);
                hotelHolder.facilityItem.binding.iconGreyoutLine.setVisibility(View.VISIBLE);
                hotelHolder.facilityItem.binding.iconImageView.setAlpha(.25f);
            } else {
                hotelHolder.facilityItem.binding.iconDescription.setAlpha(1f);
                hotelHolder.facilityItem.binding.iconGreyoutLine.setVisibility(View.GONE);
                hotelHolder.facilityItem.binding.iconImageView.setAlpha(1f);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return (facilities != null) ? facilities.size() : 0;
    }

    public static final class FacilityViewHolder extends RecyclerView.ViewHolder {
        public IconWithDescription facilityItem;

        public FacilityViewHolder(View view) {
            super(view);
        }
    }
}
