/*
 * Builds a room-choice card as a compound view. The constructor inflates the layout as a child,
 * looks up each required child view by id into a binding, and applies the fonts. Callers then fill
 * the card through setters. setColor stores the accent color that setFeatureOneText,
 * setFeatureTwoText and setColoredPriceText read when they build their colored spans, so it has to
 * run before them for those spans to get that color. The hotel image and both feature icons load
 * through Glide with one shared placeholder and error drawable. The getters read back the header
 * and feature texts as plain strings.
 */
package ag.app.android.view.Components;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.ChooseRoomComponentBinding;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;

import javax.inject.Inject;

public class ChooseRoomComponent extends LinearLayout {

    /**
     * Built once in the constructor from the inflated child, and every setter and getter goes
     * through it. Being final, the constructor either assigns it or throws.
     */
    public final ChooseRoomComponentBinding binding;
    /**
     * Assigned by hand in the constructor from the application component. It stays null in the
     * layout editor preview.
     */
    @Inject
    public FontProvider fontProvider;
    /**
     * ARGB accent used for the room-count spans, the price span and the rooms-available text. It
     * stays 0, which is fully transparent, until setColor runs, so a span built before that is
     * invisible.
     */
    public int color;

    public ChooseRoomComponent(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The layout is inflated without attaching and then added. The inflated root becomes a
        // child of this LinearLayout and is the view handed to the binding.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.choose_room_component, this, false);
        addView(view);
        // bind the variables
        View root = view;
        // Each required child is looked up in turn, and i always holds the id of the latest
        // lookup. When a lookup returns null, control falls out of the nesting to the throw, which
        // names that id. Example: if content_layout is absent, the arrow and divider lookups pass
        // and the exception names content_layout.
        int i = R.id.arrow;
        ImageView mArrowUp = (ImageView) ViewBindings.findChildViewById(root, i);
        if (mArrowUp != null) {
            i = R.id.choose_room_item_divider;
            View mChooseRoomItemDivider = ViewBindings.findChildViewById(root, i);
            if (mChooseRoomItemDivider != null) {
                i = R.id.content_layout;
                LinearLayout mContentLayout = (LinearLayout) ViewBindings.findChildViewById(root, i);
                if (mContentLayout != null) {
                    i = R.id.feature_one;
                    TextView mFeatureOne = (TextView) ViewBindings.findChildViewById(root, i);
                    if (mFeatureOne != null) {
                        i = R.id.feature_one_image;
                        ImageView mFeatureOneImage = (ImageView) ViewBindings.findChildViewById(root, i);
                        if (mFeatureOneImage != null) {
                            i = R.id.feature_one_layout;
                            LinearLayout mFeatureOneLayout = (LinearLayout) ViewBindings.findChildViewById(root, i);
                            if (mFeatureOneLayout != null) {
                                i = R.id.feature_two;
                                TextView mFeatureTwo = (TextView) ViewBindings.findChildViewById(root, i);
                                if (mFeatureTwo != null) {
                                    i = R.id.feature_two_image;
                                    ImageView mFeatureTwoImage = (ImageView) ViewBindings.findChildViewById(root, i);
                                    if (mFeatureTwoImage != null) {
                                        i = R.id.feature_two_layout;
                                        LinearLayout mFeatureTwoLayout = (LinearLayout) ViewBindings.findChildViewById(root, i);
                                        if (mFeatureTwoLayout != null) {
                                            i = R.id.header;
                                            TextView mHeader = (TextView) ViewBindings.findChildViewById(root, i);
                                            if (mHeader != null) {
                                                i = R.id.hotel_image;
                                                ImageView mHotelImage = (ImageView) ViewBindings.findChildViewById(root, i);
                                                if (mHotelImage != null) {
                                                    i = R.id.hotel_image_card_view;
                                                    CardView mHotelImageCardView = (CardView) ViewBindings.findChildViewById(root, i);
                                                    if (mHotelImageCardView != null) {
                                                        i = R.id.price_first_text;
                                                        TextView mPriceFirstText = (TextView) ViewBindings.findChildViewById(root, i);
                                                        if (mPriceFirstText != null) {
                                                            i = R.id.price_layout;
                                                            LinearLayout mPriceLayout = (LinearLayout) ViewBindings.findChildViewById(root, i);
                                                            if (mPriceLayout != null) {
                                                                i = R.id.price_second_text;
                                                                TextView mPriceSecondText = (TextView) ViewBindings.findChildViewById(root, i);
                                                                if (mPriceSecondText != null) {
                                                                    i = R.id.rooms_available;
                                                                    TextView mRoomsAvailable = (TextView) ViewBindings.findChildViewById(root, i);
                                                                    if (mRoomsAvailable != null) {
                                                                        i = R.id.text_layout;
                                                                        LinearLayout mTextLayout = (LinearLayout) ViewBindings.findChildViewById(root, i);
                                                                        if (mTextLayout != null) {
                                                                            binding = new ChooseRoomComponentBinding((LinearLayout) view, mFeatureOne, mFeatureOneImage, mFeatureOneLayout, mFeatureTwo, mFeatureTwoImage, mFeatureTwoLayout, mHeader, mHotelImage, mHotelImageCardView, mPriceFirstText, mPriceSecondText, mRoomsAvailable, mTextLayout);
                                                                            // The layout editor preview stops here, so the
                                                                            // application context is not cast and no fonts are
                                                                            // applied. The binding is already set, so the
                                                                            // setters still work there.
                                                                            if (this.isInEditMode()) {
                                                                                return;
                                                                            }
                                                                            fontProvider = ((AeroGuestApplication) context.getApplicationContext()).component.fontProvider.get();
                                                                            fontProvider.setPoppinsBold(binding.header);
                                                                            fontProvider.setPoppinsBold(binding.roomsAvailable);
                                                                            fontProvider.setPoppinsRegular(binding.featureOne);
                                                                            fontProvider.setPoppinsRegular(binding.featureTwo);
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

                                }

                            }

                        }

                    }

                }

            }

        }
        // Reached only when a lookup returned null, with i set to that missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public View getLayout() {
        return binding.chooseRoomComponentLayout;
    }

    /**
     * These getters return the current text with any spans dropped by toString.
     */
    public String getHeaderText() {
        return binding.header.getText().toString();
    }

    public String getFeatureTwoText() {
        return binding.featureTwo.getText().toString();
    }

    public String getFeatureOneText() {
        return binding.featureOne.getText().toString();
    }

    public void setHeaderText(String headerText) {
        binding.header.setText(headerText);
    }

    /**
     * The SPANNABLE buffer type keeps the spans of the passed string, such as color, in the header
     * text.
     */
    public void setHeaderText(SpannableString spannableString) {
        binding.header.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    /**
     * Loads the icon, then rebuilds the text as the given text, a middle-dot separator, and the
     * localized room count in the accent color. setText first replaces anything left by an earlier
     * call, so repeated calls do not pile up. Example: with numberOfRooms 3, getQuantityString
     * picks the plural form for 3, formats 3 into it, and that whole string is colored. Finally
     * the row is made visible.
     */
    public void setFeatureOneText(String text, int numberOfRooms, String image) {
        ImageView logo = binding.featureOneImage;
        // Glide shows ic_no_image while the icon loads and also when the load fails.
        Glide.with(this)
                .load(image)
                .placeholder(R.drawable.ic_no_image)
                .error(R.drawable.ic_no_image)
                .into(logo);
        binding.featureOne.setText(text);
        binding.featureOne.append(" · ");
        String roomText = getContext().getResources().getQuantityString(R.plurals.rooms, numberOfRooms, numberOfRooms);
        SpannableString spannableString = new SpannableString(roomText);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
        // EXCLUSIVE_EXCLUSIVE limits the color to the room text itself, so text appended later is
        // not colored.
        spannableString.setSpan(foregroundColorSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.featureOne.append(spannableString);
        binding.featureOneLayout.setVisibility(VISIBLE);
    }

    /**
     * Plain variant: it drops the left margin and hides the icon so the text sits flush, with no
     * separator or room count, and it leaves the row's visibility as it is. The cast assumes the
     * text view's parent is a LinearLayout and throws ClassCastException otherwise.
     */
    public void setFeatureOneText(String someText) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.featureOne.getLayoutParams();
        layoutParams.leftMargin = 0;
        binding.featureOne.setLayoutParams(layoutParams);
        binding.featureOne.setText(someText);
        binding.featureOneImage.setVisibility(GONE);
    }

    /**
     * Same steps as the three-argument setFeatureOneText, applied to the second feature row.
     */
    public void setFeatureTwoText(String text, int numberOfRooms, String image) {
        ImageView logo = binding.featureTwoImage;
        Glide.with(this)
                .load(image)
                .placeholder(R.drawable.ic_no_image)
                .error(R.drawable.ic_no_image)
                .into(logo);
        binding.featureTwo.setText(text);
        binding.featureTwo.append(" · ");
        String roomText = getContext().getResources().getQuantityString(R.plurals.rooms, numberOfRooms, numberOfRooms);
        SpannableString spannableString = new SpannableString(roomText);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
        spannableString.setSpan(foregroundColorSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.featureTwo.append(spannableString);
        binding.featureTwoLayout.setVisibility(VISIBLE);
    }

    /**
     * With a null URL, only the text column's left margin is cleared and the card's visibility is
     * left unchanged. Otherwise the card is shown and the image loads with the same placeholder
     * and error drawable.
     */
    public void setImage(String imageUrl) {
        if (imageUrl == null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.textLayout.getLayoutParams();
            layoutParams.leftMargin = 0;
            binding.textLayout.setLayoutParams(layoutParams);
        } else {
            binding.hotelImageCardView.setVisibility(VISIBLE);
            ImageView logo = binding.hotelImage;
            Glide.with(this)
                    .load(imageUrl)
                    .placeholder(R.drawable.ic_no_image)
                    .error(R.drawable.ic_no_image)
                    .into(logo);
        }
    }

    /**
     * Colors the whole price text with the current accent, so setColor should run first.
     */
    public void setColoredPriceText(String priceText) {
        SpannableString spannableString = new SpannableString(priceText);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
        spannableString.setSpan(foregroundColorSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.priceSecondText.setText(spannableString);
    }

    public void setPricePrefix(String priceTextPrefix) {
        binding.priceFirstText.setText(priceTextPrefix);
    }

    /**
     * A null string falls back to the app purple. Otherwise Color.parseColor reads forms such as
     * #RRGGBB or #AARRGGBB and throws IllegalArgumentException on an unknown one. Only the
     * rooms-available text is recolored here, and spans built earlier keep their old color.
     */
    public void setColor(String colorString) {
        if (colorString == null) {
            color = Utils.getColor(getContext(), R.color.AG_Purple);
        } else {
            color = Color.parseColor(colorString);
        }
        binding.roomsAvailable.setTextColor(color);
    }

    public void setRoomsAvailableText(String text) {
        binding.roomsAvailable.setText(text);
    }

    public ImageView getHotelImage() {
        return binding.hotelImage;
    }
}
