package ag.app.android.aeroguest.databinding;

import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

/**
 * Binds the Facebook and LinkedIn buttons, each with its own loader and logo. Each button, loader
 * and logo is passed in that order, so a swapped pair of the same type still compiles.
 */
public final class SocialMediaOptionsLayoutBinding {
  @NonNull
  public final CardView facebookButton;

  @NonNull
  public final ProgressBar facebookButtonLoader;

  @NonNull
  public final ImageView facebookLogo;

  @NonNull
  public final CardView linkedInButton;

  @NonNull
  public final ProgressBar linkedInButtonLoader;

  @NonNull
  public final ImageView linkedInLogo;

  public SocialMediaOptionsLayoutBinding(
      @NonNull CardView facebookButton, @NonNull ProgressBar facebookButtonLoader,
      @NonNull ImageView facebookLogo, @NonNull CardView linkedInButton,
      @NonNull ProgressBar linkedInButtonLoader, @NonNull ImageView linkedInLogo) {
    this.facebookButton = facebookButton;
    this.facebookButtonLoader = facebookButtonLoader;
    this.facebookLogo = facebookLogo;
    this.linkedInButton = linkedInButton;
    this.linkedInButtonLoader = linkedInButtonLoader;
    this.linkedInLogo = linkedInLogo;
  }
}
