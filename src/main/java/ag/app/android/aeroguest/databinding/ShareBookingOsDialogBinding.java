package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AgButton;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Exposes only the close button and the shared text. No root view field is kept.
 */
public final class ShareBookingOsDialogBinding {
  @NonNull
  public final AgButton dialogCloseButton;

  @NonNull
  public final TextView sharedText;

  public ShareBookingOsDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull AgButton dialogCloseButton, @NonNull TextView sharedText) {
    this.dialogCloseButton = dialogCloseButton;
    this.sharedText = sharedText;
  }
}
