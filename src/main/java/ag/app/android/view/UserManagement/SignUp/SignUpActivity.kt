/*
 * Runs the sign-up screen: a phone and password form, Facebook and LinkedIn sign-up, and fragments
 * for SMS code confirmation and finishing an account. onCreate builds its dependencies by hand
 * from the application component, attaches itself to three presenters and wires the listeners. The
 * phone path runs from the sign-up button to validatePhoneNumber, then interactionNumberResult,
 * phoneNumberAvailable and presenter.createVaerifyUser. Presenters report back through view
 * methods such as showCreateUserActivity, codeConfirmed, showFinishAccount and confirmationFailed.
 * Both social paths end in socialMediaPresenter.signUpThirdParty, and the names, email and image
 * it holds are read later by showFinishAccount, showCreateUserActivity and codeConfirmed.
 */
package ag.app.android.view.UserManagement.SignUp

import ag.app.android.AeroGuestApplication
import ag.app.android.R
import ag.app.android.Control.Dialog.ConfirmationDialog
import ag.app.android.Control.Logging.AGLogger
import ag.app.android.Control.Preferences
import ag.app.android.Fonts.FontProvider
import ag.app.android.Model.Support.SupportEnums
import ag.app.android.Model.User.LinkedIn.LinkedInProfile
import ag.app.android.Model.User.NewUser
import ag.app.android.Utils.DateUtils
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.StarterSignupActivityBinding
import ag.app.android.view.Base.BaseActivity
import ag.app.android.view.Components.PhoneNumberField
import ag.app.android.view.Components.SignUpFieldsComponent
import ag.app.android.view.Components.SmsConfirmationInput
import ag.app.android.view.Introduction.TermsAndConditions.TermsAndConditionsActivity
import ag.app.android.view.Navigation.NavigationDrawerActivity
import ag.app.android.view.UserManagement.ConfirmationCodeFragment
import ag.app.android.view.UserManagement.LogIn.LoginActivity
import ag.app.android.view.UserManagement.SignUp.FinishAccount.FinishAccountFragment
import ag.app.android.view.UserManagement.SignUp.SocialMedia.LinkedIn.LinkedInSheetFragment
import ag.app.android.view.UserManagement.SignUp.SocialMedia.SocialMediaPresenter
import ag.app.android.view.UserManagement.SignUp.SocialMedia.SocialMediaView
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.facebook.AccessToken
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import java.util.Arrays
import javax.inject.Inject

/**
 * Implements the callback interfaces of the confirmation fragment, the phone field, the terms
 * links and the LinkedIn sheet, so all of them report straight back to this activity. The loading
 * state is split between signUpFieldsComponent's spinner and the two social button loaders.
 */
