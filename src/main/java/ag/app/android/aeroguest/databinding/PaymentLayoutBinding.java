/*
 * Binds the payment summary layout's eighteen child views to final fields under a ConstraintLayout
 * root. The children are five AGDividers, four LinearLayouts, six TextViews, a nested
 * ConstraintLayout, a CheckInOutText and a CreditCardAuthorizationInformationItem. bind() looks
 * each ID up in a fixed order, throws a NullPointerException naming the first absent one, and
 * passes the views with the cast root to the public constructor. That constructor hands the views
 * to the private one, which assigns the fields, and then stores the root. Declarations, parameters
 * and lookups follow different orders, so argument position alone ties each view to its field.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AGDivider;
import ag.app.android.view.Components.CheckInOutText;
import ag.app.android.view.Components.CreditCardAuthorizationInformationItem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the payment summary views. bind() and inflate() also set the root; the caller that owns the
 * layout and builds it supplies the root and each view.
 */
public final class PaymentLayoutBinding implements ViewBinding {
  /**
   * Not final: the private constructor leaves it null, and the public one assigns it once the
   * fields are set.
   */
  private ConstraintLayout rootView;

  /**
   * Declared first but passed last to both constructors and looked up last in bind().
   */
  @NonNull
  public final TextView vatText;

  /**
   * Filled from the paymentDetailItemsTitle parameter, which bind() finds by the
   * payment_detail_title ID.
   */
  @NonNull
  public final TextView paymentDetailTitle;

  @NonNull
  public final TextView bookingSummaryText;

  @NonNull
  public final AGDivider cardBottomDivider;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final AGDivider cardTopDivider;

  @NonNull
  public final AGDivider checkInDivider;

  /**
   * Typed as CheckInOutText and found by the checkin_checkout ID, which is separate from
   * check_in_divider.
   */
  @NonNull
  public final CheckInOutText checkinCheckout;

  @NonNull
  public final AGDivider creditCardAuthDivider;

  @NonNull
  public final CreditCardAuthorizationInformationItem creditCardAuthItem;

  @NonNull
  public final AGDivider paymentDetailItemsDivider;

  @NonNull
  public final LinearLayout paymentDetailItemsLayout;

  @NonNull
  public final LinearLayout paymentsLayout;

  /**
   * Found by total_price_container; totalPriceContent and totalPriceText are separate TextViews,
   * and both are required.
   */
  @NonNull
  public final LinearLayout totalPriceContainer;

  @NonNull
  public final TextView totalPriceContent;

  @NonNull
  public final TextView totalPriceText;

  @NonNull
  public final TextView vatContent;

  /**
   * vatLayout, vatContent and vatText are three separate required IDs; a missing vat_layout stops
   * the lookup before vat_text is tried.
   */
  @NonNull
  public final LinearLayout vatLayout;

  /**
   * Private and reached only through the public constructor; it assigns all eighteen view fields
   * but not rootView.
   */
  private PaymentLayoutBinding(@NonNull TextView bookingSummaryText,
      @NonNull AGDivider cardBottomDivider, @NonNull ConstraintLayout cardLayout,
      @NonNull AGDivider cardTopDivider, @NonNull AGDivider checkInDivider,
      @NonNull CheckInOutText checkinCheckout, @NonNull AGDivider creditCardAuthDivider,
      @NonNull CreditCardAuthorizationInformationItem creditCardAuthItem,
      @NonNull AGDivider paymentDetailItemsDivider,
      @NonNull LinearLayout paymentDetailItemsLayout,
      @NonNull TextView paymentDetailItemsTitle, @NonNull LinearLayout paymentsLayout,
      @NonNull LinearLayout totalPriceContainer, @NonNull TextView totalPriceContent,
      @NonNull TextView totalPriceText, @NonNull TextView vatContent,
      @NonNull LinearLayout vatLayout, @NonNull TextView vatText) {
    // Assignments follow field declaration order, not parameter order, so vatText comes first here
    // although it is the last argument.
    this.vatText = vatText;
    // The only field whose name differs from its parameter; its value arrives in eleventh
    // position.
    this.paymentDetailTitle = paymentDetailItemsTitle;
    this.bookingSummaryText = bookingSummaryText;
    this.cardBottomDivider = cardBottomDivider;
    this.cardLayout = cardLayout;
    this.cardTopDivider = cardTopDivider;
    this.checkInDivider = checkInDivider;
    this.checkinCheckout = checkinCheckout;
    this.creditCardAuthDivider = creditCardAuthDivider;
    this.creditCardAuthItem = creditCardAuthItem;
    this.paymentDetailItemsDivider = paymentDetailItemsDivider;
    this.paymentDetailItemsLayout = paymentDetailItemsLayout;
    this.paymentsLayout = paymentsLayout;
    this.totalPriceContainer = totalPriceContainer;
    this.totalPriceContent = totalPriceContent;
    this.totalPriceText = totalPriceText;
    this.vatContent = vatContent;
    this.vatLayout = vatLayout;
  }

