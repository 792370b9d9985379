/*
 * Shows one booking card for a grab flow. The constructor inflates the card layout, builds the
 * view binding by hand and applies fonts, and setupView then fills the card from a
 * DetermineGrabResponseModel. The booking state chooses between a masked view and a full view. The
 * masked view hides the phone, email and booking number and shows the add-booking-number area. The
 * full view shows the ready-to-be-claimed text. Dates, name, image and accent color are applied
 * after that in either state, and callers attach click handlers through the two listener setters,
 * which rely on the binding built in the constructor.
 */
package ag.app.android.view.Components;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Model.Hotel.Booking.Grab.DetermineGrabResponseModel;
import ag.app.android.R;
import ag.app.android.Utils.DateUtils;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.BookingInformationLayoutBinding;
import ag.app.android.aeroguest.databinding.GrabBookingViewpagerItemBinding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.Date;

import javax.inject.Inject;

import ag.app.android.Utils.StringUtils;

import org.joda.time.DateTime;

public class DetermineGrabItem extends LinearLayout {

    /**
     * Assigned once in the constructor, and every failed lookup there throws instead, so any
     * instance that exists has a complete binding.
     */
    public final GrabBookingViewpagerItemBinding binding;
    /**
     * Filled in the constructor from the application component rather than by injection, and left
     * null in the layout preview.
     */
    @Inject
    public FontProvider fontProvider;

    public DetermineGrabItem(Context context) {
        // Passes null attributes, so no XML attributes affect the card.
        this(context, null);
    }

    public void setNotMyBookingListener(OnClickListener listener) {
        binding.notMyBookingText.setOnClickListener(listener);
    }

    public void setOnAddBookingNumberListener(OnClickListener listener) {
        binding.addBookingNumber.setOnClickListener(listener);
    }

