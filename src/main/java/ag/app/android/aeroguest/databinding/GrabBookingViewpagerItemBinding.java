/*
 * Binds a booking item layout with a CardView root. It holds an add-booking-number button and its
 * layout, an included booking information layout wrapped in its own binding, and two text views.
 * There are two constructors, and only the six-argument one, which bind uses, assigns the root.
 * inflate builds the tree and calls bind, which throws a NullPointerException naming the first
 * missing id.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AgButton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * bind() and inflate() set the root. bookingInformationLayout is a nested binding whose views are
 * reached through its own fields.
 */
public final class GrabBookingViewpagerItemBinding implements ViewBinding {
  /**
   * Private and not final because it is assigned after the delegating this(...) call; it stays
   * null on an object made with the five-argument constructor.
   */
  private CardView rootView;

  @NonNull
  public final AgButton addBookingNumber;

  @NonNull
  public final LinearLayout addBookingNumberLayout;

  @NonNull
  public final BookingInformationLayoutBinding bookingInformationLayout;

  @NonNull
  public final TextView notMyBookingText;

  @NonNull
  public final TextView readyToBeClaimedText;

  /**
   * Assigns the five child references only and leaves rootView unset.
   */
  public GrabBookingViewpagerItemBinding(@NonNull AgButton addBookingNumber,
      @NonNull LinearLayout addBookingNumberLayout,
      @NonNull BookingInformationLayoutBinding bookingInformationLayout,
      @NonNull TextView notMyBookingText, @NonNull TextView readyToBeClaimedText) {
    this.addBookingNumber = addBookingNumber;
    this.addBookingNumberLayout = addBookingNumberLayout;
    this.bookingInformationLayout = bookingInformationLayout;
    this.notMyBookingText = notMyBookingText;
    this.readyToBeClaimedText = readyToBeClaimedText;
  }

  public GrabBookingViewpagerItemBinding(@NonNull CardView rootView,
      @NonNull AgButton addBookingNumber, @NonNull LinearLayout addBookingNumberLayout,
      @NonNull BookingInformationLayoutBinding bookingInformationLayout,
      @NonNull TextView notMyBookingText, @NonNull TextView readyToBeClaimedText) {
    // Delegates the child fields, then the next line sets the root.
    this(addBookingNumber, addBookingNumberLayout, bookingInformationLayout, notMyBookingText,
        readyToBeClaimedText);
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns null for an object built with the five-argument constructor, since only the other
    // constructor sets rootView.
    return rootView;
  }

  @NonNull
  public static GrabBookingViewpagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GrabBookingViewpagerItemBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives the layout root.
    View root = inflater.inflate(R.layout.grab_booking_viewpager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GrabBookingViewpagerItemBinding bind(@NonNull View rootView) {
    int id;
    // The first absent id breaks out of this block with id set to it.
    missingId: {
      id = R.id.add_booking_number;
      AgButton addBookingNumber = ViewBindings.findChildViewById(rootView, id);
      if (addBookingNumber == null) {
        break missingId;
      }

      id = R.id.add_booking_number_layout;
      LinearLayout addBookingNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (addBookingNumberLayout == null) {
        break missingId;
      }

      id = R.id.booking_information_layout;
      View bookingInformationLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookingInformationLayout == null) {
        break missingId;
      }
      // The nested bind runs only after the null check and resolves the views inside the included
      // layout.
      BookingInformationLayoutBinding binding_bookingInformationLayout = BookingInformationLayoutBinding.bind(bookingInformationLayout);

      id = R.id.not_my_booking_text;
      TextView notMyBookingText = ViewBindings.findChildViewById(rootView, id);
      if (notMyBookingText == null) {
        break missingId;
      }

      id = R.id.ready_to_be_claimed_text;
      TextView readyToBeClaimedText = ViewBindings.findChildViewById(rootView, id);
      if (readyToBeClaimedText == null) {
        break missingId;
      }

      // Uses the six-argument constructor, so getRoot returns the CardView passed in.
      return new GrabBookingViewpagerItemBinding((CardView) rootView, addBookingNumber,
          addBookingNumberLayout, binding_bookingInformationLayout, notMyBookingText,
          readyToBeClaimedText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, missing not_my_booking_text gives a message ending in id/not_my_booking_text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
