/*
 * RecyclerView adapter that shows one tile per floor filter, with the floor's name and its room
 * count. It highlights the selected floor in the hotel color and dims floors that have no rooms.
 * Selection state lives on the Filters objects. handleFloorClicked changes it for a tap and passes
 * the floor's description to the listener; getCurrentFloorPosition and getFirstAvailableFloor read
 * it back. floorList is public because ChooseRoomSelectionHelper swaps it and then calls
 * notifyDataSetChanged.
 */
package ag.app.android.view.Hotel.RoomUpselling.ChooseRoomSelection;

import ag.app.android.Fonts.FontProvider;
import ag.app.android.Model.RoomUpselling.Filters;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.FloorTextBinding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class FloorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final IFloorAdapter listener;
    public final FontProvider fontProvider;
    /**
     * Not final, because it is replaced from outside. getItemCount accepts null, but binding and
     * clicking need a list.
     */
    public List<Filters> floorList;
    public final int hotelColor;

    /**
     * Receives the description of the floor a tap has just selected.
     */
    public interface IFloorAdapter {
        void onFloorClick(String description);
    }

    public FloorAdapter(Context context, FontProvider fontProvider, List<Filters> floorList, IFloorAdapter listener, String hotelColor) {
        this.context = context;
        this.fontProvider = fontProvider;
        this.floorList = floorList;
        this.listener = listener;
        // Parsed once here. Color.parseColor throws IllegalArgumentException for a string it
        // cannot read, so a bad hotel color stops construction.
        this.hotelColor = Color.parseColor(hotelColor);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        FloorTextBinding binding = FloorTextBinding.inflate(inflater, parent, false);

        // The binding's views are copied onto the holder so that binding doesn't need the binding
        // object. Fonts are set once per holder instead of on every bind.
        final FloorViewHolder holder = new FloorViewHolder(binding.getRoot());
        holder.floorLayout = binding.floorLayout;
        holder.floorNumber = binding.floorNumber;
        holder.roomAmount = binding.roomAmount;

        fontProvider.setPoppinsBold(holder.floorNumber);
        fontProvider.setPoppinsRegular(holder.roomAmount);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Filters floor = floorList.get(position);
        // The cast holds because onCreateViewHolder only ever creates FloorViewHolder.
        final FloorViewHolder floorViewHolder = ((FloorViewHolder) holder);

        // Set Floor text
        if (floor.getDescription() != null) {
            // "0" is the ground floor. Descriptions "1", "2" and "3" use the first, second or
            // third string. Any other description falls through
            // to the numbered form.
            if (floor.getDescription().equals("0")) {
                floorViewHolder.floorNumber.setText(context.getResources().getString(R.string.common_groundFloor));
            } else if (floor.getDescription().equals("1")) {
                floorViewHolder.floorNumber.setText(context.getResources().getString(R.string.common_firstFloor));
            } else if (floor.getDescription().equals("2")) {
                floorViewHolder.floorNumber.setText(context.getResources().getString(R.string.common_secondFloor));
            } else if (floor.getDescription().equals("3")) {
                floorViewHolder.floorNumber.setText(context.getResources().getString(R.string.common_thirdFloor));
            } else {
                floorViewHolder.floorNumber.setText(context.getResources().getString(R.string.common_numberFloor, floor.getDescription()));
            }
        } else {
            // Clears the label so a recycled row doesn't keep the text of the previous floor.
            floorViewHolder.floorNumber.setText("");
        }

        // Set Rooms text
        floorViewHolder.roomAmount.setText(context.getResources().getQuantityString(R.plurals.rooms, floor.getNumberOfRooms(), floor.getNumberOfRooms()));

        // set selected floor color
        final boolean selected = floor.isSelected();
        TextView floorNumber = floorViewHolder.floorNumber;
        TextView roomAmount = floorViewHolder.roomAmount;
        View floorLayout = floorViewHolder.floorLayout;

        // Both branches set the tint and both text colors, so a recycled row never keeps the look
        // of an earlier selection.
        if (selected) {
            // The purple tint is set first and stays only if setting the hotel color throws the
            // caught exception.
            floorLayout.setBackgroundTintList(ColorStateList.valueOf(Utils.getColor(context, R.color.AG_Purple)));

            try {
                floorLayout.setBackgroundTintList(ColorStateList.valueOf(hotelColor));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }

            roomAmount.setTextColor(context.getResources().getColor(R.color.AG_PureWhite));
            floorNumber.setTextColor(context.getResources().getColor(R.color.AG_PureWhite));
        } else {
            floorLayout.setBackgroundTintList(null);
            roomAmount.setTextColor(context.getResources().getColor(R.color.AG_Black));
            floorNumber.setTextColor(context.getResources().getColor(R.color.AG_Black));
        }

        // Floors with zero rooms are drawn at half opacity; handleFloorClicked ignores taps on
        // them.
        if (floor.getNumberOfRooms() != 0) {
            floorLayout.setAlpha(1f);
        } else {
            floorLayout.setAlpha(0.5f);
        }
    }

    @Override
    public int getItemCount() {
        return floorList != null ? floorList.size() : 0;
    }

    /**
     * Does nothing for a floor with zero or fewer rooms. Otherwise it clears every filter that is
     * not equal to the tapped one, selects the tapped floor and redraws all rows. The listener is
     * called last, so it sees the updated selection.
     */
    public void handleFloorClicked(int position) {
        Filters floorToSet = floorList.get(position);

        if (floorToSet.getNumberOfRooms() <= 0) return;

        for (Filters f : floorList) {
            if (!f.equals(floorToSet)) f.setSelected(false);
        }

        floorToSet.setSelected(true);
        notifyDataSetChanged();
        listener.onFloorClick(floorToSet.getDescription());
    }

    public final class FloorViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout floorLayout;
        public TextView floorNumber;
        public TextView roomAmount;

        public FloorViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Index of the first selected filter, or -1 when none is selected;
     * setupFloorListReturnCurrentFloorIndex reads -1 as no current floor.
     */
    public int getCurrentFloorPosition() {
        Filters selectedFloor = floorList.stream().filter(filter -> filter.isSelected()).findFirst().orElse(null);

        if (selectedFloor != null) {
            return floorList.indexOf(selectedFloor);
        }

        return -1;
    }

    /**
     * First floor with at least one room, or null when every floor is empty.
     */
    public Filters getFirstAvailableFloor() {
        return floorList.stream().filter(e -> e.getNumberOfRooms()>0).findFirst().orElse(null);
    }
}
