/*
 * Runs the last step of sign-up: the user enters a phone number and password, a confirmation code
 * is sent to that phone, and once the code is confirmed a new user is created. onCreateView takes
 * dependencies from the application's component, builds FinishAccountPresenter by hand and
 * attaches this fragment as the view of both presenters. It also starts loading the latest terms
 * and privacy policy, whose versions are read back from the presenter later. Profile data such as
 * name, email, image and social ids arrive as fragment arguments and are copied into the code
 * fragment's arguments and into the NewUser. The code entry, full terms and notifications screens
 * are child fragments on the child fragment manager.
 */
package ag.app.android.view.UserManagement.SignUp.FinishAccount;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Dialog.ConfirmationDialog;
import ag.app.android.Control.Preferences;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Injection.DaggerIApplicationsComponent;
import ag.app.android.Model.Support.SupportEnums;
import ag.app.android.Model.User.NewUser;
import ag.app.android.R;
import ag.app.android.Utils.Icons;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.FinishAccountFragmentLayoutBinding;
import ag.app.android.view.Base.BaseFragment;
import ag.app.android.view.Components.PhoneNumberField;
import ag.app.android.view.Components.SignUpFieldsComponent;
import ag.app.android.view.Introduction.TermsAndConditions.TermsAndConditionsActivity;
import ag.app.android.view.TermsOfService.FullTermsFragment;
import ag.app.android.view.UserManagement.ConfirmationCodeFragment;
import ag.app.android.view.UserManagement.LogIn.LoginActivity;
import ag.app.android.view.UserManagement.SignUp.CreateUserPresenter;
import ag.app.android.view.UserManagement.SignUp.CreateUserView;
import ag.app.android.view.UserManagement.SignUp.EnableNotificationsFragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import javax.inject.Inject;

/**
 * Implements several listener and view interfaces so that both presenters, the sign-up fields, the
 * code fragment and the phone field all report back to this one fragment.
 */
public class FinishAccountFragment extends BaseFragment implements FinishAccountView, SignUpFieldsComponent.TermsListener, ConfirmationCodeFragment.ConfirmationCodeListener, CreateUserView, PhoneNumberField.PhoneNumberFocusListener
{
  
  // region UI
  
  @Inject public FontProvider fontProvider;
  
  /**
   * Set in onCreateView; every view method reads the UI through it, so a callback before
   * onCreateView would find it null.
   */
  public FinishAccountFragmentLayoutBinding binding;
  
  // endregion
  
  
  
  
  // region Data
  
  @Inject public Preferences preferences;
  
  /**
   * Although marked for injection, onCreateView replaces it with a new instance and sets each
   * dependency by hand.
   */
  @Inject public FinishAccountPresenter presenter;
  
  /**
   * Its isCreatingUser flag is what codeConfirmed checks to avoid starting a second user creation.
   */
  @Inject public CreateUserPresenter createUserPresenter;
  
  // endregion
  
  
  
  
  // region Init
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // The root is not attached here because the fragment framework adds the returned view itself.
    binding = FinishAccountFragmentLayoutBinding.inflate(inflater, container, false);
    
    // Needs the fragment to be attached, since getActivity() is dereferenced, and casts the
    // application to AeroGuestApplication.
    DaggerIApplicationsComponent.IApplicationsComponentImpl component = ((AeroGuestApplication)getActivity().getApplication()).component;
  
    createUserPresenter = component.createUserPresenter();
    fontProvider = component.fontProvider.get();
    // The presenter is built manually, so each field below must be set before attachView and
    // before the terms callbacks at the end of this method use it.
    presenter = new FinishAccountPresenter();
    presenter.userApi = component.providesUserApiV2Provider.get();
    presenter.v3UserApi = component.providesUserApiV3Provider.get();
    presenter.securityApi = component.providesSecurityApiProvider.get();
    presenter.logger = component.providesLoggerProvider.get();
    presenter.context = component.providesContextProvider.get();
    presenter.preferences = component.preferences();
    presenter.v2VGUserApi = component.providesVerifyUserAPIProvider.get();
    preferences = component.preferences();
    
    presenter.attachView(this);
    createUserPresenter.attachView(this);
  
    fontProvider.setFont(binding.finishAccountHeaderText, "Poppins-Bold");
    fontProvider.setFont(binding.descriptionText, "Poppins-Regular");
  
