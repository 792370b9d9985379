/*
 * Binds the ag_tab_component layout, a ConstraintLayout root holding a LinearLayout container, a
 * TextView and a plain View. bind finds the three by id and hands them with the root to the public
 * constructor, which chains to the private one for the children and then sets the root. Inflation
 * goes through bind as well, so both entry points apply the same missing-view check.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AgTabComponentBinding implements ViewBinding {
  /**
   * Not final because it is assigned after the chained constructor call; it stays null until the
   * public constructor sets it.
   */
  private ConstraintLayout rootView;

  @NonNull
  public final LinearLayout messagesContainer;

  @NonNull
  public final TextView messagesText;

  @NonNull
  public final View shadowMessages;

  /**
   * Private, so every instance comes through the public constructor and has its root assigned.
   */
  private AgTabComponentBinding(@NonNull LinearLayout messagesContainer,
      @NonNull TextView messagesText, @NonNull View shadowMessages) {
    this.messagesContainer = messagesContainer;
    this.messagesText = messagesText;
    this.shadowMessages = shadowMessages;
  }

  public AgTabComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout messagesContainer, @NonNull TextView messagesText,
      @NonNull View shadowMessages) {
    this(messagesContainer, messagesText, shadowMessages);
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgTabComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgTabComponentBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView below attaches only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.ag_tab_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgTabComponentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.messages_container;
      LinearLayout messagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (messagesContainer == null) {
        break missingId;
      }

      id = R.id.messages_text;
      TextView messagesText = ViewBindings.findChildViewById(rootView, id);
      if (messagesText == null) {
        break missingId;
      }

      id = R.id.shadow_messages;
      // Looked up as a plain View, so any view type with this id satisfies the check.
      View shadowMessages = ViewBindings.findChildViewById(rootView, id);
      if (shadowMessages == null) {
        break missingId;
      }

      return new AgTabComponentBinding((ConstraintLayout) rootView, messagesContainer, messagesText,
          shadowMessages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
