package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AgButton;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding for a booking button layout with a full button and a two-part primary and secondary
 * pair. All three buttons are fields, so callers choose which ones to show.
 */
public final class BookingButtonLayoutBinding {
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

  @NonNull
  public final ConstraintLayout twoPartButtonLayout;

  /**
   * Stores every argument unchanged; passing null is not rejected here.
   */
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

}
