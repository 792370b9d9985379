/*
 * Lets the signed-in user link Facebook and LinkedIn accounts to their profile. onCreateView
 * injects dependencies, attaches the presenter and builds a Facebook LoginButton in code, whose
 * callback leads into the Graph profile request. Accounts whose id is already stored on the
 * current user start with a checkmark and a disabled button. A click disables both buttons and
 * shows a loader. It then reuses a live Facebook token, runs the Facebook login, or opens the
 * LinkedIn bottom sheet, and the collected profile goes to the presenter. The presenter answers
 * through showSuccess, which marks the matching account linked, while delayed handlers re-enable
 * unlinked buttons and hide the loaders.
 */
package ag.app.android.view.Profile.SocialMedia

import ag.app.android.AeroGuestApplication
import ag.app.android.Control.Logging.AGLogger
import ag.app.android.Control.Preferences
import ag.app.android.Fonts.FontProvider
import ag.app.android.Model.Support.SupportEnums
import ag.app.android.Model.User.LinkedIn.LinkedInProfile
import ag.app.android.R
import ag.app.android.Utils.DateUtils
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.SocialMediaLinkingLayoutBinding
import ag.app.android.aeroguest.databinding.SocialMediaOptionsLayoutBinding
import ag.app.android.view.Base.BaseFragment
import ag.app.android.view.UserManagement.SignUp.SocialMedia.LinkedIn.LinkedInSheetFragment
import ag.app.android.view.UserManagement.SignUp.SocialMedia.SocialMediaPresenter
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.facebook.AccessToken
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import javax.inject.Inject

class SocialMediaLinkingFragment : BaseFragment(), SocialMediaLinkingView, LinkedInSheetFragment.HandleLinkedInResultListener {


    @Inject
    lateinit var presenter: SocialMediaLinkingPresenter
    @Inject
    lateinit var fontProvider: FontProvider
    @Inject
    lateinit var logger: AGLogger
    @Inject
    lateinit var preferences: Preferences

    lateinit var binding: SocialMediaLinkingLayoutBinding
    lateinit var sMOptionsBinding: SocialMediaOptionsLayoutBinding
    /**
     * Receives the activity results forwarded by onActivityResult and passes Facebook login
     * outcomes to the callback registered on fbButton.
     */
    lateinit var callbackManager: CallbackManagerImpl
    /**
     * Built in code rather than inflated, and in this class only triggered through performClick
     * from onViewClicked.
     */
    lateinit var fbButton: LoginButton
    /**
     * Set by disableFacebook and read by the delayed re-enable, so a linked account's button stays
     * disabled after any click.
     */
    private var facebookLinked = false
    private var linkedInLinked = false

    override fun onResume() {
        setSubSupportFeatureContext(SupportEnums.SubSupportFeatures.SocialMedia.name)
        super.onResume()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = SocialMediaLinkingLayoutBinding.inflate(inflater, container, false)
        sMOptionsBinding = binding.socialMediaOptionsLayout

        (activity!!.application as AeroGuestApplication)
            .component
            .inject(this)

        // Must follow inject, since presenter is lateinit and reading it earlier throws.
        presenter.attachView(this)

        // Fonts for the title and the description
        fontProvider.setFont(binding.titleText, "Poppins-Bold")

        fontProvider.setFont(binding.descriptionText, "Poppins-Regular")

        callbackManager = CallbackManagerImpl()
        fbButton = LoginButton(context!!)
        val permissionList = listOf("public_profile", "email", "user_birthday")
        fbButton.setPermissions(*permissionList.toTypedArray())
        // A successful login continues into the Graph request. Cancel and error only clear the
        // loaders, and the delayed handler from the click re-enables the buttons.
        fbButton.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                getFacebookProfile(result.accessToken)
            }

            override fun onCancel() {
               hideLoading()
            }

