package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.UnderlinedItem;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the profile screen's root and fifteen child views, nine of them UnderlinedItem rows.
 */
public final class ProfileFragmentBinding {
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

  @NonNull
  public final FloatingActionButton profileCaptureImage;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final UnderlinedItem receiptsSection;

  @NonNull
  public final UnderlinedItem socialAccountsSection;

  @NonNull
  public final UnderlinedItem termsOfService;

  @NonNull
  public final TextView versionText;

  /**
   * After rootView, the arguments follow the alphabetical field order. Nine share the
   * UnderlinedItem type, so a swapped pair compiles and binds the wrong row. No null checks are
   * made.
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
      @NonNull TextView versionText) {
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
  }
}
