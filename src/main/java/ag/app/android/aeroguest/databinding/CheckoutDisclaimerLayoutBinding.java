package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.NavBar;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the checkout disclaimer's nav bar, title, text and action button, plus the root
 * ConstraintLayout that contains them.
 */
public final class CheckoutDisclaimerLayoutBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AgButton button;

  @NonNull
  public final TextView checkoutDisclaimerText;

  @NonNull
  public final TextView checkoutDisclaimerTitle;

  @NonNull
  public final NavBar navBar;

  /**
   * The title and text are both TextViews, so swapping them compiles silently.
   */
  public CheckoutDisclaimerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AgButton button, @NonNull TextView checkoutDisclaimerText,
      @NonNull TextView checkoutDisclaimerTitle, @NonNull NavBar navBar) {
    this.rootView = rootView;
    this.button = button;
    this.checkoutDisclaimerText = checkoutDisclaimerText;
    this.checkoutDisclaimerTitle = checkoutDisclaimerTitle;
    this.navBar = navBar;
  }

}
