package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AgButton;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binds a verification form page with a title, body text and one action button.
 */
public final class SpecificVerificationFormFragmentLayoutBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AgButton button;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView title;

  public SpecificVerificationFormFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AgButton button, @NonNull TextView content, @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.content = content;
    this.title = title;
  }
}
