/*
 * Binds the send_request_fragment layout, whose root is a RelativeLayout rather than a
 * ConstraintLayout. bind finds six required children, two EditTexts, three TextViews and a
 * LinearLayout, and hands them with the root to the constructor. inflate creates the views first;
 * the first missing id stops the lookups and is reported by resource name in a
 * NullPointerException.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SendRequestFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * message and subject are the two EditText fields; sendRequest and textSelector are declared
   * only as TextView.
   */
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

  /**
   * Returns the RelativeLayout type itself, narrowing the View that ViewBinding.getRoot declares.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendRequestFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendRequestFragmentBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the addView below does so on request and needs parent to be
    // non-null then.
    View root = inflater.inflate(R.layout.send_request_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendRequestFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labeled block with id still set to that view's resource.
    missingId: {
      id = R.id.message;
      EditText message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.message_description;
      TextView messageDescription = ViewBindings.findChildViewById(rootView, id);
      if (messageDescription == null) {
        break missingId;
      }

      id = R.id.messaging_description_layout;
      LinearLayout messagingDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (messagingDescriptionLayout == null) {
        break missingId;
      }

      id = R.id.send_request;
      TextView sendRequest = ViewBindings.findChildViewById(rootView, id);
      if (sendRequest == null) {
        break missingId;
      }

      id = R.id.subject;
      EditText subject = ViewBindings.findChildViewById(rootView, id);
      if (subject == null) {
        break missingId;
      }

      id = R.id.text_selector;
      TextView textSelector = ViewBindings.findChildViewById(rootView, id);
      if (textSelector == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; a ConstraintLayout root would
      // throw ClassCastException here.
      return new SendRequestFragmentBinding((RelativeLayout) rootView, message, messageDescription,
          messagingDescriptionLayout, sendRequest, subject, textSelector);
    }
    // Example: if subject is absent, message through send_request are found and id is
    // R.id.subject; text_selector is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
