package ag.app.android.aeroguest.databinding;

import android.widget.EditText;

import androidx.annotation.NonNull;

/**
 * Gives typed access to the one EditText of this layout.
 */
public final class CustomEditTextBinding {
  @NonNull
  public final EditText editText;

  public CustomEditTextBinding(@NonNull EditText editText) {
    this.editText = editText;
  }

}
