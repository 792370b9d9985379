/*
 * Binds social_media_options_layout, which holds two sign-in buttons, one for Facebook and one for
 * LinkedIn. Each is a CardView with a ProgressBar loader and an ImageView logo. inflate builds the
 * tree and calls bind. bind looks up the six children as button, loader, logo for each provider
 * and passes them to the ConstraintLayout constructor. That constructor fills the six fields
 * through the shorter constructor, then sets the root returned by getRoot.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SocialMediaOptionsLayoutBinding implements ViewBinding {
  /**
   * Assigned only in the constructor that takes the root; the six-view constructor leaves it null.
   */
  private ConstraintLayout rootView;

  @NonNull
  public final CardView facebookButton;

  @NonNull
  public final ProgressBar facebookButtonLoader;

  @NonNull
  public final ImageView facebookLogo;

  @NonNull
  public final CardView linkedInButton;

  @NonNull
  public final ProgressBar linkedInButtonLoader;

  @NonNull
  public final ImageView linkedInLogo;

  /**
   * The Facebook and LinkedIn groups have identical types. A call that swaps the two providers'
   * arguments still compiles, so keep the button, loader, logo order per provider.
   */
  public SocialMediaOptionsLayoutBinding(
      @NonNull CardView facebookButton, @NonNull ProgressBar facebookButtonLoader,
      @NonNull ImageView facebookLogo, @NonNull CardView linkedInButton,
      @NonNull ProgressBar linkedInButtonLoader, @NonNull ImageView linkedInLogo) {
    this.facebookButton = facebookButton;
    this.facebookButtonLoader = facebookButtonLoader;
    this.facebookLogo = facebookLogo;
    this.linkedInButton = linkedInButton;
    this.linkedInButtonLoader = linkedInButtonLoader;
    this.linkedInLogo = linkedInLogo;
  }

  public SocialMediaOptionsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView facebookButton, @NonNull ProgressBar facebookButtonLoader,
      @NonNull ImageView facebookLogo, @NonNull CardView linkedInButton,
      @NonNull ProgressBar linkedInButtonLoader, @NonNull ImageView linkedInLogo) {
    // Delegation must be the first statement, so rootView is stored after the six fields.
    this(facebookButton, facebookButtonLoader, facebookLogo, linkedInButton, linkedInButtonLoader,
        linkedInLogo);
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialMediaOptionsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialMediaOptionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached. A true attachToParent then calls addView, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.social_media_options_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialMediaOptionsLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Facebook views are checked before LinkedIn ones. If both groups are missing, the message
      // names facebook_button.
      id = R.id.facebook_button;
      CardView facebookButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookButton == null) {
        break missingId;
      }

      id = R.id.facebook_button_loader;
      ProgressBar facebookButtonLoader = ViewBindings.findChildViewById(rootView, id);
      if (facebookButtonLoader == null) {
        break missingId;
      }

      id = R.id.facebook_logo;
      ImageView facebookLogo = ViewBindings.findChildViewById(rootView, id);
      if (facebookLogo == null) {
        break missingId;
      }

      id = R.id.linked_in_button;
      CardView linkedInButton = ViewBindings.findChildViewById(rootView, id);
      if (linkedInButton == null) {
        break missingId;
      }

      id = R.id.linked_in_button_loader;
      ProgressBar linkedInButtonLoader = ViewBindings.findChildViewById(rootView, id);
      if (linkedInButtonLoader == null) {
        break missingId;
      }

      id = R.id.linked_in_logo;
      ImageView linkedInLogo = ViewBindings.findChildViewById(rootView, id);
      if (linkedInLogo == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new SocialMediaOptionsLayoutBinding((ConstraintLayout) rootView, facebookButton,
          facebookButtonLoader, facebookLogo, linkedInButton, linkedInButtonLoader, linkedInLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
