/*
 * Renders one hotel search result card with name, class or sold-out badge, price, distance,
 * rating, up to two benefit badges, room info and a remote image, plus a loading overlay. The
 * constructor inflates the card and applies fonts from the application's font provider.
 * setHotelItem fills the views from a HotelAvailability and stores it for getHotel. Enabling and
 * loading are tied together: disabling shows the animated loader and disables the clickable top
 * view. Clicks go through the top view, which disables the card, runs the caller's listener and
 * re-enables the card 1.2 seconds later.
 */
package ag.app.android.view.Components.Hotelbeds;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Model.BookAStay.HotelAvailability;
import ag.app.android.R;
import ag.app.android.Utils.BookAStayUtils;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.BookAStayHotelItemBinding;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import javax.inject.Inject;

import ag.app.android.Utils.StringsKt;

public class BookAStayHotelItem extends LinearLayout {
    @Inject
    public FontProvider fontProvider;

    public HotelAvailability hotel;
    public final BookAStayHotelItemBinding binding;

    public BookAStayHotelItem(Context context) {
        this(context, null);
    }

    public BookAStayHotelItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Taken straight from the application component instead of waiting for field injection, so
        // it is set before the fonts below are applied.
        fontProvider = ((AeroGuestApplication) context.getApplicationContext()).component.fontProvider.get();

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = BookAStayHotelItemBinding.inflate(layoutInflater, this);

