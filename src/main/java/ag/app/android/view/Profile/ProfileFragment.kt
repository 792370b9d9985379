/*
 * ProfileFragment shows the user's profile header (name, photo, app version) and a list of rows
 * that each open another screen, most of them passing a string extra that names the section. The
 * fragment must be injected and attached to its presenter before anything reads the presenter,
 * logger or preferences. After that, the header is filled from the cached user. Every row tap goes
 * through handleClickTimeout, which disables every row for a short time so a double tap cannot
 * launch two screens. A scroll listener and onHiddenChanged share the leftAligned and
 * currentScrollState fields, which keep the host activity's nav bar alignment in step with how far
 * the content is scrolled.
 */
package ag.app.android.view.Profile

import ag.app.android.AeroGuestApplication
import ag.app.android.Control.Dialog.PhotoChallengeDialogListener
import ag.app.android.Control.Logging.AGLogger
import ag.app.android.Control.Preferences
import ag.app.android.Model.Support.SupportEnums
import ag.app.android.Model.User.User
import ag.app.android.R
import ag.app.android.Utils.ConnectivityUtils
import ag.app.android.Utils.DateUtils
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.ProfileFragmentBinding
import ag.app.android.view.Base.BaseFragment
import ag.app.android.view.Introduction.TermsAndConditions.TermsAndConditionsActivity
import ag.app.android.view.Navigation.NavigationDrawerActivity
import ag.app.android.view.Navigation.NavigationDrawerView
import ag.app.android.view.Profile.CreditCard.CardActivity
import ag.app.android.view.Profile.Information.YourInformationActivity
import ag.app.android.view.Profile.Settings.SettingsActivity
import ag.app.android.view.Profile.passport.PassportActivity
import ag.app.android.view.Receipts.ReceiptsActivity
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.io.File
import javax.inject.Inject

class ProfileFragment : BaseFragment(), ProfileView, PhotoChallengeDialogListener {

    @Inject
    lateinit var presenter: ProfilePresenter

    @Inject
    lateinit var logger: AGLogger

    @Inject
    lateinit var preferences: Preferences

    /**
     * Whether the nav bar should be left-aligned. The scroll listener writes it and
     * onHiddenChanged reads it when the fragment is shown again. It starts true because the
     * content opens at the top.
     */
    var leftAligned = true
    /**
     * Last seen value of canScrollVertically(-1), which is true once the content has scrolled away
     * from the top. The listener acts only when this value flips, so each nav bar animation runs
     * once per transition rather than on every scroll step.
     */
    var currentScrollState = false

    lateinit var binding: ProfileFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false; the fragment manager adds the returned root to the
        // container.
        binding = ProfileFragmentBinding.inflate(inflater, container, false)
        val rootView = binding.root
        (requireActivity().application as AeroGuestApplication).component.inject(this)

        // Dependency injection runs on the line above and must come first, because presenter is
        // lateinit and reading it earlier would throw.
        presenter.attachView(this)

        // Each row handler follows the same order: block repeat taps, start the activity, then
        // override its transition. overridePendingTransition only applies to a transition that has
        // already been requested.
        binding.personalInformationSection.setOnClickListener {
            handleClickTimeout()
            val intent = Intent(activity, YourInformationActivity::class.java)
            intent.putExtra("ContextKey", "Personal")
            startActivity(intent)

            setActivityTransitionAnimation()
        }

        binding.privacyPolicy.setOnClickListener {
            handleClickTimeout()
            val intent = Intent(activity, TermsAndConditionsActivity::class.java)
            intent.putExtra("TermsContextKey", "Privacy")
            startActivity(intent)

            setActivityTransitionAnimation()
        }

        binding.termsOfService.setOnClickListener {
            handleClickTimeout()
            val intent = Intent(activity, TermsAndConditionsActivity::class.java)
            intent.putExtra("TermsContextKey", "Terms")
            startActivity(intent)

            setActivityTransitionAnimation()
        }

        binding.contactInformationSection.setOnClickListener {
            handleClickTimeout()
            val intent = Intent(activity, YourInformationActivity::class.java)
            intent.putExtra("ContextKey", "Contact")
            startActivity(intent)

            setActivityTransitionAnimation()
        }

        binding.notificationPreferencesSection.setOnClickListener {
            handleClickTimeout()
            val intent = Intent(activity, SettingsActivity::class.java)
            intent.putExtra("SettingsContextKey", "Notifications")
            startActivity(intent)

            setActivityTransitionAnimation()
        }

