/*
 * Renders a hotel's room options as a RecyclerView list with three row kinds: a header at position
 * 0 that shows the first list entry's comment, a spacer row for entries whose type is "bottom",
 * and a room card for every other entry. onCreateViewHolder inflates each kind and checks that its
 * layout has the children it needs. onBindViewHolder fills a card from its Room: the name,
 * breakfast and cancellation labels, a selection border, a rounded price, the first image and a
 * click handler. Clicking a priced card hands the room and its images back through RoomTypesView.
 * The rooms and images lists are swapped from outside, and the caller then notifies the adapter.
 */
package ag.app.android.view.HotelBeds.RoomTypesFragment;

import ag.app.android.Fonts.FontProvider;
import ag.app.android.Model.BookAStay.HotelAvailability;
import ag.app.android.Model.BookAStay.Room;
import ag.app.android.Model.BookAStay.RoomImageContainer;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.AgListHeaderBinding;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import ag.app.android.Utils.StringUtils;

public final class RoomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set when the room being bound lists a "FreeCancellation" rate. Read when deciding whether the
     * "cancellation available" label shows.
     */
    public boolean fc;
    /**
     * One RoomImageContainer is appended each time a bind reaches the price branch, rebinds of the
     * same row included, so its size follows the number of binds rather than the number of rooms.
     */
    public final ArrayList relatedImages = new ArrayList();
    /**
     * The room type to outline: a card's border shows when its room's getType() equals this
     * string. It is set once in the constructor.
     */
    public final String clickedType;
    public final Context context;
    public final FontProvider fontProvider;
    /**
     * Supplies the currency for the price text. When it is null, cards get no price, no image and
     * no click handler.
     */
    public final HotelAvailability hotel;
    public List<String> images;
    /**
     * Includes the header entry at index 0, which getItemCount counts like any other entry, so an
     * empty list shows nothing at all, not even the header.
     */
    public List<Room> rooms;
    public final RoomTypesView roomTypesView;

    /**
     * Holds the views a room card binds. onCreateViewHolder fills these fields right after
     * construction, because the constructor only passes the root view on.
     */
    public final class RoomViewHolder extends RecyclerView.ViewHolder {
        public View border;
        public TextView cancellationPolicies;
        public TextView cancellationPoliciesAvailable;
        public TextView itemName;
        public ImageView listItemImage;
        public TextView roomBreakfastAvailable;
        public TextView roomBreakfastIncluded;
        public TextView roomPrice;
        public CardView view;

        public RoomViewHolder(View view) {
            super(view);
        }
    }

    public final class HotelsHeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView headerList;

        public HotelsHeaderViewHolder(View view) {
            super(view);
        }
    }

    public static final class HotelsBottomViewHolder extends RecyclerView.ViewHolder {
        public HotelsBottomViewHolder(View view) {
            super(view);
        }
    }

    public RoomAdapter(List<Room> rooms, Context context, List<String> images, FontProvider fontProvider, RoomTypesView roomTypesView, HotelAvailability hotel, String clickedType) {
        this.rooms = rooms;
        this.images = images;
        this.context = context;
        this.fontProvider = fontProvider;
        this.roomTypesView = roomTypesView;
        this.hotel = hotel;
        this.clickedType = clickedType;
    }

    @Override
    public final int getItemCount() {
        return this.rooms.size();
    }

    /**
     * Position 0 is always the header, whatever its entry holds. Later positions map to 2 for a
     * "bottom" entry and to 1 otherwise, and onCreateViewHolder and onBindViewHolder switch on
     * these values. Example: entry types [x, "DBL", "bottom"] give 0, 1, 2.
     */
    @Override
    public final int getItemViewType(int i) {
        if (i == 0) {
            return 0;
        }
        if (this.rooms.get(i).getType().equals("bottom")) {
            return 2;
        }
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        int itemViewType = getItemViewType(i);
        // The header takes its text from rooms.get(0) whatever that entry's type is, and the
        // bottom spacer (type 2) needs no binding at all.
        if (itemViewType == 0) {
            ((HotelsHeaderViewHolder) viewHolder).headerList.setText(this.rooms.get(0).getComment());
        } else if (itemViewType == 1) {
            final RoomViewHolder roomViewHolder = (RoomViewHolder) viewHolder;
            final Room room = this.rooms.get(i);
            // A blank or missing name gives an empty title, and any other name is kept as it is.
            String name = !StringUtils.isBlank(room.getName()) ? room.getName().charAt(0) + room.getName().substring(1) : "";
            // Stops at the first "FreeCancellation" rate. Finding it sets fc, and a room without
            // it leaves fc false.
            this.fc = false;
            Iterator rateIterator = room.getRateAvailableList().iterator();
            while (true) {
                if (!rateIterator.hasNext()) {
                    break;
                } else if (((String) rateIterator.next()).equals("FreeCancellation")) {
                    this.fc = true;
                    break;
                }
            }
            // Any breakfast rate makes the label visible
            Iterator breakfastIterator = room.getRateAvailableList().iterator();
            // Hidden first so that a recycled holder does not keep the previous room's label.
            // Unlike the scan above, the loop below does not stop at the first match.
            roomViewHolder.roomBreakfastAvailable.setVisibility(View.INVISIBLE);
            while (breakfastIterator.hasNext()) {
                String rate = (String) breakfastIterator.next();
                TextView roomBreakfastAvailable = roomViewHolder.roomBreakfastAvailable;
                boolean withBreakfast = rate.equals("BB") || rate.equals("HB") || rate.equals("FB") || rate.equals("CB") || rate.equals("DB");
                if (withBreakfast) {
                    roomBreakfastAvailable.setVisibility(View.VISIBLE);
                }
            }
            // Outlines the card whose room type matches the type passed in from the fragment's
            // arguments.
            roomViewHolder.border.setVisibility(room.getType().equals(this.clickedType) ? View.VISIBLE : View.INVISIBLE);
            Iterator includesIterator = room.getBaseRateInformation().getIncludes().iterator();
            // As with the rate loop above, any matching include is enough, and the scan stops at
            // the first one.
            boolean breakfastIncluded = false;
            while (includesIterator.hasNext()) {
                String include = (String) includesIterator.next();
                if (include.equals("BB") || include.equals("HB") || include.equals("FB") || include.equals("CB") || include.equals("DB")) {
                    breakfastIncluded = true;
                    break;
                }
            }
            roomViewHolder.roomBreakfastIncluded.setVisibility(breakfastIncluded ? View.VISIBLE : View.INVISIBLE);
            // An included breakfast takes precedence: when the base rate includes one, the
            // "available" label is hidden even if some rate offers breakfast.
            if (roomViewHolder.roomBreakfastIncluded.getVisibility() == View.VISIBLE) {
                roomViewHolder.roomBreakfastAvailable.setVisibility(View.INVISIBLE);
            }
            // When neither label shows, both collapse to GONE so they take no space. Example:
            // rates ["RO"] with includes [] leave both INVISIBLE, so both become GONE. Rates
            // ["BB"] with includes [] leave only the "available" label visible.
            if (roomViewHolder.roomBreakfastIncluded.getVisibility() == View.INVISIBLE && roomViewHolder.roomBreakfastAvailable.getVisibility() == View.INVISIBLE) {
                roomViewHolder.roomBreakfastIncluded.setVisibility(View.GONE);
                roomViewHolder.roomBreakfastAvailable.setVisibility(View.GONE);
            }
            // The policy label follows the base rate. The "available" label shows only when the
            // base rate lacks free cancellation but some rate has it (fc). Example: a base rate
            // without it and rates containing "FreeCancellation" give INVISIBLE then VISIBLE,
            // while a base rate with it gives VISIBLE then INVISIBLE.
            roomViewHolder.cancellationPolicies.setVisibility(room.getBaseRateInformation().isFreeCancellation() ? View.VISIBLE : View.INVISIBLE);
            roomViewHolder.cancellationPoliciesAvailable.setVisibility((room.getBaseRateInformation().isFreeCancellation() || !this.fc) ? View.INVISIBLE : View.VISIBLE);
            roomViewHolder.itemName.setText(name);
            // The price and click handler are cleared before the check below, so a recycled card
            // whose new room fails that check shows no stale price and ignores clicks.
            roomViewHolder.roomPrice.setText("");
            roomViewHolder.view.setOnClickListener(null);
            // Only a non-zero converted rate with a known hotel gets an image and a click handler.
            // It also gets a price if the room's own minimum rate is positive.
            if (room.getBaseRateInformation().getConvertedMinRate() != 0.0d && this.hotel != null) {
                if (room.getMinRate() > 0.0d) {
                    // The converted rate is rounded up to a whole number and printed after the
                    // hotel's prioritized currency. Example: 149.2 becomes "150", so the text is
                    // the currency, a space, then 150.
                    roomViewHolder.roomPrice.setText(String.format("%s %.0f", new Object[]{this.hotel.getPrioritizedCurrency(), Double.valueOf(Math.ceil(room.getBaseRateInformation().getConvertedMinRate()))}));
                }
                List<String> imageList = new ArrayList<>();
                // A room without images still adds an empty container to relatedImages, and a room
                // with images adds a sorted copy of them.
                if (room.getImages() == null || room.getImages().size() <= 0) {
                    this.relatedImages.add(new RoomImageContainer(imageList));
                } else {
                    imageList.addAll(room.getImages());
                    if (!imageList.isEmpty()) {
                        // Sorting uses String order, so the card shows the lexicographically
                        // smallest URL rather than the first one the room lists.
                        Collections.sort(imageList);
                        this.relatedImages.add(new RoomImageContainer(imageList));
                    }
                }
                String firstImage = !imageList.isEmpty() ? imageList.get(0) : null;
                if (firstImage != null) {
                    RequestOptions requestOptions = new RequestOptions();
                    final ImageView imageView = roomViewHolder.listItemImage;
                    RequestOptions placeholder = requestOptions.placeholder(Utils.getDrawable(this.context, R.drawable.ic_no_image));
                    // Clearing first cancels any request still pending for this recycled
                    // ImageView, so an earlier room's image cannot arrive after this one.
                    Glide.with(this.context).clear(imageView);
                    RequestBuilder<Bitmap> request = Glide.with(this.context).asBitmap().apply(placeholder).load(firstImage);
                    // The custom target puts the decoded bitmap straight into the view, and the
                    // no-image placeholder shows while it loads.
                    request.into(new ImageViewTarget<Bitmap>(imageView) {
                        @Override
                        public void setResource(Bitmap bitmap) {
                            imageView.setImageBitmap(bitmap);
                        }
                    });
                } else {
                    // With no image, the view is cleared and left empty rather than showing the
                    // placeholder.
                    Glide.with(this.context).clear(roomViewHolder.listItemImage);
                    roomViewHolder.listItemImage.setImageDrawable(null);
                }
                // The handler looks up rooms.get(i) only when clicked, so it uses whatever list
                // the adapter holds at that moment. The images it passes are the room's own
                // unsorted list, not the sorted copy.
                roomViewHolder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RoomAdapter.this.roomTypesView.showRoomBookingInfo(RoomAdapter.this.rooms.get(i), new RoomImageContainer(RoomAdapter.this.rooms.get(i).getImages()));
                    }
                });
            }
        }
    }

    /**
     * Builds one holder per view type. Each branch checks that its layout has the required
     * children and throws NullPointerException naming the first missing resource.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == 0) {
            AgListHeaderBinding binding = AgListHeaderBinding.inflate(LayoutInflater.from(this.context), viewGroup, false);
            HotelsHeaderViewHolder holder = new HotelsHeaderViewHolder(binding.rootView);
            holder.headerList = binding.headerListText;
            this.fontProvider.setPoppinsRegular(holder.headerList);
            return holder;
        } else if (i == 2) {
            View bottomView = LayoutInflater.from(this.context).inflate(R.layout.ag_list_bottom, viewGroup, false);
            // The buffer child is only checked, never kept. The root is cast to LinearLayout, so
            // the layout's root must be one.
            if (ViewBindings.findChildViewById(bottomView, R.id.buffer) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(bottomView.getResources().getResourceName(R.id.buffer)));
            }
            return new HotelsBottomViewHolder((LinearLayout) bottomView);
        } else {
            View itemView = LayoutInflater.from(this.context).inflate(R.layout.book_a_stay_room_item, viewGroup, false);
            // missingId is moved forward just before each lookup, so a null lookup falls through
            // to the throw below with that lookup's id. Example: if breakfast_included is absent,
            // the exception names book_a_stay_room_breakfast_included.
            int missingId = R.id.aeroguest_price_text;
            if (((TextView) ViewBindings.findChildViewById(itemView, R.id.aeroguest_price_text)) != null) {
                missingId = R.id.book_a_stay_image_guideline;
                if (((Guideline) ViewBindings.findChildViewById(itemView, R.id.book_a_stay_image_guideline)) != null) {
                    missingId = R.id.book_a_stay_item_border;
                    View border = ViewBindings.findChildViewById(itemView, R.id.book_a_stay_item_border);
                    if (border != null) {
                        missingId = R.id.book_a_stay_item_image;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(itemView, R.id.book_a_stay_item_image);
                        if (imageView != null) {
                            missingId = R.id.book_a_stay_room_breakfast_available;
                            TextView breakfastAvailable = (TextView) ViewBindings.findChildViewById(itemView, R.id.book_a_stay_room_breakfast_available);
                            if (breakfastAvailable != null) {
                                missingId = R.id.book_a_stay_room_breakfast_included;
                                TextView breakfastIncluded = (TextView) ViewBindings.findChildViewById(itemView, R.id.book_a_stay_room_breakfast_included);
                                if (breakfastIncluded != null) {
                                    missingId = R.id.book_a_stay_room_cancellation;
                                    TextView cancellation = (TextView) ViewBindings.findChildViewById(itemView, R.id.book_a_stay_room_cancellation);
                                    if (cancellation != null) {
                                        missingId = R.id.book_a_stay_room_cancellation_available;
                                        TextView cancellationAvailable = (TextView) ViewBindings.findChildViewById(itemView, R.id.book_a_stay_room_cancellation_available);
                                        if (cancellationAvailable != null) {
                                            missingId = R.id.book_a_stay_room_rate_other;
                                            TextView rateOther = (TextView) ViewBindings.findChildViewById(itemView, R.id.book_a_stay_room_rate_other);
                                            if (rateOther != null) {
                                                missingId = R.id.book_a_stay_room_text;
                                                TextView roomText = (TextView) ViewBindings.findChildViewById(itemView, R.id.book_a_stay_room_text);
                                                if (roomText != null) {
                                                    missingId = R.id.choose_room_price;
                                                    TextView price = (TextView) ViewBindings.findChildViewById(itemView, R.id.choose_room_price);
                                                    if (price != null) {
                                                        missingId = R.id.normal_price_text;
                                                        if (((TextView) ViewBindings.findChildViewById(itemView, R.id.normal_price_text)) != null) {
                                                            // The root must be a CardView. The price text,
                                                            // guideline and normal price views are checked but
                                                            // not stored, and rate_other only gets a font.
                                                            CardView cardView = (CardView) itemView;
                                                            RoomViewHolder holder = new RoomViewHolder(cardView);
                                                            holder.view = cardView;
                                                            holder.itemName = roomText;
                                                            holder.roomPrice = price;
                                                            holder.cancellationPolicies = cancellation;
                                                            holder.cancellationPoliciesAvailable = cancellationAvailable;
                                                            holder.roomBreakfastAvailable = breakfastAvailable;
                                                            holder.roomBreakfastIncluded = breakfastIncluded;
                                                            holder.listItemImage = imageView;
                                                            holder.border = border;
                                                            this.fontProvider.setPoppinsBold(holder.roomPrice);
                                                            this.fontProvider.setPoppinsBold(holder.itemName);
                                                            this.fontProvider.setPoppinsBold(holder.cancellationPolicies);
                                                            this.fontProvider.setPoppinsBold(holder.cancellationPoliciesAvailable);
                                                            this.fontProvider.setPoppinsBold(holder.roomBreakfastIncluded);
                                                            this.fontProvider.setPoppinsBold(holder.roomBreakfastAvailable);
                                                            this.fontProvider.setPoppinsRegular(rateOther);
                                                            return holder;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
        }
    }
}
