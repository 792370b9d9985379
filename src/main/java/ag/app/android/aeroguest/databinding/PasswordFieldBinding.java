/*
 * Binds the password field layout's blocking view, MaterialEditText and show-password image to
 * typed fields under a ConstraintLayout root. Inflating goes through bind(), which looks up the
 * three IDs in order and throws a NullPointerException naming the first absent one. Otherwise it
 * builds the binding through the public constructor, which delegates to the private one and then
 * sets the root.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.MaterialEditText;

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
 * Holds the password field views. bind() and inflate() also set the root; a caller that builds it
 * supplies the root and all three.
 */
public final class PasswordFieldBinding implements ViewBinding {
  /**
   * Left null by the private constructor; only the public four-argument constructor assigns it.
   */
  private ConstraintLayout rootView;

  @NonNull
  public final View blockingView;

  @NonNull
  public final MaterialEditText passwordEditText;

  @NonNull
  public final ImageView showPasswordImage;

  /**
   * Reachable only through the public constructor, so every instance also gets a root.
   */
  private PasswordFieldBinding(@NonNull View blockingView, @NonNull MaterialEditText passwordEditText, @NonNull ImageView showPasswordImage) {
    this.blockingView = blockingView;
    this.passwordEditText = passwordEditText;
    this.showPasswordImage = showPasswordImage;
  }

  public PasswordFieldBinding(@NonNull ConstraintLayout rootView, @NonNull View blockingView,
      @NonNull MaterialEditText passwordEditText, @NonNull ImageView showPasswordImage) {
    this(blockingView, passwordEditText, showPasswordImage);
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordFieldBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the field's own root; addView attaches it
    // afterwards if asked and requires a non-null parent.
    View root = inflater.inflate(R.layout.password_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordFieldBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the ID whose lookup returned null, which the message below names;
    // blocking_view is checked first.
    missingId: {
      id = R.id.blocking_view;
      View blockingView = ViewBindings.findChildViewById(rootView, id);
      if (blockingView == null) {
        break missingId;
      }

      id = R.id.password_edit_text;
      MaterialEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.show_password_image;
      ImageView showPasswordImage = ViewBindings.findChildViewById(rootView, id);
      if (showPasswordImage == null) {
        break missingId;
      }

      // Casts the root, so the layout must have a ConstraintLayout at its top.
      return new PasswordFieldBinding((ConstraintLayout) rootView, blockingView, passwordEditText,
          showPasswordImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
