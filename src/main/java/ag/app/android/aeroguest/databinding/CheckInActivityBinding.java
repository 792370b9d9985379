/*
 * Binds check_in_activity's nav bar, inner layout, nav bar container, progress bar and step
 * progress bar to fields over a CoordinatorLayout root. The one-argument inflate differs from the
 * other paths: it inflates with no parent and checks nine ids itself. Four of those ids, two
 * FrameLayouts and two RelativeLayouts, must exist but are not stored. The three-argument inflate
 * delegates to bind, which checks only the five stored views. So a layout lacking
 * fragment_container fails through the one-argument inflate but binds through the other entry
 * points.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.R;
import ag.app.android.view.Components.NavBar;
import ag.app.android.view.Components.ProgressBar.StepProgressBar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckInActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; every path obtains it by casting the inflated root.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final NavBar appBar;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final LinearLayout navBarLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final StepProgressBar stepProgressBar;

  public CheckInActivityBinding(@NonNull CoordinatorLayout rootView, @NonNull NavBar appBar,
      @NonNull ConstraintLayout layout, @NonNull LinearLayout navBarLayout,
      @NonNull ProgressBar progressBar, @NonNull StepProgressBar stepProgressBar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.layout = layout;
    this.navBarLayout = navBarLayout;
    this.progressBar = progressBar;
    this.stepProgressBar = stepProgressBar;
  }

  @NonNull
  public static CheckInActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the root gets no layout params from a container and is not
    // attached.
    View rootView = inflater.inflate(R.layout.check_in_activity, null, false);
    int id;
    missingId: {
      id = R.id.app_bar;
      NavBar appBar = (NavBar) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // This lookup and those for fragment_container, printer_layout and relativelayout only
      // confirm the views exist; their references are dropped once each check passes.
      id = R.id.checkout_full_frame;
      FrameLayout checkoutFullFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (checkoutFullFrame == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.nav_bar_layout;
      LinearLayout navBarLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (navBarLayout == null) {
        break missingId;
      }

      id = R.id.printer_layout;
      RelativeLayout printerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (printerLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.relativelayout;
      RelativeLayout relativelayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativelayout == null) {
        break missingId;
      }

      id = R.id.step_progress_bar;
      StepProgressBar stepProgressBar =
          (StepProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (stepProgressBar == null) {
        break missingId;
      }

      // Same constructor call as in bind, so both paths produce identical field values when they
      // succeed.
      return new CheckInActivityBinding((CoordinatorLayout) rootView, appBar, layout, navBarLayout,
          progressBar, stepProgressBar);
    }
    // id still holds the id of the lookup that returned null, e.g. R.id.printer_layout if only
    // that view is absent, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckInActivityBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only supplies layout params; parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.check_in_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckInActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      NavBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root itself carrying this id would
      // not satisfy the lookup.
      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.nav_bar_layout;
      LinearLayout navBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (navBarLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.step_progress_bar;
      StepProgressBar stepProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (stepProgressBar == null) {
        break missingId;
      }

      // Throws ClassCastException when the supplied root is not a CoordinatorLayout.
      return new CheckInActivityBinding((CoordinatorLayout) rootView, appBar, layout, navBarLayout,
          progressBar, stepProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
