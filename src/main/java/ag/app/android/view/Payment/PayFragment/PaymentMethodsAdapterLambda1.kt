package ag.app.android.view.Payment.PayFragment

import ag.app.android.Model.Payment.SubClasses.PaymentMethod
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.adyen.checkout.dropin.ui.paymentmethods.PaymentMethodAdapter
import com.adyen.checkout.dropin.ui.paymentmethods.PaymentMethodModel

/**
 * classId 0 needs a PaymentMethodsAdapter and a PaymentMethod; any other value needs Adyen's
 * PaymentMethodAdapter and a PaymentMethodModel, and does nothing if no selection callback is set.
 */
class PaymentMethodsAdapterLambda1(private val adapter: RecyclerView.Adapter<*>, private val o: Any, private val classId: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (classId) {
            0 -> {
                (adapter as PaymentMethodsAdapter).chooseCreditCardView.onDeleteCardClicked(o as PaymentMethod)
            }
            else -> {
                (adapter as PaymentMethodAdapter).onPaymentMethodSelectedCallback?.onPaymentMethodSelected(o as PaymentMethodModel)
            }
        }
    }

}
