/*
 * Binds the share_booking_nfc_activity layout: bind finds a NavBar, a TextView and three included
 * layouts under the ConstraintLayout root. Each included root is wrapped in its binding as soon as
 * it is found, so the nested binds interleave with the plain lookups. inflate creates the views
 * first. A missing id stops the chain and produces a NullPointerException naming it.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.NavBar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Three of these fields are whole included layouts exposed as their own bindings. Their views are
 * reached through those bindings. The root is kept in rootView.
 */
public final class ShareBookingNfcActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NavBar appBar;

  @NonNull
  public final NfcSharingNotEnabledBinding nfcNotEnabledLayout;

  @NonNull
  public final NfcSharingGuidingAnimationBinding nfcShareGuidingAnimation;

  @NonNull
  public final TextView nfcSharingDescription;

  @NonNull
  public final NfcSharingSuccessAnimationBinding nfcSharingSuccessAnimation;

  /**
   * Receives the nested bindings, not the included views, in the three include positions.
   */
  public ShareBookingNfcActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull NavBar appBar, @NonNull NfcSharingNotEnabledBinding nfcNotEnabledLayout,
      @NonNull NfcSharingGuidingAnimationBinding nfcShareGuidingAnimation,
      @NonNull TextView nfcSharingDescription,
      @NonNull NfcSharingSuccessAnimationBinding nfcSharingSuccessAnimation) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.nfcNotEnabledLayout = nfcNotEnabledLayout;
    this.nfcShareGuidingAnimation = nfcShareGuidingAnimation;
    this.nfcSharingDescription = nfcSharingDescription;
    this.nfcSharingSuccessAnimation = nfcSharingSuccessAnimation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareBookingNfcActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareBookingNfcActivityBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the following addView does so on request and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.share_booking_nfc_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareBookingNfcActivityBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labeled block with id left at the missing resource.
    missingId: {
      id = R.id.app_bar;
      NavBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.nfc_not_enabled_layout;
      // Typed as plain View; only its presence is checked before it is handed to
      // NfcSharingNotEnabledBinding.bind.
      View nfcNotEnabledLayout = ViewBindings.findChildViewById(rootView, id);
      if (nfcNotEnabledLayout == null) {
        break missingId;
      }
      // Runs before nfc_share_guiding_animation is looked up, so anything this nested bind throws
      // surfaces ahead of a later missing id. This call leaves id untouched.
      NfcSharingNotEnabledBinding binding_nfcNotEnabledLayout = NfcSharingNotEnabledBinding.bind(nfcNotEnabledLayout);

      id = R.id.nfc_share_guiding_animation;
      View nfcShareGuidingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (nfcShareGuidingAnimation == null) {
        break missingId;
      }
      NfcSharingGuidingAnimationBinding binding_nfcShareGuidingAnimation = NfcSharingGuidingAnimationBinding.bind(nfcShareGuidingAnimation);

      id = R.id.nfc_sharing_description;
      TextView nfcSharingDescription = ViewBindings.findChildViewById(rootView, id);
      if (nfcSharingDescription == null) {
        break missingId;
      }

      id = R.id.nfc_sharing_success_animation;
      View nfcSharingSuccessAnimation = ViewBindings.findChildViewById(rootView, id);
      if (nfcSharingSuccessAnimation == null) {
        break missingId;
      }
      // The last nested bind runs after all five lookups have succeeded.
      NfcSharingSuccessAnimationBinding binding_nfcSharingSuccessAnimation = NfcSharingSuccessAnimationBinding.bind(nfcSharingSuccessAnimation);

      return new ShareBookingNfcActivityBinding((ConstraintLayout) rootView, appBar,
          binding_nfcNotEnabledLayout, binding_nfcShareGuidingAnimation, nfcSharingDescription,
          binding_nfcSharingSuccessAnimation);
    }
    // Example: if nfc_sharing_description is missing, app_bar and both earlier includes are found
    // and bound, and id is R.id.nfc_sharing_description. The success animation is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
