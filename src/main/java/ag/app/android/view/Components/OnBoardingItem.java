/*
 * Fills one check-in onboarding card with a title, description and image chosen by the current
 * check-in step. The constructor inflates and binds the layout, checks the four required children,
 * fetches the font provider and logger from the application component, and applies fonts. setData
 * turns the flow's step name into a CheckInPresenter.States constant, then sets the localised
 * texts and an image for that step; images load asynchronously through Glide in setImage. In the
 * early-access step, the booking's start time is also highlighted inside the description with the
 * hotel colour and a bold font.
 */
package ag.app.android.view.Components;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Fonts.CustomTypeFaceSpan;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Model.Hotel.Booking.CheckInFlow;
import ag.app.android.Model.Hotel.Booking.ReservationModel;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.OnBoardingItemLayoutBinding;
import ag.app.android.view.Hotel.CheckIn.CheckInPresenter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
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

import javax.inject.Inject;

import ag.app.android.Utils.StringsKt;

public class OnBoardingItem extends LinearLayout {

    public final OnBoardingItemLayoutBinding binding;

    /**
     * The constructor assigns this from the application component; it is used to report missing
     * booking times in the early-access branch.
     */
    @Inject
    public AGLogger logger;

    @Inject
    public FontProvider fontProvider;

    public OnBoardingItem(Context context) {
        this(context, null);
    }

    public OnBoardingItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated unattached and then added, so it becomes this view's single
        // child.
        View view = inflater.inflate(R.layout.on_boarding_item_layout, this, false);
        addView(view);

        // Each required child is looked up in turn; the id of the first missing one is reported below
        int missingId = R.id.description_text;
        TextView descriptionText = ViewBindings.findChildViewById(view, R.id.description_text);
        if (descriptionText != null) {
            missingId = R.id.image_card_view;
            // The image card must exist, but it is not kept in the binding.
            if (ViewBindings.findChildViewById(view, R.id.image_card_view) != null) {
                missingId = R.id.on_boarding_item_image_view;
                ImageView imageView = ViewBindings.findChildViewById(view, R.id.on_boarding_item_image_view);
                if (imageView != null) {
                    missingId = R.id.title_text;
                    TextView titleText = ViewBindings.findChildViewById(view, R.id.title_text);
                    if (titleText != null) {
                        binding = new OnBoardingItemLayoutBinding(imageView, descriptionText, titleText);

                        AeroGuestApplication application = (AeroGuestApplication) context.getApplicationContext();
                        fontProvider = application.component.fontProvider.get();
                        logger = application.component.providesLoggerProvider.get();

                        fontProvider.setFont(binding.titleText, "Poppins-Bold");
                        fontProvider.setFont(binding.descriptionText, "Poppins-Regular");
                        return;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Loads the URL asynchronously into the image view with a cross-fade, and shows the no-image
     * drawable if the load fails.
     */
    private void setImage(String imageUrl) {

        final Drawable errorImage = Utils.getDrawable(getContext(), R.drawable.ic_no_image);
        Glide.with(this)
            .load(imageUrl)
            .apply(new RequestOptions().error(errorImage))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.onBoardingItemImageView);
    }

    public void setData(ReservationModel model, CheckInFlow checkInFlow) {
        // valueOf throws if the step string is not exactly a constant name; this call sits outside
        // every try block, so the exception reaches the caller.
        CheckInPresenter.States step = CheckInPresenter.States.valueOf(checkInFlow.getStep());
        // The cases are ordinals, so they depend on the declaration order of States, and
        // reordering the constants changes which branch runs. Ordinal 2, or any ordinal above 5,
        // matches no case and leaves the card's previous content in place.
        switch (step.ordinal()) {
            // payment step
            case 3: {
                try {
                    binding.titleText.setText(Utils.getString(getContext(), R.string.payment_title));
                    binding.descriptionText.setText(Utils.getString(getContext(), R.string.bookings_onboardingPayDescription));
                    setImage(checkInFlow.getImageUrl());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;

            // arrival time step
            case 4: {
                try {
                    binding.titleText.setText(Utils.getString(getContext(), R.string.hotelUniverse_SelectArrivalTimeTitle));
                    binding.descriptionText.setText(Utils.getString(getContext(), R.string.bookings_onboardingArrivalDescription));
                    setImage(checkInFlow.getImageUrl());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;

            // terms step
            case 1: {
                try {
                    binding.titleText.setText(Utils.getString(getContext(), R.string.bookings_onboardingTitle));
                    binding.descriptionText.setText(Utils.getString(getContext(), R.string.bookings_onboardingTermsDescription));
                    setImage(checkInFlow.getImageUrl());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;

            // early access step
            case 5: {
                try {
                    // The image is chosen in order: the flow's URL first, then the room image,
                    // then a bundled drawable.
                    if (checkInFlow.getImageUrl() != null) {
                        setImage(checkInFlow.getImageUrl());
                    } else if (model.getRoom() != null && model.getRoom().getRoomImage() != null) {
                        setImage(model.getRoom().getRoomImage());
                    } else {
                        binding.onBoardingItemImageView.setImageResource(R.drawable.room_early);
                    }

                    binding.titleText.setText(Utils.getString(getContext(), R.string.checkin_information_earlyAccessHeader));

                    // The start time is substituted into the localised template; the same value is
                    // searched for below to place the highlight.
                    String descriptionShort = String.format(Utils.getString(getContext(), R.string.checkin_information_earlyAccessDescriptionShort), model.getStartTime());

                    // A blank or midnight time is only logged, and the card is still built with
                    // whatever value is present.
                    if (StringsKt.isBlank(model.getStartTime()) || StringsKt.isBlank(model.getEndTime()) || model.getStartTime().equals("00:00")) {
                        logger.logE("OnBoardingItem: Start time is null for booking: " + model.toString());
                    }

                    // Highlight the start time inside the description
                    SpannableString ss = new SpannableString(descriptionShort);
                    // indexOf finds the first occurrence. For example, "Early access from 14:00"
                    // with start "14:00" gives idx1 18 and idx2 23. When the time is absent, idx1
                    // is -1, so the idx1 test is what skips the spans.
                    int idx1 = descriptionShort.indexOf(model.getStartTime());
                    int idx2 = idx1 + model.getStartTime().length();
                    if (idx1 >= 0 && idx2 >= 0) {
                        try {
                            // A colour that cannot be parsed is caught here on its own, so the
                            // bold span below is still applied.
                            if (!StringsKt.isBlank(model.getHotelColor())) {
                                ss.setSpan(new ForegroundColorSpan(Color.parseColor(model.getHotelColor())), idx1, idx2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        ss.setSpan(new CustomTypeFaceSpan(Utils.getFont(getContext(), R.font.poppins_bold)), idx1, idx2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    }
                    // SPANNABLE keeps the spans attached to the displayed text.
                    binding.descriptionText.setText(ss, TextView.BufferType.SPANNABLE);

                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
            break;

            // room selection step
            case 0: {
                try {
                    binding.titleText.setText(Utils.getString(getContext(), R.string.checkin_information_chooseRoomHeader));
                    binding.descriptionText.setText(Utils.getString(getContext(), R.string.checkin_information_chooseRoomDescription));
                    // The flow's URL is tried first, then the hotel image; if both are null, no
                    // image is set and the view keeps what it showed before.
                    if (checkInFlow.getImageUrl() != null) {
                        setImage(checkInFlow.getImageUrl());
                    } else if (model.getHotelImageUrl() != null) {
                        setImage(model.getHotelImageUrl());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
        }
    }
}
