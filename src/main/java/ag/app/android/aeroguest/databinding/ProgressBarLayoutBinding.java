/*
 * Binds the progress_bar_layout layout: a ConstraintLayout root holding a LinearLayout background,
 * a FrameLayout for steps and two plain views. inflate creates the tree and calls bind, which
 * looks up the four children by ID and throws a NullPointerException naming the first one missing.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Four progress bar views; bind() and inflate() also set the root. As a FrameLayout, progressBarStepsLayout stacks
 * its children, so any placed in it overlap unless given offsets.
 */
public final class ProgressBarLayoutBinding implements ViewBinding {
  /**
   * Set only by the root-taking constructor, after it has passed on the four children.
   */
  private ConstraintLayout rootView;

  @NonNull
  public final LinearLayout progressBarBackground;

  @NonNull
  public final FrameLayout progressBarStepsLayout;

  /**
   * Typed as plain View, as is startOfProgressBar, so the layout may use any view class at these
   * IDs.
   */
  @NonNull
  public final View progressBarView;

  @NonNull
  public final View startOfProgressBar;

  public ProgressBarLayoutBinding(@NonNull LinearLayout progressBarBackground,
      @NonNull FrameLayout progressBarStepsLayout, @NonNull View progressBarView,
      @NonNull View startOfProgressBar) {
    this.progressBarBackground = progressBarBackground;
    this.progressBarStepsLayout = progressBarStepsLayout;
    this.progressBarView = progressBarView;
    this.startOfProgressBar = startOfProgressBar;
  }

  public ProgressBarLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout progressBarBackground, @NonNull FrameLayout progressBarStepsLayout,
      @NonNull View progressBarView, @NonNull View startOfProgressBar) {
    // this(...) must come first, so the children are stored before the root.
    this(progressBarBackground, progressBarStepsLayout, progressBarView, startOfProgressBar);
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.progress_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressBarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so a break reports the child that failed; the order is
    // background, steps layout, bar view, start view.
    missingId: {
      id = R.id.progress_bar_background;
      LinearLayout progressBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (progressBarBackground == null) {
        break missingId;
      }

      id = R.id.progress_bar_steps_layout;
      FrameLayout progressBarStepsLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarStepsLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar_view;
      View progressBarView = ViewBindings.findChildViewById(rootView, id);
      if (progressBarView == null) {
        break missingId;
      }

      id = R.id.start_of_progress_bar;
      View startOfProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (startOfProgressBar == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout at the layout's top.
      return new ProgressBarLayoutBinding((ConstraintLayout) rootView, progressBarBackground,
          progressBarStepsLayout, progressBarView, startOfProgressBar);
    }
    // Example: if progress_bar_view is absent, the first two lookups succeed and the message ends
    // in id/progress_bar_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
