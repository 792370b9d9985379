package ag.app.android.view.Support

import ag.app.android.R
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.SupportFeedbackFragmentLayoutBinding
import ag.app.android.view.Base.BaseFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Shown once a ticket is created; its button takes the host back to the ticket list.
 */
class SupportFeedbackFragment : BaseFragment() {
    lateinit var binding: SupportFeedbackFragmentLayoutBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SupportFeedbackFragmentLayoutBinding.inflate(inflater, container, false)
        binding.button.setButtonText(Utils.getString(context, R.string.support_feedback_backToList))
        binding.button.setOnClickListener {
            ((parentFragment as? SupportRequestView) ?: (activity as? SupportRequestView))?.goBack()
        }
        return binding.root
    }
}
