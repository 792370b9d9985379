/*
 * Binds a generic layout with a nav bar under a ConstraintLayout root, exposing only the nav bar
 * as a field. The one-argument inflate checks three ids, frame_layout, generic_nav_bar_divider and
 * nav_bar, but keeps only the nav bar. The three-argument inflate goes through bind, which checks
 * nav_bar alone. Either path throws a NullPointerException naming the first id it cannot find.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AGDivider;
import ag.app.android.view.Components.NavBar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GenericFramelayoutWithNavbarLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NavBar navBar;

  public GenericFramelayoutWithNavbarLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull NavBar navBar) {
    this.rootView = rootView;
    this.navBar = navBar;
  }

  /**
   * Inflates with no parent and never attaches, so the root gets no parent layout params.
   */
  @NonNull
  public static GenericFramelayoutWithNavbarLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.generic_framelayout_with_navbar_layout, null, false);
    int id;
    missingId: {
      // frame_layout and generic_nav_bar_divider must be present for this overload to succeed,
      // though neither is stored.
      id = R.id.frame_layout;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(root, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.generic_nav_bar_divider;
      AGDivider genericNavBarDivider = (AGDivider) ViewBindings.findChildViewById(root, id);
      if (genericNavBarDivider == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      NavBar navBar = (NavBar) ViewBindings.findChildViewById(root, id);
      if (navBar == null) {
        break missingId;
      }

      // Only the nav bar and the root reach the constructor.
      return new GenericFramelayoutWithNavbarLayoutBinding((ConstraintLayout) root, navBar);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericFramelayoutWithNavbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params; attach stays false so bind gets the layout root.
    View root = inflater.inflate(R.layout.generic_framelayout_with_navbar_layout, parent, false);
    // parent must be non-null when attaching, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericFramelayoutWithNavbarLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This path requires only nav_bar, so a layout lacking frame_layout binds here but fails the
      // one-argument inflate.
      id = R.id.nav_bar;
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout before construction.
      return new GenericFramelayoutWithNavbarLayoutBinding((ConstraintLayout) rootView, navBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
