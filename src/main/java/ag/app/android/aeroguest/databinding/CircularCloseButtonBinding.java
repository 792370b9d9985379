/*
 * Binds the circular close button layout, whose only required child is the close ImageView under a
 * ConstraintLayout root. inflate() builds the tree and bind() looks up the image, builds the
 * binding through the two-argument constructor, and throws naming the id if the image is absent.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Wraps the single close image. bind() and inflate() set the root.
 */
public final class CircularCloseButtonBinding implements ViewBinding {
  private ConstraintLayout rootView;

  @NonNull
  public final ImageView closeImage;

  public CircularCloseButtonBinding(@NonNull ImageView closeImage) {
    this.closeImage = closeImage;
  }

  public CircularCloseButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeImage) {
    // Delegates the image assignment, then sets the root; bind() always constructs through this
    // overload.
    this(closeImage);
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircularCloseButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircularCloseButtonBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root that bind() casts; attaching, if
    // requested, is a separate addView that needs a non-null parent.
    View root = inflater.inflate(R.layout.circular_close_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircularCloseButtonBinding bind(@NonNull View rootView) {
    int id;
    // If close_image is missing, the break lands on the throw with id still set to it.
    missingId: {
      id = R.id.close_image;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      return new CircularCloseButtonBinding((ConstraintLayout) rootView, closeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
