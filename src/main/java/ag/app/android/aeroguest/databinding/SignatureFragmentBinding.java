package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AgButton;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.gcacace.signaturepad.views.SignaturePad;

/**
 * Binds the signature screen. The root layout is a constructor argument but not a field, so
 * callers need their own reference to it.
 */
public final class SignatureFragmentBinding {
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
   * Views are stored exactly as passed. Several arguments share the type TextView, so swapping two
   * of them still compiles but binds the wrong view.
   */
  public SignatureFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bsClearButton, @NonNull RelativeLayout clearButtonLayout,
      @NonNull CheckBox defaultSignatureSwitch, @NonNull TextView drawingInstructionsText,
      @NonNull AgButton signRegistrationCardButton, @NonNull SignaturePad signaturePad,
      @NonNull TextView termsAndConditionsText, @NonNull ImageView touchImage) {
    this.bsClearButton = bsClearButton;
    this.clearButtonLayout = clearButtonLayout;
    this.defaultSignatureSwitch = defaultSignatureSwitch;
    this.drawingInstructionsText = drawingInstructionsText;
    this.signRegistrationCardButton = signRegistrationCardButton;
    this.signaturePad = signaturePad;
    this.termsAndConditionsText = termsAndConditionsText;
    this.touchImage = touchImage;
  }
}