class SignUpActivity : BaseActivity(), ConfirmationCodeFragment.BackButtonListener,
    SignUpFieldsComponent.TermsListener, CreateUserView, PhoneNumberView, SocialMediaView,
    LinkedInSheetFragment.HandleLinkedInResultListener, ConfirmationCodeFragment.ConfirmationCodeListener,
    PhoneNumberField.PhoneNumberFocusListener, PhoneNumberField.PhoneNumberInteractionListener {

    /**
     * onCreate assigns this field itself from a hand-built SignUpPresenter before attachView, as
     * it does for the other three injected fields.
     */
    @Inject
    lateinit var presenter: SignUpPresenter

    @Inject
    lateinit var logger: AGLogger

    @Inject
    lateinit var createUserPresenter: CreateUserPresenter

    /**
     * Public because FacebookProfileCallback calls signUpThirdParty on it. It also holds the
     * social profile values that the fragment-launching methods copy into arguments.
     */
    @Inject
    lateinit var socialMediaPresenter: SocialMediaPresenter

    /**
     * Set by the first back press and cleared 2000 ms later; a second press inside that window
     * sends the user to the home screen.
     */
    private var doubleBackToExitPressedOnce = false

    /**
     * Receives Facebook's activity result from onActivityResult and routes it to the callback
     * registered on loginButton.
     */
    lateinit var callbackManager: CallbackManagerImpl
    /**
     * Created in code rather than inflated; SignUpClickListener calls performClick on it to start
     * the Facebook login flow.
     */
    var loginButton: LoginButton? = null

    /**
     * Set through setBackButtonEnabled by the confirmation fragment and reset to true by
     * confirmationFailed; while false, onBackPressed does nothing at all.
     */
    private var backButtonEnabled = true


    lateinit var binding: StarterSignupActivityBinding

    // The binding class is shared with another layout, so its fields have general types.
    private val signUpFieldsComponent get() = binding.signUpFieldsComponent as SignUpFieldsComponent

    /**
     * The order matters: binding must be inflated before signUpFieldsComponent is read, and each
     * presenter must be attached before its first call, so that the results can reach this view.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = StarterSignupActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The base class fields are filled from the application component first, because
        // fontProvider and preferences are used further down.
        val component = (application as AeroGuestApplication).component
        super.preferences = component.preferences()
        oneSignalManager = component.oneSignalManager()
        super.fontProvider = component.fontProvider.get()
        v2SecurityApi = component.providesSecurityApiProvider.get()
        v2UserApi = component.providesUserApiV2Provider.get()
        agLogger = component.providesLoggerProvider.get()
        userDb = component.userDbProvider.get()
        fontProvider = component.fontProvider.get()
        // Each dependency is set on the presenter before attachView and before the policy and
        // terms requests below use it.
        val signUpPresenter = SignUpPresenter()
        signUpPresenter.preferences = component.preferences()
        signUpPresenter.v2UserApi = component.providesUserApiV2Provider.get()
        signUpPresenter.v3UserApi = component.providesUserApiV3Provider.get()
        signUpPresenter.v2VGUserApi = component.providesVerifyUserAPIProvider.get()
        signUpPresenter.v2SecurityApi = component.providesSecurityApiProvider.get()
        signUpPresenter.context = component.providesContextProvider.get()
        signUpPresenter.logger = component.providesLoggerProvider.get()
        presenter = signUpPresenter

        logger = component.providesLoggerProvider.get()
        createUserPresenter = component.createUserPresenter()
        preferences = component.preferences()
        socialMediaPresenter = component.socialMediaPresenter()
        presenter.attachView(this)

        //Social Media Dependencies

        socialMediaPresenter.attachView(this)

        createUserPresenter.attachView(this)

        (binding.scrollView as NestedScrollView).setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
                Utils.hideKeyboard(this@SignUpActivity)
            })

        // These load the versions that showCreateUserActivity and codeConfirmed send with the new
        // user; until they arrive, both methods fall back to 0.0f.
        presenter.getLatestPrivacyPolicy()
        presenter.getLatestTermsAndConditions()

        //Facebook
        callbackManager = CallbackManagerImpl()

        loginButton = LoginButton(this)
        // The email permission is needed because FacebookProfileCallback reads "email" and
        // abandons the sign-up without it.
        loginButton!!.permissions = Arrays.asList("public_profile", "email")
        loginButton!!.registerCallback(
            callbackManager,
            object : FacebookCallback<LoginResult> {
                // Loading stays visible while the profile request runs; FacebookProfileCallback
                // shows it again before signing up.
                override fun onSuccess(loginResult: LoginResult) {
                    getFacebookProfile(loginResult.accessToken)
                }

                override fun onCancel() {
                    hideLoading()
                }

                override fun onError(exception: FacebookException) {
                    hideLoading()
                    logger?.logE("Signup with Facebook failed: " + exception.message)
                }
            }
        )

        fontProvider.setFont(binding.headerText, "Poppins-Bold")
        fontProvider.setFont(binding.loginButton, "Poppins-Bold")
        fontProvider.setFont(binding.orSignUpText, "Poppins-Bold")


        signUpFieldsComponent.setOnTermsListener(this)

        signUpFieldsComponent.phoneNumberField.phoneNumberFocusListener = this

        signUpFieldsComponent.phoneNumberField.phoneNumberInteractionListener = this

        signUpFieldsComponent.phoneNumberField.setFragmentManager(supportFragmentManager)

        // With an intent that lacks the extra, getStringExtra returns null rather than the empty
        // string.
        signUpFieldsComponent.setPhoneNumber(
            if (intent != null) intent.getStringExtra("PhoneNumberKey") else ""
        )

        setSupportFeatureContext(SupportEnums.SupportFeatures.SignUp.label)
        setSubSupportFeatureContext(SupportEnums.SubSupportFeatures.PhoneNumber.name)

        // Id 0 selects SignUpClickListener's Facebook branch, which casts its target back to this
        // activity.
        binding.facebookButton!!.setOnClickListener(SignUpClickListener(this, 0))


        // Both social buttons are disabled to block repeat taps while the sheet opens. The
        // LinkedIn spinner is cleared after 1500 ms and the buttons are re-enabled after 2000 ms,
        // whatever the sheet's outcome.
        binding.linkedInButton!!.setOnClickListener {
            binding.facebookButton!!.isEnabled = false
            binding.linkedInButton!!.isEnabled = false
            showLinkedInLoading(true)
            val linkedInSheetFragment = LinkedInSheetFragment()
            linkedInSheetFragment.linkedInResultListener = this@SignUpActivity
            DateUtils.showBottomSheetFragment(linkedInSheetFragment, supportFragmentManager)
            Handler().postDelayed({ showLinkedInLoading(false) }, 1500)
            Handler().postDelayed({
                binding.facebookButton!!.isEnabled = true
                binding.linkedInButton!!.isEnabled = true
            }, 2000)
        }


        binding.loginButton!!.setOnClickListener { showLoginScreen() }

        // setOnClickListener replaces any click listener already on this button. This one hides
        // the keyboard, clears the phone field's focus and checks the number, whose result goes on
        // in interactionNumberResult.
        signUpFieldsComponent.binding.signUpButton.setOnClickListener {
            Utils.hideKeyboard(this)
            signUpFieldsComponent.phoneNumberField.clearFocus()
            showLoading()
            signUpFieldsComponent.phoneNumberField.validatePhoneNumber()
        }
    }

    /**
     * Offers to go to login when the number is already taken. The isFinishing guard keeps the
     * dialog from being shown on an activity that is closing. Skipping leaves the user on this
     * form.
     */
    override fun phoneNumberUnavailable() {
        if (isFinishing) {
            return
        }
        val dialogListener: ConfirmationDialog.Builder = ConfirmationDialog.Builder(fontProvider, this).apply {
            title = Utils.getString(this@SignUpActivity, R.string.signUp_userExists)
            confirmationText = Utils.getString(this@SignUpActivity, R.string.signup_goToLogin)
            showSkipTextButton = true
            confirmationDialogListener = object : ConfirmationDialog.IConfirmationDialogListener {
                override fun onActionConfirmed() {
                    startActivity(Intent(this@SignUpActivity, LoginActivity::class.java))
                }

                override fun onActionSkipped() {}
            }
        }
        dialogListener.show()
        hideLoading()
    }

    /**
     * Checks run in order, and only the first failure is reported: a stored country code, then a
     * non-blank password, and only then the verify request. On that last path the spinner stays on
     * until a presenter callback hides it.
     */
    private fun phoneNumberAvailable() {
        if (preferences.currentCountryCode == null) {
            showSnackbar(
                getString(R.string.common_invalidPhoneNumber),
                "ErrorSnackBar"
            )
            logger?.logE("Preferences for getCurrentCountryCode is null")
            hideLoading()
        } else if (signUpFieldsComponent.password.trim().isEmpty()) {
            showSnackbar(
                getString(R.string.common_password),
                "ErrorSnackBar"
            )
            // A blank password counts as missing info, which hideLoading leaves spinning.
            signUpFieldsComponent.showLoading(false)
        } else {
            val phoneNumber = signUpFieldsComponent.phoneNumber
            presenter.createVaerifyUser(phoneNumber)

        }
    }

    /**
     * INVISIBLE rather than GONE keeps the button's layout size while the logo and the loader
     * swap.
     */
    override fun showLinkedInLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.linkedInLogo!!.visibility = View.INVISIBLE
            binding.linkedInButtonLoader!!.visibility = View.VISIBLE
        } else {
            binding.linkedInLogo!!.visibility = View.VISIBLE
            binding.linkedInButtonLoader!!.visibility = View.INVISIBLE
        }
    }

    fun showFacebookLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.facebookLogo!!.visibility = View.INVISIBLE
            binding.facebookButtonLoader!!.visibility = View.VISIBLE
        } else {
            binding.facebookLogo!!.visibility = View.VISIBLE
            binding.facebookButtonLoader!!.visibility = View.INVISIBLE
        }
    }


    /**
     * Called from the LoginButton success callback and from SignUpClickListener when a valid token
     * already exists. The request runs asynchronously, and its result goes to
     * FacebookProfileCallback.
     */
    fun getFacebookProfile(token: AccessToken) {
        val graphRequest = GraphRequest.newMeRequest(
            token, FacebookProfileCallback(this@SignUpActivity, token)
        )
        val parameters = Bundle()
        parameters.putString("fields", "id,name,email,picture")
        graphRequest.parameters = parameters
        graphRequest.executeAsync()
    }


    /**
     * A press first pops the confirmation fragment, the terms page inside FinishAccountFragment,
     * or FinishAccountFragment itself, and then also runs the double-press check. For example, a
     * press at 0 s pops a fragment and shows the toast, a press at 1 s goes home, and a press at 3
     * s starts over. super.onBackPressed is never called.
     */
    override fun onBackPressed() {
        if (backButtonEnabled) {
            hideLoading()

            val supportFragment =
                supportFragmentManager.findFragmentById(R.id.sign_up_framelayout)
            if (supportFragment is ConfirmationCodeFragment) {
                val manager = supportFragmentManager
                manager.popBackStack()
            } else if (supportFragment is FinishAccountFragment) {
                val terms = supportFragment
                    .childFragmentManager
                    .findFragmentById(R.id.terms_frame_layout)
                if (terms != null) {
                    supportFragment.childFragmentManager.popBackStack()
                } else {
                    supportFragmentManager.popBackStack()
                }
            }

            if (doubleBackToExitPressedOnce) {
                // ACTION_MAIN with CATEGORY_HOME shows the launcher while this activity stays in
                // its task.
                val homeIntent = Intent(Intent.ACTION_MAIN)
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                homeIntent.addCategory(Intent.CATEGORY_HOME)
                // Assigning flags replaces the three flags added above, so only
                // FLAG_ACTIVITY_NEW_TASK is in effect.
                homeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(homeIntent)
                return
            }
            doubleBackToExitPressedOnce = true
            Toast.makeText(
                this,
                getString(R.string.introduction_clickBackAgainToExit),
                Toast.LENGTH_SHORT
            ).show()
            Handler().postDelayed({ doubleBackToExitPressedOnce = false }, 2000)
        }
    }

    override fun showLoading() {
        signUpFieldsComponent.showLoading(true)
    }

    /**
     * The form spinner is cleared only when the form has no missing info, but both social loaders
     * are always cleared.
     */
    override fun hideLoading() {
        if (!signUpFieldsComponent.isThereMissingInfo) {
            signUpFieldsComponent.showLoading(false)
        }
        showFacebookLoading(false)
        showLinkedInLoading(false)
    }

    /**
     * Gets the phone field's check result on focus change. Apart from "Unavailable", this skips
     * hideLoading entirely when info is missing, so the social loaders also stay as they are.
     */
    override fun focusNumberResult(result: String) {
        if (result == "Unavailable") {
            phoneNumberUnavailable()
        } else if (!signUpFieldsComponent.isThereMissingInfo) {
            hideLoading()
        }
    }

    /**
     * Only "Available" continues the sign-up. Any other string, such as an invalid number, only
     * hides loading, and only when no info is missing.
     */
    override fun interactionNumberResult(result: String) {
        if (result == "Unavailable") {
            phoneNumberUnavailable()
        } else if (result == "Available") {
            phoneNumberAvailable()
        } else if (!signUpFieldsComponent.isThereMissingInfo) {
            hideLoading()
        }
    }


    /**
     * The "TermsContextKey" extra tells TermsAndConditionsActivity which document to show;
     * onPrivacyPolicyClicked passes "Privacy" instead.
     */
    override fun onTermsClicked() {
        val intent = Intent(this, TermsAndConditionsActivity::class.java)
        intent.putExtra(
            "TermsContextKey", "Terms"
        )
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_right, R.anim.fade_out_med_speed)
    }

    override fun onPrivacyPolicyClicked() {
        val intent = Intent(this, TermsAndConditionsActivity::class.java)
        intent.putExtra(
            "TermsContextKey", "Privacy"
        )
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_right, R.anim.fade_out_med_speed)
    }

    /**
     * Replaces the content of confirm_phone_container without a back stack entry, so back cannot
     * return to the previous step. commitAllowingStateLoss lets this run after the state is saved
     * without throwing, but the change may be lost on restore.
     */
    override fun userLoggedIn() {
        val notificationsFragment = EnableNotificationsFragment()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            R.anim.slide_in_right,
            R.anim.slide_out_right,
            R.anim.slide_in_right,
            R.anim.slide_out_right
        )
        transaction.replace(R.id.confirm_phone_container, notificationsFragment)
        transaction.commitAllowingStateLoss()
        Utils.hideKeyboard(this)
    }

    /**
     * CLEAR_TOP together with finish keeps back from returning to sign-up once the user is in.
     */
    override fun showTripsList() {
        val intent = Intent(
            this, NavigationDrawerActivity::class.java
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    /**
     * This activity is not finished, so it stays below LoginActivity unless CLEAR_TOP removes it.
     */
    override fun showLoginScreen() {
        val intent = Intent(this, LoginActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    /**
     * Copies the profile values held by socialMediaPresenter into the fragment's arguments. The
     * LinkedIn image URL comes from handleProfileResult. The back stack entry lets onBackPressed
     * pop it.
     */
    override fun showFinishAccount() {
        val finishAccountFragment: Fragment = FinishAccountFragment()
        val arguments = Bundle()
        arguments.putString("FirstNameKey", socialMediaPresenter.socialMediaFirstName)
        arguments.putString("LastNameKey", socialMediaPresenter.socialMediaLastName)
        arguments.putString("EmailKey", socialMediaPresenter.socialMediaEmail)
        arguments.putString("ImageKey", socialMediaPresenter.socialMediaImageUrl)
        arguments.putString("LinkedInKey", socialMediaPresenter.linkedInId)
        arguments.putString("FacebookKey", socialMediaPresenter.facebookId)
        finishAccountFragment.arguments = arguments
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            R.anim.slide_in_right,
            R.anim.slide_out_right,
            R.anim.slide_in_right,
            R.anim.slide_out_right
        )
        transaction.replace(R.id.sign_up_framelayout, finishAccountFragment)
        transaction.addToBackStack(null)
        transaction.commitAllowingStateLoss()
    }

    /**
     * Uses add rather than replace, so the form stays beneath the code fragment. Setting listener
     * routes onCodeInput, sendNewCode and the back-button toggle to this activity.
     */
    override fun showCreateUserActivity() {
        val confirmationCodeFragment = ConfirmationCodeFragment()
        confirmationCodeFragment.listener = this
        val arguments = Bundle()
        arguments.putString("Password", signUpFieldsComponent.password.trim())
        arguments.putString("Email", socialMediaPresenter.socialMediaEmail)
        arguments.putString("FirstName", socialMediaPresenter.socialMediaFirstName)
        arguments.putString("LastName", socialMediaPresenter.socialMediaLastName)
        // Throws if no country code is stored; the phone path reaches here only after
        // phoneNumberAvailable has checked it.
        arguments.putString("Prefix", preferences.currentCountryCode!!.alpha2Code)
        var privacyPolicyVersion: Float
        // Falls back to 0.0f if reading the version throws, for example when
        // getLatestPrivacyPolicy has not finished; the terms version below does the same.
        try {
            privacyPolicyVersion = presenter.privacyPolicy.version
        } catch (e: Exception) {
            privacyPolicyVersion = 0.0f
        }
        var termsVersion: Float
        try {
            termsVersion = presenter.termsAndConditions.version
        } catch (e: Exception) {
            termsVersion = 0.0f
        }
        arguments.putFloat("PrivacyVersion", privacyPolicyVersion)
        arguments.putFloat("TermsVersion", termsVersion)
        arguments.putString(
            "PhoneNumber",
            signUpFieldsComponent.phoneNumberField.internationalPhoneNumber
        )
        confirmationCodeFragment.arguments = arguments
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            R.anim.slide_in_right,
            R.anim.slide_out_right,
            R.anim.slide_in_right,
            R.anim.slide_out_right
        )
        transaction.add(R.id.sign_up_framelayout, confirmationCodeFragment).addToBackStack(null)
        transaction.commitAllowingStateLoss()
        hideLoading()
    }

    /**
     * Builds the NewUser from the form, the social profile values and the policy versions, which
     * default to 0.0f as in showCreateUserActivity, then passes the phone and password again for
     * the presenter's own use.
     */
    override fun codeConfirmed() {
        hideLoading()
        val phoneNumber = signUpFieldsComponent.phoneNumber
        val password = signUpFieldsComponent.password
        val firstName = socialMediaPresenter.socialMediaFirstName
        val lastName = socialMediaPresenter.socialMediaLastName
        val email = socialMediaPresenter.socialMediaEmail
        val alpha2Code = preferences.currentCountryCode.alpha2Code
        var privacyPolicyVersion = 0.0f
        try {
            privacyPolicyVersion = presenter.privacyPolicy.version
        } catch (e: Exception) {
        }
        var termsVersion = 0.0f
        try {
            termsVersion = presenter.termsAndConditions.version
        } catch (e: Exception) {
        }
        createUserPresenter.createUser(
            NewUser(
                firstName, lastName, email, password, phoneNumber, alpha2Code,
                null, null, null, termsVersion, privacyPolicyVersion
            ),
            phoneNumber,
            password
        )
    }

    /**
     * Only Facebook's request code is forwarded to callbackManager, which then calls the
     * FacebookCallback registered in onCreate.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == FacebookSdk.getCallbackRequestCodeOffset()) {
            callbackManager.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun showError(message: String) {
        super.showError(message)
        hideLoading()
    }

    /**
     * The image URL is stored first because signUpThirdParty takes no image, and showFinishAccount
     * reads it back from the presenter. The LinkedIn token takes the slot where Facebook passes
     * its access token.
     */
    override fun handleProfileResult(linkedInProfile: LinkedInProfile, token: String) {
        socialMediaPresenter.socialMediaImageUrl = linkedInProfile.imageUrl
        socialMediaPresenter.signUpThirdParty(
            "LinkedIn", token, linkedInProfile.id,
            linkedInProfile.firstName, linkedInProfile.lastName, linkedInProfile.email
        )
    }

    /**
     * Sends the E.164 form of the number for confirmation, while sendNewCode uses the component's
     * phoneNumber value.
     */
    override fun onCodeInput(code: String?) {
        val sentPhone = signUpFieldsComponent.phoneNumberField.e164PhoneNumber
        presenter.confirmPhoneNumber(sentPhone, code)
    }

    override fun sendNewCode() {
        val phone = signUpFieldsComponent.phoneNumber
        presenter.sendCode(
            phone
        )

    }

    override fun getPhoneNumber(): String {
        return signUpFieldsComponent.phoneNumber
    }

    override fun setBackButtonEnabled(enabled: Boolean) {
        backButtonEnabled = enabled
    }

    override fun confirmationCodeSent() {
        showSnackbar(
            getString(R.string.signUp_codeSent),
            "SuccessSnackBar"
        )
    }

    override fun confirmationNotSent() {
        showSnackbar(
            getString(R.string.signUp_codeNotSent),
            "ErrorSnackBar"
        )
    }

    /**
     * Resets the code fragment for another try: it re-enables back, clears the focus, empties the
     * input, dims each underscore to 0.2 alpha and hides the progress bar. The fragment in
     * sign_up_framelayout is cast as the ConfirmationCodeFragment added by showCreateUserActivity.
     */
    override fun confirmationFailed() {
        if (isFinishing) {
            return
        }

        val confirmationCodeFragmentPlaceholder =
            supportFragmentManager.findFragmentById(R.id.sign_up_framelayout)
        confirmationCodeFragmentPlaceholder?.let {
            backButtonEnabled = true
            val fragment = confirmationCodeFragmentPlaceholder as ConfirmationCodeFragment
            val activity = fragment.activity
            if (activity?.currentFocus != null) {
                activity.currentFocus!!.clearFocus()
            }

            val codeLayout = fragment.binding.codeLayout as SmsConfirmationInput
            codeLayout.binding.input.setText("")
            for (underscore in codeLayout.underscores) {
                underscore.alpha = 0.2f
            }
            fragment.binding.progressBar.visibility = View.INVISIBLE
        }


        // Confirming moves the focus back to the first digit so the user can type the code again.
        val confirmationDialog = ConfirmationDialog.Builder(fontProvider, this)
        confirmationDialog.title = Utils.getString(this, R.string.signUp_wrongCode)
        confirmationDialog.confirmationText = Utils.getString(this, R.string.common_tryAgain)
        confirmationDialog.confirmationDialogListener = object : ConfirmationDialog.IConfirmationDialogListener {
                override fun onActionConfirmed() {
                    val fragment =
                        supportFragmentManager.findFragmentById(R.id.sign_up_framelayout)
                    if (fragment != null) {
                        val confirmationCodeFragment = fragment as ConfirmationCodeFragment
                        confirmationCodeFragment.focusFirstNumber()
                    }
                }

                override fun onActionSkipped() {}
            }
        confirmationDialog.show()
    }
}
