/*
 * bind finds nav_bar and then progress_bar beneath the RelativeLayout root and hands them to the
 * constructor; getRoot returns that root. inflate builds the tree from
 * support_request_fragment_layout and relies on bind for every lookup. A layout lacking either id
 * fails with NullPointerException naming it.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.NavBar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds a support request screen's nav bar and progress bar.
 */
public final class SupportRequestFragmentLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Custom navigation bar found under nav_bar; this binding configures nothing on it.
   */
  @NonNull
  public final NavBar navBar;

  @NonNull
  public final ProgressBar progressBar;

  public SupportRequestFragmentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull NavBar navBar, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.navBar = navBar;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportRequestFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportRequestFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.support_request_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportRequestFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // nav_bar is checked first, so if both ids are missing it is the one reported.
      id = R.id.nav_bar;
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new SupportRequestFragmentLayoutBinding((RelativeLayout) rootView, navBar,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
