/*
 * Binds the star_button layout: a RelativeLayout root holding one star image, which bind finds and
 * stores in star.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StarButtonBinding implements ViewBinding {
  /**
   * Assigned only by the two-argument constructor; the star-only constructor leaves it null.
   */
  private RelativeLayout rootView;

  @NonNull
  public final ImageView star;

  public StarButtonBinding(@NonNull ImageView star) {
    this.star = star;
  }

  public StarButtonBinding(@NonNull RelativeLayout rootView, @NonNull ImageView star) {
    // The delegated call stores star before the root is recorded.
    this(star);
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StarButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StarButtonBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.star_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StarButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required child; if it is absent, bind throws NullPointerException naming star.
      id = R.id.star;
      ImageView star = ViewBindings.findChildViewById(rootView, id);
      if (star == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new StarButtonBinding((RelativeLayout) rootView, star);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
