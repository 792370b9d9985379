/*
 * Binds specific_request_layout, a message screen with a list, a text input, a send control, a
 * text selector and a progress bar. inflate builds the tree and calls bind. bind finds five
 * children in a fixed order and passes them, with the RelativeLayout root, to the single
 * constructor. A missing child stops the lookups at once and raises NullPointerException naming
 * its id.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AgRecyclerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SpecificRequestLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind supplies it by casting the inflated root.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText messageInput;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A custom list view found under recycler_view; this binding sets no adapter on it.
   */
  @NonNull
  public final AgRecyclerView recyclerView;

  @NonNull
  public final TextView sendReply;

  @NonNull
  public final TextView textSelector;

  /**
   * The root layout comes first.
   */
  public SpecificRequestLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText messageInput, @NonNull ProgressBar progressBar,
      @NonNull AgRecyclerView recyclerView, @NonNull TextView sendReply,
      @NonNull TextView textSelector) {
    this.rootView = rootView;
    this.messageInput = messageInput;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.sendReply = sendReply;
    this.textSelector = textSelector;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecificRequestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecificRequestLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches only on request; a true flag with null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.specific_request_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecificRequestLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow field order. With message_input and text_selector both absent,
      // message_input is reported.
      id = R.id.message_input;
      EditText messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      AgRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Found as a TextView, so the layout needs a TextView or subclass under send_reply, or the
      // assignment throws ClassCastException.
      id = R.id.send_reply;
      TextView sendReply = ViewBindings.findChildViewById(rootView, id);
      if (sendReply == null) {
        break missingId;
      }

      id = R.id.text_selector;
      TextView textSelector = ViewBindings.findChildViewById(rootView, id);
      if (textSelector == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new SpecificRequestLayoutBinding((RelativeLayout) rootView, messageInput, progressBar,
          recyclerView, sendReply, textSelector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
