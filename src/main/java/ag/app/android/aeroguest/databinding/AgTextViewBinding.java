package ag.app.android.aeroguest.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds a root layout with a header and a main text; the references cannot change after
 * construction.
 */
public final class AgTextViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView mainText;

  public AgTextViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView header,
      @NonNull TextView mainText) {
    this.rootView = rootView;
    this.header = header;
    this.mainText = mainText;
  }

}
