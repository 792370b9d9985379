package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AgImageButton;
import ag.app.android.view.Components.AgRecyclerView;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.measurement.internal.zzmm;

/**
 * Binds the support chat screen: image picker, send button, message input, message list, loader
 * and a divider.
 */
public final class SupportChatFragmentLayoutBinding {
  @NonNull
  public final AgImageButton imageSelect;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final EditText message;

  @NonNull
  public final AgRecyclerView recyclerView;

  @NonNull
  public final AgImageButton sendRequest;

  @NonNull
  public final View topDivider;

  /**
   * Of eight arguments only six views are stored. rootView and toolbar are accepted but not kept.
   */
  public SupportChatFragmentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AgImageButton imageSelect, @NonNull ProgressBar loader,
      @NonNull zzmm toolbar, @NonNull EditText message, @NonNull AgRecyclerView recyclerView,
      @NonNull AgImageButton sendRequest, @NonNull View topDivider) {
    this.imageSelect = imageSelect;
    this.loader = loader;
    this.message = message;
    this.recyclerView = recyclerView;
    this.sendRequest = sendRequest;
    this.topDivider = topDivider;
  }
}
