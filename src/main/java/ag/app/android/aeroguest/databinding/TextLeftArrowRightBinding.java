/*
 * Binds text_left_arrow_right, a ConstraintLayout row whose only bound child is a TextView under
 * mainText. bind finds it and passes it, with the root, to the two-argument constructor, which
 * delegates to the one-argument form and then records the root.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextLeftArrowRightBinding implements ViewBinding {
  /**
   * Assigned only by the two-argument constructor; the mainText-only form leaves it null.
   */
  private ConstraintLayout rootView;

  @NonNull
  public final TextView mainText;

  public TextLeftArrowRightBinding(@NonNull TextView mainText) {
    this.mainText = mainText;
  }

  public TextLeftArrowRightBinding(@NonNull ConstraintLayout rootView, @NonNull TextView mainText) {
    // The delegated call stores mainText before rootView is set.
    this(mainText);
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextLeftArrowRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextLeftArrowRightBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.text_left_arrow_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextLeftArrowRightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This id is camel case, unlike the snake_case ids elsewhere, so its R.id constant keeps
      // that spelling.
      id = R.id.mainText;
      TextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      // Throws ClassCastException if the row root is not a ConstraintLayout.
      return new TextLeftArrowRightBinding((ConstraintLayout) rootView, mainText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
