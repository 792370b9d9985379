package ag.app.android.view.Grab

import ag.app.android.view.Payment.PayFragment.PaymentMethodsAdapter

import android.view.View

/**
 * classId 1: the payment list's add-card row, which asks its view to add a card.
 */
class AddCardClickListener(private val target: Any, private val classId: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        (target as PaymentMethodsAdapter).chooseCreditCardView.onAddCardClicked()
    }
}
