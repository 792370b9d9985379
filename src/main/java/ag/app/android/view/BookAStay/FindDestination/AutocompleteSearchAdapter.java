/*
 * Displays destination search predictions in a RecyclerView as three row kinds: section headers,
 * place rows and "see more" rows. getItemViewType maps each Prediction's item type string to a
 * view type. onCreateViewHolder inflates the matching layout and collects its child views into a
 * holder, throwing if one is missing. onBindViewHolder fills that holder, choosing a place row's
 * icon from the prediction type or loading its image URL with Glide. Taps on place rows and "see
 * more" rows go to the BookAStayAutoCompleteListener given at construction.
 */
package ag.app.android.view.BookAStay.FindDestination;

import ag.app.android.Fonts.FontProvider;
import ag.app.android.Model.BookAStay.Prediction;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.StepperLayoutBinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

import ag.app.android.Utils.StringUtils;

/**
 * Adapter for the destination search results: section headers, places and "show more" rows.
 */
public final class AutocompleteSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Public and not final, so callers may replace it; a null list is treated as empty by
     * getItemCount and by the bind bounds check.
     */
    public List<Prediction> locationSearchList;
    public final Context context;
    public final FontProvider mFontProvider;
    /**
     * Receives every row tap; it is invoked from click listeners set in onBindViewHolder and in
     * ShowMoreViewHolder, so it must be non-null before any row is tapped.
     */
    public final BookAStayAutoCompleteListener mListener;

    /**
     * Callbacks for the two tappable row kinds; header rows set no listener.
     */
    public interface BookAStayAutoCompleteListener {
        void onPlaceClick(@NonNull Prediction item);

        void onShowMoreClick(@NonNull String predictionType);
    }

    /**
     * Creates AutocompleteSearch adapter
     *
     * @param context        context
     * @param fontProvider   fontProvider for changing font
     * @param searchList     List of Search items to display
     * @param resultListener Listener to handle click events
     */
    public AutocompleteSearchAdapter(Context context, FontProvider fontProvider, ArrayList<Prediction> searchList, BookAStayAutoCompleteListener resultListener) {
        this.context = context;
        mFontProvider = fontProvider;
        locationSearchList = searchList;
        mListener = resultListener;
    }

    @Override
    public int getItemCount() {
        return locationSearchList != null ? locationSearchList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A null list, null entry or missing item type falls through to 1, so unknown data is
        // rendered as an ordinary place row.
        if (Utils.isCollectionEmpty(locationSearchList) || locationSearchList.get(position) == null ||
                locationSearchList.get(position).getItemType() == null) {
            return 1;
        }

        // Type codes are 0 for "HeaderItemType", 2 for "ShowMoreItemType" and 1 for everything
        // else, for example "LeadingItemType" or a recent item; onCreateViewHolder and
        // onBindViewHolder branch on these same numbers.
        if (locationSearchList.get(position).getItemType().equals("HeaderItemType")) {
            return 0;
        } else if (locationSearchList.get(position).getItemType().equals("ShowMoreItemType")) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);

        // Guards the list reads below against a list that was cleared or replaced with a shorter
        // one since the row was laid out.
        if (locationSearchList == null || position >= locationSearchList.size()) {
            return;
        }

        // The divider above a header is hidden only at position 0, so the first section starts
        // without a separating line.
        if (type == 0) {//Ako je section header
            //If is the first header -> don't show divider
            if (position == 0) {
                ((SectionViewHolder) holder).divider.setVisibility(View.GONE);
            } else {
                ((SectionViewHolder) holder).divider.setVisibility(View.VISIBLE);
            }
            ((SectionViewHolder) holder).sectionHeader.setText(locationSearchList.get(position).getDescription());//Set the title of the section header
        } else if (type == 2) { //Ako je show more option
            ((ShowMoreViewHolder) holder).showMoreText.setText(Utils.getString(context, R.string.bookAStay_search_SeeMore, locationSearchList.get(position).getDescription()));
        } else {
            // Place rows also receive type 1 for null entries, so the item is checked again before
            // any field is read.
            final Prediction search = locationSearchList.get(position);

            if (search == null) {
                return;
            }

            // Clears any Glide request still bound to this recycled holder, so a slow image from
            // an earlier row cannot land in this one.
            Glide.with(context).clear(((PlaceViewHolder) holder).searchTypeImageLarge);

            // With no prediction type the whole icon block is skipped; only the dividers,
            // description, recent icon and click listener are bound below.
            if (search.getPredictionType() != null) {
                ((PlaceViewHolder) holder).cardviewSearchTypeImageLarge.setVisibility(View.INVISIBLE);
                ((PlaceViewHolder) holder).searchTypeImage.setVisibility(View.VISIBLE);

                // A recent item type takes precedence over the prediction type, so a recent hotel
                // shows the recent icon, not its photo.
                if (search.getItemType() != null && search.getItemType().equals(Prediction.PredictionType.Recent.toString())) {
                    ((PlaceViewHolder) holder).searchTypeImage.setImageDrawable(Utils.getDrawable(context, R.drawable.ic_recent));
                } else if (search.getPredictionType().equals(Prediction.PredictionType.Hotel.toString()) ||
                        search.getPredictionType().equals(Prediction.PredictionType.Organization.toString())) {
                    // Hotels and organizations without an image URL get a small type icon; with a
                    // URL the large card is shown instead and the small icon is hidden.
                    if (StringUtils.isBlank(search.getImageUrl())) {
                        ((PlaceViewHolder) holder).searchTypeImage.setVisibility(View.VISIBLE);
                        if (search.getItemType() != null && search.getPredictionType().equals(Prediction.PredictionType.Hotel.toString())) {
                            ((PlaceViewHolder) holder).searchTypeImage.setImageDrawable(Utils.getDrawable(context, R.drawable.ic_hotel));
                        } else if (search.getItemType() != null && search.getPredictionType().equals(Prediction.PredictionType.Organization.toString())) {
                            ((PlaceViewHolder) holder).searchTypeImage.setImageDrawable(Utils.getDrawable(context, R.drawable.ic_city));
                        }
                    } else {
                        ((PlaceViewHolder) holder).cardviewSearchTypeImageLarge.setVisibility(View.VISIBLE);
                        ((PlaceViewHolder) holder).searchTypeImage.setVisibility(View.INVISIBLE);
                        String imageUrl = search.getImageUrl();

                        // The hotel icon serves both as the placeholder while loading and as the
                        // error image.
                        final Drawable drawable = Utils.getDrawable(context, R.drawable.ic_hotel);

                        Glide.with(context).load(imageUrl).apply(new RequestOptions()
                                .centerCrop()
                                .placeholder(drawable)
                                .error(drawable))
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        // Returning false lets Glide put the loaded drawable into
                                        // the large image view itself.
                                        return false;
                                    }

                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        // fall back to the small icon when the image can't be loaded
                                        ((PlaceViewHolder) holder).searchTypeImage.setImageDrawable(drawable);
                                        ((PlaceViewHolder) holder).searchTypeImage.setVisibility(View.VISIBLE);
                                        ((PlaceViewHolder) holder).cardviewSearchTypeImageLarge.setVisibility(View.INVISIBLE);
                                        // Returning false still lets Glide apply the error
                                        // drawable to the large view, but that card has just been
                                        // made invisible, so only the small icon shows.
                                        return false;
                                    }
                                })
                                .into(((PlaceViewHolder) holder).searchTypeImageLarge);
                    }
                } else if (search.getPredictionType().equals(Prediction.PredictionType.Airport.toString())) {
                    ((PlaceViewHolder) holder).searchTypeImage.setImageDrawable(Utils.getDrawable(context, R.drawable.ic_airport));
                } else if (search.getPredictionType().equals(Prediction.PredictionType.Landmark.toString())) {
                    ((PlaceViewHolder) holder).searchTypeImage.setImageDrawable(Utils.getDrawable(context, R.drawable.ic_landmark));
                } else if (search.getPredictionType().equals(Prediction.PredictionType.BusStation.toString())) {
                    // bus stations get no dedicated icon
                    ((PlaceViewHolder) holder).searchTypeImage.setImageDrawable(null);
                } else if (search.getPredictionType().equals(Prediction.PredictionType.Area.toString())) {
                    ((PlaceViewHolder) holder).searchTypeImage.setImageDrawable(Utils.getDrawable(context, R.drawable.ic_areas));
                } else if (search.getPredictionType().equals(Prediction.PredictionType.TrainStation.toString())) {
                    ((PlaceViewHolder) holder).searchTypeImage.setImageDrawable(Utils.getDrawable(context, R.drawable.ic_train));
                } else {
                    ((PlaceViewHolder) holder).searchTypeImage.setImageDrawable(Utils.getDrawable(context, R.drawable.ic_city));
                }

            }

            // A leading item swaps the short divider for the long one; every other place row shows
            // the short divider.
            if (search.getItemType() != null && search.getItemType().equals("LeadingItemType")) {
                ((PlaceViewHolder) holder).findDestinationDivider.setVisibility(View.GONE);
                ((PlaceViewHolder) holder).findDestinationDividerLong.setVisibility(View.VISIBLE);
            } else {
                ((PlaceViewHolder) holder).findDestinationDivider.setVisibility(View.VISIBLE);
                ((PlaceViewHolder) holder).findDestinationDividerLong.setVisibility(View.GONE);
            }

            ((PlaceViewHolder) holder).searchDescription.setText(search.getDescription());
            // Runs after the icon block, so a true recent flag overrides whatever icon was chosen
            // above, including for hotels with an image.
            if (search.getRecent() != null && search.getRecent()) {
                ((PlaceViewHolder) holder).searchTypeImage.setImageDrawable(Utils.getDrawable(context, R.drawable.ic_recent));
            }


            ((PlaceViewHolder) holder).findDestinationItem.setOnClickListener(view -> mListener.onPlaceClick(search));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each branch inflates its layout, then looks up the required child views one by one.
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // id of the view reported when a required child view is missing
        int missingId = R.id.choose_room_item_divider;
        // Before each lookup missingId is set to the id being looked up, so the exception names
        // the first view that was not found; here it still holds the divider id set above when the
        // divider lookup fails.
        if (viewType == 0) {
            View view = layoutInflater.inflate(R.layout.find_destination_search_section_header_item, parent, false);
            View divider = ViewBindings.findChildViewById(view, R.id.choose_room_item_divider);
            if (divider != null) {
                missingId = R.id.find_destination_section_header;
                TextView sectionHeader = (TextView) ViewBindings.findChildViewById(view, R.id.find_destination_section_header);
                if (sectionHeader != null) {
                    ConstraintLayout layout = (ConstraintLayout) view;
                    SectionViewHolder viewHolder = new SectionViewHolder(layout);
                    viewHolder.sectionHeader = sectionHeader;
                    viewHolder.divider = divider;
                    // The header font is applied once at creation rather than on every bind.
                    mFontProvider.setFont(viewHolder.sectionHeader, "Poppins-Medium");
                    return viewHolder;
                }
            }
            // Reached only when a required header view is absent, so a layout missing one fails at
            // inflation time, not later during binding.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        } else if (viewType == 2) {
            // The "see more" row's views are packed into a StepperLayoutBinding, whose rootView,
            // plusButton and amount fields ShowMoreViewHolder reads.
            View view = layoutInflater.inflate(R.layout.find_destination_search_show_more, parent, false);
            missingId = R.id.find_destination_show_more_bottom_divider;
            View bottomDivider = ViewBindings.findChildViewById(view, R.id.find_destination_show_more_bottom_divider);
            if (bottomDivider != null) {
                missingId = R.id.find_destination_show_more_divider;
                View divider = ViewBindings.findChildViewById(view, R.id.find_destination_show_more_divider);
                if (divider != null) {
                    ConstraintLayout layout = (ConstraintLayout) view;
                    missingId = R.id.show_more_text;
                    TextView showMoreText = (TextView) ViewBindings.findChildViewById(view, R.id.show_more_text);
                    if (showMoreText != null) {
                        // The inflated root is passed twice, as the first and fourth arguments.
                        StepperLayoutBinding binding = new StepperLayoutBinding(layout, bottomDivider, divider, layout, showMoreText);
                        return new ShowMoreViewHolder(binding);
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        } else {
            // Any view type other than 0 or 2 inflates a place row; all six child views must
            // exist, and the root is cast to ConstraintLayout.
            View view = layoutInflater.inflate(R.layout.find_destination_search_list_item, parent, false);
            missingId = R.id.cardview_search_type_image_large;
            CardView cardview = (CardView) ViewBindings.findChildViewById(view, R.id.cardview_search_type_image_large);
            if (cardview != null) {
                missingId = R.id.choose_room_item_divider;
                View divider = ViewBindings.findChildViewById(view, R.id.choose_room_item_divider);
                if (divider != null) {
                    missingId = R.id.find_destination_item_divider_long;
                    View dividerLong = ViewBindings.findChildViewById(view, R.id.find_destination_item_divider_long);
                    if (dividerLong != null) {
                        ConstraintLayout layout = (ConstraintLayout) view;
                        missingId = R.id.search_description;
                        TextView searchDescription = (TextView) ViewBindings.findChildViewById(view, R.id.search_description);
                        if (searchDescription != null) {
                            missingId = R.id.search_type_image;
                            ImageView searchTypeImage = (ImageView) ViewBindings.findChildViewById(view, R.id.search_type_image);
                            if (searchTypeImage != null) {
                                missingId = R.id.search_type_image_large;
                                ImageView searchTypeImageLarge = (ImageView) ViewBindings.findChildViewById(view, R.id.search_type_image_large);
                                if (searchTypeImageLarge != null) {
                                    PlaceViewHolder viewHolder = new PlaceViewHolder(layout);
                                    viewHolder.searchDescription = searchDescription;
                                    viewHolder.searchTypeImage = searchTypeImage;
                                    viewHolder.searchTypeImageLarge = searchTypeImageLarge;
                                    viewHolder.cardviewSearchTypeImageLarge = cardview;
                                    // The root layout doubles as the click target that
                                    // onBindViewHolder wires to onPlaceClick.
                                    viewHolder.findDestinationItem = layout;
                                    viewHolder.findDestinationDivider = divider;
                                    viewHolder.findDestinationDividerLong = dividerLong;
                                    mFontProvider.setPoppinsRegular(viewHolder.searchDescription);
                                    return viewHolder;
                                }
                            }
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
    }

    /**
     * Fields are filled in by onCreateViewHolder after construction, not by this constructor, so a
     * holder built elsewhere starts with all of them null.
     */
    public final class PlaceViewHolder extends RecyclerView.ViewHolder {
        public View findDestinationDivider;
        public View findDestinationDividerLong;
        public TextView searchDescription;
        public ImageView searchTypeImage;
        public ImageView searchTypeImageLarge;
        public ConstraintLayout findDestinationItem;
        public CardView cardviewSearchTypeImageLarge;

        public PlaceViewHolder(View parent) {
            super(parent);
        }
    }

    /**
     * Unlike the other holders, this one sets its click listener once at creation, since the tap
     * needs only the text the row currently shows.
     */
    public final class ShowMoreViewHolder extends RecyclerView.ViewHolder {
        public final TextView showMoreText;

        public ShowMoreViewHolder(StepperLayoutBinding parent) {
            super(parent.rootView);
            ConstraintLayout plusButton = (ConstraintLayout) parent.plusButton;
            showMoreText = parent.amount;
            mFontProvider.setFont(showMoreText, "Poppins-Medium");
            // The listener receives the row's displayed text, which onBindViewHolder formats from
            // the see-more string resource and the item description, cast to String.
            plusButton.setOnClickListener(view -> mListener.onShowMoreClick((String) showMoreText.getText()));
        }
    }

    /**
     * Used for type 0 rows; onBindViewHolder sets the header text and divider visibility on each
     * bind.
     */
    public final class SectionViewHolder extends RecyclerView.ViewHolder {
        public TextView sectionHeader;
        public View divider;

        public SectionViewHolder(View parent) {
            super(parent);
        }
    }
}
