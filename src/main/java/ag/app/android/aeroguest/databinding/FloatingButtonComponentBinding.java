/*
 * Binds the floating button component under a ConstraintLayout root. It holds an AgButton, an
 * included circular close button wrapped in its own binding, an image view and a LinearLayout with
 * id image_color. inflate builds the tree and calls bind, which resolves the ids in turn and
 * throws a NullPointerException naming the first one absent.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AgButton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FloatingButtonComponentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AgButton button;

  /**
   * A nested binding for the included close button layout; its views are reached through that
   * object.
   */
  @NonNull
  public final CircularCloseButtonBinding circularCloseButton;

  @NonNull
  public final ImageView drawableImage;

  @NonNull
  public final LinearLayout imageColor;

  public FloatingButtonComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AgButton button, @NonNull CircularCloseButtonBinding circularCloseButton,
      @NonNull ImageView drawableImage, @NonNull LinearLayout imageColor) {
    this.rootView = rootView;
    this.button = button;
    this.circularCloseButton = circularCloseButton;
    this.drawableImage = drawableImage;
    this.imageColor = imageColor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingButtonComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingButtonComponentBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind gets the layout root rather than the parent.
    View root = inflater.inflate(R.layout.floating_button_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingButtonComponentBinding bind(@NonNull View rootView) {
    int id;
    // The first absent id breaks out of this block with id left set to it.
    missingId: {
      id = R.id.button;
      AgButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.circular_close_button;
      View circularCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (circularCloseButton == null) {
        break missingId;
      }
      // The nested bind runs only after the null check and resolves the views inside the included
      // layout.
      CircularCloseButtonBinding binding_circularCloseButton = CircularCloseButtonBinding.bind(circularCloseButton);

      id = R.id.drawable_image;
      ImageView drawableImage = ViewBindings.findChildViewById(rootView, id);
      if (drawableImage == null) {
        break missingId;
      }

      id = R.id.image_color;
      LinearLayout imageColor = ViewBindings.findChildViewById(rootView, id);
      if (imageColor == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout before construction.
      return new FloatingButtonComponentBinding((ConstraintLayout) rootView, button,
          binding_circularCloseButton, drawableImage, imageColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if drawable_image is missing the message ends in id/drawable_image.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
