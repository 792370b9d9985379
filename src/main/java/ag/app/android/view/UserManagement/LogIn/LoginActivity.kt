/*
 * Runs the login screen: phone number and password login, plus sign-in through Facebook and
 * LinkedIn, and sends the user on to the bookings screen, to sign-up, or to a finish-account form.
 * onCreate fills the base activity and both presenters from the application component, attaches
 * the views and hooks up the UI listeners; onDestroy detaches them again. A login tap runs checks
 * in login() and then asks the phone field to validate. The field answers through
 * interactionNumberResult, which offers sign-up, checks the password offline against a stored
 * hash, or sends a login request. Presenters call back into the view methods here, such as
 * goToAllBookings, showError and hideLoginButtonLoading.
 */
package ag.app.android.view.UserManagement.LogIn

import ag.app.android.AeroGuestApplication
import ag.app.android.Control.Dialog.ConfirmationDialog.Builder as ConfirmationDialogBuilder
import ag.app.android.Control.Dialog.ConfirmOnlyDialogListener
import ag.app.android.Control.Logging.AGLogger
import ag.app.android.Control.Preferences
import ag.app.android.Fonts.FontProvider
import ag.app.android.Model.KeyChain.ActivationStatus
import ag.app.android.Model.Login.LoginRequest
import ag.app.android.Model.Support.SupportEnums
import ag.app.android.Model.User.LinkedIn.LinkedInProfile
import ag.app.android.Model.User.User
import ag.app.android.R
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.LoginActivityBinding
import ag.app.android.view.Base.BaseActivity
import ag.app.android.view.Components.PhoneNumberField
import ag.app.android.view.Navigation.NavigationDrawerActivity
import ag.app.android.view.Profile.CountryCode.CountryCodePresenter
import ag.app.android.view.UserManagement.SignUp.FinishAccount.FinishAccountFragment
import ag.app.android.view.UserManagement.SignUp.SignUpActivity
import ag.app.android.view.UserManagement.SignUp.SocialMedia.LinkedIn.LinkedInSheetFragment
import ag.app.android.view.UserManagement.SignUp.SocialMedia.SocialMediaPresenter
import ag.app.android.view.UserManagement.SignUp.SocialMedia.SocialMediaView
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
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
import com.google.common.hash.Hashing
import java.nio.charset.StandardCharsets
import javax.inject.Inject
import ag.app.android.Utils.ConnectivityUtils.isConnected

/**
 * Acts as the view for both LoginPresenter and SocialMediaPresenter, and as the listener for the
 * phone field and the LinkedIn sheet, so results from each of these arrive as method calls on this
 * activity.
 */
