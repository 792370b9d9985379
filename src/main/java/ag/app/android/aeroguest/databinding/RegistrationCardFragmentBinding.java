/*
 * Binds the registration card fragment layout: a constraint-layout root with 13 required children.
 * These include a nested scroll view, a profile information form, an additional-guests layout with
 * a stepper, a check-box recycler view, covid and terms fields with a divider and text, legal
 * text, a progress bar, a passport scan button and a sign button. inflate inflates the layout
 * without attaching it, attaches it if asked, and passes the root to bind. bind finds each child
 * by id in a fixed order, constructs the binding only when all 13 are present, and otherwise
 * throws NullPointerException naming the first missing id.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AGDivider;
import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.AgSingleStepper;
import ag.app.android.view.Components.FloatingButtonComponent;
import ag.app.android.view.Components.ProfileInformationForm;
import ag.app.android.view.Components.UnderlinedItem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RegistrationCardFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout additionalGuestsLayout;

  @NonNull
  public final AgSingleStepper additionalGuestsStepper;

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
   * Stores the 13 resolved views and the root as given; all checks happen in bind before this
   * constructor is called.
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationCardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with false, so the inflated root gets no parent-derived layout params and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationCardFragmentBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the new root rather than the parent, and the
    // attach decision is made separately below.
    View root = inflater.inflate(R.layout.registration_card_fragment, parent, false);
    // With the flag set, parent must not be null; a null parent here throws NullPointerException
    // from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationCardFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one exit for all 13 checks; because id is assigned before each
    // lookup, a break leaves it holding the id of the view that was not found.
    missingId: {
      // Order matters for error reporting: if both additional_guests_layout and scroll_view are
      // absent, the break happens at this first lookup and only additional_guests_layout is named.
      id = R.id.additional_guests_layout;
      LinearLayout additionalGuestsLayout = ViewBindings.findChildViewById(rootView, id);
      if (additionalGuestsLayout == null) {
        break missingId;
      }

      id = R.id.additional_guests_stepper;
      AgSingleStepper additionalGuestsStepper = ViewBindings.findChildViewById(rootView, id);
      if (additionalGuestsStepper == null) {
        break missingId;
      }

      // Declared as the androidx RecyclerView, so the view under check_box_recycler_view must be
      // that class or a subclass, or the assignment fails with ClassCastException.
      id = R.id.check_box_recycler_view;
      RecyclerView checkBoxRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxRecyclerView == null) {
        break missingId;
      }

      id = R.id.covid_divider;
      AGDivider covidDivider = ViewBindings.findChildViewById(rootView, id);
      if (covidDivider == null) {
        break missingId;
      }

      id = R.id.covid_field;
      UnderlinedItem covidField = ViewBindings.findChildViewById(rootView, id);
      if (covidField == null) {
        break missingId;
      }

      id = R.id.covid_text;
      TextView covidText = ViewBindings.findChildViewById(rootView, id);
      if (covidText == null) {
        break missingId;
      }

      id = R.id.legal_information_text;
      TextView legalInformationText = ViewBindings.findChildViewById(rootView, id);
      if (legalInformationText == null) {
        break missingId;
      }

      id = R.id.profile_information;
      ProfileInformationForm profileInformation = ViewBindings.findChildViewById(rootView, id);
      if (profileInformation == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scan_passport_btn;
      FloatingButtonComponent scanPassportBtn = ViewBindings.findChildViewById(rootView, id);
      if (scanPassportBtn == null) {
        break missingId;
      }

      // The scroll view is a child of the constraint-layout root, not the root itself, so it is
      // looked up by id like the other children.
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sign_registration_button;
      AgButton signRegistrationButton = ViewBindings.findChildViewById(rootView, id);
      if (signRegistrationButton == null) {
        break missingId;
      }

      // This is the last check; reaching past it means all 13 children were found.
      id = R.id.terms_and_conditions_field;
      UnderlinedItem termsAndConditionsField = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsField == null) {
        break missingId;
      }

      // The cast then requires the root to be a ConstraintLayout; another root type throws
      // ClassCastException here.
      return new RegistrationCardFragmentBinding((ConstraintLayout) rootView,
          additionalGuestsLayout, additionalGuestsStepper, checkBoxRecyclerView, covidDivider,
          covidField, covidText, legalInformationText, profileInformation, progressBar,
          scanPassportBtn, scrollView, signRegistrationButton, termsAndConditionsField);
    }
    // Converts the missing id to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
