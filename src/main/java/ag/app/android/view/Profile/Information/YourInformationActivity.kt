/*
 * Hosts the profile editing screens in one frame and shows the personal, account or address
 * fragment chosen by the "ContextKey" extra, keeping the nav bar title and back arrow in step with
 * it. onCreate binds the layout by hand, takes dependencies from the application component and
 * attaches this view to UpdateUserPresenter, and onDestroy detaches it. Fragments report edits
 * through UserUpdatedListener: back navigation asks the current fragment for unsaved changes and
 * offers a save-or-discard dialog, and saves go to presenter.updateUser. Success and error
 * messages both stop the current fragment's spinner. Password changes run in a separate activity
 * started with request code 1337.
 */
package ag.app.android.view.Profile.Information

import ag.app.android.AeroGuestApplication
import ag.app.android.Control.Dialog.ConfirmationDialog
import ag.app.android.Control.Preferences
import ag.app.android.Fonts.FontProvider
import ag.app.android.Model.Support.SupportEnums
import ag.app.android.Model.User.User
import ag.app.android.R
import ag.app.android.Utils.Icons
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.YourDetailsActivityBinding
import ag.app.android.view.Base.BaseActivity
import ag.app.android.view.Components.NavBar
import ag.app.android.view.GenericInterfaces.Loading
import ag.app.android.view.Profile.Information.AddressInformationFragment.AddressInformationFragment
import ag.app.android.view.Profile.Information.ChangePasswordFragment.ChangePasswordFragment
import ag.app.android.view.Profile.Information.ContactInformationFragment.AccountInformationFragment
import ag.app.android.view.Profile.Information.PersonalInformationFragment.PersonalInformationFragment
import ag.app.android.view.UserManagement.LogIn.ChangePasswordActivity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import javax.inject.Inject

class YourInformationActivity : BaseActivity(), YourDetailsView, NavBar.Listener {
    /**
     * Assigned by hand in onCreate from the application component, so every other method assumes
     * onCreate has already run.
     */
    @Inject
    lateinit var presenter: UpdateUserPresenter
    /**
     * Built in onCreate from the nav bar and the root layout; nav bar methods called before that
     * throw because the lateinit is unset.
     */
    lateinit var binding: YourDetailsActivityBinding

    /**
     * Used as the back-arrow action of each fragment screen; it marks the result OK first, then
     * runs the same unsaved-changes check as the system back.
     */
    override fun callOnBackPressed() {
        this.setResult(RESULT_OK)
        onBackPressed()
    }

