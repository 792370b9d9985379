/*
 * Shows HTML terms or policy text inside a check-in or check-out activity and sets that host's app
 * bar title and body. onCreateView builds the presenter from the application component, attaches
 * this fragment as its view, reads the content type from the arguments and updates the app bar. It
 * then takes content from the hotel database by store key, else from a content argument, else asks
 * the presenter, which answers through showText. onDestroy detaches the view. newInstance always
 * stores the "Custom" type, so fragments built through it show the custom title and body.
 */
package ag.app.android.view.Payment.PayFragment

import ag.app.android.AeroGuestApplication
import ag.app.android.Control.Database.HotelDb
import ag.app.android.Fonts.FontProvider
import ag.app.android.R
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.TermsFragmentLayoutBinding
import ag.app.android.view.Base.BaseFragment
import ag.app.android.view.Hotel.CheckIn.CheckInActivity
import ag.app.android.view.Hotel.CheckOut.CheckOutActivity
import ag.app.android.view.Introduction.TermsAndConditions.TermsAndConditionsPresenter
import ag.app.android.view.Introduction.TermsAndConditions.TermsAndConditionsView
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import javax.inject.Inject

class TermsFragment : BaseFragment(), TermsAndConditionsView {
    lateinit var binding: TermsFragmentLayoutBinding

    @Inject
    lateinit var hotelDb: HotelDb

    @Inject
    lateinit var presenter: TermsAndConditionsPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = TermsFragmentLayoutBinding.inflate(inflater, container, false)

        // resolve dependencies from the application component
        val fontProvider: FontProvider
        (activity?.application as AeroGuestApplication).component.also {
            // The presenter is built and filled by hand here, replacing whatever the injected
            // field held, and its API and context are set before attachView.
            val termsPresenter = TermsAndConditionsPresenter()
            termsPresenter.v2UserApi = it.providesUserApiV2Provider.get()
            termsPresenter.context = it.providesContextProvider.get()
            presenter = termsPresenter
            fontProvider = it.fontProvider.get()
            hotelDb = it.hotelDbProvider.get()
        }

        presenter.run {
            // Attaching first lets getAppropriateContent further down reach this fragment's
            // showText.
            attachView(this@TermsFragment)
        }

        try {
            // valueOf throws IllegalArgumentException for a name that matches no constant, which
            // sends control to the catch block, where the close button keeps its layout color.
            val contentType = TermsAndConditionsPresenter.ContentType.valueOf(
                arguments?.getString(KEY_TERMS_CONTEXT)!!
            )
            // set title and context based on type (update AppBar)
            when (contentType) {
                TermsAndConditionsPresenter.ContentType.TermsOfService -> {
                    // The title changes only when the host activity is a CheckInActivity or
                    // CheckOutActivity; any other host keeps its app bar as it is.
                    if (context is CheckInActivity) {
                        (context as CheckInActivity).setNavBarText(
                            Utils.getString(context, R.string.app_name),
                            Utils.getString(context, R.string.profile_support_termsOfService)
                        )
                    } else if (context is CheckOutActivity) {
                        (context as CheckOutActivity).setNavBarText(
                            Utils.getString(context, R.string.app_name),
                            Utils.getString(context, R.string.profile_support_termsOfService)
                        )

                    }
                }
                TermsAndConditionsPresenter.ContentType.PrivacyPolicy -> {
                    if (context is CheckInActivity) {
                        (context as CheckInActivity).setNavBarText(
                            Utils.getString(context, R.string.app_name),
                            Utils.getString(context, R.string.appPolicies_privacyPolicy)
                        )
                    } else if (context is CheckOutActivity) {
                        (context as CheckOutActivity).setNavBarText(
                            Utils.getString(context, R.string.app_name),
                            Utils.getString(context, R.string.appPolicies_privacyPolicy)
                        )
                    }
                }
                // Title and body are applied only when non-blank, so a blank argument leaves the
                // app bar's current text in place; check-out animates the title, while check-in
                // sets it directly.
                TermsAndConditionsPresenter.ContentType.Custom -> {
                    val customNavTitle = arguments?.getString(KEY_CUSTOM_TITLE)
                    val customNavBody = arguments?.getString(KEY_CUSTOM_BODY)
                    if (context is CheckInActivity) {
                        if (!customNavTitle.isNullOrBlank()) {
                            (context as CheckInActivity).binding.appBar.setNavBarText(customNavTitle)
                        }
                        if (!customNavBody.isNullOrBlank()) {
                            (context as CheckInActivity).binding.appBar.setActivityTitleBody(
                                customNavBody
                            )
                        }
                    } else if (context is CheckOutActivity) {
                        if (!customNavTitle.isNullOrBlank()) {
                            (context as CheckOutActivity).binding.appBar.showNavBarTextWithAnim(
                                customNavTitle
                            )
                        }
                        if (!customNavBody.isNullOrBlank()) {
                            (context as CheckOutActivity).binding.appBar.setActivityTitleBody(
                                customNavBody
                            )
                        }
                    }
                }
            }

            // binding close button actions
            binding.closeButton.setOnClickListener {
            }

            // set close button color
            binding.closeButton.setColor(
                requireArguments().getInt(
                    KEY_HOTEL_COLOR_CODE,
                    Color.parseColor("#6c5b7b")
                )
            )


        } catch (e: IllegalArgumentException) {
            // Repeats the custom-type handling, so an unrecognised type name still shows the
            // custom title and body from the arguments.
            val customNavTitle = arguments?.getString(KEY_CUSTOM_TITLE)
            val customNavBody = arguments?.getString(KEY_CUSTOM_BODY)
            if (context is CheckInActivity) {
                if (!customNavTitle.isNullOrBlank()) {
                    (context as CheckInActivity).binding.appBar.setNavBarText(customNavTitle)
                }
                if (!customNavBody.isNullOrBlank()) {
                    (context as CheckInActivity).binding.appBar.setActivityTitleBody(
                        customNavBody
                    )
                }
            } else if (context is CheckOutActivity) {
                if (!customNavTitle.isNullOrBlank()) {
                    (context as CheckOutActivity).binding.appBar.showNavBarTextWithAnim(
                        customNavTitle
                    )
                }
                if (!customNavBody.isNullOrBlank()) {
                    (context as CheckOutActivity).binding.appBar.setActivityTitleBody(
                        customNavBody
                    )
                }
            }
            e.printStackTrace()
        }

