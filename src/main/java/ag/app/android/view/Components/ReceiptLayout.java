/*
 * Shows a payment receipt as a card and animates it into view like a printed slip. The constructor
 * inflates the layout, pulls the font provider and context from the application component, and
 * applies fonts. Callers then use setupBookAStayReceipt or setupBookingReceipt, which copy hotel
 * or receiver details into the bound views and render totals and bill rows through showReceiptInfo
 * and showPayments. When an image source exists (always in setupBookingReceipt), they finish in
 * setupReceiptImage. That method loads the logo or a placeholder, posts an instant shift of the
 * card up by its own height, and one second later slides it to a density-scaled offset with an
 * overshoot.
 */
package ag.app.android.view.Components;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Injection.DaggerIApplicationsComponent;
import ag.app.android.Model.BookAStay.BookAStayFilter;
import ag.app.android.Model.BookAStay.Room;
import ag.app.android.Model.Hotel.Booking.ReservationModel;
import ag.app.android.Model.Hotel.Hotel;
import ag.app.android.Model.Payment.Bill;
import ag.app.android.Model.Payment.Receipt;
import ag.app.android.Model.Payment.SubClasses.BillItem;
import ag.app.android.R;
import ag.app.android.Utils.AppSwitchUtils;
import ag.app.android.Utils.DateUtils;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.ReceiptLayoutBinding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;

import javax.inject.Inject;

import ag.app.android.Utils.StringUtils;

public class ReceiptLayout extends RelativeLayout {

    /**
     * Wraps the inflated receipt_layout child rather than this view itself; every view update in
     * this class goes through it.
     */
    public final ReceiptLayoutBinding binding;

    @Inject
    public FontProvider fontProvider;

    /**
     * Assigned by hand from the application component in the constructor, not by an injector, and
     * left null in edit mode; showReceiptInfo uses it for the PayOnArrival text.
     */
    @Inject
    public Context context;

    /**
     * Static entry used by ReceiptLayout$$ExternalSyntheticLambda1 id 0. It reads the height when
     * it runs, so calling it before layout passes 0 and leaves the card untranslated.
     */
    public static void setupPrintAnimationWithCurrentHeight(ReceiptLayout layout) {
        layout.setupPrintAnimation(layout.binding.receiptOverallLayout.getHeight());
    }

    public ReceiptLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot false and then calling addView keeps the inflated root as a
        // separate child, which bind then wraps.
        View view = inflater.inflate(R.layout.receipt_layout, this, false);
        addView(view);
        binding = ReceiptLayoutBinding.bind(view);
        // The layout editor has no application component, so preview stops here with fontProvider
        // and context still null and no listener set.
        if (isInEditMode())
            return;

        // Casting the application context requires the app to run as AeroGuestApplication;
        // otherwise construction fails with ClassCastException.
        DaggerIApplicationsComponent.IApplicationsComponentImpl component = ((AeroGuestApplication) context.getApplicationContext()).component;
        AGLogger logger = component.providesLoggerProvider.get();
        fontProvider = component.fontProvider.get();
        this.context = component.providesContextProvider.get();

        binding.phoneNumber.setOnClickListener(v -> {
            String phoneNumber = binding.phoneNumber.getText().toString();
            if (!StringUtils.isBlank(phoneNumber)) {
                AppSwitchUtils.callPhoneNumber(getContext(), phoneNumber);
            }
        });

        // The card-wide regular font is applied first, so the bold fonts set on single views below
        // replace it for those views.
        fontProvider.setPoppinsRegular(binding.receiptOverallLayout);
        fontProvider.setFont(binding.name, "Poppins-Bold");
        fontProvider.setFont(binding.totalAmountContent, "Poppins-Bold");
        fontProvider.setFont(binding.totalAmountText, "Poppins-Bold");
        fontProvider.setFont(binding.completeText, "Poppins-Bold");

