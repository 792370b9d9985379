package ag.app.android.aeroguest.databinding;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class IncludeItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView text2;

  /**
   * image and image2, and text and text2, are pairs of the same type. The constructor binds them
   * purely by position, so a swapped argument compiles and shows content in the wrong view.
   */
  public IncludeItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull ImageView image2, @NonNull RadioButton radioButton, @NonNull TextView text,
      @NonNull TextView text2) {
    this.rootView = rootView;
    this.image = image;
    this.image2 = image2;
    this.radioButton = radioButton;
    this.text = text;
    this.text2 = text2;
  }
}
