/*
 * Shows the guests a booking is shared with as rows of names in a RecyclerView. The owner sets
 * items and context directly on the public fields. Each row inflates a layout that must contain a
 * divider and a name view, and binds the guest's showable name on the default background.
 */
package ag.app.android.view.HomeScreen.Connect;

import ag.app.android.Model.Hotel.share.SharedGuest;
import ag.app.android.R;
import ag.app.android.Utils.Utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import java.util.List;

import ag.app.android.Utils.StringUtils;

public final class SharedWithAdapter extends RecyclerView.Adapter<SharedWithAdapter.SharedWithViewHolder> {

    public List<SharedGuest> items;
    public Context context;

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows show before items is set.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull final SharedWithAdapter.SharedWithViewHolder holder, final int position) {
        if (items == null) {
            return;
        }
        SharedGuest guest;
        guest = items.get(position);
        // The background is reset on every bind, so a recycled row takes the default colour again.
        int background = Utils.getColor(context, R.color.default_background_color);
        holder.itemView.setBackgroundColor(background);
        // A blank name clears the text, so a recycled row never shows the previous
        // guest's name.
        if (!StringUtils.isBlank(guest.getShowableName())) {
            holder.guestName.setText(guest.getShowableName());
        } else {
            holder.guestName.setText("");
        }
    }

    @NonNull
    @Override
    public SharedWithViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.shared_with_list_item, parent, false);
        // Both the divider and the name view are required in the item layout
        int missingId = R.id.divider;
        if (ViewBindings.findChildViewById(root, R.id.divider) != null) {
            missingId = R.id.shared_with_item_name;
            TextView guestName = (TextView) ViewBindings.findChildViewById(root, R.id.shared_with_item_name);
            if (guestName != null) {
                // The inflated root must be a LinearLayout, or this cast throws.
                SharedWithViewHolder holder = new SharedWithViewHolder((LinearLayout) root);
                holder.guestName = guestName;
                return holder;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    public static final class SharedWithViewHolder extends RecyclerView.ViewHolder {
        public TextView guestName;

        public SharedWithViewHolder(@NonNull View layout) {
            super(layout);
        }
    }
}
