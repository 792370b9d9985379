package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.MaterialEditText;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the information form under a root ConstraintLayout. It has three MaterialEditText fields,
 * an emails list, and the text and button views around them. All references are final.
 */
public final class GrabInformationFragmentLayoutBinding {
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
   * The MaterialEditText parameters run email, first name, last name and share one type, so
   * misordered calls compile. No argument is null-checked.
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
}
