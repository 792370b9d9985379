package ag.app.android.view.Payment.PayFragment

import ag.app.android.Model.Payment.SubClasses.PaymentMethod
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * classId 0 needs a PaymentMethodsAdapter and a PaymentMethod. The shrinker also merged the drop-in
 * library's payment-method selection click in here; that one stays in the library.
 */
class DeleteCardClickListener(private val adapter: RecyclerView.Adapter<*>, private val o: Any, private val classId: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (classId) {
            0 -> {
                (adapter as PaymentMethodsAdapter).chooseCreditCardView.onDeleteCardClicked(o as PaymentMethod)
            }
        }
    }

}
