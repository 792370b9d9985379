/*
 * Binds the profile_fragment layout: a ConstraintLayout root with a NestedScrollView, name, logout
 * and version texts, a CircleImageView with a FloatingActionButton, and ten UnderlinedItem
 * sections. inflate builds the tree and delegates to bind, which looks up all sixteen children by
 * ID. It passes them with the root to the constructor, whose parameter order differs from both the
 * field order and the lookup order. The first child not found stops the lookup with a
 * NullPointerException naming its ID.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.UnderlinedItem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UnderlinedItem contactInformationSection;

  @NonNull
  public final UnderlinedItem currency;

  @NonNull
  public final TextView logoutText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final UnderlinedItem notificationPreferencesSection;

  @NonNull
  public final UnderlinedItem passportSection;

  @NonNull
  public final UnderlinedItem personalInformationSection;

  @NonNull
  public final UnderlinedItem privacyPolicy;

  /**
   * FloatingActionButton comes from the Material Components library; bind requires the view at
   * profile_capture_image to be of this class.
   */
  @NonNull
  public final FloatingActionButton profileCaptureImage;

  /**
   * CircleImageView comes from the hdodenhof circleimageview library; the lookup in bind is typed
   * to it.
   */
  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final UnderlinedItem receiptsSection;

  /**
   * Declared right after receiptsSection but taken as the constructor's last parameter, so the
   * field order is no guide to the argument order.
   */
  @NonNull
  public final UnderlinedItem paymentMethodsSection;

  @NonNull
  public final UnderlinedItem socialAccountsSection;

  @NonNull
  public final UnderlinedItem termsOfService;

  @NonNull
  public final TextView versionText;

  /**
   * Ten parameters share the UnderlinedItem type, so the compiler cannot catch a misplaced one.
   * Every call must follow this exact order, which ends with paymentMethodsSection after
   * versionText.
   */
  public ProfileFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull UnderlinedItem contactInformationSection, @NonNull UnderlinedItem currency,
      @NonNull TextView logoutText, @NonNull TextView nameText,
      @NonNull NestedScrollView nestedScrollView,
      @NonNull UnderlinedItem notificationPreferencesSection,
      @NonNull UnderlinedItem passportSection,
      @NonNull UnderlinedItem personalInformationSection,
      @NonNull UnderlinedItem privacyPolicy,
      @NonNull FloatingActionButton profileCaptureImage,
      @NonNull CircleImageView profileImage, @NonNull UnderlinedItem receiptsSection,
      @NonNull UnderlinedItem socialAccountsSection, @NonNull UnderlinedItem termsOfService,
      @NonNull TextView versionText, @NonNull UnderlinedItem paymentMethodsSection) {
    this.rootView = rootView;
    this.contactInformationSection = contactInformationSection;
    this.currency = currency;
    this.logoutText = logoutText;
    this.nameText = nameText;
    this.nestedScrollView = nestedScrollView;
    this.notificationPreferencesSection = notificationPreferencesSection;
    this.passportSection = passportSection;
    this.personalInformationSection = personalInformationSection;
    this.privacyPolicy = privacyPolicy;
    this.profileCaptureImage = profileCaptureImage;
    this.profileImage = profileImage;
    this.receiptsSection = receiptsSection;
    this.socialAccountsSection = socialAccountsSection;
    this.termsOfService = termsOfService;
    this.versionText = versionText;
    this.paymentMethodsSection = paymentMethodsSection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first, so a break leaves id naming the child that was
    // absent.
    missingId: {
      id = R.id.contact_information_section;
      UnderlinedItem contactInformationSection = ViewBindings.findChildViewById(rootView, id);
      if (contactInformationSection == null) {
        break missingId;
      }

      id = R.id.currency;
      UnderlinedItem currency = ViewBindings.findChildViewById(rootView, id);
      if (currency == null) {
        break missingId;
      }

      id = R.id.logout_text;
      TextView logoutText = ViewBindings.findChildViewById(rootView, id);
      if (logoutText == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.notification_preferences_section;
      UnderlinedItem notificationPreferencesSection = ViewBindings.findChildViewById(rootView, id);
      if (notificationPreferencesSection == null) {
        break missingId;
      }

      id = R.id.passport_section;
      UnderlinedItem passportSection = ViewBindings.findChildViewById(rootView, id);
      if (passportSection == null) {
        break missingId;
      }

      id = R.id.personal_information_section;
      UnderlinedItem personalInformationSection = ViewBindings.findChildViewById(rootView, id);
      if (personalInformationSection == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      UnderlinedItem privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.profile_capture_image;
      FloatingActionButton profileCaptureImage = ViewBindings.findChildViewById(rootView, id);
      if (profileCaptureImage == null) {
        break missingId;
      }

      id = R.id.profile_image;
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.receipts_section;
      UnderlinedItem receiptsSection = ViewBindings.findChildViewById(rootView, id);
      if (receiptsSection == null) {
        break missingId;
      }

      // Looked up thirteenth, between receipts_section and social_accounts_section, so when this
      // and a later section are both missing, payment_methods_section is the one reported.
      id = R.id.payment_methods_section;
      UnderlinedItem paymentMethodsSection = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodsSection == null) {
        break missingId;
      }

      id = R.id.social_accounts_section;
      UnderlinedItem socialAccountsSection = ViewBindings.findChildViewById(rootView, id);
      if (socialAccountsSection == null) {
        break missingId;
      }

      id = R.id.terms_of_service;
      UnderlinedItem termsOfService = ViewBindings.findChildViewById(rootView, id);
      if (termsOfService == null) {
        break missingId;
      }

      id = R.id.version_text;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, not the lookup order: paymentMethodsSection,
      // found thirteenth, is passed last. The cast requires a ConstraintLayout at the layout's
      // top.
      return new ProfileFragmentBinding((ConstraintLayout) rootView, contactInformationSection,
          currency, logoutText, nameText, nestedScrollView, notificationPreferencesSection,
          passportSection, personalInformationSection, privacyPolicy, profileCaptureImage,
          profileImage, receiptsSection, socialAccountsSection, termsOfService, versionText,
          paymentMethodsSection);
    }
    // Example: with currency missing, contact_information_section is found, the search stops at
    // the second lookup, and the message ends in id/currency.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
