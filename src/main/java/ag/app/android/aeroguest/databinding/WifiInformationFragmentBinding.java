package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.NavBar;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binds the wifi details screen under a ConstraintLayout root. All ten references are final and
 * required non-null.
 */
public final class WifiInformationFragmentBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NavBar appBar;

  @NonNull
  public final TextView captivePortalDescription;

  @NonNull
  public final AgButton connectToWifi;

  @NonNull
  public final LinearLayout copyPasswordButton;

  @NonNull
  public final TextView networkContent;

  @NonNull
  public final TextView networkNameHeader;

  @NonNull
  public final TextView passwordContent;

  @NonNull
  public final TextView passwordHeader;

  @NonNull
  public final ConstraintLayout passwordLayout;

  /**
   * Five TextView parameters and two ConstraintLayouts share types, so a misordered call binds the
   * wrong views without a compile error.
   */
  public WifiInformationFragmentBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull NavBar appBar, @NonNull TextView captivePortalDescription,
                                        @NonNull AgButton connectToWifi, @NonNull LinearLayout copyPasswordButton,
                                        @NonNull TextView networkContent, @NonNull TextView networkNameHeader,
                                        @NonNull TextView passwordContent, @NonNull TextView passwordHeader,
                                        @NonNull ConstraintLayout passwordLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.captivePortalDescription = captivePortalDescription;
    this.connectToWifi = connectToWifi;
    this.copyPasswordButton = copyPasswordButton;
    this.networkContent = networkContent;
    this.networkNameHeader = networkNameHeader;
    this.passwordContent = passwordContent;
    this.passwordHeader = passwordHeader;
    this.passwordLayout = passwordLayout;
  }

}
