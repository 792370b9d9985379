/*
 * Lists saved payment methods with three row kinds taken from each item's listType: 1 is a header,
 * 2 is an add-card row, and any other value is a card. onCreateViewHolder builds a header holder
 * for type 1 and a card-item holder for every other type, and onBindViewHolder fills it. Card rows
 * share one selection held in selectedPos and lastSelectedPos, and taps on cards, trash cans and
 * the add row all go to chooseCreditCardView.
 */
package ag.app.android.view.Payment.PayFragment

import ag.app.android.Fonts.FontProvider
import ag.app.android.Model.Payment.AcceptedPaymentMethod
import ag.app.android.Model.Payment.SubClasses.PaymentMethod
import ag.app.android.R
import ag.app.android.Utils.CreditCardUtils
import ag.app.android.Utils.Utils
import ag.app.android.view.Components.CreditCardItem
import ag.app.android.view.Payment.ChooseCreditCard.ChooseCreditCardView
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

class PaymentMethodsAdapter(
    @JvmField var list: MutableList<PaymentMethod>,
    val acceptedPaymentMethods: MutableList<AcceptedPaymentMethod>,
    val fontProvider: FontProvider,
    @JvmField val chooseCreditCardView: ChooseCreditCardView,
    val currencyCode: String,
    val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Position of the tapped card, or NO_POSITION before any tap; each card row compares itself
     * against it at bind time, so at most one row draws as selected.
     */
    var selectedPos = RecyclerView.NO_POSITION
    /**
     * Row last drawn as selected, kept so the next tap can redraw it unselected.
     */
    var lastSelectedPos = RecyclerView.NO_POSITION

    //region ViewHolder Boilerplate Setup

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The 0 branch for an empty list is a guard only: with no items getItemCount is 0, so no
     * position is requested.
     */
    override fun getItemViewType(position: Int): Int {
        return if (!Utils.isCollectionEmpty(list)) {
            list[position].listType
        } else {
            0
        }
    }

    @Suppress("MagicNumber")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentViewType = getItemViewType(position)
        val paymentMethod = list[position]
        // Add-card row: it reuses the card layout but shows the add-new-card text in place of a
        // number, hides the card text and trash can, and calls onAddCardClicked on tap.
        if (currentViewType == 2) {
            val paymentMethodViewHolder = holder as PaymentMethodViewHolder
            paymentMethodViewHolder.creditCardItem.binding.checkMarkImage.visibility = View.VISIBLE
            val addCardText = Utils.getString(context, R.string.payment_addNewCreditCard)
            paymentMethodViewHolder.creditCardItem.setCardNumber(addCardText)
            paymentMethodViewHolder.creditCardItem.binding.cardText.visibility = View.GONE
            paymentMethodViewHolder.creditCardItem.setTrashCanVisible(false)
            paymentMethodViewHolder.creditCardItem.setClickListener { chooseCreditCardView.onAddCardClicked() }
        } else if (currentViewType == 1) { // Header View
            val headerViewHolder = holder as HeaderViewHolder
            // Header rows carry their body text in brand and their title in cardHolderName; a
            // blank value leaves the TextView's current text unchanged.
            if (paymentMethod.brand.isNotBlank()) {
                headerViewHolder.bodyText.text = paymentMethod.brand
            }
            if (paymentMethod.cardHolderName.isNotBlank()) {
                headerViewHolder.headerText.text = paymentMethod.cardHolderName
            }
        } else {
            val paymentMethodViewHolder = holder as PaymentMethodViewHolder
            paymentMethodViewHolder.creditCardItem.setCardSelected(position == selectedPos)
            paymentMethodViewHolder.creditCardItem.setCardContext("ChooseCard")
            paymentMethodViewHolder.creditCardItem.setupView(paymentMethod, acceptedPaymentMethods, currencyCode)
            // Reads bindingAdapterPosition at tap time, since the bound position can be out of
            // date after list changes. Example: card 3 is selected and card 5 is tapped, so
            // selectedPos becomes 5, row 3 is rebound unselected, lastSelectedPos becomes 5 and
            // row 5 is rebound selected.
            paymentMethodViewHolder.creditCardItem.setClickListener {
                selectedPos = paymentMethodViewHolder.bindingAdapterPosition
                if (lastSelectedPos != RecyclerView.NO_POSITION) {
                    notifyItemChanged(lastSelectedPos)
                }
                lastSelectedPos = selectedPos
                notifyItemChanged(lastSelectedPos)
                chooseCreditCardView.onCreditCardClicked(paymentMethod.parseToCreditCard())
            }

            // Cards whose brand is not accepted are dimmed to half opacity and disabled; the else
            // branch restores both, because a recycled holder may still carry the dimmed state.
            if (!CreditCardUtils.isSupported(paymentMethod.brand, acceptedPaymentMethods)) {
                paymentMethodViewHolder.creditCardItem.binding.creditCard.alpha = 0.5F
                paymentMethodViewHolder.creditCardItem.binding.creditCard.isEnabled = false
            } else {
                paymentMethodViewHolder.creditCardItem.binding.creditCard.alpha = 1F
                paymentMethodViewHolder.creditCardItem.binding.creditCard.isEnabled = true
            }

            paymentMethodViewHolder.creditCardItem.setTrashCanClickListener {
                chooseCreditCardView.onDeleteCardClicked(paymentMethod)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Only type 1 gets the header layout; all other types share the card layout and
        // PaymentMethodViewHolder, which the casts in onBindViewHolder rely on.
        return if (viewType == 1) {
            val view = inflater.inflate(R.layout.card_list_header, parent, false)
            val bodyText = ViewBindings.findChildViewById<TextView>(view, R.id.body_text)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.body_text))
            val headerText = ViewBindings.findChildViewById<TextView>(view, R.id.header_text)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.header_text))
            val headerViewHolder = HeaderViewHolder(view as ConstraintLayout)

            headerViewHolder.headerText = headerText
            headerViewHolder.bodyText = bodyText

            fontProvider.setFont(bodyText, "Poppins-Medium")
            fontProvider.setFont(headerText, "Poppins-Bold")

            headerViewHolder
        } else {
            val view = inflater.inflate(R.layout.credit_card_list_item, parent, false)
            val creditCardItem = ViewBindings.findChildViewById<CreditCardItem>(view, R.id.credit_card_item)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.credit_card_item))
            val paymentMethodViewHolder = PaymentMethodViewHolder(view as LinearLayout)

            paymentMethodViewHolder.creditCardItem = creditCardItem
            // The trash can starts visible and type-2 rows hide it at bind; RecyclerView pools
            // holders per view type, so that hidden state stays with add-card rows.
            paymentMethodViewHolder.creditCardItem.setTrashCanVisible(true)

            paymentMethodViewHolder
        }
    }

    inner class PaymentMethodViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var creditCardItem: CreditCardItem
    }

    inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var headerText: TextView
        lateinit var bodyText: TextView
    }

    //endregion

}
