/*
 * Binds choose_room_component's hotel image card, header, two feature rows, two price texts,
 * rooms-available text and text layout to fields over a LinearLayout root. Each feature row is a
 * text, an image and a LinearLayout. The root is held in a private, non-final field that one
 * constructor takes from chooseRoomComponentLayout and the other then replaces with a separate
 * root argument. bind finds chooseRoomComponentLayout with View.findViewById, which also matches
 * the root itself, and every other child with findChildViewById, which searches only below the
 * root. When the root carries the choose_room_component_layout id, that field and getRoot return
 * the same view.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChooseRoomComponentBinding implements ViewBinding {
  /**
   * Assigned twice when the fifteen-argument constructor runs: first to chooseRoomComponentLayout
   * by the delegated constructor, then to the rootView argument.
   */
  private LinearLayout rootView;

  @NonNull
  public final LinearLayout chooseRoomComponentLayout;

  @NonNull
  public final TextView featureOne;

  @NonNull
  public final ImageView featureOneImage;

  @NonNull
  public final LinearLayout featureOneLayout;

  @NonNull
  public final TextView featureTwo;

  @NonNull
  public final ImageView featureTwoImage;

  @NonNull
  public final LinearLayout featureTwoLayout;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView hotelImage;

  @NonNull
  public final CardView hotelImageCardView;

  @NonNull
  public final TextView priceFirstText;

  @NonNull
  public final TextView priceSecondText;

  @NonNull
  public final TextView roomsAvailable;

  @NonNull
  public final LinearLayout textLayout;

  /**
   * Used alone, this constructor makes chooseRoomComponentLayout serve both as its own field and
   * as the root returned by getRoot.
   */
  public ChooseRoomComponentBinding(@NonNull LinearLayout chooseRoomComponentLayout,
      @NonNull TextView featureOne,
      @NonNull ImageView featureOneImage, @NonNull LinearLayout featureOneLayout,
      @NonNull TextView featureTwo, @NonNull ImageView featureTwoImage,
      @NonNull LinearLayout featureTwoLayout, @NonNull TextView header,
      @NonNull ImageView hotelImage, @NonNull CardView hotelImageCardView,
      @NonNull TextView priceFirstText, @NonNull TextView priceSecondText,
      @NonNull TextView roomsAvailable, @NonNull LinearLayout textLayout) {
    this.rootView = chooseRoomComponentLayout;
    this.chooseRoomComponentLayout = chooseRoomComponentLayout;
    this.featureOne = featureOne;
    this.featureOneImage = featureOneImage;
    this.featureOneLayout = featureOneLayout;
    this.featureTwo = featureTwo;
    this.featureTwoImage = featureTwoImage;
    this.featureTwoLayout = featureTwoLayout;
    this.header = header;
    this.hotelImage = hotelImage;
    this.hotelImageCardView = hotelImageCardView;
    this.priceFirstText = priceFirstText;
    this.priceSecondText = priceSecondText;
    this.roomsAvailable = roomsAvailable;
    this.textLayout = textLayout;
  }

  public ChooseRoomComponentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chooseRoomComponentLayout, @NonNull TextView featureOne,
      @NonNull ImageView featureOneImage, @NonNull LinearLayout featureOneLayout,
      @NonNull TextView featureTwo, @NonNull ImageView featureTwoImage,
      @NonNull LinearLayout featureTwoLayout, @NonNull TextView header,
      @NonNull ImageView hotelImage, @NonNull CardView hotelImageCardView,
      @NonNull TextView priceFirstText, @NonNull TextView priceSecondText,
      @NonNull TextView roomsAvailable, @NonNull LinearLayout textLayout) {
    // Java requires this delegation to come first, so the provisional root it sets is replaced on
    // the next line.
    this(chooseRoomComponentLayout, featureOne, featureOneImage, featureOneLayout, featureTwo,
        featureTwoImage, featureTwoLayout, header, hotelImage, hotelImageCardView, priceFirstText,
        priceSecondText, roomsAvailable, textLayout);
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseRoomComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds the root where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseRoomComponentBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView below attaches when requested and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.choose_room_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseRoomComponentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the shared error path names the one that failed; with
    // price_second_text absent, the first eleven checks pass and id is R.id.price_second_text at
    // the break.
    missingId: {
      id = R.id.choose_room_component_layout;
      // findViewById checks the root itself before its descendants, so if the root has this id the
      // lookup returns the root; the lookups below would not.
      LinearLayout chooseRoomComponentLayout = (LinearLayout) rootView.findViewById(id);
      if (chooseRoomComponentLayout == null) {
        break missingId;
      }

      id = R.id.feature_one;
      // From here findChildViewById searches only descendants of the root, so these ids must
      // belong to children.
      TextView featureOne = ViewBindings.findChildViewById(rootView, id);
      if (featureOne == null) {
        break missingId;
      }

      id = R.id.feature_one_image;
      ImageView featureOneImage = ViewBindings.findChildViewById(rootView, id);
      if (featureOneImage == null) {
        break missingId;
      }

      id = R.id.feature_one_layout;
      LinearLayout featureOneLayout = ViewBindings.findChildViewById(rootView, id);
      if (featureOneLayout == null) {
        break missingId;
      }

      id = R.id.feature_two;
      TextView featureTwo = ViewBindings.findChildViewById(rootView, id);
      if (featureTwo == null) {
        break missingId;
      }

      id = R.id.feature_two_image;
      ImageView featureTwoImage = ViewBindings.findChildViewById(rootView, id);
      if (featureTwoImage == null) {
        break missingId;
      }

      id = R.id.feature_two_layout;
      LinearLayout featureTwoLayout = ViewBindings.findChildViewById(rootView, id);
      if (featureTwoLayout == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.hotel_image;
      ImageView hotelImage = ViewBindings.findChildViewById(rootView, id);
      if (hotelImage == null) {
        break missingId;
      }

      id = R.id.hotel_image_card_view;
      CardView hotelImageCardView = ViewBindings.findChildViewById(rootView, id);
      if (hotelImageCardView == null) {
        break missingId;
      }

      id = R.id.price_first_text;
      TextView priceFirstText = ViewBindings.findChildViewById(rootView, id);
      if (priceFirstText == null) {
        break missingId;
      }

      id = R.id.price_second_text;
      TextView priceSecondText = ViewBindings.findChildViewById(rootView, id);
      if (priceSecondText == null) {
        break missingId;
      }

      id = R.id.rooms_available;
      TextView roomsAvailable = ViewBindings.findChildViewById(rootView, id);
      if (roomsAvailable == null) {
        break missingId;
      }

      id = R.id.text_layout;
      LinearLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      // Calls the fifteen-argument constructor, so getRoot returns the cast root even when it
      // differs from chooseRoomComponentLayout; the cast throws if the root is not a LinearLayout.
      return new ChooseRoomComponentBinding((LinearLayout) rootView, chooseRoomComponentLayout,
          featureOne, featureOneImage, featureOneLayout, featureTwo, featureTwoImage,
          featureTwoLayout, header, hotelImage, hotelImageCardView, priceFirstText, priceSecondText,
          roomsAvailable, textLayout);
    }
    // Converts the failing id to its package:id/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