    /**
     * The discard path in showSaveChangesDialog calls the superclass finish directly, so it leaves
     * without this slide-out animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.slide_out_right)
    }

    /**
     * Casts whatever fills the frame to UserUpdatedListener; an empty frame or another fragment
     * type makes the cast throw, which is only logged, so callers may call this at any time.
     */
    fun hideLoading() {
        try {
            (
                    supportFragmentManager.findFragmentById(
                        R.id.information_framelayout
                    ) as UserUpdatedListener
            ).stopLoading()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the password change started with 1337 shows the message; a cancel
        // is ignored.
        if (requestCode == 1337 && resultCode == RESULT_OK) {
            showSuccess(
                Utils.getString(
                    this,
                    R.string.profile_passwordChanged
                )
            )
        }
    }

    /**
     * Back first unwinds nested fragments inside the current screen, then checks for edits.
     * Example: with one child back stack entry, the first press pops it and the screen stays; the
     * next press finishes if there are no changes or opens the save dialog. An empty frame skips
     * the let and pops the activity's own back stack instead.
     */
    override fun onBackPressed() {
        try {
            val currentFragment =
                supportFragmentManager.findFragmentById(R.id.information_framelayout)
            if (currentFragment != null && currentFragment.childFragmentManager.backStackEntryCount > 0) {
                currentFragment.childFragmentManager.popBackStack()
            } else {
                (currentFragment as UserUpdatedListener?)?.let {
                    if (!it.hasChanges()) {
                        finish()
                    } else {
                        showSaveChangesDialog(it)
                    }
                } ?: supportFragmentManager.popBackStack()
            }
        } catch (e: Exception) {
            // A fragment that is not a UserUpdatedListener makes the cast throw, and this falls
            // back to the default back behaviour.
            e.printStackTrace()
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.your_details_activity, null, false)
        // Id of the view currently being looked up, reported if it is missing
        var missingId = R.id.app_bar
        // Views are looked up in binding order, and missingId moves on only after each one is
        // found, so the exception below names the first view that is absent.
        val appBar = ViewBindings.findChildViewById<NavBar>(view, R.id.app_bar)
        if (appBar != null) {
            missingId = R.id.information_framelayout
            if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.information_framelayout) != null) {
                val layout = view as ConstraintLayout
                binding = YourDetailsActivityBinding(appBar, layout)
                setContentView(layout)
                // BaseActivity fields are filled straight from the application component and must
                // be set before the presenter is attached or any dialog reads fontProvider.
                val component = (application as AeroGuestApplication).component
                super.preferences = component.preferences()
                oneSignalManager = component.oneSignalManager()
                super.fontProvider = component.fontProvider.get()
                v2SecurityApi = component.providesSecurityApiProvider.get()
                v2UserApi = component.providesUserApiV2Provider.get()
                agLogger = component.providesLoggerProvider.get()
                userDb = component.userDbProvider.get()
                presenter = component.updateUserPresenter()
                fontProvider = component.fontProvider.get()
                val userDb = component.userDbProvider.get()
                preferences = component.preferences()
                presenter.attachView(this)
                val contextKey = intent?.getStringExtra("ContextKey")
                if (presenter.isViewAttached() && contextKey != null) {
                    // valueOf throws for a key that is not a ContextKeys name. The branch follows
                    // declaration order: ordinal 0 is personal, 1 account, 2 address, and any
                    // other constant leaves the frame empty. After attachView, presenter.view is
                    // this activity, so each branch calls back into the show methods below.
                    when (UpdateUserPresenter.ContextKeys.valueOf(contextKey).ordinal) {
                        0 -> {
                            (presenter.view as YourDetailsView).showPersonalInformationFragment()
                        }

                        1 -> {
                            (presenter.view as YourDetailsView).showAccountFragment()
                        }

                        2 -> {
                            (presenter.view as YourDetailsView).showAddressFragment()
                        }
                    }
                }
                // Returning here skips the throw; reaching it means a required view was missing.
                return
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching after super lets the presenter stop addressing this activity once it is
        // destroyed.
        presenter.detachView()
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on each resume rather than once in onCreate, so it holds again after coming
        // back from another activity.
        setSupportFeatureContext(SupportEnums.SupportFeatures.Profile.label)
    }

    /**
     * Fragments call this through the view interface; a null user is passed on unchanged.
     */
    override fun saveUser(user: User?) {
        presenter.updateUser(user)
    }

    override fun setNavbarText(text: String?) {
        binding.appBar.setNavBarText(text)
    }

    /**
     * replace removes whatever the frame held, including a pushed password screen, and adds no
     * back stack entry, so back from here goes to the change check. commitAllowingStateLoss lets
     * this run even after state was saved, though such a change is not kept if the activity is
     * later restored.
     */
    override fun showAccountFragment() {
        binding.appBar.setNavBarText(Utils.getString(this, R.string.profile_accountInformation))
        binding.appBar.setLeftActionIcon(
            this,
            Icons.backArrow
        ) { callOnBackPressed() }

        // Instantiate a new fragment.
        val newFragment = AccountInformationFragment().apply {
            // Add this activity as a listener for when changes in the User object occur.
            listener = this@YourInformationActivity
        }
        supportFragmentManager.beginTransaction().replace(
            R.id.information_framelayout,
            newFragment,
            null
        ).commitAllowingStateLoss()
    }

    /**
     * Same pattern as showAccountFragment, with the address title and fragment.
     */
    override fun showAddressFragment() {
        binding.appBar.setNavBarText(
            Utils.getString(
                this,
                R.string.profile_addressInformation
            )
        )
        binding.appBar.setLeftActionIcon(
            this,
            Icons.backArrow
        ) { callOnBackPressed() }

        // Instantiate a new fragment.
        val newFragment = AddressInformationFragment().apply {
            // Add this activity as a listener for when changes in the User object occur.
            listener = this@YourInformationActivity
        }
        supportFragmentManager.beginTransaction().replace(
            R.id.information_framelayout,
            newFragment,
            null
        ).commitAllowingStateLoss()
    }

    /**
     * Unlike the three screens above, this adds on top of the current fragment with a back stack
     * entry, so popping the activity's back stack removes it and shows the screen underneath with
     * its state kept. The nav bar title is left unchanged.
     */
    override fun showChangePassword() {
        // Instantiate a new fragment.
        val newFragment = ChangePasswordFragment()

        // Add the fragment to the activity, pushing this transaction
        // on to the back stack.
        supportFragmentManager.beginTransaction().apply {
            // The same slide pair serves both for entering and for popping.
            setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_right,
                R.anim.slide_in_right,
                R.anim.slide_out_right
            )
            add(R.id.information_framelayout, newFragment)
            addToBackStack(null)
        }.commitAllowingStateLoss()
    }