        binding.socialAccountsSection.setOnClickListener {
            handleClickTimeout()
            val intent = Intent(activity, SettingsActivity::class.java)
            intent.putExtra("SettingsContextKey", "SocialMedia")
            // Only this row also changes the sub support context before leaving. onResume sets it
            // back to "MainPage" when the user returns.
            setSubSupportFeatureContext("SocialMedia")
            startActivity(intent)

            setActivityTransitionAnimation()
        }

        binding.currency.setOnClickListener {
            handleClickTimeout()
            val intent = Intent(activity, SettingsActivity::class.java)
            intent.putExtra("SettingsContextKey", "Currency")
            startActivity(intent)

            setActivityTransitionAnimation()
        }

        binding.paymentMethodsSection.setOnClickListener {
            handleClickTimeout()
            startActivity(Intent(activity, CardActivity::class.java))

            setActivityTransitionAnimation()
        }

        binding.receiptsSection.setOnClickListener {
            handleClickTimeout()
            val intent = Intent(activity, ReceiptsActivity::class.java)
            startActivity(intent)

            setActivityTransitionAnimation()
        }

        // If the activity is null, the safe call skips logout. If the activity is not a
        // NavigationDrawerView, the cast throws, and the catch logs the failure instead of
        // crashing.
        binding.logoutText.setOnClickListener {
            try {
                handleClickTimeout()
                val parent = activity as NavigationDrawerView?
                parent?.logOut()
            } catch (e: Exception) {
                logger.logE("Failed to Logout due to: ${e.message}")
            }
        }

        binding.passportSection.setOnClickListener {
            handleClickTimeout()
            val intent = Intent(context, PassportActivity::class.java)

            startActivity(intent)

            setActivityTransitionAnimation()
        }

        // Both the photo and its capture overlay open the same source picker.
        binding.profileImage.setOnClickListener {
            openImageSelection()
        }

        binding.profileCaptureImage.setOnClickListener {
            openImageSelection()
        }

        presenter.context = context
        Log.d(presenter.TAG, "loading profile...")
        presenter.user = presenter.preferences.currentUser
        // A blank or null URL leaves whatever image the layout already shows.
        if (!presenter.user.profileUrl.isNullOrBlank()) {
            val profileUrl = presenter.user.profileUrl
            if (presenter.isViewAttached()) {
                presenter.view.setImage(profileUrl)
            }
        }
        if (presenter.isViewAttached()) {
            presenter.view.initView(presenter.user)
        }