  /**
   * Takes the root first and the views in the same order as the private constructor; with five
   * AGDivider and six TextView parameters, a misordered call still compiles and swaps fields.
   */
  public PaymentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bookingSummaryText, @NonNull AGDivider cardBottomDivider,
      @NonNull ConstraintLayout cardLayout, @NonNull AGDivider cardTopDivider,
      @NonNull AGDivider checkInDivider, @NonNull CheckInOutText checkinCheckout,
      @NonNull AGDivider creditCardAuthDivider,
      @NonNull CreditCardAuthorizationInformationItem creditCardAuthItem,
      @NonNull AGDivider paymentDetailItemsDivider, @NonNull LinearLayout paymentDetailItemsLayout,
      @NonNull TextView paymentDetailItemsTitle, @NonNull LinearLayout paymentsLayout,
      @NonNull LinearLayout totalPriceContainer, @NonNull TextView totalPriceContent,
      @NonNull TextView totalPriceText, @NonNull TextView vatContent,
      @NonNull LinearLayout vatLayout, @NonNull TextView vatText) {
    // Forwards every view in parameter order; the private constructor then maps them to fields.
    this(bookingSummaryText, cardBottomDivider, cardLayout, cardTopDivider, checkInDivider,
        checkinCheckout, creditCardAuthDivider, creditCardAuthItem, paymentDetailItemsDivider,
        paymentDetailItemsLayout, paymentDetailItemsTitle, paymentsLayout, totalPriceContainer,
        totalPriceContent, totalPriceText, vatContent, vatLayout, vatText);
    // Assigned after delegation because this(...) must be the first statement; until then rootView
    // is null.
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // null and false inflate without a parent and skip attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the layout's own root rather than parent; the
    // addView below attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.payment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in resource-name order; each sets id before searching so that a break leaves the
    // missing ID for the message, and no later view is checked.
    missingId: {
      id = R.id.booking_summary_text;
      TextView bookingSummaryText = ViewBindings.findChildViewById(rootView, id);
      if (bookingSummaryText == null) {
        break missingId;
      }

      id = R.id.card_bottom_divider;
      AGDivider cardBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (cardBottomDivider == null) {
        break missingId;
      }

      id = R.id.card_layout;
      ConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.card_top_divider;
      AGDivider cardTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (cardTopDivider == null) {
        break missingId;
      }

      id = R.id.check_in_divider;
      AGDivider checkInDivider = ViewBindings.findChildViewById(rootView, id);
      if (checkInDivider == null) {
        break missingId;
      }

      id = R.id.checkin_checkout;
      CheckInOutText checkinCheckout = ViewBindings.findChildViewById(rootView, id);
      if (checkinCheckout == null) {
        break missingId;
      }

      id = R.id.credit_card_auth_divider;
      AGDivider creditCardAuthDivider = ViewBindings.findChildViewById(rootView, id);
      if (creditCardAuthDivider == null) {
        break missingId;
      }

      id = R.id.credit_card_auth_item;
      CreditCardAuthorizationInformationItem creditCardAuthItem = ViewBindings.findChildViewById(rootView, id);
      if (creditCardAuthItem == null) {
        break missingId;
      }

      id = R.id.payment_detail_items_divider;
      AGDivider paymentDetailItemsDivider = ViewBindings.findChildViewById(rootView, id);
      if (paymentDetailItemsDivider == null) {
        break missingId;
      }

      id = R.id.payment_detail_items_layout;
      LinearLayout paymentDetailItemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentDetailItemsLayout == null) {
        break missingId;
      }

      // The payment_detail_title ID feeds the paymentDetailTitle field through a local named
      // paymentDetailItemsTitle.
      id = R.id.payment_detail_title;
      TextView paymentDetailItemsTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentDetailItemsTitle == null) {
        break missingId;
      }

      id = R.id.payments_layout;
      LinearLayout paymentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentsLayout == null) {
        break missingId;
      }

      id = R.id.total_price_container;
      LinearLayout totalPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceContainer == null) {
        break missingId;
      }

      id = R.id.total_price_content;
      TextView totalPriceContent = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceContent == null) {
        break missingId;
      }

      id = R.id.total_price_text;
      TextView totalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceText == null) {
        break missingId;
      }

      id = R.id.vat_content;
      TextView vatContent = ViewBindings.findChildViewById(rootView, id);
      if (vatContent == null) {
        break missingId;
      }

      id = R.id.vat_layout;
      LinearLayout vatLayout = ViewBindings.findChildViewById(rootView, id);
      if (vatLayout == null) {
        break missingId;
      }

      id = R.id.vat_text;
      TextView vatText = ViewBindings.findChildViewById(rootView, id);
      if (vatText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout at the layout's top; a different root type throws
      // ClassCastException instead of the missing-view error.
      return new PaymentLayoutBinding((ConstraintLayout) rootView, bookingSummaryText,
          cardBottomDivider, cardLayout, cardTopDivider, checkInDivider, checkinCheckout,
          creditCardAuthDivider, creditCardAuthItem, paymentDetailItemsDivider,
          paymentDetailItemsLayout, paymentDetailItemsTitle, paymentsLayout, totalPriceContainer,
          totalPriceContent, totalPriceText, vatContent, vatLayout, vatText);
    }
    // Only reached by a break, so id is always an ID that findChildViewById did not find; the
    // message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
