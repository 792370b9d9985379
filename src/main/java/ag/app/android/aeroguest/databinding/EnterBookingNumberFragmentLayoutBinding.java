/*
 * Binds the booking number screen, whose root is a NestedScrollView, to typed fields. bind finds
 * the confirm button, description, nav bar and error text. It then finds the view with id
 * white_line_destination and wraps it in an EnterPmsLayoutBinding kept as pmsLayout. inflate
 * builds the view tree and calls bind, and a missing id ends bind with a NullPointerException
 * naming that id.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.NavBar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EnterBookingNumberFragmentLayoutBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AgButton enterBookingNumberConfirmBtn;

  @NonNull
  public final TextView enterBookingNumberDescription;

  @NonNull
  public final NavBar enterBookingNumberNavBar;

  @NonNull
  public final TextView errorText;

  /**
   * Filled from the view whose id is white_line_destination, not from an id matching this field's
   * name, which is why the constructor parameter carries that other name.
   */
  @NonNull
  public final EnterPmsLayoutBinding pmsLayout;

  public EnterBookingNumberFragmentLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull AgButton enterBookingNumberConfirmBtn,
      @NonNull TextView enterBookingNumberDescription, @NonNull NavBar enterBookingNumberNavBar,
      @NonNull TextView errorText, @NonNull EnterPmsLayoutBinding whiteLineDestination) {
    this.rootView = rootView;
    this.enterBookingNumberConfirmBtn = enterBookingNumberConfirmBtn;
    this.enterBookingNumberDescription = enterBookingNumberDescription;
    this.enterBookingNumberNavBar = enterBookingNumberNavBar;
    this.errorText = errorText;
    this.pmsLayout = whiteLineDestination;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Typed as NestedScrollView, matching the cast in bind, so callers reach the scroll container
    // without casting.
    return rootView;
  }

  @NonNull
  public static EnterBookingNumberFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterBookingNumberFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching stays with addView so bind always gets the
    // layout's root.
    View root = inflater.inflate(R.layout.enter_booking_number_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterBookingNumberFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Ids are tried in a fixed order and the first missing one ends the block, so ids after it are
    // never checked.
    missingId: {
      id = R.id.enter_booking_number_confirm_btn;
      AgButton enterBookingNumberConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (enterBookingNumberConfirmBtn == null) {
        break missingId;
      }

      id = R.id.enter_booking_number_description;
      TextView enterBookingNumberDescription = ViewBindings.findChildViewById(rootView, id);
      if (enterBookingNumberDescription == null) {
        break missingId;
      }

      id = R.id.enter_booking_number_nav_bar;
      NavBar enterBookingNumberNavBar = ViewBindings.findChildViewById(rootView, id);
      if (enterBookingNumberNavBar == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // This id is the one reported if the included layout is absent, since it is set before the
      // lookup.
      id = R.id.white_line_destination;
      View whiteLineDestination = ViewBindings.findChildViewById(rootView, id);
      if (whiteLineDestination == null) {
        break missingId;
      }
      // The nested bind is called only once the view is known to exist, and it resolves the views
      // inside the included layout.
      EnterPmsLayoutBinding binding_whiteLineDestination = EnterPmsLayoutBinding.bind(whiteLineDestination);

      // Assumes the layout root is a NestedScrollView; another root type would throw
      // ClassCastException here.
      return new EnterBookingNumberFragmentLayoutBinding((NestedScrollView) rootView,
          enterBookingNumberConfirmBtn, enterBookingNumberDescription, enterBookingNumberNavBar,
          errorText, binding_whiteLineDestination);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if error_text is missing the message ends in id/error_text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
