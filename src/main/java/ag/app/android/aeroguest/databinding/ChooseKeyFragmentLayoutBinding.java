/*
 * Binds choose_key_fragment_layout's key container and sheet nav bar to fields over a
 * ConstraintLayout root. inflate builds the tree and bind checks both ids, key_layout first,
 * throwing NullPointerException naming whichever is absent first.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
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

public final class ChooseKeyFragmentLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A LinearLayout container found by key_layout; the binding exposes it but adds no children to
   * it.
   */
  @NonNull
  public final LinearLayout keyLayout;

  @NonNull
  public final NavBar sheetNavBar;

  public ChooseKeyFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout keyLayout, @NonNull NavBar sheetNavBar) {
    this.rootView = rootView;
    this.keyLayout = keyLayout;
    this.sheetNavBar = sheetNavBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseKeyFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no layout params from a container and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseKeyFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; the addView below attaches when asked, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.choose_key_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseKeyFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // If both views are missing, the message names key_layout, since it is checked first.
    missingId: {
      id = R.id.key_layout;
      LinearLayout keyLayout = ViewBindings.findChildViewById(rootView, id);
      if (keyLayout == null) {
        break missingId;
      }

      id = R.id.sheet_nav_bar;
      NavBar sheetNavBar = ViewBindings.findChildViewById(rootView, id);
      if (sheetNavBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ChooseKeyFragmentLayoutBinding((ConstraintLayout) rootView, keyLayout,
          sheetNavBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
