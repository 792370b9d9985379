package ag.app.android.aeroguest.databinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Holds the views of the send request form. Its root is a RelativeLayout rather than a
 * ConstraintLayout.
 */
public final class SendRequestFragmentBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText message;

  @NonNull
  public final TextView messageDescription;

  @NonNull
  public final LinearLayout messagingDescriptionLayout;

  @NonNull
  public final TextView sendRequest;

  @NonNull
  public final EditText subject;

  @NonNull
  public final TextView textSelector;

  /**
   * The message and subject parameters are both EditText, so swapping them compiles but reads the
   * user's input from the wrong field.
   */
  public SendRequestFragmentBinding(@NonNull RelativeLayout rootView, @NonNull EditText message,
      @NonNull TextView messageDescription, @NonNull LinearLayout messagingDescriptionLayout,
      @NonNull TextView sendRequest, @NonNull EditText subject, @NonNull TextView textSelector) {
    this.rootView = rootView;
    this.message = message;
    this.messageDescription = messageDescription;
    this.messagingDescriptionLayout = messagingDescriptionLayout;
    this.sendRequest = sendRequest;
    this.subject = subject;
    this.textSelector = textSelector;
  }
}