    // The sign-up button asks the presenter to send a confirmation code to whatever number is
    // currently in the field.
    binding.signUpFields.setOnButtonClickListener(v -> presenter.sendPhoneConfirmationCode(binding.signUpFields.getPhoneNumber()));
    binding.signUpFields.setOnTermsListener(this);
    binding.signUpFields.binding.signUpButton.setEnabled(false);
    // Availability checks on the phone field come back through focusNumberResult.
    binding.signUpFields.getPhoneNumberField().phoneNumberFocusListener = this;
    binding.signUpFields.getPhoneNumberField().setFragmentManager(getChildFragmentManager());
  
    // Without a FirstNameKey argument the header keeps its layout text; with first name "Sam" it
    // shows the welcome string formatted with "Sam", a line break, then the finish-account title.
    if (getFirstName() != null)
    {
      String welcomeString = getString(R.string.signUp_welcome, getFirstName());
      binding.finishAccountHeaderText.setText(welcomeString + "\n" + getString(R.string.finishAccount_title));
    }
    
    setSubSupportFeatureContext(SupportEnums.SubSupportFeatures.Verification.name());
    
    binding.navBar.setLeftActionIcon(Icons.backArrow, v -> presenter.finish());
  
    // Moves the title into the nav bar once the big header has scrolled out of view.
    binding.nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener()
    {
      @Override
      public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY)
      {
        //Get Visible bounds of scrollView
        Rect hitRect = new Rect();
        binding.nestedScrollView.getHitRect(hitRect);
  
        //If the header is visible, hide the nav bar title, else show it
        if (binding.finishAccountHeaderText.getLocalVisibleRect(hitRect))
        {
          binding.navBar.binding.navbarText.setVisibility(View.GONE);
        } else
        {
          binding.navBar.showNavBarTextWithAnim(Utils.getString(getContext(), R.string.finishAccount_title));
        }
      }
    });
    
    // Both callbacks receive the presenter; showConfirmPhoneNumber and codeConfirmed later read
    // the loaded privacyPolicy and termsAndConditions versions from it.
    presenter.userApi.getLatestTermsAndConditions().enqueue(new TermsAndConditionsCallback(presenter));
    presenter.userApi.getLatestPrivacyPolicy().enqueue(new PrivacyPolicyCallback(presenter));
    return binding.getRoot();
  }
  
  // endregion
  
  
  
  
  // region Helpers
  
  public String getFirstName()
  {
    // Null when the fragment has no arguments or the key is absent.
    String firstName = null;
    
    if (getArguments() != null)
    {
      firstName = getArguments().getString("FirstNameKey");
    }
    
    return firstName;
  }
  
  // endregion
  
  
  
  
  // region FinishAccountView
  
  @Override
  public void userLoggedIn()
  {
    // Replaces whatever is in confirm_phone_container; commitAllowingStateLoss avoids an exception
    // if the activity state is already saved, at the risk of the change being lost on restore.
    EnableNotificationsFragment enableNotificationsFragment = new EnableNotificationsFragment();
  
    FragmentManager fragmentManager = getChildFragmentManager();
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    transaction.replace(R.id.confirm_phone_container, enableNotificationsFragment);
    transaction.commitAllowingStateLoss();
    Utils.hideKeyboard(getActivity());
  }
  
  @Override
  public void confirmationCodeSent()
  {
    showSnackbar(getString(R.string.signUp_codeSent), "SuccessSnackBar");
  }
  
  @Override
  public void confirmationNotSent()
  {
    showSnackbar(getString(R.string.signUp_codeNotSent), "ErrorSnackBar");
  }
  
  @Override
  public void showConfirmPhoneNumber()
  {
    // Stacks a ConfirmationCodeFragment whose listener is this fragment, so entered codes arrive
    // in onCodeInput; the back stack entry lets Back remove it.
    FragmentManager fragmentManager = getChildFragmentManager();
    FragmentTransaction transaction = fragmentManager.beginTransaction();
  
    ConfirmationCodeFragment termsFragment = new ConfirmationCodeFragment();
    termsFragment.listener = this;
    Bundle args = new Bundle();
  
    // Trimmed the same way as in codeConfirmed, so " pass1 " becomes "pass1" in both places.
    String password = binding.signUpFields.getPassword().trim();
    String firstName = this.getFirstName();
    String lastName = getArguments() != null ? getArguments().getString("LastNameKey") : null;
    String imageUrl = getArguments() != null ? getArguments().getString("ImageKey") : null;
    String facebookId = getArguments() != null ? getArguments().getString("FacebookKey") : null;
    String linkedInId =  getArguments() != null ? getArguments().getString("LinkedInKey") : null;
  
  
    args.putString("Password", password);
    args.putString("Email", getArguments() != null ? getArguments().getString("EmailKey") : null);
    args.putString("FirstName", firstName);
    args.putString("LastName", lastName);
    args.putString("ImageUrl", imageUrl);
    args.putString("FacebookId", facebookId);
    args.putString("LinkedInId", linkedInId);
    // The prefix comes from the stored current country, not from the country chosen in the sign-up
    // fields that codeConfirmed uses.
    args.putString("Prefix", preferences.getCurrentCountryCode().getAlpha2Code());
  
    // Versions stay 0 when they haven't been loaded yet
    float privacyVersion = 0f;
    try
    {
      // If the policy has not loaded, the exception from the missing object is swallowed and 0 is
      // sent.
      privacyVersion = presenter.privacyPolicy.getVersion();
    } catch (Exception e) {}
    args.putFloat("PrivacyVersion", privacyVersion);
  
    float termsVersion = 0f;
    try
    {
      termsVersion = presenter.termsAndConditions.getVersion();
    } catch (Exception e) {}
    args.putFloat("TermsVersion", termsVersion);
    args.putString("PhoneNumber", binding.signUpFields.getPhoneNumber());
  
    termsFragment.setArguments(args);
    transaction.add(R.id.terms_frame_layout, termsFragment);
    transaction.addToBackStack(null);
    transaction.commitAllowingStateLoss();
    
    // Stops the spinner started when the code request went out.
    hideLoading();
  }
  
  @Override
  public void showLoginScreen()
  {
    // CLEAR_TOP finishes any activities above an existing LoginActivity in the task before it is
    // shown.
    startActivity(new Intent(getActivity(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
  }
  
  @Override
  public void showLoading()
  {
    binding.signUpFields.showLoading(true);
  }
  
  @Override
  public void hideLoading()
  {
    binding.signUpFields.showLoading(false);
  }
  
  @Override
  public void focusNumberResult(String result)
  {
    // Any result other than "Unavailable" is ignored; isAdded guards the getContext calls below.
    if(result.equals("Unavailable") && isAdded())
    {
      // Captured now because the listener runs later, when the dialog is confirmed.
      Context context = getContext();
      String description = Utils.getString(getContext(), R.string.signUp_tempAccountAlreadyCreated, binding.signUpFields.getPhoneNumber(), "Facebook");
  
      ConfirmationDialog.Builder builder = new ConfirmationDialog.Builder(fontProvider, getContext());
      builder.title = Utils.getString(getContext(), R.string.common_error);
      builder.infoText = description;
      builder.confirmationText = Utils.getString(getContext(), R.string.signup_goToLogin);
      builder.confirmationDialogListener = new ConfirmationDialog.IConfirmationDialogListener()
      {
        @Override
        public void onActionConfirmed()
        {
          Intent intent = new Intent(context, LoginActivity.class);
  
          FinishAccountFragment.this.startActivity(intent);
        }
    
        @Override
        public void onActionSkipped()
        {
      
        }
      };
      builder.show();
      // Stops the spinner left running by the availability check.
      binding.signUpFields.showLoading(false);
    }
  }
  
  @Override
  public void showFragment(String contentKey, String title)
  {
    // Stacks the full terms text over the same frame as the code fragment, selected by CONTENTKEY.
    FullTermsFragment headerFragment = new FullTermsFragment();
    Bundle args = new Bundle();
  
    args.putString("CONTENTKEY", contentKey);
    headerFragment.setArguments(args);
  
    FragmentManager fragmentManager = getChildFragmentManager();
    FragmentTransaction transaction = fragmentManager.beginTransaction();
  
    transaction.add(R.id.terms_frame_layout, headerFragment);
    transaction.addToBackStack(null);
    transaction.commitAllowingStateLoss();
  }
  
  @Override
  public void onTermsClicked()
  {
    // The transition override is applied after startActivity so it animates that launch.
    Intent intent = new Intent(getActivity(), TermsAndConditionsActivity.class);
    intent.putExtra("TermsContextKey", "Terms");
    startActivity(intent);
  
    if(getActivity() != null) { getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.fade_out_med_speed); }
  }
  
  @Override
  public void onPrivacyPolicyClicked()
  {
    Intent intent = new Intent(getActivity(), TermsAndConditionsActivity.class);
    intent.putExtra("TermsContextKey", "Privacy");
    startActivity(intent);
  
    if(getActivity() != null) { getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.fade_out_med_speed); }
  }
  
  @Override
  public void sendNewCode()
  {
    // Resends through the v3 API using the raw field text; the result is handled by
    // SendConfirmationCallback with the presenter.
    presenter.v3UserApi.sendConfirmationCode(binding.signUpFields.getPhoneNumber()).enqueue(new SendConfirmationCallback(presenter));
  }
  
  
  // endregion
  
  
  
  
  // region ConfirmationCodeListener
  
  @Override
  public void onCodeInput(String code)
  {
    // Confirmation uses the E.164 form of the number, e.g. "+15551234567", rather than the raw
    // text typed in the field.
    String e164PhoneNumber = binding.signUpFields.getPhoneNumberField().getE164PhoneNumber();
    if (presenter.isViewAttached())
    {
      // The presenter's view is this fragment, so this shows the sign-up fields' spinner.
      presenter.getView().showLoading();
    }
    presenter.userApi.confirmPhoneNumber(e164PhoneNumber, code).enqueue(new ConfirmCodeCallback(presenter));
  }
  
  @Override
  public void codeConfirmed()
  {
    hideLoading();
    // Gathers the same profile data as showConfirmPhoneNumber, but reads the country from the
    // sign-up fields.
    String password = binding.signUpFields.getPassword().trim();
    String countryCode = binding.signUpFields.getCountryCode();
    String firstName = this.getFirstName();
    String lastName = getArguments() != null ? getArguments().getString("LastNameKey") : null;
    String email = getArguments() != null ? getArguments().getString("EmailKey") : null;
    String imageUrl = getArguments() != null ? getArguments().getString("ImageKey") : null;
    String facebookId = getArguments() != null ? getArguments().getString("FacebookKey") : null;
    String linkedInId =  getArguments() != null ? getArguments().getString("LinkedInKey") : null;
  
    // Versions stay 0 when they haven't been loaded yet
    float privacyVersion = 0f;
    try
    {
      privacyVersion = presenter.privacyPolicy.getVersion();
    } catch (Exception e) {}
    float termsVersion = 0f;
    try
    {
      termsVersion = presenter.termsAndConditions.getVersion();
    } catch (Exception e) {}
    String phoneNumber = binding.signUpFields.getPhoneNumber();
    
    // Skip if a user is already being created
    if (!createUserPresenter.isCreatingUser)
    {
      // Set before the call so that a repeated codeConfirmed during creation is ignored.
      createUserPresenter.isCreatingUser = true;
      // Terms version comes before privacy version in the constructor, the reverse of the order
      // they are read above.
      NewUser user = new NewUser(
          firstName,
          lastName,
          email,
          password,
          phoneNumber,
          countryCode,
          facebookId,
          linkedInId,
          imageUrl,
          termsVersion,
          privacyVersion);
      createUserPresenter.createUser(user, phoneNumber, password);
    }
  }
  
  @Override
  public void confirmationFailed()
  {
    // The failure can arrive after the fragment is detached, when getChildFragmentManager would
    // throw.
    if(!isAdded()) { return;}
  
    // The top fragment in that frame may be a FullTermsFragment; the cast then throws and the
    // catch below just logs it.
    Fragment confirmationFragment = getChildFragmentManager().findFragmentById(R.id.terms_frame_layout);
  
    if (confirmationFragment != null)
    {
      try
      {
        ((ConfirmationCodeFragment) confirmationFragment).binding.progressBar.setVisibility(View.INVISIBLE);
        // Re-enables the host's back button if the activity implements BackButtonListener;
        // otherwise the cast throws and is logged.
        ConfirmationCodeFragment.BackButtonListener listener = (ConfirmationCodeFragment.BackButtonListener)getActivity();
        if (listener != null) {
          listener.setBackButtonEnabled(true);
        }
      } catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    
    // Shows a wrong-code dialog whose only action returns focus to the code fields.
    ConfirmationDialog.Builder builder = new ConfirmationDialog.Builder(fontProvider, getContext());
    builder.title = Utils.getString(getContext(), R.string.signUp_wrongCode);
    builder.confirmationText = Utils.getString(getContext(), R.string.common_tryAgain);
    // The colour is looked up but not applied to the dialog
    Utils.getColor(getContext(), R.color.AG_DarkPurple);
    builder.confirmationDialogListener = new ConfirmationDialog.IConfirmationDialogListener()
    {
      @Override
      public void onActionConfirmed()
      {
        // Looked up again on confirm because the child fragment may have changed while the dialog
        // was open.
        Fragment confirmationFragment = getChildFragmentManager().findFragmentById(R.id.terms_frame_layout);
  
        if (confirmationFragment != null)
        {
          try
          {
            ((ConfirmationCodeFragment) confirmationFragment).focusFirstNumber();
          } catch (Exception e)
          {
            e.printStackTrace();
          }
        }
      }

      @Override
      public void onActionSkipped()
      {
    
      }
    };
    builder.show();
    
  }
  
  // endregion
}
