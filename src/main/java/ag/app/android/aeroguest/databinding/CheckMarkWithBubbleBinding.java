/*
 * Binds check_mark_with_bubble, a LinearLayout root holding one CircleImageView found by the
 * checkmark id, and throws NullPointerException naming that id if the view is absent.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CheckMarkWithBubbleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CircleImageView checkmark;

  public CheckMarkWithBubbleBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView checkmark) {
    this.rootView = rootView;
    this.checkmark = checkmark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckMarkWithBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckMarkWithBubbleBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.check_mark_with_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches only below the root, so the checkmark must be a descendant of the
    // LinearLayout, not the root itself.
    return bind(root);
  }

  @NonNull
  public static CheckMarkWithBubbleBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the error path can only ever report R.id.checkmark.
    missingId: {
      id = R.id.checkmark;
      CircleImageView checkmark = ViewBindings.findChildViewById(rootView, id);
      if (checkmark == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new CheckMarkWithBubbleBinding((LinearLayout) rootView, checkmark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
