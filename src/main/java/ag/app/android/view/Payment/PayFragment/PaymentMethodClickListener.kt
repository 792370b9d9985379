/*
 * Handles a tap on a saved-card row by moving the adapter's single selection to this row,
 * redrawing the old and new rows, and then reporting the card.
 */
package ag.app.android.view.Payment.PayFragment

import ag.app.android.Model.Payment.SubClasses.PaymentMethod
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PaymentMethodClickListener(private val adapter: PaymentMethodsAdapter, private val holder: PaymentMethodsAdapter.PaymentMethodViewHolder, private val method: PaymentMethod) : View.OnClickListener {

    override fun onClick(v: View) {
        adapter.selectedPos = holder.bindingAdapterPosition
        // NO_POSITION means nothing was selected yet, so there is no old row to redraw.
        if (adapter.lastSelectedPos != RecyclerView.NO_POSITION) {
            adapter.notifyItemChanged(adapter.lastSelectedPos)
        }
        adapter.lastSelectedPos = adapter.selectedPos
        adapter.notifyItemChanged(adapter.lastSelectedPos)
        adapter.chooseCreditCardView.onCreditCardClicked(method.parseToCreditCard())
    }

}
