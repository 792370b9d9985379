/*
 * Binds a sheet with where and when containers, date and time AGNumberPicker views inside a picker
 * container, a nav bar, a confirm button and an animation root. inflate creates
 * where_when_sheet_layout, attaches it only when asked, and passes it to bind. bind looks up the
 * eight IDs in declaration order and either builds the binding with the ConstraintLayout root or
 * throws a NullPointerException naming the first ID missing. The two pickers share the
 * AGNumberPicker type, so which field holds which is fixed only by the date_picker and time_picker
 * IDs.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AGNumberPicker;
import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.NavBar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WhereWhenSheetLayoutBinding implements ViewBinding {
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
   * datePicker and timePicker share a type, as do the LinearLayout parameters, so swapping them
   * compiles but stores each view in the wrong field.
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhereWhenSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhereWhenSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters here and must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.where_when_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhereWhenSheetLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the failing ID for the message; a layout
    // missing time_picker fails after the first five lookups have passed.
    missingId: {
      id = R.id.animation_root;
      // Searches the root's descendants only; null means this layout has no view with the ID.
      LinearLayout animationRoot = ViewBindings.findChildViewById(rootView, id);
      if (animationRoot == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      AgButton confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.date_picker;
      AGNumberPicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.picker_container;
      ConstraintLayout pickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (pickerContainer == null) {
        break missingId;
      }

      id = R.id.sheet_nav_bar;
      NavBar sheetNavBar = ViewBindings.findChildViewById(rootView, id);
      if (sheetNavBar == null) {
        break missingId;
      }

      id = R.id.time_picker;
      AGNumberPicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.when_container;
      LinearLayout whenContainer = ViewBindings.findChildViewById(rootView, id);
      if (whenContainer == null) {
        break missingId;
      }

      id = R.id.where_container;
      LinearLayout whereContainer = ViewBindings.findChildViewById(rootView, id);
      if (whereContainer == null) {
        break missingId;
      }

      // All eight children were found; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new WhereWhenSheetLayoutBinding((ConstraintLayout) rootView, animationRoot, confirmBtn,
          datePicker, pickerContainer, sheetNavBar, timePicker, whenContainer, whereContainer);
    }
    // Converts the failing int ID into its "package:type/name" resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
