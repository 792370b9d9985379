/*
 * Binds the passport component layout's eleven child views, ten AGTextView fields and one
 * ImageView, to typed fields. bind() looks them up in a fixed order, throws a NullPointerException
 * naming the first absent ID, and passes them with the cast root to the twelve-argument
 * constructor. That constructor first runs the eleven-argument one, which derives a root by
 * walking up from countryCodeField, and then overwrites that root with the one it was given.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AGTextView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the passport component views. bind() and inflate() find them and set the root; a caller
 * that builds it finds and passes in each view. All eleven fields are non-null per their annotations.
 */
public final class PassportComponentBinding implements ViewBinding {
  /**
   * Not final because the twelve-argument constructor assigns it twice: once through findRoot in
   * the delegated constructor, then with its own argument.
   */
  private ConstraintLayout rootView;

  @NonNull
  public final AGTextView countryCodeField;

  @NonNull
  public final AGTextView dateOfBirthField;

  @NonNull
  public final AGTextView dateOfExpiryField;

  @NonNull
  public final AGTextView givenNameField;

  @NonNull
  public final AGTextView mrz;

  @NonNull
  public final AGTextView nationalityField;

  @NonNull
  public final ImageView passportImage;

  @NonNull
  public final AGTextView passportNoField;

  @NonNull
  public final AGTextView sexField;

  @NonNull
  public final AGTextView surnameField;

  @NonNull
  public final AGTextView typeField;

  public PassportComponentBinding(@NonNull AGTextView countryCodeField,
      @NonNull AGTextView dateOfBirthField, @NonNull AGTextView dateOfExpiryField,
      @NonNull AGTextView givenNameField, @NonNull AGTextView mrz,
      @NonNull AGTextView nationalityField, @NonNull ImageView passportImage,
      @NonNull AGTextView passportNoField, @NonNull AGTextView sexField,
      @NonNull AGTextView surnameField, @NonNull AGTextView typeField) {
    this.countryCodeField = countryCodeField;
    this.dateOfBirthField = dateOfBirthField;
    this.dateOfExpiryField = dateOfExpiryField;
    this.givenNameField = givenNameField;
    this.mrz = mrz;
    this.nationalityField = nationalityField;
    this.passportImage = passportImage;
    this.passportNoField = passportNoField;
    this.sexField = sexField;
    this.surnameField = surnameField;
    this.typeField = typeField;
    // Only countryCodeField decides the root; the result is null when no ConstraintLayout lies
    // above that view.
    this.rootView = findRoot(countryCodeField);
  }

  @Nullable
  private static ConstraintLayout findRoot(@NonNull View view) {
    // The walk starts at the parent, so the view itself is never returned even if it is a
    // ConstraintLayout. For example, a field inside a LinearLayout inside a ConstraintLayout
    // yields that ConstraintLayout on the second step, while a detached field has a null parent
    // and yields null at once.
    ViewParent parent = view.getParent();
    // Stops at the first ConstraintLayout, so with nested ones the innermost ancestor wins;
    // reaching the top of the hierarchy ends the loop with null.
    while (parent != null && !(parent instanceof ConstraintLayout)) {
      parent = parent.getParent();
    }
    // The cast cannot fail: parent is either null or has passed the instanceof check above.
    return (ConstraintLayout) parent;
  }

  public PassportComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AGTextView countryCodeField, @NonNull AGTextView dateOfBirthField,
      @NonNull AGTextView dateOfExpiryField, @NonNull AGTextView givenNameField,
      @NonNull AGTextView mrz, @NonNull AGTextView nationalityField,
      @NonNull ImageView passportImage, @NonNull AGTextView passportNoField,
      @NonNull AGTextView sexField, @NonNull AGTextView surnameField, @NonNull AGTextView typeField) {
    this(countryCodeField, dateOfBirthField, dateOfExpiryField, givenNameField, mrz,
        nationalityField, passportImage, passportNoField, sexField, surnameField, typeField);
    // Runs after the delegated constructor, so this argument replaces the root that findRoot
    // computed.
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassportComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassportComponentBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the component's own root rather than
    // parent; attaching, when asked, is done by addView below and requires a non-null parent.
    View root = inflater.inflate(R.layout.passport_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassportComponentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that a break leaves it holding the ID that was not found;
    // later IDs are then not checked.
    missingId: {
      id = R.id.country_code_field;
      AGTextView countryCodeField = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeField == null) {
        break missingId;
      }

      id = R.id.date_of_birth_field;
      AGTextView dateOfBirthField = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirthField == null) {
        break missingId;
      }

      id = R.id.date_of_expiry_field;
      AGTextView dateOfExpiryField = ViewBindings.findChildViewById(rootView, id);
      if (dateOfExpiryField == null) {
        break missingId;
      }

      id = R.id.given_name_field;
      AGTextView givenNameField = ViewBindings.findChildViewById(rootView, id);
      if (givenNameField == null) {
        break missingId;
      }

      id = R.id.mrz;
      AGTextView mrz = ViewBindings.findChildViewById(rootView, id);
      if (mrz == null) {
        break missingId;
      }

      id = R.id.nationality_field;
      AGTextView nationalityField = ViewBindings.findChildViewById(rootView, id);
      if (nationalityField == null) {
        break missingId;
      }

      id = R.id.passport_image;
      ImageView passportImage = ViewBindings.findChildViewById(rootView, id);
      if (passportImage == null) {
        break missingId;
      }

      id = R.id.passport_no_field;
      AGTextView passportNoField = ViewBindings.findChildViewById(rootView, id);
      if (passportNoField == null) {
        break missingId;
      }

      id = R.id.sex_field;
      AGTextView sexField = ViewBindings.findChildViewById(rootView, id);
      if (sexField == null) {
        break missingId;
      }

      id = R.id.surname_field;
      AGTextView surnameField = ViewBindings.findChildViewById(rootView, id);
      if (surnameField == null) {
        break missingId;
      }

      id = R.id.type_field;
      AGTextView typeField = ViewBindings.findChildViewById(rootView, id);
      if (typeField == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; ten of the views share the
      // AGTextView type, so a swapped argument still compiles and fills the wrong field.
      return new PassportComponentBinding((ConstraintLayout) rootView, countryCodeField,
          dateOfBirthField, dateOfExpiryField, givenNameField, mrz, nationalityField, passportImage,
          passportNoField, sexField, surnameField, typeField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
