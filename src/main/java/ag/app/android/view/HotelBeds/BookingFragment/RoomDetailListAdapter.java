/*
 * Shows a list of room detail strings in a RecyclerView as bulleted, black, regular-weight rows.
 * Each row's view is a single TextView inflated from a layout and wrapped in the inner holder
 * class, which is filled at bind time.
 */
package ag.app.android.view.HotelBeds.BookingFragment;

import ag.app.android.Fonts.FontProvider;
import ag.app.android.R;
import ag.app.android.Utils.Utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public final class RoomDetailListAdapter extends RecyclerView.Adapter<ViewHolder> {
    public final FontProvider fontProvider;
    public final List<String> roomDetails;
    public final Context context;

    /**
     * Keeps the given list itself, so later changes to it show once the adapter is notified; a
     * null list gives zero rows in getItemCount.
     */
    public RoomDetailListAdapter(FontProvider fontProvider, Context context, ArrayList<String> mRoomDetails) {
        this.roomDetails = mRoomDetails;
        this.fontProvider = fontProvider;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.simple_string_list_item, parent, false);
        // The cast below needs the layout root to be the TextView itself; a missing view fails
        // here with a named exception.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        TextView roomDetailName = (TextView) rootView;
        RoomDetailViewHolder viewHolder = new RoomDetailViewHolder(roomDetailName);
        viewHolder.roomDetailName = roomDetailName;

        // The font is set once per holder, since recycled holders keep it across binds.
        fontProvider.setPoppinsRegular(roomDetailName);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int pos) {

        // Each row reads as a middle-dot bullet and a space before the detail text.
        final String date = roomDetails.get(pos);
        ((RoomDetailViewHolder) holder).roomDetailName.setText("\u00b7 " + date);
        int colorId = Utils.getColor(context, R.color.AG_Black);
        ((RoomDetailViewHolder) holder).roomDetailName.setTextColor(colorId);
    }

    @Override
    public int getItemCount() {
        return roomDetails != null ? roomDetails.size() : 0;
    }

    public final class RoomDetailViewHolder extends ViewHolder {
        public TextView roomDetailName;

        public RoomDetailViewHolder(View v) {
            super(v);
        }
    }
}
