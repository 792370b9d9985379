/*
 * RecyclerView adapter that shows one RoomTypeCard per room type, styled with a color string
 * passed by the caller. Each bound card gets a click listener built from this adapter and its
 * type. The fragment that creates the adapter also supplies the listener view, the list and the
 * context used for inflation.
 */
package ag.app.android.view.Hotel.RoomUpselling.UpgradeRoom;

import ag.app.android.Model.RoomUpselling.RoomType;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.view.Components.ProfileInformationFormCompanyStateClickListener;
import ag.app.android.view.Components.RoomTypeCard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import java.util.List;

public final class ChooseRoomTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ChooseRoomTypeView listener;
    public final List<RoomType> roomTypes;
    public final Context context;
    public final String color;

    public ChooseRoomTypeAdapter(ChooseRoomTypeView listener, List<RoomType> roomTypes, Context context, String color) {
        this.listener = listener;
        this.roomTypes = roomTypes;
        this.context = context;
        this.color = color;
    }

    @Override
    public int getItemCount() {
        // A null or empty list reports zero rows, so onBindViewHolder is never called on a missing
        // list.
        return Utils.isCollectionEmpty(roomTypes) ? 0 : roomTypes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null entry still takes a row, but its card is not updated, so a recycled holder keeps
        // what it last showed.
        final RoomType type = roomTypes.get(position);
        final RoomTypeViewHolder roomTypeViewHolder = (RoomTypeViewHolder) holder;
        if (type != null) {
            roomTypeViewHolder.roomTypeCard.setRoomType(type, color);
            // Every bind replaces the click listener, so a recycled card is never tied to a type
            // from an earlier position.
            roomTypeViewHolder.roomTypeCard.setOnClickListener(new ProfileInformationFormCompanyStateClickListener(1, this, type));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.room_type_card_list_item, parent, false);
        RoomTypeCard roomTypeCard = ViewBindings.findChildViewById(view, R.id.room_type_card);

        // Fails fast with the resource name if the item layout has no room_type_card child.
        if (roomTypeCard == null) {
            String missingId = view.getResources().getResourceName(R.id.room_type_card);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The item layout root must be a LinearLayout, or this cast throws. The card field is
        // filled right after the holder is built.
        final RoomTypeViewHolder roomTypeViewHolder = new RoomTypeViewHolder((LinearLayout) view);
        roomTypeViewHolder.roomTypeCard = roomTypeCard;

        return roomTypeViewHolder;
    }

    public static final class RoomTypeViewHolder extends RecyclerView.ViewHolder {
        public RoomTypeCard roomTypeCard;

        public RoomTypeViewHolder(View view) {
            super(view);
        }
    }
}
