package ag.app.android.view.Payment.PayFragment

import ag.app.android.Control.Dialog.ConfirmationDialog
import ag.app.android.R
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.PaymentResultLayoutBinding
import ag.app.android.view.Base.BaseFragment
import ag.app.android.view.Hotel.CheckIn.CheckInActivity
import ag.app.android.view.Hotel.CheckOut.CheckOutActivity
import ag.app.android.view.HotelBeds.BookAStayHotelActivity
import ag.app.android.view.inRoomDining.roomServicePayment.RoomServicePaymentFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

/**
 * The payment's outcome: a spinner, then a dialog. Confirming a success moves the host flow on;
 * confirming an error pays again through paymentRetryListener. Either way the screen closes.
 */
class PaymentResultFragment : BaseFragment() {

    enum class PaymentResult { Success, Error }

    enum class PaymentType { CheckIn, CheckOut, DirectBooking, Booking, RoomService }

    var paymentRetryListener: PaymentRetryListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PaymentResultLayoutBinding.inflate(inflater, container, false)
        val args = requireArguments()
        val success = ResultFlagReader.getResultFlag(args) == PaymentResult.Success
        val type = args.getSerializable("TypeKey") as PaymentType
        lifecycleScope.launch {
            delayThenRun(500) {
                ConfirmationDialog.Builder().apply {
                    context = requireContext()
                    title = Utils.getString(context, when {
                        !success -> R.string.payment_fail
                        type == PaymentType.DirectBooking -> R.string.payment_bookingConfirmed
                        else -> R.string.payment_successMessage
                    })
                    infoText = args.getString("ExtraKey")
                    confirmationText = Utils.getString(context, if (success) R.string.common_continue else R.string.common_tryAgain)
                    showSkipTextButton = !success
                    confirmationDialogListener = object : ConfirmationDialog.IConfirmationDialogListener {
                        override fun onActionConfirmed() {
                            val activity = activity
                            val parent = parentFragment
                            OnActionConfirmed(this@PaymentResultFragment).invoke()
                            if (!success) paymentRetryListener?.retryPayment()
                            else if (activity is CheckInActivity) activity.presenter.showNextStep()
                            else if (activity is CheckOutActivity) activity.presenter.showNextStep()
                            else if (activity is BookAStayHotelActivity) activity.showBookingList()
                            else if (parent is RoomServicePaymentFragment) parent.listener?.orderComplete()
                        }

                        override fun onActionSkipped() {
                            OnActionConfirmed(this@PaymentResultFragment).invoke()
                        }
                    }
                }.show()
            }
        }
        return binding.root
    }
}
