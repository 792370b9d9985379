package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.NavBar;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the key screen views under a root ConstraintLayout. All references are final and fixed by
 * the constructor.
 */
public final class HotekKeyFragmentBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AgButton agButton;

  @NonNull
  public final TextView keyDescriptiveText;

  @NonNull
  public final TextView keyHeaderText;

  /**
   * Typed as ImageView, so only ImageView methods are reachable here without a cast.
   */
  @NonNull
  public final ImageView lottieAnimationView;

  @NonNull
  public final NavBar sheetNavBar;

  @NonNull
  public final ProgressBar statusBar;

  @NonNull
  public final TextView supportNote;

  /**
   * keyDescriptiveText comes before keyHeaderText and both are TextViews, so an exchanged pair
   * compiles. Arguments are stored without null checks.
   */
  public HotekKeyFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull AgButton agButton,
      @NonNull TextView keyDescriptiveText, @NonNull TextView keyHeaderText,
      @NonNull ImageView lottieAnimationView, @NonNull NavBar sheetNavBar,
      @NonNull ProgressBar statusBar, @NonNull TextView supportNote) {
    this.rootView = rootView;
    this.agButton = agButton;
    this.keyDescriptiveText = keyDescriptiveText;
    this.keyHeaderText = keyHeaderText;
    this.lottieAnimationView = lottieAnimationView;
    this.sheetNavBar = sheetNavBar;
    this.statusBar = statusBar;
    this.supportNote = supportNote;
  }
}
