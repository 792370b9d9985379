package ag.app.android.view.Grab;

import ag.app.android.Fonts.FontProvider;
import ag.app.android.Model.Hotel.Booking.Locker.HotelFacilityRules;
import ag.app.android.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The hotel's options on the grab screen: claim a booking there, or book a stay. A tap goes to the
 * listener, a GrabOptionsFragment.
 */
public final class GrabAdapter extends RecyclerView.Adapter<GrabAdapter.OptionViewHolder> {
    /**
     * The option types; each option's type is one of these names.
     */
    public enum itemTypes {
        Grab, BookAStay
    }

    public final List<HotelFacilityRules> options;
    public final Context context;
    public final FontProvider fontProvider;
    public final Object listener;

    public GrabAdapter(List<HotelFacilityRules> options, Context context, FontProvider fontProvider, Object listener) {
        this.options = options;
        this.context = context;
        this.fontProvider = fontProvider;
        this.listener = listener;
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionViewHolder(LayoutInflater.from(context).inflate(R.layout.grab_option_item, parent, false));
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, int position) {
        HotelFacilityRules option = options.get(position);
        holder.name.setText(option.getName());
        holder.description.setText(option.getDescription());
        fontProvider.setFont(holder.name, "Poppins-Bold");
        fontProvider.setFont(holder.description, "Poppins-Regular");
        Glide.with(context).load(option.getImageUrl()).placeholder(R.drawable.ic_no_image).error(R.drawable.ic_no_image).into(holder.image);
        holder.itemView.setOnClickListener(new GrabAdapterClickListener(this, option, 0));
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    public static final class OptionViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView name;
        public final TextView description;

        public OptionViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.grab_option_image);
            name = view.findViewById(R.id.grab_option_name);
            description = view.findViewById(R.id.grab_option_description);
        }
    }
}
