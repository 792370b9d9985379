/*
 * Binds the ag_text_area_layout resource: a ConstraintLayout root with an input box, an EditText,
 * a send button layout with its image, and an error TextView. Inflation always ends in bind, which
 * resolves the five views by id in a fixed order and throws on the first absent one. The public
 * constructor stores the children through the private one and then records the root, so a finished
 * binding holds all six references.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AgTextAreaLayoutBinding implements ViewBinding {
  /**
   * Assigned after the chained this(...) call, which is why it cannot be final.
   */
  private ConstraintLayout rootView;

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

  /**
   * Only reachable from the public constructor below; it fills the child fields and leaves the
   * root to its caller.
   */
  private AgTextAreaLayoutBinding(@NonNull ConstraintLayout chatBox,
      @NonNull EditText chatEditText, @NonNull ConstraintLayout chatSendButton,
      @NonNull ImageView chatSendButtonImage, @NonNull TextView errorText) {
    this.chatBox = chatBox;
    this.chatEditText = chatEditText;
    this.chatSendButton = chatSendButton;
    this.chatSendButtonImage = chatSendButtonImage;
    this.errorText = errorText;
  }

  public AgTextAreaLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout chatBox, @NonNull EditText chatEditText,
      @NonNull ConstraintLayout chatSendButton, @NonNull ImageView chatSendButtonImage,
      @NonNull TextView errorText) {
    this(chatBox, chatEditText, chatSendButton, chatSendButtonImage, errorText);
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgTextAreaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgTextAreaLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root the parent's layout params without attaching it;
    // attaching is left to the check below.
    View root = inflater.inflate(R.layout.ag_text_area_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgTextAreaLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so that, after a break, it names the missing view; e.g. if
    // chat_send_button is absent, the two earlier lookups have passed and the message reports
    // chat_send_button.
    missingId: {
      id = R.id.chat_box;
      ConstraintLayout chatBox = ViewBindings.findChildViewById(rootView, id);
      if (chatBox == null) {
        break missingId;
      }

      id = R.id.chat_edit_text;
      EditText chatEditText = ViewBindings.findChildViewById(rootView, id);
      if (chatEditText == null) {
        break missingId;
      }

      id = R.id.chat_send_button;
      ConstraintLayout chatSendButton = ViewBindings.findChildViewById(rootView, id);
      if (chatSendButton == null) {
        break missingId;
      }

      id = R.id.chat_send_button_image;
      ImageView chatSendButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (chatSendButtonImage == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      return new AgTextAreaLayoutBinding((ConstraintLayout) rootView, chatBox, chatEditText,
          chatSendButton, chatSendButtonImage, errorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
