/*
 * Binds the receipt layout, the larger of the two receipt layouts in this group: a
 * constraint-layout root with 26 required children. These include text views for the receipt
 * fields, several linear-layout groups, a disclaimer container, images and a check-in/out
 * component. Two constructors split the work. The private one stores the children and the public
 * one adds the root, and bind goes through the public one. Inflation follows the usual path:
 * inflate the layout unattached, attach it if asked, then bind, which fails on the first missing
 * child.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.CheckInOutText;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ReceiptLayoutBinding implements ViewBinding {
  /**
   * Unlike the view fields, this field is private, not final, and assigned only by the constructor
   * that takes a root. getRoot returns it, and bind builds every instance through that
   * constructor.
   */
  private ConstraintLayout rootView;

  @NonNull
  public final CheckInOutText checkinCheckout;

  @NonNull
  public final TextView completeText;

  @NonNull
  public final TextView country;

  /**
   * A ConstraintLayout container, not a text view; its header and content texts are bound
   * separately as disclaimerHeader and disclaimerContent.
   */
  @NonNull
  public final ConstraintLayout disclaimer;

  @NonNull
  public final TextView disclaimerContent;

  @NonNull
  public final TextView disclaimerHeader;

  @NonNull
  public final LinearLayout localPriceLayout;

  /**
   * Declared as a plain ImageView, so the view found under lottie_done_view must be an ImageView
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView lottieDoneView;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout paidItemsLayout;

  /**
   * Uses CircleImageView from the hdodenhof library, so the layout must declare that class or a
   * subclass under pay_on_arrival_image.
   */
  @NonNull
  public final CircleImageView payOnArrivalImage;

  @NonNull
  public final TextView paymentType;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final TextView receiptDate;

  @NonNull
  public final TextView receiptId;

  @NonNull
  public final ImageView receiptLogo;

  @NonNull
  public final LinearLayout receiptOverallLayout;

  @NonNull
  public final TextView receiptTotalAmount;

  @NonNull
  public final TextView specialRequest;

  @NonNull
  public final TextView streetname;

  @NonNull
  public final TextView totalAmountContent;

  @NonNull
  public final TextView totalAmountText;

  @NonNull
  public final TextView totalPriceLocalPrice;

  @NonNull
  public final TextView vatAmount;

  @NonNull
  public final LinearLayout vatLayout;

  @NonNull
  public final TextView zipcode;

  /**
   * Assigns the 26 child views and leaves rootView at its default; it is private and reached only
   * through the public constructor below.
   */
  private ReceiptLayoutBinding(@NonNull CheckInOutText checkinCheckout,
      @NonNull TextView completeText, @NonNull TextView country,
      @NonNull ConstraintLayout disclaimer, @NonNull TextView disclaimerContent,
      @NonNull TextView disclaimerHeader, @NonNull LinearLayout localPriceLayout,
      @NonNull ImageView lottieDoneView, @NonNull TextView name,
      @NonNull LinearLayout paidItemsLayout, @NonNull CircleImageView payOnArrivalImage,
      @NonNull TextView paymentType, @NonNull TextView phoneNumber, @NonNull TextView receiptDate,
      @NonNull TextView receiptId, @NonNull ImageView receiptLogo,
      @NonNull LinearLayout receiptOverallLayout, @NonNull TextView receiptTotalAmount,
      @NonNull TextView specialRequest, @NonNull TextView streetname,
      @NonNull TextView totalAmountContent, @NonNull TextView totalAmountText,
      @NonNull TextView totalPriceLocalPrice, @NonNull TextView vatAmount,
      @NonNull LinearLayout vatLayout, @NonNull TextView zipcode) {
    this.checkinCheckout = checkinCheckout;
    this.completeText = completeText;
    this.country = country;
    this.disclaimer = disclaimer;
    this.disclaimerContent = disclaimerContent;
    this.disclaimerHeader = disclaimerHeader;
    this.localPriceLayout = localPriceLayout;
    this.lottieDoneView = lottieDoneView;
    this.name = name;
    this.paidItemsLayout = paidItemsLayout;
    this.payOnArrivalImage = payOnArrivalImage;
    this.paymentType = paymentType;
    this.phoneNumber = phoneNumber;
    this.receiptDate = receiptDate;
    this.receiptId = receiptId;
    this.receiptLogo = receiptLogo;
    this.receiptOverallLayout = receiptOverallLayout;
    this.receiptTotalAmount = receiptTotalAmount;
    this.specialRequest = specialRequest;
    this.streetname = streetname;
    this.totalAmountContent = totalAmountContent;
    this.totalAmountText = totalAmountText;
    this.totalPriceLocalPrice = totalPriceLocalPrice;
    this.vatAmount = vatAmount;
    this.vatLayout = vatLayout;
    this.zipcode = zipcode;
  }

  /**
   * Hands the 26 children to the private constructor first, because Java requires a this(...) call
   * to be the first statement, and only then records the root.
   */
  public ReceiptLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckInOutText checkinCheckout, @NonNull TextView completeText,
      @NonNull TextView country, @NonNull ConstraintLayout disclaimer,
      @NonNull TextView disclaimerContent, @NonNull TextView disclaimerHeader,
      @NonNull LinearLayout localPriceLayout, @NonNull ImageView lottieDoneView,
      @NonNull TextView name, @NonNull LinearLayout paidItemsLayout,
      @NonNull CircleImageView payOnArrivalImage, @NonNull TextView paymentType,
      @NonNull TextView phoneNumber, @NonNull TextView receiptDate, @NonNull TextView receiptId,
      @NonNull ImageView receiptLogo, @NonNull LinearLayout receiptOverallLayout,
      @NonNull TextView receiptTotalAmount, @NonNull TextView specialRequest,
      @NonNull TextView streetname, @NonNull TextView totalAmountContent,
      @NonNull TextView totalAmountText, @NonNull TextView totalPriceLocalPrice,
      @NonNull TextView vatAmount, @NonNull LinearLayout vatLayout, @NonNull TextView zipcode) {
    this(checkinCheckout, completeText, country, disclaimer, disclaimerContent, disclaimerHeader,
        localPriceLayout, lottieDoneView, name, paidItemsLayout, payOnArrivalImage, paymentType,
        phoneNumber, receiptDate, receiptId, receiptLogo, receiptOverallLayout, receiptTotalAmount,
        specialRequest, streetname, totalAmountContent, totalAmountText, totalPriceLocalPrice,
        vatAmount, vatLayout, zipcode);
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns whatever rootView holds; for instances produced by bind or inflate, that is the
    // inflated ConstraintLayout root.
    return rootView;
  }

  @NonNull
  public static ReceiptLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReceiptLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here, so the call returns the inflated root itself
    // and not the parent.
    View root = inflater.inflate(R.layout.receipt_layout, parent, false);
    // Requires a non-null parent when the flag is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceiptLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first and breaks out of this block when the view is absent, which skips
    // the constructor and leaves id naming the missing view for the throw.
    missingId: {
      // Lookups run in this fixed order, checkin_checkout first and zipcode last, and only the
      // first missing id is reported even when several are absent.
      id = R.id.checkin_checkout;
      CheckInOutText checkinCheckout = ViewBindings.findChildViewById(rootView, id);
      if (checkinCheckout == null) {
        break missingId;
      }

      id = R.id.complete_text;
      TextView completeText = ViewBindings.findChildViewById(rootView, id);
      if (completeText == null) {
        break missingId;
      }

      id = R.id.country;
      TextView country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.disclaimer;
      ConstraintLayout disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.disclaimer_content;
      TextView disclaimerContent = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerContent == null) {
        break missingId;
      }

      id = R.id.disclaimer_header;
      TextView disclaimerHeader = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerHeader == null) {
        break missingId;
      }

      id = R.id.local_price_layout;
      LinearLayout localPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (localPriceLayout == null) {
        break missingId;
      }

      id = R.id.lottie_done_view;
      ImageView lottieDoneView = ViewBindings.findChildViewById(rootView, id);
      if (lottieDoneView == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.paid_items_layout;
      LinearLayout paidItemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (paidItemsLayout == null) {
        break missingId;
      }

      id = R.id.pay_on_arrival_image;
      CircleImageView payOnArrivalImage = ViewBindings.findChildViewById(rootView, id);
      if (payOnArrivalImage == null) {
        break missingId;
      }

      id = R.id.payment_type;
      TextView paymentType = ViewBindings.findChildViewById(rootView, id);
      if (paymentType == null) {
        break missingId;
      }

      id = R.id.phone_number;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.receipt_date;
      TextView receiptDate = ViewBindings.findChildViewById(rootView, id);
      if (receiptDate == null) {
        break missingId;
      }

      id = R.id.receipt_id;
      TextView receiptId = ViewBindings.findChildViewById(rootView, id);
      if (receiptId == null) {
        break missingId;
      }

      id = R.id.receipt_logo;
      ImageView receiptLogo = ViewBindings.findChildViewById(rootView, id);
      if (receiptLogo == null) {
        break missingId;
      }

      id = R.id.receipt_overall_layout;
      LinearLayout receiptOverallLayout = ViewBindings.findChildViewById(rootView, id);
      if (receiptOverallLayout == null) {
        break missingId;
      }

      id = R.id.receipt_total_amount;
      TextView receiptTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (receiptTotalAmount == null) {
        break missingId;
      }

      id = R.id.special_request;
      TextView specialRequest = ViewBindings.findChildViewById(rootView, id);
      if (specialRequest == null) {
        break missingId;
      }

      id = R.id.streetname;
      TextView streetname = ViewBindings.findChildViewById(rootView, id);
      if (streetname == null) {
        break missingId;
      }

      id = R.id.total_amount_content;
      TextView totalAmountContent = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountContent == null) {
        break missingId;
      }

      id = R.id.total_amount_text;
      TextView totalAmountText = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountText == null) {
        break missingId;
      }

      id = R.id.total_price_local_price;
      TextView totalPriceLocalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceLocalPrice == null) {
        break missingId;
      }

      id = R.id.vat_amount;
      TextView vatAmount = ViewBindings.findChildViewById(rootView, id);
      if (vatAmount == null) {
        break missingId;
      }

      id = R.id.vat_layout;
      LinearLayout vatLayout = ViewBindings.findChildViewById(rootView, id);
      if (vatLayout == null) {
        break missingId;
      }

      // Worked case: if vat_layout is the only absent view, 24 lookups succeed, id becomes
      // R.id.vat_layout, the break fires, and zipcode is never looked up.
      id = R.id.zipcode;
      TextView zipcode = ViewBindings.findChildViewById(rootView, id);
      if (zipcode == null) {
        break missingId;
      }

      // Reached only after all 26 lookups succeed; the cast then requires the root to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new ReceiptLayoutBinding((ConstraintLayout) rootView, checkinCheckout, completeText,
          country, disclaimer, disclaimerContent, disclaimerHeader, localPriceLayout,
          lottieDoneView, name, paidItemsLayout, payOnArrivalImage, paymentType, phoneNumber,
          receiptDate, receiptId, receiptLogo, receiptOverallLayout, receiptTotalAmount,
          specialRequest, streetname, totalAmountContent, totalAmountText, totalPriceLocalPrice,
          vatAmount, vatLayout, zipcode);
    }
    // The resource name of the failing id goes into the NullPointerException message, so a broken
    // layout reports which view it lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
