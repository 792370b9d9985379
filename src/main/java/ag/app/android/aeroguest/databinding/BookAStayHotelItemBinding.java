/*
 * Binds the book_a_stay_hotel_item layout, whose CardView root holds a hotel card with a Lottie
 * loader, price, name, image, position, StarRating, two feature rows, rating card and room
 * details. There are two construction paths: the two-argument inflate always attaches to its
 * parent and checks its own list of ids inline, while the three-argument inflate and bind share
 * the lookup in bind. The two paths require different id sets and take topView from different
 * places, so a layout change can break one path and not the other. The twenty-three child views
 * sit in final fields; rootView is set only by the constructor taking a root.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.R;
import ag.app.android.view.Components.Hotelbeds.StarRating;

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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

public final class BookAStayHotelItemBinding implements ViewBinding {
  /**
   * Not final because it is assigned after the chained constructor call; the twenty-three-argument
   * constructor leaves it null, so getRoot then returns null.
   */
  private CardView rootView;

  @NonNull
  public final LottieAnimationView bookAStayHotelLoader;

  @NonNull
  public final TextView bookAStayHotelPrice;

  @NonNull
  public final TextView bookAStayHotelText;

  @NonNull
  public final ImageView bookAStayItemImage;

  @NonNull
  public final TextView bookAStayPosition;

  /**
   * StarRating is a custom view; the binding only holds the reference and sets no rating.
   */
  @NonNull
  public final StarRating bookAStayStarLayout;

  /**
   * The first and second feature rows are bound the same way: a LinearLayout, a TextView and an
   * ImageView each.
   */
  @NonNull
  public final LinearLayout firstFeatureLayout;

  @NonNull
  public final TextView firstHotelFeature;

  @NonNull
  public final ImageView firstHotelFeatureImage;

  @NonNull
  public final LinearLayout hotelClassLayout;

  @NonNull
  public final ConstraintLayout loaderLayout;

  @NonNull
  public final ImageView positionImage;

  @NonNull
  public final ConstraintLayout positionLayout;

  @NonNull
  public final LinearLayout priceLayout;

  /**
   * ratingCardView is a CardView inside the item, found under its own id and separate from the
   * root CardView and from topView.
   */
  @NonNull
  public final CardView ratingCardView;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final ConstraintLayout roomInfoLayout;

  @NonNull
  public final TextView roomTypeInfo;

  @NonNull
  public final LinearLayout secondFeatureLayout;

  @NonNull
  public final TextView secondHotelFeature;

  @NonNull
  public final ImageView secondHotelFeatureImage;

  /**
   * selectHotelText is the last required child on both paths before the root is handled.
   */
  @NonNull
  public final TextView selectHotelText;

  /**
   * In bind this is a descendant found under top_view; the two-argument inflate passes the root
   * itself, so there topView and rootView are the same object.
   */
  @NonNull
  public final CardView topView;

  /**
   * Takes the twenty-three children in field order and no root.
   */
  public BookAStayHotelItemBinding(@NonNull LottieAnimationView bookAStayHotelLoader,
      @NonNull TextView bookAStayHotelPrice, @NonNull TextView bookAStayHotelText,
      @NonNull ImageView bookAStayItemImage, @NonNull TextView bookAStayPosition,
      @NonNull StarRating bookAStayStarLayout, @NonNull LinearLayout firstFeatureLayout,
      @NonNull TextView firstHotelFeature, @NonNull ImageView firstHotelFeatureImage,
      @NonNull LinearLayout hotelClassLayout, @NonNull ConstraintLayout loaderLayout,
      @NonNull ImageView positionImage, @NonNull ConstraintLayout positionLayout,
      @NonNull LinearLayout priceLayout, @NonNull CardView ratingCardView,
      @NonNull TextView ratingText, @NonNull ConstraintLayout roomInfoLayout,
      @NonNull TextView roomTypeInfo, @NonNull LinearLayout secondFeatureLayout,
      @NonNull TextView secondHotelFeature, @NonNull ImageView secondHotelFeatureImage,
      @NonNull TextView selectHotelText, @NonNull CardView topView) {
    // Fields are assigned in parameter order and never reassigned.
    this.bookAStayHotelLoader = bookAStayHotelLoader;
    this.bookAStayHotelPrice = bookAStayHotelPrice;
    this.bookAStayHotelText = bookAStayHotelText;
    this.bookAStayItemImage = bookAStayItemImage;
    this.bookAStayPosition = bookAStayPosition;
    this.bookAStayStarLayout = bookAStayStarLayout;
    this.firstFeatureLayout = firstFeatureLayout;
    this.firstHotelFeature = firstHotelFeature;
    this.firstHotelFeatureImage = firstHotelFeatureImage;
    this.hotelClassLayout = hotelClassLayout;
    this.loaderLayout = loaderLayout;
    this.positionImage = positionImage;
    this.positionLayout = positionLayout;
    this.priceLayout = priceLayout;
    this.ratingCardView = ratingCardView;
    this.ratingText = ratingText;
    this.roomInfoLayout = roomInfoLayout;
    this.roomTypeInfo = roomTypeInfo;
    this.secondFeatureLayout = secondFeatureLayout;
    this.secondHotelFeature = secondHotelFeature;
    this.secondHotelFeatureImage = secondHotelFeatureImage;
    this.selectHotelText = selectHotelText;
    this.topView = topView;
  }

  /**
   * Used by both paths; the root and topView arguments may be the same object.
   */
  public BookAStayHotelItemBinding(@NonNull CardView rootView,
      @NonNull LottieAnimationView bookAStayHotelLoader, @NonNull TextView bookAStayHotelPrice,
      @NonNull TextView bookAStayHotelText, @NonNull ImageView bookAStayItemImage,
      @NonNull TextView bookAStayPosition, @NonNull StarRating bookAStayStarLayout,
      @NonNull LinearLayout firstFeatureLayout, @NonNull TextView firstHotelFeature,
      @NonNull ImageView firstHotelFeatureImage, @NonNull LinearLayout hotelClassLayout,
      @NonNull ConstraintLayout loaderLayout, @NonNull ImageView positionImage,
      @NonNull ConstraintLayout positionLayout, @NonNull LinearLayout priceLayout,
      @NonNull CardView ratingCardView, @NonNull TextView ratingText,
      @NonNull ConstraintLayout roomInfoLayout, @NonNull TextView roomTypeInfo,
      @NonNull LinearLayout secondFeatureLayout, @NonNull TextView secondHotelFeature,
      @NonNull ImageView secondHotelFeatureImage, @NonNull TextView selectHotelText,
      @NonNull CardView topView) {
    // Child fields are filled by the chained constructor first; rootView is assigned afterwards,
    // which is why it is not final.
    this(bookAStayHotelLoader, bookAStayHotelPrice, bookAStayHotelText, bookAStayItemImage,
        bookAStayPosition, bookAStayStarLayout, firstFeatureLayout, firstHotelFeature,
        firstHotelFeatureImage, hotelClassLayout, loaderLayout, positionImage, positionLayout,
        priceLayout, ratingCardView, ratingText, roomInfoLayout, roomTypeInfo, secondFeatureLayout,
        secondHotelFeature, secondHotelFeatureImage, selectHotelText, topView);
    this.rootView = rootView;
  }

  /**
   * Always attaches: unlike the three-argument overload it has no flag, and parent must be
   * non-null because addView is called on it.
   */
  @NonNull
  public static BookAStayHotelItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    View root = inflater.inflate(R.layout.book_a_stay_hotel_item, parent, false);
    // The root is added before any lookup, so if a required view is missing the exception is
    // thrown with the root already attached to parent.
    parent.addView(root);
    // Each id is set before its lookup so that, after a break, it names the missing view for the
    // message at the end.
    int id;
    missingId: {
      id = R.id.book_a_stay_hotel_loader;
      // Searches below root, the freshly inflated view, rather than a view passed in by the
      // caller.
      LottieAnimationView bookAStayHotelLoader = ViewBindings.findChildViewById(root, id);
      if (bookAStayHotelLoader == null) {
        break missingId;
      }

      id = R.id.book_a_stay_hotel_price;
      TextView bookAStayHotelPrice = ViewBindings.findChildViewById(root, id);
      if (bookAStayHotelPrice == null) {
        break missingId;
      }

      id = R.id.book_a_stay_hotel_text;
      TextView bookAStayHotelText = ViewBindings.findChildViewById(root, id);
      if (bookAStayHotelText == null) {
        break missingId;
      }

      // The guideline is required on this path but is not stored; a layout without
      // book_a_stay_image_guideline fails here while bind would accept it.
      id = R.id.book_a_stay_image_guideline;
      Guideline bookAStayImageGuideline = ViewBindings.findChildViewById(root, id);
      if (bookAStayImageGuideline == null) {
        break missingId;
      }

      id = R.id.book_a_stay_item_image;
      ImageView bookAStayItemImage = ViewBindings.findChildViewById(root, id);
      if (bookAStayItemImage == null) {
        break missingId;
      }

      id = R.id.book_a_stay_position;
      TextView bookAStayPosition = ViewBindings.findChildViewById(root, id);
      if (bookAStayPosition == null) {
        break missingId;
      }

      // Required but not stored, and bind does not look it up.
      id = R.id.book_a_stay_room_cancellation;
      TextView bookAStayRoomCancellation = ViewBindings.findChildViewById(root, id);
      if (bookAStayRoomCancellation == null) {
        break missingId;
      }

      id = R.id.book_a_stay_star_layout;
      // The StarRating view is required on both paths.
      StarRating bookAStayStarLayout = ViewBindings.findChildViewById(root, id);
      if (bookAStayStarLayout == null) {
        break missingId;
      }

      id = R.id.first_feature_layout;
      // Shared ids are checked in the same relative order as in bind, so when only a shared view
      // is missing both paths name the same id.
      LinearLayout firstFeatureLayout = ViewBindings.findChildViewById(root, id);
      if (firstFeatureLayout == null) {
        break missingId;
      }

      id = R.id.first_hotel_feature;
      TextView firstHotelFeature = ViewBindings.findChildViewById(root, id);
      if (firstHotelFeature == null) {
        break missingId;
      }

      id = R.id.first_hotel_feature_image;
      ImageView firstHotelFeatureImage = ViewBindings.findChildViewById(root, id);
      if (firstHotelFeatureImage == null) {
        break missingId;
      }

      id = R.id.hotel_class_layout;
      LinearLayout hotelClassLayout = ViewBindings.findChildViewById(root, id);
      if (hotelClassLayout == null) {
        break missingId;
      }

      // info_image is checked only on this path and then discarded.
      id = R.id.info_image;
      ImageView infoImage = ViewBindings.findChildViewById(root, id);
      if (infoImage == null) {
        break missingId;
      }

      // loader_layout is checked after info_image here but directly after hotel_class_layout in
      // bind.
      id = R.id.loader_layout;
      ConstraintLayout loaderLayout = ViewBindings.findChildViewById(root, id);
      if (loaderLayout == null) {
        break missingId;
      }

      id = R.id.position_image;
      ImageView positionImage = ViewBindings.findChildViewById(root, id);
      if (positionImage == null) {
        break missingId;
      }

      id = R.id.position_layout;
      ConstraintLayout positionLayout = ViewBindings.findChildViewById(root, id);
      if (positionLayout == null) {
        break missingId;
      }

      // previous_price and price_disclaimer are required here only; neither becomes a field.
      id = R.id.previous_price;
      TextView previousPrice = ViewBindings.findChildViewById(root, id);
      if (previousPrice == null) {
        break missingId;
      }

      id = R.id.price_disclaimer;
      TextView priceDisclaimer = ViewBindings.findChildViewById(root, id);
      if (priceDisclaimer == null) {
        break missingId;
      }

      // price_layout comes after the two price texts here; in bind it follows position_layout
      // directly.
      id = R.id.price_layout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(root, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.rating_card_view;
      CardView ratingCardView = ViewBindings.findChildViewById(root, id);
      if (ratingCardView == null) {
        break missingId;
      }

      id = R.id.rating_text;
      TextView ratingText = ViewBindings.findChildViewById(root, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.room_info_layout;
      ConstraintLayout roomInfoLayout = ViewBindings.findChildViewById(root, id);
      if (roomInfoLayout == null) {
        break missingId;
      }

      id = R.id.room_type_info;
      TextView roomTypeInfo = ViewBindings.findChildViewById(root, id);
      if (roomTypeInfo == null) {
        break missingId;
      }

      id = R.id.second_feature_layout;
      LinearLayout secondFeatureLayout = ViewBindings.findChildViewById(root, id);
      if (secondFeatureLayout == null) {
        break missingId;
      }

      id = R.id.second_hotel_feature;
      TextView secondHotelFeature = ViewBindings.findChildViewById(root, id);
      if (secondHotelFeature == null) {
        break missingId;
      }

      id = R.id.second_hotel_feature_image;
      ImageView secondHotelFeatureImage = ViewBindings.findChildViewById(root, id);
      if (secondHotelFeatureImage == null) {
        break missingId;
      }

      id = R.id.select_hotel_text;
      TextView selectHotelText = ViewBindings.findChildViewById(root, id);
      if (selectHotelText == null) {
        break missingId;
      }

      // No top_view lookup on this path: the inflated root itself is cast to CardView and serves
      // as both rootView and topView, so a layout whose root is not a CardView fails here after
      // all twenty-seven lookups pass.
      CardView topView = (CardView) root;

      // The first and last arguments are the same object, so getRoot and topView return one
      // CardView for bindings made here.
      return new BookAStayHotelItemBinding(topView, bookAStayHotelLoader, bookAStayHotelPrice,
          bookAStayHotelText, bookAStayItemImage, bookAStayPosition, bookAStayStarLayout,
          firstFeatureLayout, firstHotelFeature, firstHotelFeatureImage, hotelClassLayout,
          loaderLayout, positionImage, positionLayout, priceLayout, ratingCardView, ratingText,
          roomInfoLayout, roomTypeInfo, secondFeatureLayout, secondHotelFeature,
          secondHotelFeatureImage, selectHotelText, topView);
    }
    // The message is built inline, reading resources from root because this method has no rootView
    // variable; id is the one left by the failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }

  /**
   * Returns null for an instance built with the constructor that takes no root.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BookAStayHotelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the three-argument overload with a null parent and no attaching, not to the
    // two-argument method that always attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookAStayHotelItemBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Unlike the two-argument inflate, attaching is optional here and all lookups happen in bind.
    View root = inflater.inflate(R.layout.book_a_stay_hotel_item, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an existing tree; the view passed in must be the item's CardView root, since it is cast
   * after all lookups.
   */
  @NonNull
  public static BookAStayHotelItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bind checks twenty-three ids: the twenty-two shared with the two-argument inflate plus
      // top_view, and none of the five ids that only that method requires. The first missing one
      // ends the block.
      id = R.id.book_a_stay_hotel_loader;
      LottieAnimationView bookAStayHotelLoader = ViewBindings.findChildViewById(rootView, id);
      if (bookAStayHotelLoader == null) {
        break missingId;
      }

      id = R.id.book_a_stay_hotel_price;
      TextView bookAStayHotelPrice = ViewBindings.findChildViewById(rootView, id);
      if (bookAStayHotelPrice == null) {
        break missingId;
      }

      id = R.id.book_a_stay_hotel_text;
      TextView bookAStayHotelText = ViewBindings.findChildViewById(rootView, id);
      if (bookAStayHotelText == null) {
        break missingId;
      }

      id = R.id.book_a_stay_item_image;
      // Unlike the two-argument inflate, no guideline or room cancellation check sits before or
      // after this lookup.
      ImageView bookAStayItemImage = ViewBindings.findChildViewById(rootView, id);
      if (bookAStayItemImage == null) {
        break missingId;
      }

      id = R.id.book_a_stay_position;
      TextView bookAStayPosition = ViewBindings.findChildViewById(rootView, id);
      if (bookAStayPosition == null) {
        break missingId;
      }

      id = R.id.book_a_stay_star_layout;
      StarRating bookAStayStarLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookAStayStarLayout == null) {
        break missingId;
      }

      id = R.id.first_feature_layout;
      LinearLayout firstFeatureLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstFeatureLayout == null) {
        break missingId;
      }

      id = R.id.first_hotel_feature;
      TextView firstHotelFeature = ViewBindings.findChildViewById(rootView, id);
      if (firstHotelFeature == null) {
        break missingId;
      }

      id = R.id.first_hotel_feature_image;
      ImageView firstHotelFeatureImage = ViewBindings.findChildViewById(rootView, id);
      if (firstHotelFeatureImage == null) {
        break missingId;
      }

      id = R.id.hotel_class_layout;
      LinearLayout hotelClassLayout = ViewBindings.findChildViewById(rootView, id);
      if (hotelClassLayout == null) {
        break missingId;
      }

      // loader_layout is required alongside the Lottie loader found first; both are kept as
      // fields.
      id = R.id.loader_layout;
      ConstraintLayout loaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (loaderLayout == null) {
        break missingId;
      }

      id = R.id.position_image;
      ImageView positionImage = ViewBindings.findChildViewById(rootView, id);
      if (positionImage == null) {
        break missingId;
      }

      id = R.id.position_layout;
      ConstraintLayout positionLayout = ViewBindings.findChildViewById(rootView, id);
      if (positionLayout == null) {
        break missingId;
      }

      id = R.id.price_layout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.rating_card_view;
      CardView ratingCardView = ViewBindings.findChildViewById(rootView, id);
      if (ratingCardView == null) {
        break missingId;
      }

      id = R.id.rating_text;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.room_info_layout;
      ConstraintLayout roomInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomInfoLayout == null) {
        break missingId;
      }

      id = R.id.room_type_info;
      TextView roomTypeInfo = ViewBindings.findChildViewById(rootView, id);
      if (roomTypeInfo == null) {
        break missingId;
      }

      id = R.id.second_feature_layout;
      LinearLayout secondFeatureLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondFeatureLayout == null) {
        break missingId;
      }

      id = R.id.second_hotel_feature;
      TextView secondHotelFeature = ViewBindings.findChildViewById(rootView, id);
      if (secondHotelFeature == null) {
        break missingId;
      }

      id = R.id.second_hotel_feature_image;
      ImageView secondHotelFeatureImage = ViewBindings.findChildViewById(rootView, id);
      if (secondHotelFeatureImage == null) {
        break missingId;
      }

      id = R.id.select_hotel_text;
      TextView selectHotelText = ViewBindings.findChildViewById(rootView, id);
      if (selectHotelText == null) {
        break missingId;
      }

      // Unlike the two-argument inflate, topView here comes from its own id lookup rather than
      // from the root.
      id = R.id.top_view;
      CardView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The cast needs a CardView root; the result holds the root and topView as separately found
      // references.
      return new BookAStayHotelItemBinding((CardView) rootView, bookAStayHotelLoader,
          bookAStayHotelPrice, bookAStayHotelText, bookAStayItemImage, bookAStayPosition,
          bookAStayStarLayout, firstFeatureLayout, firstHotelFeature, firstHotelFeatureImage,
          hotelClassLayout, loaderLayout, positionImage, positionLayout, priceLayout,
          ratingCardView, ratingText, roomInfoLayout, roomTypeInfo, secondFeatureLayout,
          secondHotelFeature, secondHotelFeatureImage, selectHotelText, topView);
    }
    // Reached only by a break; id then names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
