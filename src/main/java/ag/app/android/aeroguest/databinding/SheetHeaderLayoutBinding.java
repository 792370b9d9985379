/*
 * Binds the sheet_header_layout. bind finds six required children under the root: a plain View,
 * two ConstraintLayout containers, two ImageView icons and a TextView. It then builds the binding
 * through the longer constructor, which delegates the six view fields to the shorter one and only
 * then stores the ConstraintLayout root. The first missing id stops the lookups and is reported as
 * a NullPointerException by resource name.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SheetHeaderLayoutBinding implements ViewBinding {
  /**
   * Non-final because it is assigned after the chained this(...) call; the shorter constructor
   * does not set it.
   */
  private ConstraintLayout rootView;

  /**
   * Plain View, so any view type under sheet_header_calendar_drag passes bind.
   */
  @NonNull
  public final View sheetHeaderCalendarDrag;

  /**
   * Left and right containers and icons are separate lookups; bind does not check that each icon
   * sits inside its container.
   */
  @NonNull
  public final ConstraintLayout sheetHeaderLeftActionContainer;

  @NonNull
  public final ImageView sheetHeaderLeftActionIcon;

  @NonNull
  public final ConstraintLayout sheetHeaderRightActionContainer;

  @NonNull
  public final ImageView sheetHeaderRightActionIcon;

  @NonNull
  public final TextView sheetHeaderText;

  public SheetHeaderLayoutBinding(@NonNull View sheetHeaderCalendarDrag,
      @NonNull ConstraintLayout sheetHeaderLeftActionContainer,
      @NonNull ImageView sheetHeaderLeftActionIcon,
      @NonNull ConstraintLayout sheetHeaderRightActionContainer,
      @NonNull ImageView sheetHeaderRightActionIcon, @NonNull TextView sheetHeaderText) {
    this.sheetHeaderCalendarDrag = sheetHeaderCalendarDrag;
    this.sheetHeaderLeftActionContainer = sheetHeaderLeftActionContainer;
    this.sheetHeaderLeftActionIcon = sheetHeaderLeftActionIcon;
    this.sheetHeaderRightActionContainer = sheetHeaderRightActionContainer;
    this.sheetHeaderRightActionIcon = sheetHeaderRightActionIcon;
    this.sheetHeaderText = sheetHeaderText;
  }

  public SheetHeaderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View sheetHeaderCalendarDrag,
      @NonNull ConstraintLayout sheetHeaderLeftActionContainer,
      @NonNull ImageView sheetHeaderLeftActionIcon,
      @NonNull ConstraintLayout sheetHeaderRightActionContainer,
      @NonNull ImageView sheetHeaderRightActionIcon, @NonNull TextView sheetHeaderText) {
    // View fields are filled by the shorter constructor first; rootView is set only here, and this
    // is the constructor bind calls.
    this(sheetHeaderCalendarDrag, sheetHeaderLeftActionContainer, sheetHeaderLeftActionIcon,
        sheetHeaderRightActionContainer, sheetHeaderRightActionIcon, sheetHeaderText);
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the addView below does so on request and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.sheet_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetHeaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labeled block with id left at that resource.
    missingId: {
      id = R.id.sheet_header_calendar_drag;
      View sheetHeaderCalendarDrag = ViewBindings.findChildViewById(rootView, id);
      if (sheetHeaderCalendarDrag == null) {
        break missingId;
      }

      id = R.id.sheet_header_left_action_container;
      // A match of a class other than ConstraintLayout throws ClassCastException here, not the
      // missing-id message.
      ConstraintLayout sheetHeaderLeftActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (sheetHeaderLeftActionContainer == null) {
        break missingId;
      }

      id = R.id.sheet_header_left_action_icon;
      ImageView sheetHeaderLeftActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (sheetHeaderLeftActionIcon == null) {
        break missingId;
      }

      id = R.id.sheet_header_right_action_container;
      ConstraintLayout sheetHeaderRightActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (sheetHeaderRightActionContainer == null) {
        break missingId;
      }

      id = R.id.sheet_header_right_action_icon;
      ImageView sheetHeaderRightActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (sheetHeaderRightActionIcon == null) {
        break missingId;
      }

      id = R.id.sheet_header_text;
      TextView sheetHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (sheetHeaderText == null) {
        break missingId;
      }

      return new SheetHeaderLayoutBinding((ConstraintLayout) rootView, sheetHeaderCalendarDrag,
          sheetHeaderLeftActionContainer, sheetHeaderLeftActionIcon,
          sheetHeaderRightActionContainer, sheetHeaderRightActionIcon, sheetHeaderText);
    }
    // Example: if sheet_header_right_action_icon is missing, the four lookups before it pass and
    // id holds R.id.sheet_header_right_action_icon; sheet_header_text is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
