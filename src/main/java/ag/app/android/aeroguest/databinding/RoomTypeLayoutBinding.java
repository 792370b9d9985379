/*
 * Binds the room_type_layout: bind finds nine required children under the root, from
 * availability_text_view to room_type_text, and builds the binding through the longer constructor.
 * That constructor first delegates to the shorter one for the nine view fields and then assigns
 * rootView. inflate creates the views and ends in the same bind. A missing id stops the lookups
 * and is reported as a NullPointerException naming it.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.LargeRoomFeature;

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

/**
 * Keeps the views below; bind() and inflate() also set the root.
 */
public final class RoomTypeLayoutBinding implements ViewBinding {
  /**
   * Non-final because it is assigned after the chained this(...) call, where Java does not allow
   * assigning a final field. The shorter constructor does not assign it.
   */
  private ConstraintLayout rootView;

  /**
   * The three feature fields are declared in reverse, but bind finds room_feature_1 before
   * room_feature_2 and room_feature_3, and each view lands in its matching field.
   */
  @NonNull
  public final LargeRoomFeature roomFeature3;

  @NonNull
  public final LargeRoomFeature roomFeature2;

  @NonNull
  public final LargeRoomFeature roomFeature1;

  /**
   * Filled from the plus_sign id, passed in through the constructor parameter named
   * roomTypeDescription.
   */
  @NonNull
  public final TextView plusSign;

  @NonNull
  public final TextView availabilityTextView;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final LinearLayout roomFeaturesLayout;

  @NonNull
  public final ImageView roomTypeImage;

  @NonNull
  public final TextView roomTypeText;

  /**
   * Sets the nine view fields only; the parameters come in bind's lookup order, not field order.
   */
  public RoomTypeLayoutBinding(@NonNull TextView availabilityTextView,
      @NonNull TextView roomTypeDescription, @NonNull TextView priceText,
      @NonNull LargeRoomFeature roomFeature1, @NonNull LargeRoomFeature roomFeature2,
      @NonNull LargeRoomFeature roomFeature3, @NonNull LinearLayout roomFeaturesLayout,
      @NonNull ImageView roomTypeImage, @NonNull TextView roomTypeText) {
    this.roomFeature3 = roomFeature3;
    this.roomFeature2 = roomFeature2;
    this.roomFeature1 = roomFeature1;
    this.plusSign = roomTypeDescription;
    this.availabilityTextView = availabilityTextView;
    this.priceText = priceText;
    this.roomFeaturesLayout = roomFeaturesLayout;
    this.roomTypeImage = roomTypeImage;
    this.roomTypeText = roomTypeText;
  }

  public RoomTypeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView availabilityTextView, @NonNull TextView roomTypeDescription,
      @NonNull TextView priceText, @NonNull LargeRoomFeature roomFeature1,
      @NonNull LargeRoomFeature roomFeature2, @NonNull LargeRoomFeature roomFeature3,
      @NonNull LinearLayout roomFeaturesLayout, @NonNull ImageView roomTypeImage,
      @NonNull TextView roomTypeText) {
    // Fills the nine view fields through the shorter constructor, then records the root that
    // getRoot returns; bind builds its binding through this constructor.
    this(availabilityTextView, roomTypeDescription, priceText, roomFeature1, roomFeature2,
        roomFeature3, roomFeaturesLayout, roomTypeImage, roomTypeText);
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching happens on the next line if requested and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.room_type_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomTypeLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.availability_text_view;
      TextView availabilityTextView = ViewBindings.findChildViewById(rootView, id);
      if (availabilityTextView == null) {
        break missingId;
      }

      id = R.id.plus_sign;
      // The local name differs from the id: this view is the plus_sign child and ends up in the
      // plusSign field.
      TextView roomTypeDescription = ViewBindings.findChildViewById(rootView, id);
      if (roomTypeDescription == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.room_feature_1;
      LargeRoomFeature roomFeature1 = ViewBindings.findChildViewById(rootView, id);
      if (roomFeature1 == null) {
        break missingId;
      }

      id = R.id.room_feature_2;
      LargeRoomFeature roomFeature2 = ViewBindings.findChildViewById(rootView, id);
      if (roomFeature2 == null) {
        break missingId;
      }

      id = R.id.room_feature_3;
      LargeRoomFeature roomFeature3 = ViewBindings.findChildViewById(rootView, id);
      if (roomFeature3 == null) {
        break missingId;
      }

      id = R.id.room_features_layout;
      // Found from the root independently of the three features, so bind does not check that they
      // sit inside this layout.
      LinearLayout roomFeaturesLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomFeaturesLayout == null) {
        break missingId;
      }

      id = R.id.room_type_image;
      ImageView roomTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (roomTypeImage == null) {
        break missingId;
      }

      id = R.id.room_type_text;
      TextView roomTypeText = ViewBindings.findChildViewById(rootView, id);
      if (roomTypeText == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout, or it throws ClassCastException.
      return new RoomTypeLayoutBinding((ConstraintLayout) rootView, availabilityTextView,
          roomTypeDescription, priceText, roomFeature1, roomFeature2, roomFeature3,
          roomFeaturesLayout, roomTypeImage, roomTypeText);
    }
    // Example: with room_feature_2 missing, availability_text_view, plus_sign, price_text and
    // room_feature_1 are found and id stays R.id.room_feature_2. room_feature_3 and the later ids
    // are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