    /**
     * amount fills the title string, and color is a color string for the button and the accent
     * texts; a null color leaves their defaults. Each step catches its own exceptions, so a bad
     * state, date or color only skips that step and the rest of the card is still filled.
     */
    public void setupView(DetermineGrabResponseModel result, int amount, String color) {
        BookingInformationLayoutBinding infoLayout = binding.bookingInformationLayout;
        View addBookingNumberLayout = binding.addBookingNumberLayout;
        TextView readyToBeClaimedText = binding.readyToBeClaimedText;
        GrabBookingViewpagerItemBinding childView = binding;

        childView.bookingInformationLayout.titleText.setText(Utils.getString(getContext(), R.string.grab_bookingNr, amount));
        try {
            // valueOf throws IllegalArgumentException for a state string that matches no constant,
            // and the catch below then skips straight to the dates. A state with no case here
            // leaves the state-dependent views as they were.
            switch (DetermineGrabResponseModel.BookingStates.valueOf(result.getBookingState())) {
                case MissingPmsNumber:

                    // These start empty, so a skipped or failed masking puts an empty string into
                    // the field rather than the raw value.
                    String phone = "";
                    String email = "";

                    if (!StringUtils.isBlank(result.getPhoneNumber())) {
                        String phoneNumber = result.getPhoneNumber();
                        // hide all but the last four digits
                        try {
                            // Numbers of five characters or fewer are not masked, and their field
                            // is set to empty text. Example: an 11-character number gives
                            // hiddenLength 7, so seven dots replace indexes 0 to 6 and the last
                            // four characters remain.
                            if (!StringUtils.isBlank(phoneNumber) && phoneNumber.length() > 5) {
                                int hiddenLength = phoneNumber.length() - 4;
                                StringBuilder dots = new StringBuilder();
                                for (int i = hiddenLength; i > 0; i--) {
                                    dots.append("•");
                                }
                                phone = new StringBuilder(phoneNumber).replace(0, hiddenLength, dots.toString()).toString();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        infoLayout.phoneNumberContent.setText(phone);
                    }
                    if (!StringUtils.isBlank(result.getEmail())) {
                        String emailAddress = result.getEmail();
                        // keep only the first character and the first character after the '@'
                        try {
                            if (!StringUtils.isBlank(emailAddress)) {
                                StringBuilder hidden = new StringBuilder(emailAddress);
                                // Example for ab@cd: the first replace swaps the characters from
                                // index 1 up to the '@' for three dots, giving a•••@cd. The '@' is
                                // now at index 4, so the second replace starts at 6 and gives
                                // a•••@c•••.•••. With no '@', indexOf returns -1, replace throws,
                                // and email stays empty.
                                hidden.replace(1, hidden.indexOf("@"), "•••");
                                hidden.replace(hidden.indexOf("@") + 2, hidden.length(), "•••.•••");
                                email = hidden.toString();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        infoLayout.emailContent.setText(email);
                    }

                    // The booking number is always hidden in this state, and the
                    // add-booking-number area takes the place of the claim text.
                    infoLayout.bookingNoContent.setText("••••");
                    readyToBeClaimedText.setVisibility(View.GONE);
                    addBookingNumberLayout.setVisibility(View.VISIBLE);
                    break;

                case ReadyToClaim:

                    // The real values are shown unmasked here. A blank phone or email leaves its
                    // field as it was.
                    infoLayout.bookingNoContent.setText(result.getPMSBookingNumber());
                    readyToBeClaimedText.setVisibility(View.VISIBLE);
                    addBookingNumberLayout.setVisibility(View.GONE);

                    if (!StringUtils.isBlank(result.getPhoneNumber())) {
                        infoLayout.phoneNumberContent.setText(result.getPhoneNumber());
                    }
                    if (!StringUtils.isBlank(result.getEmail())) {
                        infoLayout.emailContent.setText(result.getEmail());
                    }
                    break;
            }
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }

        try {
            if (!StringUtils.isBlank(result.getStartDate())) {
                // DateTime.parse expects an ISO-8601 string. A parse failure jumps to the catch,
                // so a bad start date also leaves the departure field unset.
                DateTime start = DateTime.parse(result.getStartDate());
                infoLayout.arrivalContent.setText(DateUtils.formatDate(new Date(start.getMillis()), "MMM dd, yyyy"));
            }
            if (!StringUtils.isBlank(result.getEndDate())) {
                DateTime start = DateTime.parse(result.getEndDate());
                infoLayout.departureContent.setText(DateUtils.formatDate(new Date(start.getMillis()), "MMM dd, yyyy"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        String firstname = result.getFirstName();
        // A blank last name shows the first name alone.
        String name = firstname;
        if (!StringUtils.isBlank(result.getLastName())) {
            name = firstname + " " + result.getLastName();
        }
        infoLayout.nameContent.setText(name);

        if (!StringUtils.isBlank(result.getBookingImageUrl())) {
            String urlString = result.getBookingImageUrl();
            // Glide.with(this) ties the request to this view, and the no-image drawable shows
            // while loading and on failure. A blank URL skips loading and leaves the logo
            // unchanged.
            RequestBuilder<Drawable> request = Glide.with(this).load(urlString);

            request
                    .placeholder(R.drawable.ic_no_image)
                    .error(R.drawable.ic_no_image)
                    .into(infoLayout.logo);
        }

        // Main color (buttons & texts)
        if (color != null) {
            try {
                // The button receives the raw string before Color.parseColor runs. An unparseable
                // string therefore still reaches the button, while the parse throws and both texts
                // keep their colors.
                childView.addBookingNumber.setColor(color);
                int mainColor = Color.parseColor(color);
                readyToBeClaimedText.setTextColor(mainColor);
                childView.notMyBookingText.setTextColor(mainColor);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public DetermineGrabItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflated without attaching and then added, so the inflated card becomes a child of this
        // LinearLayout.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.grab_booking_viewpager_item, this, false);
        addView(view);

        // id always holds the last ID looked up, so each else branch names the missing view in its
        // exception message.
        int id = R.id.add_booking_number;
        AgButton addBookingNumber = ViewBindings.findChildViewById(view, id);
        if (addBookingNumber != null) {
            id = R.id.add_booking_number_layout;
            LinearLayout addBookingNumberLayout = ViewBindings.findChildViewById(view, id);
            if (addBookingNumberLayout != null) {
                id = R.id.booking_information_layout;
                View bookingInformationLayout = ViewBindings.findChildViewById(view, id);
                if (bookingInformationLayout != null) {
                    BookingInformationLayoutBinding bookingInformationLayoutBinding = BookingInformationLayoutBinding.bind(bookingInformationLayout);
                    id = R.id.not_my_booking_text;
                    TextView notMyBookingText = ViewBindings.findChildViewById(view, id);
                    if (notMyBookingText != null) {
                        id = R.id.ready_to_be_claimed_text;
                        TextView readyToBeClaimedText = ViewBindings.findChildViewById(view, id);
                        if (readyToBeClaimedText != null) {
                            CardView cardView = (CardView) view;
                            binding = new GrabBookingViewpagerItemBinding(
                                    addBookingNumber,
                                    addBookingNumberLayout,
                                    bookingInformationLayoutBinding,
                                    notMyBookingText,
                                    readyToBeClaimedText
                            );
                        } else {
                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                        }
                    } else {
                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                    }
                } else {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                }
            } else {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }


        // Returns before fonts are applied because the layout preview has no application
        // component. The binding is already built, so the preview still renders the card.
        if (isInEditMode()) {
            return;
        }

        // The font provider comes from the application component. The information group gets the
        // regular face, and the title and both texts get the bold face.
        fontProvider = ((AeroGuestApplication) context.getApplicationContext()).component.fontProvider.get();
        fontProvider.setPoppinsRegular(binding.bookingInformationLayout.informationLayout);
        fontProvider.setFont(binding.bookingInformationLayout.titleText, "Poppins-Bold");
        fontProvider.setFont(binding.notMyBookingText, "Poppins-Bold");
        fontProvider.setFont(binding.readyToBeClaimedText, "Poppins-Bold");
    }
}
