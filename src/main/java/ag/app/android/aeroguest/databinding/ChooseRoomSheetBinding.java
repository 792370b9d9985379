package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AGSheetHeaderComponent;
import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.AgSingleStepper;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the room and guest steppers and the sheet's buttons. Both steppers share one type, as do
 * the two buttons, so swapping either pair in a call still compiles.
 */
public final class ChooseRoomSheetBinding {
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

  public ChooseRoomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AgSingleStepper guestStepper, @NonNull AgButton roomSheetCancelButton,
      @NonNull AgButton roomSheetDoneButton, @NonNull AGSheetHeaderComponent roomSheetNavBar,
      @NonNull AgSingleStepper roomStepper) {
    this.guestStepper = guestStepper;
    this.roomSheetCancelButton = roomSheetCancelButton;
    this.roomSheetDoneButton = roomSheetDoneButton;
    this.roomSheetNavBar = roomSheetNavBar;
    this.roomStepper = roomStepper;
  }

}
