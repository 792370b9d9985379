package ag.app.android.aeroguest.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Holds three views; nothing here looks them up, so the caller must pass non-null views from one
 * inflated layout.
 */
public final class AgTabComponentBinding {
  @NonNull
  public final LinearLayout messagesContainer;

  @NonNull
  public final TextView messagesText;

  @NonNull
  public final View shadowMessages;

  public AgTabComponentBinding(@NonNull LinearLayout messagesContainer,
      @NonNull TextView messagesText, @NonNull View shadowMessages) {
    this.messagesContainer = messagesContainer;
    this.messagesText = messagesText;
    this.shadowMessages = shadowMessages;
  }

}
