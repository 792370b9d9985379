package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.AgTextButton;
import ag.app.android.view.Components.MaterialEditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the edit-card screen's views as final, non-null fields, each assigned once in the
 * constructor, so a reference read from here stays the same view for the life of the binding.
 */
public final class EditCardLayoutBinding {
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
   * Five arguments share the MaterialEditText type, so swapping two of them still compiles and
   * silently wires the wrong field; keep the order as declared.
   */
  public EditCardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardFrontLayoutBinding cardFrontLayout,
      @NonNull MaterialEditText cardHolderNameField, @NonNull MaterialEditText cardNumberField,
      @NonNull AgTextButton deleteCardText, @NonNull MaterialEditText descriptionField,
      @NonNull MaterialEditText expiryDateField, @NonNull SwitchCompat primaryCardSwitch,
      @NonNull AgButton saveButton, @NonNull MaterialEditText securityCodeField) {
    this.cardHolderNameField = cardHolderNameField;
    this.cardNumberField = cardNumberField;
    this.deleteCardText = deleteCardText;
    this.descriptionField = descriptionField;
    this.expiryDateField = expiryDateField;
    this.primaryCardSwitch = primaryCardSwitch;
    this.saveButton = saveButton;
    this.securityCodeField = securityCodeField;
  }

}
