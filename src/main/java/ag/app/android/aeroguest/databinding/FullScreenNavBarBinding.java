/*
 * Binds the full-screen nav bar layout. It holds a close button container with bordered and
 * borderless close images, a notification dot, a support action container and a text view. There
 * are two constructors: one derives the root from the close button's parent, and the other takes
 * the root explicitly and is the one bind uses. inflate builds the tree and calls bind, which
 * throws a NullPointerException naming the first missing id.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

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

public final class FullScreenNavBarBinding implements ViewBinding {
  /**
   * Private and not final because the seven-argument constructor assigns it after delegating, and
   * a final field may not be assigned twice.
   */
  private ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout closeButtonView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView closeImageNoBorder;

  @NonNull
  public final ImageView notificationDot;

  @NonNull
  public final ConstraintLayout supportAction;

  @NonNull
  public final TextView textView;

  /**
   * Derives rootView: if closeButtonView's parent is a ConstraintLayout, that parent is taken,
   * otherwise closeButtonView itself. For example, a close button placed directly in a
   * ConstraintLayout yields that layout, while an unparented one, whose getParent is null, yields
   * the button view.
   */
  public FullScreenNavBarBinding(@NonNull ConstraintLayout closeButtonView,
      @NonNull ImageView closeImage, @NonNull ImageView closeImageNoBorder,
      @NonNull ImageView notificationDot, @NonNull ConstraintLayout supportAction,
      @NonNull TextView textView) {
    this.rootView = closeButtonView.getParent() instanceof ConstraintLayout
        ? (ConstraintLayout) closeButtonView.getParent() : closeButtonView;
    this.closeButtonView = closeButtonView;
    this.closeImage = closeImage;
    this.closeImageNoBorder = closeImageNoBorder;
    this.notificationDot = notificationDot;
    this.supportAction = supportAction;
    this.textView = textView;
  }

  public FullScreenNavBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout closeButtonView, @NonNull ImageView closeImage,
      @NonNull ImageView closeImageNoBorder, @NonNull ImageView notificationDot,
      @NonNull ConstraintLayout supportAction, @NonNull TextView textView) {
    // Runs the derivation first, then the next line overwrites rootView with the root passed in.
    this(closeButtonView, closeImage, closeImageNoBorder, notificationDot, supportAction, textView);
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns whichever root the constructor chain left in rootView.
    return rootView;
  }

  @NonNull
  public static FullScreenNavBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullScreenNavBarBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives the layout root.
    View root = inflater.inflate(R.layout.full_screen_nav_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullScreenNavBarBinding bind(@NonNull View rootView) {
    int id;
    // The first absent id breaks out of this block with id set to it.
    missingId: {
      id = R.id.close_button_view;
      ConstraintLayout closeButtonView = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonView == null) {
        break missingId;
      }

      id = R.id.close_image;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.close_image_no_border;
      ImageView closeImageNoBorder = ViewBindings.findChildViewById(rootView, id);
      if (closeImageNoBorder == null) {
        break missingId;
      }

      id = R.id.notification_dot;
      ImageView notificationDot = ViewBindings.findChildViewById(rootView, id);
      if (notificationDot == null) {
        break missingId;
      }

      id = R.id.support_action;
      ConstraintLayout supportAction = ViewBindings.findChildViewById(rootView, id);
      if (supportAction == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Uses the seven-argument constructor, so the root is the view passed to bind cast to
      // ConstraintLayout, not one derived from the close button.
      return new FullScreenNavBarBinding((ConstraintLayout) rootView, closeButtonView, closeImage,
          closeImageNoBorder, notificationDot, supportAction, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, missing support_action gives a message ending in id/support_action.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
