/*
 * Wraps the choose-room sheet layout: two AgSingleStepper views, cancel and done AgButtons and an
 * AGSheetHeaderComponent under a ConstraintLayout root. Either inflate() overload creates the tree
 * from R.layout.choose_room_sheet and hands it to bind(). bind() resolves the five children and
 * builds the binding, or throws on the first id absent from the tree.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AGSheetHeaderComponent;
import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.AgSingleStepper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ChooseRoomSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AgSingleStepper guestStepper;

  @NonNull
  public final AgButton roomSheetCancelButton;

  @NonNull
  public final AgButton roomSheetDoneButton;

  @NonNull
  public final AGSheetHeaderComponent roomSheetNavBar;

  @NonNull
  public final AgSingleStepper roomStepper;

  /**
   * The two steppers share a type, and so do the two buttons, so bind() must pass them in this
   * exact order; swapping guestStepper and roomStepper would compile and silently cross the
   * references.
   */
  public ChooseRoomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AgSingleStepper guestStepper, @NonNull AgButton roomSheetCancelButton,
      @NonNull AgButton roomSheetDoneButton, @NonNull AGSheetHeaderComponent roomSheetNavBar,
      @NonNull AgSingleStepper roomStepper) {
    this.rootView = rootView;
    this.guestStepper = guestStepper;
    this.roomSheetCancelButton = roomSheetCancelButton;
    this.roomSheetDoneButton = roomSheetDoneButton;
    this.roomSheetNavBar = roomSheetNavBar;
    this.roomStepper = roomStepper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseRoomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseRoomSheetBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the sheet's own root rather than the parent, and the
    // root is attached afterwards only when asked. Passing attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.choose_room_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseRoomSheetBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block with id still set to the id just searched, and that
    // id is what the exception reports.
    missingId: {
      id = R.id.guest_stepper;
      AgSingleStepper guestStepper = ViewBindings.findChildViewById(rootView, id);
      if (guestStepper == null) {
        break missingId;
      }

      id = R.id.room_sheet_cancel_button;
      AgButton roomSheetCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (roomSheetCancelButton == null) {
        break missingId;
      }

      id = R.id.room_sheet_done_button;
      AgButton roomSheetDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (roomSheetDoneButton == null) {
        break missingId;
      }

      id = R.id.room_sheet_nav_bar;
      AGSheetHeaderComponent roomSheetNavBar = ViewBindings.findChildViewById(rootView, id);
      if (roomSheetNavBar == null) {
        break missingId;
      }

      id = R.id.room_stepper;
      AgSingleStepper roomStepper = ViewBindings.findChildViewById(rootView, id);
      if (roomStepper == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; otherwise it throws
      // ClassCastException.
      return new ChooseRoomSheetBinding((ConstraintLayout) rootView, guestStepper,
          roomSheetCancelButton, roomSheetDoneButton, roomSheetNavBar, roomStepper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
