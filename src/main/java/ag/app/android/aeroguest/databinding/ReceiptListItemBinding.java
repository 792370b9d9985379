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

/**
 * Holds a receipt row: date header, image, location, room type and price.
 */
public final class ReceiptListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView dateHeaderText;

  @NonNull
  public final TextView locationTitleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView receiptImageView;

  @NonNull
  public final TextView roomTypeText;

  public ReceiptListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView dateHeaderText,
      @NonNull TextView locationTitleText, @NonNull TextView priceText,
      @NonNull ImageView receiptImageView, @NonNull TextView roomTypeText) {
    this.rootView = rootView;
    this.dateHeaderText = dateHeaderText;
    this.locationTitleText = locationTitleText;
    this.priceText = priceText;
    this.receiptImageView = receiptImageView;
    this.roomTypeText = roomTypeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceiptListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReceiptListItemBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.receipt_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceiptListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.date_header_text;
      TextView dateHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (dateHeaderText == null) {
        break missingId;
      }

      id = R.id.location_title_text;
      TextView locationTitleText = ViewBindings.findChildViewById(rootView, id);
      if (locationTitleText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.receipt_image_view;
      ImageView receiptImageView = ViewBindings.findChildViewById(rootView, id);
      if (receiptImageView == null) {
        break missingId;
      }

      id = R.id.room_type_text;
      TextView roomTypeText = ViewBindings.findChildViewById(rootView, id);
      if (roomTypeText == null) {
        break missingId;
      }

      return new ReceiptListItemBinding((LinearLayout) rootView, dateHeaderText, locationTitleText,
          priceText, receiptImageView, roomTypeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
