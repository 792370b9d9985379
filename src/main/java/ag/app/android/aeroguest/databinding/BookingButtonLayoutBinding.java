/*
 * Binds booking_button_layout, whose root is a LinearLayout holding a full-width button and a
 * two-part primary and secondary button pair. It works alone through inflate and bind. It is also
 * bound on an existing subtree by BookingInfoLayoutBinding, which hands it the view found under
 * booking_button. In both paths bind checks its five ids in order and then stores them.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AgButton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BookingButtonLayoutBinding implements ViewBinding {
  /**
   * LinearLayout rather than ConstraintLayout, so any view handed to bind, including the one
   * BookingInfoLayoutBinding finds under booking_button, must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final AgButton fullButton;

  @NonNull
  public final AgButton primaryButton;

  @NonNull
  public final AgButton secondaryButton;

  /**
   * Parent container of the two-part button pair. It and fullButton are separate required views,
   * so both must exist in the layout even if only one is shown at a time.
   */
  @NonNull
  public final ConstraintLayout twoPartButtonLayout;

  public BookingButtonLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonLayout, @NonNull AgButton fullButton,
      @NonNull AgButton primaryButton, @NonNull AgButton secondaryButton,
      @NonNull ConstraintLayout twoPartButtonLayout) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.fullButton = fullButton;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.twoPartButtonLayout = twoPartButtonLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this layout's root; with true
    // the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.booking_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingButtonLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run button_layout, full_button, primary_button, secondary_button, then
      // two_part_button_layout. With several missing, only the earliest in this order is reported.
      id = R.id.button_layout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.full_button;
      AgButton fullButton = ViewBindings.findChildViewById(rootView, id);
      if (fullButton == null) {
        break missingId;
      }

      id = R.id.primary_button;
      AgButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      AgButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.two_part_button_layout;
      ConstraintLayout twoPartButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (twoPartButtonLayout == null) {
        break missingId;
      }

      // Casting the root only after all five children are found means a wrong root type is
      // reported as a ClassCastException, not as a missing id.
      return new BookingButtonLayoutBinding((LinearLayout) rootView, buttonLayout, fullButton,
          primaryButton, secondaryButton, twoPartButtonLayout);
    }
    // The id left in the variable is the one whose lookup returned null, for example
    // ag.app.android.aeroguest:id/primary_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
