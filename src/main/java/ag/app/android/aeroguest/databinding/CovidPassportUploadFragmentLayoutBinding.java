/*
 * Binds the upload screen layout under a ConstraintLayout root: a nested included layout, an
 * AgButton, a CardView, a FullScreenNavbar, a ScreenShotItem and an inner ConstraintLayout. bind()
 * resolves the children in order. For the include, it finds the nested root by id and delegates to
 * AddScreenshotLayoutBinding.bind(), storing the resulting binding instead of a view. Any child
 * missing from this layout throws a NullPointerException naming its id.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.FullScreenNavbar;
import ag.app.android.view.Components.ScreenShotItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class CovidPassportUploadFragmentLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds a child binding rather than a view; the included layout's own views are reached through
   * it.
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

  /**
   * A second ConstraintLayout alongside rootView; because both share the type, only the
   * constructor order keeps them apart.
   */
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CovidPassportUploadFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CovidPassportUploadFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the screen's own root; attaching is done through
    // addView only on request and throws if parent is null.
    View root = inflater.inflate(R.layout.covid_passport_upload_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CovidPassportUploadFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_screenshot_layout;
      // Looked up as a plain View because it only serves as the root of the include, which is then
      // handed to the nested bind().
      View addScreenshotLayout = ViewBindings.findChildViewById(rootView, id);
      if (addScreenshotLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the include's binding is built even if a later child
      // turns out to be missing.
      AddScreenshotLayoutBinding binding_addScreenshotLayout = AddScreenshotLayoutBinding.bind(addScreenshotLayout);

      id = R.id.ag_button;
      AgButton agButton = ViewBindings.findChildViewById(rootView, id);
      if (agButton == null) {
        break missingId;
      }

      id = R.id.close_button_layout;
      CardView closeButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonLayout == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      FullScreenNavbar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.screen_shot_item;
      ScreenShotItem screenShotItem = ViewBindings.findChildViewById(rootView, id);
      if (screenShotItem == null) {
        break missingId;
      }

      id = R.id.screenshot_layout;
      ConstraintLayout screenshotLayout = ViewBindings.findChildViewById(rootView, id);
      if (screenshotLayout == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; the nested binding is passed where a view would
      // otherwise go.
      return new CovidPassportUploadFragmentLayoutBinding((ConstraintLayout) rootView,
          binding_addScreenshotLayout, agButton, closeButtonLayout, navBar, screenShotItem,
          screenshotLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
