/*
 * Turns the card-editing layout into one object whose final fields point at its views, so callers
 * use typed references instead of their own id lookups. inflate creates the view tree and passes
 * its root to bind, and bind can also be called on a root inflated elsewhere. bind checks each
 * required id in turn and wraps the included card front in its own binding object. It then either
 * builds the binding or throws a NullPointerException naming the first view it could not find, and
 * once constructed the references never change.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.AgTextButton;
import ag.app.android.view.Components.MaterialEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class EditCardLayoutBinding implements ViewBinding {
  @NonNull
  public final CardFrontLayoutBinding cardFront;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialEditText cardHolderNameField;

  @NonNull
  public final MaterialEditText cardNumberField;

  @NonNull
  public final AgTextButton deleteCardText;

  @NonNull
  public final MaterialEditText descriptionField;

  @NonNull
  public final MaterialEditText expiryDateField;

  @NonNull
  public final SwitchCompat primaryCardSwitch;

  @NonNull
  public final AgButton saveButton;

  @NonNull
  public final MaterialEditText securityCodeField;

  /**
   * Only assigns; no lookup or null check happens here, so the binding holds exactly the views it
   * is given. Several parameters share the MaterialEditText type, so a swapped argument would
   * still compile.
   */
  public EditCardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardFrontLayoutBinding cardFrontLayout,
      @NonNull MaterialEditText cardHolderNameField, @NonNull MaterialEditText cardNumberField,
      @NonNull AgTextButton deleteCardText, @NonNull MaterialEditText descriptionField,
      @NonNull MaterialEditText expiryDateField, @NonNull SwitchCompat primaryCardSwitch,
      @NonNull AgButton saveButton, @NonNull MaterialEditText securityCodeField) {
    this.cardFront = cardFrontLayout;
    this.rootView = rootView;
    this.cardHolderNameField = cardHolderNameField;
    this.cardNumberField = cardNumberField;
    this.deleteCardText = deleteCardText;
    this.descriptionField = descriptionField;
    this.expiryDateField = expiryDateField;
    this.primaryCardSwitch = primaryCardSwitch;
    this.saveButton = saveButton;
    this.securityCodeField = securityCodeField;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout cast by bind, typed narrowly so callers need no cast of their
    // own.
    return rootView;
  }

  @NonNull
  public static EditCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater has no parent to take layout params from, and false keeps
    // the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching is done by
    // addView below instead, because an attaching inflate would return the parent and bind would
    // then search from the wrong root.
    View root = inflater.inflate(R.layout.edit_card_layout, parent, false);
    // When attachToParent is true, parent must not be null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditCardLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block. Since id is set before every lookup, it
    // still holds the id that was not found when control reaches the code after the block.
    missingId: {
      id = R.id.card_front;
      View cardFrontLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardFrontLayout == null) {
        break missingId;
      }
      // Runs only after the null check, handing the found view to the nested binding so the views
      // of the included layout are resolved there before the remaining ids are tried.
      CardFrontLayoutBinding binding_cardFrontLayout = CardFrontLayoutBinding.bind(cardFrontLayout);

      id = R.id.card_holder_name_field;
      MaterialEditText cardHolderNameField = ViewBindings.findChildViewById(rootView, id);
      if (cardHolderNameField == null) {
        break missingId;
      }

      id = R.id.card_number_field;
      MaterialEditText cardNumberField = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberField == null) {
        break missingId;
      }

      id = R.id.delete_card_text;
      AgTextButton deleteCardText = ViewBindings.findChildViewById(rootView, id);
      if (deleteCardText == null) {
        break missingId;
      }

      id = R.id.description_field;
      MaterialEditText descriptionField = ViewBindings.findChildViewById(rootView, id);
      if (descriptionField == null) {
        break missingId;
      }

      id = R.id.expiry_date_field;
      MaterialEditText expiryDateField = ViewBindings.findChildViewById(rootView, id);
      if (expiryDateField == null) {
        break missingId;
      }

      id = R.id.primary_card_switch;
      SwitchCompat primaryCardSwitch = ViewBindings.findChildViewById(rootView, id);
      if (primaryCardSwitch == null) {
        break missingId;
      }

      id = R.id.save_button;
      AgButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.security_code_field;
      MaterialEditText securityCodeField = ViewBindings.findChildViewById(rootView, id);
      if (securityCodeField == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout; a different root type would make this cast
      // throw ClassCastException.
      return new EditCardLayoutBinding((ConstraintLayout) rootView, binding_cardFrontLayout,
          cardHolderNameField, cardNumberField, deleteCardText, descriptionField, expiryDateField,
          primaryCardSwitch, saveButton, securityCodeField);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, for
    // example one ending in id/save_button when the save button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
