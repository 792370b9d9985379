package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AgButton;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the confirm screen's image, two texts and button.
 */
public final class ConfirmFragmentBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The capitalised name is used as it stands, so callers write binding.Image. Renaming it breaks
   * every caller.
   */
  @NonNull
  public final ImageView Image;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final AgButton swipeButton;

  public ConfirmFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView Image,
      @NonNull TextView bottomText, @NonNull TextView headerText, @NonNull AgButton swipeButton) {
    this.rootView = rootView;
    this.Image = Image;
    this.bottomText = bottomText;
    this.headerText = headerText;
    this.swipeButton = swipeButton;
  }

}