            override fun onError(exception: FacebookException) {
                hideLoading()
                logger.logE("Signup with Facebook failed: ${exception.message}")
            }

        })

        sMOptionsBinding.facebookButton.setOnClickListener {
            onViewClicked(it)
        }

        sMOptionsBinding.linkedInButton.setOnClickListener {
            onViewClicked(it)
        }
        val currentUser = preferences.currentUser
        // The comparison with true treats a null id the same as a blank one, so both count as not
        // linked.
        if(currentUser.facebookId?.isNotBlank() == true){
            disableFacebook()
        }

        if(currentUser.linkedInId?.isNotBlank() == true){
            disableLinkedIn()
        }
        return binding.root
    }

    fun disableFacebook(){
        facebookLinked = true
        sMOptionsBinding.apply {
            facebookLogo.setImageDrawable(Utils.getDrawable(context,R.drawable.ic_checkmark))
            facebookLogo.imageTintList = ColorStateList.valueOf(Utils.getColor(context,R.color.AG_PureWhite))
            facebookButton.isEnabled = false
        }
    }

    fun disableLinkedIn(){
        linkedInLinked = true

        sMOptionsBinding.apply {
            linkedInLogo.setImageDrawable(Utils.getDrawable(context,R.drawable.ic_checkmark))
            linkedInLogo.imageTintList = ColorStateList.valueOf(Utils.getColor(context,R.color.AG_PureWhite))
            linkedInButton.isEnabled = false
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results carrying the Facebook SDK request code reach the callback manager, and
        // other requests are left to super.
        if (requestCode == FacebookSdk.getCallbackRequestCodeOffset()) {
            callbackManager.onActivityResult(requestCode, resultCode, data)
        }
    }

    fun onViewClicked(view: View) {
        // Both buttons are disabled first so a second flow cannot start while one is in progress.
        sMOptionsBinding.facebookButton.isEnabled = false
        sMOptionsBinding.linkedInButton.isEnabled = false
        when (view.id) {
            R.id.facebook_button -> {

                sMOptionsBinding.facebookButtonLoader.visibility = View.VISIBLE
                sMOptionsBinding.facebookLogo.visibility = View.GONE

                val currentAccessToken = AccessToken.getCurrentAccessToken()
                // A stored, unexpired token skips the login dialog and goes straight to the
                // profile request.
                if (currentAccessToken != null && !currentAccessToken.isExpired) {
                    getFacebookProfile(currentAccessToken)
                } else {
                    fbButton.performClick()
                }
            }
            R.id.linked_in_button -> {
                sMOptionsBinding.linkedInButtonLoader.visibility = View.VISIBLE
                sMOptionsBinding.linkedInLogo.visibility = View.GONE
                val linkedInSheetFragment = LinkedInSheetFragment().apply {
                    linkedInResultListener = this@SocialMediaLinkingFragment
                }
               DateUtils.showBottomSheetFragment(
                   linkedInSheetFragment,
                   childFragmentManager
                )

                // Hides the loaders again 3000 ms after the sheet opens, independent of whether
                // the sheet has returned a result.
                Handler().postDelayed({
                    hideLoading()
                }, 3000)

            }
        }
        // Re-enable the buttons of accounts not yet linked shortly after any click
        Handler().postDelayed({
            // Runs 2000 ms after any click. Buttons of linked accounts stay disabled, and the
            // others become clickable again even if their flow is still open.
            sMOptionsBinding.facebookButton.isEnabled = !facebookLinked
            sMOptionsBinding.linkedInButton.isEnabled = !linkedInLinked
            hideLoading()
        }, 2000)

    }

    fun getFacebookProfile(accessToken: AccessToken) {
        val request = GraphRequest.newMeRequest(
            accessToken
        ) { jsonObject, response ->
            try {

                // Splits the full name on runs of whitespace, and dropLastWhile removes trailing
                // empty pieces. For example, "Ana Maria Silva" gives three words. The loop joins i
                // = 0..1 into firstName "Ana Maria", and "Silva" becomes the last name. A single
                // word "Cher" leaves firstName empty and uses "Cher" as the last name.
                val firstNames = jsonObject!!.getString("name").split("\\s+".toRegex()).dropLastWhile { it.isEmpty() }

                // Every word but the last one forms the first name
                var firstName = ""
                for (i in 0 until firstNames.size - 1){
                    firstName += firstNames.get(i)
                    if (i < firstNames.size - 2) firstName += " "
                }

                // A null jsonObject or a missing name or email field throws inside the try. The
                // exception is only printed, the presenter is never called, and the loader waits
                // for the delayed handler.
                presenter.onConnectWithFacebook(
                    firstName,
                    firstNames[firstNames.size - 1],
                    jsonObject.getString("email"),
                    accessToken.userId
                )
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }

        val parameters = Bundle()
        // Limits the Graph response to these fields. Only name and email are read in the callback.
        parameters.putString("fields", "id,name,email,picture")
        request.parameters = parameters
        // Returns at once, and the lambda above runs when the response arrives.
        request.executeAsync()
    }

    /**
     * Only the profile is passed on, and serverToken is not used here.
     */
    override fun handleProfileResult(linkedInProfile: LinkedInProfile, serverToken: String) {
        presenter.onConnectWithLinkedInProfile(linkedInProfile)
    }

    override fun showSuccess(message: String?, profileType: String?) {

        hideLoading()

        // The second argument selects the snackbar style used for success messages.
        showSnackbar(message, "SuccessSnackBar")
        // profileType must be non-null and match a ThirdPartyType name, case aside. Otherwise
        // valueOf or the !! throws.
        when (SocialMediaPresenter.ThirdPartyType.valueOf(profileType!!.uppercase())) {
            SocialMediaPresenter.ThirdPartyType.FACEBOOK -> disableFacebook()
            SocialMediaPresenter.ThirdPartyType.LINKEDIN -> disableLinkedIn()
            else -> {}
        }
    }

    /**
     * Resets both loaders and logos whichever flow was running, so calling it from the timers and
     * the callbacks is harmless.
     */
    override fun hideLoading() {
        sMOptionsBinding.linkedInLogo.visibility = View.VISIBLE
        sMOptionsBinding.facebookLogo.visibility = View.VISIBLE
        sMOptionsBinding.facebookButtonLoader.visibility = View.GONE
        sMOptionsBinding.linkedInButtonLoader.visibility = View.GONE
    }
}
