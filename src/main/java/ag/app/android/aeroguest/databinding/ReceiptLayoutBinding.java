package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.CheckInOutText;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views of one receipt. Most are TextView, so the compiler does little to check which
 * text goes into which field.
 */
public final class ReceiptLayoutBinding {
  @NonNull
  public final CheckInOutText checkinCheckout;

  @NonNull
  public final TextView completeText;

  @NonNull
  public final TextView country;

  @NonNull
  public final ConstraintLayout disclaimer;

  @NonNull
  public final TextView disclaimerContent;

  @NonNull
  public final TextView disclaimerHeader;

  @NonNull
  public final LinearLayout localPriceLayout;

  /**
   * Typed as a plain ImageView, so only ImageView methods are available through this field.
   */
  @NonNull
  public final ImageView lottieDoneView;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout paidItemsLayout;

  /**
   * CircleImageView comes from the circleimageview library and draws its image clipped to a
   * circle.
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
   * Twenty-six positional arguments, most of them TextView. Two TextViews given in the wrong order
   * still compile, and each label then shows the other's text. Swapping totalAmountContent and
   * totalAmountText, for example, goes unnoticed until the receipt is on screen.
   */
  public ReceiptLayoutBinding(@NonNull CheckInOutText checkinCheckout,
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
    // Each field takes the argument of the same name. Keep these pairs in step when adding or
    // removing a view.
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
}
