/*
 * Binds the passport screen layout, a ConstraintLayout root holding a button, a title, a NavBar
 * and an image, to typed fields. The inflate routes inflate without attaching and then resolve
 * child IDs in a fixed order, stopping at the first absent one with a NullPointerException that
 * names it. The two-argument inflate checks six IDs, while bind(), used by the three-argument
 * inflate, checks only the four the binding keeps.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.R;
import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.NavBar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PassportActivityLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AgButton addPassportBtn;

  @NonNull
  public final TextView addPassportTitle;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final ImageView passportImage;

  public PassportActivityLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AgButton addPassportBtn, @NonNull TextView addPassportTitle,
      @NonNull NavBar navBar, @NonNull ImageView passportImage) {
    this.rootView = rootView;
    this.addPassportBtn = addPassportBtn;
    this.addPassportTitle = addPassportTitle;
    this.navBar = navBar;
    this.passportImage = passportImage;
  }

  @NonNull
  public static PassportActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Inflates with attachToRoot false, so the returned view is the layout's root and the caller
    // must add it to parent itself.
    View root = inflater.inflate(R.layout.passport_activity_layout, parent, false);
    int id;
    // Breaking out of the labelled block skips the constructor and falls through to the throw,
    // with id left at the lookup that failed.
    missingId: {
      id = R.id.add_passport_btn;
      AgButton addPassportBtn = ViewBindings.findChildViewById(root, id);
      if (addPassportBtn == null) {
        break missingId;
      }

      // add_passport_text and interact_frame must exist for this overload to succeed, yet no field
      // holds them, and bind() does not look them up.
      id = R.id.add_passport_text;
      TextView addPassportText = ViewBindings.findChildViewById(root, id);
      if (addPassportText == null) {
        break missingId;
      }

      id = R.id.add_passport_title;
      TextView addPassportTitle = ViewBindings.findChildViewById(root, id);
      if (addPassportTitle == null) {
        break missingId;
      }

      id = R.id.interact_frame;
      FrameLayout interactFrame = ViewBindings.findChildViewById(root, id);
      if (interactFrame == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      NavBar navBar = ViewBindings.findChildViewById(root, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.passport_image;
      ImageView passportImage = ViewBindings.findChildViewById(root, id);
      if (passportImage == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a ConstraintLayout; another type fails
      // with ClassCastException, not the missing-view error.
      return new PassportActivityLayoutBinding((ConstraintLayout) root, addPassportBtn,
          addPassportTitle, navBar, passportImage);
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(root.getResources().getResourceName(id)));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassportActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // null and false route through the three-argument overload, so the result goes through bind()
    // and its four-ID check.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassportActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.passport_activity_layout, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassportActivityLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_passport_btn;
      AgButton addPassportBtn = ViewBindings.findChildViewById(rootView, id);
      if (addPassportBtn == null) {
        break missingId;
      }

      id = R.id.add_passport_title;
      TextView addPassportTitle = ViewBindings.findChildViewById(rootView, id);
      if (addPassportTitle == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.passport_image;
      ImageView passportImage = ViewBindings.findChildViewById(rootView, id);
      if (passportImage == null) {
        break missingId;
      }

      return new PassportActivityLayoutBinding((ConstraintLayout) rootView, addPassportBtn,
          addPassportTitle, navBar, passportImage);
    }
    // getResourceName turns the numeric ID into its full resource name for the message, so a
    // missing nav_bar is reported by its nav_bar entry rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
