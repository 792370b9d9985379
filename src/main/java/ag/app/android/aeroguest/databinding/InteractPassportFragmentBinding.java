package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.NavBar;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;

import androidx.annotation.NonNull;

/**
 * The root here is a LinearLayout, unlike the ConstraintLayout roots of most other bindings in
 * this package.
 */
public final class InteractPassportFragmentBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AgButton button;

  @NonNull
  public final TextClock clock;

  @NonNull
  public final ImageView close;

  @NonNull
  public final NavBar navBar;

  /**
   * passportSample holds a binding, not a view. Reach the passport component's views through that
   * binding's own fields.
   */
  @NonNull
  public final PassportComponentBinding passportSample;

  public InteractPassportFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AgButton button, @NonNull TextClock clock, @NonNull ImageView close,
      @NonNull NavBar navBar, @NonNull PassportComponentBinding passportSample) {
    this.rootView = rootView;
    this.button = button;
    this.clock = clock;
    this.close = close;
    this.navBar = navBar;
    this.passportSample = passportSample;
  }
}
