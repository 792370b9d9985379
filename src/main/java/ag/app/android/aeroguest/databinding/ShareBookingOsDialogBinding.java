/*
 * Binds the share_booking_os_dialog layout to its RelativeLayout root and two required children,
 * an AgButton and a TextView; bind finds them in turn and throws a NullPointerException naming the
 * first missing id.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AgButton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Exposes the root, the close button and the shared text.
 */
public final class ShareBookingOsDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AgButton dialogCloseButton;

  @NonNull
  public final TextView sharedText;

  public ShareBookingOsDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull AgButton dialogCloseButton, @NonNull TextView sharedText) {
    this.rootView = rootView;
    this.dialogCloseButton = dialogCloseButton;
    this.sharedText = sharedText;
  }

  /**
   * Declared to return RelativeLayout, matching the field type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareBookingOsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareBookingOsDialogBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the next line adds the root only when asked and needs a
    // non-null parent then.
    View root = inflater.inflate(R.layout.share_booking_os_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareBookingOsDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_close_button;
      AgButton dialogCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogCloseButton == null) {
        break missingId;
      }

      id = R.id.shared_text;
      TextView sharedText = ViewBindings.findChildViewById(rootView, id);
      if (sharedText == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; a ConstraintLayout root throws
      // ClassCastException.
      return new ShareBookingOsDialogBinding((RelativeLayout) rootView, dialogCloseButton,
          sharedText);
    }
    // Example: with dialog_close_button present but shared_text missing, id holds R.id.shared_text
    // and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
