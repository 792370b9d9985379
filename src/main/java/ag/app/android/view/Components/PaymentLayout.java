/*
 * Shows a payment summary: the constructor inflates payment_layout, checks that each required
 * child exists, builds the binding, and sets fonts and the total's color. Callers then pick a
 * mode. setupBookAStayPayment or setupBookingPayment fills the price detail rows and the
 * check-in/out block, setupBillItemList adds one row per shown bill item, and isWithPayment shows
 * or hides the payments, total and VAT sections with their amounts. Each setup method works on the
 * one shared binding and clears its container before adding rows, so calls can be repeated on the
 * same view.
 */
package ag.app.android.view.Components;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Model.BookAStay.BaseRateInfo;
import ag.app.android.Model.Hotel.Booking.ReservationModel;
import ag.app.android.Model.Hotel.Hotel;
import ag.app.android.Model.Payment.Bill;
import ag.app.android.Model.Payment.PaymentDetail;
import ag.app.android.Model.Payment.SubClasses.BillItem;
import ag.app.android.R;
import ag.app.android.Utils.DateUtils;
import ag.app.android.Utils.PaymentUtils;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.PaymentLayoutBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import java.util.List;

import javax.inject.Inject;

/**
 * Custom layout responsible for showing a formatted summary of the total payment breakdown
 */
public class PaymentLayout extends RelativeLayout {

    /**
     * Holds only the children passed to its constructor below; the setup methods reach every view
     * they change through it.
     */
    public final PaymentLayoutBinding binding;

    @Inject
    public FontProvider fontProvider;

