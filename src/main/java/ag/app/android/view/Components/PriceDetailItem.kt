package ag.app.android.view.Components

import ag.app.android.Fonts.FontProvider
import ag.app.android.Model.Payment.PaymentDetail
import ag.app.android.R
import ag.app.android.Utils.PaymentUtils
import ag.app.android.aeroguest.databinding.PaymentDetailItemBinding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

/**
 * One price line of a bill: what it is and the amount with its currency, such as
 * "Total price  EUR 120.00".
 */
class PriceDetailItem @JvmOverloads constructor(
    context: Context?,
    attributeSet: AttributeSet? = null
) : LinearLayout(context, attributeSet) {

    val binding: PaymentDetailItemBinding = PaymentDetailItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * "PayOnArrival" is labelled as due on arrival; every other type as the total price.
     */
    fun setupView(paymentDetail: PaymentDetail) {
        binding.descriptionText.setText(
            if (paymentDetail.type == "PayOnArrival") R.string.priceDetail_payOnArrival else R.string.menuPay_totalPrice
        )
        binding.priceText.text = "${paymentDetail.currency} ${PaymentUtils.formatPaymentString(paymentDetail.amount)}"
        binding.image.visibility = View.GONE
        binding.descriptionText.typeface = FontProvider.getBundledFont(context, "Poppins-Medium")
        binding.priceText.typeface = FontProvider.getBundledFont(context, "Poppins-Bold")
    }
}
