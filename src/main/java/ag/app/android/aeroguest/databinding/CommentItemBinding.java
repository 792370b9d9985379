package ag.app.android.aeroguest.databinding;

import android.widget.EditText;

import androidx.annotation.NonNull;

/**
 * Gives typed access to the special-request text field only.
 */
public final class CommentItemBinding {
  @NonNull
  public final EditText specialRequest;

  public CommentItemBinding(@NonNull EditText specialRequest) {
    this.specialRequest = specialRequest;
  }

}
