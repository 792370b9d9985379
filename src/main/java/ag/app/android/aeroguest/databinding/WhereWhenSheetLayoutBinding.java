package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AGNumberPicker;
import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.NavBar;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the where/when sheet's views, with separate containers for each section and one picker
 * each for date and time.
 */
public final class WhereWhenSheetLayoutBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout animationRoot;

  @NonNull
  public final AgButton confirmBtn;

  @NonNull
  public final AGNumberPicker datePicker;

  @NonNull
  public final ConstraintLayout pickerContainer;

  @NonNull
  public final NavBar sheetNavBar;

  @NonNull
  public final AGNumberPicker timePicker;

  @NonNull
  public final LinearLayout whenContainer;

  @NonNull
  public final LinearLayout whereContainer;

  /**
   * datePicker and timePicker share a type, as do the three LinearLayouts and the two
   * ConstraintLayouts, so misordered arguments compile; match each to its field name.
   */
  public WhereWhenSheetLayoutBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull LinearLayout animationRoot, @NonNull AgButton confirmBtn,
                                     @NonNull AGNumberPicker datePicker, @NonNull ConstraintLayout pickerContainer,
                                     @NonNull NavBar sheetNavBar, @NonNull AGNumberPicker timePicker,
                                     @NonNull LinearLayout whenContainer, @NonNull LinearLayout whereContainer) {
    this.rootView = rootView;
    this.animationRoot = animationRoot;
    this.confirmBtn = confirmBtn;
    this.datePicker = datePicker;
    this.pickerContainer = pickerContainer;
    this.sheetNavBar = sheetNavBar;
    this.timePicker = timePicker;
    this.whenContainer = whenContainer;
    this.whereContainer = whereContainer;
  }

}
