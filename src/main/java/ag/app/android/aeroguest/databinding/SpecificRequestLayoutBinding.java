package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AgRecyclerView;

import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Binds the request thread screen: message input, send action, loader, list and selector text.
 */
public final class SpecificRequestLayoutBinding {
  @NonNull
  public final EditText messageInput;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AgRecyclerView recyclerView;

  @NonNull
  public final TextView sendReply;

  @NonNull
  public final TextView textSelector;

  /**
   * The root layout is accepted but not kept. Callers needing the root must hold it themselves.
   */
  public SpecificRequestLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText messageInput, @NonNull ProgressBar progressBar,
      @NonNull AgRecyclerView recyclerView, @NonNull TextView sendReply,
      @NonNull TextView textSelector) {
    this.messageInput = messageInput;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.sendReply = sendReply;
    this.textSelector = textSelector;
  }
}
