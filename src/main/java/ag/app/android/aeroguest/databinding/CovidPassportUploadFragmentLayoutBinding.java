package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.FullScreenNavbar;
import ag.app.android.view.Components.ScreenShotItem;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the upload screen: the nav bar, an action button, a screenshot item with a close card, and
 * a nested add-screenshot binding.
 */
public final class CovidPassportUploadFragmentLayoutBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The included layout is held as its own binding, not as a view, so its views are reached
   * through this field's fields.
   */
  @NonNull
  public final AddScreenshotLayoutBinding addScreenshotLayout;

  @NonNull
  public final AgButton agButton;

  @NonNull
  public final CardView closeButtonLayout;

  @NonNull
  public final FullScreenNavbar navBar;

  @NonNull
  public final ScreenShotItem screenShotItem;

  @NonNull
  public final ConstraintLayout screenshotLayout;

  public CovidPassportUploadFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AddScreenshotLayoutBinding addScreenshotLayout, @NonNull AgButton agButton,
      @NonNull CardView closeButtonLayout, @NonNull FullScreenNavbar navBar,
      @NonNull ScreenShotItem screenShotItem, @NonNull ConstraintLayout screenshotLayout) {
    this.rootView = rootView;
    this.addScreenshotLayout = addScreenshotLayout;
    this.agButton = agButton;
    this.closeButtonLayout = closeButtonLayout;
    this.navBar = navBar;
    this.screenShotItem = screenShotItem;
    this.screenshotLayout = screenshotLayout;
  }

}
