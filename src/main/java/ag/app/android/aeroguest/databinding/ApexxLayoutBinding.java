/*
 * Binds the apexx_layout resource, a ConstraintLayout root with a single ProgressBar. Inflation
 * always ends in bind, which requires that ProgressBar and otherwise throws a NullPointerException
 * naming its id.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ApexxLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar apexxProgressLoader;

  public ApexxLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar apexxProgressLoader) {
    this.rootView = rootView;
    this.apexxProgressLoader = apexxProgressLoader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApexxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApexxLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and is added to parent only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.apexx_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApexxLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With one required view the labelled block has a single exit: a missing ProgressBar breaks to
    // the throw below.
    missingId: {
      id = R.id.apexx_progress_loader;
      ProgressBar apexxProgressLoader = ViewBindings.findChildViewById(rootView, id);
      if (apexxProgressLoader == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with another root type fails with a
      // ClassCastException.
      return new ApexxLayoutBinding((ConstraintLayout) rootView, apexxProgressLoader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
