package ag.app.android.aeroguest.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Wraps only the layout root. No child views are bound here.
 */
public final class PictureFocusAreaLayoutBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public PictureFocusAreaLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }
}
