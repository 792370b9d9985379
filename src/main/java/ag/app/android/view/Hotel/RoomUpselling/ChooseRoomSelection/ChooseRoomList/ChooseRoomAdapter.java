/*
 * Shows a RecyclerView list that mixes header rows and room rows, choosing each row's kind from
 * the model's header flag. onCreateViewHolder inflates one of two layouts for that kind, and
 * onBindViewHolder fills it: a header gets the availability status text, and a room gets its model
 * plus the accent color. Clicking a room passes the booking and that room to the parent flow
 * fragment, which shows the detail screen. The rooms are copied into a new list at construction,
 * so the adapter keeps the items it was given.
 */
package ag.app.android.view.Hotel.RoomUpselling.ChooseRoomSelection.ChooseRoomList;

import ag.app.android.Fonts.FontProvider;
import ag.app.android.Model.Hotel.Booking.ReservationModel;
import ag.app.android.Model.RoomUpselling.AvailableRoomModel;
import ag.app.android.R;
import ag.app.android.view.Components.ChooseRoomItem;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomFlow.ChooseRoomDefaultFragment.ChooseRoomFlowView;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomSelection.FloorSelectionCallback;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;

public final class ChooseRoomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ReservationModel booking;
    public final FontProvider fontProvider;
    /**
     * Holds the rows in display order; each element is cast to AvailableRoomModel wherever it is
     * read.
     */
    public final ArrayList list;
    public final int color;
    public final FloorSelectionCallback callback;
    
    public ChooseRoomAdapter(ReservationModel booking, ArrayList availableRooms, FontProvider fontProvider, String color, FloorSelectionCallback callback) {
        this.booking = booking;
        this.fontProvider = fontProvider;
        this.list = new ArrayList(availableRooms);
        // Parsed once into a packed color int; Color.parseColor throws IllegalArgumentException
        // for a string it cannot parse, so a bad color fails here rather than at bind time.
        this.color = Color.parseColor(color);
        this.callback = callback;
    }

    @Override
    public final int getItemCount() {
        ArrayList items = this.list;
        return items != null ? items.size() : 0;
    }

    @Override
    public final int getItemViewType(int position) {
        // 0 means a header row and 1 a room row; onCreateViewHolder and onBindViewHolder branch on
        // these same two values.
        return ((AvailableRoomModel)this.list.get(position)).isAnAdapterHeader() ? 0 : 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AvailableRoomModel model = (AvailableRoomModel)list.get(position);
        // The type is recomputed from the same position, so the holder cast below matches the
        // class that onCreateViewHolder built for it.
        switch(getItemViewType(position)) {
            case 0:
                ChooseRoomHeaderViewHolder header = (ChooseRoomHeaderViewHolder)holder;
                header.headerListText.setText(model.getAvailableStatus());
                break;
            case 1:
                ChooseRoomViewHolder room = (ChooseRoomViewHolder)holder;
                room.chooseRoomItem.setRoom(model, this.color);
                // A new listener is made on each bind, so it captures the model at this position
                // rather than one from an earlier bind.
                room.chooseRoomItem.setOnRoomClickedListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        ReservationModel booking = ChooseRoomAdapter.this.booking;
                        // This cast sits outside the try, so the callback must be a
                        // ChooseRoomListFragment or the click throws ClassCastException.
                        ChooseRoomListFragment fragment = (ChooseRoomListFragment)ChooseRoomAdapter.this.callback;
                        AvailableRoomModel room = model;
                        try {
                            // A parent of another type throws inside the try and is only logged; a
                            // null parent is skipped.
                            ChooseRoomFlowView flow = (ChooseRoomFlowView) fragment.getParentFragment();
                            if(flow != null) {
                                flow.showDetailFragment(booking, room);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        RecyclerView.ViewHolder result;
        if(viewType == 0) {
            view = inflater.inflate(R.layout.ag_list_header_left, parent, false);
            int id = R.id.header_list_text;
            TextView itemTextView = ViewBindings.findChildViewById(view, id);
            // Fails at once with the resource name when the layout has no such child.
            if(itemTextView == null) {
                String name = view.getResources().getResourceName(id);
                String msg = "Missing required view with ID: ".concat(name);
                throw new NullPointerException(msg);
            } else {
                // The layout's root must be a LinearLayout, or this cast throws.
                LinearLayout itemRoot = (LinearLayout)view;
                ChooseRoomHeaderViewHolder header = new ChooseRoomHeaderViewHolder(itemRoot);
                header.headerListText = itemTextView;
                // The bold font is applied once when the holder is created, not on every bind.
                this.fontProvider.setPoppinsBold(itemTextView);
                result = header;
            }
        } else {
            view = inflater.inflate(R.layout.choose_room_list_item, parent, false);
            int itemId = R.id.choose_room_item;
            ChooseRoomItem itemView = (ChooseRoomItem)ViewBindings.findChildViewById(view, itemId);
            if(itemView == null) {
                String name = view.getResources().getResourceName(itemId);
                String msg = "Missing required view with ID: ".concat(name);
                throw new NullPointerException(msg);
            }
            // As in the header branch, the root must be a LinearLayout.
            LinearLayout itemRoot = (LinearLayout)view;
            ChooseRoomViewHolder roomHolder = new ChooseRoomViewHolder(itemRoot);
            roomHolder.chooseRoomItem = itemView;
            result = roomHolder;
        }
        return result;
    }

    public static final class ChooseRoomViewHolder extends RecyclerView.ViewHolder {
        /**
         * Null until onCreateViewHolder sets it right after construction.
         */
        public ChooseRoomItem chooseRoomItem;

        public ChooseRoomViewHolder(View containerView) {
            super(containerView);
        }
    }

    public final class ChooseRoomHeaderViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set by onCreateViewHolder right after construction; read by onBindViewHolder for the
         * status text.
         */
        public TextView headerListText;

        public ChooseRoomHeaderViewHolder(View containerView) {
            super(containerView);
        }
    }
}
