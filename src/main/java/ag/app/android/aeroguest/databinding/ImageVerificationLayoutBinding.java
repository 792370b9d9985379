/*
 * Binds the image_verification_layout. inflate produces a detached root, optionally adds it to a
 * parent, and passes it to bind. bind resolves four required children and wraps them with the
 * ConstraintLayout root. A missing child ends binding with a NullPointerException naming its
 * resource id.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AgButton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageVerificationLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final AgButton startVerifyBtn;

  @NonNull
  public final TextView startVerifyDescription;

  @NonNull
  public final TextView startVerifyHeader;

  /**
   * Takes the button first and the root last. startVerifyDescription and startVerifyHeader are
   * both TextView, so swapping them compiles and binds each to the other's view.
   */
  public ImageVerificationLayoutBinding(@NonNull AgButton startVerifyBtn,
      @NonNull ImageView imageView, @NonNull TextView startVerifyDescription,
      @NonNull TextView startVerifyHeader, @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.startVerifyBtn = startVerifyBtn;
    this.startVerifyDescription = startVerifyDescription;
    this.startVerifyHeader = startVerifyHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageVerificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageVerificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_verification_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageVerificationLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is checked first, so if both the button and the header are missing, the error
      // names start_verify_btn.
      id = R.id.start_verify_btn;
      AgButton startVerifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (startVerifyBtn == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.start_verify_description;
      TextView startVerifyDescription = ViewBindings.findChildViewById(rootView, id);
      if (startVerifyDescription == null) {
        break missingId;
      }

      id = R.id.start_verify_header;
      TextView startVerifyHeader = ViewBindings.findChildViewById(rootView, id);
      if (startVerifyHeader == null) {
        break missingId;
      }

      // Argument order mirrors the constructor, not the field order. The root cast throws
      // ClassCastException if the layout's top element is not a ConstraintLayout.
      return new ImageVerificationLayoutBinding(startVerifyBtn, imageView, startVerifyDescription,
          startVerifyHeader, (ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