        fontProvider.setPoppinsRegular(binding.roomTypeInfo);
        fontProvider.setPoppinsBold(binding.bookAStayHotelText);
        fontProvider.setPoppinsBold(binding.bookAStayHotelPrice);
        fontProvider.setPoppinsBold(binding.bookAStayPosition);
        fontProvider.setPoppinsBold(binding.firstHotelFeature);
        fontProvider.setPoppinsBold(binding.secondHotelFeature);
        fontProvider.setPoppinsBold(binding.ratingText);
    }

    public HotelAvailability getHotel() {
        return this.hotel;
    }

    public ImageView getImage() {
        return binding.bookAStayItemImage;
    }

    @Override
    public void setEnabled(boolean enabled) {
        binding.topView.setEnabled(enabled);
        setLoading(!enabled);
    }

    public void setHotelItem(Context context, HotelAvailability hotel, String filterHotelsBy) {
        // Stays empty unless a positive distance is found, and an empty value hides the position
        // row further down.
        String position = "";

        // A null hotel returns from the whole method before any view changes; any other exception
        // in this block is logged and swallowed, and the image, rating, price, benefit and room
        // steps after it still run.
        try {
            if (hotel == null) {
                return;
            }
            binding.hotelClassLayout.getBackground().setAlpha(215);
            this.hotel = hotel;

            // Both benefit rows start hidden and are shown later only when benefits exist, which
            // resets a card that is reused for another hotel.
            binding.firstFeatureLayout.setVisibility(View.INVISIBLE);
            binding.secondFeatureLayout.setVisibility(View.INVISIBLE);
            binding.bookAStayHotelText.setText(hotel.getName());
            // Default badge colours are applied first so a card that last showed a sold-out hotel
            // reverts, and the sold-out branch below then overrides them.
            binding.hotelClassLayout.getBackground().setTint(Utils.getColor(context, R.color.AG_PureWhite));
            binding.bookAStayStarLayout.setTextColor(Utils.getColor(context, R.color.AG_Yellow));
            if (hotel.getConvertedMinRate() > 0) {
                binding.bookAStayHotelPrice.setText(
                        hotel.getConvertedCurrency() + " " + String.valueOf(Math.ceil(hotel.getConvertedMinRate())));
            }
            if (hotel.getSoldOut()) {
                binding.bookAStayHotelPrice.setVisibility(View.INVISIBLE);
                binding.hotelClassLayout.getBackground().setTint(Utils.getColor(context, R.color.AG_Black));
                binding.bookAStayStarLayout.setTextColor(Utils.getColor(context, R.color.AG_PureWhite));
                binding.bookAStayStarLayout.initializeRating(Utils.getString(context, R.string.bookAStay_soldOut));
            } else if (!StringsKt.isBlank(hotel.getType())) {
                binding.bookAStayStarLayout.initializeRating(hotel.getType());
                binding.hotelClassLayout.setVisibility(View.VISIBLE);
            } else {
                binding.hotelClassLayout.setVisibility(View.GONE);
            }
            // A null filterHotelsBy throws here, and the catch skips the rest of the distance
            // logic. Distances of 1000 or more are divided by 1000 and labelled km, smaller
            // positive values keep the m label, and zero or less leaves the position empty.
            if (filterHotelsBy.equals("DistanceFromLocation")) {
                if (hotel.getDistanceFromLocation() > 0) {
                    if (hotel.getDistanceFromLocation() >= 1000) {
                        position = context.getString(R.string.bookAStay_fromUser, hotel.getDistanceFromLocation() / 1000, context.getString(R.string.bookAStay_km));
                    } else {
                        position = context.getString(R.string.bookAStay_fromUser, hotel.getDistanceFromLocation(), context.getString(R.string.bookAStay_m));
                    }
                }
            } else {
                if (hotel.getDistanceFromCentreInMeters() > 0) {

                    if (hotel.getDistanceFromCentreInMeters() >= 1000) {
                        position = context.getString(R.string.bookAStay_fromCentre, hotel.getDistanceFromCentreInMeters() / 1000, context.getString(R.string.bookAStay_km));
                    } else {
                        position = context.getString(R.string.bookAStay_fromCentre, hotel.getDistanceFromCentreInMeters(), context.getString(R.string.bookAStay_m));
                    }
                }
            }

            // A blank position hides the row with INVISIBLE, so the row keeps its space in the
            // card.
            if (!StringsKt.isBlank(position)) {
                binding.bookAStayPosition.setText(position);
                binding.positionLayout.setVisibility(View.VISIBLE);
                binding.bookAStayPosition.setVisibility(View.VISIBLE);
                binding.positionImage.setVisibility(View.VISIBLE);
            } else {
                binding.positionLayout.setVisibility(View.INVISIBLE);
            }

        } catch (Exception e) {
            Log.e("BookAStayHotelItem", "failed setting hotel item");
        }

        // Loads the image as a bitmap with the no-image drawable as both placeholder and error
        // image, and with every variant cached on disk.
        if (hotel.getHotelImageUrl() != null) {
            ImageView imageView = binding.bookAStayItemImage;
            String imageUrl = hotel.getHotelImageUrl();
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(Utils.getDrawable(getContext(), R.drawable.ic_no_image))
                    .error(Utils.getDrawable(getContext(), R.drawable.ic_no_image))
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

            Glide.with(context)
                    .asBitmap()
                    .apply(requestOptions)
                    .load(imageUrl)
                    .into(imageView);
        }

        if(!StringsKt.isBlank(hotel.getRating())) {
            binding.ratingText.setText(hotel.getRating());
            binding.ratingCardView.setVisibility(View.VISIBLE);
        }
        // This replaces any price text set inside the try block; the rate is rounded up and
        // printed with no decimals, so 129.2 prints as 130 after the currency.
        binding.bookAStayHotelPrice.setText(
                String.format("%s %.0f", hotel.getPrioritizedCurrency(),
                        Math.ceil(hotel.getPrioritizedMinRate())));
        // Only the first two benefits are shown, in list order, and any further ones are ignored.
        if (!Utils.isCollectionEmpty(hotel.getAeroGuestBenefits())) {
            String featureText = hotel.getAeroGuestBenefits().get(0);
            BookAStayUtils.setFeatureShort(context, binding.firstHotelFeatureImage, binding.firstHotelFeature, featureText);
            binding.firstFeatureLayout.setVisibility(View.VISIBLE);
            if (hotel.getAeroGuestBenefits().size() > 1) {
                featureText = hotel.getAeroGuestBenefits().get(1);
                BookAStayUtils.setFeatureShort(context, binding.secondHotelFeatureImage, binding.secondHotelFeature, featureText);
                binding.secondFeatureLayout.setVisibility(View.VISIBLE);
            }
        }

        // With no recommended rooms the room row is hidden with INVISIBLE, so it keeps its space
        // in the card.
        if(!Utils.isCollectionEmpty(hotel.getRecommendedRooms())) {
            BookAStayUtils.setHotelInfo(hotel.getRecommendedRooms(), binding.roomTypeInfo);
            binding.roomInfoLayout.setVisibility(View.VISIBLE);
        } else {
            binding.roomInfoLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The parameter means loading: true disables the top view, plays the loader animation and
     * shows its overlay, while false re-enables the top view, cancels the animation and removes
     * the overlay.
     */
    public void setLoading(boolean enabled) {
        binding.topView.setEnabled(!enabled);
        if (enabled) {
            binding.bookAStayHotelLoader.playAnimation();
            binding.loaderLayout.setVisibility(VISIBLE);
        } else {
            binding.bookAStayHotelLoader.cancelAnimation();
            binding.loaderLayout.setVisibility(GONE);
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // The click is registered on the top view instead of on this layout, and the caller's
        // listener receives the top view as v.
        binding.topView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling first shows the loader and stops the disabled top view from firing
                // further clicks while the caller's listener runs.
                setEnabled(false);
                // A null listener still goes through the disable and delayed re-enable cycle.
                if (listener != null) {
                    listener.onClick(v);
                }
                // Re-enable the item after a short delay
                new Handler().postDelayed(() -> setEnabled(true), 1200);
            }
        });
    }
}
