package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.MaterialEditText;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * Holds the password field views. It has no root view, so the caller supplies all three.
 */
public final class PasswordFieldBinding {
  @NonNull
  public final View blockingView;

  @NonNull
  public final MaterialEditText passwordEditText;

  @NonNull
  public final ImageView showPasswordImage;

  public PasswordFieldBinding(@NonNull View blockingView, @NonNull MaterialEditText passwordEditText, @NonNull ImageView showPasswordImage) {
    this.blockingView = blockingView;
    this.passwordEditText = passwordEditText;
    this.showPasswordImage = showPasswordImage;
  }
}
