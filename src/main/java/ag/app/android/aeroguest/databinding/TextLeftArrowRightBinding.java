package ag.app.android.aeroguest.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Binds the text of a row with a text-left, arrow-right layout.
 */
public final class TextLeftArrowRightBinding {
  @NonNull
  public final TextView mainText;

  public TextLeftArrowRightBinding(@NonNull TextView mainText) {
    this.mainText = mainText;
  }
}