    /**
     * Only this two-argument constructor exists, so creating the view in code needs an
     * AttributeSet argument, which may be null.
     */
    public PaymentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        View root = ((LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.payment_layout, this, false);
        addView(root);

        // Each required child view is looked up in turn; the first missing one is reported below
        int missingId;
        // The labelled block lets each failed lookup break straight to the throw after it, with
        // missingId still naming that view. The block is left normally only through the return at
        // its end.
        bind:
        {
            missingId = R.id.booking_summary_text;
            TextView bookingSummaryText = ViewBindings.findChildViewById(root, R.id.booking_summary_text);
            if (bookingSummaryText == null) break bind;
            // Views like this one must exist even though they are not handed to the binding; a
            // layout without them fails construction.
            missingId = R.id.card_and_content;
            RelativeLayout cardAndContent = ViewBindings.findChildViewById(root, R.id.card_and_content);
            if (cardAndContent == null) break bind;
            missingId = R.id.card_and_content_divider;
            AGDivider cardAndContentDivider = ViewBindings.findChildViewById(root, R.id.card_and_content_divider);
            if (cardAndContentDivider == null) break bind;
            missingId = R.id.card_bottom_divider;
            AGDivider cardBottomDivider = ViewBindings.findChildViewById(root, R.id.card_bottom_divider);
            if (cardBottomDivider == null) break bind;
            missingId = R.id.card_layout;
            ConstraintLayout cardLayout = ViewBindings.findChildViewById(root, R.id.card_layout);
            if (cardLayout == null) break bind;
            missingId = R.id.card_top_divider;
            AGDivider cardTopDivider = ViewBindings.findChildViewById(root, R.id.card_top_divider);
            if (cardTopDivider == null) break bind;
            missingId = R.id.check_in_divider;
            AGDivider checkInDivider = ViewBindings.findChildViewById(root, R.id.check_in_divider);
            if (checkInDivider == null) break bind;
            missingId = R.id.checkin_checkout;
            CheckInOutText checkinCheckout = ViewBindings.findChildViewById(root, R.id.checkin_checkout);
            if (checkinCheckout == null) break bind;
            missingId = R.id.credit_card_auth_divider;
            AGDivider creditCardAuthDivider = ViewBindings.findChildViewById(root, R.id.credit_card_auth_divider);
            if (creditCardAuthDivider == null) break bind;
            missingId = R.id.credit_card_auth_item;
            CreditCardAuthorizationInformationItem creditCardAuthItem = ViewBindings.findChildViewById(root, R.id.credit_card_auth_item);
            if (creditCardAuthItem == null) break bind;
            missingId = R.id.next_arrow;
            ImageView nextArrow = ViewBindings.findChildViewById(root, R.id.next_arrow);
            if (nextArrow == null) break bind;
            missingId = R.id.payment_content_layout;
            LinearLayout paymentContentLayout = ViewBindings.findChildViewById(root, R.id.payment_content_layout);
            if (paymentContentLayout == null) break bind;
            missingId = R.id.payment_detail_items_divider;
            AGDivider paymentDetailItemsDivider = ViewBindings.findChildViewById(root, R.id.payment_detail_items_divider);
            if (paymentDetailItemsDivider == null) break bind;
            missingId = R.id.payment_detail_items_layout;
            LinearLayout paymentDetailItemsLayout = ViewBindings.findChildViewById(root, R.id.payment_detail_items_layout);
            if (paymentDetailItemsLayout == null) break bind;
            missingId = R.id.payment_detail_title;
            TextView paymentDetailTitle = ViewBindings.findChildViewById(root, R.id.payment_detail_title);
            if (paymentDetailTitle == null) break bind;
            missingId = R.id.payment_overall_layout;
            LinearLayout paymentOverallLayout = ViewBindings.findChildViewById(root, R.id.payment_overall_layout);
            if (paymentOverallLayout == null) break bind;
            missingId = R.id.payments_layout;
            LinearLayout paymentsLayout = ViewBindings.findChildViewById(root, R.id.payments_layout);
            if (paymentsLayout == null) break bind;
            missingId = R.id.primary_payment_wrapper;
            LinearLayout primaryPaymentWrapper = ViewBindings.findChildViewById(root, R.id.primary_payment_wrapper);
            if (primaryPaymentWrapper == null) break bind;
            missingId = R.id.total_price_container;
            LinearLayout totalPriceContainer = ViewBindings.findChildViewById(root, R.id.total_price_container);
            if (totalPriceContainer == null) break bind;
            missingId = R.id.total_price_content;
            TextView totalPriceContent = ViewBindings.findChildViewById(root, R.id.total_price_content);
            if (totalPriceContent == null) break bind;
            missingId = R.id.total_price_text;
            TextView totalPriceText = ViewBindings.findChildViewById(root, R.id.total_price_text);
            if (totalPriceText == null) break bind;
            missingId = R.id.vat_content;
            TextView vatContent = ViewBindings.findChildViewById(root, R.id.vat_content);
            if (vatContent == null) break bind;
            missingId = R.id.vat_layout;
            LinearLayout vatLayout = ViewBindings.findChildViewById(root, R.id.vat_layout);
            if (vatLayout == null) break bind;
            missingId = R.id.vat_text;
            TextView vatText = ViewBindings.findChildViewById(root, R.id.vat_text);
            if (vatText == null) break bind;

            // The root must be a ConstraintLayout; any other root type fails here with a
            // ClassCastException before any font is set.
            ConstraintLayout rootLayout = (ConstraintLayout) root;
            binding = new PaymentLayoutBinding(rootLayout, bookingSummaryText, cardBottomDivider, cardLayout, cardTopDivider,
                    checkInDivider, checkinCheckout, creditCardAuthDivider, creditCardAuthItem,
                    paymentDetailItemsDivider, paymentDetailItemsLayout, paymentDetailTitle, paymentsLayout,
                    totalPriceContainer, totalPriceContent, totalPriceText, vatContent, vatLayout, vatText);

            // Fonts come from the application's component rather than from injection, so the
            // application context must be the app's own application class.
            AeroGuestApplication application = (AeroGuestApplication) context.getApplicationContext();
            fontProvider = application.component.fontProvider.get();
            AGLogger logger = application.component.providesLoggerProvider.get();

            fontProvider.setFont(binding.totalPriceText, "Poppins-Bold");
            fontProvider.setFont(binding.totalPriceContent, "Poppins-Bold");
            fontProvider.setFont(binding.paymentDetailTitle, "Poppins-Bold");
            fontProvider.setFont(binding.vatText, "Poppins-Regular");
            fontProvider.setFont(binding.vatContent, "Poppins-Medium");
            binding.totalPriceContent.setTextColor(Utils.getColor(getContext(), R.color.AG_Black));
            return;
        }
        // Reached only through a break, naming the first ID in lookup order that was not found.
        throw new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(missingId)));
    }

    public PaymentLayoutBinding getBinding() {
        return this.binding;
    }

    public TextView getTotalPriceContent() {
        return binding.totalPriceContent;
    }

    public TextView getVatContent() {
        return binding.vatContent;
    }

    /**
     * When withPayment is true, bill must be non-null. The true branch sets text and shows the
     * payments, total and VAT sections again; the dividers hidden by false stay hidden.
     */
    public final void isWithPayment(boolean withPayment, Bill bill) {
        if(!withPayment) {
            binding.paymentsLayout.setVisibility(GONE);
            binding.totalPriceContainer.setVisibility(GONE);
            binding.vatLayout.setVisibility(GONE);
            binding.paymentDetailItemsDivider.setVisibility(GONE);
            binding.creditCardAuthDivider.setVisibility(GONE);
        } else {
            binding.paymentsLayout.setVisibility(VISIBLE);
            binding.totalPriceContainer.setVisibility(VISIBLE);
            binding.vatLayout.setVisibility(VISIBLE);
            // Total and VAT are each the prioritized currency code, a space, and the amount
            // formatted by PaymentUtils. Both come from the same bill, so they share a currency.
            String totalPrice = bill.getPrioritizedCurrencyCode() + " " + PaymentUtils.formatPaymentString(bill.getPrioritizedTotalAmount());
            binding.totalPriceContent.setText(totalPrice);

            String vatContent = bill.getPrioritizedCurrencyCode() + " " + PaymentUtils.formatPaymentString(bill.getPrioritizedVAT());
            binding.vatContent.setText(vatContent);
        }
    }

    /**
     * Method to be called to prepare all bill items.
     */
    public void setupBillItemList(List<BillItem> billItems) {
        // Clearing first means each call shows only the given list; a null or empty list leaves
        // the section empty.
        binding.paymentsLayout.removeAllViews();
        if (!Utils.isCollectionEmpty(billItems)) {
            for (BillItem item : billItems) {
                // An item is shown when it has a description or a positive amount, and is either
                // of type "Discount" or has a positive amount. So a Discount with a description
                // and amount 0 gets a row, while any other item with amount 0 is left out even if
                // it has a description.
                if(item.getDescription() != null || item.getPrioritizedAmount() > 0) {
                    // "Discount" is matched by exact, case-sensitive equality; a null type takes
                    // the positive-amount branch.
                    if (item.getType() != null && item.getType().equals("Discount")) {
                        final TwoPartItem twoPartItem = new TwoPartItem(getContext());
                        twoPartItem.setupView(item);
                        binding.paymentsLayout.addView(twoPartItem);
                    } else {
                        if (item.getPrioritizedAmount() > 0) {
                            final TwoPartItem twoPartItem = new TwoPartItem(getContext());
                            twoPartItem.setupView(item);
                            binding.paymentsLayout.addView(twoPartItem);
                        }
                    }
                }
            }
        }
    }

    /**
     * Method responsible for showing the total payment content
     * @param bill - The total bill to parse and show the total price
     */
    public void setupBookAStayPayment(Bill bill, ReservationModel reservationModel, BaseRateInfo baseRateInfo) {
        // Stay bookings show no check-in/out block. The detail list, its divider and the summary
        // heading are shown again before the checks, undoing a GONE left by an earlier call.
        binding.checkinCheckout.setVisibility(GONE);
        binding.checkInDivider.setVisibility(GONE);
        binding.paymentDetailItemsLayout.setVisibility(VISIBLE);
        binding.paymentDetailItemsDivider.setVisibility(VISIBLE);
        binding.bookingSummaryText.setVisibility(VISIBLE);

        // With no base rate, or a total that is not above zero, only the detail list is hidden;
        // the summary heading and divider stay visible. bill must be non-null whenever
        // baseRateInfo is, since its total is read here.
        if(baseRateInfo == null || !(bill.getTotalAmount() > 0)) {
            binding.paymentDetailItemsLayout.setVisibility(GONE);
            return;
        }

        try{
            binding.paymentDetailItemsLayout.removeAllViews();
            // Rows from earlier calls are cleared first, so getChildAt(-1) returns null and the
            // LocalPrice row is always rebuilt from this bill.
            if (!(binding.paymentDetailItemsLayout.getChildAt(binding.paymentDetailItemsLayout.getChildCount() - 1) instanceof PriceDetailItem)) {
                final PriceDetailItem priceDetailItem = new PriceDetailItem(getContext());
                // The LocalPrice row uses the bill's plain currency code and total, not the
                // prioritized values used for the total line.
                priceDetailItem.setupView(new PaymentDetail("LocalPrice", bill.getCurrencyCode(), bill.getTotalAmount()));
                binding.paymentDetailItemsLayout.addView(priceDetailItem);
            }

            // The PayOnArrival row is added after the LocalPrice row on every matching call.
            if(bill.getPaymentDueType() != null && bill.getPaymentDueType().equals(Bill.PaymentDueType.PayOnArrival.name())) {
                // The PayOnArrival row repeats the same currency and total: a total of 120 yields
                // a LocalPrice row and a PayOnArrival row, both for 120.
                final PriceDetailItem priceDetailItem2 = new PriceDetailItem(getContext());
                priceDetailItem2.setupView(new PaymentDetail("PayOnArrival", bill.getCurrencyCode(), bill.getTotalAmount()));
                binding.paymentDetailItemsLayout.addView(priceDetailItem2);
            }
        } catch (Exception e) {
            // On any exception while building rows, the list falls back to a single LocalPrice
            // row, dropping a PayOnArrival row that may already have been added.
            binding.paymentDetailItemsLayout.removeAllViews();
            final PriceDetailItem priceDetailItem = new PriceDetailItem(getContext());
            priceDetailItem.setupView(new PaymentDetail("LocalPrice", bill.getCurrencyCode(), bill.getTotalAmount()));
            binding.paymentDetailItemsLayout.addView(priceDetailItem);
        }
    }

    /**
     * Method responsible for showing the total booking payment content
     * @param bill - The total bill to parse and show the total price
     */
    public void setupBookingPayment(Bill bill, ReservationModel reservationModel, String classification, Hotel hotel) {
        // Booking mode always shows the check-in/out block, even when no dates get filled in
        // below.
        binding.checkinCheckout.setVisibility(VISIBLE);

        // Without a bill the booking dates are skipped, but the total price label is still set.
        if (reservationModel != null) {
            if (bill != null && bill.getContext() != null) {
                // A context string that is not a BillContexts name, like unlisted constants,
                // skips the booking dates.
                Bill.BillContexts context;
                try {
                    context = Bill.BillContexts.valueOf(bill.getContext());
                } catch (IllegalArgumentException e) {
                    context = null;
                }
                if (context != null) switch (context) {
                    // Each of these five contexts puts the block into its booking state before its
                    // dates are set.
                    case Checkin:
                    case Checkout:
                    case HotelBeds:
                    case DirectBooking:
                    case ChannelBooking:
                        binding.checkinCheckout.setBookingState();
                        try {
                            // Dates use the pattern "EEE, MMM. d, yyyy" (weekday, abbreviated
                            // month with a dot, day, year). If formatting throws, the
                            // reservation's raw start and end date strings are shown instead.
                            // Times pass through unchanged in both cases.
                            String newStartDate = DateUtils.formatCheckInDate("EEE, MMM. d, yyyy", reservationModel);
                            String newEndDate = DateUtils.formatCheckOutDate("EEE, MMM. d, yyyy", reservationModel);
                            binding.checkinCheckout.setupBooking(newStartDate, reservationModel.getStartTime(), newEndDate, reservationModel.getEndTime());
                        } catch (Exception e) {
                            binding.checkinCheckout.setupBooking(reservationModel.getStartDate(), reservationModel.getStartTime(), reservationModel.getEndDate(), reservationModel.getEndTime());

                        }
                        break;
                }
            }

            // Product type "LOCKER" in any letter case gets the general total price label; any
            // other or missing type gets the stay label. With no reservation, the label keeps
            // whatever it last showed.
            if (reservationModel.getProductType() != null
                    && reservationModel.getProductType().equalsIgnoreCase("LOCKER"))
                binding.totalPriceText.setText(Utils.getString(getContext(), R.string.menuPay_totalPrice));
            else
                binding.totalPriceText.setText(Utils.getString(getContext(), R.string.payment_totalPriceForStay));
        }

        // Unlike the stay method, a null bill is allowed here and simply hides the detail list.
        if(bill==null || !(bill.getTotalAmount() > 0)) {
            binding.paymentDetailItemsLayout.setVisibility(GONE);
            return;
        }

        try{
            binding.paymentDetailItemsLayout.removeAllViews();
            // Rows from earlier calls are cleared first, so the row is rebuilt from this bill and
            // the section is shown again.
            if (!(binding.paymentDetailItemsLayout.getChildAt(binding.paymentDetailItemsLayout.getChildCount() - 1) instanceof PriceDetailItem)) {
                final PriceDetailItem priceDetailItem = new PriceDetailItem(getContext());
                priceDetailItem.setupView(new PaymentDetail("LocalPrice", bill.getCurrencyCode(), bill.getTotalAmount()));
                binding.paymentDetailItemsLayout.addView(priceDetailItem);
                binding.paymentDetailItemsLayout.setVisibility(VISIBLE);
                binding.paymentDetailItemsDivider.setVisibility(VISIBLE);
            }
        } catch (Exception e) {
            // The fallback rebuilds the single LocalPrice row and shows its divider.
            binding.paymentDetailItemsLayout.removeAllViews();
            final PriceDetailItem priceDetailItem = new PriceDetailItem(getContext());
            priceDetailItem.setupView(new PaymentDetail("LocalPrice", bill.getCurrencyCode(), bill.getTotalAmount()));
            binding.paymentDetailItemsLayout.addView(priceDetailItem);
            binding.paymentDetailItemsDivider.setVisibility(VISIBLE);
        }
    }
}
