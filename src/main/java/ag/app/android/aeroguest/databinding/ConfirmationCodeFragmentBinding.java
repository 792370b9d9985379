/*
 * Binds the confirmation code screen: a NavBar, an SmsConfirmationInput, a Lottie animation view
 * and four TextViews under a ConstraintLayout root. inflate() produces the tree from
 * R.layout.confirmation_code_fragment and passes it to bind(), which resolves all seven children
 * in a fixed order. The binding is created only when each child is found; otherwise a
 * NullPointerException names the first missing id.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.NavBar;
import ag.app.android.view.Components.SmsConfirmationInput;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

public final class ConfirmationCodeFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NavBar appBar;

  @NonNull
  public final SmsConfirmationInput codeLayout;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final LottieAnimationView progressBar;

  @NonNull
  public final TextView sendNewConfirmation;

  @NonNull
  public final TextView signupExplanationText;

  @NonNull
  public final TextView signupHeaderText;

  /**
   * Four parameters are TextViews, so the positional call in bind() has to match this order; a
   * swap among phoneNumber, sendNewConfirmation, signupExplanationText and signupHeaderText would
   * still compile.
   */
  public ConfirmationCodeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull NavBar appBar, @NonNull SmsConfirmationInput codeLayout,
      @NonNull TextView phoneNumber, @NonNull LottieAnimationView progressBar,
      @NonNull TextView sendNewConfirmation, @NonNull TextView signupExplanationText,
      @NonNull TextView signupHeaderText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.codeLayout = codeLayout;
    this.phoneNumber = phoneNumber;
    this.progressBar = progressBar;
    this.sendNewConfirmation = sendNewConfirmation;
    this.signupExplanationText = signupExplanationText;
    this.signupHeaderText = signupHeaderText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmationCodeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's layout attributes are not resolved, and the caller
    // must attach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmationCodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the result is the inflated root, not the parent. Attaching is
    // done by addView when requested, and a null parent at that point throws NullPointerException.
    View root = inflater.inflate(R.layout.confirmation_code_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmationCodeFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of the block; id was set right before that lookup, so it
    // identifies the missing view in the message.
    missingId: {
      id = R.id.app_bar;
      NavBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.code_layout;
      SmsConfirmationInput codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.phone_number;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // The generic lookup casts to LottieAnimationView on assignment, so a different view type
      // under progress_bar would throw ClassCastException here.
      LottieAnimationView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.send_new_confirmation;
      TextView sendNewConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (sendNewConfirmation == null) {
        break missingId;
      }

      id = R.id.signup_explanation_text;
      TextView signupExplanationText = ViewBindings.findChildViewById(rootView, id);
      if (signupExplanationText == null) {
        break missingId;
      }

      id = R.id.signup_header_text;
      TextView signupHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (signupHeaderText == null) {
        break missingId;
      }

      return new ConfirmationCodeFragmentBinding((ConstraintLayout) rootView, appBar, codeLayout,
          phoneNumber, progressBar, sendNewConfirmation, signupExplanationText, signupHeaderText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
