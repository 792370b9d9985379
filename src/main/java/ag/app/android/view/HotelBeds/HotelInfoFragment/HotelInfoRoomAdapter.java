/*
 * Shows each room type of a hotel's availability as a card row in a RecyclerView, with the room
 * name and number, rooms-left text, breakfast and free-cancellation badges, a photo loaded through
 * Glide, and the guest mix of the matching room configuration. onCreateViewHolder inflates the row
 * and looks up every child view, throwing if one is absent, and onBindViewHolder then fills those
 * views for one position. It resets per-row state such as fc before it reads the additional rooms'
 * rates. The included badges come from the base rate, while the available badges come from rates
 * of the additional rooms. Tapping a row stores the hotel and its content through the fragment
 * passed as listener, then opens RoomTypesActivity with their codes.
 */
package ag.app.android.view.HotelBeds.HotelInfoFragment;

import ag.app.android.Fonts.FontProvider;
import ag.app.android.Model.BookAStay.BookAStayHotelContent;
import ag.app.android.Model.BookAStay.FuckingStupidHolderClass;
import ag.app.android.Model.BookAStay.HotelAvailability;
import ag.app.android.Model.BookAStay.Room;
import ag.app.android.Model.BookAStay.RoomImageContainer;
import ag.app.android.Model.BookAStay.RoomType;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.view.HotelBeds.RoomTypesActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HotelInfoRoomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final IHotelInfoRoomAdapter listener;
    public final FontProvider fontProvider;
    /**
     * Supplies the room configurations, read by adapter position to build the capacity text.
     */
    public FuckingStupidHolderClass filter;
    public final Context context;
    /**
     * Gets one container appended each time a row is bound, holding that row's sorted image list,
     * which may be empty.
     */
    public final ArrayList<RoomImageContainer> relatedImages = new ArrayList<>();
    /**
     * Taken from the content's base availability. A null list makes getItemCount return 0, so no
     * rows are bound.
     */
    public List<RoomType> roomTypes;
    public BookAStayHotelContent content;
    public final HotelAvailability hotel;
    /**
     * Set true once any room's rate list contains "FreeCancellation". It is reset to false at the
     * start of each bind, so it reflects only the row being bound.
     */
    public boolean fc = false;

    public HotelInfoRoomAdapter(Context context, FontProvider fontProvider, HotelAvailability hotel, FuckingStupidHolderClass filter, IHotelInfoRoomAdapter listener, BookAStayHotelContent content) {
        // content is dereferenced here, so the constructor needs a non-null content with a base
        // availability.
        this.roomTypes = content.getBaseAvailability().getRoomAvailabilityList();
        this.context = context;
        this.fontProvider = fontProvider;
        this.hotel = hotel;
        this.filter = filter;
        this.listener = listener;
        this.content = content;
    }

    @Override
    public int getItemCount() {
        return roomTypes != null ? roomTypes.size() : 0;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The position check also covers a list that shrank, since getItemCount returns 0 for a
        // null list.
        if (holder instanceof RoomViewHolder && getItemCount() > position) {
            RoomViewHolder roomHolder = (RoomViewHolder) holder;
            final RoomType type = roomTypes.get(position);
            // Holds the name of the additional room whose type matches this room type. If several
            // match, the last one wins, and if none match it stays empty.
            String roomType = "";
            fc = false;
            roomHolder.roomCount.setText("");
            for (Room room : type.getAdditionalRooms()) {
                if (room.getType().equals(type.getType())) {
                    roomType = room.getName();
                }
                // One room left shows the singular text, and up to three (including zero) shows
                // the count. Above three the text is not set and stays empty unless an earlier
                // room set it.
                if (room.getRoomsLeft() == 1) {
                    roomHolder.roomCount.setText(context.getString(R.string.bookAStay_onlyOneRoomLeft));
                } else if (room.getRoomsLeft() <= 3) {
                    roomHolder.roomCount.setText(context.getString(R.string.bookAStay_onlyRoomsLeft, room.getRoomsLeft()));
                }
                // Any exception from the rate scan, such as one from a null rate list, is printed
                // and the loop goes on with the next room.
                try {
                    for (String includesFreeCancellation : room.getRateAvailableList()) {
                        if (includesFreeCancellation.equals("FreeCancellation")) {
                            fc = true;
                            break;
                        }
                    }
                    // Each rate string overwrites the badge visibility, so the final rate of the
                    // final room decides it.
                    for (String rates : room.getRateAvailableList()) {
                        if (rates.equals("BB") ||
                                rates.equals("HB") ||
                                rates.equals("FB") ||
                                rates.equals("CB") ||
                                rates.equals("DB") && !type.getBaseRateInformation().isFreeCancellation()) {
                            roomHolder.breakfastAvailable.setVisibility(View.VISIBLE);
                        } else {
                            roomHolder.breakfastAvailable.setVisibility(View.INVISIBLE);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // Runs after the loop. Breakfast in the base rate hides the available badge; otherwise
            // the badge keeps what the loop set from the rates.
            if (containsBreakfast(type)) {
                roomHolder.breakfast.setVisibility(View.VISIBLE);
                roomHolder.breakfastAvailable.setVisibility(View.INVISIBLE);
            } else {
                roomHolder.breakfast.setVisibility(View.INVISIBLE);
            }
            // Both badges become GONE when neither is shown. For example, a base rate with no
            // breakfast code and a last rate outside BB, HB, FB, CB and DB leaves both INVISIBLE,
            // so both collapse and take no space.
            if (roomHolder.breakfast.getVisibility() == View.INVISIBLE &&
                    roomHolder.breakfastAvailable.getVisibility() == View.INVISIBLE) {
                roomHolder.breakfast.setVisibility(View.GONE);
                roomHolder.breakfastAvailable.setVisibility(View.GONE);
            }

            // The included-cancellation badge shows only when the base rate has free cancellation
            // and no breakfast.
            if (type.getBaseRateInformation().isFreeCancellation() && !containsBreakfast(type)) {
                roomHolder.cancellation.setVisibility(View.VISIBLE);
            } else {
                roomHolder.cancellation.setVisibility(View.INVISIBLE);
            }

            // The available-cancellation badge shows only when the base rate lacks free
            // cancellation and some additional room's rate list holds "FreeCancellation".
            if (type.getBaseRateInformation().isFreeCancellation() || !fc) {
                roomHolder.cancellationAvailable.setVisibility(View.INVISIBLE);
            } else {
                roomHolder.cancellationAvailable.setVisibility(View.VISIBLE);
            }


            if (!type.getType().isBlank()) {
                // The shown number is the list index plus one, so the third room type reads 3.
                // When the type is blank the text is not set here.
                String capacity = context.getString(R.string.bookAStay_roomNumberType, roomTypes.indexOf(type) + 1, roomType);
                roomHolder.roomNumber.setText(capacity);
            }
            ArrayList<String> photo = new ArrayList<>();
            String picture = null;
            if (type.getImages() != null && type.getImages().size() > 0) {
                photo.addAll(type.getImages());
                if (!photo.isEmpty()) {
                    // The list is sorted in natural string order, and the first entry after
                    // sorting becomes the row's picture.
                    Collections.sort(photo);
                    relatedImages.add(new RoomImageContainer(photo));
                    picture = photo.get(0);

                }
            } else {
                relatedImages.add(new RoomImageContainer(photo));
            }
            RequestOptions options = new RequestOptions().placeholder(Utils.getDrawable(context, R.drawable.ic_no_image));
            // Clears any earlier request on this recycled view, so a pending load for another row
            // cannot land here.
            Glide.with(context).clear(roomHolder.roomImage);

            if (picture != null) {
                final ImageView mImageView = roomHolder.roomImage;
                RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap().apply(options).load(picture);
                // A custom target puts the decoded bitmap straight into the view, and the
                // placeholder drawable shows until it arrives.
                requestBuilder.into(new ImageViewTarget<Bitmap>(mImageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        mImageView.setImageBitmap(resource);
                    }
                });
            }
            // Capacity text is shown only when a configuration exists at this position. For
            // example, with two configurations, position 2 gives 2 - 1 < 2 and the text is
            // cleared.
            if (!(filter.getRoomConfigurations().size() - 1 < position)) {
                String adults = context.getResources().getQuantityString(R.plurals.adults, filter.getRoomConfigurations().get(position).getAdults(), filter.getRoomConfigurations().get(position).getAdults()).toLowerCase();
                String children = context.getResources().getQuantityString(R.plurals.children, filter.getRoomConfigurations().get(position).getChildren(), filter.getRoomConfigurations().get(position).getChildren()).toLowerCase();
                // Children are appended after " + " only when their count is non-zero, and both
                // parts are lowercased plural strings.
                if (filter.getRoomConfigurations().get(position).getChildren() != 0) {
                    roomHolder.capacity.setText(adults + " + " + children);
                } else {
                    roomHolder.capacity.setText(adults);
                }
            } else {
                roomHolder.capacity.setText("");
            }
            roomHolder.roomView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BookAStayHotelContent selectedContent = content;
                    // The click depends on listener being a BookAStayHotelFragment, and any other
                    // implementation fails this cast.
                    BookAStayHotelFragment fragment = (BookAStayHotelFragment) listener;
                    fragment.logger.withMetricI(new ShowRoomTypesMetrics(fragment));
                    // The hotel and content are stored under their codes before launch, and the
                    // intent carries only those codes, the type and the position.
                    fragment.bookAStayDb.storeHotel(hotel.getHotelNameCode(), hotel);
                    fragment.bookAStayDb.storeHotelContent(selectedContent.getHotelCode(), selectedContent);
                    Intent intent = new Intent(fragment.getActivity(), RoomTypesActivity.class);
                    intent.putExtra("content", selectedContent.getHotelCode());
                    intent.putExtra("hotel", hotel.getHotelNameCode());
                    intent.putExtra("type", type.getType());
                    intent.putExtra("position", position);
                    fragment.showRoomTypes.launch(intent, null);
                    // The transition is applied only while the fragment is still attached to an
                    // activity.
                    if (fragment.getActivity() != null) {
                        fragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.fade_out_med_speed);
                    }
                }
            });

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.hotel_info_room_item, parent, false);
        // Every child view is required; the id of the first missing one is reported
        int id;
        // Each failed lookup breaks out of this labeled block with id still set, which reaches the
        // throw below.
        bind:
        {
            id = R.id.hotel_info_room_item_breakfast;
            TextView breakfast = ViewBindings.findChildViewById(v, id);
            if (breakfast == null) {
                break bind;
            }
            id = R.id.hotel_info_room_item_breakfast_available;
            TextView breakfastAvailable = ViewBindings.findChildViewById(v, id);
            if (breakfastAvailable == null) {
                break bind;
            }
            id = R.id.hotel_info_room_item_cancellation;
            TextView cancellation = ViewBindings.findChildViewById(v, id);
            if (cancellation == null) {
                break bind;
            }
            id = R.id.hotel_info_room_item_cancellation_available;
            TextView cancellationAvailable = ViewBindings.findChildViewById(v, id);
            if (cancellationAvailable == null) {
                break bind;
            }
            id = R.id.hotel_info_room_item_capacity;
            TextView capacity = ViewBindings.findChildViewById(v, id);
            if (capacity == null) {
                break bind;
            }
            id = R.id.hotel_info_room_item_image;
            ImageView roomImage = ViewBindings.findChildViewById(v, id);
            if (roomImage == null) {
                break bind;
            }
            id = R.id.hotel_info_room_item_image_cardview;
            // The card view is only checked for presence and is not kept on the holder.
            CardView imageCard = ViewBindings.findChildViewById(v, id);
            if (imageCard == null) {
                break bind;
            }
            id = R.id.hotel_info_room_item_room_number;
            TextView roomNumber = ViewBindings.findChildViewById(v, id);
            if (roomNumber == null) {
                break bind;
            }
            id = R.id.hotel_info_room_item_roomcount;
            TextView roomCount = ViewBindings.findChildViewById(v, id);
            if (roomCount == null) {
                break bind;
            }
            // The inflated root must be a ConstraintLayout, and it also serves as the row's click
            // target.
            ConstraintLayout layout = (ConstraintLayout) v;
            RoomViewHolder holder = new RoomViewHolder(layout);
            holder.roomNumber = roomNumber;
            holder.capacity = capacity;
            holder.breakfast = breakfast;
            holder.breakfastAvailable = breakfastAvailable;
            holder.cancellation = cancellation;
            holder.cancellationAvailable = cancellationAvailable;
            holder.roomCount = roomCount;
            holder.roomImage = roomImage;
            holder.roomView = layout;
            // Fonts are set once per holder, so binding never has to reapply them.
            fontProvider.setPoppinsRegular(holder.capacity);
            fontProvider.setPoppinsBold(holder.breakfast);
            fontProvider.setPoppinsBold(holder.breakfastAvailable);
            fontProvider.setPoppinsRegular(holder.roomImage);
            fontProvider.setPoppinsBold(holder.roomNumber);
            fontProvider.setPoppinsBold(holder.roomCount);
            fontProvider.setPoppinsBold(holder.breakfast);
            fontProvider.setPoppinsBold(holder.cancellation);
            fontProvider.setPoppinsBold(holder.cancellationAvailable);
            return holder;
        }
        throw new NullPointerException("Missing required view with ID: " + v.getResources().getResourceName(id));

    }

    /**
     * Returns true on the first base-rate include equal to BB, HB, FB, CB or DB. An empty include
     * list returns false.
     */
    public static Boolean containsBreakfast(RoomType type) {
        List<String> list = type.getBaseRateInformation().getIncludes();
        for (String iterator : list) {
            if (iterator.equals("BB") ||
                    iterator.equals("HB") ||
                    iterator.equals("FB") ||
                    iterator.equals("CB") ||
                    iterator.equals("DB")) {
                return true;
            }
        }
        return false;
    }


    /**
     * Declares no methods, and the adapter casts its listener to the fragment type to reach what
     * it needs.
     */
    public interface IHotelInfoRoomAdapter {
    }

    /**
     * Its view fields are filled by onCreateViewHolder after construction, and the constructor
     * sets none of them.
     */
    public final class RoomViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout roomView;
        public TextView roomNumber;
        public TextView roomCount;
        public TextView capacity;
        public TextView breakfast;
        public TextView breakfastAvailable;
        public TextView cancellation;
        public TextView cancellationAvailable;
        public ImageView roomImage;


        public RoomViewHolder(View itemView) {
            super(itemView);
        }
    }
}
