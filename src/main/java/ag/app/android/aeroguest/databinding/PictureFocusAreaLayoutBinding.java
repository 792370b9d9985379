/*
 * Wraps the picture_focus_area_layout layout, whose ConstraintLayout root is the binding's only
 * view: the inflate overloads build the tree and can add it to a parent, and bind wraps an
 * existing root.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class PictureFocusAreaLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public PictureFocusAreaLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureFocusAreaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureFocusAreaLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.picture_focus_area_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureFocusAreaLayoutBinding bind(@NonNull View rootView) {
    // No children are looked up, so this never throws the missing-view exception; it fails only
    // with ClassCastException when rootView is not a ConstraintLayout.
    return new PictureFocusAreaLayoutBinding((ConstraintLayout) rootView);
  }
}