        binding.totalAmountContent.setTextColor(Utils.getColor(getContext(), R.color.AG_Black));
    }

    /**
     * Builds the disclaimer with at most one tappable contact. E-mail takes precedence over phone,
     * and with neither the no-contact text is shown. The contact is located in the formatted
     * string with indexOf; when the translated text does not contain it verbatim, the method
     * returns early and the disclaimer stays visible with its previous text. For example, a value
     * of length 15 found at index 20 gets a span from 20 to 35.
     */
    private void setupDisclaimer(Hotel hotel) {
        fontProvider.setFont(binding.disclaimerContent, "Poppins-Medium");
        fontProvider.setFont(binding.disclaimerHeader, "Poppins-Bold");
        binding.disclaimer.setVisibility(View.VISIBLE);

        if (hotel != null && hotel.getEmail() != null) {

            if (hotel.getEmail() != null) {
                ClickableSpan openEmail = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        getContext();
                    }
                };
                String emailContent = Utils.getString(getContext(), R.string.payment_disclaimerBody_email, hotel.getEmail());
                SpannableString ss = new SpannableString(emailContent);

                int start = emailContent.indexOf(hotel.getEmail());
                if (start == -1)
                    return;
                int end = start + hotel.getEmail().length();

                // LinkMovementMethod is needed for taps to reach the span's onClick.
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the link.
                ss.setSpan(openEmail, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.disclaimerContent.setText(ss, TextView.BufferType.SPANNABLE);
                binding.disclaimerContent.setMovementMethod(LinkMovementMethod.getInstance());
            }

        } else if (hotel != null && hotel.getPhonenumber() != null) {
            ClickableSpan openPhone = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    AppSwitchUtils.callPhoneNumber(getContext(), hotel.getPhonenumber());
                }
            };
            String emailContent = Utils.getString(getContext(), R.string.payment_disclaimerBody_phone, hotel.getPhonenumber());
            SpannableString ss = new SpannableString(emailContent);

            int start = emailContent.indexOf(hotel.getPhonenumber());
            if (start == -1)
                return;
            int end = start + hotel.getPhonenumber().length();

            ss.setSpan(openPhone, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.disclaimerContent.setText(ss, TextView.BufferType.SPANNABLE);
            binding.disclaimerContent.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            binding.disclaimerContent.setText(Utils.getString(getContext(), R.string.payment_disclaimerBody_noContactInfo));
        }
    }

    public View getReceiptLayout() {
        return binding.receiptOverallLayout;
    }

    /**
     * Fills the card for a new stay booking from the hotel's own details. hotel and receiptModel
     * are dereferenced without checks and must be non-null. reservationModel, room and
     * bookAStayFilter may be null; a null value only skips its section.
     */
    public void setupBookAStayReceipt(ReservationModel reservationModel, Receipt receiptModel, Room room, BookAStayFilter bookAStayFilter, Hotel hotel,
                                      String currencyCode) {
        binding.checkinCheckout.setVisibility(View.VISIBLE);
        binding.receiptLogo.setVisibility(View.VISIBLE);

        if (!StringUtils.isBlank(hotel.getName())) {
            binding.name.setText(hotel.getName());
        }

        if (hotel.getAddress() != null) {
            if (!StringUtils.isBlank(hotel.getAddress().getStreetName())) {
                binding.streetname.setText(hotel.getAddress().getStreetName());
            }

            // Postcode and city are joined as "postcode city". With only a postcode a trailing
            // space remains, and with neither the zipcode view is set to an empty string.
            String address = "";

            if (!StringUtils.isBlank(hotel.getAddress().getPostcode())) {
                address = hotel.getAddress().getPostcode() + " ";
            }

            if (!StringUtils.isBlank(hotel.getAddress().getCity())) {
                address += hotel.getAddress().getCity();
            }
            binding.zipcode.setText(address);

            if (!StringUtils.isBlank(hotel.getAddress().getCountry())) {
                binding.country.setText(hotel.getAddress().getCountry());
            }
        }

        if (!StringUtils.isBlank(hotel.getPhonenumber())) {
            binding.phoneNumber.setText(hotel.getPhonenumber());
        }

        setupDisclaimer(hotel);

        if (reservationModel != null) {
            binding.checkinCheckout.setupBooking(reservationModel.getStartDate(), reservationModel.getStartTime(), reservationModel.getEndDate(), reservationModel.getEndTime());
        }

        binding.totalAmountText.setText(Utils.getString(getContext(), R.string.payment_totalPriceForStay));
        if (room != null) {
            if (room.getMinRate() > 0.0) {
                binding.localPriceLayout.setVisibility(VISIBLE);
                double price = room.getMinRate();
                // With more than one room filter, the minimum rate is multiplied by the room
                // count: a rate of 120.0 for 3 rooms with code EUR shows "EUR 360.00". %.2f rounds
                // to two decimals and uses the default locale's decimal separator.
                if (bookAStayFilter != null && bookAStayFilter.getRoomFilterList().size() > 1) {
                    binding.totalPriceLocalPrice.setText(String.format("%s %.2f", currencyCode, price * bookAStayFilter.getRoomFilterList().size()));
                } else {
                    binding.totalPriceLocalPrice.setText(String.format("%s %.2f", currencyCode, price));
                }
            } else {
                // A rate of zero or below hides the price row but still writes the error text into
                // it.
                binding.localPriceLayout.setVisibility(View.GONE);
                binding.totalPriceLocalPrice.setText(Utils.getString(getContext(), R.string.common_error));
            }
        }
        showReceiptInfo(receiptModel);
        showPayments(receiptModel.getBillItemList());

        // The invoice image takes precedence over the hotel image. With neither, no image loads
        // and no print animation starts, unlike setupBookingReceipt.
        if (!StringUtils.isBlank(receiptModel.getInvoiceImage())) {
            setupReceiptImage(receiptModel.getInvoiceImage());
        } else if (reservationModel != null && !StringUtils.isBlank(reservationModel.getHotelImageUrl())) {
            setupReceiptImage(reservationModel.getHotelImageUrl());
        }
    }

    /**
     * Fills the card for an existing booking from the receipt's receiver details; hotel is used
     * only for the disclaimer. receiptModel must be non-null.
     */
    public void setupBookingReceipt(ReservationModel reservationModel, Receipt receiptModel, Hotel hotel) {
        binding.checkinCheckout.setVisibility(View.VISIBLE);
        binding.receiptLogo.setVisibility(View.VISIBLE);

        if (receiptModel.getVAT() > 0) {
            binding.vatLayout.setVisibility(View.VISIBLE);
            // Concatenation prints the VAT in Java's default form for its type, not with the two
            // fixed decimals used for the book-a-stay price.
            binding.vatAmount.setText(receiptModel.getCurrencyCode() + " " + receiptModel.getVAT());
        }

        if (!StringUtils.isBlank(receiptModel.getReceiverName())) {
            binding.name.setText(receiptModel.getReceiverName());
        }

        if (receiptModel.getReceiverAddress() != null) {
            if (!StringUtils.isBlank(receiptModel.getReceiverAddress().getStreetName())) {
                binding.streetname.setText(receiptModel.getReceiverAddress().getStreetName());
            }

            String addressCombined = "";

            if (!StringUtils.isBlank(receiptModel.getReceiverAddress().getPostcode())) {
                addressCombined = receiptModel.getReceiverAddress().getPostcode() + " ";
            }

            if (!StringUtils.isBlank(receiptModel.getReceiverAddress().getCity())) {
                addressCombined += receiptModel.getReceiverAddress().getCity();
            }
            // The disclaimer is set up only when a receiver address exists; otherwise that section
            // keeps its layout defaults.
            setupDisclaimer(hotel);
            binding.zipcode.setText(addressCombined);

            if (!StringUtils.isBlank(receiptModel.getReceiverAddress().getCountry())) {
                binding.country.setText(receiptModel.getReceiverAddress().getCountry());
            }
        }

        if (!StringUtils.isBlank(receiptModel.getSpecialRequest())) {
            binding.specialRequest.setText(receiptModel.getSpecialRequest());
        }

        if (!StringUtils.isBlank(receiptModel.getReceiverPhoneNumber())) {
            binding.phoneNumber.setText(receiptModel.getReceiverPhoneNumber());
        }

        showReceiptInfo(receiptModel);
        showPayments(receiptModel.getBillItemList());

        // Both dates use the pattern "EEE, MMM. d, yyyy". Without a reservation the
        // check-in/check-out block is hidden instead of left empty.
        if (reservationModel != null) {
            binding.checkinCheckout.setupBooking(
                    DateUtils.formatCheckInDate("EEE, MMM. d, yyyy", reservationModel),
                    reservationModel.getStartTime(),
                    DateUtils.formatCheckOutDate("EEE, MMM. d, yyyy", reservationModel),
                    reservationModel.getEndTime());
        } else {
            binding.checkinCheckout.setVisibility(View.GONE);
        }

        if (!StringUtils.isBlank(receiptModel.getInvoiceImage())) {
            setupReceiptImage(receiptModel.getInvoiceImage());
        } else if (reservationModel != null && !StringUtils.isBlank(reservationModel.getHotelImageUrl())) {
            setupReceiptImage(reservationModel.getHotelImageUrl());
        } else {
            // Passing null still runs the print animation with the placeholder logo, so the card
            // animates in even when no image is available.
            setupReceiptImage(null);
        }
    }

    /**
     * Adds one TwoPartItem row for each bill item that has a description or a positive prioritized
     * amount; items with neither are skipped. Rows are appended without clearing, so a second call
     * adds the list again.
     */
    public final void showPayments(List<BillItem> billItemList) {
        if (!Utils.isCollectionEmpty(billItemList)) {
            for (BillItem billItem : billItemList) {
                if (billItem.getDescription() != null || billItem.getPrioritizedAmount() > 0) {
                    TwoPartItem newTwoPartItem = new TwoPartItem(getContext());
                    newTwoPartItem.setupView(billItem);
                    binding.paidItemsLayout.addView(newTwoPartItem);
                }
            }
        }
    }

    /**
     * A null receipt leaves every field as it is. The totals are written only when a currency code
     * is present, as the code and the amount joined by one space.
     */
    public final void showReceiptInfo(Receipt receiptModel) {
        if (receiptModel != null) {
            if (!StringUtils.isBlank(receiptModel.getCurrencyCode())) {
                binding.totalAmountContent.setText(receiptModel.getCurrencyCode() + " " + receiptModel.getTotalAmount());
                binding.receiptTotalAmount.setText(receiptModel.getCurrencyCode() + " " + receiptModel.getTotalAmount());
            }
            binding.totalAmountContent.setTextColor(Utils.getColor(getContext(), R.color.AG_Black));

            if (!StringUtils.isBlank(receiptModel.getPaymentType()) || !StringUtils.isBlank(receiptModel.getCardNumber())) {
                // Type and card number are joined by a space and trimmed, so with only one of them
                // no stray space is left: type "Card" and a blank number give "Card".
                binding.paymentType.setText(((StringUtils.isBlank(receiptModel.getPaymentType()) ? "" : receiptModel.getPaymentType()) + " "
                        + (StringUtils.isBlank(receiptModel.getCardNumber()) ? "" : receiptModel.getCardNumber())).trim());
            }

            if (!StringUtils.isBlank(receiptModel.getId())) {
                binding.receiptId.setText(Utils.getString(getContext(), R.string.receipts_paymentId, receiptModel.getId()));
            }

            if (receiptModel.getDate() != null) {
                binding.receiptDate.setText(DateUtils.formatDate(receiptModel.getDate(), "dd. MMMM yyyy HH:mm:ss"));
            }

            // PayOnArrival swaps the done animation for the pay-on-arrival image and shows the
            // confirmation text; other payment types keep the layout's defaults.
            if (!StringUtils.isBlank(receiptModel.getPaymentType()))
                if (receiptModel.getPaymentType().equals(Bill.PaymentDueType.PayOnArrival.name())) {
                    binding.completeText.setText(Utils.getString(context, R.string.payment_bookingConfirmed));
                    binding.lottieDoneView.setVisibility(GONE);
                    binding.payOnArrivalImage.setVisibility(VISIBLE);
                }
        }
    }

    /**
     * Makes the card visible and moves it up by its full height with zero duration. This sets the
     * start position for the delayed slide in setupReceiptImage. The end listener sets the view
     * VISIBLE again.
     */
    private void setupPrintAnimation(int measuredHeight) {

        binding.receiptOverallLayout.setVisibility(View.VISIBLE);

        binding.receiptOverallLayout.animate()
                .translationY(-measuredHeight)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        binding.receiptOverallLayout.setVisibility(View.VISIBLE);
                    }
                }).setDuration(0);
    }

    /**
     * Counterpart of setupPrintAnimation: it moves the card down by the given height at once and
     * sets it INVISIBLE when that ends. INVISIBLE keeps the card's space in the layout.
     */
    public void setupPrintAnimationReverse(int measuredHeight) {

        binding.receiptOverallLayout.setVisibility(View.VISIBLE);

        binding.receiptOverallLayout.animate()
                .translationY(measuredHeight)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        binding.receiptOverallLayout.setVisibility(View.INVISIBLE);
                    }
                }).setDuration(0);
    }

    /**
     * Both branches run the same sequence on the card. First a posted zero-duration shift up by
     * the measured height, then after 1000 ms an overshoot slide to -150 times the display
     * density. Posting moves the height read to a later message on the view's queue instead of
     * this call.
     */
    public void setupReceiptImage(String imageUrl) {
        if (imageUrl != null) {
            RequestBuilder<Bitmap> requestBuilder = Glide.with(this)
                    .asBitmap()
                    .load(imageUrl);

            requestBuilder.into(new SimpleTarget<Bitmap>() {

                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> glideAnimation) {
                    // The bitmap is set as the logo background before any animation is scheduled.
                    // Because only onResourceReady is overridden, a failed load never starts
                    // either animation.
                    binding.receiptLogo.setBackground(new BitmapDrawable(getResources(), resource));
                    binding.receiptOverallLayout.post(() -> setupPrintAnimation(binding.receiptOverallLayout.getHeight()));

                    binding.receiptOverallLayout.postDelayed(() -> {
                        try {
                            int height = binding.receiptOverallLayout.getHeight();
                            int heightPixels = context.getResources().getDisplayMetrics().heightPixels;
                            // Pixels divided by density give the screen height in dp, so the ratio
                            // computed next equals the display density.
                            float heightDp = heightPixels / getResources().getDisplayMetrics().density;

                            // Density is kept as a float. Example: 2400 px at density 3.0
                            // gives 800 dp, a ratio of 3 and an offset of -450. Fractional
                            // densities give a proportional, fractional offset.
                            float ratio = heightPixels / heightDp;
                            float translationY = ratio * -150;

                            binding.receiptOverallLayout.animate()
                                    .translationY(translationY)
                                    .setInterpolator(new OvershootInterpolator(1.0f))
                                    .setDuration(height)
                                    .setListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            super.onAnimationEnd(animation);
                                        }
                                    });


                        } catch (Exception ignored) {
                            // Do nothing
                        }
                    }, 1000);
                }
            });

        } else {
            // Without a URL the placeholder drawable is used and the same two-step animation
            // follows without waiting for a load.
            binding.receiptLogo.setBackground(Utils.getDrawable(getContext(), R.drawable.ic_no_image));
            binding.receiptOverallLayout.post(() -> setupPrintAnimation(binding.receiptOverallLayout.getHeight()));

            binding.receiptOverallLayout.postDelayed(() -> {
                try {
                    int height = binding.receiptOverallLayout.getHeight();
                    int heightPixels = context.getResources().getDisplayMetrics().heightPixels;
                    float heightDp = heightPixels / getResources().getDisplayMetrics().density;

                    float ratio = heightPixels / heightDp;
                    float translationY = ratio * -150;

                    // Same offset and duration rule as the image branch: -150 times the density,
                    // over a duration in milliseconds equal to the card's height in pixels.
                    binding.receiptOverallLayout.animate()
                            .translationY(translationY)
                            .setInterpolator(new OvershootInterpolator(1.0f))
                            .setDuration(height)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                }
                            });


                } catch (Exception ignored) {
                    // Do nothing
                }

            }, 1000);
        }
    }
}
