package ag.app.android.view.Profile.Information.ContactInformationFragment

import ag.app.android.AeroGuestApplication
import ag.app.android.Control.Dialog.ConfirmationDialog
import ag.app.android.Control.Preferences
import ag.app.android.Event.LogoutUserMessage
import ag.app.android.Fonts.FontProvider
import ag.app.android.Integration.api.ApiCallback
import ag.app.android.Integration.api.ApiError
import ag.app.android.Integration.api.V2UserApi
import ag.app.android.Model.Response.ServerErrorResponse
import ag.app.android.R
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.AccountInformationFragmentLayoutBinding
import ag.app.android.view.Base.BaseFragment
import ag.app.android.view.Components.AGDesignSystem.AccountDeleteClickListener
import ag.app.android.view.Profile.Information.YourDetailsView

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

/**
 * The account section: the phone number the user logs in with, the way to a new password and
 * deleting the profile.
 */
class AccountInformationFragment : BaseFragment() {
    @Inject
    lateinit var fontProvider: FontProvider

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var v2UserApi: V2UserApi

    var listener: YourDetailsView? = null
    lateinit var binding: AccountInformationFragmentLayoutBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AccountInformationFragmentLayoutBinding.inflate(inflater, container, false)
        val component = (requireActivity().application as AeroGuestApplication).component
        fontProvider = component.fontProvider.get()
        preferences = component.preferences()
        v2UserApi = component.providesUserApiV2Provider.get()

        binding.phoneNumberLabel.text = preferences.currentUser.phoneNumber
        binding.changePasswordText.text = Utils.getString(context, R.string.profile_changePassword)
        binding.changePasswordText.setOnClickListener { listener?.showChangePassword() }
        binding.deleteAccountButton.binding.agTextButtonText.text = Utils.getString(context, R.string.profile_delete)
        binding.deleteAccountButton.setOnClickListener(AccountDeleteClickListener(this))
        return binding.root
    }

    /**
     * Deletes the profile on the server; once it is gone the session ends as on any log-out.
     */
    class AccountDeleteConfirmListener(private val fragment: AccountInformationFragment) : ConfirmationDialog.IConfirmationDialogListener {
        override fun onActionConfirmed() {
            fragment.v2UserApi.deleteProfileById(fragment.preferences.currentUser.userId).enqueue(object : ApiCallback<Void>() {
                override fun onSuccess(result: Void?) {
                    EventBus.getDefault().post(LogoutUserMessage().apply { reason = LogoutUserMessage.UserLoggedOut })
                }

                override fun onError(error: ApiError) {
                    fragment.showError(Utils.getString(fragment.context, R.string.common_networkNotReachable))
                }

                override fun onCustomServerError(errorResponse: ServerErrorResponse) {
                    fragment.showError(errorResponse.description)
                }
            })
        }

        override fun onActionSkipped() {
        }
    }
}
