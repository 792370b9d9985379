package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.MaterialEditText;
import ag.app.android.view.Components.PhoneNumberField;

import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Holds one contact person's name, email and phone inputs, plus a room number text and a room
 * description text.
 */
public final class ContactPersonItemBinding {
  @NonNull
  public final MaterialEditText emailEditText;

  @NonNull
  public final MaterialEditText firstNameEditText;

  @NonNull
  public final MaterialEditText lastNameEditText;

  @NonNull
  public final PhoneNumberField phoneNumberField;

  @NonNull
  public final TextView roomDescriptionText;

  @NonNull
  public final TextView roomNumberText;

  /**
   * Six of the seven parameters share a type with another, so argument order must be kept. A swap
   * still compiles.
   */
  public ContactPersonItemBinding(@NonNull MaterialEditText emailEditText,
      @NonNull MaterialEditText firstNameEditText, @NonNull MaterialEditText lastNameEditText,
      @NonNull PhoneNumberField phoneNumberField, @NonNull TextView roomDescriptionText,
      @NonNull TextView roomDescriptionText2, @NonNull TextView roomNumberText) {
    this.emailEditText = emailEditText;
    this.firstNameEditText = firstNameEditText;
    this.lastNameEditText = lastNameEditText;
    this.phoneNumberField = phoneNumberField;
    this.roomDescriptionText = roomDescriptionText2;
    this.roomNumberText = roomNumberText;
  }

}
