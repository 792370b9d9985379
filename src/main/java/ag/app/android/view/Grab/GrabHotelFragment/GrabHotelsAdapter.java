/*
 * Renders the presenter's flat list in a RecyclerView and chooses each row's layout from the
 * item's list type. Type 1 inflates a header whose text uses the Poppins medium font, and any
 * other value inflates a hotel row. Binding fills the row and gives its image a per-position
 * transition name. It also wires a click that shows a loading animation, reports the hotel and
 * image to the listener, then hides the animation a second later.
 */
package ag.app.android.view.Grab.GrabHotelFragment;

import ag.app.android.Fonts.FontProvider;
import ag.app.android.Model.Hotel.Booking.Grab.GrabHotelModel;
import ag.app.android.R;
import ag.app.android.aeroguest.databinding.AgListHeaderBinding;
import ag.app.android.view.Components.GrabHotelItem;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.List;

public final class GrabHotelsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final GrabHotelView listener;
    /**
     * Public and replaceable; after a new list is assigned, RecyclerView only redraws once a
     * notify method is called.
     */
    public List<GrabHotelModel> hotels;
    public final FontProvider fontProvider;

    public GrabHotelsAdapter(ArrayList<GrabHotelModel> hotels, FontProvider fontProvider, GrabHotelView listener) {
        this.hotels = hotels;
        this.fontProvider = fontProvider;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // list type 1 is a section header
        if (viewType == 1) {
            AgListHeaderBinding headerBaseBinding = AgListHeaderBinding.inflate(inflater, parent, false);

            SectionViewHolder customListSectionViewHolder = new SectionViewHolder(headerBaseBinding.getRoot());
            customListSectionViewHolder.sectionHeader = headerBaseBinding.headerListText;
            fontProvider.setPoppinsMedium(customListSectionViewHolder.sectionHeader);

            return customListSectionViewHolder;
        }

        View view = inflater.inflate(R.layout.grab_hotel_list_item, parent, false);
        // A missing child view stops here with a NullPointerException naming its resource ID.
        GrabHotelItem grabHotelItem = ViewBindings.findChildViewById(view, R.id.grab_hotel_item);
        if (grabHotelItem == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.grab_hotel_item)));
        }

        // The layout's root must be a LinearLayout, or this cast throws.
        HotelViewHolder customListRowItemViewHolder = new HotelViewHolder((LinearLayout) view);
        customListRowItemViewHolder.grabHotelItem = grabHotelItem;
        return customListRowItemViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GrabHotelModel item = hotels.get(position);
        int type = getItemViewType(position);

        if (type == 1) {
            ((SectionViewHolder) holder).sectionHeader.setText(item.getHeaderText());
        } else {
            if (item != null) {
                final HotelViewHolder hotelViewHolder = (HotelViewHolder) holder;
                hotelViewHolder.grabHotelItem.setHotel(item);

                // Names such as grabImage0 or grabImage5 stay unique within the list, which shared
                // element transitions need to match the tapped image.
                hotelViewHolder.grabHotelItem.getHotelImage().setTransitionName("grabImage" + position);

                // The lambda captures this bind's item and holder; a later bind of the same holder
                // replaces the listener.
                hotelViewHolder.grabHotelItem.setOnClickListener(view -> {
                    ImageView hotelImage = hotelViewHolder.grabHotelItem.getHotelImage();

                    hotelViewHolder.grabHotelItem.binding.loaderLayout.setVisibility(View.VISIBLE);

                    hotelViewHolder.grabHotelItem.binding.bookAStayHotelLoader.playAnimation();

                    listener.onHotelClicked(item, hotelImage);

                    // new Handler() uses the looper of the thread running the click, the main
                    // thread, so the loader is hidden there 1000 ms later whatever the listener
                    // did.
                    new Handler().postDelayed(() -> {
                        hotelViewHolder.grabHotelItem.binding.loaderLayout.setVisibility(View.INVISIBLE);
                        hotelViewHolder.grabHotelItem.binding.bookAStayHotelLoader.cancelAnimation();
                    }, 1000);
                });
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 0 for a null list, which getItemCount also reports as empty.
        return hotels == null ? 0 : hotels.get(position).getListType();
    }

    @Override
    public int getItemCount() {
        return hotels == null ? 0 : hotels.size();
    }

    public static final class HotelViewHolder extends RecyclerView.ViewHolder {
        public GrabHotelItem grabHotelItem;
        public HotelViewHolder(View view) {
            super(view);
        }
    }

    public final class SectionViewHolder extends RecyclerView.ViewHolder {
        public TextView sectionHeader;
        public SectionViewHolder(View view) {
            super(view);
        }
    }
}
