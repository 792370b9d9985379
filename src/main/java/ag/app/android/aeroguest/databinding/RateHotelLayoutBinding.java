package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.HotelRatingLayout;
import ag.app.android.view.Components.NavBar;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

/**
 * Holds the hotel rating screen's views. Every field is final and set once, so inflating the
 * layout again needs a new binding.
 */
public final class RateHotelLayoutBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final View blockingView;

  @NonNull
  public final EditText commentField;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final TextView rateHotelTitle;

  @NonNull
  public final HotelRatingLayout ratingLayout;

  @NonNull
  public final AgButton skipButton;

  @NonNull
  public final AgButton submitButton;

  /**
   * skipButton and submitButton are both AgButton and sit side by side, so passing them in swapped
   * order still compiles.
   */
  public RateHotelLayoutBinding(@NonNull NestedScrollView rootView, @NonNull View blockingView,
      @NonNull EditText commentField, @NonNull NavBar navBar, @NonNull TextView rateHotelTitle,
      @NonNull HotelRatingLayout ratingLayout, @NonNull AgButton skipButton,
      @NonNull AgButton submitButton) {
    this.rootView = rootView;
    this.blockingView = blockingView;
    this.commentField = commentField;
    this.navBar = navBar;
    this.rateHotelTitle = rateHotelTitle;
    this.ratingLayout = ratingLayout;
    this.skipButton = skipButton;
    this.submitButton = submitButton;
  }
}
