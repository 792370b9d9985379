/*
 * Binds the booking lookup screen, a RelativeLayout root that mixes plain views with several
 * included layouts. bind() walks the children in order. For most includes it finds the include's
 * root by id and delegates to that layout's own bind(); for arrival_date_layout and
 * booking_not_found_layout it looks up the inner views itself and calls the binding constructors
 * directly. The local parent tracks which view is being searched, so a failure inside an include
 * is reported through that view.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AgButton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

public final class DetermineBookingFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * bind() builds this through the text-then-image constructor, so its classId is 1: the arrival
   * date text fills text and the arrow image fills gotItButton.
   */
  @NonNull
  public final CvcExplanationBinding arrivalDateLayout;

  @NonNull
  public final BookingInformationLayoutBinding bookingInformationLayout;

  /**
   * Built directly from four views found inside booking_not_found_layout rather than through a
   * nested bind().
   */
  @NonNull
  public final ThreadHeaderItemBinding bookingNotFoundLayout;

  @NonNull
  public final SetDepartureDateLayoutBinding departureDateLayout;

  @NonNull
  public final GrabDetermineMulipleBookingsLayoutBinding determineMultipleBookingsLayout;

  @NonNull
  public final EnterPmsLayoutBinding enterPmsLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView guidingText;

  @NonNull
  public final LottieAnimationView loader;

  @NonNull
  public final GrabFoundMultipleBookingsBinding multipleBookingsFound;

  @NonNull
  public final AgButton searchButton;

  @NonNull
  public final RelativeLayout topLevelView;

  public DetermineBookingFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull CvcExplanationBinding arrivalDateLayout,
      @NonNull BookingInformationLayoutBinding bookingInformationLayout,
      @NonNull ThreadHeaderItemBinding bookingNotFoundLayout,
      @NonNull SetDepartureDateLayoutBinding departureDateLayout,
      @NonNull GrabDetermineMulipleBookingsLayoutBinding determineMultipleBookingsLayout,
      @NonNull EnterPmsLayoutBinding enterPmsLayout, @NonNull TextView errorText, @NonNull TextView guidingText,
      @NonNull LottieAnimationView loader, @NonNull GrabFoundMultipleBookingsBinding multipleBookingsFound,
      @NonNull AgButton searchButton, @NonNull RelativeLayout topLevelView) {
    this.rootView = rootView;
    this.arrivalDateLayout = arrivalDateLayout;
    this.bookingInformationLayout = bookingInformationLayout;
    this.bookingNotFoundLayout = bookingNotFoundLayout;
    this.departureDateLayout = departureDateLayout;
    this.determineMultipleBookingsLayout = determineMultipleBookingsLayout;
    this.enterPmsLayout = enterPmsLayout;
    this.errorText = errorText;
    this.guidingText = guidingText;
    this.loader = loader;
    this.multipleBookingsFound = multipleBookingsFound;
    this.searchButton = searchButton;
    this.topLevelView = topLevelView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetermineBookingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetermineBookingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the RelativeLayout root itself; attaching is done afterwards by
    // addView only on request, which throws if parent is null.
    View root = inflater.inflate(R.layout.determine_booking_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetermineBookingFragmentBinding bind(@NonNull View rootView) {
    // parent starts as the root and is switched to an include while that include's children are
    // searched, then reset; the exception after the block resolves the id through parent's
    // resources.
    View parent = rootView;
    int id;
    missingId: {
      id = R.id.arrival_date_layout;
      View arrivalDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (arrivalDateLayout == null) {
        break missingId;
      }
      // From here the lookups search inside the arrival date include, not the whole screen, so
      // arrival_date_text and arrow_image must be descendants of it.
      parent = arrivalDateLayout;
      id = R.id.arrival_date_text;
      TextView arrivalDateText = ViewBindings.findChildViewById(parent, id);
      if (arrivalDateText == null) {
        break missingId;
      }
      id = R.id.arrow_image;
      ImageView arrowImage = ViewBindings.findChildViewById(parent, id);
      if (arrowImage == null) {
        break missingId;
      }
      // The include root must be a ConstraintLayout for this cast; the binding is assembled here
      // because the include's children were resolved directly above.
      CvcExplanationBinding binding_arrivalDateLayout =
          new CvcExplanationBinding((ConstraintLayout) arrivalDateLayout, arrivalDateText, arrowImage);
      // Reset so that later top-level lookups, and any failure message, go through the screen root
      // again.
      parent = rootView;

      id = R.id.booking_information_layout;
      View bookingInformationLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookingInformationLayout == null) {
        break missingId;
      }
      // Built as soon as the include is found, before any later child of the screen is checked.
      BookingInformationLayoutBinding binding_bookingInformationLayout =
          BookingInformationLayoutBinding.bind(bookingInformationLayout);

      id = R.id.booking_not_found_layout;
      View bookingNotFoundLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookingNotFoundLayout == null) {
        break missingId;
      }
      // Switches the search to the booking-not-found include for its four inner views.
      parent = bookingNotFoundLayout;
      id = R.id.add_booking_to_trips_button;
      AgButton addBookingToTripsButton = ViewBindings.findChildViewById(parent, id);
      if (addBookingToTripsButton == null) {
        break missingId;
      }
      id = R.id.booking_not_found_description;
      TextView bookingNotFoundDescription = ViewBindings.findChildViewById(parent, id);
      if (bookingNotFoundDescription == null) {
        break missingId;
      }
      id = R.id.booking_not_found_title;
      TextView bookingNotFoundTitle = ViewBindings.findChildViewById(parent, id);
      if (bookingNotFoundTitle == null) {
        break missingId;
      }
      id = R.id.skip_text;
      TextView skipText = ViewBindings.findChildViewById(parent, id);
      if (skipText == null) {
        break missingId;
      }
      // The include root must be a LinearLayout for this cast; its four inner views are passed in
      // the order they were looked up.
      ThreadHeaderItemBinding binding_bookingNotFoundLayout = new ThreadHeaderItemBinding(
          (LinearLayout) bookingNotFoundLayout, addBookingToTripsButton, bookingNotFoundDescription,
          bookingNotFoundTitle, skipText);
      // Reset to the screen root before the next top-level lookup.
      parent = rootView;

      id = R.id.departure_date_layout;
      View departureDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (departureDateLayout == null) {
        break missingId;
      }
      SetDepartureDateLayoutBinding binding_departureDateLayout =
          SetDepartureDateLayoutBinding.bind(departureDateLayout);

      id = R.id.determine_multiple_bookings_layout;
      View determineMultipleBookingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (determineMultipleBookingsLayout == null) {
        break missingId;
      }
      GrabDetermineMulipleBookingsLayoutBinding binding_determineMultipleBookingsLayout =
          GrabDetermineMulipleBookingsLayoutBinding.bind(determineMultipleBookingsLayout);

      id = R.id.enter_pms_layout;
      View enterPmsLayout = ViewBindings.findChildViewById(rootView, id);
      if (enterPmsLayout == null) {
        break missingId;
      }
      EnterPmsLayoutBinding binding_enterPmsLayout = EnterPmsLayoutBinding.bind(enterPmsLayout);

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.guiding_text;
      TextView guidingText = ViewBindings.findChildViewById(rootView, id);
      if (guidingText == null) {
        break missingId;
      }

      id = R.id.loader;
      LottieAnimationView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // Looked up as a plain View since it only serves as the include's root, which is then handed
      // to the nested bind().
      id = R.id.multiple_bookings_found;
      View multipleBookingsFound = ViewBindings.findChildViewById(rootView, id);
      if (multipleBookingsFound == null) {
        break missingId;
      }
      GrabFoundMultipleBookingsBinding binding_multipleBookingsFound =
          GrabFoundMultipleBookingsBinding.bind(multipleBookingsFound);

      id = R.id.search_button;
      AgButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the root is cast to RelativeLayout twice,
      // once for rootView and once for topLevelView, so both fields refer to one object.
      return new DetermineBookingFragmentBinding((RelativeLayout) rootView,
          binding_arrivalDateLayout, binding_bookingInformationLayout,
          binding_bookingNotFoundLayout, binding_departureDateLayout,
          binding_determineMultipleBookingsLayout, binding_enterPmsLayout, errorText, guidingText,
          loader, binding_multipleBookingsFound, searchButton, (RelativeLayout) rootView);
    }
    // Uses parent rather than rootView, so the resource name is looked up through the view that
    // was being searched when the break happened.
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
