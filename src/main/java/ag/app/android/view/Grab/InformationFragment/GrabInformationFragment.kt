/*
 * Shows a form where the guest adds a first name, last name and email, prefilled from the stored
 * current user. onCreateView builds its dependencies and presenter from the application component,
 * attaches itself to the presenter and wires the save button to ClickDispatcher id 0. That
 * dispatcher reads the fields and calls presenter.updateUser. The GrabInformationView callbacks
 * here then drive the save button's loading state and the snackbars, and onProfileUpdated passes
 * the saved user on to listener.
 */
package ag.app.android.view.Grab.InformationFragment

import ag.app.android.AeroGuestApplication
import ag.app.android.Control.Logging.AGLogger
import ag.app.android.Control.Preferences
import ag.app.android.Fonts.FontProvider
import ag.app.android.Model.User.Email
import ag.app.android.Model.User.User
import ag.app.android.R
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.GrabInformationFragmentLayoutBinding
import ag.app.android.view.Base.BaseActivityClickHandler
import ag.app.android.view.Base.BaseFragment

import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.util.Collections

import javax.inject.Inject

class GrabInformationFragment : BaseFragment(), GrabInformationView {
    lateinit var binding: GrabInformationFragmentLayoutBinding
    @Inject lateinit var fontProvider: FontProvider
    @Inject lateinit var preferences: Preferences
    @Inject lateinit var logger: AGLogger
    @Inject lateinit var presenter: GrabInformationPresenter
    /**
     * The host must set this before a profile update completes, because onProfileUpdated calls it
     * without a check.
     */
    lateinit var listener: InformationUpdatedListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = GrabInformationFragmentLayoutBinding.inflate(inflater, container, false)
        (requireActivity().application as AeroGuestApplication).component.let {
            fontProvider = it.fontProvider.get()
            preferences = it.preferences()
            val grabInformationPresenter = GrabInformationPresenter()
            grabInformationPresenter.userApi = it.providesUserApiV2Provider.get()
            grabInformationPresenter.context = it.providesContextProvider.get()
            presenter = grabInformationPresenter
            logger = it.providesLoggerProvider.get()
        }
        // This must follow the block above, which replaces presenter with the instance built
        // there.
        presenter.attachView(this)
        fontProvider.setFont(binding.headerText, "Poppins-Medium")
        fontProvider.setFont(binding.informationTitle, "Poppins-Bold")
        fontProvider.setFont(binding.phoneNumberLabel, "Poppins-Regular")
        fontProvider.setFont(binding.phoneNumberTextView, "Poppins-Regular")
        val user = preferences.currentUser
        val hotelThemeColor = arguments?.getString("HotelColorKey")
        // The host can pass an optional colour string under HotelColorKey, for example "#FF0000".
        // Without it, the button uses AG_DarkPurple.
        val color = hotelThemeColor?.let { Color.parseColor(it) } ?: Utils.getColor(context, R.color.AG_DarkPurple)
        binding.addInformationButton.setOnClickListener(ClickDispatcher(this, 0))
        binding.topLayout.setOnClickListener(BaseActivityClickHandler(this, 2))
        try {
            binding.addInformationButton.setBackgroundColor(color)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // With no stored user, the fields stay as the layout defines them.
        if (user != null) {
            if (user.firstName != null) {
                binding.firstNameField.text = user.firstName
            }
            if (user.lastName != null) {
                binding.lastNameField.text = user.lastName
            }
            binding.phoneNumberTextView.text = user.phoneNumber
            // Add email information if we need to
            if (!Utils.isCollectionEmpty(user.emails)) {
                // Primary emails first
                Collections.sort(user.emails) { email: Email, t1: Email ->
                    t1.primary.compareTo(email.primary)
                }
                // Existing emails are shown in the recycler view and the single email input is
                // hidden, though ClickDispatcher still reads emailField on save.
                binding.emailField.visibility = View.GONE
                binding.emailsRecyclerview.layoutManager = LinearLayoutManager(
                    context,
                    RecyclerView.VERTICAL,
                    false
                )
                val emailAdapter = EmailAdapter(
                    fontProvider,
                    context,
                    user.emails
                )
                binding.emailsRecyclerview.adapter = emailAdapter
            } else {
                binding.emailField.visibility = View.VISIBLE
                binding.emailField.setEditTextType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
            }
        }

        return binding.rootView
    }

    interface InformationUpdatedListener {
        fun onInformationAdded(user: User)
    }

    /**
     * Takes the button out of its loading state before showing the message, so the user can try
     * again.
     */
    override fun showError(error: String) {
        hideLoading()
        showSnackbar(error)
    }

    override fun showLoading() {
        binding.addInformationButton.showLoading()
    }

    override fun hideLoading() {
        binding.addInformationButton.hideLoading()
    }

    /**
     * A null user is ignored, and the listener is not called.
     */
    override fun onProfileUpdated(user: User?) {
        user?.let {
            listener.onInformationAdded(it)
        }
    }

    override fun showEmailAdded(email: String?) {
        showSnackbar(getString(R.string.profile_addEmailSuccess, email), "SuccessSnackBar")
    }
}
