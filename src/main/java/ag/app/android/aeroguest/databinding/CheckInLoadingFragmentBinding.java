/*
 * Binds check_in_loading_fragment's loading and completed sections, each a LinearLayout, plus the
 * loading image and the loading and completion texts, over a ConstraintLayout root. Inflation
 * passes through bind, which checks five ids in order and throws NullPointerException with the
 * resource name of the first one missing.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckInLoadingFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView completeText;

  /**
   * completedLayout and loadingLayout are separate containers; the binding only holds references
   * and sets no visibility on either.
   */
  @NonNull
  public final LinearLayout completedLayout;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final TextView loadingText;

  public CheckInLoadingFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView completeText, @NonNull LinearLayout completedLayout,
      @NonNull ImageView loadingImage, @NonNull LinearLayout loadingLayout,
      @NonNull TextView loadingText) {
    this.rootView = rootView;
    this.completeText = completeText;
    this.completedLayout = completedLayout;
    this.loadingImage = loadingImage;
    this.loadingLayout = loadingLayout;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckInLoadingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone: no parent, so no container layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckInLoadingFragmentBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params here; attaching is done by addView below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.check_in_loading_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckInLoadingFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before searching, so the throw below names exactly the lookup that came
    // back null, such as R.id.loading_image when only that view is absent.
    missingId: {
      id = R.id.complete_text;
      TextView completeText = ViewBindings.findChildViewById(rootView, id);
      if (completeText == null) {
        break missingId;
      }

      id = R.id.completed_layout;
      LinearLayout completedLayout = ViewBindings.findChildViewById(rootView, id);
      if (completedLayout == null) {
        break missingId;
      }

      id = R.id.loading_image;
      ImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new CheckInLoadingFragmentBinding((ConstraintLayout) rootView, completeText,
          completedLayout, loadingImage, loadingLayout, loadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
