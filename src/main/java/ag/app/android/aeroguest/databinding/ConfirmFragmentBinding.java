/*
 * Binds the confirmation screen layout, which holds an ImageView, header and bottom TextViews and
 * an AgButton under a ConstraintLayout root. inflate() builds the tree from
 * R.layout.confirm_fragment, and bind() looks up the four children in turn. It constructs the
 * binding when all exist and otherwise throws with the first missing id's name.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AgButton;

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

public final class ConfirmFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView Image;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final AgButton swipeButton;

  /**
   * bottomText and headerText are both TextViews, so bind() must pass them in signature order; a
   * swap would compile and cross them.
   */
  public ConfirmFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView Image,
      @NonNull TextView bottomText, @NonNull TextView headerText, @NonNull AgButton swipeButton) {
    this.rootView = rootView;
    this.Image = Image;
    this.bottomText = bottomText;
    this.headerText = headerText;
    this.swipeButton = swipeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmFragmentBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the fragment's own root; the parent only lends
    // layout params. Attaching happens below through addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.confirm_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the view that could not be found, and the lines after the block
    // convert it to a resource name.
    missingId: {
      id = R.id.image;
      ImageView Image = ViewBindings.findChildViewById(rootView, id);
      if (Image == null) {
        break missingId;
      }

      id = R.id.bottom_text;
      TextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.swipe_button;
      AgButton swipeButton = ViewBindings.findChildViewById(rootView, id);
      if (swipeButton == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new ConfirmFragmentBinding((ConstraintLayout) rootView, Image, bottomText, headerText,
          swipeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
