package ag.app.android.view.Profile.Information.ChangePasswordFragment

import ag.app.android.R
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.ChangePasswordFragmentLayoutBinding
import ag.app.android.view.Base.BaseFragment
import ag.app.android.view.GenericInterfaces.Loading
import ag.app.android.view.Profile.Information.YourDetailsView

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Explains that a new password is confirmed with a code sent to the phone; the button starts that
 * process in the host.
 */
class ChangePasswordFragment : BaseFragment(), Loading {
    lateinit var binding: ChangePasswordFragmentLayoutBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ChangePasswordFragmentLayoutBinding.inflate(inflater, container, false)
        binding.changePasswordTitle.text = Utils.getString(context, R.string.profile_changePassword)
        binding.changePasswordDescription.text = Utils.getString(context, R.string.profile_changePasswordDescription)
        binding.resetPasswordText.binding.agTextButtonText.text = Utils.getString(context, R.string.profile_sendCode)
        binding.resetPasswordText.setOnClickListener {
            showLoading()
            (activity as YourDetailsView).startConfirmationCodeProcess()
        }
        return binding.root
    }

    override fun showLoading() {
        binding.resetPasswordText.showLoading()
    }

    override fun hideLoading() {
        binding.resetPasswordText.hideLoading()
    }
}
