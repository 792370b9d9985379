/*
 * Builds the screen where a user writes a support request, can attach a screenshot and submits it.
 * onCreateView inflates the binding and builds the presenter by hand, filling its fields from the
 * application component before it attaches this view. It then loads a stored screenshot and
 * requests support topics. The overridden view methods handle loading, fatal errors, ticket
 * creation and terms text, and the text watcher keeps the submit button's dimming in step with the
 * description. Parent fragments and the activity are reached by casts, and any exception there is
 * caught and printed.
 */
package ag.app.android.view.Support.CreateSupportTicketFragment

import ag.app.android.AeroGuestApplication
import ag.app.android.Control.Database.UserDb
import ag.app.android.Control.Dialog.PhotoChallengeDialogListener
import ag.app.android.Fonts.FontProvider
import ag.app.android.Model.Support.Topic
import ag.app.android.R
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.NewSupportRequestFragmentLayoutBinding
import ag.app.android.view.Base.BaseFragment
import ag.app.android.view.Introduction.TermsAndConditions.TermsAndConditionsView
import ag.app.android.view.Support.ColorChangeView
import ag.app.android.view.Support.SupportRequestView
import ag.app.android.view.TermsOfService.FullTermsFragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import java.io.File

import javax.inject.Inject

class CreateSupportTicketFragment : BaseFragment(), CreateSupportTicketView, TermsAndConditionsView, PhotoChallengeDialogListener {

    lateinit var binding: NewSupportRequestFragmentLayoutBinding

    @Inject
    lateinit var fontProvider: FontProvider
    /**
     * Shows the error first, then dismisses the parent if it is a bottom sheet. A null parent
     * skips the dismiss, while a parent of another type makes the cast throw, which is caught
     * after the snackbar is already shown.
     */
    override fun showFatalError(error: String) {
        try {
            showSnackbar(error, "ErrorSnackBar")
            (parentFragment as BottomSheetDialogFragment?)?.dismiss()
        } catch (e : Exception){
            e.printStackTrace()
        }
    }

    override fun showLoading() {
        binding.submitButton.showLoading(true)
    }

    override fun hideLoading() {
        binding.submitButton.hideLoading()
    }
    @Inject lateinit var presenter: CreateSupportTicketPresenter
    @Inject lateinit var userDb: UserDb

    override fun showTopics(topics: List<Topic>) {
    }

    /**
     * Re-checks the submit button after every edit, so its dimming follows whether the description
     * is empty.
     */
    val textWatcher = object : TextWatcher{
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            possiblyHighlightButton()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null parent skips the reset, while a parent that is not a ColorChangeView throws
        // ClassCastException, which is caught here.
        try {
            (parentFragment as ColorChangeView?)?.setDefaultColors()
        } catch (e : Exception){
            e.printStackTrace()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = NewSupportRequestFragmentLayoutBinding.inflate(inflater, container, false)
        val component = (requireActivity().application as AeroGuestApplication).component
        // Replaces any injected presenter. Its supportApi and context are set before attachView
        // and before the topic requests below use supportApi.
        presenter = CreateSupportTicketPresenter()
        presenter.supportApi = component.providesSupportApiProvider.get()
        component.preferences()
        presenter.context = component.providesContextProvider.get()
        fontProvider = component.fontProvider.get()
        userDb = component.userDbProvider.get()
        presenter.attachView(this)

        fontProvider.setFont(binding.descriptionTitle, "Poppins-Bold")
        fontProvider.setFont(binding.screenshotTitle, "Poppins-Bold")

        // Sets the initial dimming, since the watcher is attached later and no edit has fired yet.
        possiblyHighlightButton()

        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        binding.submitButton.setOnClickListener { run {
            // The screenshot is sent only while its item is visible, which the switch controls;
            // otherwise null is passed.
            presenter.createSupportTicket(binding.supportTextBox.editText.text.toString(),
                    if (binding.screenShotItem.visibility == View.VISIBLE) binding.screenShotItem.getImage() else null)
        } }

        binding.supportTextBox.setup(activity)

        binding.supportTextBox.setTextWatcher(textWatcher)

        binding.supportTextBox.binding.chatSendButton.visibility = View.GONE

        // The screenshot BaseActivity took when support was opened
        try {
            // Decodes the Base64 string stored under SUPPORT_IMAGE. If the value is missing or the
            // cast or decode fails, no image is set and the exception is printed.
            binding.screenShotItem.setImage(Utils.base64DecodeBitmap(userDb.db.getData(String::class.java, "SUPPORT_IMAGE") as String))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.toggleScreenshotSwitch.setOnCheckedChangeListener { _, isChecked ->
            binding.screenShotItem.visibility = if (isChecked) View.VISIBLE else View.GONE
        }

        binding.toggleScreenshotSwitch.callOnClick()

        // Load topics for the given feature context, or all topics when none is set
        val context = this@CreateSupportTicketFragment.arguments?.getString("SupportFeatureContextKey")
        // A missing or blank argument falls through to fetching all topics. Each branch hands the
        // response to a different presenter callback.
        if(!context.isNullOrBlank()){
            presenter.supportApi.getTopics(context).enqueue(presenter.fetchContextBasedTopicsCallback)
        }else{
            presenter.supportApi.getTopics().enqueue(presenter.fetchAllTopicsCallback)
        }

        return binding.root
    }

    /**
     * Notifies the parent fragment when it is a SupportRequestView, otherwise the activity. A
     * non-null parent of another type throws before the activity is tried, so no callback is made.
     */
    override fun supportTicketCreated() {
        try {
            ((parentFragment as SupportRequestView?) ?:
            (activity as SupportRequestView?))?.ticketCreatedCallback()
        } catch (e : Exception){
            e.printStackTrace()
        }
    }


    /**
     * Adds a terms fragment carrying the text under CONTENTKEY on top of frame_layout and pushes
     * it onto the back stack, sliding in and out from the right. commitAllowingStateLoss lets the
     * commit run even after state has been saved.
     */
    override fun showText(terms: String) {
        val termsFragment = FullTermsFragment()
        val args = Bundle()
        args.putString("CONTENTKEY", terms)
        termsFragment.arguments = args
        val transaction = parentFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_right,
                R.anim.slide_in_right,
                R.anim.slide_out_right
        )
        transaction.addToBackStack(null)
        transaction.add(R.id.frame_layout, termsFragment)
        transaction.commitAllowingStateLoss()
    }

    /**
     * Dimming is on exactly when the description is empty, so whitespace alone counts as content.
     */
    fun possiblyHighlightButton() {
        binding.submitButton.dimBackground(
                binding.supportTextBox.editText.text.isEmpty()
        )
    }

    override fun imageSelectedCallback(imageFiles: List<File>) {
        // Only the last selected file is shown
        var imageFile: File? = null
        // The loop leaves imageFile as the last element, or null for an empty list, and that value
        // is passed on as is.
        imageFiles.forEach { file ->  imageFile = file }
        try {
            val base64Image = Utils.imageFileToBase64(imageFile)
            val bitmap = Utils.base64DecodeBitmap(base64Image)
            binding.screenShotItem.setImage(bitmap)
            // Reached only after a successful decode, so the layout is revealed only when an image
            // was set.
            binding.screenshotLayout.visibility = View.VISIBLE
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

}
