/*
 * Binds the request item layout: a linear-layout root with an image, message, subject, timestamp
 * and notification dot, along with a request item layout reference. This R is ag.app.android.R.
 * There are two construction routes that do not check the same views. The RecyclerView inflate
 * uses the root itself as requestItemLayout and also requires divider and request_info children.
 * bind looks up request_item_layout as a child and requires divider. Either route throws
 * NullPointerException naming the first missing id.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RequestItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView message;

  @NonNull
  public final ImageView notificationDot;

  @NonNull
  public final LinearLayout requestItemLayout;

  @NonNull
  public final TextView subject;

  @NonNull
  public final TextView timestamp;

  /**
   * Receives the divider view along with the others; rootView and requestItemLayout may be the
   * same object, as they are when the RecyclerView inflate builds the instance.
   */
  public RequestItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull ImageView image, @NonNull TextView message, @NonNull ImageView notificationDot,
      @NonNull LinearLayout requestItemLayout, @NonNull TextView subject,
      @NonNull TextView timestamp) {
    this.rootView = rootView;
    this.image = image;
    this.message = message;
    this.notificationDot = notificationDot;
    this.requestItemLayout = requestItemLayout;
    this.subject = subject;
    this.timestamp = timestamp;
  }

  @NonNull
  public static RequestItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      RecyclerView parent) {
    // Inflated against the RecyclerView for layout params only; the list attaches the item itself.
    View rootView = inflater.inflate(R.layout.request_item_layout, parent, false);

    // Holds the id of the first required child view that could not be found.
    int id;
    // Here id is assigned only inside each failure branch, not before the lookup, so it is set
    // exactly once, just before the break.
    missingId: {
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        id = R.id.divider;
        break missingId;
      }

      ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        id = R.id.image;
        break missingId;
      }

      TextView message = ViewBindings.findChildViewById(rootView, R.id.message);
      if (message == null) {
        id = R.id.message;
        break missingId;
      }

      // Worked case: with image and message present but notification_dot absent, id becomes
      // R.id.notification_dot, and the later request_info, subject and timestamp lookups are
      // skipped.
      ImageView notificationDot = ViewBindings.findChildViewById(rootView, R.id.notification_dot);
      if (notificationDot == null) {
        id = R.id.notification_dot;
        break missingId;
      }

      // request_info must exist and be a ConstraintLayout for this route to succeed, although bind
      // does not look for it.
      ConstraintLayout requestInfo = ViewBindings.findChildViewById(rootView, R.id.request_info);
      if (requestInfo == null) {
        id = R.id.request_info;
        break missingId;
      }

      // The root itself serves as requestItemLayout, so this route needs no request_item_layout
      // child but requires the root to be a LinearLayout, or the cast throws ClassCastException.
      LinearLayout requestItemLayout = (LinearLayout) rootView;

      TextView subject = ViewBindings.findChildViewById(rootView, R.id.subject);
      if (subject == null) {
        id = R.id.subject;
        break missingId;
      }

      TextView timestamp = ViewBindings.findChildViewById(rootView, R.id.timestamp);
      if (timestamp == null) {
        id = R.id.timestamp;
        break missingId;
      }

      // The same LinearLayout is passed as both the root and requestItemLayout.
      return new RequestItemLayoutBinding(requestItemLayout, divider, image, message,
          notificationDot, requestItemLayout, subject, timestamp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The three-argument call selects the ViewGroup overload because of its boolean argument.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the inflated root passed to bind.
    View root = inflater.inflate(R.layout.request_item_layout, parent, false);
    // A null parent with a true flag throws NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Unlike the RecyclerView route, this one assigns id before every lookup, which gives the same
    // result: after a break, id names the missing view.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.notification_dot;
      ImageView notificationDot = ViewBindings.findChildViewById(rootView, id);
      if (notificationDot == null) {
        break missingId;
      }

      // Looked up by id here, so this route needs a request_item_layout child, and its result may
      // be a different view from the root.
      id = R.id.request_item_layout;
      LinearLayout requestItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (requestItemLayout == null) {
        break missingId;
      }

      id = R.id.subject;
      TextView subject = ViewBindings.findChildViewById(rootView, id);
      if (subject == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new RequestItemLayoutBinding((LinearLayout) rootView, divider, image, message,
          notificationDot, requestItemLayout, subject, timestamp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
