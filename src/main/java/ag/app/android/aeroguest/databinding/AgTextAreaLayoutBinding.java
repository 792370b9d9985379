package ag.app.android.aeroguest.databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the chat box, its edit text, the send button container with its image, and an error text;
 * all fields are final, so a new layout needs a new instance.
 */
public final class AgTextAreaLayoutBinding {
  @NonNull
  public final ConstraintLayout chatBox;

  @NonNull
  public final EditText chatEditText;

  @NonNull
  public final ConstraintLayout chatSendButton;

  @NonNull
  public final ImageView chatSendButtonImage;

  @NonNull
  public final TextView errorText;

  public AgTextAreaLayoutBinding(@NonNull ConstraintLayout chatBox,
      @NonNull EditText chatEditText, @NonNull ConstraintLayout chatSendButton,
      @NonNull ImageView chatSendButtonImage, @NonNull TextView errorText) {
    this.chatBox = chatBox;
    this.chatEditText = chatEditText;
    this.chatSendButton = chatSendButton;
    this.chatSendButtonImage = chatSendButtonImage;
    this.errorText = errorText;
  }

}