class LoginActivity : BaseActivity(), LoginView, SocialMediaView, LinkedInSheetFragment.HandleLinkedInResultListener,
    PhoneNumberField.PhoneNumberFocusListener, PhoneNumberField.PhoneNumberInteractionListener {
    // Injections
    @Inject
    lateinit var presenter: LoginPresenter

    /**
     * Set in onCreate from the application component and attached there, so handleProfileResult
     * and showFinishAccount can read the social media fields it holds.
     */
    @Inject
    lateinit var socialMediaPresenter: SocialMediaPresenter

    @Inject
    lateinit var countryCodePresenter: CountryCodePresenter

    @Inject
    lateinit var logger: AGLogger

    /**
     * Both the phone field and the password field use this one watcher. Every edit in either field
     * re-reads both values, so the order of typing does not matter.
     */
    val textWatcher: TextWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // For example, phone "555" with an empty password keeps the button disabled, and the
            // first password character enables it. Clearing either field disables it again.
            binding.login.isEnabled =
                !binding.phoneNumberInput.phoneNumber.isEmpty() && !binding.passwordField.password.isEmpty()
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(s: Editable) {}
    }

    /**
     * Inflated first in onCreate; any binding access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: LoginActivityBinding
    /**
     * Receives the Facebook login result that onActivityResult forwards; the callback registered
     * in onCreate is attached to it.
     */
    lateinit var callbackManager: CallbackManagerImpl
    /**
     * Created in code and never added to the layout. The visible Facebook button starts the login
     * by calling callOnClick on it.
     */
    lateinit var facebookLoginButton: LoginButton

    /**
     * The order matters here: the binding comes before any view access, the presenters are filled
     * before attachView, and attachView runs before the phone prefill, because the prefill only
     * reaches the view while the presenter reports it as attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoginActivityBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        // Fields of the base activity are filled from the application component before anything
        // that may use them, such as showSnackbar or the dialog builders.
        val applicationComponent = (application as AeroGuestApplication).component
        super.preferences = applicationComponent.preferences()
        super.oneSignalManager = applicationComponent.oneSignalManager()
        super.fontProvider = applicationComponent.fontProvider.get()
        super.v2SecurityApi = applicationComponent.providesSecurityApiProvider.get()
        super.v2UserApi = applicationComponent.providesUserApiV2Provider.get()
        super.agLogger = applicationComponent.providesLoggerProvider.get()
        super.userDb = applicationComponent.userDbProvider.get()
        socialMediaPresenter = applicationComponent.socialMediaPresenter()

        // Create the Presenter instance
        val loginPresenter = LoginPresenter()
        // The presenter is built by hand, and every dependency it uses later in
        // interactionNumberResult (preferences, APIs, context, userDb) is set before it is stored
        // in the field.
        loginPresenter.preferences = applicationComponent.preferences()
        loginPresenter.v2SecurityApi = applicationComponent.providesSecurityApiProvider.get()
        loginPresenter.v2UserApi = applicationComponent.providesUserApiV2Provider.get()
        loginPresenter.keychainApi = applicationComponent.providesKeychainApiProvider.get()
        loginPresenter.oneSignalManager = applicationComponent.oneSignalManager()
        // The logger is fetched here but not kept by the presenter
        applicationComponent.providesLoggerProvider.get()
        loginPresenter.context = applicationComponent.providesContextProvider.get()
        loginPresenter.userDb = applicationComponent.userDbProvider.get()
        presenter = loginPresenter
        countryCodePresenter = applicationComponent.countryCodePresenter()
        preferences = applicationComponent.preferences()
        logger = applicationComponent.providesLoggerProvider.get()
        fontProvider = applicationComponent.fontProvider.get()

        // Attach the view to the presenter
        presenter.attachView(this)
        // From here on, presenter callbacks such as setupPhoneEdit, showError and
        // showFinishAccount can reach this activity.
        socialMediaPresenter.attachView(this)

        binding.phoneNumberInput.setFragmentManager(supportFragmentManager)
        val phoneNumberInput = binding.phoneNumberInput
        // Focus results come back through focusNumberResult and interaction results through
        // interactionNumberResult, both further below.
        phoneNumberInput.phoneNumberFocusListener = this
        phoneNumberInput.phoneNumberInteractionListener = this
        binding.login.setOnClickListener {
            login()
        }
        // Starts the Facebook login through the hidden LoginButton. The result comes back through
        // onActivityResult and the callback registered below, and the Facebook spinner stays on
        // until hideLoginButtonLoading runs.
        binding.loginFacebookButton.setOnClickListener { v: View ->
            facebookLoginButton.callOnClick()
            FacebookSdk.sdkInitialize(applicationContext)
            showFacebookLoading(true)
        }
        // The LinkedIn flow is set up by the social media presenter. Its profile result returns
        // through handleProfileResult.
        binding.loginLinkedInButton.setOnClickListener { v: View ->
            this.socialMediaPresenter.setupLoginLinkedIn()
            showLinkedInLoading(true)
        }
        binding.forgotPassword.setOnClickListener { v: View ->
            val intent: Intent
            intent = Intent(this@LoginActivity, ForgotPasswordActivity::class.java)
            // The number without its prefix is passed on, so the next screen receives what the
            // user has already typed.
            intent.putExtra("PhoneNumberKey", binding.phoneNumberInput.phoneNumberWithoutPrefix)
            startActivity(intent)
        }
        binding.noAccountText.setOnClickListener {
            startActivity(
                Intent(
                    this@LoginActivity,
                    SignUpActivity::class.java,
                ),
            )
        }

        // The snackbar appears only when the "CustomSnackBar" extra is present. That extra is
        // passed as the style argument, and "CustomSnackText" is the message; a missing message
        // becomes an empty string.
        if (intent != null && intent.getStringExtra("CustomSnackBar") != null) {
            showSnackbar(
                intent.getStringExtra("CustomSnackText").orEmpty(),
                intent.getStringExtra("CustomSnackBar").orEmpty(),
            )
        }

        // Prefill the phone number stored for the current user, if any
        val phonePresenter = presenter
        // The current user is copied into presenter.user. When there is one, the number is read
        // from userDb under "PHONE_NUMBER", the same key interactionNumberResult writes after a
        // login attempt. A failed read or a failed cast yields "", so the field is simply left
        // empty.
        phonePresenter.user = phonePresenter.preferences.currentUser
        val previousPhoneNumber: String = if (phonePresenter.user != null) {
            val userDb = phonePresenter.userDb
            try {
                userDb.db.getData(String::class.java, "PHONE_NUMBER") as String
            } catch (e: Exception) {
                ""
            }
        } else {
            ""
        }
        if (phonePresenter.isViewAttached()) {
            phonePresenter.view.setupPhoneEdit(previousPhoneNumber)
        }
        // Records Login and PhoneNumber as the support context of this screen.
        setSupportFeatureContext(SupportEnums.SupportFeatures.Login.label)
        setSubSupportFeatureContext(SupportEnums.SubSupportFeatures.PhoneNumber.name)

        // Handle the reason the user was sent back to the login screen
        val restrictedReason = intent.getStringExtra("reason")
        // Only two reason values act: "Not Authorized" shows an error snackbar and "Upgrade
        // Required" shows the update dialog. Any other value, an empty string, or no extra at all
        // is ignored.
        if (restrictedReason != null && restrictedReason.isNotEmpty()) {
            if (restrictedReason == "Not Authorized") {
                showSnackbar(getString(R.string.login_authenticationError), "ErrorSnackBar")
            } else if (restrictedReason == "Upgrade Required") {
                // The dialog is skipped when the activity is already finishing.
                if (!isFinishing) {
                    logger.logI(
                        Utils.getString(
                            this@LoginActivity,
                            R.string.logger_forceUpdateInfo,
                        ) + "6.4.6",
                    )
                    val builder = ConfirmationDialogBuilder(fontProvider, this)
                    builder.title = Utils.getString(
                        this@LoginActivity,
                        R.string.splashScreen_updateAeroguest,
                    )
                    builder.infoText = Utils.getString(
                        this@LoginActivity,
                        R.string.splashScreen_forceUpdateDialogText,
                    )
                    builder.confirmationText = Utils.getString(
                        this@LoginActivity,
                        R.string.splashScreen_updateAeroguest,
                    )
                    // Confirming opens the store URL from the string resource with ACTION_VIEW. If
                    // no activity can handle it, the exception is caught and printed, and the
                    // dialog action does nothing more.
                    builder.confirmationDialogListener = object : ConfirmOnlyDialogListener() {
                        override fun onActionConfirmed() {
                            try {
                                val url: String = getString(R.string.net_aeroGuestGooglePlayStoreUrl)
                                startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse(url),
                                    ),
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    builder.show()
                }
            }
        }

        // Clear the stored token
        preferences.setToken("")

        // Disabled until both the phone number and the password are entered
        binding.login.isEnabled = false

        // Created before the callback is registered, so a result arriving in onActivityResult
        // always has a manager to go to.
        callbackManager = CallbackManagerImpl()
        facebookLoginButton = LoginButton(this)
        // A successful result goes on to the Graph profile request. An error shows a dialog,
        // resets every loading indicator and logs the exception. A cancel does nothing.
        val callback: FacebookCallback<LoginResult> = object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                getFacebookProfile(loginResult.accessToken)
            }

            override fun onCancel() {
                // Left Blank intentionally
            }

            override fun onError(exception: FacebookException) {
                showError(getString(R.string.BaseFacebookActivity_errorConnection))
                hideLoginButtonLoading()
                logger.logE("Facebook Exception: " + exception.toString())
            }
        }
        // The email permission is asked for here because getFacebookProfile requests the email
        // field.
        facebookLoginButton.permissions = listOf("public_profile", "email")
        facebookLoginButton.registerCallback(
            callbackManager,
            callback,
        )
        binding.phoneNumberInput.setOnTextChangedListener(textWatcher)
        binding.passwordField.setTextWatcher(textWatcher)
        // The password field's editor action runs the presenter's password validation instead of
        // submitting directly.
        binding.passwordField.setEditorClickedListener { _, _, _ -> presenter.validatePassword() }
        binding.passwordField.setHintColor(Utils.getColor(this@LoginActivity, R.color.AG_LightGrey))
        // The nav bar is activated whenever the content is scrolled away from the top (scrollY 1
        // or more) and deactivated again at 0.
        binding.nestedScrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                // Mark the nav bar while content is scrolled under it
                binding.navBar.isActivated = scrollY > 0
            },
        )
    }

    /**
     * Detaching stops presenter callbacks from reaching this activity after it is destroyed. The
     * presenter code in this file checks isViewAttached before it calls the view.
     */
    public override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
        socialMediaPresenter.detachView()
        countryCodePresenter.detachView()
    }

    /**
     * Called from onCreate with the stored number, or "" when there is none.
     */
    override fun setupPhoneEdit(phoneNumber: String) {
        binding.phoneNumberInput.setPhoneNumber(phoneNumber)
    }

    /**
     * "Available" here means no account uses the number, so sign-up is offered. Any result still
     * records the E.164 number as support information.
     */
    override fun focusNumberResult(availability: String) {
        if (availability == "Available") {
            userDoesNotExist()
        }
        addAdditionalSupportInformation("PhoneNumber", binding.phoneNumberInput.e164PhoneNumber)
    }

    /**
     * "Available" offers sign-up. "Unavailable" means an account exists, and the login goes ahead
     * in one of three ways: offline with the last user's stored hash, online with endpoint ids
     * when the stored activation says activated, or online after clearing the stored endpoint ids.
     * Any other value only records support information.
     */
    override fun interactionNumberResult(availability: String) {
        if (availability == "Available") {
            userDoesNotExist()
        } else if (availability == "Unavailable") {
            val loginPresenter = presenter
            val e164PhoneNumber = binding.phoneNumberInput.e164PhoneNumber
            val password = binding.passwordField.password
            if (loginPresenter.isViewAttached()) {
                // The spinner set here is cleared by hideLoginButtonLoading, which is called from
                // showError, goToAllBookings and userDoesNotExist.
                loginPresenter.view.showLoginButtonLoading()
            }
            // Both endpoint ids and the activation status are read before any branch runs. The
            // non-activated branch below therefore still sends the value read into
            // dormaKabaEndpointId, even though it clears both ids in preferences.
            val endpointId = loginPresenter.preferences.endpointId
            val dormaKabaEndpointId = loginPresenter.preferences.dormaKabaEndpointId
            val activated: ActivationStatus? = loginPresenter.preferences.activated
            // Offline, the typed number must equal the saved user's number exactly in E.164 form.
            // Every offline failure (no saved user, a different number, a wrong password) shows
            // the same network message.
            if (!isConnected(loginPresenter.context)) {
                // Offline: only the phone number and password of the last logged in user are accepted
                val currentUser: User? = loginPresenter.preferences.currentUser
                if (currentUser == null) {
                    loginPresenter.showErrorMessage(
                        Utils.getString(loginPresenter.context, R.string.common_networkNotReachable),
                    )
                } else {
                    try {
                        if (currentUser.phoneNumber != null && e164PhoneNumber == currentUser.phoneNumber) {
                            // Guava hashes the UTF-8 bytes with SHA-256 and renders them as
                            // lowercase hex. The result is compared with the string stored under
                            // "PASS" followed by the user id, for example key "PASS42" for user id
                            // 42.
                            val passwordHash = Hashing.sha256().hashString(password, StandardCharsets.UTF_8)
                                .toString()
                            val userDb = loginPresenter.userDb
                            val userId = currentUser.userId
                            var storedHash = ""
                            try {
                                storedHash = userDb.db.getData(String::class.java, "PASS$userId") as String
                            } catch (e: Exception) {
                                // No stored hash, the comparison below fails
                            }
                            // Navigation happens only when the hashes match and the view is still
                            // attached. If the read above failed, storedHash stays "" and cannot
                            // equal a 64-character hex hash.
                            if (passwordHash == storedHash && loginPresenter.isViewAttached()) {
                                loginPresenter.view.goToAllBookings()
                            } else {
                                loginPresenter.showErrorMessage(
                                    Utils.getString(loginPresenter.context, R.string.common_networkNotReachable),
                                )
                            }
                        } else {
                            loginPresenter.showErrorMessage(
                                Utils.getString(loginPresenter.context, R.string.common_networkNotReachable),
                            )
                        }
                    } catch (e: Exception) {
                        // Exceptions in the offline check are only printed, and no message is
                        // shown for them.
                        e.printStackTrace()
                    }
                }
            } else if (activated != null && activated.isActivated) {
                val devId = loginPresenter.preferences.devId
                val request = LoginRequest(e164PhoneNumber, password, dormaKabaEndpointId, endpointId, devId)
                loginPresenter.v2SecurityApi.loginSession(request)
                    .enqueue(LoginCredentialCallback(loginPresenter, password))
            } else {
                // Before the request, the typed number is saved JSON-encoded under
                // "PreviousPhoneNumber", and both endpoint ids are cleared in preferences. The
                // request itself carries a null endpointId.
                val presenterPreferences = loginPresenter.preferences
                presenterPreferences.sharedPreferences.edit()
                    .putString("PreviousPhoneNumber", presenterPreferences.gson.toJson(e164PhoneNumber)).apply()
                loginPresenter.preferences.setEndpointId(null)
                loginPresenter.preferences.setDormaKabaEndpointId(null)
                val devId = loginPresenter.preferences.devId
                val request = LoginRequest(e164PhoneNumber, password, dormaKabaEndpointId, null, devId)
                loginPresenter.v2SecurityApi.loginSession(request)
                    .enqueue(LoginCredentialCallback(loginPresenter, password))
            }
            // Runs after all three branches, offline ones included, so the number without country
            // code is saved under "PHONE_NUMBER" for the next prefill in onCreate.
            val userDb = presenter.userDb
            val e164PhoneNumberNoCountryCode = binding.phoneNumberInput.e164PhoneNumberNoCountryCode
            userDb.db.putData(e164PhoneNumberNoCountryCode, "PHONE_NUMBER")
        }
        addAdditionalSupportInformation("PhoneNumber", binding.phoneNumberInput.e164PhoneNumber)
    }

    /**
     * Does nothing once the activity is finishing. Otherwise it resets all loading indicators and
     * shows a dialog titled with the error, with only a try-again button and no listener, so
     * confirming just closes it.
     */
    override fun showError(errorReason: String) {
        if (isFinishing) {
            return
        }
        hideLoginButtonLoading()
        val confirmationDialogBuilder = ConfirmationDialogBuilder(fontProvider, this)
        confirmationDialogBuilder.title = errorReason
        confirmationDialogBuilder.confirmationText = Utils.getString(this, R.string.common_tryAgain)
        confirmationDialogBuilder.showSkipTextButton = false
        Utils.getColor(this, R.color.AG_Purple)
        confirmationDialogBuilder.show()
    }

    /**
     * CLEAR_TOP with NEW_TASK opens the bookings screen with enableBookingsLoading set to true.
     * finish() removes this screen, so back does not return to it.
     */
    override fun goToAllBookings() {
        val intent = Intent(this@LoginActivity, NavigationDrawerActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("enableBookingsLoading", true)
        startActivity(intent)
        hideLoginButtonLoading()
        finish()
    }

    /**
     * Opens the same screen as goToAllBookings, but without CLEAR_TOP and without the
     * bookings-loading extra.
     */
    override fun showTripsList() {
        val intent = Intent(this@LoginActivity, NavigationDrawerActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }

    override fun showLoginButtonLoading() {
        binding.login.showLoading()
    }

    /**
     * Resets the login button and both social spinners together, so every error path clears all of
     * them at once.
     */
    override fun hideLoginButtonLoading() {
        binding.login.hideLoading()
        showLinkedInLoading(false)
        showFacebookLoading(false)
    }

    /**
     * Returns early when finishing. The dialog has a skip button; confirming opens sign-up with
     * the number typed so far (without prefix), and this activity stays open beneath it.
     */
    override fun userDoesNotExist() {
        if (isFinishing) {
            return
        }
        val builder = ConfirmationDialogBuilder(fontProvider, this)
        builder.title = Utils.getString(this, R.string.login_userDoesNotExist)
        builder.confirmationText = Utils.getString(this, R.string.login_createAccount)
        Utils.getColor(this, R.color.AG_Purple)
        builder.showSkipTextButton = true
        builder.confirmationDialogListener = object : ConfirmOnlyDialogListener() {
            override fun onActionConfirmed() {
                val intent = Intent(this@LoginActivity, SignUpActivity::class.java)
                intent.putExtra(
                    "PhoneNumberKey",
                    binding.phoneNumberInput.phoneNumberWithoutPrefix,
                )
                startActivity(intent)
            }
        }
        builder.show()
        hideLoginButtonLoading()
    }

    /**
     * Sends an async Graph "me" request for id, name, email and picture. The response goes to
     * LoginFacebookProfileCallback, which is given this activity and the same access token.
     */
    fun getFacebookProfile(loginResult: AccessToken?) {
        val callback: GraphRequest.GraphJSONObjectCallback =
            LoginFacebookProfileCallback(this, loginResult)
        val request = GraphRequest.newMeRequest(loginResult, callback)
        val parameters = Bundle()
        parameters.putString("fields", "id,name,email,picture")
        request.parameters = parameters
        request.executeAsync()
    }

    /**
     * Only the request code equal to the Facebook SDK offset is forwarded to the callback manager.
     * Every other result stops at super.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == FacebookSdk.getCallbackRequestCodeOffset()) {
            callbackManager.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The image URL is stored first, so it is already on the presenter when the third-party
     * sign-up runs. Both the email argument and the profile's own email are passed.
     */
    override fun handleProfileResult(userProfile: LinkedInProfile, email: String) {
        socialMediaPresenter.socialMediaImageUrl = userProfile.imageUrl
        // Log in with a third party account
        socialMediaPresenter.signUpThirdParty(
            "LinkedIn",
            email,
            userProfile.id,
            userProfile.firstName,
            userProfile.lastName,
            userProfile.email,
        )
    }

    /**
     * INVISIBLE rather than GONE keeps the logo's space, so the button does not change size while
     * the loader shows.
     */
    fun showFacebookLoading(showLoading: Boolean) {
        if (showLoading) {
            binding.facebookLogo.visibility = View.INVISIBLE
            binding.facebookButtonLoader.visibility = View.VISIBLE
        } else {
            binding.facebookLogo.visibility = View.VISIBLE
            binding.facebookButtonLoader.visibility = View.INVISIBLE
        }
    }

    override fun showLinkedInLoading(showLoading: Boolean) {
        if (showLoading) {
            binding.linkedInLogo.visibility = View.INVISIBLE
            binding.linkedInButtonLoader.visibility = View.VISIBLE
        } else {
            binding.linkedInLogo.visibility = View.VISIBLE
            binding.linkedInButtonLoader.visibility = View.INVISIBLE
        }
    }

    /**
     * The arguments are copied from whatever the social media presenter holds right now, and any
     * of them may be null. The fragment replaces login_frame_layout and goes on the back stack,
     * which lets onBackPressed pop it; commitAllowingStateLoss lets the commit run even after
     * state has been saved.
     */
    override fun showFinishAccount() {
        val finishAccountFragment: Fragment = FinishAccountFragment()
        val args = Bundle()
        args.putString(
            "FirstNameKey",
            socialMediaPresenter.socialMediaFirstName,
        )
        args.putString(
            "LastNameKey",
            socialMediaPresenter.socialMediaLastName,
        )
        args.putString(
            "EmailKey",
            socialMediaPresenter.socialMediaEmail,
        )
        args.putString("LinkedInKey", socialMediaPresenter.linkedInId)
        args.putString("FacebookKey", socialMediaPresenter.facebookId)
        finishAccountFragment.arguments = args
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.login_frame_layout,
                finishAccountFragment,
                null,
            )
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    /**
     * Does not call super. With the finish-account fragment showing, back first pops its terms
     * child if one is present, and otherwise pops the fragment. With no fragment, back leaves for
     * sign-up, clearing the task above it and finishing this screen.
     */
    override fun onBackPressed() {
        hideLoginButtonLoading()
        val fragmentFinishAccount =
            supportFragmentManager.findFragmentById(R.id.login_frame_layout)
        if (fragmentFinishAccount != null) {
            val termsFragment = fragmentFinishAccount.childFragmentManager.findFragmentById((R.id.terms_frame_layout))
            if (termsFragment != null) {
                fragmentFinishAccount.childFragmentManager.popBackStack()
            } else {
                supportFragmentManager.popBackStack()
            }
        } else {
            startActivity(
                Intent(
                    this@LoginActivity,
                    SignUpActivity::class.java,
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP),
            )
            finish()
        }
    }

    /**
     * The checks run in order: finishing, country code, connectivity. Only when all pass does
     * phone validation start, and its result arrives through interactionNumberResult.
     */
    fun login() {
        if (isFinishing) {
            return
        }

        //Check for the country of the user
        if (preferences.currentCountryCode == null) {
            showSnackbar(getString(R.string.common_invalidPhoneNumber), "ErrorSnackBar")
            logger.logE("Preferences for getCurrentCountryCode is null")
            return
        }
        if (!isConnected(this@LoginActivity)) {
            showSnackbar(
                getString(R.string.common_networkNotReachable),
                "ErrorSnackBar",
            )
            // Clears any spinner already running, since the network check can fail after a loading
            // state has started.
            hideLoginButtonLoading()
            return
        }
        binding.phoneNumberInput.validatePhoneNumber()
    }
}
