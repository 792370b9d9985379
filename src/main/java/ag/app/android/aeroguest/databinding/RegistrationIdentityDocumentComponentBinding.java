/*
 * Binds the identity document component layout: a constraint-layout root with a header, expiry and
 * issue date fields, issuing authority, number and type edit fields, and a clickable view over the
 * type field. One constructor stores the seven children, and a second delegates to it and then
 * sets the root. bind and the inflate methods go through the second constructor. bind looks up
 * each child in order and throws NullPointerException naming the first missing id.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.DateField;
import ag.app.android.view.Components.MaterialEditText;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RegistrationIdentityDocumentComponentBinding implements ViewBinding {
  /**
   * Private and not final; only the root-taking constructor assigns it, and getRoot returns it.
   */
  private ConstraintLayout rootView;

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
   * Sets the seven child views only; rootView keeps its default unless the constructor below is
   * used.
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

  /**
   * Runs the child-only constructor first, as Java requires of a this(...) call, and then records
   * the root.
   */
  public RegistrationIdentityDocumentComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull DateField expiryDateField, @NonNull TextView identityDocumentHeader,
      @NonNull DateField issueDate, @NonNull MaterialEditText issuingAuthority,
      @NonNull MaterialEditText number, @NonNull MaterialEditText type,
      @NonNull View typeClickableView) {
    this(expiryDateField, identityDocumentHeader, issueDate, issuingAuthority, number, type,
        typeClickableView);
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root stored by the root-taking constructor, which is the constructor bind uses.
    return rootView;
  }

  @NonNull
  public static RegistrationIdentityDocumentComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationIdentityDocumentComponentBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the component's own root, which is what bind must
    // receive.
    View root = inflater.inflate(R.layout.registration_identity_document_component, parent, false);
    // A null parent with this flag set throws NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationIdentityDocumentComponentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so breaking out of this block leaves the missing view's id for
    // the throw.
    missingId: {
      id = R.id.expiry_date_field;
      DateField expiryDateField = ViewBindings.findChildViewById(rootView, id);
      if (expiryDateField == null) {
        break missingId;
      }

      id = R.id.identity_document_header;
      TextView identityDocumentHeader = ViewBindings.findChildViewById(rootView, id);
      if (identityDocumentHeader == null) {
        break missingId;
      }

      id = R.id.issue_date;
      DateField issueDate = ViewBindings.findChildViewById(rootView, id);
      if (issueDate == null) {
        break missingId;
      }

      id = R.id.issuing_authority;
      MaterialEditText issuingAuthority = ViewBindings.findChildViewById(rootView, id);
      if (issuingAuthority == null) {
        break missingId;
      }

      id = R.id.number;
      MaterialEditText number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.type;
      MaterialEditText type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // Bound as a plain View, so any view type under type_clickable_view is accepted.
      id = R.id.type_clickable_view;
      View typeClickableView = ViewBindings.findChildViewById(rootView, id);
      if (typeClickableView == null) {
        break missingId;
      }

      // Reached only when all seven children exist; the root must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new RegistrationIdentityDocumentComponentBinding((ConstraintLayout) rootView,
          expiryDateField, identityDocumentHeader, issueDate, issuingAuthority, number, type,
          typeClickableView);
    }
    // The resource name of the failing id goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