        // get content
        val storeKey = arguments?.getString(KEY_CUSTOM_CONTENT_STORE)
        // The store key takes priority: with store key "x" and content "y", the database entry for
        // "x" is used, and if that entry is blank the presenter is asked and "y" is never shown.
        val contentToPresent: String? = if (storeKey != null) {
            hotelDb.getCustomTerms(storeKey)
        } else {
            arguments?.getString(KEY_CUSTOM_CONTENT)
        }
        if (!contentToPresent.isNullOrBlank()) {
            showText(contentToPresent)
        } else {
            // Passes the raw type string, for example "Custom" from newInstance; the presenter's
            // result comes back later through showText.
            presenter.getAppropriateContent(arguments?.getString(KEY_TERMS_CONTEXT))
        }

        return binding.root
    }

    /**
     * Detaching here ends the presenter's link to this fragment once the fragment itself is
     * destroyed.
     */
    override fun onDestroy() {
        presenter.run {
            detachView()
        }

        super.onDestroy()
    }

    /**
     * A null text is ignored, so the progress bar stays visible until non-null text arrives.
     */
    override fun showText(text: String?) {
        text?.run {
            // Compact mode parses the string as HTML, so markup such as paragraphs or bold shows
            // as styled text rather than raw tags.
            binding.termsAndConditionsText.text = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_COMPACT)
            binding.nameProgressbar.isVisible = false
        }
    }

    /**
     * Declares no members; newInstance takes an instance of it as a parameter.
     */
    interface ITermsFragment

    companion object {
        /**
         * Keys of the argument Bundle, written by newInstance and read back in onCreateView.
         */
        private const val KEY_TERMS_CONTEXT = "TermsContextKey"
        private const val KEY_CUSTOM_CONTENT = "CustomContentKey"
        private const val KEY_CUSTOM_CONTENT_STORE = "CustomContentStoreKey"
        private const val KEY_CUSTOM_TITLE = "CustomTitleKey"
        private const val KEY_CUSTOM_BODY = "CustomBodyKey"
        private const val KEY_HOTEL_COLOR_CODE = "HotelColorKey"
        /**
         * Must equal the name of the Custom content type so that valueOf in onCreateView resolves
         * it.
         */
        private const val CONTENT_TYPE_CUSTOM = "Custom"

        /**
         * A null content or store key is stored as null, which makes onCreateView fall through to
         * the next content source; the color is always written, so the default in onCreateView
         * only applies to fragments created some other way.
         */
        fun newInstance(
            content: String?,
            contentStoreKey: String?,
            customNavTitle: String,
            customNavBody: String,
            hotelColor: Int,
            listener: ITermsFragment
        ) = TermsFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_TERMS_CONTEXT, CONTENT_TYPE_CUSTOM)
                putString(KEY_CUSTOM_CONTENT, content)
                putString(KEY_CUSTOM_CONTENT_STORE, contentStoreKey)
                putString(KEY_CUSTOM_TITLE, customNavTitle)
                putString(KEY_CUSTOM_BODY, customNavBody)
                putInt(KEY_HOTEL_COLOR_CODE, hotelColor)
            }
        }
    }
}
