/*
 * Binds the pin_code_sheet_layout layout: a ConstraintLayout root with three texts (a key header,
 * a key main text and the PIN code), two ConstraintLayout containers and a NavBar. inflate builds
 * the tree and delegates to bind. bind looks up each child by ID in a fixed order and throws a
 * NullPointerException naming the first one missing, so the binding is built only when all six are
 * found.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.NavBar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PinCodeSheetLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView keyHeaderText;

  @NonNull
  public final TextView keyMainText;

  @NonNull
  public final TextView pinCode;

  @NonNull
  public final ConstraintLayout pinCodeContainer;

  @NonNull
  public final ConstraintLayout pinCodeImageContainer;

  /**
   * NavBar is an app component type; the lookup in bind is typed to it, so a different view class
   * at sheet_nav_bar throws ClassCastException.
   */
  @NonNull
  public final NavBar sheetNavBar;

  public PinCodeSheetLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView keyHeaderText, @NonNull TextView keyMainText, @NonNull TextView pinCode,
      @NonNull ConstraintLayout pinCodeContainer,
      @NonNull ConstraintLayout pinCodeImageContainer, @NonNull NavBar sheetNavBar) {
    this.rootView = rootView;
    this.keyHeaderText = keyHeaderText;
    this.keyMainText = keyMainText;
    this.pinCode = pinCode;
    this.pinCodeContainer = pinCodeContainer;
    this.pinCodeImageContainer = pinCodeImageContainer;
    this.sheetNavBar = sheetNavBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinCodeSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it. Passing
   * parent to inflate with attachToRoot false still lets its LayoutParams shape the root.
   */
  @NonNull
  public static PinCodeSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pin_code_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinCodeSheetLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the child's ID in id before searching, so a break leaves id pointing at the
    // view that was missing.
    missingId: {
      id = R.id.key_header_text;
      TextView keyHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (keyHeaderText == null) {
        break missingId;
      }

      id = R.id.key_main_text;
      TextView keyMainText = ViewBindings.findChildViewById(rootView, id);
      if (keyMainText == null) {
        break missingId;
      }

      id = R.id.pin_code;
      TextView pinCode = ViewBindings.findChildViewById(rootView, id);
      if (pinCode == null) {
        break missingId;
      }

      id = R.id.pin_code_container;
      ConstraintLayout pinCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeContainer == null) {
        break missingId;
      }

      id = R.id.pin_code_image_container;
      ConstraintLayout pinCodeImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeImageContainer == null) {
        break missingId;
      }

      id = R.id.sheet_nav_bar;
      NavBar sheetNavBar = ViewBindings.findChildViewById(rootView, id);
      if (sheetNavBar == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new PinCodeSheetLayoutBinding((ConstraintLayout) rootView, keyHeaderText, keyMainText,
          pinCode, pinCodeContainer, pinCodeImageContainer, sheetNavBar);
    }
    // Turns the failing ID into its package:type/entry name; for example, the message ends in
    // id/pin_code when that text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
