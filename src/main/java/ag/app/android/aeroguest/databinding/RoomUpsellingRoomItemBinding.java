/*
 * Binds the room_upselling_room_item layout. bind finds eleven required children under the root:
 * price texts and their container, a card, an image, a header and description, and three
 * AgImageTextView details. It then builds the binding through the longer constructor, which
 * delegates the view fields to the shorter one before storing the ConstraintLayout root. A missing
 * id ends the lookups and becomes a NullPointerException naming that resource; inflate only
 * creates the views and calls bind.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AgImageTextView;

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

public final class RoomUpsellingRoomItemBinding implements ViewBinding {
  /**
   * Non-final because the longer constructor sets it after its this(...) call; the shorter
   * constructor does not assign it.
   */
  private ConstraintLayout rootView;

  /**
   * Holds the view bound from room_upselling_room_adults_children, which arrives through the
   * constructor parameter named roomUpsellingRoomFeature.
   */
  @NonNull
  public final AgImageTextView roomUpsellingRoomAdultsChildren;

  /**
   * The pre, main and post price texts are three separate TextViews. bind finds post before pre
   * before the main price because lookups run in id order.
   */
  @NonNull
  public final TextView roomUpsellingPostPriceText;

  @NonNull
  public final TextView roomUpsellingPrePriceText;

  @NonNull
  public final TextView roomUpsellingPriceText;

  @NonNull
  public final TextView roomUpsellingRoomDescriptionText;

  @NonNull
  public final AgImageTextView roomUpsellingRoomFloor;

  @NonNull
  public final TextView roomUpsellingRoomHeaderText;

  @NonNull
  public final ImageView roomUpsellingRoomItemImage;

  /**
   * A CardView child found by id, separate from the ConstraintLayout root that getRoot returns.
   */
  @NonNull
  public final CardView roomUpsellingRoomLayout;

  @NonNull
  public final AgImageTextView roomUpsellingRoomNumber;

  @NonNull
  public final LinearLayout roomUpsellingRoomPriceLayout;

  /**
   * Parameters follow bind's lookup order, which differs from the order the fields are declared:
   * the adults-and-children view comes fourth here but is declared first.
   */
  public RoomUpsellingRoomItemBinding(@NonNull TextView roomUpsellingPostPriceText,
      @NonNull TextView roomUpsellingPrePriceText, @NonNull TextView roomUpsellingPriceText,
      @NonNull AgImageTextView roomUpsellingRoomFeature,
      @NonNull TextView roomUpsellingRoomDescriptionText,
      @NonNull AgImageTextView roomUpsellingRoomFloor,
      @NonNull TextView roomUpsellingRoomHeaderText, @NonNull ImageView roomUpsellingRoomItemImage,
      @NonNull CardView roomUpsellingRoomLayout, @NonNull AgImageTextView roomUpsellingRoomNumber,
      @NonNull LinearLayout roomUpsellingRoomPriceLayout) {
    this.roomUpsellingRoomAdultsChildren = roomUpsellingRoomFeature;
    this.roomUpsellingPostPriceText = roomUpsellingPostPriceText;
    this.roomUpsellingPrePriceText = roomUpsellingPrePriceText;
    this.roomUpsellingPriceText = roomUpsellingPriceText;
    this.roomUpsellingRoomDescriptionText = roomUpsellingRoomDescriptionText;
    this.roomUpsellingRoomFloor = roomUpsellingRoomFloor;
    this.roomUpsellingRoomHeaderText = roomUpsellingRoomHeaderText;
    this.roomUpsellingRoomItemImage = roomUpsellingRoomItemImage;
    this.roomUpsellingRoomLayout = roomUpsellingRoomLayout;
    this.roomUpsellingRoomNumber = roomUpsellingRoomNumber;
    this.roomUpsellingRoomPriceLayout = roomUpsellingRoomPriceLayout;
  }

  public RoomUpsellingRoomItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView roomUpsellingPostPriceText, @NonNull TextView roomUpsellingPrePriceText,
      @NonNull TextView roomUpsellingPriceText, @NonNull AgImageTextView roomUpsellingRoomFeature,
      @NonNull TextView roomUpsellingRoomDescriptionText,
      @NonNull AgImageTextView roomUpsellingRoomFloor,
      @NonNull TextView roomUpsellingRoomHeaderText, @NonNull ImageView roomUpsellingRoomItemImage,
      @NonNull CardView roomUpsellingRoomLayout, @NonNull AgImageTextView roomUpsellingRoomNumber,
      @NonNull LinearLayout roomUpsellingRoomPriceLayout) {
    // Delegates all eleven views, then stores the root; bind creates its binding through this
    // constructor.
    this(roomUpsellingPostPriceText, roomUpsellingPrePriceText, roomUpsellingPriceText,
        roomUpsellingRoomFeature, roomUpsellingRoomDescriptionText, roomUpsellingRoomFloor,
        roomUpsellingRoomHeaderText, roomUpsellingRoomItemImage, roomUpsellingRoomLayout,
        roomUpsellingRoomNumber, roomUpsellingRoomPriceLayout);
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomUpsellingRoomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomUpsellingRoomItemBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params without attaching; the addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.room_upselling_room_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomUpsellingRoomItemBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the return and leaves id at the lookup that came back
    // null.
    missingId: {
      id = R.id.room_upselling_post_price_text;
      TextView roomUpsellingPostPriceText = ViewBindings.findChildViewById(rootView, id);
      if (roomUpsellingPostPriceText == null) {
        break missingId;
      }

      id = R.id.room_upselling_pre_price_text;
      TextView roomUpsellingPrePriceText = ViewBindings.findChildViewById(rootView, id);
      if (roomUpsellingPrePriceText == null) {
        break missingId;
      }

      id = R.id.room_upselling_price_text;
      TextView roomUpsellingPriceText = ViewBindings.findChildViewById(rootView, id);
      if (roomUpsellingPriceText == null) {
        break missingId;
      }

      id = R.id.room_upselling_room_adults_children;
      // The local name roomUpsellingRoomFeature holds the room_upselling_room_adults_children
      // view, which ends up in the roomUpsellingRoomAdultsChildren field.
      AgImageTextView roomUpsellingRoomFeature = ViewBindings.findChildViewById(rootView, id);
      if (roomUpsellingRoomFeature == null) {
        break missingId;
      }

      id = R.id.room_upselling_room_description_text;
      TextView roomUpsellingRoomDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (roomUpsellingRoomDescriptionText == null) {
        break missingId;
      }

      id = R.id.room_upselling_room_floor;
      AgImageTextView roomUpsellingRoomFloor = ViewBindings.findChildViewById(rootView, id);
      if (roomUpsellingRoomFloor == null) {
        break missingId;
      }

      id = R.id.room_upselling_room_header_text;
      TextView roomUpsellingRoomHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (roomUpsellingRoomHeaderText == null) {
        break missingId;
      }

      id = R.id.room_upselling_room_item_image;
      // A match that is not an ImageView throws ClassCastException at this assignment instead of
      // being reported as missing.
      ImageView roomUpsellingRoomItemImage = ViewBindings.findChildViewById(rootView, id);
      if (roomUpsellingRoomItemImage == null) {
        break missingId;
      }

      id = R.id.room_upselling_room_layout;
      CardView roomUpsellingRoomLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomUpsellingRoomLayout == null) {
        break missingId;
      }

      id = R.id.room_upselling_room_number;
      AgImageTextView roomUpsellingRoomNumber = ViewBindings.findChildViewById(rootView, id);
      if (roomUpsellingRoomNumber == null) {
        break missingId;
      }

      id = R.id.room_upselling_room_price_layout;
      // Last lookup, reached only after the ten before it succeeded.
      LinearLayout roomUpsellingRoomPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomUpsellingRoomPriceLayout == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new RoomUpsellingRoomItemBinding((ConstraintLayout) rootView,
          roomUpsellingPostPriceText, roomUpsellingPrePriceText, roomUpsellingPriceText,
          roomUpsellingRoomFeature, roomUpsellingRoomDescriptionText, roomUpsellingRoomFloor,
          roomUpsellingRoomHeaderText, roomUpsellingRoomItemImage, roomUpsellingRoomLayout,
          roomUpsellingRoomNumber, roomUpsellingRoomPriceLayout);
    }
    // Example: if room_upselling_room_floor is missing, the five lookups before it pass and id
    // holds R.id.room_upselling_room_floor. The header, image, layout, number and price layout are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
