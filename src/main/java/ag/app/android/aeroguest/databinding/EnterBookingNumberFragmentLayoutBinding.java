package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.NavBar;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.google.android.play.core.assetpacks.c;

/**
 * Unlike most bindings here, this one stores its root, a NestedScrollView. rootView is the view to
 * use when the whole screen is needed.
 */
public final class EnterBookingNumberFragmentLayoutBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AgButton enterBookingNumberConfirmBtn;

  @NonNull
  public final TextView enterBookingNumberDescription;

  @NonNull
  public final NavBar enterBookingNumberNavBar;

  @NonNull
  public final TextView errorText;

  /**
   * Arguments are matched by position, and the two TextViews can be swapped without a compile
   * error.
   */
  public EnterBookingNumberFragmentLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull AgButton enterBookingNumberConfirmBtn,
      @NonNull TextView enterBookingNumberDescription, @NonNull NavBar enterBookingNumberNavBar,
      @NonNull TextView errorText, @NonNull c whiteLineDestination) {
    this.rootView = rootView;
    this.enterBookingNumberConfirmBtn = enterBookingNumberConfirmBtn;
    this.enterBookingNumberDescription = enterBookingNumberDescription;
    this.enterBookingNumberNavBar = enterBookingNumberNavBar;
    this.errorText = errorText;
  }

}
