/*
 * Binds the request reply layout: a constraint-layout root with a circular image, a message text,
 * a message card and a timestamp. This R is ag.app.android.R. bind needs no labeled block; it
 * checks each child in turn and throws at once when one is missing. The inflate methods inflate
 * the layout unattached, attach it if asked, and delegate to bind.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RequestReplyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView image;

  @NonNull
  public final TextView message;

  @NonNull
  public final CardView messageLayout;

  @NonNull
  public final TextView timestamp;

  public RequestReplyBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView image,
      @NonNull TextView message, @NonNull CardView messageLayout, @NonNull TextView timestamp) {
    this.rootView = rootView;
    this.image = image;
    this.message = message;
    this.messageLayout = messageLayout;
    this.timestamp = timestamp;
  }

  @NonNull
  public static RequestReplyBinding bind(@NonNull View rootView) {
    // The image must be a CircleImageView from the hdodenhof library or a subclass, or the
    // assignment throws ClassCastException.
    CircleImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
    // Each check throws immediately with its own id, so later lookups never run after a failure,
    // and only the first missing view is named.
    if (image == null) {
      String missingId = rootView.getResources().getResourceName(R.id.image);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView message = ViewBindings.findChildViewById(rootView, R.id.message);
    if (message == null) {
      String missingId = rootView.getResources().getResourceName(R.id.message);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The card is bound as the androidx CardView, so subclasses of it are also accepted.
    CardView messageLayout = ViewBindings.findChildViewById(rootView, R.id.message_layout);
    if (messageLayout == null) {
      String missingId = rootView.getResources().getResourceName(R.id.message_layout);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView timestamp = ViewBindings.findChildViewById(rootView, R.id.timestamp);
    if (timestamp == null) {
      String missingId = rootView.getResources().getResourceName(R.id.timestamp);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast happens only after all four lookups pass; a root that is not a
    // ConstraintLayout then throws ClassCastException.
    return new RequestReplyBinding((ConstraintLayout) rootView, image, message, messageLayout,
        timestamp);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestReplyBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the reply root rather than the parent.
    View root = inflater.inflate(R.layout.request_reply, parent, false);
    // Requires a non-null parent when the flag is set, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