        return rootView
    }

    /**
     * Disables the twelve tappable controls, then re-enables the same twelve 800 ms later. A tap
     * inside that window is ignored, even on a different row. Handler() binds to the calling
     * thread's looper, which is the main thread for click callbacks.
     */
    fun handleClickTimeout() {
        binding.personalInformationSection.isEnabled = false
        binding.profileCaptureImage.isEnabled = false
        binding.profileImage.isEnabled = false
        binding.logoutText.isEnabled = false
        binding.receiptsSection.isEnabled = false
        binding.contactInformationSection.isEnabled = false
        binding.notificationPreferencesSection.isEnabled = false
        binding.socialAccountsSection.isEnabled = false
        binding.privacyPolicy.isEnabled = false
        binding.termsOfService.isEnabled = false
        binding.passportSection.isEnabled = false
        binding.currency.isEnabled = false

        // Re-enable all sections once the click timeout has passed
        Handler().postDelayed({
            binding.profileCaptureImage.isEnabled = true
            binding.personalInformationSection.isEnabled = true
            binding.profileImage.isEnabled = true
            binding.logoutText.isEnabled = true
            binding.receiptsSection.isEnabled = true
            binding.contactInformationSection.isEnabled = true
            binding.notificationPreferencesSection.isEnabled = true
            binding.socialAccountsSection.isEnabled = true
            binding.privacyPolicy.isEnabled = true
            binding.termsOfService.isEnabled = true
            binding.passportSection.isEnabled = true
            binding.currency.isEnabled = true
        }, 800L)
    }

    fun openImageSelection() {
        // The picker needs childFragmentManager and context, which are only usable while the
        // fragment is attached.
        if (!isAdded) {
            return
        }

        // When the device is offline, a snackbar is shown and no sheet opens.
        if (ConnectivityUtils.isConnected(activity)) {
            val bundle = Bundle()
            bundle.putString(
                "TitleKey",
                Utils.getString(context, R.string.profile_selectUploadSourceTitle)
            )
            val fragment = UploadImageSelectionSheetFragment()
            // Setting the listener to this fragment routes the picked files back to
            // imageSelectedCallback.
            fragment.photoChallengeDialogListener = this
            fragment.arguments = bundle
            // Using childFragmentManager ties the sheet to this fragment rather than to the
            // activity.
            DateUtils.showBottomSheetFragment(fragment, childFragmentManager)
        } else showSnackbar(Utils.getString(context, R.string.common_networkNotReachable))
    }

    override fun imageSelectedCallback(imageFiles: List<File>) {
        val presenter = presenter
        // Only the last selected file is used
        var file: File? = null
        // Keeps the last file, so [a, b, c] yields c. An empty list leaves file as null, and null
        // is what displayImage receives.
        for (imageFile in imageFiles) {
            file = imageFile
        }
        // Posting defers the display until the picker's callback has returned.
        Handler().post {
            presenter.displayImage(file)
        }
    }

    override fun setImage(imageUrl: String) {
        binding.profileImage.setImageURI(Uri.parse(imageUrl))
    }

    override fun setImage(image: Bitmap) {
        binding.profileImage.setImageBitmap(image)
    }

    /**
     * The name is written only when showableName is non-null; otherwise the previous text stays.
     * The version line formats versionName and the version code into the profile_version string.
     */
    override fun initView(user: User) {
        user.showableName?.let {
            binding.nameText.text = it
        }
        try {
            val pInfo: PackageInfo? =
                context?.packageManager?.getPackageInfo(context?.packageName ?: "ag.app.android", 0)
            // versionCode is deprecated from API 28 (P), so longVersionCode is read on those
            // devices instead.
            val version =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) pInfo?.longVersionCode else pInfo?.versionCode
            binding.versionText.text =
                Utils.getString(context, R.string.profile_version, pInfo?.versionName, version)
            // Each initView call sets this listener again, and the new listener replaces the
            // previous one. Example: scrolling down from the top flips canScrollVertically(-1)
            // from false to true, so leftAligned becomes false and the bar animates to mid.
            // Returning to the top flips it back to left-aligned.
            binding.nestedScrollView.setOnScrollChangeListener(View.OnScrollChangeListener { scrollView: View, _: Int, _: Int, _: Int, _: Int ->
                if (currentScrollState != scrollView.canScrollVertically(-1)) {
                    currentScrollState = scrollView.canScrollVertically(-1)

                    val isScrollingVertically = scrollView.canScrollVertically(-1)
                    leftAligned = !isScrollingVertically

                    val parent = activity as NavigationDrawerActivity
                    if (isScrollingVertically) {
                        parent.setNavBarMidAlignedWithAnim()
                    } else {
                        parent.setNavBarLeftAlignedWithAnim(null)
                    }
                }
            })
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * When the fragment is hidden and then shown, the nav bar returns to the alignment recorded by
     * the scroll listener. It does not reset to left.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            val parent = activity as NavigationDrawerActivity
            if (leftAligned) {
                parent.setNavBarLeftAlignedWithAnim(null)
            } else {
                parent.setNavBarMidAlignedWithAnim()
            }
        }
        super.onHiddenChanged(hidden)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 1234 shows the saved message and redraws the
        // header. Other results are ignored.
        if (requestCode == 1234 && resultCode == Activity.RESULT_OK) {
            showSuccess(Utils.getString(context, R.string.profile_changesSaved))
            // Throws if no current user is stored.
            val user = preferences.currentUser!!
            initView(user)
        }
    }

    fun setActivityTransitionAnimation() {
        // This guard keeps requireActivity from throwing when a delayed click runs after the
        // fragment has detached.
        if (activity != null) {
            requireActivity().overridePendingTransition(
                R.anim.slide_in_right,
                R.anim.fade_out_med_speed
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Resets both support contexts each time the fragment resumes, which undoes the
        // "SocialMedia" sub context set before leaving.
        setSupportFeatureContext(SupportEnums.SupportFeatures.Profile.label)
        setSubSupportFeatureContext("MainPage")
        // Back from a profile screen, the header shows what was saved there.
        preferences.currentUser?.let { initView(it) }
    }

    /**
     * Runs after onCreateView has filled the header from cached preferences. These presenter calls
     * therefore start only once the binding and click listeners exist.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.getUserV2()
        presenter.refreshPlayer()
    }
}
