/*
 * Gives typed access to the views of the signature_fragment layout: a signature drawing pad, a
 * clear button and its container, a default-signature checkbox, instruction and terms text, an
 * image and the sign button. inflate builds the tree and delegates to bind. bind finds eight
 * children by id in a fixed order and builds the binding only once all are present. Otherwise it
 * throws NullPointerException with the missing view's resource name. The SignaturePad type comes
 * from a third-party library, and this class only holds the reference.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AgButton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.gcacace.signaturepad.views.SignaturePad;

public final class SignatureFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; every other field is a descendant found beneath it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bsClearButton;

  @NonNull
  public final RelativeLayout clearButtonLayout;

  @NonNull
  public final CheckBox defaultSignatureSwitch;

  @NonNull
  public final TextView drawingInstructionsText;

  @NonNull
  public final AgButton signRegistrationCardButton;

  @NonNull
  public final SignaturePad signaturePad;

  @NonNull
  public final TextView termsAndConditionsText;

  @NonNull
  public final ImageView touchImage;

  /**
   * Plain assignment by position. Three parameters share the TextView type, so swapping
   * bsClearButton, drawingInstructionsText or termsAndConditionsText still compiles.
   */
  public SignatureFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bsClearButton, @NonNull RelativeLayout clearButtonLayout,
      @NonNull CheckBox defaultSignatureSwitch, @NonNull TextView drawingInstructionsText,
      @NonNull AgButton signRegistrationCardButton, @NonNull SignaturePad signaturePad,
      @NonNull TextView termsAndConditionsText, @NonNull ImageView touchImage) {
    this.rootView = rootView;
    this.bsClearButton = bsClearButton;
    this.clearButtonLayout = clearButtonLayout;
    this.defaultSignatureSwitch = defaultSignatureSwitch;
    this.drawingInstructionsText = drawingInstructionsText;
    this.signRegistrationCardButton = signRegistrationCardButton;
    this.signaturePad = signaturePad;
    this.termsAndConditionsText = termsAndConditionsText;
    this.touchImage = touchImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignatureFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root gets no container layout parameters and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignatureFragmentBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the addView below attaches instead, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.signature_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignatureFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup skip the return and reach the shared error path,
    // with id still naming the view that was not found.
    missingId: {
      // Lookups run in field order. With both bs_clear_button and signature_pad missing,
      // bs_clear_button is reported because it is checked first.
      id = R.id.bs_clear_button;
      TextView bsClearButton = ViewBindings.findChildViewById(rootView, id);
      if (bsClearButton == null) {
        break missingId;
      }

      id = R.id.clear_button_layout;
      RelativeLayout clearButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (clearButtonLayout == null) {
        break missingId;
      }

      id = R.id.default_signature_switch;
      CheckBox defaultSignatureSwitch = ViewBindings.findChildViewById(rootView, id);
      if (defaultSignatureSwitch == null) {
        break missingId;
      }

      id = R.id.drawing_instructions_text;
      TextView drawingInstructionsText = ViewBindings.findChildViewById(rootView, id);
      if (drawingInstructionsText == null) {
        break missingId;
      }

      id = R.id.sign_registration_card_button;
      AgButton signRegistrationCardButton = ViewBindings.findChildViewById(rootView, id);
      if (signRegistrationCardButton == null) {
        break missingId;
      }

      id = R.id.signature_pad;
      SignaturePad signaturePad = ViewBindings.findChildViewById(rootView, id);
      if (signaturePad == null) {
        break missingId;
      }

      id = R.id.terms_and_conditions_text;
      TextView termsAndConditionsText = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsText == null) {
        break missingId;
      }

      id = R.id.touch_image;
      ImageView touchImage = ViewBindings.findChildViewById(rootView, id);
      if (touchImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new SignatureFragmentBinding((ConstraintLayout) rootView, bsClearButton,
          clearButtonLayout, defaultSignatureSwitch, drawingInstructionsText,
          signRegistrationCardButton, signaturePad, termsAndConditionsText, touchImage);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
