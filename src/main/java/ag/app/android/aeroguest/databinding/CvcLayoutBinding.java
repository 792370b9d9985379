package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.MaterialEditText;
import ag.app.android.view.Components.NavBar;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the CVC entry screen: the input, its button, an info text, a frame layout and the nav bar.
 */
public final class CvcLayoutBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AgButton cvcButton;

  @NonNull
  public final FrameLayout cvcFrameLayout;

  @NonNull
  public final MaterialEditText cvcInput;

  @NonNull
  public final TextView info;

  @NonNull
  public final NavBar navbar;

  public CvcLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull AgButton cvcButton,
      @NonNull FrameLayout cvcFrameLayout, @NonNull MaterialEditText cvcInput,
      @NonNull TextView info, @NonNull NavBar navbar) {
    this.rootView = rootView;
    this.cvcButton = cvcButton;
    this.cvcFrameLayout = cvcFrameLayout;
    this.cvcInput = cvcInput;
    this.info = info;
    this.navbar = navbar;
  }

}
