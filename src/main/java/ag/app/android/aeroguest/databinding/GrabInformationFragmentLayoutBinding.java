/*
 * Gives typed access to the ten required children of R.layout.grab_information_fragment_layout:
 * three MaterialEditText fields, a RecyclerView, four TextViews, an AgButton and an inner
 * ConstraintLayout. inflate() builds the tree and hands the root to bind(), which finds each child
 * in alphabetical ID order and builds the binding, or throws naming the first ID it could not
 * find. The binding only holds references; reading or writing the fields' contents is left to
 * callers.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.MaterialEditText;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GrabInformationFragmentLayoutBinding implements ViewBinding {
  /**
   * The tree's top view, a ConstraintLayout; topLayout is a separate ConstraintLayout beneath it,
   * because child lookups never match the root.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AgButton addInformationButton;

  @NonNull
  public final MaterialEditText emailField;

  @NonNull
  public final RecyclerView emailsRecyclerview;

  @NonNull
  public final MaterialEditText firstNameField;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView informationTitle;

  @NonNull
  public final MaterialEditText lastNameField;

  @NonNull
  public final TextView phoneNumberLabel;

  @NonNull
  public final TextView phoneNumberTextView;

  @NonNull
  public final ConstraintLayout topLayout;

  /**
   * Three MaterialEditText and four TextView parameters share types, so a swap among them still
   * compiles; bind() passes them in the declared field order.
   */
  public GrabInformationFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AgButton addInformationButton, @NonNull MaterialEditText emailField,
      @NonNull RecyclerView emailsRecyclerview, @NonNull MaterialEditText firstNameField,
      @NonNull TextView headerText, @NonNull TextView informationTitle,
      @NonNull MaterialEditText lastNameField, @NonNull TextView phoneNumberLabel,
      @NonNull TextView phoneNumberTextView, @NonNull ConstraintLayout topLayout) {
    this.rootView = rootView;
    this.addInformationButton = addInformationButton;
    this.emailField = emailField;
    this.emailsRecyclerview = emailsRecyclerview;
    this.firstNameField = firstNameField;
    this.headerText = headerText;
    this.informationTitle = informationTitle;
    this.lastNameField = lastNameField;
    this.phoneNumberLabel = phoneNumberLabel;
    this.phoneNumberTextView = phoneNumberTextView;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GrabInformationFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent LayoutParams; the caller places getRoot() where
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GrabInformationFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false returns the layout root itself, with LayoutParams
    // made for parent, instead of parent.
    View root = inflater.inflate(R.layout.grab_information_fragment_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GrabInformationFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // On a null lookup the break skips the return, leaving id on the ID that failed. If the first
    // three fields exist but first_name_field does not, the message names R.id.first_name_field.
    missingId: {
      id = R.id.add_information_button;
      AgButton addInformationButton = ViewBindings.findChildViewById(rootView, id);
      if (addInformationButton == null) {
        break missingId;
      }

      id = R.id.email_field;
      MaterialEditText emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.emails_recyclerview;
      RecyclerView emailsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (emailsRecyclerview == null) {
        break missingId;
      }

      id = R.id.first_name_field;
      MaterialEditText firstNameField = ViewBindings.findChildViewById(rootView, id);
      if (firstNameField == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.information_title;
      TextView informationTitle = ViewBindings.findChildViewById(rootView, id);
      if (informationTitle == null) {
        break missingId;
      }

      id = R.id.last_name_field;
      MaterialEditText lastNameField = ViewBindings.findChildViewById(rootView, id);
      if (lastNameField == null) {
        break missingId;
      }

      // The label and the phone number text are two separate TextViews with their own IDs; both
      // must exist.
      id = R.id.phone_number_label;
      TextView phoneNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLabel == null) {
        break missingId;
      }

      id = R.id.phone_number_text_view;
      TextView phoneNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTextView == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new GrabInformationFragmentLayoutBinding((ConstraintLayout) rootView,
          addInformationButton, emailField, emailsRecyclerview, firstNameField, headerText,
          informationTitle, lastNameField, phoneNumberLabel, phoneNumberTextView, topLayout);
    }
    // Only reachable through break; getResourceName gives the package:id/name form used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
