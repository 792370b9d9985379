package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.AgTextButton;
import ag.app.android.view.Components.MaterialEditText;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the add-email screen's views as final, non-null fields set once in the constructor.
 */
public final class EmailAddFragmentBinding {
  @NonNull
  public final View blockingView;

  @NonNull
  public final TextView contactInformationDescription;

  @NonNull
  public final TextView contactInformationTitle;

  @NonNull
  public final AgTextButton deleteEmailAddress;

  @NonNull
  public final LinearLayout deleteEmailLayout;

  @NonNull
  public final SwitchCompat emailAddPrimarySwitch;

  @NonNull
  public final MaterialEditText emailAddressField;

  @NonNull
  public final TextView primaryEmailDescriptionText;

  /**
   * The resend button and the LinearLayout around it are two separate fields, so the layout and
   * the button can be changed independently. The delete button and its layout are split the same
   * way.
   */
  @NonNull
  public final AgTextButton resendConfirmationButton;

  @NonNull
  public final LinearLayout resendConfirmationLayout;

  @NonNull
  public final AgButton saveButton;

  /**
   * Several arguments share a type (TextView, AgTextButton, LinearLayout), so positional swaps
   * compile without error; keep the declared order when calling.
   */
  public EmailAddFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View blockingView, @NonNull TextView contactInformationDescription,
      @NonNull TextView contactInformationTitle, @NonNull AgTextButton deleteEmailAddress,
      @NonNull LinearLayout deleteEmailLayout, @NonNull SwitchCompat emailAddPrimarySwitch,
      @NonNull MaterialEditText emailAddressField, @NonNull TextView primaryEmailDescriptionText,
      @NonNull AgTextButton resendConfirmationButton,
      @NonNull LinearLayout resendConfirmationLayout, @NonNull AgButton saveButton) {
    this.blockingView = blockingView;
    this.contactInformationDescription = contactInformationDescription;
    this.contactInformationTitle = contactInformationTitle;
    this.deleteEmailAddress = deleteEmailAddress;
    this.deleteEmailLayout = deleteEmailLayout;
    this.emailAddPrimarySwitch = emailAddPrimarySwitch;
    this.emailAddressField = emailAddressField;
    this.primaryEmailDescriptionText = primaryEmailDescriptionText;
    this.resendConfirmationButton = resendConfirmationButton;
    this.resendConfirmationLayout = resendConfirmationLayout;
    this.saveButton = saveButton;
  }

}
