package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.NavBar;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Three of these fields are whole included layouts exposed as their own bindings. Their views are
 * reached through those bindings. No root view field is kept.
 */
public final class ShareBookingNfcActivityBinding {
  @NonNull
  public final NavBar appBar;

  @NonNull
  public final NfcSharingNotEnabledBinding nfcNotEnabledLayout;

  @NonNull
  public final NfcSharingGuidingAnimationBinding nfcShareGuidingAnimation;

  @NonNull
  public final TextView nfcSharingDescription;

  @NonNull
  public final NfcSharingSuccessAnimationBinding nfcSharingSuccessAnimation;

  /**
   * The three included bindings have distinct types, so a misplaced one fails to compile. The
   * NavBar and TextView are the only plain views passed.
   */
  public ShareBookingNfcActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull NavBar appBar, @NonNull NfcSharingNotEnabledBinding nfcNotEnabledLayout,
      @NonNull NfcSharingGuidingAnimationBinding nfcShareGuidingAnimation,
      @NonNull TextView nfcSharingDescription,
      @NonNull NfcSharingSuccessAnimationBinding nfcSharingSuccessAnimation) {
    this.appBar = appBar;
    this.nfcNotEnabledLayout = nfcNotEnabledLayout;
    this.nfcShareGuidingAnimation = nfcShareGuidingAnimation;
    this.nfcSharingDescription = nfcSharingDescription;
    this.nfcSharingSuccessAnimation = nfcSharingSuccessAnimation;
  }
}
