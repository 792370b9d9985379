/*
 * Binds the interact_passport_activity layout to a NavBar and a FrameLayout under a
 * ConstraintLayout root. inflate delegates to bind, which throws NullPointerException with the
 * resource name of the first missing child.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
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

public final class InteractPassportActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A FrameLayout container whose children this class does not touch.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final NavBar navBar;

  /**
   * Parameters run navBar, frameLayout, rootView, the reverse of the field order. Callers must
   * follow the signature rather than the field list.
   */
  public InteractPassportActivityBinding(@NonNull NavBar navBar,
      @NonNull FrameLayout frameLayout, @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.navBar = navBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InteractPassportActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InteractPassportActivityBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.interact_passport_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InteractPassportActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // nav_bar is checked before frame_layout, so it is the one reported when both are absent.
      id = R.id.nav_bar;
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new InteractPassportActivityBinding(navBar, frameLayout, (ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
