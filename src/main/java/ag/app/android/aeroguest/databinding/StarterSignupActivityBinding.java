/*
 * Binds starter_signup_activity, a screen with a nav bar and a scroll view. Inside are a sign-up
 * box, the sign-up fields component, Facebook and LinkedIn sign-in buttons with loaders and logos,
 * header text and a login link. inflate builds the tree and calls bind. bind resolves fifteen
 * children in a fixed order and passes them to the first constructor. A second constructor takes
 * the same names in a different order and with other view types. The fields use broad types such
 * as View and ViewGroup, which lets both constructors assign them.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AgRecyclerView;
import ag.app.android.view.Components.NavBar;
import ag.app.android.view.Components.SignUpFieldsComponent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StarterSignupActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @Nullable
  public final CardView facebookButton;

  @Nullable
  public final ProgressBar facebookButtonLoader;

  @Nullable
  public final ImageView facebookLogo;

  @Nullable
  public final TextView headerText;

  /**
   * ViewGroup holds both the CardView that bind supplies and the ConstraintLayout the second
   * constructor takes.
   */
  @Nullable
  public final ViewGroup linkedInButton;

  /**
   * View holds the ProgressBar from bind or any View from the second constructor.
   */
  @Nullable
  public final View linkedInButtonLoader;

  @Nullable
  public final ImageView linkedInLogo;

  @Nullable
  public final View loginButton;

  /**
   * The first constructor assigns a NavBar here, which the language allows only if NavBar extends
   * ConstraintLayout.
   */
  @Nullable
  public final ConstraintLayout navBar;

  /**
   * View covers both the TextView from bind and the AgRecyclerView the second constructor accepts.
   */
  @Nullable
  public final View orSignUpText;

  /**
   * Holds the NestedScrollView from bind or a ConstraintLayout from the second constructor.
   */
  @Nullable
  public final ViewGroup scrollView;

  @Nullable
  public final LinearLayout signUpBox;

  /**
   * Holds the SignUpFieldsComponent from bind or a ConstraintLayout from the second constructor.
   */
  @Nullable
  public final ViewGroup signUpFieldsComponent;

  @Nullable
  public final ViewGroup signUpFramelayout;

  /**
   * Holds the LinearLayout from bind or the EditText the second constructor takes.
   */
  @Nullable
  public final View socialMediaOptionsLayout;

  /**
   * The constructor bind calls; its parameters follow bind's lookup order, which is alphabetical
   * by id.
   */
  public StarterSignupActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView facebookButton, @NonNull ProgressBar facebookButtonLoader,
      @NonNull ImageView facebookLogo, @NonNull TextView headerText,
      @NonNull CardView linkedInButton, @NonNull ProgressBar linkedInButtonLoader,
      @NonNull ImageView linkedInLogo, @NonNull TextView loginButton, @NonNull NavBar navBar,
      @NonNull TextView orSignUpText, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout signUpBox, @NonNull SignUpFieldsComponent signUpFieldsComponent,
      @NonNull FrameLayout signUpFramelayout,
      @NonNull LinearLayout socialMediaOptionsLayout) {
    this.rootView = rootView;
    this.facebookButton = facebookButton;
    this.facebookButtonLoader = facebookButtonLoader;
    this.facebookLogo = facebookLogo;
    this.headerText = headerText;
    this.linkedInButton = linkedInButton;
    this.linkedInButtonLoader = linkedInButtonLoader;
    this.linkedInLogo = linkedInLogo;
    this.loginButton = loginButton;
    this.navBar = navBar;
    this.orSignUpText = orSignUpText;
    this.scrollView = scrollView;
    this.signUpBox = signUpBox;
    this.signUpFieldsComponent = signUpFieldsComponent;
    this.signUpFramelayout = signUpFramelayout;
    this.socialMediaOptionsLayout = socialMediaOptionsLayout;
  }

  /**
   * Sets the same sixteen fields in a different order and with different parameter types; the
   * types keep the two overloads apart. Several parameters share ConstraintLayout and are matched
   * purely by position, so check the order here before calling it.
   */
  public StarterSignupActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout linkedInButton, @NonNull LinearLayout signUpBox,
      @NonNull View linkedInButtonLoader, @NonNull ConstraintLayout loginButton,
      @NonNull ProgressBar facebookButtonLoader, @NonNull AgRecyclerView orSignUpText,
      @NonNull ConstraintLayout navBar, @NonNull ConstraintLayout scrollView,
      @NonNull EditText socialMediaOptionsLayout,
      @NonNull ConstraintLayout signUpFieldsComponent, @NonNull ImageView facebookLogo,
      @NonNull TextView headerText, @NonNull ConstraintLayout signUpFramelayout,
      @NonNull ImageView linkedInLogo, @NonNull CardView facebookButton) {
    this.rootView = rootView;
    this.linkedInButton = linkedInButton;
    this.signUpBox = signUpBox;
    this.linkedInButtonLoader = linkedInButtonLoader;
    this.loginButton = loginButton;
    this.facebookButtonLoader = facebookButtonLoader;
    this.orSignUpText = orSignUpText;
    this.navBar = navBar;
    this.scrollView = scrollView;
    this.socialMediaOptionsLayout = socialMediaOptionsLayout;
    this.signUpFieldsComponent = signUpFieldsComponent;
    this.facebookLogo = facebookLogo;
    this.headerText = headerText;
    this.signUpFramelayout = signUpFramelayout;
    this.linkedInLogo = linkedInLogo;
    this.facebookButton = facebookButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StarterSignupActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StarterSignupActivityBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; a true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.starter_signup_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StarterSignupActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow the first constructor's parameter order, and the first missing id in this
      // sequence is the one named in the exception.
      id = R.id.facebook_button;
      CardView facebookButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookButton == null) {
        break missingId;
      }

      id = R.id.facebook_button_loader;
      ProgressBar facebookButtonLoader = ViewBindings.findChildViewById(rootView, id);
      if (facebookButtonLoader == null) {
        break missingId;
      }

      id = R.id.facebook_logo;
      ImageView facebookLogo = ViewBindings.findChildViewById(rootView, id);
      if (facebookLogo == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.linked_in_button;
      CardView linkedInButton = ViewBindings.findChildViewById(rootView, id);
      if (linkedInButton == null) {
        break missingId;
      }

      id = R.id.linked_in_button_loader;
      ProgressBar linkedInButtonLoader = ViewBindings.findChildViewById(rootView, id);
      if (linkedInButtonLoader == null) {
        break missingId;
      }

      id = R.id.linked_in_logo;
      ImageView linkedInLogo = ViewBindings.findChildViewById(rootView, id);
      if (linkedInLogo == null) {
        break missingId;
      }

      id = R.id.login_button;
      TextView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      // Fetched as NavBar and stored in the ConstraintLayout-typed navBar field.
      id = R.id.nav_bar;
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.or_sign_up_text;
      TextView orSignUpText = ViewBindings.findChildViewById(rootView, id);
      if (orSignUpText == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sign_up_box;
      LinearLayout signUpBox = ViewBindings.findChildViewById(rootView, id);
      if (signUpBox == null) {
        break missingId;
      }

      // The custom fields component is found like any other child; this binding does not look
      // inside it.
      id = R.id.sign_up_fields_component;
      SignUpFieldsComponent signUpFieldsComponent = ViewBindings.findChildViewById(rootView, id);
      if (signUpFieldsComponent == null) {
        break missingId;
      }

      id = R.id.sign_up_framelayout;
      FrameLayout signUpFramelayout = ViewBindings.findChildViewById(rootView, id);
      if (signUpFramelayout == null) {
        break missingId;
      }

      id = R.id.social_media_options_layout;
      LinearLayout socialMediaOptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (socialMediaOptionsLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the activity layout's root is not a ConstraintLayout.
      return new StarterSignupActivityBinding((ConstraintLayout) rootView, facebookButton,
          facebookButtonLoader, facebookLogo, headerText, linkedInButton, linkedInButtonLoader,
          linkedInLogo, loginButton, navBar, orSignUpText, scrollView, signUpBox,
          signUpFieldsComponent, signUpFramelayout, socialMediaOptionsLayout);
    }
    // Converts the id last assigned before the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
