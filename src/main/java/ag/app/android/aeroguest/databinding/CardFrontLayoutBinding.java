/*
 * Binds the views of the card_front_layout resource to typed fields so callers reach the card
 * name, number, member name, validity texts and type image without repeated lookups. Either
 * inflate overload creates the view tree and hands it to bind. bind looks up every required child
 * by id, stops at the first one missing and throws with that id's resource name. A successful bind
 * wraps the root, which must be a CardView, together with the found children in a new instance
 * whose fields are all final.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardFrontLayoutBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView cardName;

  @NonNull
  public final ConstraintLayout creditCardContainer;

  @NonNull
  public final TextView memberName;

  @NonNull
  public final TextView tvCardNumber;

  @NonNull
  public final ImageView type;

  @NonNull
  public final TextView validThruText;

  @NonNull
  public final TextView validity;

  /**
   * Receives the chip image too, but only eight of the nine views are stored; bind looks the chip
   * image up solely to require that it exists.
   */
  public CardFrontLayoutBinding(@NonNull CardView rootView, @NonNull ImageView cardChipImage,
      @NonNull TextView cardName, @NonNull ConstraintLayout creditCardContainer,
      @NonNull TextView memberName, @NonNull TextView tvCardNumber, @NonNull ImageView type,
      @NonNull TextView validThruText, @NonNull TextView validity) {
    this.rootView = rootView;
    this.cardName = cardName;
    this.creditCardContainer = creditCardContainer;
    this.memberName = memberName;
    this.tvCardNumber = tvCardNumber;
    this.type = type;
    this.validThruText = validThruText;
    this.validity = validity;
  }

  @NonNull
  public static CardFrontLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump to the shared error path below. id always
    // holds the last id tried, so the message names the first absent view; for example, if
    // card_name is missing, id equals R.id.card_name at the break.
    missingId: {
      id = R.id.card_chip_image;
      ImageView cardChipImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cardChipImage == null) {
        break missingId;
      }

      id = R.id.card_name;
      TextView cardName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardName == null) {
        break missingId;
      }

      id = R.id.credit_card_container;
      ConstraintLayout creditCardContainer =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (creditCardContainer == null) {
        break missingId;
      }

      // The expiry date layout must be present for the bind to succeed, though it is neither
      // passed to the constructor nor kept.
      id = R.id.expiry_date_layout;
      LinearLayout expiryDateLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (expiryDateLayout == null) {
        break missingId;
      }

      id = R.id.member_name;
      TextView memberName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (memberName == null) {
        break missingId;
      }

      id = R.id.tv_card_number;
      TextView tvCardNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber == null) {
        break missingId;
      }

      id = R.id.type;
      ImageView type = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.valid_thru_text;
      TextView validThruText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (validThruText == null) {
        break missingId;
      }

      id = R.id.validity;
      TextView validity = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (validity == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a CardView.
      return new CardFrontLayoutBinding((CardView) rootView, cardChipImage, cardName,
          creditCardContainer, memberName, tvCardNumber, type, validThruText, validity);
    }
    // getResourceName returns the full package:type/entry form, so a missing card_name yields a
    // message ending in id/card_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardFrontLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardFrontLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attachToRoot
    // stays false and any attaching is done separately below. When attachToParent is true, parent
    // must not be null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.card_front_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
