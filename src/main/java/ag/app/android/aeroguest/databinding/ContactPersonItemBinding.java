/*
 * Binds the contact person item: a ConstraintLayout root with three MaterialEditText fields, a
 * PhoneNumberField and three TextViews. inflate() builds the tree from
 * R.layout.contact_person_item, and bind() looks up the seven children by id. bind() then builds
 * the binding through the rooted constructor, which delegates the child assignments to the other
 * constructor. A missing child stops the lookups and raises a NullPointerException naming it.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.MaterialEditText;
import ag.app.android.view.Components.PhoneNumberField;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContactPersonItemBinding implements ViewBinding {
  /**
   * Cannot be final while the rooted constructor sets it after this(...), since Java forbids
   * assigning a final field in a constructor that delegates.
   */
  private ConstraintLayout rootView;

  @NonNull
  public final TextView roomContactPerson;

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
   * The parameter roomDescriptionText fills the roomContactPerson field, and roomDescriptionText2
   * fills the roomDescriptionText field. Traced from bind(), the room_contact_person view arrives
   * as roomDescriptionText and the room_description_text view as roomDescriptionText2, so each
   * field ends up holding the view whose id matches its name.
   */
  public ContactPersonItemBinding(@NonNull MaterialEditText emailEditText,
      @NonNull MaterialEditText firstNameEditText, @NonNull MaterialEditText lastNameEditText,
      @NonNull PhoneNumberField phoneNumberField, @NonNull TextView roomDescriptionText,
      @NonNull TextView roomDescriptionText2, @NonNull TextView roomNumberText) {
    this.roomContactPerson = roomDescriptionText;
    this.emailEditText = emailEditText;
    this.firstNameEditText = firstNameEditText;
    this.lastNameEditText = lastNameEditText;
    this.phoneNumberField = phoneNumberField;
    this.roomDescriptionText = roomDescriptionText2;
    this.roomNumberText = roomNumberText;
  }

  public ContactPersonItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialEditText emailEditText, @NonNull MaterialEditText firstNameEditText,
      @NonNull MaterialEditText lastNameEditText, @NonNull PhoneNumberField phoneNumberField,
      @NonNull TextView roomDescriptionText, @NonNull TextView roomDescriptionText2,
      @NonNull TextView roomNumberText) {
    // Delegates all seven child assignments, so the mapping above applies here too, then sets the
    // root.
    this(emailEditText, firstNameEditText, lastNameEditText, phoneNumberField, roomDescriptionText,
        roomDescriptionText2, roomNumberText);
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactPersonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactPersonItemBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the item root itself; addView below attaches it only on request
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.contact_person_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactPersonItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.email_edit_text;
      MaterialEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.first_name_edit_text;
      MaterialEditText firstNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEditText == null) {
        break missingId;
      }

      id = R.id.last_name_edit_text;
      MaterialEditText lastNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEditText == null) {
        break missingId;
      }

      id = R.id.phone_number_field;
      PhoneNumberField phoneNumberField = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberField == null) {
        break missingId;
      }

      // This view is the one later stored in the roomContactPerson field, despite the local name.
      id = R.id.room_contact_person;
      TextView roomDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (roomDescriptionText == null) {
        break missingId;
      }

      id = R.id.room_description_text;
      TextView roomDescriptionText2 = ViewBindings.findChildViewById(rootView, id);
      if (roomDescriptionText2 == null) {
        break missingId;
      }

      id = R.id.room_number_text;
      TextView roomNumberText = ViewBindings.findChildViewById(rootView, id);
      if (roomNumberText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; six of the seven arguments after it
      // share a type with another, so their order here must stay in step with the constructor.
      return new ContactPersonItemBinding((ConstraintLayout) rootView, emailEditText,
          firstNameEditText, lastNameEditText, phoneNumberField, roomDescriptionText,
          roomDescriptionText2, roomNumberText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
