/*
 * Shows one room type as a card: image, name, availability text, price with currency, and up to
 * three top features in fixed slots. The constructor inflates and binds the layout, collects the
 * three LargeRoomFeature slots into roomFeatures and sets fonts. setRoomType then applies color,
 * price, image, texts and features, in that order. setupFeature writes features into slots by list
 * position, and setFeatureLayoutWeightSum adjusts the feature row when there are fewer than three.
 */
package ag.app.android.view.Components;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Model.RoomUpselling.RoomFeature;
import ag.app.android.Model.RoomUpselling.RoomType;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.RoomTypeLayoutBinding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RoomTypeCard extends LinearLayout {

    public final RoomTypeLayoutBinding binding;
    /**
     * Assigned once in the constructor from the application component; because it is final, that
     * is the only value it takes.
     */
    @Inject
    public final FontProvider fontProvider;

    /**
     * Feature slots in display order: entry i of the feature list fills slot i. The loop in
     * setupFeature stops at index 3, which keeps it within these three entries.
     */
    public final ArrayList<LargeRoomFeature> roomFeatures = new ArrayList<>();

    public RoomTypeCard(Context context) {
        this(context, null);
    }

    public RoomTypeCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The root is inflated with this view as parent for its layout params but not attached,
        // then added as a child.
        View v = layoutInflater.inflate(R.layout.room_type_layout, this, false);
        addView(v);

        // Bind the inflated views, failing on the first one that is missing
        int missingId = R.id.availability_text_view;
        TextView availabilityTextView = ViewBindings.findChildViewById(v, R.id.availability_text_view);
        if (availabilityTextView != null) {
            missingId = R.id.plus_sign;
            TextView plusSign = ViewBindings.findChildViewById(v, R.id.plus_sign);
            if (plusSign != null) {
                missingId = R.id.price_text;
                TextView priceText = ViewBindings.findChildViewById(v, R.id.price_text);
                if (priceText != null) {
                    missingId = R.id.room_feature_1;
                    // The lookup result is used as a LargeRoomFeature, so each of the three
                    // feature entries in the layout must be of that view class.
                    LargeRoomFeature roomFeature1 = ViewBindings.findChildViewById(v, R.id.room_feature_1);
                    if (roomFeature1 != null) {
                        missingId = R.id.room_feature_2;
                        LargeRoomFeature roomFeature2 = ViewBindings.findChildViewById(v, R.id.room_feature_2);
                        if (roomFeature2 != null) {
                            missingId = R.id.room_feature_3;
                            LargeRoomFeature roomFeature3 = ViewBindings.findChildViewById(v, R.id.room_feature_3);
                            if (roomFeature3 != null) {
                                missingId = R.id.room_features_layout;
                                LinearLayout roomFeaturesLayout = ViewBindings.findChildViewById(v, R.id.room_features_layout);
                                if (roomFeaturesLayout != null) {
                                    missingId = R.id.room_type_image;
                                    ImageView roomTypeImage = ViewBindings.findChildViewById(v, R.id.room_type_image);
                                    if (roomTypeImage != null) {
                                        missingId = R.id.room_type_layout;
                                        // room_type_layout is only checked for presence and is not
                                        // kept in the binding.
                                        if (ViewBindings.findChildViewById(v, R.id.room_type_layout) != null) {
                                            missingId = R.id.room_type_text;
                                            TextView roomTypeText = ViewBindings.findChildViewById(v, R.id.room_type_text);
                                            if (roomTypeText != null) {
                                                this.binding = new RoomTypeLayoutBinding(availabilityTextView, plusSign,
                                                        priceText, roomFeature1, roomFeature2, roomFeature3,
                                                        roomFeaturesLayout, roomTypeImage, roomTypeText);

                                                // The provider must be fetched before the font calls
                                                // below use it.
                                                fontProvider = ((AeroGuestApplication) context.getApplicationContext()).component.fontProvider.get();

                                                // Feature slots, filled in order by setupFeature
                                                roomFeatures.add(this.binding.roomFeature1);
                                                roomFeatures.add(this.binding.roomFeature2);
                                                roomFeatures.add(this.binding.roomFeature3);


                                                // Every text on the card uses the bold weight of the
                                                // same family.
                                                fontProvider.setFont(binding.roomTypeText, "Poppins-Bold");
                                                fontProvider.setFont(binding.availabilityTextView, "Poppins-Bold");
                                                fontProvider.setFont(binding.priceText, "Poppins-Bold");
                                                fontProvider.setFont(binding.plusSign, "Poppins-Bold");
                                                return;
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
        // getResourceName turns the failing ID into its package-qualified name for the message.
        // Because the constructor throws, the final binding never reaches a caller unassigned.
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(missingId)));
    }

    /**
     * Three or more features leave the layout's own weight sum. Fewer set the sum to the count, so
     * 2 features give 2.0 and an empty list gives 0.
     */
    private void setFeatureLayoutWeightSum(int amountOfFeature){
        if (amountOfFeature >= 3)
            return;

        binding.roomFeaturesLayout.setWeightSum(amountOfFeature);
    }

    /**
     * Parses a color string such as "#FF8800" with Color.parseColor and applies it to the
     * availability and price text. An unparseable or null value prints its stack trace, both texts
     * keep their current color, and the rest of setRoomType still runs.
     */
    private void setupColor(String statusColor){
        RoomTypeLayoutBinding b = binding;
        try {
            int color = Color.parseColor(statusColor);
            b.availabilityTextView.setTextColor(color);
            b.priceText.setTextColor(color);
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Fills slot i from feature i for the first three entries. A list of 5 fills slots 0 to 2 and
     * stops at the fourth entry. Each filled slot gets the image, the category as its text and a
     * room count, and is made visible. Slots past the end of the list are left as they are.
     */
    private void setupFeature(List<RoomFeature> roomFeatureList) {

        for (RoomFeature feature : roomFeatureList) {

            // The entry's position from indexOf decides both the cutoff and which slot is filled.
            if (roomFeatureList.indexOf(feature) >= 3){
                break;
            }

            LargeRoomFeature roomFeature = roomFeatures.get(roomFeatureList.indexOf(feature));
            roomFeature.setImage(feature.getImageUrl());
            roomFeature.setText(feature.getCategory());
            // The rooms plural resource picks its wording from the feature's number of rooms.
            roomFeature.setCountText(Utils.getQuantityString(getContext(), R.plurals.rooms, feature.getNumberOfRooms()));
            roomFeature.setVisibility(VISIBLE);
        }

        // Uses the full list size, not the number of filled slots, so lists longer than three take
        // the early return in setFeatureLayoutWeightSum.
        setFeatureLayoutWeightSum(roomFeatureList.size());
    }

    /**
     * The loaded image cross-fades in. The no-image drawable is used only as the error image, so
     * nothing is shown in its place while loading.
     */
    private void setupImage(String imageUrl){
        Drawable placeholder = Utils.getDrawable(getContext(), R.drawable.ic_no_image);

        Glide.with(this)
                .load(imageUrl)
                .apply(new RequestOptions().error(placeholder))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.roomTypeImage);
    }

    /**
     * roomType must be non-null: setupColor runs first, but the getCurrency call below needs the
     * object.
     */
    public void setRoomType(RoomType roomType, String statusColor) {

        // Setup Color
        setupColor(statusColor);

        // Setup Pricing
        String currency = roomType.getCurrency();
        String price = roomType.getPrice();
        // Currency and price are joined with one space, so "EUR" and "120" give "EUR 120". Java
        // string concatenation shows a null part as "null".
        binding.priceText.setText(currency + " " + price);

        // Setup Image
        setupImage(roomType.getImageUrl());

        // Setup Texts
        String availabilityStatus = roomType.getAvailableStatus();
        String name = roomType.getDescription();
        binding.roomTypeText.setText(name);
        // This text takes the status color set by setupColor at the start.
        binding.availabilityTextView.setText(availabilityStatus);

        // Setup Feature
        setupFeature(roomType.getTopRoomFeatures());

    }
}
