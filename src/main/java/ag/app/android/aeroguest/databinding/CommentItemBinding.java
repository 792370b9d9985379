/*
 * Binds the comment item layout, a ConstraintLayout root around one EditText with the
 * special_request id. inflate() creates the views and bind() finds the EditText, returning a
 * binding or throwing a NullPointerException that names the id when the EditText is missing.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommentItemBinding implements ViewBinding {
  /**
   * Assigned only by the two-argument constructor, after the one-argument constructor has set the
   * EditText; Java does not allow a final field to be assigned in a delegating constructor.
   */
  private ConstraintLayout rootView;

  @NonNull
  public final EditText specialRequest;

  public CommentItemBinding(@NonNull EditText specialRequest) {
    this.specialRequest = specialRequest;
  }

  public CommentItemBinding(@NonNull ConstraintLayout rootView, @NonNull EditText specialRequest) {
    this(specialRequest);
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentItemBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the item's own root; a requested attach is done
    // by addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.special_request;
      EditText specialRequest = ViewBindings.findChildViewById(rootView, id);
      if (specialRequest == null) {
        break missingId;
      }

      // The cast requires the item's root to be a ConstraintLayout.
      return new CommentItemBinding((ConstraintLayout) rootView, specialRequest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
