package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AgButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SupportFeedbackFragmentLayoutBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AgButton button;

  /**
   * The button comes before rootView here, unlike most bindings, where the root comes first.
   */
  public SupportFeedbackFragmentLayoutBinding(@NonNull AgButton button,
      @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.button = button;
  }
}
