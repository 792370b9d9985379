package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AGDivider;
import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.AgSingleStepper;
import ag.app.android.view.Components.FloatingButtonComponent;
import ag.app.android.view.Components.ProfileInformationForm;
import ag.app.android.view.Components.UnderlinedItem;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the registration card form's views. Fields are final, so the binding must be rebuilt
 * whenever the layout is inflated again.
 */
public final class RegistrationCardFragmentBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout additionalGuestsLayout;

  @NonNull
  public final AgSingleStepper additionalGuestsStepper;

  /**
   * A RecyclerView shows nothing until both a layout manager and an adapter are set on it.
   */
  @NonNull
  public final RecyclerView checkBoxRecyclerView;

  @NonNull
  public final AGDivider covidDivider;

  @NonNull
  public final UnderlinedItem covidField;

  @NonNull
  public final TextView covidText;

  @NonNull
  public final TextView legalInformationText;

  @NonNull
  public final ProfileInformationForm profileInformation;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FloatingButtonComponent scanPassportBtn;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AgButton signRegistrationButton;

  @NonNull
  public final UnderlinedItem termsAndConditionsField;

  /**
   * Several arguments share a type. covidField and termsAndConditionsField are both
   * UnderlinedItem, and covidText and legalInformationText are both TextView. Swapping either pair
   * compiles but wires the wrong view.
   */
  public RegistrationCardFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout additionalGuestsLayout,
      @NonNull AgSingleStepper additionalGuestsStepper, @NonNull RecyclerView checkBoxRecyclerView,
      @NonNull AGDivider covidDivider, @NonNull UnderlinedItem covidField,
      @NonNull TextView covidText, @NonNull TextView legalInformationText,
      @NonNull ProfileInformationForm profileInformation, @NonNull ProgressBar progressBar,
      @NonNull FloatingButtonComponent scanPassportBtn, @NonNull NestedScrollView scrollView,
      @NonNull AgButton signRegistrationButton, @NonNull UnderlinedItem termsAndConditionsField) {
    this.rootView = rootView;
    this.additionalGuestsLayout = additionalGuestsLayout;
    this.additionalGuestsStepper = additionalGuestsStepper;
    this.checkBoxRecyclerView = checkBoxRecyclerView;
    this.covidDivider = covidDivider;
    this.covidField = covidField;
    this.covidText = covidText;
    this.legalInformationText = legalInformationText;
    this.profileInformation = profileInformation;
    this.progressBar = progressBar;
    this.scanPassportBtn = scanPassportBtn;
    this.scrollView = scrollView;
    this.signRegistrationButton = signRegistrationButton;
    this.termsAndConditionsField = termsAndConditionsField;
  }
}
