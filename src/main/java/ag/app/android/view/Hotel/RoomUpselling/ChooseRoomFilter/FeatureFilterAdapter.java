/*
 * Shows one category's room features as chips with an icon and a label, styled by state. Disabled
 * features are half transparent, selected ones take the hotel color with white text and icon, and
 * the rest use black on the default background. Icons are loaded as bitmaps through Glide into a
 * FeatureImageTarget. FeatureItemClickListener reads roomFeatures and listener directly, flips a
 * feature's selection and calls notifyDataSetChanged to restyle.
 */
package ag.app.android.view.Hotel.RoomUpselling.ChooseRoomFilter;

import ag.app.android.Fonts.FontProvider;
import ag.app.android.Model.RoomUpselling.RoomFeature;
import ag.app.android.R;
import ag.app.android.Utils.Utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public final class FeatureFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final List<RoomFeature> roomFeatures;
    public final FontProvider fontProvider;
    public final int hotelColor;
    /**
     * This must be a ChooseRoomFilterAdapter, because FeatureItemClickListener casts it to that
     * class when a feature is tapped.
     */
    public final FeatureFilterCallback listener;

    public interface FeatureFilterCallback {
    }

    public final class FeatureFilterViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public TextView filterName;
        public ConstraintLayout featureLayout;

        public FeatureFilterViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public int getItemCount() {
        // A null feature list yields zero chips.
        return roomFeatures != null ? roomFeatures.size() : 0;
    }

    public FeatureFilterAdapter(Context context, FontProvider fontProvider, List<RoomFeature> roomFeatures, int hotelColor, FeatureFilterCallback listener) {
        this.context = context;
        this.fontProvider = fontProvider;
        this.roomFeatures = roomFeatures;
        this.hotelColor = hotelColor;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //Create view and set fonts
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.choose_room_filter_features_item, parent, false);
        // id of the first required child that could not be found
        int missingId = R.id.feature_image;
        // Here missingId switches to feature_text only after the image is found, so the message
        // names whichever lookup failed first.
        ImageView imageView = ViewBindings.findChildViewById(view, R.id.feature_image);
        if (imageView != null) {
            // The root is both the holder's item view and the layout whose background tint and
            // alpha show the state. It must be a ConstraintLayout.
            ConstraintLayout layout = (ConstraintLayout) view;
            TextView filterName = ViewBindings.findChildViewById(view, R.id.feature_text);
            if (filterName != null) {
                final FeatureFilterViewHolder viewHolder = new FeatureFilterViewHolder(layout);
                viewHolder.featureLayout = layout;
                viewHolder.filterName = filterName;
                viewHolder.imageView = imageView;
                fontProvider.setPoppinsRegular(viewHolder.filterName);

                return viewHolder;
            }
            missingId = R.id.feature_text;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final RoomFeature roomFeature = roomFeatures.get(position);
        FeatureFilterViewHolder evHolder = (FeatureFilterViewHolder) holder;

        evHolder.filterName.setText(roomFeature.getDescription());
        // A failure while starting the image load is printed and ignored, so the label and styling
        // are still applied.
        try {
            loadImage(evHolder.imageView, roomFeature.getImageUrl());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every bind first resets the tint and colors to the defaults, because a recycled holder
        // may still carry the selected style of another feature.
        evHolder.featureLayout.setBackgroundTintList(null);
        evHolder.filterName.setTextColor(context.getResources().getColor(R.color.AG_Black));
        evHolder.imageView.setColorFilter(context.getResources().getColor(R.color.AG_Black));
        // Disabled takes precedence over selected: a disabled feature keeps black text and no tint
        // even if its selected flag is set.
        if (roomFeature.isDisabled()) {
            evHolder.featureLayout.setAlpha(0.5f);
        } else if (roomFeature.isSelected()) {
            try {
                // If applying hotelColor throws Resources.NotFoundException, the purple app color
                // is used instead.
                evHolder.featureLayout.setBackgroundTintList(ColorStateList.valueOf(hotelColor));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                evHolder.featureLayout.setBackgroundTintList(ColorStateList.valueOf(Utils.getColor(context, R.color.AG_Purple)));
            }
            evHolder.filterName.setTextColor(context.getResources().getColor(R.color.AG_PureWhite));
            evHolder.imageView.setColorFilter(context.getResources().getColor(R.color.AG_PureWhite));
            // Alpha is restored to 1 because the holder may have shown a disabled feature before.
            evHolder.featureLayout.setAlpha(1f);
        } else {
            evHolder.featureLayout.setAlpha(1f);
        }
    }

    public final void loadImage(ImageView image, String imageUrl) {
        // The no-image drawable is shown as the placeholder while the bitmap loads.
        RequestOptions options = new RequestOptions().placeholder(Utils.getDrawable(context, R.drawable.ic_no_image));

        // Clearing first cancels any earlier Glide request for this recycled view, so a late image
        // for a previous feature cannot appear. With a null URL the view stays cleared and no new
        // request starts.
        Glide.with(context).clear(image);
        if (imageUrl != null) {
            RequestBuilder<Bitmap> builder = Glide.with(context)
                    .asBitmap()
                    .apply(options)
                    .load(imageUrl);
            builder.into(new FeatureImageTarget(image, image));
        }
    }
}
