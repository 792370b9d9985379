/*
 * Binds one credit card row under a LinearLayout root: TextViews for fee, number and text,
 * ImageViews for the icon and check mark, an inner LinearLayout for the card, a divider View and a
 * trash can LinearLayout. inflate() builds it from R.layout.credit_card, and bind() finds all
 * eight children. bind() then constructs the binding through the rooted constructor, which
 * delegates the child fields to the other one. The first missing child aborts with a
 * NullPointerException naming its id.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CreditCardBinding implements ViewBinding {
  /**
   * Not final, since the rooted constructor assigns it after this(...) and Java does not allow
   * assigning a final field in a delegating constructor.
   */
  private LinearLayout rootView;

  @NonNull
  public final TextView cardFee;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final TextView cardNumber;

  @NonNull
  public final TextView cardText;

  @NonNull
  public final ImageView checkMarkImage;

  @NonNull
  public final LinearLayout creditCard;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout trashCan;

  /**
   * Three TextViews, two ImageViews and two LinearLayouts here are positional, so reordering them
   * in bind() would compile and silently swap references.
   */
  public CreditCardBinding(@NonNull TextView cardFee, @NonNull ImageView cardIcon,
      @NonNull TextView cardNumber, @NonNull TextView cardText, @NonNull ImageView checkMarkImage,
      @NonNull LinearLayout creditCard, @NonNull View divider, @NonNull LinearLayout trashCan) {
    this.cardFee = cardFee;
    this.cardIcon = cardIcon;
    this.cardNumber = cardNumber;
    this.cardText = cardText;
    this.checkMarkImage = checkMarkImage;
    this.creditCard = creditCard;
    this.divider = divider;
    this.trashCan = trashCan;
  }

  public CreditCardBinding(@NonNull LinearLayout rootView, @NonNull TextView cardFee,
      @NonNull ImageView cardIcon, @NonNull TextView cardNumber, @NonNull TextView cardText,
      @NonNull ImageView checkMarkImage, @NonNull LinearLayout creditCard, @NonNull View divider,
      @NonNull LinearLayout trashCan) {
    // Fills every child field first, then the root.
    this(cardFee, cardIcon, cardNumber, cardText, checkMarkImage, creditCard, divider, trashCan);
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditCardBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with false returns the row root itself; the optional attach below needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.credit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditCardBinding bind(@NonNull View rootView) {
    int id;
    // The break carries id out of the block unchanged, which is how the exception below knows
    // which view to name.
    missingId: {
      id = R.id.card_fee;
      TextView cardFee = ViewBindings.findChildViewById(rootView, id);
      if (cardFee == null) {
        break missingId;
      }

      id = R.id.card_icon;
      ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.card_number;
      TextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.card_text;
      TextView cardText = ViewBindings.findChildViewById(rootView, id);
      if (cardText == null) {
        break missingId;
      }

      id = R.id.check_mark_image;
      ImageView checkMarkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkMarkImage == null) {
        break missingId;
      }

      id = R.id.credit_card;
      LinearLayout creditCard = ViewBindings.findChildViewById(rootView, id);
      if (creditCard == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.trash_can;
      LinearLayout trashCan = ViewBindings.findChildViewById(rootView, id);
      if (trashCan == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the row's root is another type.
      return new CreditCardBinding((LinearLayout) rootView, cardFee, cardIcon, cardNumber, cardText,
          checkMarkImage, creditCard, divider, trashCan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
