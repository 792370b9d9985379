package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.DateField;
import ag.app.android.view.Components.MaterialEditText;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Binds one identity document block: its type, number, issuing authority and two dates.
 */
public final class RegistrationIdentityDocumentComponentBinding {
  @NonNull
  public final DateField expiryDateField;

  @NonNull
  public final TextView identityDocumentHeader;

  @NonNull
  public final DateField issueDate;

  @NonNull
  public final MaterialEditText issuingAuthority;

  @NonNull
  public final MaterialEditText number;

  @NonNull
  public final MaterialEditText type;

  @NonNull
  public final View typeClickableView;

  /**
   * issueDate and expiryDateField are both DateField, and issuingAuthority, number and type are
   * all MaterialEditText. A wrong order among these compiles without error.
   */
  public RegistrationIdentityDocumentComponentBinding(@NonNull DateField expiryDateField,
      @NonNull TextView identityDocumentHeader,
      @NonNull DateField issueDate, @NonNull MaterialEditText issuingAuthority,
      @NonNull MaterialEditText number, @NonNull MaterialEditText type,
      @NonNull View typeClickableView) {
    this.expiryDateField = expiryDateField;
    this.identityDocumentHeader = identityDocumentHeader;
    this.issueDate = issueDate;
    this.issuingAuthority = issuingAuthority;
    this.number = number;
    this.type = type;
    this.typeClickableView = typeClickableView;
  }
}
