package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AgRecyclerView;
import ag.app.android.view.Components.NavBar;
import ag.app.android.view.Components.SignUpFieldsComponent;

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

public final class StarterSignupActivityBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * facebookButton is a CardView in both constructors. Most other fields change class between
   * them.
   */
  @Nullable
  public final CardView facebookButton;

  @Nullable
  public final ProgressBar facebookButtonLoader;

  @Nullable
  public final ImageView facebookLogo;

  @Nullable
  public final TextView headerText;

  @Nullable
  public final ViewGroup linkedInButton;

  @Nullable
  public final View linkedInButtonLoader;

  @Nullable
  public final ImageView linkedInLogo;

  @Nullable
  public final View loginButton;

  @Nullable
  public final ConstraintLayout navBar;

  @Nullable
  public final View orSignUpText;

  @Nullable
  public final ViewGroup scrollView;

  @Nullable
  public final LinearLayout signUpBox;

  @Nullable
  public final ViewGroup signUpFieldsComponent;

  @Nullable
  public final ViewGroup signUpFramelayout;

  @Nullable
  public final View socialMediaOptionsLayout;

  /**
   * Form where loginButton is a TextView, navBar a NavBar, scrollView a NestedScrollView and
   * socialMediaOptionsLayout a LinearLayout.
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
   * Here the same fields hold other classes: loginButton is a ConstraintLayout, orSignUpText an
   * AgRecyclerView and socialMediaOptionsLayout an EditText. The argument order also differs from
   * the first constructor.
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
    // In this form linkedInButton is a ConstraintLayout, not the CardView the first constructor
    // takes.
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
}
