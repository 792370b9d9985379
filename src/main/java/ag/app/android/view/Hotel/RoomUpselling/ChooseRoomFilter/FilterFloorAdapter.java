/*
 * Shows one row per floor filter, with a floor label and a room count, and dims rows that have no
 * rooms. onCreateViewHolder inflates filter_floor_text, finds its two text views and sets their
 * fonts once. onBindViewHolder then reads the Filters entry at the row's position and fills those
 * views. The list given to the constructor is held by reference, so callers that change it see the
 * change on the next bind.
 */
package ag.app.android.view.Hotel.RoomUpselling.ChooseRoomFilter;

import ag.app.android.Fonts.FontProvider;
import ag.app.android.Model.RoomUpselling.Filters;
import ag.app.android.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.List;

public final class FilterFloorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final FontProvider fontProvider;
    public final Context context;

    /**
     * Public and not final, so it can be swapped. getItemCount accepts null, but onBindViewHolder
     * reads it directly, so it must be non-null whenever rows are bound.
     */
    public List<Filters> floorList;

    public FilterFloorAdapter(FontProvider fontProvider, Context context, ArrayList<Filters> floorList) {
        this.context = context;
        this.fontProvider = fontProvider;
        this.floorList = floorList;
    }

    @Override
    public int getItemCount() {
        // With no list set this reports zero rows.
        return (floorList != null) ? floorList.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Filters filter = floorList.get(position);
        // This cast holds because onCreateViewHolder only ever returns a FilterFloorViewHolder.
        FilterFloorViewHolder viewHolder = (FilterFloorViewHolder) holder;

        // A null description clears the floor label; the room count is set below.
        if (filter.getDescription() != null) {
            // "0" is the ground floor. "1", "2" and "3" use the first, second or third floor
            // string. Any other value falls through to the numbered string.
            if (filter.getDescription().equals("0")) {
                viewHolder.floorNumber.setText(context.getResources().getString(R.string.common_groundFloor));
            } else if (filter.getDescription().equals("1")) {
                viewHolder.floorNumber.setText(context.getResources().getString(R.string.common_firstFloor));
            } else if (filter.getDescription().equals("2")) {
                viewHolder.floorNumber.setText(context.getResources().getString(R.string.common_secondFloor));
            } else if (filter.getDescription().equals("3")) {
                viewHolder.floorNumber.setText(context.getResources().getString(R.string.common_thirdFloor));
            } else {
                // Any description other than "0" to "3", for example "7" or a non-numeric value,
                // is passed unchanged as the format argument of common_numberFloor.
                viewHolder.floorNumber.setText(context.getResources().getString(R.string.common_numberFloor, filter.getDescription()));
            }
        } else {
            // The label is cleared explicitly because holders are recycled and could still show
            // the previous row's floor.
            viewHolder.floorNumber.setText("");
        }


        // The first count chooses the plural form and the second fills the number into it, so 1
        // room and 5 rooms can use different wording.
        viewHolder.roomAmount.setText(context.getResources().getQuantityString(R.plurals.rooms,
                filter.getNumberOfRooms(),
                filter.getNumberOfRooms()));

        // Both branches set alpha, so a recycled row never keeps the dimming of an empty floor it
        // showed before.
        if (filter.getNumberOfRooms() != 0) {
            viewHolder.floorNumber.setAlpha(1f);
            viewHolder.roomAmount.setAlpha(1f);
        } else {
            viewHolder.floorNumber.setAlpha(0.5f);
            viewHolder.roomAmount.setAlpha(0.5f);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.filter_floor_text, viewGroup, false);

        // Look up the child views by hand, failing with the id of the first one the layout lacks
        int missingId = R.id.floor_number;
        TextView floorNumber = ViewBindings.findChildViewById(view, R.id.floor_number);
        if (floorNumber != null) {
            missingId = R.id.room_amount;
            TextView roomAmount = ViewBindings.findChildViewById(view, R.id.room_amount);
            if (roomAmount != null) {
                // The layout root must be a ConstraintLayout, or this cast throws.
                FilterFloorViewHolder holder = new FilterFloorViewHolder((ConstraintLayout) view);
                holder.floorNumber = floorNumber;
                holder.roomAmount = roomAmount;

                // Fonts are applied here rather than in onBindViewHolder, because a holder's views
                // are reused across binds.
                fontProvider.setPoppinsBold(floorNumber);
                fontProvider.setPoppinsRegular(roomAmount);

                return holder;
            }
        }
        // This is reached when either lookup returned null. For example, if floor_number is found
        // but room_amount is not, the message names room_amount.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Both fields are assigned by onCreateViewHolder after construction, so they are null until
     * then.
     */
    public final class FilterFloorViewHolder extends RecyclerView.ViewHolder {

        public TextView floorNumber;
        public TextView roomAmount;

        public FilterFloorViewHolder(View view) {
            super(view);
        }
    }
}
