package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AgButton;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class CvcExplanationBinding {
  // Which of the two layouts this binding holds: 0 for the button variant, 1 for the image variant
  public final int classId;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as View because it holds an AgButton in one layout and an ImageView in the other. Check
   * classId before casting it.
   */
  @NonNull
  public final View gotItButton;

  @NonNull
  public final TextView text;

  public CvcExplanationBinding(@NonNull ConstraintLayout rootView, @NonNull AgButton gotItButton,
      @NonNull TextView text) {
    classId = 0;
    this.rootView = rootView;
    this.gotItButton = gotItButton;
    this.text = text;
  }

  /**
   * The two constructors take their arguments in different orders, and which one is called fixes
   * classId.
   */
  public CvcExplanationBinding(@NonNull ConstraintLayout rootView, @NonNull TextView text,
      @NonNull ImageView gotItButton) {
    classId = 1;
    this.rootView = rootView;
    this.text = text;
    this.gotItButton = gotItButton;
  }

}
