/*
 * Shows one hotel as a selectable card: the constructor inflates the bound layout into this view,
 * takes the font provider from the application component and sets a fixed starting state, then
 * setHotel fills the name, up to two benefit features, the main image and a distance line from a
 * hotel model. Clicks set on the card go to an inner view, and the image view is exposed to
 * callers. setHotel only writes the parts it has data for, so a reused card keeps its earlier name
 * or image when those fields are null.
 */
package ag.app.android.view.Components;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Fonts.CustomTypeFaceSpan;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Model.Hotel.Booking.Grab.GrabHotelModel;
import ag.app.android.R;
import ag.app.android.Utils.BookAStayUtils;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.BookAStayHotelItemBinding;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

import javax.inject.Inject;

import ag.app.android.Utils.StringsKt;

public class GrabHotelItem extends LinearLayout {
    /**
     * Generated binding for the card layout; it is public so callers can reach the inner views
     * directly.
     */
    public final BookAStayHotelItemBinding binding;

    /**
     * Marked for injection but assigned from the application component in the constructor; it
     * stays null in the layout editor because the constructor returns before assigning it there.
     */
    @Inject
    public FontProvider fontProvider;

    public GrabHotelItem(Context context) {
        this(context, null);
    }

    public GrabHotelItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflates the layout with this view as parent, so its views become children of the card
        // itself.
        binding = BookAStayHotelItemBinding.inflate(inflater, this);

        // The layout editor preview has no running application, so the cast and component lookup
        // below would not work there; the preview shows only the inflated layout.
        if (isInEditMode()) {
            return;
        }

        fontProvider = ((AeroGuestApplication) context.getApplicationContext()).component.fontProvider.get();

        // Starting state: price and room details take no space (GONE), the hotel class row keeps
        // its space while hidden (INVISIBLE) so the layout does not shift, and the select prompt
        // is shown.
        binding.priceLayout.setVisibility(GONE);
        binding.hotelClassLayout.setVisibility(View.INVISIBLE);
        binding.selectHotelText.setVisibility(VISIBLE);
        binding.roomInfoLayout.setVisibility(GONE);

        fontProvider.setPoppinsBold(binding.bookAStayHotelText);
        fontProvider.setPoppinsRegular(binding.bookAStayPosition);
        fontProvider.setFont(binding.selectHotelText, "Poppins-Bold");
        fontProvider.setFont(binding.firstHotelFeature, "Poppins-Bold");
        fontProvider.setFont(binding.secondHotelFeature, "Poppins-Bold");

    }

    public ImageView getHotelImage() {
        return binding.bookAStayItemImage;
    }

    /**
     * Fills the card from one hotel model; each section is decided on its own, so a missing image
     * or distance does not affect the other sections.
     */
    public void setHotel(GrabHotelModel grabHotel) {

        if (grabHotel.getHotelName() != null) {
            binding.bookAStayHotelText.setText(grabHotel.getHotelName());
        }

        // Only the first two benefits are shown: with three, indices 0 and 1 are used and the
        // third is ignored. An empty list hides both feature rows but keeps their space.
        if (!Utils.isCollectionEmpty(grabHotel.getAeroGuestBenefits())) {
            binding.firstFeatureLayout.setVisibility(VISIBLE);
            BookAStayUtils.setFeatureShort(getContext(), binding.firstHotelFeatureImage, binding.firstHotelFeature, grabHotel.getAeroGuestBenefits().get(0));
            if (grabHotel.getAeroGuestBenefits().size() > 1) {
                binding.secondFeatureLayout.setVisibility(VISIBLE);
                BookAStayUtils.setFeatureShort(getContext(), binding.secondHotelFeatureImage, binding.secondHotelFeature, grabHotel.getAeroGuestBenefits().get(1));
            }
        } else {
            binding.firstFeatureLayout.setVisibility(INVISIBLE);
            binding.secondFeatureLayout.setVisibility(INVISIBLE);
        }

        if (grabHotel.getPrimaryHotelImage() != null) {
            ImageView imageView = binding.bookAStayItemImage;
            // Shows the placeholder while loading and the same drawable on error, caches on disk
            // and sets the image without a fade.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(Utils.getDrawable(getContext(), R.drawable.ic_no_image))
                    .error(Utils.getDrawable(getContext(), R.drawable.ic_no_image))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate();

            RequestBuilder<Bitmap> request = Glide
                    .with(getContext())
                    .asBitmap()
                    .load(grabHotel.getPrimaryHotelImage().getImageUrl())
                    .apply(requestOptions)
                    .listener(new RequestListener<Bitmap>() {
                        // Sets the fallback drawable directly; returning false lets Glide go on
                        // with its own failure handling, which applies the error drawable from the
                        // options as well.
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            Drawable errorDrawable = Utils.getDrawable(getContext(), R.drawable.ic_no_image);
                            imageView.setImageDrawable(errorDrawable);
                            return false;
                        }

                        // Returning false lets Glide still hand the bitmap to the target's
                        // setResource below.
                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            imageView.setImageBitmap(resource);
                            return false;
                        }
                    });

            // A bitmap target is used because the request was built with asBitmap, so the target
            // writes the Bitmap straight into the image view.
            request.into(new ImageViewTarget<Bitmap>(imageView) {
                @Override
                protected void setResource(@Nullable Bitmap resource) {
                    imageView.setImageBitmap(resource);
                }
            });
        }

        // A distance of zero or less hides the position row. From 1000 upward the value is divided
        // by 1000 and paired with the km unit string, e.g. 2500 is passed as 2500 / 1000 with km,
        // while 850 is passed as is with m.
        if (grabHotel.getDistanceFromCentreInMeters() > 0) {
            String distanceFromCentre;
            if (grabHotel.getDistanceFromCentreInMeters() >= 1000) {
                distanceFromCentre = Utils.getString(getContext(), R.string.bookAStay_fromCentre, grabHotel.getDistanceFromCentreInMeters() / 1000, Utils.getString(getContext(), R.string.bookAStay_km));
            } else {
                distanceFromCentre = Utils.getString(getContext(), R.string.bookAStay_fromCentre, grabHotel.getDistanceFromCentreInMeters(), Utils.getString(getContext(), R.string.bookAStay_m));
            }
            if (!StringsKt.isBlank(distanceFromCentre)) {
                // Bold the text up to and including the separator dot
                Spannable distanceFromCentreSpannable = new SpannableString(distanceFromCentre);
                // The span ends one past the dot's index, so the text up to and including the dot
                // is bold and the rest keeps the regular font set in the constructor.
                distanceFromCentreSpannable.setSpan(new CustomTypeFaceSpan(Utils.getFont(getContext(), R.font.poppins_bold)), 0, distanceFromCentre.indexOf("·") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.bookAStayPosition.setText(distanceFromCentreSpannable, TextView.BufferType.SPANNABLE);
                binding.bookAStayPosition.setVisibility(VISIBLE);
                binding.positionImage.setVisibility(VISIBLE);
            } else {
                binding.bookAStayPosition.setVisibility(GONE);
                binding.positionImage.setVisibility(GONE);
            }
        } else {
            binding.bookAStayPosition.setVisibility(GONE);
            binding.positionImage.setVisibility(GONE);
        }
    }

    /**
     * Clicks go to the inner top view rather than to this layout, so a listener set on the card
     * reacts to taps on that view.
     */
    @Override
    public void setOnClickListener(@Nullable View.OnClickListener listener) {
        binding.topView.setOnClickListener(listener);
    }

}
