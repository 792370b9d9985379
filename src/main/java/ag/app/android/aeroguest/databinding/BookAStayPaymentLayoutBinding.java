/*
 * Binds the book_a_stay_payment_layout resource: a ConstraintLayout root with five TwoPartItem
 * rows, a CommentItem, a PersonalDetailsItem, two ConstraintLayouts and two ImageViews. bind finds
 * the eleven views by id and passes them with the root to the longer constructor, which fills the
 * children through the shorter one before setting the root. The inflate overloads build the tree
 * and go through bind, so every entry point applies the same checks.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.CommentItem;
import ag.app.android.view.Components.PersonalDetailsItem;
import ag.app.android.view.Components.TwoPartItem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BookAStayPaymentLayoutBinding implements ViewBinding {
  /**
   * Set only by the constructor that takes a root; the eleven-argument constructor leaves it null.
   */
  private ConstraintLayout rootView;

  /**
   * Five fields share the TwoPartItem type, so swapping two of them in a constructor call compiles
   * without error and binds the wrong rows.
   */
  @NonNull
  public final TwoPartItem arrivalDateItem;

  @NonNull
  public final CommentItem commentField;

  @NonNull
  public final TwoPartItem departureDateItem;

  @NonNull
  public final TwoPartItem guestsItem;

  /**
   * Two ConstraintLayout and ImageView sets are bound, one under im_main_guest ids and one under
   * someone_else ids.
   */
  @NonNull
  public final ImageView imMainGuestImageview;

  @NonNull
  public final ConstraintLayout imMainGuestLayout;

  @NonNull
  public final TwoPartItem nightsItem;

  @NonNull
  public final PersonalDetailsItem personalDetails;

  @NonNull
  public final TwoPartItem roomsItem;

  @NonNull
  public final ImageView someoneElseImageview;

  @NonNull
  public final ConstraintLayout someoneElseLayout;

  /**
   * Parameters follow the alphabetical order of the ids, the same order bind uses.
   */
  public BookAStayPaymentLayoutBinding(@NonNull TwoPartItem arrivalDateItem,
      @NonNull CommentItem commentField, @NonNull TwoPartItem departureDateItem,
      @NonNull TwoPartItem guestsItem, @NonNull ImageView imMainGuestImageview,
      @NonNull ConstraintLayout imMainGuestLayout, @NonNull TwoPartItem nightsItem,
      @NonNull PersonalDetailsItem personalDetails, @NonNull TwoPartItem roomsItem,
      @NonNull ImageView someoneElseImageview, @NonNull ConstraintLayout someoneElseLayout) {
    this.arrivalDateItem = arrivalDateItem;
    this.commentField = commentField;
    this.departureDateItem = departureDateItem;
    this.guestsItem = guestsItem;
    this.imMainGuestImageview = imMainGuestImageview;
    this.imMainGuestLayout = imMainGuestLayout;
    this.nightsItem = nightsItem;
    this.personalDetails = personalDetails;
    this.roomsItem = roomsItem;
    this.someoneElseImageview = someoneElseImageview;
    this.someoneElseLayout = someoneElseLayout;
  }

  public BookAStayPaymentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TwoPartItem arrivalDateItem, @NonNull CommentItem commentField,
      @NonNull TwoPartItem departureDateItem, @NonNull TwoPartItem guestsItem,
      @NonNull ImageView imMainGuestImageview, @NonNull ConstraintLayout imMainGuestLayout,
      @NonNull TwoPartItem nightsItem, @NonNull PersonalDetailsItem personalDetails,
      @NonNull TwoPartItem roomsItem, @NonNull ImageView someoneElseImageview,
      @NonNull ConstraintLayout someoneElseLayout) {
    this(arrivalDateItem, commentField, departureDateItem, guestsItem, imMainGuestImageview,
        imMainGuestLayout, nightsItem, personalDetails, roomsItem, someoneElseImageview,
        someoneElseLayout);
    // Assigned after the chained call, since this(...) must be the first statement.
    this.rootView = rootView;
  }

  /**
   * Returns the root stored by the constructor; bindings made by bind get the view bind was given.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookAStayPaymentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookAStayPaymentLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so it never attaches; parent only supplies layout params, and
    // addView below attaches on request with a non-null parent.
    View root = inflater.inflate(R.layout.book_a_stay_payment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookAStayPaymentLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup; on a break it names the missing view, e.g. if nights_item is
      // absent, the six earlier checks have passed and the message names nights_item.
      id = R.id.arrival_date_item;
      TwoPartItem arrivalDateItem = ViewBindings.findChildViewById(rootView, id);
      if (arrivalDateItem == null) {
        break missingId;
      }

      id = R.id.comment_field;
      // CommentItem and PersonalDetailsItem are custom views; the generic lookup casts to them, so
      // a view of another class under these ids fails with a ClassCastException.
      CommentItem commentField = ViewBindings.findChildViewById(rootView, id);
      if (commentField == null) {
        break missingId;
      }

      id = R.id.departure_date_item;
      TwoPartItem departureDateItem = ViewBindings.findChildViewById(rootView, id);
      if (departureDateItem == null) {
        break missingId;
      }

      id = R.id.guests_item;
      TwoPartItem guestsItem = ViewBindings.findChildViewById(rootView, id);
      if (guestsItem == null) {
        break missingId;
      }

      id = R.id.im_main_guest_imageview;
      ImageView imMainGuestImageview = ViewBindings.findChildViewById(rootView, id);
      if (imMainGuestImageview == null) {
        break missingId;
      }

      id = R.id.im_main_guest_layout;
      ConstraintLayout imMainGuestLayout = ViewBindings.findChildViewById(rootView, id);
      if (imMainGuestLayout == null) {
        break missingId;
      }

      id = R.id.nights_item;
      TwoPartItem nightsItem = ViewBindings.findChildViewById(rootView, id);
      if (nightsItem == null) {
        break missingId;
      }

      id = R.id.personal_details;
      PersonalDetailsItem personalDetails = ViewBindings.findChildViewById(rootView, id);
      if (personalDetails == null) {
        break missingId;
      }

      id = R.id.rooms_item;
      TwoPartItem roomsItem = ViewBindings.findChildViewById(rootView, id);
      if (roomsItem == null) {
        break missingId;
      }

      id = R.id.someone_else_imageview;
      ImageView someoneElseImageview = ViewBindings.findChildViewById(rootView, id);
      if (someoneElseImageview == null) {
        break missingId;
      }

      id = R.id.someone_else_layout;
      ConstraintLayout someoneElseLayout = ViewBindings.findChildViewById(rootView, id);
      if (someoneElseLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eleven lookups succeed.
      return new BookAStayPaymentLayoutBinding((ConstraintLayout) rootView, arrivalDateItem,
          commentField, departureDateItem, guestsItem, imMainGuestImageview, imMainGuestLayout,
          nightsItem, personalDetails, roomsItem, someoneElseImageview, someoneElseLayout);
    }
    // getResourceName turns the leftover id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
