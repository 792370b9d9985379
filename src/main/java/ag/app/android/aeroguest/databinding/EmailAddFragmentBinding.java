/*
 * Binds the e-mail add layout, turning its ConstraintLayout root and eleven child views into final
 * fields of one object. inflate builds the view tree and forwards the root to bind. bind looks up
 * each child by id in a fixed order and either passes all of them to the constructor or throws
 * naming the first id it could not find. The object holds view references only and keeps no other
 * state.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.AgTextButton;
import ag.app.android.view.Components.MaterialEditText;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EmailAddFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View blockingView;

  @NonNull
  public final TextView contactInformationDescription;

  @NonNull
  public final TextView contactInformationTitle;

  @NonNull
  public final AgTextButton deleteEmailAddress;

  /**
   * Kept as a field apart from deleteEmailAddress, so the layout and the button inside it can be
   * addressed separately.
   */
  @NonNull
  public final LinearLayout deleteEmailLayout;

  @NonNull
  public final SwitchCompat emailAddPrimarySwitch;

  @NonNull
  public final MaterialEditText emailAddressField;

  @NonNull
  public final TextView primaryEmailDescriptionText;

  @NonNull
  public final AgTextButton resendConfirmationButton;

  /**
   * Like deleteEmailLayout, a container kept as its own field apart from its button, here
   * resendConfirmationButton.
   */
  @NonNull
  public final LinearLayout resendConfirmationLayout;

  @NonNull
  public final AgButton saveButton;

  /**
   * Only assigns. Parameters of the same type, such as the three TextViews or the two
   * LinearLayouts, are matched by position alone. bind's final call must therefore keep this
   * order, or fields would hold the wrong views while everything still compiles.
   */
  public EmailAddFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View blockingView, @NonNull TextView contactInformationDescription,
      @NonNull TextView contactInformationTitle, @NonNull AgTextButton deleteEmailAddress,
      @NonNull LinearLayout deleteEmailLayout, @NonNull SwitchCompat emailAddPrimarySwitch,
      @NonNull MaterialEditText emailAddressField, @NonNull TextView primaryEmailDescriptionText,
      @NonNull AgTextButton resendConfirmationButton,
      @NonNull LinearLayout resendConfirmationLayout, @NonNull AgButton saveButton) {
    this.rootView = rootView;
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailAddFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, which gives a detached root with no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailAddFragmentBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the returned view is the layout's own root; with true the inflater
    // would return the parent and bind would search from there.
    View root = inflater.inflate(R.layout.email_add_fragment, parent, false);
    // Needs a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailAddFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The lookups below run in the same order as the constructor parameters. If, say,
    // email_address_field is absent, the break happens with id already set to it and the views
    // found so far are dropped.
    missingId: {
      id = R.id.blocking_view;
      // No cast is needed because findChildViewById is generic and takes its type from the target
      // variable.
      View blockingView = ViewBindings.findChildViewById(rootView, id);
      if (blockingView == null) {
        break missingId;
      }

      id = R.id.contact_information_description;
      TextView contactInformationDescription = ViewBindings.findChildViewById(rootView, id);
      if (contactInformationDescription == null) {
        break missingId;
      }

      id = R.id.contact_information_title;
      TextView contactInformationTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactInformationTitle == null) {
        break missingId;
      }

      id = R.id.delete_email_address;
      AgTextButton deleteEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (deleteEmailAddress == null) {
        break missingId;
      }

      id = R.id.delete_email_layout;
      LinearLayout deleteEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteEmailLayout == null) {
        break missingId;
      }

      id = R.id.email_add_primary_switch;
      SwitchCompat emailAddPrimarySwitch = ViewBindings.findChildViewById(rootView, id);
      if (emailAddPrimarySwitch == null) {
        break missingId;
      }

      id = R.id.email_address_field;
      MaterialEditText emailAddressField = ViewBindings.findChildViewById(rootView, id);
      if (emailAddressField == null) {
        break missingId;
      }

      id = R.id.primary_email_description_text;
      TextView primaryEmailDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (primaryEmailDescriptionText == null) {
        break missingId;
      }

      id = R.id.resend_confirmation_button;
      AgTextButton resendConfirmationButton = ViewBindings.findChildViewById(rootView, id);
      if (resendConfirmationButton == null) {
        break missingId;
      }

      id = R.id.resend_confirmation_layout;
      LinearLayout resendConfirmationLayout = ViewBindings.findChildViewById(rootView, id);
      if (resendConfirmationLayout == null) {
        break missingId;
      }

      id = R.id.save_button;
      AgButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a layout with another root type would fail here with
      // ClassCastException.
      return new EmailAddFragmentBinding((ConstraintLayout) rootView, blockingView,
          contactInformationDescription, contactInformationTitle, deleteEmailAddress,
          deleteEmailLayout, emailAddPrimarySwitch, emailAddressField, primaryEmailDescriptionText,
          resendConfirmationButton, resendConfirmationLayout, saveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resolved id name, so a layout that drops a required view fails when
    // it is bound rather than later on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