    override fun showError(message: String) {
        // Both message paths end in hideLoading, so the fragment spinner stops whatever the
        // outcome.
        super.showError(message)
        hideLoading()
    }

    override fun showInvalidDateDialog() {
        if (isFinishing) {
            return
        }

        ConfirmationDialog.Builder(
            fontProvider,
            this,
        ).apply {
            this.title = Utils.getString(
                this@YourInformationActivity,
                R.string.profile_date_invalid
            )
            this.confirmationText = Utils.getString(
                this@YourInformationActivity,
                R.string.common_tryAgain
            )
            // Both callbacks are empty, so neither button does anything beyond the dialog's own
            // handling, and the user stays on the form.
            this.confirmationDialogListener = object : ConfirmationDialog.IConfirmationDialogListener {
                override fun onActionConfirmed() {
                }

                override fun onActionSkipped() {
                }
            }
            this.show()
            // Runs right after show, so the spinner stops while the dialog is on screen.
            hideLoading()
        }
    }

    override fun showPersonalInformationFragment() {
        binding.appBar.setNavBarText(
            Utils.getString(
                this,
                R.string.profile_personalInformation
            )
        )
        binding.appBar.setLeftActionIcon(
            this,
            Icons.backArrow
        ) { callOnBackPressed() }

        // Instantiate a new fragment.
        val newFragment = PersonalInformationFragment().apply {
            // Add this activity as a listener for when changes in the User object occur.
            listener = this@YourInformationActivity
        }
        supportFragmentManager.beginTransaction().replace(
            R.id.information_framelayout,
            newFragment,
            null
        ).commitAllowingStateLoss()
    }

    /**
     * No dialog is built while finishing. Confirm sends the fragment's current user to the
     * presenter and does not close the screen here; skip leaves without saving.
     */
    fun showSaveChangesDialog(listener: UserUpdatedListener) {
        if (isFinishing) {
            return
        }

        ConfirmationDialog.Builder(
            fontProvider,
            this,
        ).apply {
            this.title = Utils.getString(
                this@YourInformationActivity,
                R.string.profile_saveChanges_confirmation
            )
            this.confirmationText = Utils.getString(
                this@YourInformationActivity,
                R.string.common_saveChanges
            )
            this.skipText = Utils.getString(
                this@YourInformationActivity,
                R.string.common_discard
            )
            this.showSkipTextButton = true
            this.confirmationDialogListener = object : ConfirmationDialog.IConfirmationDialogListener {
                override fun onActionConfirmed() {
                    presenter.updateUser(listener.getUser())
                }

                override fun onActionSkipped() {
                    // This calls the superclass finish, bypassing this class's finish override and
                    // its animation.
                    super@YourInformationActivity.finish()
                }
            }
            this.show()
        }
    }

    override fun showSuccess(message: String) {
        super.showSuccess(message)
        hideLoading()
    }

    /**
     * The spinner is stopped through Loading here and again through UserUpdatedListener at the
     * end, so a fragment that implements either interface stops loading. A failure while reading
     * the phone number or calling code from preferences is caught and logged, and no activity
     * starts.
     */
    override fun startConfirmationCodeProcess() {
        try {
            // Stop loading on the current fragment
            val fragment =
                supportFragmentManager.findFragmentById(R.id.information_framelayout)
            if (fragment is Loading) {
                fragment.hideLoading()
            }
            // Start activity to change password for current user
            val prefix =
                preferences.currentCountryCode.firstCallingCodeWithPrefix
            val intent = Intent(
                this,
                ChangePasswordActivity::class.java
            )
            intent.putExtra(
                "PhoneNumber",
                preferences.currentUser.phoneNumber
            )
            intent.putExtra("Prefix", prefix)
            intent.putExtra(
                "ChangePasswordContext",
                "ChangePassword"
            )
            // The result comes back to onActivityResult, which shows the password-changed message
            // on RESULT_OK.
            startActivityForResult(intent, 1337)
            hideLoading()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Hiding writes GONE straight to the nav bar's inner text view, while showing goes through
     * NavBar.showText.
     */
    override fun toggleTextVisibility(visible: Boolean) {
        if(visible) {
            binding.appBar.showText()
        } else {
            binding.appBar.binding.navbarText.visibility = View.GONE
        }
    }
}
