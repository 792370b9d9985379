/*
 * Binds the request message layout: a constraint-layout root that also serves as the container,
 * with a message text, a message card, a status image and text, and a timestamp. This R is
 * ag.app.android.R. bind casts the root first and then resolves the five children in order,
 * throwing NullPointerException with the first missing id. inflate inflates the layout unattached,
 * attaches it if asked, and delegates to bind.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

public final class RequestMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView message;

  @NonNull
  public final MaterialCardView messageLayout;

  @NonNull
  public final ImageView messageStatusImage;

  @NonNull
  public final TextView messageStatusText;

  @NonNull
  public final TextView timestamp;

  /**
   * rootView and container are separate parameters, but bind passes the same ConstraintLayout for
   * both.
   */
  public RequestMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView message,
      @NonNull MaterialCardView messageLayout, @NonNull ImageView messageStatusImage,
      @NonNull TextView messageStatusText, @NonNull TextView timestamp) {
    this.rootView = rootView;
    this.container = container;
    this.message = message;
    this.messageLayout = messageLayout;
    this.messageStatusImage = messageStatusImage;
    this.messageStatusText = messageStatusText;
    this.timestamp = timestamp;
  }

  @NonNull
  public static RequestMessageBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException even when children are also missing.
    ConstraintLayout container = (ConstraintLayout) rootView;

    int id;
    // Each failure branch sets id just before breaking, so the throw below always knows which view
    // was absent.
    missingId: {
      TextView message = ViewBindings.findChildViewById(rootView, R.id.message);
      if (message == null) {
        id = R.id.message;
        break missingId;
      }

      // The message card must be a MaterialCardView from the Material Components library, or the
      // assignment throws ClassCastException.
      MaterialCardView messageLayout = ViewBindings.findChildViewById(rootView, R.id.message_layout);
      if (messageLayout == null) {
        id = R.id.message_layout;
        break missingId;
      }

      ImageView messageStatusImage = ViewBindings.findChildViewById(rootView, R.id.message_status_image);
      if (messageStatusImage == null) {
        id = R.id.message_status_image;
        break missingId;
      }

      TextView messageStatusText = ViewBindings.findChildViewById(rootView, R.id.message_status_text);
      if (messageStatusText == null) {
        id = R.id.message_status_text;
        break missingId;
      }

      // Worked case: with the first four views present and timestamp absent, id becomes
      // R.id.timestamp and the break skips the constructor.
      TextView timestamp = ViewBindings.findChildViewById(rootView, R.id.timestamp);
      if (timestamp == null) {
        id = R.id.timestamp;
        break missingId;
      }

      // The root is passed twice, as rootView and as container.
      return new RequestMessageBinding(container, container, message,
          messageLayout, messageStatusImage, messageStatusText, timestamp);
    }
    // Converts the missing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestMessageBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the message root for bind.
    View root = inflater.inflate(R.layout.request_message, parent, false);
    // A true flag with a null parent throws NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
